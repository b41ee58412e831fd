/*
 * Shows the events of one month in a list. It starts from the monthId extra in the launching
 * Intent, and the Next button advances the month, wrapping from 12 to 1. Each month change reloads
 * rows through DB_Queries and installs a new DatesListAdapter; tapping a row shares its details as
 * plain text. A Handler-driven Runnable pulses the ivdown image every two seconds, from onCreate
 * until onDestroy removes it.
 */
package com.zalribex.suave;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.evlerix.suave.database.DB_Queries;

import java.util.ArrayList;

public class Dates_Activity extends Activity {

	TextView tvMonth;
	Button btnNext, btnBack;
	ListView lvDates;
	Typeface face;
	DatesListAdapter adapter;
	public ArrayList<DatesObject> listOfDatesObject;
	AdView adview;
	/**
	 * The month number currently shown. The Next button reads and updates it, and it is passed to
	 * the database query.
	 */
	int monthId;
	InterstitialAd interstitial;
	ImageView ivMonth;
	ImageView ivdown;
	Handler handler = new Handler();
	/**
	 * Reschedules itself every 2000 ms through handler until onDestroy. Each run starts one zoom
	 * cycle: 1000 ms shrink plus 800 ms grow is 1800 ms, leaving 200 ms idle.
	 */
	Runnable StatusChecker = new Runnable() {
		@Override 
		public void run() {
			zoomButton();
			handler.postDelayed(StatusChecker, 2000); //Every 2000 ms (2 sec)
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dates_list);

		// A missing extra gives 0. getMonth then labels the header January, while the query asks
		// for monthId 0.
		monthId = getIntent().getIntExtra("monthId", 0);

		tvMonth = (TextView) findViewById(R.id.tvMonth);
		btnNext = (Button) findViewById(R.id.btnNext);
		btnBack = (Button) findViewById(R.id.btnBack);
		lvDates = (ListView) findViewById(R.id.lvDates);
		ivdown = (ImageView) findViewById(R.id.ivdown);
		// Runs the first pulse immediately, and the Runnable schedules the rest. ivdown must
		// already be assigned above, because zoomButton animates it.
		StatusChecker.run(); 

		// monthSchedule below replaces this list, so the empty list is only a starting value.
		listOfDatesObject = new ArrayList<DatesObject>();
		face = Typeface.createFromAsset(getAssets(), "Futura.ttf");

		tvMonth.setTypeface(face);
		tvMonth.setText(getMonth(monthId));

		monthSchedule(monthId);

		btnBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});

		btnNext.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				listOfDatesObject.clear();
				// Wraps 12 to 1 and advances 1 through 11 by one; a value above 12 is left
				// unchanged.
				if(monthId == 12){
					monthId = 1;
				}
				else if(monthId < 12){
					monthId++;
				}
				tvMonth.setTypeface(face);
				tvMonth.setText(getMonth(monthId));
				monthSchedule(monthId);
			}
		});

	}

	@Override
	protected void onDestroy() {
		// Removing the pending callback ends the self-rescheduling loop; otherwise the Runnable
		// would keep posting itself after the Activity is destroyed.
		handler.removeCallbacks(StatusChecker);
		super.onDestroy();
	}

	/**
	 * Shrinks ivdown to 70 percent on both axes over 1000 ms; the end listener then grows it back
	 * to full size over 800 ms.
	 */
	public void zoomButton(){
		AnimatorSet agroup=new AnimatorSet();
		agroup.playTogether(

				ObjectAnimator.ofFloat(ivdown, "scaleX", 1f, 0.7f),
				ObjectAnimator.ofFloat(ivdown, "scaleY", 1f, 0.7f)

				);
		agroup.setDuration(1000).start();
		// The listener is attached right after start(). Only onAnimationEnd does work, and it
		// fires when the 1000 ms shrink finishes.
		agroup.addListener(new Animator.AnimatorListener() {

			@Override
			public void onAnimationStart(Animator arg0) {

			}

			@Override
			public void onAnimationRepeat(Animator arg0) {

			}

			@Override
			public void onAnimationEnd(Animator arg0) {

				AnimatorSet agroup=new AnimatorSet();
				agroup.playTogether(

						ObjectAnimator.ofFloat(ivdown, "scaleX", 0.7f, 1f),
						ObjectAnimator.ofFloat(ivdown, "scaleY", 0.7f, 1f)

						);
				agroup.setDuration(800).start();
			}

			@Override
			public void onAnimationCancel(Animator arg0) {

			}
		});
	}

	/**
	 * Loads the rows for monthId and binds a fresh adapter. The field listOfDatesObject is
	 * replaced rather than refilled, so the click listener below reads whichever list is current
	 * when a row is tapped.
	 */
	public void monthSchedule(int monthId){

		DB_Queries dbquerry = new DB_Queries(Dates_Activity.this);

		// Empties the list the previous adapter was built on, before the field is pointed at the
		// new result.
		listOfDatesObject.clear();

		listOfDatesObject = dbquerry.getDataFromDB(monthId);

		adapter = new DatesListAdapter(this, listOfDatesObject);
		lvDates.setAdapter(adapter);

		lvDates.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				DatesObject dateObj = listOfDatesObject.get(position);
				
				Intent sendIntent = new Intent();
				sendIntent.setAction(Intent.ACTION_SEND);
				// The shared text is "Event:" followed by the event name, weekday, date, kind and
				// states, joined by single spaces. A null field appears as the word null.
				sendIntent.putExtra(Intent.EXTRA_TEXT, "Event: " + dateObj.getEventName() + " " + dateObj.getDay() +" "+ dateObj.getDate()+" "+ dateObj.getKind()+" "+ dateObj.getStates());
				sendIntent.setType("text/plain");
				startActivity(sendIntent);
			}
		});

	}

	/**
	 * Maps 1 through 12 to English month names. Any other value, including 0, falls through to the
	 * default and returns January.
	 */
	public String getMonth(int monthId){
		String month ="January";
		switch (monthId) {
		case 1:
			month = "January";
			break;
		case 2:
			month = "February";
			break;
		case 3:
			month = "March";
			break;
		case 4:
			month = "April";
			break;
		case 5:
			month = "May";
			break;
		case 6: 
			month = "June";
			break;
		case 7:
			month = "July";
			break;
		case 8:
			month = "August";
			break;
		case 9:
			month = "September";
			break;
		case 10:
			month = "October";
			break;
		case 11:
			month = "November";
			break;
		case 12:
			month = "December";
			break;

		default:
			break;
		}
		return month;
	}

	/**
	 * Builds an interstitial ad, requests it, and shows it from onAdLoaded, so it appears as soon
	 * as loading succeeds. Load failures are only logged.
	 */
	void createFullAdd(){

		interstitial = new InterstitialAd(Dates_Activity.this);
		interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		AdRequest fadRequest = new AdRequest.Builder().build();
		interstitial.loadAd(fadRequest);
		interstitial.setAdListener(new AdListener() {

			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
				Log.i("errorCode:"+errorCode, "");
			}

			@Override
			public void onAdOpened() {
				super.onAdOpened();
				Log.i("onAdOpened", "");
			}

			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				interstitial.show();
				Log.i("onAdLoaded", "");
			}
		});


	}

	/**
	 * Uses the same 1-through-12 mapping as getMonth, but returns drawable resource ids, with
	 * January's image as the fallback.
	 */
	public int getMonthImage(int monthId){
		int ivMonthId = R.drawable.january;

		switch (monthId) {
		case 1:
			ivMonthId = R.drawable.january;
			break;
		case 2:
			ivMonthId = R.drawable.february;
			break;
		case 3:
			ivMonthId = R.drawable.march;
			break;
		case 4:
			ivMonthId = R.drawable.april;
			break;
		case 5:
			ivMonthId = R.drawable.may;
			break;
		case 6: 
			ivMonthId = R.drawable.june;
			break;
		case 7:
			ivMonthId = R.drawable.july;
			break;
		case 8:
			ivMonthId = R.drawable.august;
			break;
		case 9:
			ivMonthId = R.drawable.september;
			break;
		case 10:
			ivMonthId = R.drawable.october;
			break;
		case 11:
			ivMonthId = R.drawable.november;
			break;
		case 12:
			ivMonthId = R.drawable.december;
			break;

		default:
			break;
		}
		return ivMonthId;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

}
