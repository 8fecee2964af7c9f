package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the app's backend: the replacement server. It listens on 127.0.0.1 and hands each
 * call to the service that the path names ("…/ICompeteService.svc/GetMasterVersionControl/…"),
 * matching service and method names without regard to case. Every reply is computed from the
 * in-memory State, seeded from seed.json and packages.json.
 * Run on its own: mvn -B -q compile exec:java -Dexec.args=8888 (the port). Tests start it in
 * process with start(0) and point the app at it with the system property webservice.url.
 */
public class BackendServer {

	private final HttpServer server;
	private final State state;
	private final Map<String, Service> services = new HashMap<String, Service>();

	private BackendServer(HttpServer server, State state) {
		this.server = server;
		this.state = state;
		addService(new ICompeteService(state));
		addService(new ICompeteProfileService(state));
		addService(new ICompeteCreditService(state));
		addService(new ICompeteRedeemService(state));
		addService(new ICompeteSyncService(state));
		addService(new ICompetePackageService(state));
		addService(new ParentGraphService(state));
		addService(new PackageFileService(state));
	}

	private void addService(Service service) {
		services.put(service.getName().toLowerCase(Locale.ROOT), service);
	}

	/**
	 * Starts a replacement with a fresh state from the seed on the given port (0: a free port).
	 */
	public static BackendServer start(int port) throws IOException {
		State state = new State(State.readSeed("seed.json"), State.readSeed("packages.json"));
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		BackendServer backend = new BackendServer(server, state);
		server.createContext("/", backend::handle);
		server.start();
		return backend;
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	/**
	 * The address to give the app as webservice.url.
	 */
	public String getUrl() {
		return "http://127.0.0.1:" + getPort() + "/";
	}

	public State getState() {
		return state;
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws Exception {
		BackendServer backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8888);
		System.out.println("Backend replacement listening on " + backend.getUrl());
		Thread.currentThread().join();
	}

	private void handle(HttpExchange exchange) throws IOException {
		int code = 200;
		Object reply;
		try {
			String path = exchange.getRequestURI().getRawPath();
			List<String> segments = new ArrayList<String>();
			for (String segment : path.split("/", -1)) {
				segments.add(decode(segment));
			}
			int at = 0;
			while (at < segments.size() && !segments.get(at).toLowerCase(Locale.ROOT).endsWith(".svc")) {
				at++;
			}
			Service service = at + 1 < segments.size() ? services.get(segments.get(at).toLowerCase(Locale.ROOT)) : null;
			reply = null;
			if (service != null) {
				String host = exchange.getRequestHeaders().getFirst("Host");
				Request request = new Request(segments.subList(at + 2, segments.size()), query(exchange.getRequestURI().getRawQuery()),
						body(exchange), host == null ? getUrl() : "http://" + host + "/");
				synchronized (state) {
					reply = service.answer(segments.get(at + 1).toLowerCase(Locale.ROOT), request);
				}
			}
			if (reply == null) {
				code = 404;
				reply = "No such service or method: " + path;
			}
		} catch (Exception e) {
			e.printStackTrace();
			code = 500;
			reply = e.toString();
		}
		byte[] bytes;
		if (reply instanceof JsonElement) {
			exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
			bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
		} else if (reply instanceof byte[]) {
			exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
			bytes = (byte[]) reply;
		} else {
			exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
			bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
		}
		exchange.sendResponseHeaders(code, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}

	/**
	 * URL-decodes a path segment or query value; a "+" stays a plus.
	 */
	private static String decode(String value) {
		return URLDecoder.decode(value.replace("+", "%2B"), StandardCharsets.UTF_8);
	}

	private static Map<String, String> query(String rawQuery) {
		Map<String, String> query = new HashMap<String, String>();
		if (rawQuery != null) {
			for (String pair : rawQuery.split("&")) {
				int equals = pair.indexOf('=');
				if (equals > 0) {
					query.put(decode(pair.substring(0, equals)), decode(pair.substring(equals + 1)));
				}
			}
		}
		return query;
	}

	/**
	 * The body as JSON, in the charset its Content-Type names (UTF-8 when it names none).
	 */
	private static JsonObject body(HttpExchange exchange) throws IOException {
		byte[] bytes = exchange.getRequestBody().readAllBytes();
		if (bytes.length == 0) {
			return new JsonObject();
		}
		Charset charset = StandardCharsets.UTF_8;
		String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
		if (contentType != null) {
			for (String part : contentType.split(";")) {
				if (part.trim().toLowerCase(Locale.ROOT).startsWith("charset=")) {
					charset = Charset.forName(part.trim().substring(8).replace("\"", ""));
				}
			}
		}
		return JsonParser.parseString(new String(bytes, charset)).getAsJsonObject();
	}
}
