/*
 * Checks the launch path: the home screen's buttons and its lesson count, then the about screen
 * reached through its button.
 */
package telriro.conversation.audiobooks;

import static org.junit.Assert.*;

import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import telriro.conversation.R;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	@Test
	public void homeScreenOpensFromTheLauncherWithItsButtons() {
		MainActivity home = Phone.home();
		assertEquals("Daily Life", ((Button) home.findViewById(R.id.btn_daily_life)).getText().toString());
		// The button whose id ends in 7 is labelled Conversation 6; the test pins the label, not
		// the number in the id.
		assertEquals("Conversation 6", ((Button) home.findViewById(R.id.btn_conversation_7)).getText().toString());
		assertTrue(home.findViewById(R.id.btn_about).isShown());
		// 692 is the whole lesson count; LessonListTest's category sum also starts from it.
		assertEquals(692, ((Global) home.getApplication()).getListViewItems().size());
	}

	@Test
	public void aboutButtonOpensTheAboutScreenWithItsNativeLibrary() {
		MainActivity home = Phone.home();
		home.findViewById(R.id.btn_about).performClick();
		HelloJni about = Phone.next(home, HelloJni.class);
		assertEquals("Hello from JNI !", about.stringFromJNI());
		// The hidden text stays hidden: MCrypt has no key, so nothing is decoded.
		assertEquals("", ((TextView) about.findViewById(R.id.text_about)).getText().toString());
	}
}
