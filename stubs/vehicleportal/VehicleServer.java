/*
 * Stand-in for the vehicle portal server (http://m.vehicle-portal.example/servlet), which commands
 * the car: a plain program on com.sun.net.httpserver, not the real service. It answers the paths the
 * app calls from a JSON data file (stubs/vehicleportal/vehicle-data.json unless another is named)
 * and from what the app has posted since it started. The app reaches it unchanged through the JVM's
 * proxy settings: -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=<port>.
 *
 * Data file: {"upgrade": answer, "pages": {path: html}, "users": [{"name", "password",
 * "login": LoginBean, "answers": {path: data}}], "everyone": {...}}. A path of "pages" is answered
 * with that web page (help and message pages the app shows in a WebView); an avatar uploaded with
 * /tbox/updateUserImg is answered at its address. A path of "answers" is answered with result "0"
 * and that data for the user logged in last. What a user's data lacks is filled in from
 * "everyone", key by key within objects (the answers, message types, shops that are the same for
 * every user), so each user, a registered one too, keeps a copy of their own. Paths whose answer depends on what was posted (a record added, a command
 * sent) are answered first by the areas in AREAS, each in its own class.
 */
package vehicleportal;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class VehicleServer {

	public static final String DEFAULT_DATA = "stubs/vehicleportal/vehicle-data.json";

	/** The paths of one area of the app that need more than a stored answer. */
	interface Area {
		/** The whole answer for path, or null when this area does not answer it. */
		JSONObject answer(VehicleServer server, String path, Map<String, String> params) throws Exception;
	}

	private static final Area[] AREAS = {
		new AccountArea(),
		new ViolateArea(),
		new AnalysisArea(),
		new HomeArea(),
		new ShareArea(),
		new MoreArea(),
		new MessageArea(),
		new MaintainArea(),
		new TravelArea(),
	};

	final JSONObject data;
	private HttpServer server;
	/** The user logged in last, or null. */
	JSONObject user;
	/** The password (MD5) the user logged in with. */
	String loginPassword;
	/** Every request since the start: its path and its parameters. */
	public final List<Map<String, String>> requests = new ArrayList<Map<String, String>>();
	/** The file part of the request being answered, or null. */
	byte[] upload;
	/** The avatars uploaded, by the path of their address. */
	final Map<String, byte[]> images = new HashMap<String, byte[]>();

	public VehicleServer(File dataFile) throws IOException, JSONException {
		data = new JSONObject(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8));
		for (int i = 0; i < data.getJSONArray("users").length(); i++) {
			fillIn(data.getJSONArray("users").getJSONObject(i), data.optJSONObject("everyone"));
		}
	}

	/** Copies what user lacks from everyone; objects that both hold are filled in the same way. */
	static void fillIn(JSONObject user, JSONObject everyone) throws JSONException {
		for (Iterator<String> keys = everyone == null ? null : everyone.keys(); keys != null && keys.hasNext();) {
			String key = keys.next();
			Object value = everyone.get(key);
			if (!user.has(key)) {
				user.put(key, new JSONTokener(value.toString()).nextValue());
			} else if (value instanceof JSONObject && user.get(key) instanceof JSONObject) {
				fillIn(user.getJSONObject(key), (JSONObject) value);
			}
		}
	}

	/** Starts on loopback; port 0 takes a free one. Returns the port. */
	public int start(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::handle);
		server.start();
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	/** Points the JVM's HTTP at this server, the way -Dhttp.proxyHost/-Dhttp.proxyPort do. */
	public void useAsProxy() {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
	}

	private void handle(HttpExchange exchange) throws IOException {
		String answer;
		String type = "application/json; charset=utf-8";
		byte[] image = null;
		try {
			String path = exchange.getRequestURI().getPath().replaceFirst("^/servlet", "");
			Map<String, String> params = new LinkedHashMap<String, String>();
			String query = exchange.getRequestURI().getRawQuery();
			parseForm(query, params);
			byte[] file = readBody(exchange, params);
			params.put("path", path);
			if (query != null) {
				params.put("query", query);
			}
			synchronized (this) {
				requests.add(params);
				upload = file;
				image = images.get(path);
				JSONObject pages = data.optJSONObject("pages");
				if (image != null) {
					type = "image/png";
				} else if (pages != null && pages.has(path)) {
					type = "text/html; charset=utf-8";
				}
				answer = image != null ? "" : type.startsWith("text/") ? pages.getString(path) : answer(path, params).toString();
			}
		} catch (Exception e) {
			answer = "{\"result\":\"1\",\"message\":\"" + e + "\"}";
		}
		byte[] bytes = image != null ? image : answer.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(200, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}

	private JSONObject answer(String path, Map<String, String> params) throws Exception {
		if ("/upgrade".equals(path)) {
			return data.getJSONObject("upgrade");
		}
		if ("/tbox/login".equals(path)) {
			return login(params.get("name"), params.get("password"));
		}
		for (Area area : AREAS) {
			JSONObject answer = area.answer(this, path, params);
			if (answer != null) {
				return answer;
			}
		}
		if (user == null) {
			return fail("请先登录");
		}
		JSONObject answers = user.getJSONObject("answers");
		if (answers.has(path)) {
			return ok(answers.get(path));
		}
		return fail("未知请求:" + path);
	}

	/** The app sends the password as ListUtil.encrypt makes it: the MD5 of the text, in hex. */
	private JSONObject login(String name, String password) throws Exception {
		JSONArray users = data.getJSONArray("users");
		for (int i = 0; i < users.length(); i++) {
			JSONObject candidate = users.getJSONObject(i);
			if (candidate.getString("name").equals(name)
					&& passwordOf(candidate).equals(password)) {
				user = candidate;
				loginPassword = password;
				return ok(candidate.getJSONObject("login"));
			}
		}
		return fail("用户名或密码错误");
	}

	static JSONObject ok(Object value) throws JSONException {
		return new JSONObject().put("result", "0").put("message", "成功").put("data", value);
	}

	static JSONObject fail(String message) throws JSONException {
		return new JSONObject().put("result", "1").put("message", message);
	}

	/** A user's password as the app sends it: "passwordMd5" once set here, else the MD5 of "password". */
	static String passwordOf(JSONObject user) throws Exception {
		return user.has("passwordMd5") ? user.getString("passwordMd5") : md5(user.getString("password"));
	}

	static String md5(String text) throws Exception {
		StringBuilder hex = new StringBuilder();
		for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
			hex.append(String.format("%02x", b & 0xff));
		}
		return hex.toString();
	}

	private static void parseForm(String form, Map<String, String> params) throws IOException {
		if (form == null || form.isEmpty()) {
			return;
		}
		for (String pair : form.split("&")) {
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
		}
	}

	/** Form fields, url-encoded or multipart; a file part is kept as its size in bytes, and its bytes returned. */
	private static byte[] readBody(HttpExchange exchange, Map<String, String> params) throws IOException {
		InputStream in = exchange.getRequestBody();
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		byte[] chunk = new byte[8192];
		for (int n; (n = in.read(chunk)) > 0;) {
			buffer.write(chunk, 0, n);
		}
		String type = exchange.getRequestHeaders().getFirst("Content-Type");
		String body = new String(buffer.toByteArray(), StandardCharsets.ISO_8859_1);
		byte[] file = null;
		if (type == null || !type.startsWith("multipart/")) {
			parseForm(body, params);
			return file;
		}
		String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
		for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
			int headEnd = part.indexOf("\r\n\r\n");
			int nameAt = part.indexOf("name=\"");
			if (headEnd < 0 || nameAt < 0 || nameAt > headEnd) {
				continue;
			}
			String name = part.substring(nameAt + 6, part.indexOf('"', nameAt + 6));
			String value = part.substring(headEnd + 4, Math.max(headEnd + 4, part.length() - 2));
			boolean isFile = part.substring(0, headEnd).contains("filename=");
			file = isFile ? value.getBytes(StandardCharsets.ISO_8859_1) : file;
			params.put(name, isFile ? String.valueOf(value.length())
					: new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
		}
		return file;
	}

	/** Runs the server alone: java vehicleportal.VehicleServer [port] [data file] */
	public static void main(String[] args) throws Exception {
		VehicleServer server = new VehicleServer(new File(args.length > 1 ? args[1] : DEFAULT_DATA));
		System.out.println("vehicle server on 127.0.0.1:" + server.start(args.length > 0 ? Integer.parseInt(args[0]) : 0));
	}
}
