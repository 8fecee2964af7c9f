/*
 * Shows the signed-in user's reward redemption history in a list. setRewardHistory fetches the
 * history from the web service for Constants.USERID on a worker thread and passes the reply to the
 * parser. Back on the UI thread, it reads that user's history from Constants.DB_CONNECTOR and sets
 * an adapter only if rows exist. Both the back button and the back layout finish the screen.
 */
package com.ixritix.UI.mobile;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.ixritix.adapter.AdapterRewardRedeemHistory;
import com.ixritix.collection.RewardRedeemHistory;
import com.ixritix.comman.Constants;
import com.ixritix.customview.CustomizeDialog;
import com.ixritix.parser.Parser;
import com.ixritix.webservices.WebService;

import java.util.ArrayList;

public class RewardHistory extends Activity implements View.OnClickListener {

	private Button btnBack;
	private ListView lvCreditPurchaseHistory;
	public static LinearLayout ll_norecord_reedem;
	RelativeLayout relback;
	private WebService service;
	private Parser parser;
	private Handler handler;

	private Context context;
	private AdapterRewardRedeemHistory adapter;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		setContentView(R.layout.rewardredeemhistory);
		// Views are resolved first, because the fetch started in setValue and the listeners both
		// use them.
		this.resolvexmlIDs();
		this.setValue();
		this.setListener();
		this.setVendourTheme();
	}

	private void setListener() {
		this.btnBack.setOnClickListener(this);
		this.relback.setOnClickListener(this);
	}

	private void setValue() {
		this.context = this;
		this.handler = new Handler();
		this.service = new WebService();
		this.parser = new Parser(this.context);
		this.setRewardHistory();
	}

	private void setRewardHistory() {
		final CustomizeDialog pDialog = new CustomizeDialog(this.context);
		pDialog.setContentView(R.layout.custom_dialog);
		pDialog.setCancelable(false);
		pDialog.show();
		new Thread(new Runnable() {

			@Override
			public void run() {
				String response = RewardHistory.this.service.GetRewardRedeemHistory(Constants.USERID);
				// The parser's return value is not used; the rows shown are read from the local
				// database afterwards.
				RewardHistory.this.parser.parseRewardRedeemHistory(response);
				RewardHistory.this.handler.post(new Runnable() {
					@Override
					public void run() {
						pDialog.dismiss();
						ArrayList<RewardRedeemHistory> arrlstRewardRedeemHistory = Constants.DB_CONNECTOR
								.getRewardRedeemHistory(Constants.USERID);
						// With no rows, no adapter is set and the list stays empty;
						// ll_norecord_reedem is not changed here.
						if (arrlstRewardRedeemHistory.size() > 0) {
							RewardHistory.this.adapter = new AdapterRewardRedeemHistory(RewardHistory.this.context,
									arrlstRewardRedeemHistory);
							RewardHistory.this.lvCreditPurchaseHistory.setAdapter(RewardHistory.this.adapter);
						}
					}
				});
			}
		}).start();
	}

	private void setVendourTheme() {

	}

	private void resolvexmlIDs() {
		this.btnBack = (Button) findViewById(R.id.btnback);
		this.relback = (RelativeLayout) findViewById(R.id.relback);
		this.lvCreditPurchaseHistory = (ListView) findViewById(R.id.listcreditpurchasehistory);

		// The field is public and static, so this layout can be reached without an instance of the
		// activity.
		this.ll_norecord_reedem = (LinearLayout) findViewById(R.id.ll_norecord_reedem);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.relback:
			finish();
			break;
		case R.id.btnback:
			finish();
			break;

		}
	}
}
