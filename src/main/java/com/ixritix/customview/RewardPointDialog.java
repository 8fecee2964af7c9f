/*
 * Translucent, title-less dialog listing the current student's reward-point records, loaded from
 * Constants.DB_CONNECTOR when it is built. The header is tinted with Constants.HEADER_COLOR, and
 * the cross button closes the dialog.
 */
package com.ixritix.customview;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ListView;

import com.ixritix.UI.mobile.R;
import com.ixritix.adapter.AdapterRewardPoints;
import com.ixritix.collection.TestResult;
import com.ixritix.comman.Constants;

import java.util.ArrayList;

public class RewardPointDialog extends Dialog implements android.view.View.OnClickListener{


	
	private ListView rewardPointListView;
	private ImageButton imgbtnCross;
	private AdapterRewardPoints adapter;
	private Context context;
	
	public RewardPointDialog(Context context) {
		super(context,R.style.Theme_Dialog_Translucent);
		this.context=context;
		// Must come before setContentView, because window features cannot be requested once
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialogrewardpoints);
		try
		{
		rewardPointListView=(ListView)findViewById(R.id.listrewardpoint);
		imgbtnCross=(ImageButton)findViewById(R.id.btncross);
		imgbtnCross.setOnClickListener(this);
		// Records are fetched once, in the constructor, for Constants.STUDENTID as it stands at
		// that moment.
		ArrayList<TestResult> arrlstTestResult=Constants.DB_CONNECTOR.getRewardPoint(Constants.STUDENTID);
		adapter=new AdapterRewardPoints(context, arrlstTestResult);
		rewardPointListView.setAdapter(adapter);
			
		findViewById(R.id.headerlayout).setBackgroundColor(Constants.HEADER_COLOR);
		}
		catch(Exception e)
		{
			// Any failure while finding views or loading records is printed and swallowed, leaving
			// the dialog with whatever was set up before it.
			e.printStackTrace();
		}
		
		
	}


	public void onClick(View v) {
		switch(v.getId()){
		case R.id.btncross:
			dismiss();
			break;
		}
	}

}
