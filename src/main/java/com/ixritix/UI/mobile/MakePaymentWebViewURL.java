/*
 * Opens the URL passed in the intent's "URL" extra in a WebView with JavaScript on, and shows a
 * progress bar until a page finishes loading. On back, it starts a worker thread that fetches the
 * student's updated credit points by email and hands them to the parser. It then destroys the
 * WebView and finishes without waiting for that thread. resolvexmlIDs has to run before
 * getValueFromIntent and setListener, because both use the WebView.
 */
package com.ixritix.UI.mobile;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import com.ixritix.comman.Constants;
import com.ixritix.comman.ParentActivity;
import com.ixritix.parser.Parser;
import com.ixritix.webservices.WebService;

public class MakePaymentWebViewURL extends ParentActivity implements OnClickListener 
{
	private ImageButton imgbtnBack;
	private ProgressBar pb;
	private WebView webview;
	private Context ctx;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN);
		getWindow().setFlags(LayoutParams.FLAG_KEEP_SCREEN_ON, LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.make_payment_webview_url);
		
		ctx = this;
		
		resolvexmlIDs();
		getValueFromIntent();
		setListener();
		
		// Set Vender Theme
        setVendourTheme();
	}

	private void setVendourTheme()
	{
	}

	@SuppressLint("SetJavaScriptEnabled") private void getValueFromIntent()
	{
		Bundle bundle = getIntent().getExtras();
		
		// Without extras nothing is loaded, and the progress bar stays visible because only
		// onPageFinished hides it.
		if(bundle != null)
		{
			String url = bundle.getString("URL");
			webview.loadUrl(url);
			webview.getSettings().setJavaScriptEnabled(true);
			webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		}
	}

	private void setListener() 
	{
		imgbtnBack.setOnClickListener(this);
		webview.setWebViewClient(new WebViewClient()
		{
			@Override
			public void onPageFinished(WebView view, String url)
			{
				// Runs for each page that finishes loading in this view; hiding a bar that is
				// already gone has no further effect.
				pb.setVisibility(View.GONE);
			}
		});
	}

	private void resolvexmlIDs()
	{
		webview = (WebView) findViewById(R.id.weburl);
		imgbtnBack = (ImageButton) findViewById(R.id.btnback);
		pb = (ProgressBar) findViewById(R.id.pb);
	}

	@Override
	public void onClick(View v)
	{
		int id = v.getId();
		
		switch (id) 
		{
		case R.id.btnback :

			 new Thread(new Runnable()
             {
                 @Override
                 public void run()
                 {
                     WebService services=new WebService();
                     
                     // The email is looked up for STUDENTID and used as the key for the credit
                     // point request.
                     String emailID = Constants.DB_CONNECTOR.getEmailID(Constants.STUDENTID);
                     
                     String responCreditPoint= services.GetUpdatedCreditPoint(emailID);
                     
                     Parser parser = new Parser(ctx);
                     parser.GetUpdatedCreditPointParser(responCreditPoint);
                     
                 }
            }).start();
			
			// The worker thread never touches the WebView, so the WebView can be destroyed while
			// the request is still running.
			webview.destroy();
			finish();
			break;

		default:
			break;
		}
	}
}
