/*
 * Stand-in for the servers that the app reaches and that can't be had here: the settings server
 * (http://www.config.example/json/?app=NAME&p=KEY) and the hosts of the lessons' audio and images.
 * Point the JVM's http.proxyHost and http.proxyPort at it: it gets every request with its absolute
 * URI and answers /json/ with the file NAME.json of its settings folder, and any other path with
 * that path's file under its content folder.
 *
 *   java -cp target/classes standin.StandInServer PORT SETTINGS_DIR CONTENT_DIR
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class StandInServer {

	/**
	 * Starts the server on this machine's loopback; port 0 takes a free one.
	 */
	public static HttpServer start(int port, final File settings, final File content) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				String path = exchange.getRequestURI().getPath();
				File file;
				if (path.equals("/json/") || path.equals("/json")) {
					file = new File(settings, queryValue(exchange.getRequestURI().getQuery(), "app") + ".json");
				} else {
					file = new File(content, path);
				}
				boolean found = !path.contains("..") && file.isFile();
				byte[] body = found ? Files.readAllBytes(file.toPath()) : ("not found: " + path).getBytes("UTF-8");
				exchange.sendResponseHeaders(found ? 200 : 404, body.length);
				OutputStream out = exchange.getResponseBody();
				out.write(body);
				out.close();
			}
		});
		server.start();
		return server;
	}

	private static String queryValue(String query, String name) {
		if (query != null) {
			for (String pair : query.split("&")) {
				if (pair.startsWith(name + "="))
					return pair.substring(name.length() + 1);
			}
		}
		return "";
	}

	public static void main(String[] args) throws IOException {
		HttpServer server = start(Integer.parseInt(args[0]), new File(args[1]), new File(args[2]));
		System.out.println("stand-in server on " + server.getAddress() + ": run the app with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort="
				+ server.getAddress().getPort());
	}
}
