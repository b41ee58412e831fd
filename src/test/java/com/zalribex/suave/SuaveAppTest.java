/*
 * Drives the app from its launcher entry and checks each screen job through the intents it sends
 * and the views it shows. StartApp.launch builds a fresh home screen before every test; click
 * presses a view and returns the intent Robolectric recorded for it. openMonth hands that intent
 * to a new Dates_Activity, and rowText reads rows straight from the list adapter. The animation
 * tests pause the choreographer before the screen is set up and then move the clock with advance,
 * so that scale values can be read at chosen times.
 */
package com.zalribex.suave;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

/**
 * Every job from the app's launcher entry: the home screen, then the month screen that its
 * buttons start.
 */
@RunWith(RobolectricTestRunner.class)
public class SuaveAppTest {

	private Activity home;

	@Before
	public void startApp() throws ClassNotFoundException {
		home = StartApp.launch();
	}

	/**
	 * Returns the next intent recorded on the activity's shadow, taking it off that queue, so each
	 * click's intent is read once.
	 */
	private Intent click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		return shadowOf(activity).getNextStartedActivity();
	}

	/**
	 * The month screen gets the very intent the home button built, so it receives the same monthId
	 * extra a real launch would carry.
	 */
	private Dates_Activity openMonth(int buttonId) {
		return Robolectric.buildActivity(Dates_Activity.class, click(home, buttonId)).setup().get();
	}

	/**
	 * Asking the adapter for the view with no recycled row builds the row from the current list
	 * data, even when the list has not been laid out.
	 */
	private static String rowText(Dates_Activity dates, int position, int id) {
		ListView list = (ListView) dates.findViewById(R.id.lvDates);
		View row = list.getAdapter().getView(position, null, list);
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** Checks that the intent shares plain text and returns that text. */
	private static String sharedText(Intent sent) {
		assertEquals(Intent.ACTION_SEND, sent.getAction());
		assertEquals("text/plain", sent.getType());
		return sent.getStringExtra(Intent.EXTRA_TEXT);
	}

	@Test
	public void monthButtonsOpenTheirMonth() {
		int[] ids = {R.id.btnJan, R.id.btnFeb, R.id.btnMar, R.id.btnApr, R.id.btnMay, R.id.btnJun,
				R.id.btnJul, R.id.btnAug, R.id.btnSep, R.id.btnOct, R.id.btnNov, R.id.btnDec};
		// ids is indexed from zero, so month 3 checks ids[2], the March button, and expects
		// monthId 3; the default of 0 makes a missing extra fail.
		for (int month = 1; month <= 12; month++) {
			Intent intent = click(home, ids[month - 1]);
			assertEquals(Dates_Activity.class.getName(), intent.getComponent().getClassName());
			assertEquals(month, intent.getIntExtra("monthId", 0));
		}
	}

	@Test
	public void monthListShowsThatMonthsEventsWithWeekdays() {
		Dates_Activity dates = openMonth(R.id.btnMar);
		assertEquals("March", ((TextView) dates.findViewById(R.id.tvMonth)).getText().toString());
		ListView list = (ListView) dates.findViewById(R.id.lvDates);
		assertEquals(5, list.getAdapter().getCount());
		for (int i = 0; i < 5; i++) {
			assertTrue(rowText(dates, i, R.id.tvDate).startsWith("03/"));
		}
		assertEquals("03/02/2017", rowText(dates, 0, R.id.tvDate));
		assertEquals("Thursday,", rowText(dates, 0, R.id.tvDay));
		assertEquals("Texas Independence Day", rowText(dates, 0, R.id.tvEvent));
		assertEquals("State Holiday", rowText(dates, 0, R.id.tvKind));
		assertEquals("Texas", rowText(dates, 0, R.id.tvStates));
		// A stored date that does not parse is shown as it is stored.
		dates.listOfDatesObject.set(0, new DatesObject("Spring 2017", "Equinox", "Observance", "", "0", ""));
		// The adapter builds this row again from listOfDatesObject, so the replaced element shows
		// with no refresh call.
		assertEquals("Spring 2017", rowText(dates, 0, R.id.tvDate));
	}

	@Test
	public void nextStepsUpAndWrapsDecemberToJanuary() {
		// Starting in November, the first Next covers a plain step from 11 to 12 and the second
		// covers the wrap from 12 back to 1.
		Dates_Activity dates = openMonth(R.id.btnNov);
		TextView month = (TextView) dates.findViewById(R.id.tvMonth);
		dates.findViewById(R.id.btnNext).performClick();
		assertEquals("December", month.getText().toString());
		assertEquals("12/01/2017", rowText(dates, 0, R.id.tvDate));
		dates.findViewById(R.id.btnNext).performClick();
		assertEquals("January", month.getText().toString());
		assertEquals(3, ((ListView) dates.findViewById(R.id.lvDates)).getAdapter().getCount());
		assertEquals("01/01/2017", rowText(dates, 0, R.id.tvDate));
	}

	@Test
	public void backClosesTheMonthScreenAndStopsThePulse() {
		ShadowChoreographer.setPaused(true);
		ActivityController<Dates_Activity> controller = Robolectric.buildActivity(Dates_Activity.class, click(home, R.id.btnJan)).setup();
		Dates_Activity dates = controller.get();
		dates.findViewById(R.id.btnBack).performClick();
		assertTrue(dates.isFinishing());
		// The rest of the lifecycle runs before the clock moves, so the scale checked after 2400
		// ms shows whether the pulse kept going once the screen was gone.
		controller.pause().stop().destroy();
		advance(2400);
		assertEquals(1f, dates.findViewById(R.id.ivdown).getScaleX(), 0.01f);
	}

	@Test
	public void tappingARowSharesThatEvent() {
		Dates_Activity dates = openMonth(R.id.btnJul);
		ListView list = (ListView) dates.findViewById(R.id.lvDates);
		list.performItemClick(null, 0, 0);
		assertEquals("Event: Independence Day Tuesday 07/04/2017 National Holiday ", sharedText(shadowOf(dates).getNextStartedActivity()));
	}

	@Test
	public void shareAppSendsTheAppText() {
		Intent sent = click(home, R.id.btnShare);
		assertTrue(sharedText(sent).startsWith("Check out this App\n"));
		assertEquals("App for all Events in 2017 ", sent.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void rateOpensTheStorePage() {
		Intent sent = click(home, R.id.btnRate);
		assertEquals(Intent.ACTION_VIEW, sent.getAction());
		assertEquals("https://play.google.com/store/apps/developer?id=Example+Developer&hl=en", sent.getDataString());
	}

	@Test
	public void shareAllSendsEveryEventWithStatesOnlyWhereSet() {
		Intent sent = click(home, R.id.btnEventShare);
		String text = sharedText(sent);
		// Splitting on blank lines and subtracting one counts the separators: "H\n\nA\n\nB" gives
		// three pieces and two events after the opening text, so 43 means 43 events.
		assertEquals(43, text.split("\n\n").length - 1);
		assertTrue(text.contains("\n\nNew Year's Day Sunday 01/01/2017 National Holiday \n\n"));
		// Events with states get " in" and the states appended after the kind's trailing space,
		// which gives the double space; events without states end at that space.
		assertTrue(text.contains("\n\nPatriots' Day Monday 04/17/2017 State Holiday  in Massachusetts, Maine\n\n"));
		assertTrue(text.endsWith("\n\nChristmas Day Monday 12/25/2017 National Holiday "));
	}

	/** Steps the clock a frame at a time, so that each animation starts when it is posted. */
	private static void advance(long millis) {
		// Each step idles the main looper for 10 ms, so 2400 ms runs 240 steps.
		for (long t = 0; t < millis; t += 10) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
		}
	}

	@Test
	public void downArrowPulsesTo70PercentEveryTwoSeconds() {
		// Frames then follow the clock, instead of running each animation to its end at once.
		ShadowChoreographer.setPaused(true);
		View arrow = openMonth(R.id.btnJan).findViewById(R.id.ivdown);
		// At 1000 ms the arrow is expected at its smallest scale, at 1800 ms back to full size,
		// and at 2400 ms shrinking again in the next cycle.
		advance(1000);
		assertEquals(0.7f, arrow.getScaleX(), 0.03f);
		assertEquals(0.7f, arrow.getScaleY(), 0.03f);
		advance(800);
		assertEquals(1f, arrow.getScaleX(), 0.01f);
		advance(600);
		assertTrue(arrow.getScaleX() < 0.95f);
	}

	@Test
	public void monthNamesAndImagesFallBackToJanuary() {
		Dates_Activity dates = openMonth(R.id.btnJan);
		assertEquals("December", dates.getMonth(12));
		assertEquals(R.drawable.december, dates.getMonthImage(12));
		// Numbers outside 1 to 12, such as 13 and 0, are expected to give January's name and
		// image.
		assertEquals("January", dates.getMonth(13));
		assertEquals(R.drawable.january, dates.getMonthImage(0));
	}
}
