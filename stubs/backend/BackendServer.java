package backend;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's backend at MoreApiService.baseUrl, which can't be had here: an HTTP server
 * on 127.0.0.1 that answers GET api/get_data/<package> with the key/value pairs that its data file
 * holds for that package, and records POST api/install (app_name, p_name).
 */
public class BackendServer {

    private final HttpServer server;
    /**
     * What it holds for each package; a test may change it.
     */
    public final Map<String, LinkedHashMap<String, String>> data;
    public final List<String> installs = Collections.synchronizedList(new ArrayList<>());

    /**
     * dataFile maps each package name to its key/value pairs, as JSON.
     */
    public BackendServer(File dataFile) throws IOException {
        try (Reader reader = new FileReader(dataFile, StandardCharsets.UTF_8)) {
            data = new Gson().fromJson(reader, new TypeToken<Map<String, LinkedHashMap<String, String>>>() { }.getType());
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/api/get_data/", this::getData);
        server.createContext("/api/install", this::install);
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void getData(HttpExchange exchange) throws IOException {
        String packageName = exchange.getRequestURI().getPath().substring("/api/get_data/".length());
        Map<String, String> values = data.get(packageName);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("flag", values != null);
        answer.put("message", values != null ? "ok" : "unknown package " + packageName);
        if (values != null) {
            List<Map<String, String>> items = new ArrayList<>();
            for (Map.Entry<String, String> entry : values.entrySet()) {
                Map<String, String> item = new LinkedHashMap<>();
                item.put("key", entry.getKey());
                item.put("value", entry.getValue());
                items.add(item);
            }
            answer.put("data", items);
        }
        reply(exchange, answer);
    }

    private void install(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        try (InputStream body = exchange.getRequestBody()) {
            for (String pair : new String(body.readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                int equals = pair.indexOf('=');
                if (equals > 0) {
                    form.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
                }
            }
        }
        String appName = form.getOrDefault("app_name", "");
        String packageName = form.getOrDefault("p_name", "");
        boolean valid = "POST".equals(exchange.getRequestMethod()) && !appName.isEmpty() && !packageName.isEmpty();
        if (valid) {
            installs.add(packageName);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("flag", valid);
        answer.put("message", valid ? "installed" : "app_name and p_name are required");
        reply(exchange, answer);
    }

    private static void reply(HttpExchange exchange, Map<String, Object> answer) throws IOException {
        byte[] body = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
