/*
 * Builds the SQLite database from the SQL script in the app's assets the first time it is needed.
 * createDataBase returns at once when the file already exists. Otherwise it reads the whole script
 * through readSchema, makes the folder, and runs each semicolon-separated statement in one
 * transaction. If any statement throws, it deletes the file.
 */
package com.ixritix.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Creates the database file at DB_PATH + DB_NAME from the schema in assets when the file is absent.
 */
public class DataBaseHelper {

	private static final String SCHEMA = "iCompeteDataBase.sql";
	private Context context;
	private String dbPath;
	private String dbName;

	public DataBaseHelper(Context context, String dbPath, String dbName) {
		this.context = context;
		this.dbPath = dbPath;
		this.dbName = dbName;
	}

	public void createDataBase() throws IOException {
		// The path is plain string concatenation, so dbPath must end with its separator: "/db/" +
		// "app.db" names a file in /db, but "/db" + "app.db" names "/dbapp.db".
		File dbFile = new File(dbPath + dbName);
		if (dbFile.exists()) {
			return;
		}
		// The script is read before any folder or file is made, so a missing asset leaves nothing
		// behind on disk.
		String schema = readSchema();
		File folder = new File(dbPath);
		if (!folder.isDirectory() && !folder.mkdirs()) {
			throw new IOException("Unable to create " + dbPath);
		}
		SQLiteDatabase database = SQLiteDatabase.openOrCreateDatabase(dbFile, null);
		boolean created = false;
		try {
			database.beginTransaction();
			// Each piece between semicolons runs as one statement, so the script must hold no
			// semicolon inside a literal. Blank pieces, such as the text after the final ";", are
			// skipped.
			for (String sql : schema.split(";")) {
				if (sql.trim().length() > 0) {
					database.execSQL(sql);
				}
			}
			database.setTransactionSuccessful();
			created = true;
		} finally {
			database.endTransaction();
			database.close();
			// A schema that failed leaves no file, so the next start creates it again.
			if (!created) {
				SQLiteDatabase.deleteDatabase(dbFile);
			}
		}
	}

	private String readSchema() throws IOException {
		InputStream in = context.getAssets().open(SCHEMA);
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int read;
			while ((read = in.read(buffer)) != -1) {
				out.write(buffer, 0, read);
			}
			// The bytes are collected in full before decoding, so a multi-byte UTF-8 character
			// split across two reads still decodes whole.
			return out.toString("UTF-8");
		} finally {
			in.close();
		}
	}

}
