/*
 * Opens iaghi.db through DbHelper and wraps it in one DaoSession that all callers share. The
 * session is rebuilt only when getSession sees a different application context. The database is
 * created from a bundled SQL script the first time it is opened.
 */
package com.cylaren.iaghi.db.dao;

import java.io.IOException;
import java.util.Scanner;

import android.content.Context;
import android.content.res.AssetManager;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** Keeps the one DaoSession of the application, on the database iaghi.db. */
public class DaoManager {

	private static DaoSession mSession;
	private static Context mAppContext;

	/** The session of the context's application; made again only for another application. */
	public static DaoSession getSession(Context context) {
		Context app = context.getApplicationContext();
		// Compares by identity; within one process the application context is the same object, so
		// every call after the first returns the cached session.
		if (app != mAppContext) {
			mAppContext = app;
			mSession = new DaoSession(new DbHelper(app).getWritableDatabase());
		}
		return mSession;
	}

	/** Creates the database from assets/iaghi.sql, whose statements end with ';' at a line end. */
	private static class DbHelper extends SQLiteOpenHelper {

		private final AssetManager mAssets;

		DbHelper(Context context) {
			super(context, "iaghi.db", null, 1);
			mAssets = context.getAssets();
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			try {
				// The delimiter consumes the ';' and the line break after it, so "CREATE TABLE A
				// (x);" and "INSERT INTO A VALUES (1);" on two lines give two statements, while a
				// ';' in the middle of a line does not split.
				Scanner sc = new Scanner(mAssets.open("iaghi.sql"), "UTF-8").useDelimiter(";\\s*\\n");
				while (sc.hasNext()) {
					db.execSQL(sc.next());
				}
				sc.close();
			} catch (IOException e) {
				// Rethrown unchecked because onCreate cannot declare IOException, so opening the
				// database fails.
				throw new RuntimeException(e);
			}
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}
}
