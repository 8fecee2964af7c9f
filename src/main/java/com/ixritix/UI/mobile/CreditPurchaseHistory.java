/*
 * Shows the user's credit purchase history in a list. onCreate resolves the views first. setValue
 * then creates the Handler, web service and parser, and starts setCreditHistory, which fetches and
 * parses the history on a worker thread while a progress dialog blocks the screen. The list is
 * then built on the UI thread from DB_CONNECTOR, not from the raw response, in the reverse of the
 * order the store returns. The back button just finishes the activity.
 */
package com.ixritix.UI.mobile;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.ixritix.adapter.AdapterCreditPurchaseHistory;
import com.ixritix.comman.Constants;
import com.ixritix.comman.ParentActivity;
import com.ixritix.parser.Parser;
import com.ixritix.webservices.WebService;

import java.util.ArrayList;
import java.util.Collections;

public class CreditPurchaseHistory extends ParentActivity implements OnClickListener
{
	private Button btnBack;
	private ListView lvCreditPurchaseHistory;
	TextView tvsubheader;
	private Context context;
	private Handler handler;
	private WebService service;
	private Parser parser;
	private AdapterCreditPurchaseHistory adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView, because Android rejects window
		// features once content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN);
		getWindow().setFlags(LayoutParams.FLAG_KEEP_SCREEN_ON, LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.creditpurchasehistore);
		
		// Views must be resolved before setValue, because the runnable posted from
		// setCreditHistory writes to lvCreditPurchaseHistory.
		resolvexmlIDs();
		setValue();
		setListener();
	}

	private void setListener()
	{
		btnBack.setOnClickListener(this);
	}

	private void setValue()
	{
		context = this;
		// The Handler is created on the UI thread, so runnables posted to it from the worker
		// thread run there and may touch views.
		handler = new Handler();
		service = new WebService();
		parser = new Parser(context);
		setCreditHistory();
		
		// Set Vender Theme
        setVendourTheme();
	}
	private void setCreditHistory()
	{
		final ProgressDialog pDialog = new ProgressDialog(this, AlertDialog.THEME_HOLO_LIGHT);
		pDialog.setMessage("Loading Packages, please wait...");
		pDialog.setIndeterminate(false);
		// The dialog is not cancelable, so it stays up until the posted runnable dismisses it.
		pDialog.setCancelable(false);
		pDialog.show();
		
		new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				String response = service.GetCreditHistory(Constants.USERID);
				parser.parseCreditHistory(response);
				
				handler.post(new Runnable() 
				{
					@Override
					public void run()
					{
						pDialog.dismiss();
						
						// Reads the stored rows for USERID after parseCreditHistory has handled
						// the response on the worker thread.
						ArrayList<com.ixritix.collection.CreditPurchaseHistory> arrlstCreditPurchaseHistory = Constants.DB_CONNECTOR.getCreditPurchaseHistory(Constants.USERID);
						// Reverses the returned list in place, so [a, b, c] becomes [c, b, a].
						Collections.reverse(arrlstCreditPurchaseHistory);
						adapter = new AdapterCreditPurchaseHistory(context, arrlstCreditPurchaseHistory);
						lvCreditPurchaseHistory.setAdapter(adapter);
					}
				});
				
			}
		}).start();
	}
	
	private void resolvexmlIDs()
	{
		btnBack = (Button) findViewById(R.id.btnback);
		lvCreditPurchaseHistory = (ListView) findViewById(R.id.listcreditpurchasehistory);
		tvsubheader = (TextView) findViewById(R.id.tvsubheader);
	}
	private void setVendourTheme()
	{
	}

	@Override
	public void onClick(View v)
	{
		int id = v.getId();
		
		switch (id) 
		{
		case R.id.btnback:
			finish();
			break;
		default:
			break;
		}
	}
}
