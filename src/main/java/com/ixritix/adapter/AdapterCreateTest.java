/*
 * Shows the topics for building a test. Each topic has a check image and two pickers, difficulty
 * and question count, which are enabled only while the topic is selected. The adapter is its own
 * click listener: tapping a picker opens one of two ListViewPopupWindow instances, built once in
 * the constructor, and records the row index in that popup. The host then passes the chosen label
 * to setValue and the chosen id to setID, and both write into the topic at that stored index.
 * getSelectedTest gathers the selected topics. The difficulty list is read from
 * Constants.DB_CONNECTOR, which must be ready before construction.
 */
package com.ixritix.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixritix.UI.mobile.R;
import com.ixritix.collection.Complexity;
import com.ixritix.collection.GraphTopicWiseColl;
import com.ixritix.comman.Constants;
import com.ixritix.customview.ListViewPopupWindow;

import java.util.ArrayList;

public class AdapterCreateTest extends BaseAdapter implements View.OnClickListener
{
	/**
	 * Row index of the last difficulty picker tapped, or -1 before any tap. It decides whether the
	 * popup keeps or resets its highlighted item.
	 */
	private int previousStatefordifficulty=-1;
	private int previousStatefornoofques=-1;
	boolean ispreviousStatefordifficulty=false;
	boolean ispreviousStatefornoofques=false;
	private Context context;
	private LayoutInflater inflater;
	private ListViewPopupWindow difficultyLevelPopupWindow,questionCountPopupWindow;
	private ArrayList<GraphTopicWiseColl> arrlstTopic;
	int[] location;
	private Point p;
	
	
	public AdapterCreateTest(Context ctx,ArrayList<GraphTopicWiseColl> arrlstTopic)
	{
		
		this.context=ctx;
		inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.arrlstTopic=arrlstTopic;
		
		// Both popups must exist before any click, because onClick and dismissPopup call them
		// directly.
		fillDifficultyLevel();
		fillQuestionCount();
	}

	@Override
	public int getCount() {
		
		return arrlstTopic.size();
	}

	@Override
	public Object getItem(int position) {
		
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row=convertView;
		ViewHolder holder;
		
		if(row==null)
		{
			holder=new ViewHolder();
			row=inflater.inflate(R.layout.adaptercreatetest, null);
			holder.tvTopicName=(TextView) row.findViewById(R.id.tvtopicname);
			holder.tvTopicName.setTypeface(Constants.ROBOTO_REGULAR);
			
			holder.btnDifficultiLevel=(TextView) row.findViewById(R.id.btndifficultylevel);
			holder.btnDifficultiLevel.setTypeface(Constants.ROBOTO_REGULAR);
			
			holder.btnNoOfQuestion=(TextView) row.findViewById(R.id.btnnumberofquestion);
			holder.btnNoOfQuestion.setTypeface(Constants.ROBOTO_REGULAR);
			
			holder.ivcheckbox=(ImageView) row.findViewById(R.id.imgcheck);
			
			row.setTag(holder);
		}
		else
		{
			holder=(ViewHolder) row.getTag();
		}
		
		holder.tvTopicName.setText(arrlstTopic.get(position).getTopic_name());
		
		holder.btnDifficultiLevel.setText(arrlstTopic.get(position).getDifficultyLevel());
		// Each tag holds the row index, which onClick reads back with an Integer cast.
		holder.btnDifficultiLevel.setTag(position);
		holder.btnDifficultiLevel.setOnClickListener(this);
		
		holder.btnNoOfQuestion.setText(arrlstTopic.get(position).getNumberOfQuestion());
		holder.btnNoOfQuestion.setTag(position);
		holder.btnNoOfQuestion.setOnClickListener(this);
		
		// The selected flag sets both the check image and whether the pickers accept taps.
		if (arrlstTopic.get(position).isSelected()) {
			holder.ivcheckbox.setBackgroundResource(R.drawable.report_check_p);
			holder.btnDifficultiLevel.setEnabled(true);
			holder.btnNoOfQuestion.setEnabled(true);
			
		} else {
			holder.ivcheckbox.setBackgroundResource(R.drawable.report_check);
			holder.btnDifficultiLevel.setEnabled(false);
			holder.btnNoOfQuestion.setEnabled(false);
			
		}
		
		holder.ivcheckbox.setTag(position);
		holder.ivcheckbox.setOnClickListener(this);
		
		
		if (position % 2 == 0) {
			row.setBackgroundColor(Color.WHITE);
		} else {
			row.setBackgroundColor(Color.WHITE);
		}
		
		
		return row;
	}
	
	private class ViewHolder
	{
		private TextView tvTopicName,btnDifficultiLevel,btnNoOfQuestion;
		private ImageView ivcheckbox;
	}
	
	@Override
	public void onClick(final View v) {
		int id=v.getId();
		switch (id) {
		case R.id.btndifficultylevel:
			location = new int[2];
			v.getLocationOnScreen(location);
			p = new Point();
			p.x = location[0];
			p.y = location[1];

		
			difficultyLevelPopupWindow.showPopup(p, v, p.x - v.getWidth() - 700);
			int pos=(Integer) v.getTag();
			// A second tap on the same row's picker keeps the popup's highlight, and a tap on a
			// different row resets it to "0". For taps on rows 2, 2, then 5, the first and third
			// taps reset it.
			if (previousStatefordifficulty!=pos) {
				ispreviousStatefordifficulty=false;
			}
			else{
				ispreviousStatefordifficulty=true;
			}
			previousStatefordifficulty=pos;
			// The popup keeps the row so that setValue and setID know which topic to update.
			difficultyLevelPopupWindow.setPosition(pos);
			if (!ispreviousStatefordifficulty) {
				difficultyLevelPopupWindow.selectedItem("0");
			}
			
			break;
		case R.id.btnnumberofquestion:
			location = new int[2];
			v.getLocationOnScreen(location);
			p = new Point();
			p.x = location[0];
			p.y = location[1];
		
			questionCountPopupWindow.showPopup(p, v, p.x - v.getWidth() - 700);
			int posi=(Integer) v.getTag();
			if (previousStatefornoofques!=posi) {
				ispreviousStatefornoofques=false;
			}
			else{
				ispreviousStatefornoofques=true;
			}
			previousStatefornoofques=posi;
			questionCountPopupWindow.setPosition(posi);
			if (!ispreviousStatefornoofques) {
				questionCountPopupWindow.selectedItem("0");
				
			}
			
			break;
		case R.id.imgcheck:
			 // The check image's parent is taken as the row layout, and the two pickers are looked
			 // up inside it.
			 View view=(View) v.getParent();
			
			int position=(Integer) v.getTag();
			TextView btnDifficulity=(TextView) view.findViewById(R.id.btndifficultylevel);
			TextView btnNoOfQuestion=(TextView) view.findViewById(R.id.btnnumberofquestion);
			
			btnDifficulity.setEnabled(true);
			btnNoOfQuestion.setEnabled(true);
			
			// This image and the enabled states last only briefly, because notifyDataSetChanged
			// below rebinds the row from the toggled flag.
			v.setBackgroundResource(R.drawable.imgcheckbox_on);
			
			GraphTopicWiseColl objGraphTopicWiseColl=arrlstTopic.get(position);
			boolean isSelected=objGraphTopicWiseColl.isSelected();
			if (isSelected) {
				objGraphTopicWiseColl.setSelected(false);
			}else {
				objGraphTopicWiseColl.setSelected(true);
			}
			
			notifyDataSetChanged();
			
			break;

		default:
			break;
		}
	}
	
	private void fillDifficultyLevel() {
		ArrayList<String> values = new ArrayList<String>();
		ArrayList<String> Ids = new ArrayList<String>();
		ArrayList<Complexity> arrlstComplexity=Constants.DB_CONNECTOR.getComplexityLebel();
		// Each Complexity adds its id to Ids, but only levels 1 to 5 add a label, so any other
		// level leaves Ids longer than values.
		for (Complexity obj : arrlstComplexity) {
			Ids.add(obj.getComplexityId());
			int key=obj.getComplexityLevel();
		
			switch(key)
			{
			case 1:
				values.add("Easy");
				break;
			case 2:
				values.add("Medium");
				break;
				
			case 3:
				values.add("Intermediate");
				break;
				
			case 4:
				values.add("Expert");
				break;
				
			case 5:
				values.add("Master");
				break;
			}
		}  
		difficultyLevelPopupWindow = new ListViewPopupWindow(context,R.layout.grade_popup_layout,values,Ids,"Difficulty");
		
	}
	
	private void fillQuestionCount() {
		ArrayList<String> values = new ArrayList<String>();
		ArrayList<String> Ids = new ArrayList<String>();
		
		// Labels and ids pair up by index: "10" has id "1", and so on up to "50" with id "5".
		values.add("10");
		values.add("20");
		values.add("30");
		values.add("40");
		values.add("50");
		
		Ids.add("1");
		Ids.add("2");
		Ids.add("3");
		Ids.add("4");
		Ids.add("5");
		
		questionCountPopupWindow=new ListViewPopupWindow(context, R.layout.grade_popup_layout, values, Ids, "Question");
		}
	
	public void dismissPopup()
	{
		difficultyLevelPopupWindow.dismissPopup();
		questionCountPopupWindow.dismissPopup();
	}
	
	public void setValue(String difficultyLevel,String popuptype)
	{
		// The same label argument is stored as either the difficulty or the question count,
		// depending on popuptype. Any other popuptype changes nothing but still redraws.
		if(popuptype.equals("Difficulty"))
		{
			int pos=difficultyLevelPopupWindow.getPosition();
			GraphTopicWiseColl objGraphTopicWiseColl=arrlstTopic.get(pos);
			objGraphTopicWiseColl.setDifficultyLevel(difficultyLevel);
			
		} else if(popuptype.equals("Question"))
		{
			int pos=questionCountPopupWindow.getPosition();
			GraphTopicWiseColl objGraphTopicWiseColl=arrlstTopic.get(pos);
			objGraphTopicWiseColl.setNumberOfQuestion(difficultyLevel);
		}
		notifyDataSetChanged();
		
	}
	
	public ArrayList<GraphTopicWiseColl> getSelectedTest()
	{
		// Holds the same GraphTopicWiseColl objects, not copies, in list order.
		ArrayList<GraphTopicWiseColl> arrlstTopicWiseTest=new ArrayList<GraphTopicWiseColl>();
		for(GraphTopicWiseColl graphTopicWiseColl : arrlstTopic)
		{
			if(graphTopicWiseColl.isSelected())
			{
				arrlstTopicWiseTest.add(graphTopicWiseColl);
			}	
		}
		return arrlstTopicWiseTest;
	}
	// Id is expected as "<id><<>><selected item>"
	public void setID(String Id,String popuptype)
	{
		// An Id without the separator gives a one-element array, so tags[1] throws
		// ArrayIndexOutOfBoundsException. Only the difficulty branch stores an id on the topic;
		// the question branch only moves the popup's highlight.
		String []tags= Id.split("<<>>");
		if(popuptype.equals("Difficulty"))
		{
			int pos=difficultyLevelPopupWindow.getPosition();
			GraphTopicWiseColl objGraphTopicWiseColl=arrlstTopic.get(pos);
			objGraphTopicWiseColl.setDifficultyId(tags[0]);
			difficultyLevelPopupWindow.selectedItem(tags[1]);
			
		} else if(popuptype.equals("Question"))
		{
			questionCountPopupWindow.selectedItem(tags[1]);
		}	
	}

}
