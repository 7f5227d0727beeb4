package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Stand-in for the game's servers, which cannot be had here: one HTTP server on loopback port 80 (the
 * hosts that the game names resolve to 127.0.0.1 through stubs/hosts). game.php answers the app list
 * of apps.json, whose icons it serves too; add.php adds an app's points to a uid's gold, sub.php takes
 * gold while there is enough, jifen.php tells it; reg.php records push registration ids.
 */
public class GameServer {
	private static final File DIR = new File("stubs/server");
	private static HttpServer server;
	private static final Map<String, Integer> gold = new HashMap<String, Integer>();
	public static final List<String> registered = new ArrayList<String>();

	public static synchronized void start() throws IOException {
		if (server != null)
			return;
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 80), 0);
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				answer(exchange);
			}
		});
		server.start();
	}

	private static void answer(HttpExchange exchange) throws IOException {
		Map<String, String> query = new HashMap<String, String>();
		String q = exchange.getRequestURI().getQuery();
		for (String pair : q == null ? new String[0] : q.split("&"))
			query.put(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
		String path = exchange.getRequestURI().getPath();
		String uid = query.get("uid");
		int balance = gold.containsKey(uid) ? gold.get(uid) : 0;
		int status = 200;
		byte[] body;
		try {
			if (path.equals("/game.php")) {
				body = Files.readAllBytes(new File(DIR, "apps.json").toPath());
			} else if (path.equals("/add.php")) {
				int points = points(query.get("pkg_name"));
				gold.put(uid, balance + points);
				body = (points > 0 ? "res=ok" : "res=no&desc=Unknown app").getBytes();
			} else if (path.equals("/sub.php")) {
				int num = Integer.parseInt(query.get("jifen"));
				if (num <= balance)
					gold.put(uid, balance - num);
				body = (num <= balance ? "res=ok" : "res=no&desc=Gold is not enough").getBytes();
			} else if (path.equals("/jifen.php")) {
				body = String.valueOf(balance).getBytes();
			} else if (path.equals("/reg.php")) {
				if (!query.get("send_id").matches("[\\w:-]+"))
					throw new IllegalArgumentException("send_id");
				registered.add(query.get("send_id"));
				body = "res=ok".getBytes();
			} else if (path.endsWith(".png") && new File(DIR, path).isFile()) {
				body = Files.readAllBytes(new File(DIR, path).toPath());
			} else {
				status = 404;
				body = "res=no".getBytes();
			}
		} catch (Exception e) {
			status = 400;
			body = String.valueOf(e).getBytes();
		}
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	/** The points of the listed app with that package, 0 for none. */
	private static int points(String pkg) throws IOException, JSONException {
		JSONArray apps = new JSONArray(new String(Files.readAllBytes(new File(DIR, "apps.json").toPath()), "UTF-8"));
		for (int i = 0; i < apps.length(); i++)
			if (apps.getJSONObject(i).getString("url").endsWith("=" + pkg))
				return apps.getJSONObject(i).getInt("jifen");
		return 0;
	}
}
