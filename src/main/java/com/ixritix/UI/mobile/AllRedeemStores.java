/*
 * Shows a grid of products for one category, whose name and id come from the launching intent.
 * onCreate binds the views, wires the listeners and reads the extras, and only then creates the
 * web service, parser and handler and starts loading. A background thread requests the category's
 * product list and hands the response to the parser. Back on the main thread, the grid is filled
 * by reading that category's products from Constants.DB_CONNECTOR, so the local read always comes
 * after the parse.
 */
package com.ixritix.UI.mobile;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ixritix.adapter.GridRedeemAdapter;
import com.ixritix.collection.Product;
import com.ixritix.comman.Constants;
import com.ixritix.comman.ParentActivity;
import com.ixritix.customview.CustomizeDialog;
import com.ixritix.parser.Parser;
import com.ixritix.webservices.WebService;

import java.util.ArrayList;

public class AllRedeemStores extends ParentActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	private GridView gridAllPackages;
	private Context context;
	private ProgressDialog pDialog;
	private WebService service;
	private Parser parser;
	private Handler handler;
	private ParentActivity activity;
	private GridRedeemAdapter gridAdapter;
	private ImageButton btnBack;
	/**
	 * Stays empty when the intent has no extras, and the product request is then sent with an
	 * empty id.
	 */
	private String categoryId = "";
	private String categoryName = "";
	TextView tv_categoryname;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN,
				LayoutParams.FLAG_FULLSCREEN);
		this.getWindow().setFlags(LayoutParams.FLAG_KEEP_SCREEN_ON,
				LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.allredeemstores);
		resolvexmlIDs();
		setFont();
		setListener();
		// Must come after resolvexmlIDs, because it writes into tv_categoryname. Must come before
		// setValue, whose load uses categoryId.
		getValueFromIntent();
		setValue();
		setVendourTheme();
	}

	private void setVendourTheme() {
		View v = findViewById(R.id.headerlayout);
		v.setBackgroundColor(Constants.HEADER_COLOR);
	}

	private void getValueFromIntent() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			categoryName = bundle.getString("CATEGORYNAME");
			tv_categoryname.setText("Category Name: "+categoryName);
			categoryId = bundle.getString("CATEGORYID");
		}
	}

	/**
	 * getPackageList is called last here because its thread uses service, parser and handler,
	 * which are assigned just above. The Handler is created on the main thread, so the work it
	 * posts runs there.
	 */
	private void setValue() {
		activity = this;
		context = this;
		service = new WebService();
		parser = new Parser(context);
		handler = new Handler();
		getPackageList();
	}

	private void setListener() {
		gridAllPackages.setOnItemClickListener(this);
		btnBack.setOnClickListener(this);
	}

	private void setFont() {
	}

	private void resolvexmlIDs() {
		gridAllPackages = (GridView) findViewById(R.id.grid_package);
		btnBack = (ImageButton) findViewById(R.id.btnback);
		tv_categoryname = (TextView)findViewById(R.id.tv_categoryname);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position,
			long id) {
		parent.getId();
	}

	private void getPackageList() {
		final CustomizeDialog pDialog = new CustomizeDialog(context);
		pDialog.setContentView(R.layout.custom_dialog);
		pDialog.setCancelable(false);
		pDialog.show();
		Thread thread = new Thread(new Runnable() {

			@Override
			public void run() {
				// The network call and the parsing run off the main thread, so the UI stays
				// responsive while the non-cancelable dialog is shown.
				String response = service.getProductListbyCAtegoryId(categoryId,"1","200");
				parser.getProductListbyCAtegoryIdParser(response);
				handler.post(new Runnable() {

					@Override
					public void run() {

						// Runs on the main thread only after parsing has returned, so the products
						// read here reflect the response just handled. The dialog is dismissed
						// only at the end of this block.
						ArrayList<Product> arrlstProduct = Constants.DB_CONNECTOR
								.getProductsByCategory(categoryId);
						 gridAdapter = new GridRedeemAdapter(context,
								arrlstProduct,activity);
						gridAllPackages.setAdapter(gridAdapter);
						pDialog.dismiss();
						}
				});
			}
		});
		thread.start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnback:
			finish();
			break;
		}
	}
	
	/**
	 * The system back key is ignored, so the header back button is the only way this handler
	 * closes the screen.
	 */
	@Override
	public void onBackPressed() {
	}
}
