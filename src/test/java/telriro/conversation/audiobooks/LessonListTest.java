/*
 * Opens category lists from the home screen and checks their titles, rows and favourites, then
 * opens lessons from rows. rows and title read the ListView adapter and the tieu_de TextView of a
 * Story_Detail. toggle clicks a row's favourite box through a newly built row view.
 */
package telriro.conversation.audiobooks;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import telriro.conversation.R;

@RunWith(RobolectricTestRunner.class)
public class LessonListTest {

	/**
	 * All 23 category buttons, including the two top lists and six conversation buttons.
	 */
	static final int[] CATEGORIES = { R.id.btn_daily_life, R.id.btn_school_life, R.id.btn_transportation,
			R.id.btn_entertaiment, R.id.btn_dating, R.id.btn_eat_out, R.id.btn_sports, R.id.btn_safety,
			R.id.btn_travel, R.id.btn_jobs, R.id.btn_food, R.id.btn_shopping, R.id.btn_housing, R.id.btn_vote,
			R.id.btn_healthy, R.id.btn_top1, R.id.btn_top2, R.id.btn_conversation_1, R.id.btn_conversation_2,
			R.id.btn_conversation_3, R.id.btn_conversation_5, R.id.btn_conversation_6, R.id.btn_conversation_7 };

	static ListAdapter rows(Story_Detail list) {
		return ((ListView) list.findViewById(R.id.story_detail_lisview)).getAdapter();
	}

	static String title(Story_Detail list) {
		return ((TextView) list.findViewById(R.id.tieu_de)).getText().toString();
	}

	@Test
	public void everyCategoryOpensItsWholeListUnderItsTitle() {
		MainActivity home = Phone.home();
		int lessons = 0;
		for (int button : CATEGORIES) {
			// Eating Out is skipped here because its button opens the ranked top list, whose rows
			// are numbered differently.
			if (button == R.id.btn_eat_out)
				continue;
			Story_Detail list = Phone.list(home, button);
			String title = ((Button) home.findViewById(button)).getText().toString();
			assertEquals(title, title(list));
			ListAdapter rows = rows(list);
			// Lessons 1 to n of the category, none left out at either end.
			for (int k = 0; k < rows.getCount(); k++)
				assertEquals(title + " " + (k + 1), ((ListViewItems) rows.getItem(k)).getTieu_de());
			lessons += rows.getCount();
		}
		// Every lesson but Eating Out's, whose button shows the top list.
		assertEquals(692 - 10, lessons);
		// Counts for a few categories, each part of the 682 summed above.
		assertEquals(77, rows(Phone.list(home, R.id.btn_daily_life)).getCount());
		assertEquals(15, rows(Phone.list(home, R.id.btn_school_life)).getCount());
		assertEquals(14, rows(Phone.list(home, R.id.btn_travel)).getCount());
		assertEquals(100, rows(Phone.list(home, R.id.btn_top1)).getCount());
		assertEquals(36, rows(Phone.list(home, R.id.btn_top2)).getCount());
		assertEquals(48, rows(Phone.list(home, R.id.btn_conversation_7)).getCount());
	}

	@Test
	public void eatingOutShowsTheRankedTopListOneRowPerStory() {
		Story_Detail list = Phone.list(Phone.home(), R.id.btn_eat_out);
		assertEquals("Eating Out", title(list));
		ListAdapter rows = rows(list);
		// 23 rows, one per story, each ranked with its number and a dot before the title. The set
		// check fails if any id_book appears on a second row.
		assertEquals(23, rows.getCount());
		assertEquals("1. Daily Life 1", ((ListViewItems) rows.getItem(0)).getTieu_de());
		assertEquals("23. Conversation 6 1", ((ListViewItems) rows.getItem(22)).getTieu_de());
		Set<String> stories = new HashSet<String>();
		for (int k = 0; k < rows.getCount(); k++)
			assertTrue(stories.add(((ListViewItems) rows.getItem(k)).getId_book()));
	}

	/**
	 * getView with a null convertView inflates a new row. performClick then flips the CheckBox
	 * before the adapter's listener writes the mark.
	 */
	static void toggle(Story_Detail list, int position) {
		ListView view = (ListView) list.findViewById(R.id.story_detail_lisview);
		View row = view.getAdapter().getView(position, null, view);
		row.findViewById(R.id.row_thich).performClick();
	}

	@Test
	public void myFavoriteListsExactlyTheLessonsStillMarked() {
		MainActivity home = Phone.home();
		Story_Detail list = Phone.list(home, R.id.btn_daily_life);
		// Row 1 on, row 3 on, then row 1 off again, so only Daily Life 3 stays marked.
		toggle(list, 0);
		toggle(list, 2);
		toggle(list, 0);
		// The text button and its image twin open the same favourites list.
		for (int button : new int[] { R.id.btn_fav, R.id.btn_like_img }) {
			Story_Detail favourites = Phone.list(home, button);
			assertEquals("My Favorite", title(favourites));
			assertEquals(1, rows(favourites).getCount());
			assertEquals("Daily Life 3", ((ListViewItems) rows(favourites).getItem(0)).getTieu_de());
		}
		// The shared item shows the mark too, when the list comes back to the front.
		assertEquals("1", ((ListViewItems) rows(list).getItem(2)).getThich());
	}

	@Test
	public void tappingARowOpensItsLesson() {
		// Position 4 of School Life is its fifth lesson, so the title, description and audio link
		// all belong to lesson 5.
		List_Story_Tow lesson = Phone.lesson(R.id.btn_school_life, 4);
		assertEquals("School Life 5", ((TextView) lesson.findViewById(R.id.title_book)).getText().toString());
		assertEquals("Lesson 5 of School Life: listen, then repeat each line aloud.",
				((TextView) lesson.findViewById(R.id.desc)).getText().toString());
		assertEquals("http://audio.example/lessons/school_life_5.mp3", lesson.link_audio);

		// Position 1 of the top list is ranked second and opens School Life 1, with that lesson's
		// audio link.
		List_Story_Tow top = Phone.lesson(R.id.btn_eat_out, 1);
		assertEquals("2. School Life 1", ((TextView) top.findViewById(R.id.title_book)).getText().toString());
		assertEquals("http://audio.example/lessons/school_life_1.mp3", top.link_audio);
	}
}
