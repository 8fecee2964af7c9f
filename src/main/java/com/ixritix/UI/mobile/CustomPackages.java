/*
 * Lists every package from DB_CONNECTOR in a ListView through AdapterCustomPackage. Tapping a
 * download or package button opens a PackageDetailDialog for the package that button carries.
 * onCreate resolves views, fills the list, registers the back listener and then colors the header
 * bars. setValue needs the ListView from resolvexmlIDs, so that order matters.
 */
package com.ixritix.UI.mobile;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageButton;
import android.widget.ListView;

import com.ixritix.adapter.AdapterCustomPackage;
import com.ixritix.collection.Package;
import com.ixritix.comman.Constants;
import com.ixritix.comman.ParentActivity;

import java.util.ArrayList;

public class CustomPackages extends ParentActivity implements OnClickListener 
{
	private ImageButton imgbtnBack;
	private ListView listviewCustomPackages;
	private AdapterCustomPackage adapterCustomPackage;
	private PackageDetailDialog objPackageDetailDialog;
	private ParentActivity activity;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN);
		getWindow().setFlags(LayoutParams.FLAG_KEEP_SCREEN_ON, LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.custompackages);
		
		resolvexmlIDs();
		setValue();
		setListener();
		setVendourTheme();
	}

	private void resolvexmlIDs() 
	{
		// Kept as the ParentActivity that PackageDetailDialog receives alongside the Context.
		activity = this;
		imgbtnBack = (ImageButton) findViewById(R.id.btnback);
		listviewCustomPackages = (ListView) findViewById(R.id.listviewcustompackages);
	}

	private void setValue() 
	{
		ArrayList<Package> arrlstCustomPackage = Constants.DB_CONNECTOR.getPackages();
		adapterCustomPackage = new AdapterCustomPackage(CustomPackages.this, arrlstCustomPackage);
		listviewCustomPackages.setAdapter(adapterCustomPackage);
	}

	private void setListener() 
	{
		imgbtnBack.setOnClickListener(this);
	}
	
	private void setVendourTheme()
	{
        // The colors come from Constants, so the header and sub-header follow whatever values are
        // set there.
        findViewById(R.id.header).setBackgroundColor(Constants.HEADER_COLOR);
        findViewById(R.id.sub_header).setBackgroundColor(Constants.SUB_HEADER_COLOR);
	}

	@Override
	public void onClick(View v)
	{
		int id = v.getId();
		
		switch (id) 
		{
		case R.id.btndownload :
		case R.id.btncp:
			
			// Both cases expect the clicked view's tag to hold a Package; a tag of any other type
			// makes this cast throw ClassCastException.
			Package objPackage = (Package) v.getTag();
			
			objPackageDetailDialog = new PackageDetailDialog(CustomPackages.this, objPackage, activity);
        	objPackageDetailDialog.show();
			
			break;
			
		case R.id.btnback:
			finish();
			break;

		default:
			break;
		}
	}
}
