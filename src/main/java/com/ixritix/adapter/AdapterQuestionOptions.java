/*
 * Supplies rows for a list of answer options: each row shows the option's sequence label, a check
 * box bound to the option's selected flag, the option's HTML text in a WebView, and an optional
 * image read from the downloaded package folder. The Context given to the constructor must
 * implement CompoundButton.OnCheckedChangeListener, because every check box reports its changes
 * straight to it. Each check box also carries its option object as tag, so that listener can tell
 * which option changed. Review mode, flagged in Constants, disables the check boxes.
 * refreshWebview tears down the WebView held in the shared field, which refers only to the one
 * made by the latest getView call.
 */
package com.ixritix.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixritix.UI.mobile.R;
import com.ixritix.collection.QuestionOptioncoll;
import com.ixritix.comman.Constants;

import java.util.ArrayList;

@SuppressLint("WrongViewCast")
public class AdapterQuestionOptions  extends BaseAdapter {
	private LayoutInflater inflater=null;
	 Context ctx;
	 View vi;
	 /**
	  * Sized to the option count at construction; fillColors replaces the whole array.
	  */
	 String colors[] ;
	 /**
	  * Overwritten on every getView call, so after the first call it refers to the WebView of the
	  * row built most recently.
	  */
	 WebView webview;
	 ArrayList<QuestionOptioncoll>options_list;
	public AdapterQuestionOptions(Context c,  ArrayList<QuestionOptioncoll>options_list) {
		this.ctx=c;
		this.options_list=options_list;
	    colors = new String[this.options_list.size()];
		inflater = (LayoutInflater)this.ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	@Override
	public int getCount() {
		return options_list.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	
	
	/**
	 * Swaps in the new array and calls notifyDataSetChanged so the list asks for its rows again.
	 */
	public void fillColors(String[]color) {
    	 this.colors = color;

    	 notifyDataSetChanged();     
    }

	@SuppressLint("WrongViewCast")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		 vi=convertView;
         ViewHolder holder= new ViewHolder();
         // A new row is inflated on every call and convertView is not reused, so each row gets its
         // own holder and its own WebView.
         vi = inflater.inflate(R.layout.adapter_test_options, null);
         holder.options_txt_index=(TextView)vi.findViewById(R.id.adapter_option_txt_index);                
         holder.option_chck_box=(CheckBox)vi.findViewById(R.id.adapter_option_chkbox);
         holder.option_txt_name=(FrameLayout)vi.findViewById(R.id.adapter_option_txt_name);
         holder.option_img=(ImageView)vi.findViewById(R.id.adapter_option_img);
         holder.options_txt_index.setText(options_list.get(position).getOption_sequence());
         holder.options_txt_index.setTypeface(Constants.TYPE_FACE);
         webview= new WebView(ctx.getApplicationContext());
         holder.option_chck_box.setChecked(options_list.get(position).getIsselected());
         // The cast throws ClassCastException unless the Context implements
         // OnCheckedChangeListener. The checked state is restored before the listener is attached,
         // so restoring it does not fire the callback.
         holder.option_chck_box.setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener) ctx);
         holder.option_chck_box.setTag(options_list.get(position));
    
         
         // An empty option text hides the text frame. Otherwise the trimmed text is loaded as HTML
         // into the new WebView, which is then added to the frame.
         if(options_list.get(position).getOption_text().equalsIgnoreCase("")){
        	 holder.option_txt_name.setVisibility(View.GONE); 
         }
         else
     	{
        	 holder.option_txt_name.setVisibility(View.VISIBLE);
        	 webview.clearCache(true);
    		 webview.loadData(options_list.get(position).getOption_text().trim(), "text/html","utf-8");
    		 holder.option_txt_name.addView(webview);
     	}
         
         // The image is set only when the URL is non-empty; otherwise the image view keeps its
         // layout defaults.
         if(!options_list.get(position).getOption_image_url().equalsIgnoreCase("")) {
        	 setimages(holder.option_img,options_list.get(position).getOption_image_url());
	     }
         
         if(Constants.REVIEW_TEST) {
        	 holder.option_chck_box.setEnabled(false);
         }
         return vi;
		
	}
	
	// Loads the option image from the downloaded package folder, using the last segment of the URL as file name
	private void setimages(ImageView image,String image_name) {
    	  
		// For example, a URL ending in /img/q1.png gives q1.png, which is read from
		// PACKAGE_PATH/SELECTED_PACKAGE_ID/q1.png. BitmapFactory.decodeFile returns null for a
		// missing or undecodable file, which leaves the image view empty.
		String split_str[] = image_name.split("/");
		String image__del=split_str[split_str.length-1];
		image.setVisibility(View.VISIBLE);
		image.setImageBitmap(BitmapFactory.decodeFile(Constants.PACKAGE_PATH+"/"+Constants.SELECTED_PACKAGE_ID+"/"+image__del));
		image.setScaleType(ImageView.ScaleType.FIT_XY);
	}
	
	
	public static class ViewHolder{
	       public TextView options_txt_index;
	       public CheckBox option_chck_box;
	       public ImageView option_img;
	       FrameLayout option_txt_name;
	    }
	
	/**
	 * Releases only the WebView in the field and then nulls it, so a second call without an
	 * intervening getView throws NullPointerException.
	 */
	public void refreshWebview() {
		webview.clearView();
		webview.removeAllViews();
		webview.clearHistory();
		webview.destroy();
		webview=null;
	}

}
