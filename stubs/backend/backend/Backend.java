/*
 * Stand-in for the maker's backend, which can't be had here (see README): a small HTTP server on
 * loopback at the port of SFT_BASE_URL, started in-process by the tests and the start.
 * POST api/api.php takes the form fields that the app's AppApi sends and answers as ApiResponse
 * reads it; GET of a path serves that file from beside the data file apps.json.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Backend {

    static final Path DATA = Paths.get("stubs", "backend");

    private final HttpServer server;
    private final List<Map<String, String>> apps;
    /** Each post received, as "action packagename", in order. */
    public final List<String> posts = Collections.synchronizedList(new ArrayList<>());

    private Backend(HttpServer server, List<Map<String, String>> apps) {
        this.server = server;
        this.apps = apps;
    }

    /** Starts listening on loopback at the port of SFT_BASE_URL. */
    public static Backend start() throws IOException {
        URI base = URI.create(System.getenv("SFT_BASE_URL"));
        List<Map<String, String>> apps = new Gson().fromJson(
                Files.readString(DATA.resolve("apps.json")), new TypeToken<List<Map<String, String>>>() {}.getType());
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), base.getPort()), 0);
        Backend backend = new Backend(server, apps);
        server.createContext(base.getPath() + "api/api.php", backend::api);
        server.createContext(base.getPath(), exchange -> backend.file(exchange, base.getPath()));
        server.start();
        return backend;
    }

    public void stop() {
        server.stop(0);
    }

    private void api(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            String[] field = pair.split("=", 2);
            if (field.length == 2) {
                form.put(URLDecoder.decode(field[0], StandardCharsets.UTF_8), URLDecoder.decode(field[1], StandardCharsets.UTF_8));
            }
        }
        String action = String.valueOf(form.get("action"));
        String packageName = form.get("packagename");
        posts.add(action + " " + packageName);
        System.out.println("[backend] " + action + " " + packageName);

        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("status", "0");
        switch (action) {
            case "appsetting":
            case "appinstall":
            case "appclick":
                reply.put("status", "1");
                break;
            case "ontrendapplist":
                int record = Integer.parseInt(form.getOrDefault("record", "0"));
                List<Map<String, String>> result = new ArrayList<>();
                for (Map<String, String> app : apps) {
                    if (result.size() < record && !app.get("packagename").equals(packageName)) {
                        result.add(app);
                    }
                }
                if (!result.isEmpty()) {
                    reply.put("status", "1");
                    reply.put("result", result);
                }
                break;
            default:
                break;
        }
        send(exchange, 200, new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private void file(HttpExchange exchange, String basePath) throws IOException {
        Path file = DATA.resolve(exchange.getRequestURI().getPath().substring(basePath.length()));
        if (Files.isRegularFile(file)) {
            send(exchange, 200, Files.readAllBytes(file));
        } else {
            send(exchange, 404, new byte[0]);
        }
    }

    private static void send(HttpExchange exchange, int code, byte[] body) throws IOException {
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
