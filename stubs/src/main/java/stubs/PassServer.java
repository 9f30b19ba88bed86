/*
 * Stand-in for the SDK's sign-in server (https://pass.example/), which is not rebuilt: a small JDK
 * HttpServer that answers the actions the SDK posts or loads from its data file pass.properties.
 * It checks the sign of the common fields with the app key, and the token where an action needs
 * one. Start it with: java -cp stubs/target/classes stubs.PassServer [port] (default 8787).
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

public class PassServer {
    /** The fields that the SDK signs. */
    private static final List<String> SIGNED = List.of("app_id", "channel_id", "device_id", "platform",
            "platform_user_id", "username", "uuid");

    private final Properties data = new Properties();
    /** The actions received, in order. */
    public final List<String> received = Collections.synchronizedList(new ArrayList<>());
    private final HttpServer server;

    public PassServer(int port) throws IOException {
        try (InputStream in = PassServer.class.getResourceAsStream("/pass.properties")) {
            data.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8787;
        new PassServer(port);
        System.out.println("sign-in server stand-in on http://127.0.0.1:" + port + "/");
    }

    private void handle(HttpExchange exchange) throws IOException {
        String action = exchange.getRequestURI().getPath().substring(1);
        received.add(action);
        Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
        params.putAll(parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        if (!data.getProperty("app_id").equals(params.get("app_id")) || !sign(params).equals(params.get("sign"))) {
            reply(exchange, 200, refusal("sign error"));
        } else if (action.equals("announcement")) {
            reply(exchange, 200, data.getProperty("announcement"));
        } else if (action.equals("announcement/remind")) {
            reply(exchange, 200, json(Map.of("resp_code", "0")));
        } else if (action.equals("toolbar/config")) {
            reply(exchange, 200, json(Map.of("resp_code", "0", "data", section("toolbar."))));
        } else if (!action.equals("user/get_user") && !action.equals("user/realname")) {
            reply(exchange, 404, refusal("no such action"));
        } else if (!data.getProperty("user.token").equals(params.get("token"))) {
            reply(exchange, 200, refusal("token invalid"));
        } else if (action.equals("user/get_user")) {
            Map<String, Object> user = section("user.");
            user.remove("token");
            reply(exchange, 200, json(Map.of("resp_code", "0", "data", user)));
        } else if (params.getOrDefault("name", "").isEmpty() || params.getOrDefault("identity", "").isEmpty()) {
            reply(exchange, 200, refusal("name and identity needed"));
        } else {
            data.setProperty("user.name", params.get("name"));
            data.setProperty("user.identity", params.get("identity"));
            data.setProperty("user.realname", "1");
            reply(exchange, 200, json(Map.of("resp_code", "0")));
        }
    }

    private static Map<String, String> parse(String text) {
        Map<String, String> params = new LinkedHashMap<>();
        if (text != null && !text.isEmpty()) {
            for (String pair : text.split("&")) {
                int equals = pair.indexOf('=');
                if (equals > 0) {
                    params.put(pair.substring(0, equals),
                            URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return params;
    }

    /** MD5 of the signed fields as sorted k=v pairs joined with '&', followed by the app key. */
    private String sign(Map<String, String> params) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> param : new TreeMap<>(params).entrySet()) {
            if (SIGNED.contains(param.getKey())) {
                text.append(text.length() == 0 ? "" : "&").append(param.getKey()).append('=').append(param.getValue());
            }
        }
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest((text + data.getProperty("app_key"))
                    .getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private Map<String, Object> section(String prefix) {
        Map<String, Object> section = new TreeMap<>();
        for (String name : data.stringPropertyNames()) {
            if (name.startsWith(prefix)) {
                section.put(name.substring(prefix.length()), data.getProperty(name));
            }
        }
        return section;
    }

    private static String refusal(String desc) {
        return json(Map.of("resp_code", "1", "desc", desc));
    }

    private static String json(Map<String, ?> map) {
        StringBuilder json = new StringBuilder("{");
        for (Map.Entry<String, ?> entry : map.entrySet()) {
            json.append(json.length() == 1 ? "" : ",").append(quote(entry.getKey())).append(':');
            json.append(entry.getValue() instanceof Map ? json((Map<String, ?>) entry.getValue())
                    : quote(String.valueOf(entry.getValue())));
        }
        return json.append('}').toString();
    }

    private static String quote(String text) {
        return '"' + text.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
    }

    private static void reply(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type",
                body.startsWith("{") ? "application/json; charset=utf-8" : "text/html; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
