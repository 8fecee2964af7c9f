/*
 * Copies an app database file from internal storage to a SurveyApp folder on external storage,
 * reporting problems by Toast. The copy runs only when external storage is mounted, the folder
 * exists or can be created and is writable, and the source file exists. If storage is not mounted,
 * a message is shown; the other unmet conditions return silently.
 */
package com.ixritix.comman;

import android.content.Context;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;

public class DataBaseBackup {

	Context ctx;
	
	/**
	    * @param databaseName - database name
	    * @param ctx - Context
	    * Copies the database file to the SurveyApp folder on external storage
	    */
   public static void exportDatabse(String databaseName,Context ctx) {
	   if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
  try {            
           File data = Environment.getDataDirectory();
           File sd = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/SurveyApp");

           // mkdir returns false when the folder already exists, so isDirectory lets repeat runs
           // proceed. canWrite then gates the copy.
           if ((sd.mkdir() || sd.isDirectory()) && sd.canWrite()) {
               // Resolved under Environment.getDataDirectory(), so the source becomes <data
               // dir>/data/<package>/databases/<databaseName>.
               String  currentDBPath= "/data/" + ctx.getPackageName() + "/databases/" + databaseName;
               // The backup name is fixed, so each export overwrites the previous backup whatever
               // databaseName is.
               String backupDBPath  = "NewSurvey_backup.db";
               File currentDB = new File(data, currentDBPath);
               File backupDB = new File(sd, backupDBPath);

    if (currentDB.exists()) {
               FileInputStream fis = new FileInputStream(currentDB);
               FileOutputStream fos = new FileOutputStream(backupDB);
               FileChannel src = fis.getChannel();
               FileChannel dst = fos.getChannel();
               // Copies from position 0 up to the source size in a single transferFrom call.
               dst.transferFrom(src, 0, src.size());
               fis.close();
               fos.close();
           }
   } 
	  } catch (Exception e) {
	 Toast.makeText(ctx, "Database backup failed: " + e.getMessage(), Toast.LENGTH_SHORT).show();

	  }
	  } else {
	 Toast.makeText(ctx, "SD Card is not Mounted", Toast.LENGTH_SHORT).show();
	  }

   }
}
