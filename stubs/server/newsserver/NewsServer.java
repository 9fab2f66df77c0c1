// Stand-in for the news portal's server, which can't be had here: a small HTTP server on
// 127.0.0.1 that answers the app's search (GET api/search?text=...) with the news of
// stubs/server/news.json whose title contains the text, ignoring case, as a JSON array.
package newsserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Locale;

public class NewsServer {

    /**
     * Starts the server on this port of 127.0.0.1 (0 takes a free one); stop it with stop(0).
     */
    public static HttpServer start(int port) throws IOException {
        JsonArray news = JsonParser.parseString(
                Files.readString(Paths.get("stubs/server/news.json"))).getAsJsonArray();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/search", exchange -> {
            String text = "";
            String query = exchange.getRequestURI().getRawQuery();
            for (String pair : query == null ? new String[0] : query.split("&")) {
                if (pair.startsWith("text=")) {
                    text = URLDecoder.decode(pair.substring(5), StandardCharsets.UTF_8);
                }
            }
            JsonArray found = new JsonArray();
            for (JsonElement item : news) {
                String title = item.getAsJsonObject().get("newsTitle").getAsString();
                if (title.toLowerCase(Locale.ROOT).contains(text.toLowerCase(Locale.ROOT))) {
                    found.add(item);
                }
            }
            byte[] body = found.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }
}
