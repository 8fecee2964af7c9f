/*
 * Shows a grid of packages for one exam pattern and grade, filtered by provider, price, subject,
 * year and relevance picked from popup lists. Each filter choice is kept as the text and tag of
 * its header TextView. getPackageList reads those tags on a worker thread and calls the web
 * service when this filter combination has no sync record or its last sync is more than 15 minutes
 * old. It parses the response into the local database, then posts back to the main thread to query
 * up to pageNo*perPageRecord rows and rebuild the adapter. Pull-to-refresh in either direction
 * runs GetDataTask, which moves pageNo forward, fetches the next page and reloads. The methods
 * share pageNo, the filter tags and globals in Constants, and the views must be resolved before
 * anything else touches them.
 */
package com.ixritix.UI.mobile;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.ixritix.adapter.GridPackageAdapter;
import com.ixritix.collection.Subject;
import com.ixritix.collection.Year;
import com.ixritix.comman.Constants;
import com.ixritix.comman.ParentActivity;
import com.ixritix.customview.CustomizeDialog;
import com.ixritix.customview.ListViewPopupWindow;
import com.ixritix.customview.PopupRelevance;
import com.ixritix.parser.Parser;
import com.ixritix.webservices.WebService;
import com.nhaarman.listviewanimations.appearance.simple.SwingBottomInAnimationAdapter;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * The lint suppression covers the SimpleDateFormat objects built with a fixed pattern and no
 * explicit Locale in getPackageList, GetDataTask and makeDate.
 */
@SuppressLint("SimpleDateFormat")
public class AllPackages extends ParentActivity implements View.OnClickListener,android.widget.AdapterView.OnItemClickListener
{
	/**
	 * Pull-to-refresh wrapper around the GridView; gridAllPackages is its inner view, taken in
	 * resolvexmlIDs, and receives the adapters.
	 */
	private PullToRefreshGridView mPullRefreshGridView;
	
	// Store gridpackage
	GridView gridAllPackages;
	
	// Stores allexampattern header
	private TextView tvExamPatternHeader;
	
	// Stores grade header
	private TextView tvGrade;
	
	// Stores total record
	private TextView tvTotalrecord;
	
	// Stores Provider,Price,Subject and Year names
	private TextView tvProvider,tvPrice,tvSubject,tvYear;
	
	// Stores progress dialog
	CustomizeDialog pDialog;
	// Network based class
	private WebService service;
	
	// Parsing
	private  Parser parser;
	/**
	 * Set to this in setValue and handed to every GridPackageAdapter along with context.
	 */
	private ParentActivity activity; 
	// Porovider list popup
	private ListViewPopupWindow listviewPopupWindowProvider;
	
	// Price list popup
	private ListViewPopupWindow listviewPopupWindowPrice;
	
	// Subject list popup
	private ListViewPopupWindow listviewPopupWindowSubject;
	
	// Year list popup
	private ListViewPopupWindow listviewPopupWindowYear;
	
	// Location screen
	private int location[];

	// Point for screen
	private  Point p;
	
	// Price array
	private String[] price={"Price","0-300","301-600","601-900","above 900"};
	
	// Stores exam pattern name
	private String  examPatternName;
	// Stores grade name
	private  String gradeName;

	// Stores back button
	private ImageButton btnBack;
	
	// Stores back relative layout
	private RelativeLayout relback;
	
	/**
	 * A new adapter is built on every reload instead of updating the old one.
	 */
	private GridPackageAdapter gridAdapter;
	
	/*Textview For Relevance */
	private TextView tvRelevance;
	/**
	 * Built in fillRelevance from the two parallel arrays below.
	 */
	private PopupRelevance listviewPopupWindowRelevance;
	/**
	 * Labels parallel to relevanceTag by index: "Top Rated" pairs with "1" and "Top Downloaded"
	 * with "2".
	 */
	private String [] relevanceValue = {"Top Rated","Top Downloaded"};
	
	/**
	 * onItemClick parses the chosen tag into relevance: 1 sets topRated=1, 2 sets topDownloaded=1.
	 */
	private String [] relevanceTag = {"1","2"};
	/**
	 * Created on the main thread in setValue, so runnables posted from the worker thread in
	 * getPackageList run on the UI thread.
	 */
	private  Handler handler;
	/**
	 * Holds a query result only long enough to build an adapter; it is set to null right after.
	 */
	ArrayList<com.ixritix.collection.Package> arrlstPackage_package ;
	// sort variable
	int topRated=0, topDownloaded=0,relevance=0;
	
	//refresh dynamic paging
	int pageNo=1, mPreviousTotal=0,perPageRecord=15,scrollingState=0;
	/**
	 * Assigned in setValue before the popups and getPackageList use it, and nulled by clearMemory.
	 */
	private Context context;
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// The layout must be inflated before resolvexmlIDs looks up views in it.
		setContentView(R.layout.allpackages);
		// Views are resolved first because setFont, setListener, getValueFromIntent and setValue
		// all dereference them.
		resolvexmlIDs();
		setFont();
		setListener();
		// Must run before setValue, which writes examPatternName and gradeName into the headers.
		getValueFromIntent();
		setValue();
		/*Set header color from vendor theme*/
		setVendourTheme();
		//hide year textview
		tvYear.setVisibility(View.GONE);
	}
	
	private void getValueFromIntent() 
	{
		// Without extras, examPatternName and gradeName stay null and the header shows "null"
		// text.
		Bundle bundle=getIntent().getExtras();
		if(bundle!=null)
		{
			try 
			{
				examPatternName=bundle.getString("ExamPatternName");
				gradeName=bundle.getString("GradeName");
				// A missing GradeName extra leaves gradeName null, so this call throws and the
				// catch also skips setting the WEBURL tag.
				if(gradeName.equalsIgnoreCase("select"))
				{
					tvGrade.setVisibility(View.GONE);
				}
				// The header's tag carries the web URL that onClick opens in WebUrl when the
				// header is tapped.
				tvExamPatternHeader.setTag(bundle.getString("WEBURL"));
			} catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}
	
	private void setValue() 
	{
		// context must be set before fillRelevance and getPackageList use it.
		activity = this;
		context = this;
		service=new WebService();
		parser=new Parser(context);
		handler=new Handler();
		tvExamPatternHeader.setText(examPatternName);
		tvGrade.setText("Grade : "+gradeName);
		
		fillProviderPopup();
		fillPricePopup();
		fillSubjectPopup();
		fillYear();
		fillRelevance();
		
		// First load runs with pageNo at 1 and the current filter tags.
		getPackageList();
		
		// Both pull directions run the same task, which always advances to the next page.
		mPullRefreshGridView.
		setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() 
		{
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) 
			{
				
				new GetDataTask().execute();
				
				
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) 
			{
				
				new GetDataTask().execute();
				
			}
		});
	}
	
	private void fillRelevance()
	{
		// Copies the parallel arrays into lists so PopupRelevance gets labels and tags in matching
		// order.
		ArrayList<String> relevance_value = new ArrayList<String>();
		ArrayList<String> relevance_id = new ArrayList<String>();
		for (String set : relevanceValue)
		{
			relevance_value.add(set);
		}
		for (String set : relevanceTag )
		{
			relevance_id.add(set);
		}
		
		listviewPopupWindowRelevance = new PopupRelevance(context, "relevance", relevance_value, relevance_id);
	}
	
	private void fillSubjectPopup()
	{
		// Subjects come from the local database for the current exam pattern; names and ids are
		// added in step, so index i in one list matches index i in the other.
		ArrayList<Subject> arrlstSubject=Constants.DB_CONNECTOR.getSubjectNameSeeAll(Constants.EXAMPATTERNID);
		ArrayList<String> values=new ArrayList<String>();
		ArrayList<String> Ids=new ArrayList<String>();
		for(Subject objSubject : arrlstSubject)
		{
			values.add(objSubject.getSubjectName());
			Ids.add(objSubject.getSubjectId());
		}
		listviewPopupWindowSubject=new ListViewPopupWindow(this, R.layout.grade_popup_layout,values,Ids,"subject");
	}
	
	private void fillYear() 
	{
		ArrayList<Year>arrlstYear=Constants.DB_CONNECTOR.getYears();
		ArrayList<String> values=new ArrayList<String>();
		ArrayList<String> Ids=new ArrayList<String>();
		for(Year year : arrlstYear)
		{
			values.add(year.getYear());
			Ids.add(year.getYearId());
		}
		// "All" is put at index 0 with id "null", the same string the other filters use for no
		// filter, so picking it clears the year filter.
		values.add(0, "All");
		Ids.add(0, "null");
		listviewPopupWindowYear=new ListViewPopupWindow(this, R.layout.grade_popup_layout,values,Ids,"year");
	}

	private void fillPricePopup()
	{
		ArrayList<String> values=new ArrayList<String>();
		ArrayList<String> Ids=new ArrayList<String>();
		for(String objString : price)
		{
			values.add(objString);
			// Every price row gets id "-1"; the price filter sent to the database uses the label
			// text, so choosing "301-600" passes "301-600".
			Ids.add("-1");
		}
		listviewPopupWindowPrice=new ListViewPopupWindow(this, R.layout.grade_popup_layout,values,Ids,"price");
	}
	
	private void fillProviderPopup() 
	{
		ArrayList<com.ixritix.collection.Package> arrlstPackage=Constants.DB_CONNECTOR.getCompanyName(Constants.GRADEID,Constants.EXAMPATTERNID);
		ArrayList<String> values=new ArrayList<String>();
		ArrayList<String> Ids=new ArrayList<String>();
		for(com.ixritix.collection.Package objPackage : arrlstPackage )
		{
			// Providers with an empty company name are left out of the popup.
			if(!objPackage.getCompanyName().equals(""))
			{
				values.add(objPackage.getCompanyName());
				Ids.add(objPackage.getSubscriberId());
			}
		}
		listviewPopupWindowProvider=new ListViewPopupWindow(this, R.layout.grade_popup_layout , values, Ids, "provider");
	}
	
	private void setListener()
	{
		// Grid item clicks go to onItemClick, which only reacts to the two popup list ids.
		mPullRefreshGridView.setOnItemClickListener(this);
		tvProvider.setOnClickListener(this);
		tvPrice.setOnClickListener(this);
		tvSubject.setOnClickListener(this);
		tvYear.setOnClickListener(this);
		btnBack.setOnClickListener(this);
		relback.setOnClickListener(this);
		tvRelevance.setOnClickListener(this);
		tvExamPatternHeader.setOnClickListener(this);
	}

	private void setFont()
	{
		tvExamPatternHeader.setTypeface(Constants.TYPE_FACE);
		tvGrade.setTypeface(Constants.TYPE_FACE);
		tvTotalrecord.setTypeface(Constants.TYPE_FACE);
	}
	
	private void  resolvexmlIDs()
	{
		mPullRefreshGridView= (PullToRefreshGridView) findViewById(R.id.grid_package);
		tvExamPatternHeader=(TextView)findViewById(R.id.tv_exampatternheader);
		tvGrade=(TextView)findViewById(R.id.tv_grade);
		tvTotalrecord=(TextView)findViewById(R.id.tv_totalrecords);
		
		tvProvider=(TextView)findViewById(R.id.tvprovider);
		tvPrice=(TextView)findViewById(R.id.tvprice);
		tvSubject=(TextView)findViewById(R.id.tvsubject);
		tvYear=(TextView)findViewById(R.id.tvyear);
		
		btnBack=(ImageButton) findViewById(R.id.btnback);
		relback=(RelativeLayout) findViewById(R.id.relback);
		
		tvRelevance=(TextView)findViewById(R.id.tvrelevance);
		// The inner GridView is the view that receives adapters; the wrapper only handles the pull
		// gestures.
		gridAllPackages=mPullRefreshGridView.getRefreshableView();
	}

	private void setVendourTheme()
	{
		// The header background and the filter labels share the one theme color from Constants.
		findViewById(R.id.allpac_header).setBackgroundColor(Constants.HEADER_COLOR);
		tvTotalrecord.setTextColor(Constants.HEADER_COLOR);
		tvPrice.setTextColor(Constants.HEADER_COLOR);
		tvProvider.setTextColor(Constants.HEADER_COLOR);
		tvRelevance.setTextColor(Constants.HEADER_COLOR);
		tvSubject.setTextColor(Constants.HEADER_COLOR);
		tvYear.setTextColor(Constants.HEADER_COLOR);
	}
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
			long arg3)
	{
		try {
			// The clicked list's id picks the branch: list_grade serves the four filter popups,
			// told apart by the list's tag, and lstrelevance serves the relevance popup.
			int id=arg0.getId();
			String lvTag=arg0.getTag().toString();
			TextView tv=(TextView)arg1.findViewById(R.id.tv_gradename);
			switch (id) {
			case R.id.list_grade:
				// A row's tag holds two parts split on "<<>>": the first becomes the filter value
				// stored on the header's tag, the second is passed to selectedItem.
				String[] tags=tv.getTag().toString().split("<<>>");
				if(lvTag.equalsIgnoreCase("provider"))
				{
					listviewPopupWindowProvider.dismissPopup();
					tvProvider.setText(tv.getText().toString());
					// Choosing the placeholder row "Provider" resets the tag to "null", meaning no
					// provider filter.
					if(tvProvider.getText().toString().equalsIgnoreCase("provider"))
	                      tvProvider.setTag("null");
	                else

	                	tvProvider.setTag(tags[0]);
					listviewPopupWindowProvider.selectedItem(tags[1]);
					
				}
				else if(lvTag.equalsIgnoreCase("price"))
				{
					listviewPopupWindowPrice.dismissPopup();
					tvPrice.setText(tv.getText().toString());
					// The placeholder "Price" resets the tag to "-1", the same value
					// getPackageList uses when no price is chosen.
					if(tvPrice.getText().toString().equalsIgnoreCase("price"))
						tvPrice.setTag("-1");
		                else 

		                	tvPrice.setTag(tags[0]);
					listviewPopupWindowPrice.selectedItem(tags[1]);
				}
				else if(lvTag.equalsIgnoreCase("subject"))
				{
					listviewPopupWindowSubject.dismissPopup();
					tvSubject.setText(tv.getText().toString());
					if(tvSubject.getText().toString().equalsIgnoreCase("subject"))
						tvSubject.setTag("null");
		                else 

		                	tvSubject.setTag(tags[0]);
					listviewPopupWindowSubject.selectedItem(tags[1]);
				}
				else if(lvTag.equalsIgnoreCase("year"))
				{
					listviewPopupWindowYear.dismissPopup();
					tvYear.setText(tv.getText().toString());
					// Year takes tags[0] as it is, which is "null" for the "All" row added in
					// fillYear.
					tvYear.setTag(tags[0]);
					listviewPopupWindowYear.selectedItem(tags[1]);
				}
				break;
				
			case R.id.lstrelevance:
				listviewPopupWindowRelevance.dismissPopup();
				String[] rlevance_tags=tv.getTag().toString().split("<<>>");
				tvRelevance.setText(tv.getText().toString());
				tvRelevance.setTag(rlevance_tags[0]);
				// For example, "Top Downloaded" with tag "2" gives relevance=2, so topDownloaded=1
				// and topRated=0.
				relevance= Integer.parseInt(rlevance_tags[0]);
				listviewPopupWindowRelevance.selectedItem(rlevance_tags[1]);
				switch (relevance) {
				case 0:
					topDownloaded=0;
					topRated=0;
					break;
				case 1:
					topDownloaded=0;
					topRated=1;
					break;
				case 2:
					topDownloaded=1;
					topRated=0;
					break;
				}
				break;
			default:
				break;
			}
			// Any click, in any branch, returns to page 1 and reloads with the current filters.
			pageNo=1;
			getPackageList();
		} 
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	
	/*Calling gettting package List from server and insert into database*/
	private void getPackageList() 
	{
		// Non-cancelable, so the user waits until the posted runnable dismisses it.
		pDialog = new CustomizeDialog(context);
		pDialog.setContentView(R.layout.custom_dialog);
		pDialog.setCancelable(false);
		pDialog.show();
		
		// The worker thread reads view text and tags, does the network call and writes to the
		// database; UI changes are posted through handler.
		new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				
				/*Getting Current Date Time*/
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				// Same pattern as makeDate, so differenceBWDate can parse both this timestamp and
				// the stored one.
				String currentDateandTime = sdf.format(new Date());
				
				String price="-1";
				if(!tvPrice.getText().toString().equalsIgnoreCase("Price"))
					price=tvPrice.getText().toString();
				
				// Kept final so the posted runnable can use it; a relevance tag that is not a
				// number throws here and stops the thread before the dialog is dismissed.
				final int relevance_value = Integer.parseInt(tvRelevance.getTag().toString());
				
				/*Getting last call date and time then check 15 min have been done or not*/
				String lastCallDateTime =  Constants.DB_CONNECTOR.getLastCallDateTime(Constants.EXAMPATTERNID,Constants.GRADEID,tvYear.getTag().toString(),tvProvider.getTag().toString(), price, tvSubject.getTag().toString(),1 , 1, 0, "null",relevance_value);
				
				// The sync record is looked up by every filter value; null means this combination
				// has never been fetched.
				if(lastCallDateTime!=null)
				{
					// Fetch again only after more than 15 whole minutes: last 10:00:00, now
					// 10:16:00 gives 16 and fetches; now 10:15:59 gives 15 and uses the cached
					// rows.
					if(differenceBWDate(currentDateandTime , lastCallDateTime)>15)
					{
						/*Means 15 min have been done,for call webservice*/
										
						float examPatternVersion = Constants.DB_CONNECTOR.getExamPatternVersion(Constants.EXAMPATTERNID);
						// This refresh path sends "0.0" as the version and parses with
						// packgesListParsingNew, unlike the first-call path.
						InputStream response =service.getPackageListNew(Constants.GRADEID, Constants.EXAMPATTERNID, "null", pageNo,perPageRecord,tvYear.getTag().toString(), tvProvider.getTag().toString(), tvSubject.getTag().toString() , 0 , 0, 0 , 0,Constants.STUDENTID,"0.0",1);
						try
						{
							parser.packgesListParsingNew(response);
							// Storing the timestamp means calls within the next 15 minutes skip
							// the network.
							Constants.DB_CONNECTOR.insertPackageSyncStatus(Constants.EXAMPATTERNID, Constants.GRADEID, tvYear.getTag().toString(),tvProvider.getTag().toString(), price, tvSubject.getTag().toString(),1 , currentDateandTime, 1 , 0, "null",relevance_value, Constants.pack_count);
						} 
						catch (Exception e)
						{
							e.printStackTrace();
						}
						
					}
				}
				else
				{
					/*First call for this filter*/
					float examPatternVersion = Constants.DB_CONNECTOR.getExamPatternVersion(Constants.EXAMPATTERNID);
					// First fetch for this filter sends the stored exam pattern version and only
					// catches IOException from parsing.
					InputStream response =service.getPackageListNew(Constants.GRADEID, Constants.EXAMPATTERNID, "null", pageNo,perPageRecord,tvYear.getTag().toString(), tvProvider.getTag().toString(), tvSubject.getTag().toString() , 0 , 0, 0 , 0,Constants.STUDENTID,examPatternVersion+"",1);
					try 
					{
						parser.packgesListParsing(response);
						Constants.DB_CONNECTOR.insertPackageSyncStatus(Constants.EXAMPATTERNID, Constants.GRADEID, tvYear.getTag().toString(),tvProvider.getTag().toString(), price, tvSubject.getTag().toString(),1 , currentDateandTime, 1 , 0, "null",relevance_value, Constants.pack_count);
					}
					catch (IOException e) 
					{
						e.printStackTrace();
					}
				}
			
				
				// Runs on the main thread even when no fetch happened, so the grid always reloads
				// from the database.
				handler.post(new Runnable() 
				{
					@Override
					public void run()
					{
						/*Now here getting data from Database*/
						String price="-1";
						if(!tvPrice.getText().toString().equalsIgnoreCase("Price"))
							price=tvPrice.getText().toString();
						// The limit grows with each page: page 3 with 15 per page reads up to 45
						// rows.
						int limit=pageNo*perPageRecord;
						arrlstPackage_package=Constants.DB_CONNECTOR.getAllPackages(Constants.GRADEID,Constants.EXAMPATTERNID,tvProvider.getTag().toString(), price, tvSubject.getTag().toString() , tvYear.getTag().toString(), relevance_value, limit);
						gridAdapter=new GridPackageAdapter(context,arrlstPackage_package,activity);
						
						// The wrapping adapter animates rows into view after a 300 ms initial
						// delay.
						SwingBottomInAnimationAdapter mAnimAdapter = new SwingBottomInAnimationAdapter(gridAdapter);
						mAnimAdapter.setAbsListView(gridAllPackages);
						assert mAnimAdapter.getViewAnimator() != null;
						mAnimAdapter.getViewAnimator().setInitialDelayMillis(300);
						gridAllPackages.setAdapter(mAnimAdapter);
						
						// The total comes from the database for the whole filter and does not
						// depend on limit.
						Constants.pack_count=Constants.DB_CONNECTOR.getSeeAllTotalRecord(Constants.EXAMPATTERNID,Constants.GRADEID,tvYear.getTag().toString(),tvProvider.getTag().toString(), price, tvSubject.getTag().toString(), 1 , 1, 0, "null",relevance_value);
						tvTotalrecord.setText(Constants.pack_count+" Record Found");
						pDialog.dismiss();
						// Only this field is cleared; the adapter keeps its own reference to the
						// list.
						arrlstPackage_package=null;	
					}
				});
				
			
			}
			
			}).start();
		
	}
	

	/**
	 * Result is whole minutes, truncated; a parse failure returns 0, which is never above 15, so
	 * no refetch happens.
	 */
	private long differenceBWDate(String currentDateandTime,String lastCallDateTime) {
		long diffMinutes = 0;
		try 
		{
			
			Calendar cal1 = Calendar.getInstance();
			Calendar cal2 = Calendar.getInstance();
			cal1.setTime(makeDate(lastCallDateTime));
			cal2.setTime(makeDate(currentDateandTime));
			long milis1 = cal1.getTimeInMillis();
			long milis2 = cal2.getTimeInMillis();

			// calculate difference in Minutes
			diffMinutes = (milis2 - milis1) / (60 * 1000);
		}
		catch(Exception e){
			
		}
		return diffMinutes;
}

/**
 * Parses "yyyy-MM-dd HH:mm:ss" and throws if the text does not match.
 */
public java.util.Date makeDate(String dateString) throws Exception
{
	SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	java.util.Date date = formatter.parse(dateString);

	return date;
}

	@Override
	public void onClick(View v)
	{
		int id=v.getId();
		switch (id) {
		case R.id.relback:
			// Both back controls clear fields and globals before finishing.
			clearMemory();
			finish();
			break;
		
		case R.id.btnback:
			clearMemory();
			finish();
			break;
		
		case R.id.tv_exampatternheader:
			try 
			{
				// A null tag makes toString throw here, and the catch then skips opening the page.
				String webUrl=v.getTag().toString();
				if (webUrl!=null && !webUrl.equals(""))
				{
					Intent webviewIntent=new Intent(this,WebUrl.class);
					webviewIntent.putExtra("URL", webUrl);
					startActivity(webviewIntent);
				}
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
			}

			break;

		case R.id.tvprovider:
			// Each popup is anchored at the label's on-screen position, with an x offset made from
			// that position, the view width and a fixed constant for each popup.
			location=new int[2];
			tvProvider.getLocationOnScreen(location);
			p=new Point();
			p.x = location[0];
			p.y = location[1];
			listviewPopupWindowProvider.showPopup(p, tvProvider, p.x-v.getWidth()-600);
			break;
			
		case R.id.tvprice:
			location=new int[2];
			tvPrice.getLocationOnScreen(location);
			
			p=new Point();
			p.x = location[0];
			p.y = location[1];
			listviewPopupWindowPrice.showPopup(p, tvPrice, p.x-v.getWidth()-732);
			break;
			
		case R.id.tvsubject:
			location=new int[2];
			tvSubject.getLocationOnScreen(location);
			
			p=new Point();
			p.x = location[0];
			p.y = location[1];
			listviewPopupWindowSubject.showPopup(p, tvSubject, p.x-v.getWidth()-705);
			break;
			
		case R.id.tvyear:
			location=new int[2];
			tvYear.getLocationOnScreen(location);
			
			p=new Point();
			p.x = location[0];
			p.y = location[1];
			// The year popup's offset depends on device flags in Constants and the device model.
			if(Constants.DEVICE_FIVE_INCH)
				listviewPopupWindowYear.showPopup(p, tvYear, p.x-v.getWidth()-740);
			else if(Constants.DEVICEHIEGHT == 752 && !Build.MODEL.equals("Ramosi8"))
				listviewPopupWindowYear.showPopup(p, tvYear, p.x-v.getWidth()-735);
			else
			listviewPopupWindowYear.showPopup(p, tvYear, p.x-v.getWidth());
			break;
			
		case R.id.tvrelevance:
			try 
			{
				location=new int[2];
				tvRelevance.getLocationOnScreen(location);
				p=new Point();
				p.x = location[0];
				p.y = location[1];
				// The relevance popup uses a smaller fixed offset that differs only for five-inch
				// devices.
				if(Constants.DEVICE_FIVE_INCH)
					listviewPopupWindowRelevance.showPopup(p, tvRelevance, p.x-v.getWidth()-75);
				else
					listviewPopupWindowRelevance.showPopup(p, tvRelevance, p.x-v.getWidth()-70);
				
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
			}
			
			break;
		default:
			break;
		}
	}
	
	  private void clearMemory()
	{
		// Drops the views, popups and helpers this screen created.
		mPullRefreshGridView=null;
		tvTotalrecord=null;
		tvGrade=null;
		tvProvider=null;
		tvPrice=null;
		tvSubject=null;
		tvYear=null;
		pDialog=null;
		service=null;
		parser=null;
		gridAdapter=null;
		context=null;
		examPatternName=null;
		gradeName=null;
		listviewPopupWindowProvider=null;
		listviewPopupWindowPrice=null;
		listviewPopupWindowSubject=null;
		listviewPopupWindowYear=null;
		location=null;
		p=null;
		price=null;
		btnBack=null;
		relback=null;
		activity=null;
		handler=null;
		tvRelevance=null;
		relevanceValue=null;
		relevanceTag=null;
		listviewPopupWindowRelevance=null;
		// Resets the shared selection and count in Constants so values from this screen are not
		// left behind.
		Constants.EXAMPATTERNID="-1";
		Constants.GRADEID=null;
		Constants.pack_count="0";

	}
	  
	  /**
	   * Runs for either pull direction: fetches the next page in the background, then reloads the
	   * grid and ends the refresh.
	   */
	  private class GetDataTask extends AsyncTask<Void, Void, String[]> 
		{
			@Override
	        protected String[] doInBackground(Void... params) 
			{
	            try 
	            {
	            	/*Getting Current Date Time*/
	    			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	    			String currentDateandTime = sdf.format(new Date());
	    			
	    			String price="-1";
					if(!tvPrice.getText().toString().equalsIgnoreCase("Price"))
						price=tvPrice.getText().toString();
					
					
					
					
					float examPatternVersion = Constants.DB_CONNECTOR.getExamPatternVersion(Constants.EXAMPATTERNID);
					// Increments before fetching, so the first pull requests page 2, and every
					// pull moves one page further.
					pageNo=pageNo+1;
					// Unlike getPackageList, there is no 15-minute check; every pull calls the web
					// service.
					InputStream response =service.getPackageListNew(Constants.GRADEID, Constants.EXAMPATTERNID, "null", pageNo,perPageRecord,tvYear.getTag().toString(), tvProvider.getTag().toString(), tvSubject.getTag().toString() , 0 , 0, 0 , 0,Constants.STUDENTID,examPatternVersion+"",1);
					try 
					{
						parser.packgesListParsing(response);
						// Uses the relevance field set in onItemClick rather than the relevance
						// label's tag.
						Constants.DB_CONNECTOR.insertPackageSyncStatus(Constants.EXAMPATTERNID, Constants.GRADEID, tvYear.getTag().toString(),tvProvider.getTag().toString(), price, tvSubject.getTag().toString(),1 , currentDateandTime, 1 , 0, "null",relevance, Constants.pack_count);
					}
					catch (IOException e) 
					{
						e.printStackTrace();
					}
	              
	               
	            } 
	            catch (Exception e)
	            {
	                e.printStackTrace();
	                Log.e("The Exception in GetDataTask doInBackground  ", ""+e);
	            }
	            
	            String[] st=new String[]{"",""};
	            return st;
	        }

	        @Override
	        protected void onPostExecute(String[] result) 
	        {
	        	try 
	        	{
	        		String price="-1";
					if(!tvPrice.getText().toString().equalsIgnoreCase("Price"))
						price=tvPrice.getText().toString();
					// The limit covers every page loaded so far, so the grid shows the rows from
					// page 1 up to the current page.
					int limit=pageNo*perPageRecord;
					arrlstPackage_package=Constants.DB_CONNECTOR.getAllPackages(Constants.GRADEID,Constants.EXAMPATTERNID,tvProvider.getTag().toString(), price, tvSubject.getTag().toString() , tvYear.getTag().toString(), relevance, limit);
					if(arrlstPackage_package!=null)
					{
						gridAdapter=new GridPackageAdapter(context,arrlstPackage_package,activity);
						// Here the adapter is set without the animation wrapper used in
						// getPackageList.
						gridAllPackages.setAdapter(gridAdapter);
						gridAdapter.notifyDataSetChanged();
					}
					Constants.pack_count=Constants.DB_CONNECTOR.getSeeAllTotalRecord(Constants.EXAMPATTERNID,Constants.GRADEID,tvYear.getTag().toString(),tvProvider.getTag().toString(), price, tvSubject.getTag().toString(), 1 , 1, 0, "null",relevance);
					tvTotalrecord.setText(Constants.pack_count+" Record Found");
					pDialog.dismiss();
					arrlstPackage_package=null;	
					// Hides the pull indicator; an exception earlier in this block skips it, and
					// the indicator stays visible.
					mPullRefreshGridView.onRefreshComplete();
	        	} 
	        	catch (Exception e) 
	        	{
					e.printStackTrace();
				}
	            
	            super.onPostExecute(result);
	        }
	    }
	  
	  

}
