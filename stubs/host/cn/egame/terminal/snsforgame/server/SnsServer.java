/*
 * Stand-in for the social SDK's server, which can't be had. Host side only (test
 * sources), not part of the app.
 *
 * A plain HTTP server on loopback (127.0.0.1) that answers the URLs UrlConfig builds
 * (game/start, game/they_also_play, game/you_maybe_interest, game/score_info) with the JSON kept
 * under the same path in sns-data.json beside this file (read from the working directory, the
 * repo root). Query strings are ignored; any other path answers 404.
 * The app reaches it through the system property egame.sns.server, default
 * http://127.0.0.1:18189/ (see UrlConfig). Use: SnsServer.start(18189) ... SnsServer.stop().
 */
package cn.egame.terminal.snsforgame.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.json.JSONException;
import org.json.JSONObject;

public class SnsServer {
	public static final String DATA = "stubs/host/cn/egame/terminal/snsforgame/server/sns-data.json";

	private static HttpServer server;

	/** Starts answering on 127.0.0.1:port; a server already running is stopped first. */
	public static synchronized void start(int port) throws IOException {
		stop();
		final JSONObject data;
		try {
			data = new JSONObject(new String(Files.readAllBytes(Paths.get(DATA)), StandardCharsets.UTF_8));
		} catch (JSONException e) {
			throw new IOException(DATA + ": " + e.getMessage());
		}
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				Object answer = data.opt(exchange.getRequestURI().getPath());
				byte[] body = (answer == null ? "{}" : answer.toString()).getBytes(StandardCharsets.UTF_8);
				exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
				exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length);
				OutputStream os = exchange.getResponseBody();
				os.write(body);
				os.close();
			}
		});
		server.start();
	}

	public static synchronized void stop() {
		if (server != null) {
			server.stop(0);
			server = null;
		}
	}
}
