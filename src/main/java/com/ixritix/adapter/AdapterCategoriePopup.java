/*
 * Fills a category popup with one text row per ProductCategory and tags each TextView with its
 * category object, so a click handler can read the choice from the view.
 */
package com.ixritix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixritix.UI.mobile.R;
import com.ixritix.collection.ProductCategory;

import java.util.ArrayList;

public class AdapterCategoriePopup extends BaseAdapter{
	
	private Context context;
	private LayoutInflater inflater;
	ArrayList<ProductCategory> categoryNames;
	
	public AdapterCategoriePopup(Context mContext,
			ArrayList<ProductCategory> category) {
		context = mContext;
		this.categoryNames = category;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return categoryNames.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		// Every item reports id 0, so row ids cannot tell categories apart.
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// A new row is inflated on every call and the recycled view is ignored, so nothing carries
		// over between positions.
		View row = inflater.inflate(R.layout.adapter_categorie, null);
		TextView tv = (TextView) row.findViewById(R.id.txt_categorie);
		tv.setText(categoryNames.get(position).getCategoryName());
		tv.setTag(categoryNames.get(position));
		return row;
	}
}
