package apistub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's API, sign-in and ad servers, on 127.0.0.1:80. The hosts file stubs/hosts
 * sends every host the app names here; requests are routed by path whatever the host.
 */
public final class ApiServer {

	public static final int PORT = 80;

	private static HttpServer server;

	private final Map<String, Route> routes = new LinkedHashMap<>();
	private final Content content;
	private final Accounts accounts;
	private final Ads ads;

	private ApiServer(File dataDir) throws IOException {
		accounts = new Accounts(dataDir);
		content = new Content(dataDir, accounts);
		ads = new Ads(dataDir);
		content.register(routes);
		accounts.register(routes);
		ads.register(routes);
	}

	/**
	 * Starts the stand-in unless one already listens (also one started by this class under another
	 * classloader, as Robolectric's sandboxes do). Its threads are daemons.
	 */
	public static synchronized void start() {
		if (server != null) {
			return;
		}
		final Object[] result = new Object[1];
		Thread starter = new Thread(() -> {
			try {
				result[0] = open();
			} catch (BindException e) {
				result[0] = null;
			} catch (IOException e) {
				result[0] = e;
			}
		}, "api-stand-in-start");
		starter.setDaemon(true);
		starter.start();
		try {
			starter.join();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		if (result[0] instanceof IOException) {
			throw new IllegalStateException("API stand-in failed to start", (IOException) result[0]);
		}
		server = (HttpServer) result[0];
	}

	public static void main(String[] args) throws InterruptedException {
		start();
		Thread.currentThread().join();
	}

	private static HttpServer open() throws IOException {
		ApiServer api = new ApiServer(dataDir());
		HttpServer http = HttpServer.create(
				new InetSocketAddress(InetAddress.getByAddress(new byte[] { 127, 0, 0, 1 }), PORT), 50);
		ExecutorService pool = Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "api-stand-in");
			t.setDaemon(true);
			return t;
		});
		http.setExecutor(pool);
		http.createContext("/", api::handle);
		http.start();
		return http;
	}

	/** stubs/data: the property apistub.data, else under the working directory or above the classes. */
	static File dataDir() {
		String prop = System.getProperty("apistub.data");
		if (prop != null) {
			return new File(prop);
		}
		File dir = new File("stubs/data");
		if (dir.isDirectory()) {
			return dir;
		}
		try {
			File classes = new File(ApiServer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
			for (File f = classes; f != null; f = f.getParentFile()) {
				File candidate = new File(f, "stubs/data");
				if (candidate.isDirectory()) {
					return candidate;
				}
			}
		} catch (Exception e) {
			// fall through to the relative path
		}
		return dir;
	}

	private void handle(HttpExchange exchange) throws IOException {
		Answer answer;
		try {
			Req req = Req.read(exchange);
			answer = route(req);
		} catch (Exception e) {
			e.printStackTrace();
			answer = Answer.status(500, "text/plain; charset=utf-8", "stand-in error: " + e);
		}
		byte[] body = answer.body;
		exchange.getResponseHeaders().set("Content-Type", answer.type);
		exchange.getResponseHeaders().set("Cache-Control", "no-cache");
		if ("HEAD".equals(exchange.getRequestMethod())) {
			exchange.sendResponseHeaders(answer.status, -1);
		} else {
			exchange.sendResponseHeaders(answer.status, body.length == 0 ? -1 : body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		}
		exchange.close();
	}

	private Answer route(Req req) {
		Route route = routes.get(req.path);
		if (route != null) {
			return route.answer(req);
		}
		String lower = req.path.toLowerCase();
		if (lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".png") || lower.endsWith(".gif")) {
			return Answer.bytes("image/png", Media.placeholderPng(req.path));
		}
		if (lower.endsWith(".apk")) {
			return Answer.bytes("application/vnd.android.package-archive", Media.apk(req.path));
		}
		if (lower.endsWith(".html") || lower.endsWith(".htm")) {
			return content.page(req);
		}
		return Answer.status(404, "application/json; charset=utf-8",
				"{\"success\":false,\"msg\":\"没有这个接口：" + req.path + "\"}");
	}

	/** One endpoint. */
	interface Route {
		Answer answer(Req req);
	}

	/** A request: its path, and the parameters of the query string, the form body and an encoded reqdata. */
	static final class Req {
		final String method;
		final String host;
		final String path;
		final Map<String, String> params = new LinkedHashMap<>();
		final Map<String, byte[]> files = new LinkedHashMap<>();
		final byte[] body;

		private Req(String method, String host, String path, byte[] body) {
			this.method = method;
			this.host = host;
			this.path = path;
			this.body = body;
		}

		static Req read(HttpExchange exchange) throws IOException {
			byte[] body;
			try (InputStream in = exchange.getRequestBody()) {
				body = readAll(in);
			}
			String host = exchange.getRequestHeaders().getFirst("Host");
			Req req = new Req(exchange.getRequestMethod(), host, exchange.getRequestURI().getPath(), body);
			parseQuery(exchange.getRequestURI().getRawQuery(), req.params);
			String type = exchange.getRequestHeaders().getFirst("Content-Type");
			if (type != null && type.toLowerCase().startsWith("multipart/form-data")) {
				Multipart.parse(type, body, req.params, req.files);
			} else if (body.length > 0) {
				parseQuery(new String(body, StandardCharsets.UTF_8), req.params);
			}
			String reqdata = req.params.get("reqdata");
			if (reqdata != null) {
				req.params.putAll(Accounts.decodeRequest(reqdata));
			}
			return req;
		}

		String get(String name) {
			String v = params.get(name);
			return v == null ? "" : v.trim();
		}

		int getInt(String name, int fallback) {
			try {
				return Integer.parseInt(get(name));
			} catch (NumberFormatException e) {
				return fallback;
			}
		}

		static void parseQuery(String query, Map<String, String> into) {
			if (query == null || query.isEmpty()) {
				return;
			}
			for (String part : query.split("&")) {
				if (part.isEmpty()) {
					continue;
				}
				int eq = part.indexOf('=');
				String name = eq < 0 ? part : part.substring(0, eq);
				String value = eq < 0 ? "" : part.substring(eq + 1);
				into.put(decode(name), decode(value));
			}
		}

		private static String decode(String s) {
			try {
				return URLDecoder.decode(s, "UTF-8");
			} catch (Exception e) {
				return s;
			}
		}
	}

	/** An answer: status, content type and body. */
	static final class Answer {
		final int status;
		final String type;
		final byte[] body;

		private Answer(int status, String type, byte[] body) {
			this.status = status;
			this.type = type;
			this.body = body;
		}

		static Answer json(Object json) {
			return status(200, "application/json; charset=utf-8", json.toString());
		}

		static Answer text(String text) {
			return status(200, "text/plain; charset=utf-8", text);
		}

		static Answer html(String html) {
			return status(200, "text/html; charset=utf-8", html);
		}

		static Answer bytes(String type, byte[] body) {
			return new Answer(200, type, body);
		}

		static Answer status(int status, String type, String body) {
			return new Answer(status, type, body.getBytes(StandardCharsets.UTF_8));
		}
	}

	static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		int n;
		while ((n = in.read(buf)) > 0) {
			out.write(buf, 0, n);
		}
		return out.toByteArray();
	}

	static String readText(File file) throws IOException {
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
	}
}
