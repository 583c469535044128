// Stand-in for the website that the Save tab logs in to and saves to (a sign-in service, not
// rebuilt): it answers /xml/login.php, login_info.php, set_file_info.php and save_file.php in the
// forms edu.lornetra.website.LoginData reads, keeps sessions in memory, and serves FOLDER.
// Run: java stubs/WebsiteStandIn.java PORT FOLDER USER:PASSWORD...
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class WebsiteStandIn {
	static final Map<String, String> accounts = new HashMap<String, String>();
	/** Session id to user name, and to the title of that session's last set_file_info. */
	static final Map<String, String> users = new ConcurrentHashMap<String, String>();
	static final Map<String, String> titles = new ConcurrentHashMap<String, String>();
	static Path folder;

	public static void main(String[] args) throws IOException {
		folder = Path.of(args[1]).toAbsolutePath().normalize();
		Files.createDirectories(folder);
		for (int i = 2; i < args.length; i++)
			accounts.put(args[i].substring(0, args[i].indexOf(':')), args[i].substring(args[i].indexOf(':') + 1));
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", Integer.parseInt(args[0])), 0);
		server.createContext("/", WebsiteStandIn::handle);
		server.start();
		System.out.println("Website stand-in at http://localhost:" + args[0] + "/ serving " + folder);
	}

	static void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			String session = session(ex);
			String user = session == null ? null : users.get(session);
			switch (path) {
			case "/xml/login.php": {
				Map<String, String> form = form(ex);
				String name = form.get("username");
				if (name == null || !form.getOrDefault("password", "").equals(accounts.get(name))) {
					reply(ex, 200, "<failure>Wrong user name or password.</failure>");
					return;
				}
				String id = UUID.randomUUID().toString();
				users.put(id, name);
				ex.getResponseHeaders().add("Set-Cookie", "session=" + id + "; Path=/");
				reply(ex, 200, "<success><message>Logged in.</message><user>" + escape(name) + "</user></success>");
				return;
			}
			case "/xml/login_info.php":
				reply(ex, 200, user == null ? "<NotLoggedIn/>" : "<LoggedIn>" + escape(user) + "</LoggedIn>");
				return;
			case "/xml/set_file_info.php": {
				Map<String, String> form = form(ex);
				String title = form.getOrDefault("title", "").trim();
				if (user == null)
					reply(ex, 200, "<failure>Not logged in.</failure>");
				else if (title.isEmpty())
					reply(ex, 200, "<failure>The file needs a title.</failure>");
				else {
					titles.put(session, title);
					reply(ex, 200, "<success/>");
				}
				return;
			}
			case "/xml/save_file.php": {
				byte[] body = ex.getRequestBody().readAllBytes();
				String title = session == null ? null : titles.get(session);
				if (user == null)
					reply(ex, 200, "<failure>Not logged in.</failure>");
				else if (title == null)
					reply(ex, 200, "<failure>Set the title first.</failure>");
				else {
					Files.write(folder.resolve(title.replaceAll("[^A-Za-z0-9_-]", "_") + ".xml.gz"), body);
					reply(ex, 200, "<success/>");
				}
				return;
			}
			default:
				Path file = folder.resolve(path.substring(1)).normalize();
				if (!file.startsWith(folder) || !Files.isRegularFile(file)) {
					reply(ex, 404, "<failure>Not found.</failure>");
					return;
				}
				ex.getResponseHeaders().add("Content-Type", path.endsWith(".jnlp") ? "application/x-java-jnlp-file"
						: path.endsWith(".jar") ? "application/java-archive" : "application/octet-stream");
				send(ex, 200, Files.readAllBytes(file));
			}
		} finally {
			ex.close();
		}
	}

	static String session(HttpExchange ex) {
		for (String header : ex.getRequestHeaders().getOrDefault("Cookie", java.util.List.of()))
			for (String part : header.split(";"))
				if (part.trim().startsWith("session="))
					return part.trim().substring("session=".length()).replace("\"", "");
		return null;
	}

	static Map<String, String> form(HttpExchange ex) throws IOException {
		Map<String, String> form = new HashMap<String, String>();
		for (String pair : new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0)
				form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
		}
		return form;
	}

	static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	static void reply(HttpExchange ex, int status, String xml) throws IOException {
		ex.getResponseHeaders().add("Content-Type", "text/xml; charset=UTF-8");
		send(ex, status, xml.getBytes(StandardCharsets.UTF_8));
	}

	static void send(HttpExchange ex, int status, byte[] body) throws IOException {
		boolean head = ex.getRequestMethod().equals("HEAD");
		ex.sendResponseHeaders(status, head ? -1 : body.length);
		try (OutputStream o = ex.getResponseBody()) {
			if (!head)
				o.write(body);
		}
	}
}
