package telriro.conversation.thuongdung;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Helpers for the audio files that List_Story_Tow keeps on external storage.
 */
public class Thuong_Dung {

	/**
	 * The file name that ends a link: "http://host/a/b.mp3" gives "b.mp3".
	 */
	public String get_name(String link) {
		return link.substring(link.lastIndexOf('/') + 1);
	}

	/**
	 * Deletes everything inside dir, sub-folders too. The folder itself stays.
	 */
	public void deleteDir(File dir) {
		File[] children = dir.listFiles();
		if (children == null)
			return;
		for (File child : children) {
			if (child.isDirectory())
				deleteDir(child);
			child.delete();
		}
	}

	/**
	 * Copies the bytes of from into to, replacing what to held.
	 */
	public void copy(File from, File to) throws IOException {
		InputStream in = new FileInputStream(from);
		try {
			OutputStream out = new FileOutputStream(to);
			try {
				byte[] buffer = new byte[8192];
				int length;
				while ((length = in.read(buffer)) > 0) {
					out.write(buffer, 0, length);
				}
			} finally {
				out.close();
			}
		} finally {
			in.close();
		}
	}
}
