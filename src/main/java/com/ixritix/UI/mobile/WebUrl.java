/*
 * Shows a web page inside the app, with back, forward, refresh and close controls. onCreate looks
 * up the views and loads the URL passed in the intent's "URL" extra. It then attaches this
 * activity as the click listener on every button, plus a WebViewClient that hides the progress bar
 * when a page finishes. onClick acts on the WebView's own history.
 */
package com.ixritix.UI.mobile;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.ixritix.comman.Constants;
import com.ixritix.comman.ParentActivity;

public class WebUrl extends ParentActivity implements View.OnClickListener {
	private WebView webview;
	private ImageButton imgbtnRefresh, imgbtnbackword, imgbtnforword;
	private ImageButton imgbtnBack;
	RelativeLayout relback;

	private ProgressBar pb;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.exampatternweburl);

		// Views are resolved first because getValueFromIntent calls loadUrl on the webview field.
		resolvexmlIDs();
		getValueFromIntent();
		setValue();
		setListener();
		setVendourTheme();
	}

	private void setVendourTheme() {
		findViewById(R.id.hearder).setBackgroundColor(Constants.HEADER_COLOR);
		findViewById(R.id.header_img).setBackgroundResource(R.drawable.home_logo);
	}

	private void getValueFromIntent() {
		Bundle bundle = getIntent().getExtras();
		// With no extras nothing is loaded and the view stays blank.
		if (bundle != null) {
			String url = bundle.getString("URL");
			webview.loadUrl(url);
		}
	}

	private void setValue() {
	}

	private void setListener() {

		imgbtnRefresh.setOnClickListener(this);
		imgbtnbackword.setOnClickListener(this);
		imgbtnforword.setOnClickListener(this);
		imgbtnBack.setOnClickListener(this);
		relback.setOnClickListener(this);

		webview.setWebViewClient(new WebViewClient() {

			@Override
			public void onPageFinished(WebView view, String url) {
				// Hides the progress bar each time a page finishes, including after a reload or a
				// history move.
				pb.setVisibility(View.GONE);
			}
		});

	}

	private void resolvexmlIDs() {
		webview = (WebView) findViewById(R.id.weburl);
		imgbtnRefresh = (ImageButton) findViewById(R.id.imgbtnrefresh);
		imgbtnbackword = (ImageButton) findViewById(R.id.imgbtbackwordhis);
		imgbtnforword = (ImageButton) findViewById(R.id.imgbtforwordhis);
		imgbtnBack = (ImageButton) findViewById(R.id.btnback);
		relback = (RelativeLayout) findViewById(R.id.relback);
		pb = (ProgressBar) findViewById(R.id.pb);

	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		// The header layout and the back image button both close this screen.
		case R.id.relback:
			finish();
			break;

		case R.id.btnback:
			finish();
			break;

		case R.id.imgbtforwordhis:
			// The history buttons check first, so a tap at either end of the history does nothing.
			if (webview.canGoForward()) {
				webview.goForward();
			}
			break;

		case R.id.imgbtbackwordhis:
			if (webview.canGoBack()) {
				webview.goBack();
			}
			break;

		case R.id.imgbtnrefresh:

			webview.reload();

			break;

		}
	}

}
