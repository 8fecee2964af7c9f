/*
 * Shows a popup list of product categories for the calling screen to pick from. The constructor
 * inflates the layout, sizes the window from the device flags in Constants and finds the list.
 * Each showPopup calls setValues, which reads categories on a new thread and keeps only those with
 * at least one product, behind an "All Categories" entry with id "0". It then posts the adapter
 * back through the handler. Row clicks go to the context, which must implement
 * AdapterView.OnItemClickListener.
 */
package com.ixritix.customview;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.ixritix.UI.mobile.R;
import com.ixritix.adapter.AdapterCategoriePopup;
import com.ixritix.collection.Product;
import com.ixritix.collection.ProductCategory;
import com.ixritix.comman.Constants;
import com.image.cache.ImageLoader;

import java.util.ArrayList;

public class ListviewopoupCategories {
	
	private View layout;
	private PopupWindow mWindow;
	private LayoutInflater inflater;
	private Context mContext;
	private ArrayList<ProductCategory> arrlstProductCategory;
	public ListView list_grade;
	/**
	 * Created in the constructor, so it posts to the looper of the thread that built the popup.
	 */
	private Handler handler;
	
	AdapterCategoriePopup adapter;
	ImageLoader imgLoader ;
	public ListviewopoupCategories(Context ctx) {
		
		mContext = ctx;
		imgLoader = new ImageLoader(mContext);
		// The no-argument Handler needs a looper on the current thread, so the popup must be built
		// on such a thread, for example the main thread.
		handler = new Handler();
		inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layout = inflater.inflate(R.layout.grade_popup_layout, null);
		mWindow = new PopupWindow(ctx);
		mWindow.setContentView(layout);
		// Sizes are in pixels: tablets get 280 by 300 in both branches, phones 350 by 450.
		if (Constants.IS_TABLET) {
			if (Constants.DEVICE_FIVE_INCH) {
				mWindow.setWidth(280);
				mWindow.setHeight(300);
			} else {
				mWindow.setWidth(280);
				mWindow.setHeight(300);
			}
		} else {
			mWindow.setWidth(350);
			mWindow.setHeight(450);
		}
		
		// Focus, a background drawable and outside touch together let a tap outside the window
		// dismiss it.
		mWindow.setFocusable(true);
		mWindow.setBackgroundDrawable(new BitmapDrawable());
		mWindow.setOutsideTouchable(true);
		
		resolvexmlIDs();
	}
	
	public void setValues(){
		// The database reads run on the new thread; the list updates are posted to the thread the
		// handler was created on, the one that built this popup.
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				arrlstProductCategory = Constants.DB_CONNECTOR.getProductCategory();
				ProductCategory list = new ProductCategory();
				final ArrayList<ProductCategory> category = new ArrayList<ProductCategory>(); 
				
				// "All Categories" entry always comes first
				ProductCategory obj_zero = new ProductCategory();
				obj_zero.setCategoryId("0");
				obj_zero.setCategoryName("All Categories");
				category.add(obj_zero);
				
				// Only list categories that contain products
				for (int i = 0; i < arrlstProductCategory.size(); i++) 
				{
					list = arrlstProductCategory.get(i);
					
					// One query per category, so ten categories mean eleven database reads each
					// time the popup is shown.
					ArrayList<Product> arrlstProduct = Constants.DB_CONNECTOR.getProductsByCategory(list.getCategoryId());
					
					int count = arrlstProduct.size();
					if (count > 0) {
						category.add(list);
					} 
				}
			
				handler.post(new Runnable() {
					
					@Override
					public void run() {
						// If no category has products, the list keeps its earlier adapter.
						if (category.size() > 1) {
							adapter = new AdapterCategoriePopup(mContext, category);
							list_grade.setAdapter(adapter);
						}
						
						// Set again on every load; the cast throws ClassCastException if the
						// context is not an item click listener.
						list_grade.setOnItemClickListener((AdapterView.OnItemClickListener) mContext);
					}
				});
				
			}
		}).start();
		 
	}
	
	private void resolvexmlIDs() {
		list_grade = (ListView) layout.findViewById(R.id.list_grade);
		
	}
	
	/**
	 * Show Popup Window
	 */
	public void showPopup(Point p, View view, int x) {
		setValues();
		// The window shows at once while the list fills later. y is the point's y plus the view
		// height, so p.y 100 and a 48 px view give 148.
		mWindow.showAtLocation(layout, Gravity.NO_GRAVITY, x, p.y + view.getHeight());
	}

	public void dismissPopup() {
		mWindow.dismiss();
	}
}
