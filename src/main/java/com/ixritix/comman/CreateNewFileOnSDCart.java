package com.ixritix.comman;

import android.os.Environment;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class CreateNewFileOnSDCart {

	/**
	 * Appends text as one line to iCompeteLog.txt in external storage, creating the file when
	 * missing. Login.sendMail mails and deletes that file.
	 */
	public static void appendLog(String text) {
		File logFile = new File(Environment.getExternalStorageDirectory(), "iCompeteLog.txt");
		try {
			BufferedWriter buf = new BufferedWriter(new FileWriter(logFile, true));
			buf.append(text);
			buf.newLine();
			buf.close();
		} catch (IOException e) {
			Log.e("CreateNewFileOnSDCart", "Could not write log " + e.getMessage());
		}
	}
}
