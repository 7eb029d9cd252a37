// Stand-in for the offers API server, which can't be had here: it serves the three paths of the
// SDK's default URLs on this machine, with one account, one token and the offers of a file.
package offersapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Usage: java stubs/offersapi/OffersApiStub.java PORT OFFERS_FILE EMAIL PASSWORD TOKEN UID
 */
public class OffersApiStub {

	private static final String SESSION_COOKIE = "session";

	public static void main(String[] args) throws IOException {
		HttpServer server = start(Integer.parseInt(args[0]), Paths.get(args[1]), args[2], args[3], args[4], args[5]);
		System.out.println("Offers API stand-in on http://localhost:" + server.getAddress().getPort() + "/v2/");
	}

	/**
	 * starts the stand-in on the loopback address; port 0 takes a free port
	 */
	public static HttpServer start(int port, final Path offersFile, final String email, final String password,
			final String token, final String uid) throws IOException {
		final Set<String> sessions = Collections.synchronizedSet(new HashSet<String>());
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/v2/login_api", exchange -> {
			Map<String, String> form = parse(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
			if (!"POST".equals(exchange.getRequestMethod()) || !email.equals(form.get("api_email"))
					|| !password.equals(form.get("api_password"))) {
				answerError(exchange, "Wrong email or password");
				return;
			}
			String session = UUID.randomUUID().toString();
			sessions.add(session);
			exchange.getResponseHeaders().add("Set-Cookie", SESSION_COOKIE + "=" + session + "; Path=/");
			answer(exchange, 200, "");
		});
		server.createContext("/v2/offers.xml", exchange -> {
			String cookies = exchange.getRequestHeaders().getFirst("Cookie");
			Map<String, String> values = parse(cookies == null ? "" : cookies.replace(';', '&').replace(" ", ""));
			if (sessions.contains(values.get(SESSION_COOKIE)))
				answerOffers(exchange, offersFile);
			else
				answerError(exchange, "Not logged in");
		});
		server.createContext("/v2/auth/offers.xml", exchange -> {
			Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
			if (token.equals(query.get("utoken")) && uid.equals(query.get("uid")))
				answerOffers(exchange, offersFile);
			else
				answerError(exchange, "Wrong token or uid");
		});
		server.start();
		return server;
	}

	private static Map<String, String> parse(String pairs) throws IOException {
		Map<String, String> values = new HashMap<String, String>();
		if (pairs == null)
			return values;
		for (String pair : pairs.split("&")) {
			int equals = pair.indexOf('=');
			if (equals > 0)
				values.put(URLDecoder.decode(pair.substring(0, equals), "UTF-8"),
						URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
		}
		return values;
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0;)
			out.write(buffer, 0, n);
		return out.toByteArray();
	}

	private static void answerOffers(HttpExchange exchange, Path offersFile) throws IOException {
		answer(exchange, 200, new String(Files.readAllBytes(offersFile), StandardCharsets.UTF_8));
	}

	private static void answerError(HttpExchange exchange, String message) throws IOException {
		answer(exchange, 403, "<Error><message>" + message + "</message></Error>");
	}

	private static void answer(HttpExchange exchange, int status, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/xml; charset=UTF-8");
		exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
