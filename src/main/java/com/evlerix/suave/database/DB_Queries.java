/*
 * Reads event rows from a bundled SQLite table named events and turns each row into a DatesObject,
 * adding a weekday name computed from its date. Each query method runs the whole lifecycle itself:
 * createDatabase, then open, then the raw query, then close. Callers only construct the object and
 * call getDataFromDB or getAllDataFromDB. mDb is set by open and is used only between open and
 * close.
 */
package com.evlerix.suave.database;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.zalribex.suave.DatesObject;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class DB_Queries {
	protected static final String TAG = "DataAdapter";
	protected static final String TAGDB = "Data from DB";

	private final Context mContext;
	private DataBaseHelper mDbHelper;
	private SQLiteDatabase mDb;

	public DB_Queries(Context context){
		this.mContext = context;
		mDbHelper = new DataBaseHelper(mContext);
	}

	/**
	 * Asks the helper to prepare the database file. An IOException is logged and rethrown as an
	 * Error, which ordinary catch (Exception) blocks do not catch.
	 */
	public DB_Queries createDatabase() throws SQLException{
		try {
			mDbHelper.createDataBase();
		} 
		catch (IOException mIOException) {
			Log.e(TAG, mIOException.toString() + "  UnableToCreateDatabase");
			throw new Error("UnableToCreateDatabase");
		}
		return this;
	}

	/**
	 * Returns this so calls can be chained. mDb is taken from getReadableDatabase only after both
	 * the helper's openDataBase and close calls have returned. An SQLException is logged and
	 * rethrown unchanged.
	 */
	public DB_Queries open() throws SQLException {
		try {
			mDbHelper.openDataBase();
			mDbHelper.close();
			mDb = mDbHelper.getReadableDatabase();
		} catch (SQLException mSQLException) {
			Log.e(TAG, "open >>"+ mSQLException.toString());
			throw mSQLException;
		}
		return this;
	}

	public void close(){		
		mDbHelper.close();
	}

	/**
	 * Returns every event whose monthId column equals monthId, in cursor order. Any exception
	 * during the query or the row reads is logged and swallowed, so the caller gets whatever rows
	 * were collected before it, possibly an empty list. The returned list itself is never null.
	 */
	public ArrayList<DatesObject> getDataFromDB(int monthId){

		createDatabase();
		open(); 
		ArrayList<DatesObject> listOfDatesObject = new ArrayList<DatesObject>();

		try {

			// monthId is an int, so concatenation adds only digits; for example, 3 gives where
			// monthId =3.
			String sql ="Select * from events where monthId ="+ monthId;

			Cursor cursor = mDb.rawQuery(sql, null);

			if (cursor != null) {

				/** retrieve the records. */

				int dateCol = cursor.getColumnIndex("date");
				int eventNameCol = cursor.getColumnIndex("eventName");
				int kindCol = cursor.getColumnIndex("kind");
				int statesCol = cursor.getColumnIndex("States");
				int isNationalCol = cursor.getColumnIndex("isNational");

				String date = null;
				String eventName = null;
				String kind = null;
				String states = null;
				String isNational = null;

				for(int i =0; i< cursor.getCount(); i++) {

					/** Move the cursor to record i. */
					cursor.moveToPosition(i);

					/** retrieve the record. */
					date = cursor.getString(dateCol);
					eventName = cursor.getString(eventNameCol);
					kind = cursor.getString(kindCol);
					states = cursor.getString(statesCol);
					isNational = cursor.getString(isNationalCol);

					Log.d("getValueFromDb","dateDB: "+date);
					// day stays empty when the date does not match MM/dd/yyyy. Otherwise EEEE
					// yields the full weekday name in the device's default locale.
					String day = "";
					try {
						SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
						Date dt1 = dateFormat.parse(date);
						SimpleDateFormat df2 = new SimpleDateFormat("EEEE");
						day = df2.format(dt1);
						Log.d("getValueFromDb","day: "+day);
					} catch (ParseException e) {
						e.printStackTrace();
					}

					listOfDatesObject.add(new DatesObject(date, eventName, kind, states, isNational, day));

				}
				// Closed only after every row has been copied into DatesObject instances, since
				// the cursor's data cannot be read after close.
				cursor.close();

			} else {
				Log.e(TAG, "getEventFromDBCursor is null");
			}

		} catch (Exception ee) {
			Log.e(TAG, " getEventFromDB,,"+ee.toString());
		}
		// Runs on both the success path and the logged-failure path, because the catch above does
		// not return.
		close();
		return listOfDatesObject;
	}

	/**
	 * Uses the same row mapping as getDataFromDB, but over every row of events, with no month
	 * filter and no per-row logging.
	 */
	public ArrayList<DatesObject> getAllDataFromDB(){

		createDatabase();
		open(); 
		ArrayList<DatesObject> listOfDatesObject = new ArrayList<DatesObject>();

		try {

			String sql ="Select * from events";

			Cursor cursor = mDb.rawQuery(sql, null);

			if (cursor != null) {

				/** retrieve the records. */

				int dateCol = cursor.getColumnIndex("date");
				int eventNameCol = cursor.getColumnIndex("eventName");
				int kindCol = cursor.getColumnIndex("kind");
				int statesCol = cursor.getColumnIndex("States");
				int isNationalCol = cursor.getColumnIndex("isNational");

				String date = null;
				String eventName = null;
				String kind = null;
				String states = null;
				String isNational = null;

				for(int i =0; i< cursor.getCount(); i++) {

					/** Move the cursor to record i. */
					cursor.moveToPosition(i);

					/** retrieve the record. */
					date = cursor.getString(dateCol);
					eventName = cursor.getString(eventNameCol);
					kind = cursor.getString(kindCol);
					states = cursor.getString(statesCol);
					isNational = cursor.getString(isNationalCol);

					String day = "";
					try {
						SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
						Date dt1 = dateFormat.parse(date);
						SimpleDateFormat df2 = new SimpleDateFormat("EEEE");
						day = df2.format(dt1);
					} catch (ParseException e) {
						e.printStackTrace();
					}

					listOfDatesObject.add(new DatesObject(date, eventName, kind, states, isNational, day));

				}
				cursor.close();

			} else {
				Log.e(TAG, "getEventFromDBCursor is null");
			}

		} catch (Exception ee) {
			Log.e(TAG, " getEventFromDB,,"+ee.toString());
		}
		close();
		return listOfDatesObject;
	}

}
