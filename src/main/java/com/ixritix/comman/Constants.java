/*
 * Holds process-wide mutable state in static fields that any screen can read or overwrite, such as
 * user ids, current test and package selections, device flags, fonts and theme colors. Field
 * initializers run once when the class first loads, which is when colors are parsed, the external
 * image path is built and SDK is captured. A malformed color string would make that class load
 * fail. Fields without initializers, such as DB_CONNECTOR and the Typeface fields, stay null until
 * assigned, and all values last only as long as the process.
 */
package com.ixritix.comman;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import com.ixritix.UI.mobile.R;
import com.ixritix.database.DatabaseConnector;

import java.io.File;

public class Constants {

	 /**
	  * Null until some code assigns it, so any user must ensure it has been set first.
	  */
	 public static DatabaseConnector DB_CONNECTOR;
	
	// Static String 
	public static String STUDENTID = "";
	public static String USERID = "";
	public static String REWARDPOINTS="0";
	/**
	 * A float total kept separate from the int CREDIT_POINTS below; writing one does not update
	 * the other.
	 */
	public static float CREDITPOINTS  = 0.0f;
	public static String GRADEID = "";
	public static String ISPROFILECOMPLETE = "";
	public static String EXAMPATTERNID="";
	public static String UserMode="Student";
	public static String ROLEID="";
	/**
	 * SELECTED_MOCKPART_ID has no initializer, and SELECTED_TEST_ID and SELECTED_PACKAGE_ID are
	 * explicitly null. Readers must null-check these, unlike the other selection fields, which
	 * start as "".
	 */
	public static  String SELECTED_MOCKPART_ID;
	public static String SELECTED_TEST_ID = null;
	public static String SELECTED_PACKAGE_ID = null;
	public static String TIME_TAKEN_TEST="0";
	public static boolean REVIEW_TEST=false;
	/**
	 * Refers to YOUR_PACKAGE, which is declared further down, yet still works. That field is a
	 * static final String set from a literal, so it is a compile-time constant inlined here,
	 * giving "data/data/com.ixritix.UI.mobile/download/". Without final it would still be null at
	 * this point and the path would contain "null".
	 */
	public static String PACKAGE_PATH = "data/data/"+Constants.YOUR_PACKAGE+"/download/";
	public static String USERNAME = "";
	public static String CURR_PASSWORD = "";
	public static String PARENTID = "";
	public static String PARENTMAILID = "";
	public static String SELECTED_TOPIC_ID = "";
	public static boolean ISFIRSTTIME = true;
	public static boolean ISDEVICEREGISTERED =true;
	public static boolean DEVICE_FIVE_INCH = false;
    public static boolean DEVICE_FIVE_INCH_HIGH_RESOLUTION = false;
	public static String SELECTEDPACKAGEGRADEID="";
	public static String SELECTEDPACKAGEEXAMPATTERNID="";
	public static String WEBSERVICESTATUSMESSAGE="";
	public static boolean isCustom = false;
	public static boolean IS_SAMPLE = false;
	public static boolean ISRETAKETEST = false;
	
	public static  boolean IS_TABLET = false;
	public static String pack_count="0";

	
	public static boolean IS_GOTO_TEST = false;
	
	/** Generic string used to displayed validation message for all screens*/
	public static String MSG = "Some problem occur please try again... ";
	public static String COUNTRY_NAME =  null;
	/** Max marks used to display max marks of the selected test for all screens*/
	public static String MAX_MARKS_TEST =  null; 
	
	
	
	public static int MAX_THREE_EXAM_PATTERN=0;
	public static int MAX_FIVE_COACHING = 0;
	public static int CREDIT_POINTS  = 0;
	public static float CREDIT_PRICE = 0.0f;
	
	public static int QUANTITY=1;
	
	public static String EXAMPATTERNIDs_WHEN_MINUS_ONE=null;
	/**
	 * Built once at class load from the external storage root, File.separator and "j.jpg". It does
	 * not follow later changes in storage state.
	 */
	public static String FILENAME = Environment.getExternalStorageDirectory().toString()
			                          .concat(File.separator).concat("j.jpg");
	
	
	public final static String YOUR_PACKAGE = "com.ixritix.UI.mobile";
	 
	public static Typeface ROBOTO_LIGHT;
	public static Typeface ROBOTO_REGULAR;
	 public static Typeface ROBOTO_MEDIUM;
	public static Typeface TYPE_FACE;
	public static Typeface TYPEFACE_NEUE;
	public static Typeface TYPEFACE_NEUE_BOLD;
	public static Typeface TYPEFACE_NEUE_MEDIUM;
	public static int REQUEST_NOTIFICATIONS;
	
	
	

	public static float DEVICEHIEGHT = 0;
	public static float MARKSOBTAIN = 0;
	public static float SCORE_PERCENTAGE = 0;
	
	/** 
     * Theme colors will dynamically used in application
     * */
	public static int HEADER_COLOR = Color.parseColor("#512da8");
	/**
	 * Color.parseColor accepts #RRGGBB or #AARRGGBB. Six digits give a fully opaque color, as here
	 * and in the surrounding fields.
	 */
	public static int SEGMENT_COLOR = Color.parseColor("#26b67c");
	public static int SUB_HEADER_COLOR = Color.parseColor("#e4d0f7");
	public static int SIDE_TEST_PANNEL = Color.parseColor("#bcb4b3");
	public static int STROKE_COLOR = Color.parseColor("#000000");
	public static int SUB_HEADER_TEXT_COLOR = Color.parseColor("#ffE6E6E6");
	public static int MOCK_SUB_HEADER_COLOR = Color.parseColor("#ffc4bfb8");
	public static int TEXT_COLOR = Color.parseColor("#ffffff");
	public static int RIPPLE_EFFECT = Color.parseColor("#35383a");
	public static int QUESTION_SELECTED = Color.parseColor("#757a7f");
	/**
	 * Holds a drawable resource id from R, not a parsed color, even though it sits among the
	 * colors.
	 */
	public static int VENDOR_IMAGE =  R.drawable.login_logo;
	/**
	 * Kept as the raw hex string, so users must pass it through Color.parseColor themselves.
	 */
	public static String Q_LIST_SUB_COLOR = "#bbddec";
	public static GradientDrawable ROUNDED_THEME_BORDER = null; 
	public static int CREDIT_PRICES = Color.parseColor("#ff4907");
	public static int BUY_BUTTON_COLOR = Color.parseColor("#47ba25");
	
	public static int DOWNLOAD_BUTTON = Color.parseColor("#06840f");
	public static int SAMPLE_BUTTON = Color.parseColor("#5292c6");
	public static int PASSCODE_BUTTON = Color.parseColor("#6699FF");
	public static int MENU_SELECTOR_COLOR = Color.parseColor("#6699FF"); 
	public static int LIGHT_GRAY = Color.parseColor("#f1f1f1");
	public static int GREEN_PRICE = Color.parseColor("#30ab6a");
	public static int SIDE_PANEL_COLOR = Color.parseColor("#0091ea");
	public static int SIDE_PANEL_COLOR_GRAY = Color.parseColor("#ededed");
	public static int BLACK = Color.parseColor("#000000");
	public static int LIGHT_GRAY_MYPACKAGE = Color.parseColor("#f1f1f1");
	public static int BACKGROUND_COLOR = Color.parseColor("#f6f6f6");
	public static int LIGHT_GRAY_MYPACKAGE_DARK = Color.parseColor("#eaeaea");
	/**
	 * Eight digits put alpha first: 0x51 is 81 of 255, which makes this black about 32% opaque.
	 */
	public static int TRANSPARENT = Color.parseColor("#51000000");
	public static int LIGHT_GRAY_SEGMENT = Color.parseColor("#f5f1ff");
	public static int CLEAR_SELECTION = Color.parseColor("#78909c");
	public static int MOCK_TEST_PARTS = Color.parseColor("#555555");
	
	
	public static boolean USA_VERSION=true;
	public static boolean MY_PACKAGE=true;
	
	public static boolean PARENT_HOME=true;
	public static boolean STUDENT_REGISTRATION=true;
	public static boolean BUY_CREDIT=true;
	
	/**
	 * Captured once at class initialization from Build.VERSION.SDK_INT.
	 */
	public static int SDK = Build.VERSION.SDK_INT;
	
	public static String EMAILID = "";

	// Device's Android ID, or an empty string when it is unavailable
	public static String getDeviceAndroidID(Context context){
		 // Queries the secure settings table through the context's ContentResolver, so context
		 // must be non-null.
		 String deviceID= Settings.Secure.getString(
				context.getContentResolver(),
				Settings.Secure.ANDROID_ID);
		return deviceID !=null ? deviceID:"";
	}
}
