// Stand-in for the station's backend, which can't be had here: an HTTP server on this machine.
// GET /playlist?before=EPOCH gives, as JSON, a page of the songs in playlist.tsv (newest first:
// id, epoch seconds, title, artist, artwork file) played before then; GET /art/NAME gives art/NAME.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;

public class PlaylistServer {
	private static final Path DIR = Paths.get("stubs/backend");
	private final HttpServer server;

	public PlaylistServer(int port) throws IOException {
		List<String> songs = Files.readAllLines(DIR.resolve("playlist.tsv"));
		server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/playlist", exchange -> {
			long before = Long.parseLong(exchange.getRequestURI().getQuery().replace("before=", ""));
			String host = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
			JSONArray page = new JSONArray();
			for (String line : songs) {
				String[] song = line.split("\t", -1);
				if (Long.parseLong(song[1]) < before && page.length() < 5)
					page.put(new JSONObject(Map.of("id", song[0], "time", Long.parseLong(song[1]), "title", song[2],
							"artist", song[3], "artwork", song[4].isEmpty() ? "" : host + song[4])));
			}
			send(exchange, page.toString().getBytes("UTF-8"));
		});
		server.createContext("/art/", exchange -> {
			Path file = DIR.resolve("art").resolve(Paths.get(exchange.getRequestURI().getPath()).getFileName());
			send(exchange, Files.isRegularFile(file) ? Files.readAllBytes(file) : null);
		});
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	private static void send(HttpExchange exchange, byte[] body) throws IOException {
		exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
		if (body != null)
			exchange.getResponseBody().write(body);
		exchange.close();
	}
}
