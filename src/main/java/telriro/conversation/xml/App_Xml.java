/*
 * Pulls the feed event by event and returns its entries in document order. An app element with
 * neither child still gives an Entry, and both of its fields stay null.
 */
package telriro.conversation.xml;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the store settings feed: a root element holding one element per app, each with the
 * children status_store and link_convert. Other children are skipped.
 */
public class App_Xml {

	public static class Entry {
		public String status_store;
		public String link_convert;
	}

	public List<Entry> parse(InputStream in) throws XmlPullParserException, IOException {
		XmlPullParser parser = Xml.newPullParser();
		parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
		parser.setInput(in, null);
		List<Entry> entries = new ArrayList<Entry>();
		Entry entry = null;
		for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
			// Depth counts the root as 1, so depth 2 starts a new app and depth 3 is one of its
			// children; deeper elements are ignored.
			if (event == XmlPullParser.START_TAG && parser.getDepth() == 2) {
				entry = new Entry();
				entries.add(entry);
			} else if (event == XmlPullParser.START_TAG && parser.getDepth() == 3) {
				// nextText reads up to the child's end tag, so the loop's next call resumes after
				// that child.
				if (parser.getName().equals("status_store"))
					entry.status_store = parser.nextText();
				else if (parser.getName().equals("link_convert"))
					entry.link_convert = parser.nextText();
			}
		}
		return entries;
	}
}
