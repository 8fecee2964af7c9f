/*
 * Supplies one list row per NotificationRequest, showing its message, student name and created
 * date. The constructor keeps the caller's list object itself, so count, items and rows always
 * reflect that list's current contents. Rows are recycled by keeping a ViewHolder in each view's
 * tag.
 */
package com.ixritix.parent.UI;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixritix.UI.mobile.R;
import com.ixritix.collection.NotificationRequest;
import com.ixritix.comman.Constants;

import java.util.ArrayList;

public class AdapterParentNotification extends BaseAdapter{

	
	 private Context context;
	  public  ArrayList<NotificationRequest> arrlstNotification;
		
	  private LayoutInflater inflater = null;
	  
		
		 
		public AdapterParentNotification(Context ctx,ArrayList<NotificationRequest> arrlstRequest) {

			context =ctx;
			arrlstNotification=arrlstRequest;
			// The inflater is fetched once here, so getView only inflates rows and never looks the
			// service up again.
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			
		}
		
		@Override
		public int getCount() {
			return arrlstNotification.size();
		}

		@Override
		public Object getItem(int position) {
			return arrlstNotification.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The id is just the position, so it does not stay with an item if the list is
			// reordered.
			return position;
		}

		
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View vi = convertView;
			ViewHolder holder;
			// Inflation and typeface setup happen only for new rows. Recycled rows reuse the
			// holder from the tag, which is why the texts below are set on every call.
			if (convertView == null) {

				holder = new ViewHolder();
				vi = inflater.inflate(R.layout.adapter_parent_notification,null);
				holder.tvMassge = (TextView) vi.findViewById(R.id.msg);
				holder.tvChildNmae = (TextView) vi.findViewById(R.id.child_name);
				holder.tvDate =(TextView) vi.findViewById(R.id.date);
				
				holder.tvMassge.setTypeface(Constants.ROBOTO_MEDIUM);
				holder.tvDate.setTypeface(Constants.ROBOTO_MEDIUM);
				holder.tvChildNmae.setTypeface(Constants.ROBOTO_LIGHT);
				
				
				
				vi.setTag(holder);

			} else {
				holder = (ViewHolder) vi.getTag();
			}
			NotificationRequest obj=((NotificationRequest) arrlstNotification.get(position));
			holder.tvMassge.setText(obj.getMessage_text());
			holder.tvChildNmae.setText(obj.getStudentName());
			holder.tvDate.setText(obj.getCreatedDate());
			// The row's NotificationRequest is attached to the child-name view, so code holding
			// that view can get the item back without the position.
			holder.tvChildNmae.setTag(obj);
			return vi;
		}
		
		
		public class ViewHolder {
			
			public TextView tvMassge;
			public TextView tvChildNmae;
			public TextView tvDate;
			
		}

}
