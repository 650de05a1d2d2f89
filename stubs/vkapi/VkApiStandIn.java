// Stands in for the VK API server (https://api.vk.com/method/...), which can't be had here: an HTTPS server on
// 127.0.0.1 port 443 with a self-signed certificate for api.vk.com, made with the JDK's keytool when it starts
// and trusted by this JVM; -Djdk.net.hosts.file=stubs/hosts points api.vk.com at it. From stubs/vk-users.tsv
// (id, first name, last name, friends' ids) it answers users.get and friends.get for the access tokens it
// issued, VK's error 5 for a missing or unknown token, and VK's error 3 for any other method.
package vkapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public final class VkApiStandIn {

	private static final char[] PASSWORD = "standin".toCharArray();
	/** The user id of each token issued. */
	private static final Map<String, String> TOKENS = new ConcurrentHashMap<String, String>();
	/** Each user's fields (id, first name, last name, friends' ids), by id. */
	private static final Map<String, String[]> USERS = new LinkedHashMap<String, String[]>();
	private static HttpsServer server;

	public static synchronized void start() throws Exception {
		if (server != null) {
			return;
		}
		for (String line : Files.readAllLines(Paths.get("stubs/vk-users.tsv"))) {
			String[] fields = line.split("\t");
			USERS.put(fields[0], fields);
		}
		File store = new File("target/vk-api.p12");
		store.delete();
		Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
				"-alias", "api.vk.com", "-keyalg", "RSA", "-dname", "CN=api.vk.com", "-ext", "SAN=dns:api.vk.com",
				"-validity", "2", "-storetype", "PKCS12", "-keystore", store.getPath(), "-storepass", "standin")
				.inheritIO().start();
		if (keytool.waitFor() != 0) {
			throw new IOException("keytool failed");
		}
		KeyStore keys = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(store)) {
			keys.load(in, PASSWORD);
		}
		KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keyManagers.init(keys, PASSWORD);
		TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		trustManagers.init(keys);
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(keyManagers.getKeyManagers(), trustManagers.getTrustManagers(), null);
		HttpsURLConnection.setDefaultSSLSocketFactory(ssl.getSocketFactory());
		server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(ssl));
		server.createContext("/method/", VkApiStandIn::answer);
		server.start();
	}

	public static String firstUserId() {
		return USERS.keySet().iterator().next();
	}

	/** Issues a new access token for the user, as VK's login does. */
	public static String issueToken(String userId) {
		String token = UUID.randomUUID().toString().replace("-", "");
		TOKENS.put(token, userId);
		return token;
	}

	private static void answer(HttpExchange exchange) throws IOException {
		String query = exchange.getRequestURI().getRawQuery();
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		Map<String, String> params = new LinkedHashMap<String, String>();
		for (String pair : ((query == null ? "" : query) + "&" + body).split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		String method = exchange.getRequestURI().getPath().substring("/method/".length());
		String user = TOKENS.get(params.getOrDefault("access_token", ""));
		JSONObject answer;
		if (!method.equals("users.get") && !method.equals("friends.get")) {
			answer = error(3, "Unknown method passed", method);
		} else if (user == null) {
			answer = error(5, "User authorization failed: invalid access_token", method);
		} else if (method.equals("users.get")) {
			// users.get ignores the fields parameter here and returns names only; VK adds the
			// requested fields.
			answer = new JSONObject(Map.of("response", users(params.getOrDefault("user_ids", user), true)));
		} else {
			JSONArray friends = users(USERS.get(user)[3], params.containsKey("fields"));
			answer = new JSONObject(Map.of("response", new JSONObject(Map.of("count", friends.length(), "items", friends))));
		}
		byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(200, bytes.length);
		exchange.getResponseBody().write(bytes);
		exchange.close();
	}

	/** The known users among the comma-separated ids: with their names, or their ids alone. */
	private static JSONArray users(String ids, boolean names) {
		List<Object> users = new ArrayList<Object>();
		for (String id : ids.split(",")) {
			String[] fields = USERS.get(id);
			if (fields != null) {
				users.add(names ? new JSONObject(Map.of("id", Integer.parseInt(id), "first_name", fields[1], "last_name", fields[2]))
						: Integer.parseInt(id));
			}
		}
		return new JSONArray(users);
	}

	private static JSONObject error(int code, String message, String method) {
		JSONArray requestParams = new JSONArray(List.of(new JSONObject(Map.of("key", "method", "value", method))));
		return new JSONObject(Map.of("error", new JSONObject(Map.of("error_code", code, "error_msg", message,
				"request_params", requestParams))));
	}
}
