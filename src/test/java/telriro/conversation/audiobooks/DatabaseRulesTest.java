/*
 * Runs DatabaseHandler_Mix against the database that createDataBase sets up and opens before each
 * test. It checks the top-list query and the favourite mark.
 */
package telriro.conversation.audiobooks;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import telriro.conversation.model.DatabaseHandler_Mix;

@RunWith(RobolectricTestRunner.class)
public class DatabaseRulesTest {

	DatabaseHandler_Mix db;

	@Before
	public void open() throws Exception {
		db = new DatabaseHandler_Mix(RuntimeEnvironment.getApplication());
		db.createDataBase();
		db.openDataBase();
	}

	@Test
	public void topListKeepsTheFirstRowOfEachStory() {
		// Adds a second row for story_1 with them "top". The top list still has 23 rows and still
		// starts with Daily Life 1, so only one row per story counts, and that row is the earlier
		// one.
		db.getWritableDatabase().execSQL("insert into german_book (row_id, id_story, title, them) values (?, ?, ?, ?)",
				new Object[] { "693", "story_1", "Daily Life 1 again", "top" });
		assertEquals(23, db.get_book_list_all_100().size());
		assertEquals("Daily Life 1", db.get_book_list_all_100().get(0).getTitle());
	}

	@Test
	public void setThichMarksOnlyThatRow() {
		assertTrue(db.set_thich("5", "1"));
		assertEquals("1", db.get_books("5").getThich());
		assertEquals("0", db.get_books("4").getThich());
		assertEquals("0", db.get_books("6").getThich());
		assertEquals(1, db.get_book_list_thich().size());
		assertTrue(db.set_thich("5", "0"));
		assertEquals(0, db.get_book_list_thich().size());
	}
}
