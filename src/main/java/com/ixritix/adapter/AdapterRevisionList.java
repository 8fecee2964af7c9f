/*
 * Lists saved revision lists by name, each with a count of its questions and a delete control. The
 * count comes from two database queries on every bind: the list name is mapped to its ID, then the
 * question IDs for that ID are fetched and counted. Both the delete control and the name view
 * carry the row position as tag. Delete clicks go to the Context, which must implement
 * View.OnClickListener.
 */
package com.ixritix.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixritix.UI.mobile.R;
import com.ixritix.collection.TblRevisionList;
import com.ixritix.comman.Constants;
import com.ixritix.database.DatabaseConnector;

import java.util.ArrayList;

public class AdapterRevisionList extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private ArrayList<TblRevisionList> arrlstRevision;
	DatabaseConnector db;

	public AdapterRevisionList(Context context, ArrayList<TblRevisionList> arrLitem) {

		this.arrlstRevision = arrLitem;
		this.context = context;
		inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		db = new DatabaseConnector(context);

	}
	
	@Override
	public int getCount() {
		return arrlstRevision.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		// Every row reports the same ID, 0.
		return 0;
	}

	@SuppressLint("UseValueOf")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		View view = convertView;

		// Views are inflated and styled only for a new row; recycled rows reuse the holder kept in
		// the tag.
		if (convertView == null) {
			holder = new ViewHolder();

			view = inflater.inflate(R.layout.adapter_revisionlist_spinner, null);
			holder.tvCount = (TextView)view.findViewById(R.id.tvCount);
			holder.tvCount.setTypeface(Constants.ROBOTO_REGULAR);
			
			holder.tvNameRevision = (TextView)view.findViewById(R.id.tvNameRevision);
			holder.tvNameRevision.setTypeface(Constants.ROBOTO_MEDIUM);
		    
			holder.btnDelete = (TextView) view
					.findViewById(R.id.btnDeleteRow);
			holder.btnDelete.setTypeface(Constants.ROBOTO_MEDIUM);
			
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		String strRevisionName = arrlstRevision.get(position).getStrRevisionListName();
		
		// Questions Count that contains in Current Revision List
		String revisionListID = db.getRevisionId(strRevisionName);
		// These queries also run when scrolling rebinds a recycled row, not only on first display.
		String[] question_ids = db.getQuestionsIdByRevisionListID(revisionListID);
		int count = question_ids.length;
		
		holder.tvNameRevision.setText(arrlstRevision.get(position).getStrRevisionListName());
		holder.tvCount.setText("Question Count:"+ count);
		// Positions are reassigned on every bind because a recycled row may now show a different
		// item; the click handler reads them back from these tags.
		holder.btnDelete.setTag(Integer.valueOf(position));
		holder.tvNameRevision.setTag(Integer.valueOf(position));
		// The cast throws ClassCastException unless the Context implements View.OnClickListener.
		holder.btnDelete.setOnClickListener((View.OnClickListener) context);

		return view;
	}

	private class ViewHolder {
		private TextView  btnDelete;
		private TextView tvCount;
		private TextView tvNameRevision;
	}
}
