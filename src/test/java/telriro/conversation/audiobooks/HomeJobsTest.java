/*
 * Drives the home screen's other buttons and its launch-time jobs: sharing, the rate dialog and
 * its launch criteria, the more-apps link, the exit question, the fold section and the
 * connectivity receiver. The helpers launch a fresh MainActivity for each step. Helpers that read
 * the rate dialog reset ShadowAlertDialog first, so a dialog from an earlier launch is not taken
 * for this one. daysPass fakes elapsed days by shifting the dates kept in the RateThisApp
 * preferences.
 */
package telriro.conversation.audiobooks;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import java.time.Duration;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import telriro.conversation.R;

@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

	@Test
	public void bothShareButtonsOpenTheChooserWithTheAppLink() {
		MainActivity home = Phone.home();
		// The text button and its image twin each start the same chooser, which is read as the
		// next started activity after each click.
		for (int button : new int[] { R.id.btn_share, R.id.btn_share_img }) {
			home.findViewById(button).performClick();
			Intent chooser = shadowOf(home).getNextStartedActivity();
			assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
			assertEquals("Share with", chooser.getStringExtra(Intent.EXTRA_TITLE));
			Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
			assertEquals("AudioBooks  https://play.google.com/store/apps/details?id=telriro.com.audiobooks",
					share.getStringExtra(Intent.EXTRA_TEXT));
		}
	}

	@Test
	public void rateButtonsOpenTheRateDialogAndRatingOpensTheStorePage() {
		MainActivity home = Phone.home();
		for (int button : new int[] { R.id.btn_vote_end, R.id.btn_vote_end_img }) {
			// Reset before each click so the title that is read belongs to this click's dialog.
			ShadowAlertDialog.reset();
			home.findViewById(button).performClick();
			assertEquals("Rate this app", Phone.title(Phone.dialog()));
		}
		// Rate now on the last dialog opens the store page for the app's own package name.
		Phone.answer(AlertDialog.BUTTON_POSITIVE);
		Intent store = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=telriro.conversation", store.getDataString());
	}

	static boolean launchShowsRateDialog() {
		ShadowAlertDialog.reset();
		Phone.home();
		return Phone.dialog() != null && Phone.title(Phone.dialog()).equals("Rate this app");
	}

	/** Moves the dates that RateThisApp keeps back by days. */
	static void daysPass(int days) {
		// Only Long values move back, by days × 86,400,000 ms. The first-launch date moves, while
		// the launch count (an int) and the opt-out flag (a boolean) stay as they are.
		SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("RateThisApp", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		for (Map.Entry<String, ?> entry : prefs.getAll().entrySet())
			if (entry.getValue() instanceof Long)
				editor.putLong(entry.getKey(), (Long) entry.getValue() - days * 24L * 60 * 60 * 1000);
		editor.commit();
	}

	@Test
	public void rateDialogComesByItselfAfterFourLaunchesOverADay() {
		// Launch 1 has a count of 1 and 0 days, so no dialog shows. After a day, launches 2 and 3
		// still fall short on the count, and launch 4 meets both criteria. This pins the
		// thresholds at four launches and one day.
		assertFalse(launchShowsRateDialog());
		daysPass(1);
		assertFalse(launchShowsRateDialog());
		assertFalse(launchShowsRateDialog());
		assertTrue(launchShowsRateDialog());

		// Later: both criteria start again.
		Phone.answer(AlertDialog.BUTTON_NEUTRAL);
		// With the date reset to now, four more launches reach the count but not the day; after
		// one more day, the fifth launch shows the dialog.
		for (int launch = 1; launch <= 4; launch++)
			assertFalse(launchShowsRateDialog());
		daysPass(1);
		assertTrue(launchShowsRateDialog());

		// No thanks: never again.
		Phone.answer(AlertDialog.BUTTON_NEGATIVE);
		daysPass(30);
		for (int launch = 1; launch <= 5; launch++)
			assertFalse(launchShowsRateDialog());
	}

	@Test
	public void moreAppsOpensTheDeveloperPage() {
		MainActivity home = Phone.home();
		home.findViewById(R.id.btn_conversation_4).performClick();
		assertEquals("https://play.google.com/store/apps/developer?id=Sample+Studio",
				shadowOf(home).getNextStartedActivity().getDataString());
	}

	/**
	 * Asks either by the back key, sent as a down event then an up event, or by clicking the view
	 * with that id. Either way the exit dialog comes up, and the activity is not finishing until
	 * the dialog is answered.
	 */
	static MainActivity askToExit(int way) {
		MainActivity home = Phone.home();
		if (way == KeyEvent.KEYCODE_BACK) {
			home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		} else {
			home.findViewById(way).performClick();
		}
		assertEquals("Do you want to exit ?", shadowOf(Phone.dialog()).getMessage().toString());
		assertFalse(home.isFinishing());
		return home;
	}

	@Test
	public void exitAsksFirstThenYesClosesAndNoKeeps() {
		// Each way is tried twice, each time on a fresh home: No leaves it running and Yes
		// finishes it.
		for (int way : new int[] { R.id.btn_exit, R.id.btn_off_img, KeyEvent.KEYCODE_BACK }) {
			MainActivity home = askToExit(way);
			Phone.answer(AlertDialog.BUTTON_NEGATIVE);
			assertFalse(home.isFinishing());
			home = askToExit(way);
			Phone.answer(AlertDialog.BUTTON_POSITIVE);
			assertTrue(home.isFinishing());
		}
	}

	@Test
	public void foldButtonShowsAndHidesTheConversationsAndANewHomeKeepsTheState() {
		MainActivity home = Phone.home();
		View part = home.findViewById(R.id.layout_thugon);
		View arrow = home.findViewById(R.id.thugon_image);
		assertEquals(View.GONE, part.getVisibility());
		home.findViewById(R.id.btn_gon).performClick();
		// Advances the main looper clock by a second so the fold's delayed work has run before
		// visibility and rotation are read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(View.VISIBLE, part.getVisibility());
		assertEquals(90f, arrow.getRotation(), 0);

		// A second MainActivity opens with the section shown and the arrow turned, so the fold
		// state outlives the instance.
		MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals(View.VISIBLE, again.findViewById(R.id.layout_thugon).getVisibility());
		assertEquals(90f, again.findViewById(R.id.thugon_image).getRotation(), 0);

		home.findViewById(R.id.btn_gon).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(View.GONE, part.getVisibility());
		assertEquals(0f, arrow.getRotation(), 0);
	}

	/**
	 * Sets the network that Phone reports, broadcasts the connectivity change and idles the main
	 * looper so registered receivers run before the caller checks.
	 */
	static void connectivityChanges(NetworkInfo network) {
		Phone.network(network);
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void connectivityChangesReachTheHomeScreen() {
		NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
		NetworkInfo mobile = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED);
		ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();

		// The preference starts at Wi-Fi.
		connectivityChanges(wifi);
		assertTrue(MainActivity.refreshDisplay);
		assertEquals("wifi connect", ShadowToast.getTextOfLatestToast());

		// Under the Wi-Fi preference, mobile data clears refreshDisplay and toasts the loss;
		// having no network at all clears it too.
		connectivityChanges(mobile);
		assertFalse(MainActivity.refreshDisplay);
		assertEquals("lose connect", ShadowToast.getTextOfLatestToast());

		connectivityChanges(wifi);
		connectivityChanges(null);
		assertFalse(MainActivity.refreshDisplay);

		MainActivity.sPref = MainActivity.ANY;
		connectivityChanges(mobile);
		assertTrue(MainActivity.refreshDisplay);

		// Once the home screen is gone, changes no longer reach it.
		MainActivity.sPref = MainActivity.WIFI;
		home.destroy();
		// After destroy the receiver gets no change, so refreshDisplay keeps the true left by the
		// ANY step, although mobile data under WIFI would clear it.
		connectivityChanges(mobile);
		assertTrue(MainActivity.refreshDisplay);
	}
}
