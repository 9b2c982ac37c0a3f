package telriro.conversation.audiobooks;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches the body of a URL for the settings download.
 */
public class ServiceHandler {

	/**
	 * Returns the body of the response to a GET of url, or null when the call fails or the server
	 * answers with an error. method 1 means GET, the only one that callers ask for.
	 */
	public String makeServiceCall(String url, int method) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setReadTimeout(10000);
			conn.setConnectTimeout(15000);
			conn.setRequestMethod("GET");
			try {
				InputStream in = conn.getInputStream();
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				int length;
				while ((length = in.read(buffer)) > 0) {
					body.write(buffer, 0, length);
				}
				in.close();
				return body.toString("UTF-8");
			} finally {
				conn.disconnect();
			}
		} catch (Exception e) {
			Log.e("ServiceHandler", "GET " + url + " failed: " + e);
			return null;
		}
	}
}
