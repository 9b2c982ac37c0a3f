package telriro.conversation.audiobooks;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ListView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import standin.StandInServer;
import telriro.conversation.R;

/**
 * Test helper: reaches the app's screens as a user does, and runs the stand-in server.
 */
public class Phone {

	/** Background work of AsyncTasks waits here until run(). */
	static PausedExecutorService background;
	static HttpServer server;

	static MainActivity home() {
		background = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(background);
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		MainActivity home = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
		run();
		return home;
	}

	/** Runs the waiting background work, then what it posted to the main thread. */
	static void run() {
		background.runAll();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The screen that from started last, created as Android would. */
	static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** The list that a menu button of home opens. */
	static Story_Detail list(MainActivity home, int button) {
		home.findViewById(button).performClick();
		return next(home, Story_Detail.class);
	}

	/** Home, then a menu button, then the row at position of that list. */
	static List_Story_Tow lesson(int button, int position) {
		Story_Detail list = list(home(), button);
		ListView rows = (ListView) list.findViewById(R.id.story_detail_lisview);
		rows.performItemClick(null, position, position);
		return next(list, List_Story_Tow.class);
	}

	/** Presses the Back key on screen. */
	static void back(Activity screen) {
		screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	static AlertDialog dialog() {
		return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Presses a button of the latest dialog, and lets its click run. */
	static void answer(int button) {
		dialog().getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Lets the main thread run what other threads post to it, until done or 5 s have passed. */
	public static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** The network that the phone reports as active; null is none. */
	static void network(NetworkInfo info) {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(info);
	}

	static String title(AlertDialog dialog) {
		return shadowOf(dialog).getTitle().toString();
	}

	static Object field(Object of, String name) throws Exception {
		Field field = of.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(of);
	}

	/** The stand-in server on this machine, reached as the JVM's HTTP proxy. */
	public static void serve(File settings, File content) throws Exception {
		server = StandInServer.start(0, settings, content);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
	}

	static void stop() {
		if (server != null)
			server.stop(0);
		server = null;
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}
}
