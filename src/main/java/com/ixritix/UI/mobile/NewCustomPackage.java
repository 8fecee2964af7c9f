/*
 * Lays out every stored package as tappable tiles in a TableLayout, up to seven per TableRow.
 * fillCustomPackageinTable gives each row a gradient background and inflates a custom_rowpackage
 * tile for each package. Each tile shows the package code, company name, price and one of seven
 * cycling images, and its inner LinearLayout is tagged with the Package. Tapping that layout opens
 * a CustomPackageDetailDiaolog for the tagged package. The back button and the back area both
 * finish the activity.
 */
package com.ixritix.UI.mobile;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.ixritix.adapter.AdapterCustomPackage;
import com.ixritix.collection.Package;
import com.ixritix.comman.Constants;
import com.ixritix.comman.ParentActivity;

import java.util.ArrayList;

public class NewCustomPackage extends ParentActivity implements OnClickListener 
{
	private ImageButton imgbtnBack;
	RelativeLayout relback;
	private AdapterCustomPackage adapterCustomPackage;
	private CustomPackageDetailDiaolog objPackageDetailDialog;
	private ParentActivity activity;
	Context context;
	private LayoutInflater inflater;
	private TableLayout table_custom;
	RelativeLayout rl_custom_img ;
	private ScrollView scr_pckg_custom;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN);
		getWindow().setFlags(LayoutParams.FLAG_KEEP_SCREEN_ON, LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.newcustompackage);
		
		resolvexmlIDs();
		setValue();
		setListener();
	}

	private void resolvexmlIDs() 
	{
		context=this;
		activity = this;
		imgbtnBack = (ImageButton) findViewById(R.id.btnback);
		table_custom = (TableLayout)findViewById( R.id.table_custom_package );
		scr_pckg_custom = (ScrollView)findViewById( R.id.scr_pckg_custom );
		
		relback = (RelativeLayout)findViewById(R.id.relback);
	}

	private void setListener() 
	{
		imgbtnBack.setOnClickListener(this);
		relback.setOnClickListener(this);
	}

	
	private void setValue() {
		
		// The inflater must exist before fillCustomPackageinTable inflates tiles.
		inflater=(LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		fillCustomPackageinTable();
		
	}
	private void fillCustomPackageinTable(){
		
		ArrayList<Package> arrlstCustomPackage = Constants.DB_CONNECTOR.getPackages();
		
		// Clears earlier rows so that a repeated fill does not stack a second table.
		table_custom.removeAllViews();
		int rowCont=arrlstCustomPackage.size();
		// The row count is count + 1: five rows for up to 24 packages, otherwise rowCont / 7 + 1.
		// For example, 30 packages give 30 / 7 = 4, so five rows hold indices 0–6, 7–13, 14–20,
		// 21–27 and 28–29. Rows past the last package are still added, empty but with their
		// background.
		int count=4;
		
		if(rowCont>24){
			count=rowCont/7;
		}
		// each table row holds up to seven packages
		for(int iRow=0;iRow<(count+1) ;iRow++){

		TableRow tableRow = new TableRow(this);
		
		int[] androidColors =new int[]{Constants.LIGHT_GRAY_MYPACKAGE,Constants. LIGHT_GRAY_MYPACKAGE_DARK};
		int[] imgArray={R.drawable.custome_test1,R.drawable.custome_test4,R.drawable.custome_test3,R.drawable.custome_test2,R.drawable.custome_test7,R.drawable.custome_test5,R.drawable.custome_test6};
		GradientDrawable gd1 = (GradientDrawable) tableRow.getBackground();
		// Each row gets its own top-to-bottom gradient between the two constant colors, with a
		// size hint of 300 by 225 pixels.
		GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, androidColors);
		gd.setSize( 300,225);
		tableRow.setBackgroundDrawable( gd );
		
		// DEVICE_FIVE_INCH switches between two padding sets, here and for the tiles below.
		if(Constants.DEVICE_FIVE_INCH){
			tableRow.setPadding(0, 10, 0, 8);
		}else {
			  tableRow.setPadding(0, 28, 0, 0);
		  }
		
		
		
		int i=0;
		i=7*iRow;
		// Covers index 7·iRow and up to six more, stopping at rowCont, so the last filled row may
		// be short.
		for( int jCol=i; jCol<i+7&&jCol<rowCont;jCol++ ){

			try {
			
				// Anything thrown before addView leaves this package out of its row; the catch
				// lets the remaining packages still be laid out.
				Package objPackage = arrlstCustomPackage.get(jCol);
			
			RelativeLayout rowItem = (RelativeLayout)inflater.inflate(R.layout.custom_rowpackage,null);
			rowItem.setOnClickListener(this);
			LinearLayout  lin_cus_pac = (LinearLayout)rowItem.findViewById(R.id.lin_cus_pac);
			lin_cus_pac.setOnClickListener(this);
			lin_cus_pac.setTag(objPackage);
			TextView tv_packagecode_my = (TextView)rowItem.findViewById(R.id.tv_customcode);
			TextView tv_subscribername_my = (TextView)rowItem.findViewById(R.id.tv_subscribername_custom);
			TextView tv_price_my = (TextView)rowItem.findViewById(R.id.tv_price_custom);
			ImageView imageview = (ImageView)rowItem.findViewById(R.id.iv_customimg);
			imageview.setOnClickListener(this);
			rl_custom_img = (RelativeLayout)rowItem.findViewById(R.id.rl_custom_img);
			rl_custom_img.setOnClickListener(this);
			// Cycles through the seven images by position, so index 9 uses imgArray[2].
			int h=jCol%7;
			Log.e("the image value count is", "image value  "+h+"   packagecount  "+jCol);
			Log.v("package count",""+jCol);
			
			imageview.setBackgroundResource(imgArray[h]);
			
			tv_packagecode_my.setText(objPackage.getPackageCode());
			tv_subscribername_my.setText(objPackage.getExamPatternId()); 
			tv_subscribername_my.setText(objPackage.getCompanyName());
			 // A price of "0" shows "Free". Any other price is parsed as a double and rounded by
			 // %.0f, so "149.6" becomes "150 Credits". An unparsable price leaves the layout's own
			 // text.
			 if(objPackage.getPrice().equalsIgnoreCase("0")){
					tv_price_my.setText("Free");
				}else{
				 try {
						
						double value=Double.parseDouble(objPackage.getPrice());
						Log.e("the deciaml value is   ","decimal  "+String.format("%.0f", value));
						tv_price_my.setText(String.format("%.0f", value) +" "+ "Credits");
					} catch (Exception e) {
						e.printStackTrace();
					}
			 
			 
		}
			
			
			tableRow.addView(rowItem);
			   // The first tile of each row gets a wider left inset, 42 instead of 24 (15 on
			   // five-inch devices either way).
			   if(jCol==i){
				  
				   if(Constants.DEVICE_FIVE_INCH){
					   rowItem.setPadding(15, 0, 0, 0);			   
				   }else {
					   rowItem.setPadding(42, 0, 0, 0);  
				   }
					
				}
				else if(jCol==i+7){
					if(Constants.DEVICE_FIVE_INCH){
					rowItem.setPadding(12, 0, 0, 0);
					}else {
						   rowItem.setPadding(24, 0, 20, 0);  
					}
				}
				else
				{
					 if(Constants.DEVICE_FIVE_INCH){
				   rowItem.setPadding(15, 0, 0, 0);
					 }else {
						 rowItem.setPadding(24, 0, 0, 0); 
						   
					   }
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			}

		
		table_custom.addView(tableRow);
		
		}

		
	}

	@Override
	public void onClick(View v)
	{
		int id = v.getId();
		
		switch (id) 
		{
		case R.id.relback:
			
			finish();
			break;
			
		case R.id.btnback:
			finish();
			break;
			
		case R.id.lin_cus_pac:

			// Only lin_cus_pac carries a Package tag, so only this case reads one.
			Package objPackage = (Package) v.getTag();
			objPackageDetailDialog = new CustomPackageDetailDiaolog(NewCustomPackage.this, objPackage, activity);
        	objPackageDetailDialog.show();
			
			break;
		default:
			break;
		
		}
		
	}
}
