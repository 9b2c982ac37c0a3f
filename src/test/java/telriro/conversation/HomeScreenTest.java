package telriro.conversation;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import telriro.conversation.audiobooks.MainActivity;
import telriro.conversation.audiobooks.Global;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

	@Test
	public void homeScreenOpensFromLauncher() {
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		MainActivity home = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Daily Life", ((Button) home.findViewById(R.id.btn_daily_life)).getText().toString());
		assertEquals(692, ((Global) home.getApplication()).getListViewItems().size());
	}
}
