/*
 * Runs the reward-point store screen: product categories appear as table rows, each filled with
 * product tiles, and the user can open a product's detail dialog, manage a cart popup and check
 * out. On create, views are looked up first. Then setValue shows the cart count and starts
 * getRedeemList, which fetches categories and products on a worker thread and posts fillTable back
 * to the UI thread through handler. Cart contents, the user id and point balances live in
 * Constants and Constants.DB_CONNECTOR, shared with RedeemDetailDialog and the popups, so the cart
 * badge is re-read from the database after every change. This activity is also the listener for
 * the detail dialog, the popups, the cart seek bars and the PayPal payment result.
 */
package com.ixritix.UI.mobile;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.ixritix.collection.Product;
import com.ixritix.collection.ProductCategory;
import com.ixritix.comman.Constants;
import com.ixritix.comman.DownloadImage;
import com.ixritix.comman.ParentActivity;
import com.ixritix.customview.CustomizeDialog;
import com.ixritix.customview.ListviewopoupCategories;
import com.ixritix.parser.Parser;
import com.ixritix.webservices.WebService;
import com.image.cache.ImageLoader;
import com.paypal.android.sdk.payments.PaymentConfirmation;

import java.util.ArrayList;

import org.json.JSONException;

public class RedeemStore extends ParentActivity implements View.OnClickListener,AdapterView.OnItemClickListener,DialogInterface.OnDismissListener,PopupWindow.OnDismissListener,SeekBar.OnSeekBarChangeListener
{

	private LayoutInflater				inflater;
	public ListviewopoupCategories listviewPopupWindowCategorie;
	private RedeemDetailDialog			redeemDetailDialog;
	private Button							btnBack;
	private WebService					service					= null;
	private Parser							parser					= null;
	private ParentActivity				activity					= null;
	private Context						context					= null;
	private ArrayList<ProductCategory>	arrlstProductCategory;
	private TextView						tvTotalProduct;
	private ImageButton					imgbtnDetailofcart;
	private CartPopup						objCartPopup;
	private Handler						handler;
	private TextView						badgeRewardPoint;
	private CreditPointDialog			objCreditPointDialog;
	private TableLayout					tblRedeem;

	private ProgressDialog				pDialog;
	RelativeLayout rl_header,rl_sub_header;
	/**
	 * Because it is public and static, code outside this class can reach the overlay without
	 * holding a reference to the activity.
	 */
	public static RelativeLayout rel_blur_reedem;
	ImageLoader imgLoader;
	TextView txt_categories;
	RelativeLayout rel_parent;
	RelativeLayout relback;
	int[] location;
	int pageNo = 1;
	int recordNo = 15;
	boolean is_clickable = true;
	private String[] categoeiesValue = { "All Categories" };
	/**
	 * The All Categories entry carries tag "0", which is the same id onItemClick treats as "show
	 * every category".
	 */
	private String[] categoeiesTag = { "0" };
	int topRated = 0;
	int topDownloaded = 0;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, as in RedeemDetailDialog.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.redeemstrore);
		// Views are resolved before setValue, which writes to them and starts the network load;
		// listeners are attached afterwards.
		resolvexmlIDs();
		setValue();
		setListener();
		setVendourTheme();
	}

	private void setListener()
	{
		btnBack.setOnClickListener(this);
		relback.setOnClickListener(this);
		imgbtnDetailofcart.setOnClickListener(this);
		txt_categories.setOnClickListener(this);
	}

	private void resolvexmlIDs()
	{
		btnBack = (Button) findViewById(R.id.btn_back);
		relback= (RelativeLayout) findViewById(R.id.relback);
		badgeRewardPoint = (TextView) findViewById(R.id.badge_rewardpoint);
		tblRedeem = (TableLayout) findViewById(R.id.tbl_redeem);
		imgbtnDetailofcart = (ImageButton) findViewById(R.id.imgbtn_cart);
		tvTotalProduct = (TextView) findViewById(R.id.tvtotalproduct);
		rl_header=(RelativeLayout) findViewById(R.id.rl_header);
		rl_sub_header=(RelativeLayout) findViewById(R.id.rl_sub_header);
		imgLoader = new ImageLoader(this);
		rel_blur_reedem=(RelativeLayout) findViewById(R.id.rel_blur_reedem);
		txt_categories = (TextView) findViewById(R.id.txt_categories);
		rel_parent = (RelativeLayout) findViewById(R.id.rel_parent);
	}

	private void setValue()
	{
		activity = this;
		context = this;
		service = new WebService();
		parser = new Parser(context);
		// The handler is created on the main thread during onCreate, so runnables that worker
		// threads post to it run where views may be touched.
		handler = new Handler();

		badgeRewardPoint.setText(Constants.REWARDPOINTS + " Rewards Points (RP)");

		objCreditPointDialog = new CreditPointDialog(context, activity, null, null);
		Constants.EXAMPATTERNID = "-1";

		inflater = (LayoutInflater) getSystemService(RedeemStore.this.LAYOUT_INFLATER_SERVICE);
		objCartPopup = new CartPopup(context);

		// The badge shows how many cart rows the current user has. It is hidden when that count is
		// zero, so "0" is never displayed; onDismiss and the clear-cart case repeat this logic.
		ArrayList<Product> arrlstProduct = Constants.DB_CONNECTOR.getAllCartProduct(Constants.USERID);
		if (arrlstProduct.size() > 0)
		{
			tvTotalProduct.setText(arrlstProduct.size()+"");
			tvTotalProduct.setVisibility(View.VISIBLE);
		}
		else
		{
			tvTotalProduct.setVisibility(View.GONE);
		}
		getRedeemList();
	}

	private void setVendourTheme()
	{
	}

	private void getRedeemList()
	{
		// This dialog is not cancelable and is dismissed only by the runnable posted at the end of
		// the worker thread, so it blocks input for the whole load.
		final CustomizeDialog pDialog = new CustomizeDialog(context);
		pDialog.setContentView(R.layout.custom_dialog);
		pDialog.setCancelable(false);
		pDialog.show();
		new Thread(new Runnable()
		{
			public void run()
			{
				// Network calls run off the main thread. Parsed categories are not returned; they
				// are read back through DB_CONNECTOR on the next line.
				String response = service.GetRedeemProductCategory();
				parser.GetRedeemProductCategoryParser(response);
				arrlstProductCategory = Constants.DB_CONNECTOR.getProductCategory();

				// Products are fetched only when at least one category exists. With none,
				// fillTable receives an empty list and simply clears the table.
				if(arrlstProductCategory.size()>0)
				{
					String resp = service.GetProductList();
					parser.GetProductListParser(resp);
				}

				// fillTable touches views, so it is posted to the main thread instead of running
				// on this worker thread.
				handler.post(new Runnable()
				{
					@Override
					public void run()
					{
						fillTable(arrlstProductCategory);
						pDialog.dismiss();
					}
				});
			}
		}).start();

	}

	/**
	 * Rebuilds the table from scratch for the given categories: one inflated list_row per
	 * category, filled with one tile per product read from DB_CONNECTOR by that category's id. A
	 * category with no products is inflated but never added, so it does not appear. onItemClick
	 * also calls this method to show a single category.
	 */
	public void fillTable(ArrayList<ProductCategory> arrlstProductCategory)
	{
		int size = arrlstProductCategory.size();
		// The toast shows how many categories were passed in, including any that are later skipped
		// for having no products.
		Toast.makeText(context, size+"", Toast.LENGTH_SHORT).show();
		// Clearing first keeps repeated calls, such as category filter changes, from stacking
		// duplicate rows.
		tblRedeem.removeAllViews();
		boolean isFirstRow = false;
		for (int i = 0; i < size; i++)
		{
			ProductCategory objProductCategory = arrlstProductCategory.get(i);
			RelativeLayout retval = (RelativeLayout) inflater.inflate(R.layout.list_row, null);

			LinearLayout lin_body=(LinearLayout) retval.findViewById(R.id.lin_body);
			TableRow tableRow = (TableRow) retval.findViewById(R.id.tablerow);
			int[] colors = { Constants.LIGHT_GRAY_MYPACKAGE, Constants.LIGHT_GRAY_MYPACKAGE_DARK };
			GradientDrawable background = (GradientDrawable)lin_body.getBackground();
			// Each row gets its own top-to-bottom gradient between two grays, sized 1500 by 170
			// pixels.
			GradientDrawable temp = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
			tableRow.setPadding(6, 0, 0, 0);
			temp.setSize(1500, 170);
			GradientDrawable gd = temp;
			tableRow.setBackgroundDrawable(gd);

			TextView patternTextview = (TextView) retval.findViewById(R.id.patternName);
			patternTextview.setTypeface(Constants.ROBOTO_REGULAR);
			TextView tv_seeall = (TextView) retval.findViewById(R.id.tv_seeall);
			tv_seeall.setTypeface(Constants.ROBOTO_MEDIUM);
			View view = retval.findViewById(R.id.view);
			// isFirstRow stays false until a row is actually added, so only the first visible row
			// keeps this view. For example, with categories A (empty), B and C, B keeps it and C
			// hides it.
			if(isFirstRow)view.setVisibility(View.GONE);

			String categoryName = objProductCategory.getCategoryName();
			patternTextview.setText(categoryName);
			// The tag is "id:name", which onClick's tv_seeall case splits back apart; id 7 with
			// name Books gives "7:Books".
			tv_seeall.setTag(objProductCategory.getCategoryId() + ":" + categoryName);
			tv_seeall.setOnClickListener(this);

			ArrayList<Product> arrlstProduct = Constants.DB_CONNECTOR.getProductsByCategory(objProductCategory.getCategoryId());
			Log.v("product list", arrlstProduct+"");
			int count = arrlstProduct.size();
			for (int j = 0; j < count; j++)
			{
				Product objProduct = arrlstProduct.get(j);
				RelativeLayout vi = (RelativeLayout) inflater.inflate(R.layout.adapter_redeem_store, null);
				TextView tvProducatName = (TextView) vi.findViewById(R.id.tv_productname);
				tvProducatName.setTypeface(Constants.ROBOTO_REGULAR);
				TextView tvRp = (TextView) vi.findViewById(R.id.tv_rp);
				tvRp.setTypeface(Constants.ROBOTO_REGULAR);
				ImageView ivproductimg = (ImageView) vi.findViewById(R.id.iv_productimg);
				ProgressBar pb=(ProgressBar) vi.findViewById(R.id.pb);
				tvProducatName.setText(objProduct.getProductName());
				tvRp.setText("RP : " + objProduct.getRewardPoints());
				try
				{
					// The ImageLoader receives R.drawable.defaultpackage as the fallback image for
					// this tile.
					imgLoader.DisplayImage(objProduct.getImageUrl(), R.drawable.defaultpackage, ivproductimg);
					new DownloadImage(this,ivproductimg,pb);
					pb.setVisibility(View.GONE);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				// Each tile carries its Product. The cast to a listener works because context is
				// this activity, and showRedeemDetailPopOver casts the tag back to Product.
				vi.setTag(objProduct);
				vi.setOnClickListener((View.OnClickListener) context);

				tableRow.addView(vi);
			}
			if(count>0){
				tblRedeem.addView(retval);
				// The flag is set only after a non-empty row has been added, so every later row
				// hides its view.
				isFirstRow=true;
			}
		}
	}

	/**
	 * The back key is consumed with no action; this screen closes only through btn_back or
	 * relback.
	 */
	@Override
	public void onBackPressed()
	{
	}

	@Override
	public void onClick(View v)
	{
		int id = v.getId();
		switch (id)
		{
		case R.id.redeemitem:
			//getting tag of product from view and showing Redeem Detail pop up.
			showRedeemDetailPopOver(v);
			break;
		case R.id.btndelete://deleting product from cart
			// The delete button's tag holds the product id as text.
			String productId = v.getTag().toString();
			Constants.DB_CONNECTOR.deleteCartData(Constants.USERID, productId);
			Constants.DB_CONNECTOR.getAllCartProduct(Constants.USERID);
			// setValues reloads the popup's contents after the database change.
			objCartPopup.setValues();
			break;
		case R.id.relback:
			this.finish();
			break;
			
		case R.id.tv_seeall:
			Intent in = new Intent(this, AllRedeemStores.class);
			// The tag is split on every colon, so a name that contains one is cut short. For
			// example, "7:Math: Basics" yields the id "7" and the name "Math".
			String[] arr = v.getTag().toString().split(":");
			in.putExtra("CATEGORYID", arr[0]);
			in.putExtra("CATEGORYNAME", arr[1]);
			startActivity(in);
			break;
		case R.id.llprofile:
			Intent inUpdateProfile = new Intent(this, UpdateRegistration.class);
			startActivity(inUpdateProfile);
			break;
		case R.id.btn_mypackage:
			Intent intentMyPackage = new Intent(this, MyPackage.class);
			startActivity(intentMyPackage);
			// finish() makes My Package replace this screen instead of stacking above it.
			finish();
			break;
		case R.id.llmorecreditpoints:
			objCreditPointDialog.show();
			break;
		case R.id.llpurchasehistory:
			Intent inCreditPurchaseHistory = new Intent(this, CreditPurchaseHistory.class);
			startActivity(inCreditPurchaseHistory);
			break;
		case R.id.btnclearcart:
			Constants.DB_CONNECTOR.deleteCartData(Constants.USERID);
			objCartPopup.setValues();
			ArrayList<Product> arrlstProduct = Constants.DB_CONNECTOR.getAllCartProduct(Constants.USERID);
			if (arrlstProduct.size() > 0)
			{
				tvTotalProduct.setText(arrlstProduct.size()+"");
				tvTotalProduct.setVisibility(View.VISIBLE);
			}
			else
			{
				tvTotalProduct.setVisibility(View.GONE);
			}
			break;
		case R.id.btncheckout:
			// The confirmation dialog is offered only when the cart popup's getRewardPoint()
			// returns more than zero; any other value shows the insufficient-points message.
			if(objCartPopup.getRewardPoint()>0)
			{
				showCheckOutDialog("Alert", "Are you sure to check Out");
			}
			else
			{
				showDialog("Alert", "Insufficient reward points to purchase this item");
			}
			break;
		case R.id.btn_back:
			finish();
			break;
		case R.id.imgbtn_cart:
		// The cart button's screen coordinates anchor the popup, and the third argument is the
		// button's left edge minus the clicked view's width.
		location = new int[2];
		imgbtnDetailofcart.getLocationOnScreen(location);
		Point p = new Point();
		p.x = location[0];
		p.y = location[1] ;

		objCartPopup.showPopup(p, imgbtnDetailofcart, (p.x-v.getWidth()));
			// Tapping the overlay runs only its own listener, which hides the overlay.
			rel_blur_reedem.setVisibility(View.VISIBLE);
			// isShown is true only when the overlay and all its ancestors are visible, so the tap
			// listener is attached only in that case.
			if(rel_blur_reedem.isShown())
			{
				rel_blur_reedem.setOnClickListener(new View.OnClickListener() 
				{
					
					@Override
					public void onClick(View arg0) 
					{
						rel_blur_reedem.setVisibility(View.GONE);
					}
				});
			}
			break;
		case R.id.txt_categories:
			location = new int[2];
			txt_categories.getLocationOnScreen(location);
			Point p_c = new Point();
			p_c.x = location[0];
			// The anchor is raised 20 pixels, and the x offset below is widened by 100.
			p_c.y = location[1]-20;
			// A new popup is created on every tap, and the field holds the latest one so that
			// onItemClick dismisses the one on screen.
			listviewPopupWindowCategorie = new ListviewopoupCategories(context);
			listviewPopupWindowCategorie.showPopup(p_c, txt_categories, (p_c.x-v.getWidth()+100));
			Log.v("popup show",""+listviewPopupWindowCategorie);
			break;
		default:
			break;
		}

	}

	private void showRedeemDetailPopOver(View v)
	{
		Product objProduct = (Product) v.getTag();
		redeemDetailDialog = new RedeemDetailDialog(context, objProduct, activity);
		// Dismissal is routed to onDismiss(DialogInterface) so the cart badge is recounted after
		// the dialog may have added a product.
		redeemDetailDialog.setOnDismissListener(this);
		redeemDetailDialog.show();
	}

	@Override
	public void onDismiss(DialogInterface dialog)
	{
		// The dialog may have inserted a cart row, so the badge is recounted from the database
		// with the same rule as in setValue.
		ArrayList<Product> arrlstProduct = Constants.DB_CONNECTOR.getAllCartProduct(Constants.USERID);
		if (arrlstProduct.size() > 0)
		{
			tvTotalProduct.setText(arrlstProduct.size()+"");
			tvTotalProduct.setVisibility(View.VISIBLE);
		}
		else
		{
			tvTotalProduct.setVisibility(View.GONE);
		}
	}

	private void showCheckOutDialog(String title, String message)
	{
		// alertDialog is inherited from ParentActivity and replaced on every call.
		alertDialog = new AlertDialog.Builder(context).create();
		alertDialog.setTitle(title);
		alertDialog.setMessage(message);
		alertDialog.setButton("OK", new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int which)
			{
				final CustomizeDialog pDialog = new CustomizeDialog(context);
				pDialog.setContentView(R.layout.custom_dialog);
				pDialog.setCancelable(false);
				pDialog.show();
				
				new Thread(new Runnable()
				{
					public void run()
					{
						// The whole cart is sent in one request on a worker thread, and the
						// outcome comes back as a status string.
						final String response = service.SetRedeemRequest(objCartPopup.getProductArrayList());
						final String status = parser.parseRedeemRequest(response);
						
						handler.post(new Runnable() 
						{
							
							@Override
							public void run()
							{
								pDialog.dismiss();
								try {
									// The match ignores case. Any other status gets the network
									// message. Any exception, such as a null status, is swallowed
									// here and no message is shown.
									if (status.equalsIgnoreCase("Success"))
									{
										// On success, setRewardPoint runs on the cart popup, then
										// the user's cart rows are deleted and the popup reloads
										// from the emptied table.
										objCartPopup.setRewardPoint();
										activity.showDialog("Alert", "Order submitted successfully");
										Constants.DB_CONNECTOR.deleteCartData(Constants.USERID);
										objCartPopup.setValues();
									}
									else
									{
										activity.showDialog("Alert", "network is ether slow or not connected");
									}
								} catch (Exception e) {
									
								}
								
							}
						});
					}
				}).start();
				
			}
		});
		alertDialog.setButton2("Cancel", new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int which)
			{
				alertDialog.dismiss();
			}
		});
		alertDialog.show();
	}

	@Override
	public void onDismiss()
	{
		// The badge is re-read from Constants.REWARDPOINTS, which may have changed while the popup
		// was open.
		badgeRewardPoint.setText(Constants.REWARDPOINTS + " Rewards Points (RP)");
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
	{
		// Each seek bar's tag must hold its Integer cart position, and a missing tag throws when
		// it is unboxed. The progress is passed as the new value for that cart row.
		int pos = (Integer) seekBar.getTag();
		objCartPopup.updateCart(pos, progress);
	}

	@Override
	public void onStartTrackingTouch(SeekBar arg0)
	{

	}

	@Override
	public void onStopTrackingTouch(SeekBar arg0)
	{

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		// If the result is from paypal
		if (requestCode == 1)
		{
			// If the result is OK i.e. user has not canceled the payment
			if (resultCode == Activity.RESULT_OK)
			{
				// The confirmation is read by the PayPal SDK's extra key, and a null confirmation
				// skips all processing.
				PaymentConfirmation confirm = (PaymentConfirmation) data.getParcelableExtra("com.paypal.android.sdk.paymentConfirmation");
				if (confirm != null)
				{
					try
					{
						Log.v("The payapl response is 1 ", confirm.toJSONObject().toString(4));
						Log.v("the paypal response is 2 ", confirm.getPayment().toJSONObject().toString(4));
						// The credit purchase is sent to the server only when the parser accepts
						// the confirmation JSON.
						if(parser.parsePayPalResponse(confirm.toJSONObject().toString(4)))
						{
							// The server call runs off the main thread, and nothing is posted back
							// to the UI afterwards.
							new Thread(new Runnable()
							{

								@Override
								public void run()
								{
									service=new WebService();
									if (service.getCreditpurchase(Constants.USERID, Constants.CREDIT_POINTS, Constants.CREDIT_PRICE, Constants.QUANTITY))
									{
										// The credit balance grows only if the server call returns
										// true. For example, CREDIT_POINTS 100 and QUANTITY 3 add
										// 300.
										Constants.CREDITPOINTS += (float) (Constants.CREDIT_POINTS * Constants.QUANTITY);
									}
								}
							}).start();
						}
						// This toast appears for every received confirmation, whether or not the
						// parser accepted it.
						Toast.makeText(getApplicationContext(), "PaymentConfirmation info received from PayPal", Toast.LENGTH_LONG).show();

					} catch (final JSONException e)
					{
						Log.e("Exception in onactivity result of paypal mypackage  is  ", "an extremely unlikely failure occurred: ", e);
					}
				}
			}
			else if (resultCode == Activity.RESULT_CANCELED)
			{
				Log.v("Paypal", "The user canceled.");
			}
			else if (resultCode == 2)
			{
				// PayPal reports invalid payment extras
				Log.v("paypal ", "An invalid Payment or PayPalConfiguration was submitted. Please see the docs.");
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// The popup is closed first. The row's txt_categorie view must carry its ProductCategory
		// as the tag.
		listviewPopupWindowCategorie.dismissPopup();
		TextView tv = (TextView)arg1.findViewById(R.id.txt_categorie);
		final ProductCategory tag = (ProductCategory)tv.getTag();
		Log.v("popup",""+tag);
		// Id "0" is the All Categories entry, so every category fetched earlier is redrawn. Any
		// other id is wrapped in a one-element list so that only that category's row is drawn.
		if(tag.getCategoryId().equals("0"))
		{
			fillTable(arrlstProductCategory);
		}
		else
		{
			final ArrayList<ProductCategory> temp = new ArrayList<ProductCategory>();
			temp.add(tag);
			fillTable(temp);
		}
	}
}
