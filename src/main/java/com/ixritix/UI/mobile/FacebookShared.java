/*
 * Shares a suggestion about a package to the user's Facebook feed. A caller constructs it with an
 * Activity and Context, stores the post text with setData, then calls loginToFacebook. That method
 * reuses a token saved in the activity's private preferences, or runs authorization and saves the
 * new token; either path leads to fbSubmit. fbSubmit posts to /me/feed on a worker thread, shows a
 * toast when the reply carries a post id, and at once queues logoutFromFacebook, whose dialog lets
 * the user log out and clear those preferences. onResult relays activity results to the Facebook
 * object, and getProfileInformation toasts the user's name and email.
 */
package com.ixritix.UI.mobile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.Toast;

import com.ixritix.customview.CustomizeDialog;
import com.ixritix.facebook.AsyncFacebookRunner;
import com.ixritix.facebook.AsyncFacebookRunner.RequestListener;
import com.ixritix.facebook.DialogError;
import com.ixritix.facebook.Facebook;
import com.ixritix.facebook.Facebook.DialogListener;
import com.ixritix.facebook.FacebookError;
import com.ixritix.facebook.Util;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.MalformedURLException;

import org.json.JSONException;
import org.json.JSONObject;

public class FacebookShared
{
	 private SharedPreferences mPrefs;
	 private static String APP_ID = "YOUR_FACEBOOK_APP_ID";
	 String examPatternName,userName,packageName;
	 /**
	  * Created with each instance, so every FacebookShared carries its own Facebook object built
	  * from APP_ID.
	  */
	 private Facebook facebook = new Facebook(APP_ID);
     Context ctx;
     Activity activity;
     Handler handler;
     private AsyncFacebookRunner mAsyncRunner;
     String FILENAME = "AndroidSSO_data";
     String str_bible = null;
 	 String img_title = null;
	 String image_URl = null;
	public FacebookShared()
    {
        try 
        {
	        // new Handler() binds to the calling thread's Looper and throws when that thread has
	        // none; the catch absorbs that and leaves handler null.
	        handler = new Handler();
        } 
        catch (Exception e) 
        {
			e.printStackTrace();
		}
    }
    /**
     * Sharing needs this constructor, because the no-arg one leaves activity, ctx and mAsyncRunner
     * null, and loginToFacebook then fails inside its catch at activity.getPreferences.
     */
    public FacebookShared(Activity actvt,Context cntx)
    {
        try 
        {
			handler = new Handler();
		    ctx = cntx;
		    activity = actvt;
		    mAsyncRunner = new AsyncFacebookRunner(facebook);
        }
		
		catch (Exception e) 
		{
			e.printStackTrace();
		}
    }
    
    /**
     * Only stores values: title becomes the post description, and the other arguments are handed
     * to fbSubmit.
     */
    public void setData(String title,String img_Title,String imgs_URl, String User_Name,
    							String Package_Name,String Exm_Pttrn_Name)
    {
    	try 
    	{
			str_bible = title;
			image_URl = imgs_URl;
			img_title = img_Title;
			userName=User_Name;
			packageName=Package_Name;
			examPatternName=Exm_Pttrn_Name;
		}
    	catch (Exception e) 
    	{
    		e.printStackTrace();
		}
    }
    
    public void loginToFacebook() 
    {
		
        try 
        {
			mAsyncRunner = new AsyncFacebookRunner(facebook);
			// mPrefs is assigned only here, and logoutFromFacebook later relies on it.
			mPrefs = activity.getPreferences(Context.MODE_PRIVATE);
			String access_token = mPrefs.getString("access_token", null);
			long expires = mPrefs.getLong("access_expires", 0);
			// A saved token with a non-zero expiry takes priority over the current session state;
			// with no saved token and a session that is already valid, neither branch runs and
			// nothing is posted.
			if (access_token != null && expires != 0) 
			{
				try {
						facebook.setAccessToken(access_token);
						facebook.setAccessExpires(expires);
						fbSubmit(facebook, str_bible,img_title , image_URl,userName,packageName,examPatternName);
					} catch (Exception e) {
					e.printStackTrace();
					}
			}
			else if (!facebook.isSessionValid()) 
			{
				try {
				// Requests the email and publish_stream permissions; only onComplete continues,
				// while errors and cancel end silently.
				facebook.authorize(activity, new String[] { "email", "publish_stream" },
						new DialogListener()
						{
	
							public void onComplete(Bundle values) 
							{
								try 
								{
									// The token and expiry are saved before posting, so the next
									// loginToFacebook call takes the saved-token branch.
									SharedPreferences.Editor editor = mPrefs.edit();
									editor.putString("access_token",facebook.getAccessToken());
									editor.putLong("access_expires",facebook.getAccessExpires());
									editor.commit();
									fbSubmit(facebook, str_bible,img_title , image_URl,userName,packageName,examPatternName);
								}
								catch (Exception e) 
								{
									e.printStackTrace();
								}
								
							}
	
							public void onFacebookError(FacebookError error)
							{
							}
	
							public void onError(DialogError e) 
							{
							}
	
							public void onCancel()
							{
							}
							
						});
	
			    
			} catch (Exception e) {
				e.printStackTrace();
			}
			}
        } 
        catch (Exception e) 
        {
			e.printStackTrace();
		}
	}
    
    private void fbSubmit(final Facebook fb,final String description,final String title,final String image_URl,final String userName,final String packageName,final String examPatternName) 
	{
    	// This local Handler binds to the thread that calls fbSubmit, and both the success toast
    	// and the logout dialog are posted to it.
    	final Handler handler = new Handler();
    	new Thread(new Runnable()
        {
        	@Override
			public void run()
			{
        		if (fb != null) 
        		{
        			// With a null or invalid session the thread ends without posting anything.
        			if(fb.isSessionValid())
        			{
    	        		Bundle b;
						try {
							b = new Bundle();
							b.putString("message", "I-Compete");
					        // The name line joins userName, packageName and examPatternName into
					        // one sentence, and caption and link both carry image_URl.
					        b.putString("name",	"Your friend "+userName+" suggest "+packageName+" of I-Compete for "+examPatternName+" please check this out");
					        b.putString("caption",image_URl);
					        b.putString("link", image_URl);
					        b.putString("description", description);
					        b.putString("picture", "https://images.example/share_picture.jpg");
						} catch (Exception e) {
							e.printStackTrace();
							return;
						}
				        
				        try {
					        String s = fb.request("/me/feed",b , "POST");

					        // a post id in the response means the post was created
							try {
								// Only a non-null "id" in the parsed reply counts as success; any
								// other reply, and any failure of the request or the parsing, ends
								// without a message.
								if(!Util.parseJson(s).isNull("id"))
								{
									// toasts must be shown on the UI thread
									handler.post(new Runnable() {
										@Override
										public void run() {
											Toast.makeText(ctx,
						    						"Your Message has been Submitted Successfully.", Toast.LENGTH_LONG)
						    						.show();
										}
									});
								}
								
							} catch (FacebookError e) {
							}
							
					        
						} catch (Exception e) {
						}
        			}
        		}            	 
   				
   			}
        }).start();
   	// Posted as soon as the worker thread starts, so the logout dialog can appear before the feed
   	// request has finished.
   	handler.post(new Runnable() {
			
			public void run() {
				logoutFromFacebook();
			}
		});
		
	}
	
	private void logoutFromFacebook()
	{
		try 
		{
			final CustomizeDialog alertbox = new CustomizeDialog(activity);
			
			alertbox.setContentView(R.layout.share_dialog);
			alertbox.show();
			Button yesButton = (Button)alertbox.findViewById(R.id.yesbutton);
			Button noButton = (Button)alertbox.findViewById(R.id.nobutton);

			yesButton.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					try {
						Thread t = new Thread(){
							public void run(){

								try {
									facebook.logout(ctx);
									// clear() removes every key in this activity's preferences
									// file, not only the two token entries.
									SharedPreferences.Editor editor = mPrefs.edit();
									editor.clear();
									editor.commit();

									handler.post(new Runnable() {
										
										@Override
										public void run() {
											try {
											
										  alertbox.dismiss();
											} catch (Exception e) {
												e.printStackTrace();
											}
										}
									});
								} catch (Exception e) {
								}
							}

						};
						t.start();

					} catch (Exception e) {
					}
				
					// Dismisses right after starting the thread, so the dialog closes without
					// waiting for the logout to finish.
					alertbox.dismiss();
					
				}
			});

			noButton.setOnClickListener(new OnClickListener() {

				public void onClick(View v) {
					try {
						
						alertbox.dismiss();
					} catch (Exception e) {
					
					}
				
				}
			});

		}
		catch (Exception e2) 
		{
		}

	}
	
	
	public void showAccessTokens() 
	{
		try 
		{
			String access_token = facebook.getAccessToken();

			Toast.makeText(ctx, "Access Token: " + access_token,
					Toast.LENGTH_LONG).show();
		}catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	
	public void onResult(int requestCode, int resultCode, Intent data) 
	{
		try 
		{
	        // The host activity should pass its onActivityResult arguments here so that an
	        // authorize call started in loginToFacebook can complete.
	        facebook.authorizeCallback(requestCode, resultCode, data);
		}
        catch(Exception ex)
		{
			ex.printStackTrace();
        }
    }
	
	 public void getProfileInformation()
	    {
	        try
			{
	        	// Runs asynchronously through mAsyncRunner, which only the two-argument
	        	// constructor and loginToFacebook create.
	        	mAsyncRunner.request("me", new RequestListener()

				{
	
					@Override
					public void onComplete(String response, Object state) 
					{
						String json = response;
						try {
							JSONObject profile = new JSONObject(json);
							// getString throws JSONException when the reply lacks a name or email,
							// and the toast is then skipped.
							final String name = profile.getString("name");
							final String email = profile.getString("email");
							// The toast is moved to the UI thread with runOnUiThread, because this
							// listener may run on another thread.
							activity.runOnUiThread(new Runnable() {
	
								@Override
								public void run() {
									Toast.makeText(ctx, "Name: " + name + "\nEmail: " + email, Toast.LENGTH_LONG).show();
								}
	
							});
	
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
	
					@Override
					public void onIOException(IOException e, Object state) {
					}
	
					@Override
					public void onFileNotFoundException(FileNotFoundException e,
							Object state) {
					}
	
					@Override
					public void onMalformedURLException(MalformedURLException e,
							Object state) {
					}
	
					@Override
					public void onFacebookError(FacebookError e, Object state) {
					}
				});
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
	    }
	    
	 private void writeObject(ObjectOutputStream stream)
	            throws IOException { 
	    }

	    private void readObject(ObjectInputStream stream)
	            throws IOException, ClassNotFoundException {
	    }
   
}
