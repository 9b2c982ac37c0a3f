/*
 * Runs the lesson screen against served files. Before each test, a temporary content folder gets a
 * 20000-byte audio file and a PNG for Daily Life 1, and Phone serves it together with the stock
 * settings. ShadowMediaPlayer is also told how the audio stream behaves. The tests cover settings
 * reaching Global and the rows, streaming playback and seeking, the offline dialog, downloading
 * and its failures, releasing the player, and when ads show. The server is stopped after each
 * test.
 */
package telriro.conversation.audiobooks;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import telriro.conversation.R;

@RunWith(RobolectricTestRunner.class)
public class LessonScreenTest {

	static final String AUDIO = "http://audio.example/lessons/daily_life_1.mp3";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	File content;
	/**
	 * Byte i holds i cut to a byte, a repeating pattern, so a copy that drops, repeats or shifts
	 * bytes fails assertArrayEquals.
	 */
	byte[] audio = new byte[20000];

	@Before
	public void serve() throws Exception {
		content = folder.newFolder("content");
		new File(content, "lessons").mkdirs();
		for (int i = 0; i < audio.length; i++)
			audio[i] = (byte) i;
		Files.write(new File(content, "lessons/daily_life_1.mp3").toPath(), audio);
		// A real PNG is served as the lesson image so the image load has something to decode.
		Files.copy(new File("src/main/res/drawable/home_btn.png").toPath(), new File(content, "lessons/daily_life_1.png").toPath());
		Phone.serve(new File("stubs/settings"), content);
		// The stream is 125000 ms long with a 1000 ms preparation delay. Idling for a second
		// completes prepare, and 125 s shows as 02 : 05.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(AUDIO), new ShadowMediaPlayer.MediaInfo(125000, 1000));
	}

	@After
	public void stop() {
		Phone.stop();
	}

	/**
	 * Gives the drawable resource the view's background was made from, which tells the play,
	 * pause, download and complete art apart.
	 */
	static int art(View view) {
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	static String text(View view) {
		return ((TextView) view).getText().toString();
	}

	@Test
	public void settingsFromTheServerReachGlobalAndTheRows() throws Exception {
		MainActivity home = Phone.home();
		Global global = (Global) home.getApplication();
		assertEquals("1", global.getBanner());
		assertEquals("1", global.getFull());
		assertEquals("0", global.getRemove_anh());
		ListView rows = (ListView) Phone.list(home, R.id.btn_daily_life).findViewById(R.id.story_detail_lisview);
		assertEquals(View.VISIBLE, rows.getAdapter().getView(0, null, rows).findViewById(R.id.row_image).getVisibility());
		// Lesson 2 has no image ("0").
		assertEquals(View.GONE, rows.getAdapter().getView(1, null, rows).findViewById(R.id.row_image).getVisibility());
	}

	@Test
	public void removeAnhOneLeavesTheRowsWithoutImages() throws Exception {
		// The default server is stopped first so the one serving remove_anh "1" answers the
		// settings call.
		Phone.stop();
		File settings = folder.newFolder("settings");
		Files.write(new File(settings, "audiobooks.json").toPath(),
				"{\"data\": {\"banner\": \"0\", \"full\": \"0\", \"remove_anh\": \"1\"}}".getBytes());
		Phone.serve(settings, content);
		MainActivity home = Phone.home();
		ListView rows = (ListView) Phone.list(home, R.id.btn_daily_life).findViewById(R.id.story_detail_lisview);
		assertEquals(View.GONE, rows.getAdapter().getView(0, null, rows).findViewById(R.id.row_image).getVisibility());
	}

	@Test
	public void appOpensWithTheServerDown() {
		Phone.stop();
		// Routes HTTP through a local proxy address. The test then expects the settings call to
		// give nothing, which leaves the banner null, while lessons still open.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "9");
		MainActivity home = Phone.home();
		assertNull(((Global) home.getApplication()).getBanner());
		assertEquals("Daily Life 1", text(Phone.lesson(R.id.btn_daily_life, 0).findViewById(R.id.title_book)));
	}

	@Test
	public void onlineLessonLoadsItsImageStreamsPlaysPausesAndSeeks() throws Exception {
		List_Story_Tow lesson = Phone.lesson(R.id.btn_daily_life, 0);
		Phone.run();
		assertNotNull(((ImageView) lesson.findViewById(R.id.image)).getDrawable());

		Button play = (Button) lesson.findViewById(R.id.btn_play);
		play.performClick();
		// Before the stream is prepared, a click on play shows the Preparing dialog.
		assertEquals("Preparing", Phone.title(Phone.dialog()));

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		MediaPlayer mp = (MediaPlayer) Phone.field(lesson, "mp");
		assertEquals("02 : 05", text(lesson.findViewById(R.id.txt_time)));
		assertTrue(mp.isPlaying());
		assertEquals(R.drawable.btn_pause, art(play));

		play.performClick();
		assertFalse(mp.isPlaying());
		assertEquals(R.drawable.btn_play, art(play));
		play.performClick();
		assertTrue(mp.isPlaying());
		assertEquals(R.drawable.btn_pause, art(play));

		SeekBar bar = (SeekBar) lesson.findViewById(R.id.seekBar1);
		// setProgress does not call the listener's stop-tracking callback, so the test calls it
		// directly. 40% of 125000 ms is 50000 ms, which is the position read back.
		bar.setProgress(40);
		shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(50000, mp.getCurrentPosition());
	}

	@Test
	public void withoutNetworkTheLessonSaysSoUntilTheNetworkComesBack() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Keeps the active network so it can be restored after the offline part.
		NetworkInfo online = cm.getActiveNetworkInfo();
		Phone.network(null);
		List_Story_Tow lesson = Phone.lesson(R.id.btn_daily_life, 0);
		assertEquals("Not Connect To Internet !", Phone.title(Phone.dialog()));
		Phone.dialog().dismiss();
		lesson.findViewById(R.id.btn_play).performClick();
		// While offline, play brings the dialog back instead of preparing the stream.
		assertTrue(Phone.dialog().isShowing());
		assertEquals("Not Connect To Internet !", Phone.title(Phone.dialog()));

		Phone.network(online);
		// Once the network returns, the lesson's polling ends, which shows as isRunning falling to
		// false. Play then prepares as usual.
		Phone.waitFor(() -> !lesson.isRunning);
		assertFalse(lesson.isRunning);
		lesson.findViewById(R.id.btn_play).performClick();
		assertEquals("Preparing", Phone.title(Phone.dialog()));
	}

	@Test
	public void downloadKeepsTheAudioForPlayingOffline() throws Exception {
		List_Story_Tow lesson = Phone.lesson(R.id.btn_daily_life, 0);
		TextView time = (TextView) lesson.findViewById(R.id.txt_time);
		download(lesson);
		List<String> shown = new ArrayList<String>();
		// Runs main-looper tasks one at a time and records the time text after each, so a passing
		// "100%" is caught even if a later task replaces it.
		while (!shadowOf(Looper.getMainLooper()).isIdle()) {
			shadowOf(Looper.getMainLooper()).runOneTask();
			shown.add(time.getText().toString());
		}
		assertTrue(shown.contains("100%"));
		File listen = new File(lesson.path + "/listen/daily_life_1.mp3");
		assertArrayEquals(audio, Files.readAllBytes(listen.toPath()));
		// A finished download disables the button and swaps its art to complete.
		assertFalse(lesson.btn_download.isEnabled());
		assertEquals(R.drawable.complete, art(lesson.btn_download));

		Phone.network(null);
		// The saved file is 60 s long with no preparation delay; with the network gone, the
		// reopened lesson must play from listen/.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(listen.getPath()), new ShadowMediaPlayer.MediaInfo(60000, 0));
		List_Story_Tow again = Phone.lesson(R.id.btn_daily_life, 0);
		assertEquals(R.drawable.complete, art(again.btn_download));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		MediaPlayer mp = (MediaPlayer) Phone.field(again, "mp");
		assertTrue(mp.isPlaying());
		// The button still works once the lesson has polled the missing network.
		Thread.sleep(1500);
		shadowOf(Looper.getMainLooper()).idle();
		again.findViewById(R.id.btn_play).performClick();
		assertFalse(mp.isPlaying());
		again.isRunning = false; // ends the lesson's polling thread
		// The player's data source is the saved file's path, not the link.
		assertEquals(DataSource.toDataSource(listen.getPath()), shadowOf(mp).getDataSource());
	}

	@Test
	public void backCancelsADownloadAndLeavesNothingInListen() throws Exception {
		List_Story_Tow lesson = Phone.lesson(R.id.btn_daily_life, 0);
		// The download is confirmed, then back is pressed before the background work has been run,
		// so the cancellation comes first.
		lesson.btn_download.performClick();
		Phone.answer(android.app.AlertDialog.BUTTON_POSITIVE);
		Phone.back(lesson);
		Phone.run();
		assertFalse(new File(lesson.path + "/listen/daily_life_1.mp3").exists());
		assertTrue(lesson.btn_download.isEnabled());
	}

	@Test
	public void backWhileTheStreamPreparesStillReleasesThePlayer() throws Exception {
		List_Story_Tow lesson = Phone.lesson(R.id.btn_daily_life, 0);
		MediaPlayer mp = (MediaPlayer) Phone.field(lesson, "mp");
		// As on a phone, a call that the player's state doesn't allow throws. The last call,
		// reset() after release(), always does.
		shadowOf(mp).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
		// The AssertionError from that last call is swallowed; what matters is that the player
		// reached END, the released state.
		try {
			Phone.back(lesson);
		} catch (AssertionError e) {
		}
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(mp).getState());
	}

	/**
	 * Clicks download, confirms the dialog and runs every queued background task. Main-looper
	 * results are left for the caller to idle.
	 */
	static void download(List_Story_Tow lesson) {
		lesson.btn_download.performClick();
		Phone.answer(android.app.AlertDialog.BUTTON_POSITIVE);
		Phone.background.runAll();
	}

	@Test
	public void aFailedDownloadOrCopyLeavesTheButtonForAnotherTry() throws Exception {
		List_Story_Tow lesson = Phone.lesson(R.id.btn_daily_life, 0);
		File served = new File(content, "lessons/daily_life_1.mp3");
		File listen = new File(lesson.path + "/listen/daily_life_1.mp3");
		// The server no longer has the file.
		served.renameTo(new File(content, "gone.mp3"));
		download(lesson);
		// Idling delivers the failure to the screen, which leaves the button enabled with its
		// download art.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(lesson.btn_download.isEnabled());
		assertEquals(R.drawable.download, art(lesson.btn_download));

		// The copy into listen/ fails when a folder stands in the file's place.
		new File(content, "gone.mp3").renameTo(served);
		download(lesson);
		// The folder is made after the background fetch has run, so the fetch succeeds and only
		// the copy meets the folder.
		listen.mkdir();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(lesson.btn_download.isEnabled());
		assertEquals(R.drawable.download, art(lesson.btn_download));

		// With the folder gone, a third try saves the full audio and disables the button.
		listen.delete();
		download(lesson);
		shadowOf(Looper.getMainLooper()).idle();
		assertArrayEquals(audio, Files.readAllBytes(listen.toPath()));
		assertFalse(lesson.btn_download.isEnabled());
	}

	@Test
	public void bannerIsPlacedAndEverySeventhLessonShowsTheInterstitial() throws Exception {
		// Each opening places exactly one banner view and shows no interstitial right away, the
		// seventh opening included.
		for (int opened = 1; opened <= 7; opened++) {
			List_Story_Tow lesson = Phone.lesson(R.id.btn_daily_life, 0);
			assertEquals(1, ((LinearLayout) lesson.findViewById(R.id.admodLayout)).getChildCount());
			assertEquals(0, shown());
		}
		// The seventh lesson waits for the interstitial in the background, a second at a time.
		// Its thread may post another show before the first has run; a loaded ad shows once.
		Phone.waitFor(() -> shown() > 0);
		// After the first show, three more seconds let any extra posted show run; the count must
		// still be 1.
		long settled = System.currentTimeMillis() + 3000;
		Phone.waitFor(() -> System.currentTimeMillis() > settled);
		assertEquals(1, shown());
	}

	/** Whether a thread of a lesson screen is alive. */
	static boolean lessonThread() {
		// Looks through the stacks of all live threads for a frame of any nested or anonymous
		// class of List_Story_Tow, whose names contain "$".
		for (StackTraceElement[] stack : Thread.getAllStackTraces().values())
			for (StackTraceElement frame : stack)
				if (frame.getClassName().startsWith(List_Story_Tow.class.getName() + "$"))
					return true;
		return false;
	}

	@Test
	public void aSeventhLessonWhoseInterstitialFailsStopsWaitingForItWhenClosed() throws Exception {
		for (int opened = 1; opened < 7; opened++)
			Phone.lesson(R.id.btn_daily_life, 0);
		List_Story_Tow lesson = Phone.lesson(R.id.btn_daily_life, 0);
		// The ad reports no load, so the lesson keeps waiting.
		Field loaded = List_Story_Tow.class.getDeclaredField("flag_tai_quangcao");
		loaded.setAccessible(true);
		loaded.set(null, 0);
		// After 1.5 s the waiting thread is still alive; closing the lesson must end it without
		// showing an ad.
		Thread.sleep(1500);
		assertTrue(lessonThread());
		Phone.back(lesson);
		Phone.waitFor(() -> !lessonThread());
		assertFalse(lessonThread());
		assertEquals(0, shown());
	}

	static int shown() {
		// Each interstitial show is counted by its log line under the InterstitialAd tag.
		return ShadowLog.getLogsForTag("InterstitialAd").size();
	}

	@Test
	public void backFromACategoryShowsTheLoadedInterstitial() {
		Story_Detail list = Phone.list(Phone.home(), R.id.btn_daily_life);
		// Back from a category list shows the interstitial once and then finishes the list.
		Phone.back(list);
		assertEquals(1, shown());
		assertTrue(list.isFinishing());
	}
}
