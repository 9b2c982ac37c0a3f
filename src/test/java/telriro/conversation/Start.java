/*
 * A single test does all the work in order: it serves the settings and content folders, launches,
 * waits for Global, prints the view tree and then draws the decor view into a PNG.
 */
package telriro.conversation;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import telriro.conversation.audiobooks.Global;
import telriro.conversation.audiobooks.MainActivity;
import telriro.conversation.audiobooks.Phone;

/**
 * The start: launches the app as Android's launcher would, with the stand-in server answering its
 * calls, prints what the home screen shows and saves a screenshot to target/home.png.
 * Run: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		// Both folders are relative paths, so the test must run from the project root.
		Phone.serve(new File("stubs/settings"), new File("target/content"));

		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		MainActivity home = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
		Global global = (Global) home.getApplication();
		// Waits until Global has a banner value, which the settings answer sets, so the printed
		// line carries the served settings rather than nulls.
		Phone.waitFor(() -> global.getBanner() != null);

		View root = home.getWindow().getDecorView();
		System.out.println("Home screen of " + home.getTitle() + " (" + global.getListViewItems().size()
				+ " lessons; settings banner=" + global.getBanner() + " full=" + global.getFull()
				+ " remove_anh=" + global.getRemove_anh() + "):");
		print(root);

		// createBitmap throws on a zero width or height, so the decor view must already have been
		// laid out by setup().
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		FileOutputStream out = new FileOutputStream("target/home.png");
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("Screenshot: target/home.png");
	}

	/**
	 * Walks the tree depth-first; a view that is not VISIBLE is skipped together with all of its
	 * children.
	 */
	private static void print(View view) {
		if (view.getVisibility() != View.VISIBLE)
			return;
		// A TextView with text prints that text in brackets. Otherwise a leaf with an id prints
		// its resource entry name in parentheses, so an empty TextView with an id shows as its
		// name. A view with neither prints nothing.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			System.out.println("  [" + ((TextView) view).getText() + "]");
		else if (view.getId() != View.NO_ID && !(view instanceof ViewGroup))
			System.out.println("  (" + view.getResources().getResourceEntryName(view.getId()) + ")");
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i));
	}
}
