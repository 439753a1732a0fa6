package youtube;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stands in for the YouTube Data API v3 (www.googleapis.com/youtube/v3/), which can't be had here: the search
 * (search?q=...&maxResults=...&key=...) and the statistics of videos (videos?part=statistics&id=...&key=...) that
 * youtube.search.YouTubeApi asks for, answered from stubs/youtube/videos.txt, and the videos' thumbnails (PNG).
 * A wrong key gets the API's 400 "API key not valid". Not part of the app: tests start it in-process.
 */
public class YouTubeStandIn {
    final List<String[]> videos = new ArrayList<>();
    String key;
    final HttpServer server;

    public static void main(String[] args) throws IOException {
        YouTubeStandIn youTube = new YouTubeStandIn(new File("stubs/youtube"), args.length > 0 ? Integer.parseInt(args[0]) : 8093);
        System.out.println("YouTube Data API stand-in at " + youTube.url());
    }

    public YouTubeStandIn(File dir, int port) throws IOException {
        for (String line : Files.readAllLines(new File(dir, "videos.txt").toPath())) {
            String[] f = line.trim().split("\\s*\\|\\s*", -1);
            if (line.isBlank() || line.startsWith("#")) continue;
            if (f[0].equals("key")) key = f[1];
            else videos.add(f);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/youtube/v3/", this::api);
        server.createContext("/vi/", exchange -> send(exchange, 200, "image/png", thumbnail()));
        server.start();
    }

    /** The base URL to set as the preference youtube_api_url. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/youtube/v3/";
    }

    public void stop() {
        server.stop(0);
    }

    void api(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        if (!key.equals(query.get("key"))) {
            send(exchange, 400, "application/json", "{\"error\":{\"code\":400,\"message\":\"API key not valid. Please pass a valid API key.\"}}");
            return;
        }
        List<String> items = new ArrayList<>();
        if (exchange.getRequestURI().getPath().endsWith("/search")) {
            String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/vi/";
            List<String> words = Arrays.asList(query.getOrDefault("q", "").toLowerCase(Locale.ROOT).split("\\s+"));
            // Unlike the real API, which ranks by relevance by default, a hit here needs every
            // query word in its title or description, and hits are sorted by the view-count
            // column, highest first.
            videos.stream().filter(v -> words.stream().allMatch(w -> (v[2] + " " + v[3]).toLowerCase(Locale.ROOT).contains(w)))
                    .sorted(Comparator.comparingLong((String[] v) -> Long.parseLong(v[4])).reversed())
                    .limit(Long.parseLong(query.getOrDefault("maxResults", "5")))
                    .forEach(v -> items.add(String.format("{\"id\":{\"kind\":\"youtube#video\",\"videoId\":%s},\"snippet\":{\"title\":%s,"
                            + "\"description\":%s,\"thumbnails\":{\"default\":{\"url\":%s},\"medium\":{\"url\":%s},\"high\":{\"url\":%s}}}}",
                            json(v[1]), json(v[2]), json(v[3]), json(base + v[1] + "/default.png"), json(base + v[1] + "/mqdefault.png"),
                            json(base + v[1] + "/hqdefault.png"))));
        } else {
            List<String> ids = Arrays.asList(query.getOrDefault("id", "").split(","));
            for (String[] v : videos) {
                if (ids.contains(v[1])) {
                    items.add(String.format("{\"id\":%s,\"statistics\":{\"viewCount\":%s,\"likeCount\":%s,\"dislikeCount\":%s}}",
                            json(v[1]), json(v[4]), json(v[5]), json(v[6])));
                }
            }
        }
        send(exchange, 200, "application/json", "{\"items\":[" + String.join(",", items) + "]}");
    }

    /** A JSON string literal. */
    static String json(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    /**
     * Every thumbnail size gets the same blank 120x90 PNG, while the real medium and high
     * thumbnails are larger.
     */
    static byte[] thumbnail() throws IOException {
        java.awt.image.BufferedImage picture = new java.awt.image.BufferedImage(120, 90, java.awt.image.BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(picture, "png", png);
        return png.toByteArray();
    }

    static void send(HttpExchange exchange, int code, String type, String body) throws IOException {
        send(exchange, code, type, body.getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
