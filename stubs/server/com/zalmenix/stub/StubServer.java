// Replacement for the score feeds and the app's own backend, which can't be reached here: a small
// HTTP server (JDK HttpServer, Gson) that answers the app's requests from stubs/server/data.json.
// Tests point the JVM's HTTP proxy at it, so the URLs in the app stay as they are.
package com.zalmenix.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

/**
 * Serves, by path and parameters: the live list (.../currentmatches.json), a match's detail by
 * its datapath (/cbzandroid/3.0/DATAPATH, 404 if unknown), a squad
 * (/cbzios/series/SERIES/squads/TEAM, [] if unknown), the scheduled matches of a category
 * (/api.php?action=get_categories_scheduled1_matches&category_id=N, success 0 if none) with their
 * tips Base64-encoded, and the news (/news.php). The data is read and may be changed in place.
 */
public class StubServer {
    private static final String DETAIL_PREFIX = "/cbzandroid/3.0/";
    private static final String SQUAD_PREFIX = "/cbzios/series/";
    private static final String[] TIPS = {"matchContent", "h2hTips", "playerRecords", "glTips"};

    public final JsonObject data;
    private final HttpServer server;

    public StubServer(JsonObject data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
    }

    public static JsonObject readData() throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/data.json")), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** Starts serving on a free port of the loopback address and returns the port. */
    public int start() {
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        JsonElement body = null;
        if (path.endsWith("/currentmatches.json")) {
            body = data.get("live");
        } else if (path.startsWith(DETAIL_PREFIX)) {
            String dataPath = path.substring(DETAIL_PREFIX.length());
            for (JsonElement match : data.getAsJsonArray("live")) {
                if (match.getAsJsonObject().get("datapath").getAsString().equals(dataPath)) {
                    body = match;
                }
            }
        } else if (path.startsWith(SQUAD_PREFIX) && path.contains("/squads/")) {
            String[] ids = path.substring(SQUAD_PREFIX.length()).split("/squads/");
            body = data.getAsJsonObject("squads").get(ids[0] + "/" + ids[1]);
            if (body == null) {
                body = new JsonArray();
            }
        } else if (path.equals("/api.php")) {
            body = scheduled(query(exchange.getRequestURI().getRawQuery()));
        } else if (path.equals("/news.php")) {
            body = data.get("news");
        }
        byte[] bytes = body == null ? "Not found".getBytes(StandardCharsets.UTF_8) : new Gson().toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", body == null ? "text/plain" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject scheduled(Map<String, String> params) {
        JsonObject result = new JsonObject();
        JsonArray matches = "get_categories_scheduled1_matches".equals(params.get("action")) && params.get("category_id") != null
                ? data.getAsJsonObject("scheduled").getAsJsonArray(params.get("category_id")) : null;
        result.addProperty("success", matches == null || matches.size() == 0 ? 0 : 1);
        JsonArray encoded = new JsonArray();
        if (matches != null) {
            for (JsonElement match : matches) {
                JsonObject datum = match.getAsJsonObject().deepCopy();
                for (String tip : TIPS) {
                    datum.addProperty(tip, Base64.getEncoder().encodeToString(datum.get(tip).getAsString().getBytes(StandardCharsets.UTF_8)));
                }
                encoded.add(datum);
            }
        }
        result.add("data", encoded);
        return result;
    }

    private static Map<String, String> query(String rawQuery) throws IOException {
        Map<String, String> params = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] parts = pair.split("=", 2);
                params.put(URLDecoder.decode(parts[0], "UTF-8"), parts.length > 1 ? URLDecoder.decode(parts[1], "UTF-8") : "");
            }
        }
        return params;
    }
}
