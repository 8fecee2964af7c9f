/*
 * Shows one reward-store product in a full-screen translucent dialog: its name, reward-point cost,
 * image, and an HTML description rendered in a WebView. The constructor builds everything in a
 * fixed order, and views are looked up first because the listener and value steps use those
 * fields. The close button dismisses the dialog. The add-to-cart button compares the user's points
 * in Constants.REWARDPOINTS with the product's cost and writes the product into the cart through
 * Constants.DB_CONNECTOR. Each outcome is reported through the owning ParentActivity's showDialog.
 */
package com.ixritix.UI.mobile;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixritix.collection.Product;
import com.ixritix.comman.Constants;
import com.ixritix.comman.DownloadImage;
import com.ixritix.comman.ParentActivity;

public class RedeemDetailDialog extends Dialog implements View.OnClickListener
{
	private Product				objProduct	= null;
	private Context				context		= null;
	private ParentActivity	activity		= null;

	private WebView			webview;
	private LinearLayout		llTestpaper;
	private LinearLayout		llUserReview;
	private LinearLayout		llrelatedPackage;
	private LinearLayout		llPackagedesc;

	private Button				btnAddtoCart;
	private Button				btnPackageDesc;

	private ImageButton		btnCross;

	private ImageView			ivPackage;
	private TextView			tvProductName;
	private TextView			tvRewardPoint;

	float							packageReviewRating;
	boolean						isDownloaded;

	public RedeemDetailDialog(Context ctx, Product objProduct, ParentActivity act)
	{
		super(ctx, R.style.Theme_Dialog_Translucent);
		// Android requires window features to be requested before content is set, so this call and
		// the flags come before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		context = ctx;
		this.activity = act;
		this.objProduct = objProduct;
		setContentView(R.layout.redeemdetailpopover);
		// This must run before setListener and setValue, which dereference the view fields it
		// fills; in any other order those calls throw NullPointerException.
		resolvexmlIDs();
		setListener();
		setValue();
		setVendourTheme();
	}

	private void setValue()
	{
		try
		{
			// A description that arrives as the literal text "null" is blanked so the word is not
			// shown. A real null return throws here instead, and the catch below skips every later
			// step, leaving the name, points and image unset.
			if (objProduct.getProductDesc().equalsIgnoreCase("null"))
				objProduct.setProductDesc("");
			// The description is inserted raw into the body, so any markup it carries is rendered
			// as HTML under a 14-size Times-style font.
			String packageDesc = "<html> \n<head> \n<style type=\"text/css\"> \nbody {font-family:\"Times New Roman,Georgia,Serif\"; font-size:14;}"
			+ "\n</style> \n</head> \n<body>" + objProduct.getProductDesc() + "</body> \n</html>";
			webview.loadData(packageDesc, "text/html", null);
			webview.setBackgroundColor(Constants.BACKGROUND_COLOR);
			tvProductName.setText(objProduct.getProductName());
			tvRewardPoint.setText(objProduct.getRewardPoints());

			// The image is fetched asynchronously, so the ImageView fills in after the dialog is
			// already visible.
			new DownloadImage(context, ivPackage, null).execute(objProduct.getImageUrl());
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void setListener()
	{
		btnCross.setOnClickListener(this);
		btnAddtoCart.setOnClickListener(this);
	}

	private void setVendourTheme()
	{
		findViewById(R.id.headerlayout).setBackgroundColor(Constants.HEADER_COLOR);
	}
	
	private void resolvexmlIDs()
	{
		tvProductName = (TextView) findViewById(R.id.productname);
		tvProductName.setTypeface(Constants.ROBOTO_MEDIUM);
		
		tvRewardPoint = (TextView) findViewById(R.id.tvrewardpoint);
		tvRewardPoint.setTypeface(Constants.ROBOTO_MEDIUM);
		
		btnCross = (ImageButton) findViewById(R.id.btncross);

		btnAddtoCart = (Button) findViewById(R.id.btnaddtocart);

		webview = (WebView) findViewById(R.id.webview);

		ivPackage = (ImageView) findViewById(R.id.packageimg);

		btnPackageDesc = (Button) findViewById(R.id.packdesc);

		llPackagedesc = (LinearLayout) findViewById(R.id.webviewpackdesc);
		llTestpaper = (LinearLayout) findViewById(R.id.listviewtestpaper);
		llUserReview = (LinearLayout) findViewById(R.id.lluserreview);
		llrelatedPackage = (LinearLayout) findViewById(R.id.listviewrelatedpackage);

		llPackagedesc.setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View v)
	{
		int id = v.getId();
		switch (id)
		{
			case R.id.btncross:
				dismiss();
				break;
			case R.id.btnaddtocart:
				// Both balances are stored as strings; parseInt throws NumberFormatException on
				// non-numeric text, and nothing here catches it.
				int rp = Integer.parseInt(Constants.REWARDPOINTS);
				int orp = Integer.parseInt(objProduct.getRewardPoints());
				// The comparison is strictly greater. With 50 points, an item costing 50 is
				// refused as insufficient and one costing 49 is added. No points are deducted at
				// this step.
				if (rp > orp)
				{
					boolean isExist = Constants.DB_CONNECTOR.isExistCart(objProduct.getProductId(), Constants.USERID);
					// Adding the same product a second time for this USERID is refused here, and
					// the cart is left unchanged.
					if (isExist)
					{
						activity.showDialog("Alert", "Item already exist in your cart");
						break;
					}
					Constants.DB_CONNECTOR.insertCart(objProduct);
					activity.showDialog("Alert", "Item added to your Cart");
				}
				else
				{
					activity.showDialog("Alert", "Insufficient Reward Points to purchase this item");
				}
				break;
			case R.id.packdesc:
				// The clicked view's tag holds the HTML to show. It replaces the WebView content,
				// and only the description panel stays visible.
				String packageDesc = v.getTag().toString();
				webview.loadData(packageDesc, "text/html", null);
				llPackagedesc.setVisibility(View.VISIBLE);
				llTestpaper.setVisibility(View.GONE);
				llUserReview.setVisibility(View.GONE);
				llrelatedPackage.setVisibility(View.GONE);
				break;
			default:
				break;
		}
	}
}
