/*
 * Checks small rules of a lesson: the file name taken from a link, the seek bar percentage, and
 * the clearing of tmp/ when a lesson opens.
 */
package telriro.conversation.audiobooks;

import static org.junit.Assert.*;

import android.os.Environment;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import telriro.conversation.R;
import telriro.conversation.thuongdung.Thuong_Dung;

@RunWith(RobolectricTestRunner.class)
public class LessonRulesTest {

	@Test
	public void fileNameIsTheLastPartOfTheLink() {
		assertEquals("daily_life_1.mp3", new Thuong_Dung().get_name("http://audio.example/lessons/daily_life_1.mp3"));
	}

	@Test
	public void progressIsTheWholePercentOfTheLength() {
		Utilities utils = new Utilities();
		assertEquals(25, utils.getProgressPercentage(30000, 120000));
		// 40000 × 100 / 120000 = 33.33…, which integer division cuts to 33.
		assertEquals(33, utils.getProgressPercentage(40000, 120000));
		assertEquals(100, utils.getProgressPercentage(120000, 120000));
		// No length known yet.
		assertEquals(0, utils.getProgressPercentage(500, 0));
	}

	@Test
	public void openingALessonEmptiesTmpOfPartialDownloads() throws Exception {
		// Both files sit under Conversation on external storage, the folder a lesson works in.
		File folder = new File(Environment.getExternalStorageDirectory(), "Conversation");
		File partial = new File(folder, "tmp/old/school_life_2.mp3");
		File kept = new File(folder, "listen/school_life_2.mp3");
		partial.getParentFile().mkdirs();
		kept.getParentFile().mkdirs();
		assertTrue(partial.createNewFile());
		assertTrue(kept.createNewFile());
		// Opening a lesson empties tmp/, sub-folders included, but keeps tmp/ itself and leaves
		// listen/ alone.
		Phone.lesson(R.id.btn_school_life, 0);
		assertFalse(partial.exists());
		assertFalse(partial.getParentFile().exists());
		assertTrue(new File(folder, "tmp").isDirectory());
		assertTrue(kept.exists());
	}
}
