/*
 * Home screen with one button per month plus share, rate and share-all buttons, all handled by a
 * single onClick. A month button starts Dates_Activity with its number in the monthId extra. The
 * other three buttons return early, either sending a share Intent or opening a store page in a
 * browser. Analytics activity tracking is started in onStart and stopped in onStop.
 */
package com.zalribex.suave;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdView;
import com.evlerix.suave.database.DB_Queries;

import java.util.ArrayList;

public class HomeActivity extends Activity implements View.OnClickListener {

	Button btnJan, btnFeb, btnMar, btnApr, btnMay, btnJun, btnJul, btnAug, btnSep, btnOct, btnNov, btnDec, btnShare, btnRate, btnEventShare;

	/**
	 * The month number passed to Dates_Activity. Because it is a field, a click that matches no
	 * case reuses the previous value, or 0 if no month has been chosen yet.
	 */
	int index =0;

	AdView adview;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);

		btnJan = (Button) findViewById(R.id.btnJan);
		btnJan.setOnClickListener(this);

		btnFeb = (Button) findViewById(R.id.btnFeb);
		btnFeb.setOnClickListener(this);

		btnMar = (Button) findViewById(R.id.btnMar);
		btnMar.setOnClickListener(this);

		btnApr = (Button) findViewById(R.id.btnApr);
		btnApr.setOnClickListener(this);

		btnMay = (Button) findViewById(R.id.btnMay);
		btnMay.setOnClickListener(this);

		btnJun = (Button) findViewById(R.id.btnJun);
		btnJun.setOnClickListener(this);

		btnJul = (Button) findViewById(R.id.btnJul);
		btnJul.setOnClickListener(this);

		btnAug = (Button) findViewById(R.id.btnAug);
		btnAug.setOnClickListener(this);

		btnSep = (Button) findViewById(R.id.btnSep);
		btnSep.setOnClickListener(this);

		btnOct = (Button) findViewById(R.id.btnOct);
		btnOct.setOnClickListener(this);

		btnNov = (Button) findViewById(R.id.btnNov);
		btnNov.setOnClickListener(this);

		btnDec = (Button) findViewById(R.id.btnDec);
		btnDec.setOnClickListener(this);

		btnShare = (Button) findViewById(R.id.btnShare);
		btnShare.setOnClickListener(this);

		btnRate = (Button) findViewById(R.id.btnRate);
		btnRate.setOnClickListener(this);

		btnEventShare = (Button) findViewById(R.id.btnEventShare);
		btnEventShare.setOnClickListener(this);

		TextView tvRecognized = (TextView) findViewById(R.id.tvRecognized);
		Typeface face = Typeface.createFromAsset(getAssets(), "Futura_Home.ttf");
		tvRecognized.setTypeface(face);

	}
	@Override
	public void onStart() {

		super.onStart();
		// Paired with activityStop in onStop, so tracking follows the Activity's visible lifetime.
		EasyTracker.getInstance().activityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance().activityStop(this);
	}

	@Override
	public void onClick(View v) {
		// Built before the switch but started only for month buttons; the share, rate and
		// share-all cases return first.
		Intent i = new Intent(HomeActivity.this, Dates_Activity.class);

		switch (v.getId()) {
		case R.id.btnShare:
			shareApp();
			return;
		case R.id.btnRate:
			openLink("https://play.google.com/store/apps/developer?id=Example+Developer&hl=en");			
			return;
		case R.id.btnEventShare:
			shareAllHolidays();			
			return;
		case R.id.btnJan:
			index = 1;
			break;
		case R.id.btnFeb:
			index = 2;
			break;
		case R.id.btnMar:
			index = 3;
			break;
		case R.id.btnApr:
			index = 4;
			break;
		case R.id.btnMay:
			index = 5;
			break;
		case R.id.btnJun:
			index = 6;
			break;
		case R.id.btnJul:
			index = 7;
			break;
		case R.id.btnAug:
			index = 8;
			break;
		case R.id.btnSep:
			index = 9;
			break;
		case R.id.btnOct:
			index = 10;
			break;
		case R.id.btnNov:
			index = 11;
			break;
		case R.id.btnDec:
			index = 12;
			break;

		default:
			break;
		}
		// The key monthId must match the key that Dates_Activity reads with getIntExtra.
		i.putExtra("monthId", index);
		startActivity(i);
	}
	/**
	 * Shares a fixed message and subject as text/plain through an ACTION_SEND Intent.
	 */
	private void shareApp() {

		String shareAppText = "Check out this App\nhttps://play.google.com/store/apps/developer?id=Example+Developer&hl=en\n";
		Intent sendIntent = new Intent();
		sendIntent.setAction(Intent.ACTION_SEND);
		sendIntent.putExtra(Intent.EXTRA_TEXT, shareAppText);
		sendIntent.putExtra(Intent.EXTRA_SUBJECT, "App for all Events in 2017 ");
		sendIntent.setType("text/plain");
		startActivity(sendIntent);

	}


	/**
	 * Loads every row through getAllDataFromDB, which opens and closes the database itself, and
	 * appends one paragraph per event to the shared text.
	 */
	private void shareAllHolidays() {

		DB_Queries dbquerry = new DB_Queries(HomeActivity.this);
		ArrayList<DatesObject> listOfDatesObject = dbquerry.getAllDataFromDB();

		String shareAllHolidays = "Check out all World Events \nhttps://play.google.com/store/apps/details?id=com.zalribex.suave\n";

		for(DatesObject dd : listOfDatesObject){
			// The part before the states already ends in a space. A non-empty states value
			// therefore follows two spaces and the word "in"; null or empty states leave only that
			// trailing space.
			shareAllHolidays += "\n\n"+dd.getEventName()+" "+dd.getDay()+" "+dd.getDate()+" "+dd.getKind()+" "+(dd.getStates()!=null && !dd.getStates().isEmpty() ? " in "+dd.getStates() : "") ;
		}

		Intent sendIntent = new Intent();
		sendIntent.setAction(Intent.ACTION_SEND);
		// The whole event list goes out as one EXTRA_TEXT string, so its length grows with the
		// number of rows in events.
		sendIntent.putExtra(Intent.EXTRA_TEXT, "All World/Country/State/Observance Days of 2017: "+shareAllHolidays);
		sendIntent.putExtra(Intent.EXTRA_SUBJECT, "World Holidays list of 2017 ");
		sendIntent.setType("text/plain");
		startActivity(sendIntent);

	}
	/**
	 * Sends the parsed URI in an ACTION_VIEW Intent, letting the system pick an app that can
	 * handle it.
	 */
	private void openLink(String link) {
		Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
		startActivity(browserIntent);
	}
}
