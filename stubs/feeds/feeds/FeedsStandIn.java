package feeds;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Stands in for the special event's feeds, which can't be had: the event's JSON (GET /em-2016-special.json: its name
 * and the broadcasts that update the app's built-in list, each with the id SpecialBroadcast decodes: sequence, date and
 * the time three hours before kick-off in CET, bit-packed) and the UEFA news (GET /rssfeed/uefaeuro/rss.xml, RSS 2.0,
 * the channel's lastBuildDate the newest item's date). Both are computed from stubs/feeds/feeds.txt. Not part of the
 * app (a test source root).
 * Start: mvn -q -o test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=feeds.FeedsStandIn [-Dexec.args=PORT]
 */
public class FeedsStandIn {

    static final ZoneId CET = ZoneId.of("CET");
    static final DateTimeFormatter RFC822 = DateTimeFormatter.ofPattern("EEE, dd MMM yyyy HH:mm:ss Z", Locale.US);

    final List<String[]> rows = new ArrayList<>();
    final HttpServer server;

    public static void main(String[] args) throws IOException {
        FeedsStandIn feeds = new FeedsStandIn(new File("stubs/feeds"), args.length > 0 ? Integer.parseInt(args[0]) : 8092);
        System.out.println("Feeds stand-in at " + feeds.url());
    }

    /** Starts serving on 127.0.0.1 at the given port (0: a free one). */
    public FeedsStandIn(File dir, int port) throws IOException {
        for (String line : Files.readAllLines(new File(dir, "feeds.txt").toPath())) {
            if (!line.isBlank() && !line.startsWith("#")) rows.add(line.trim().split("\\s*\\|\\s*", -1));
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/em-2016-special.json", exchange -> send(exchange, "application/json", json()));
        server.createContext("/rssfeed/uefaeuro/rss.xml", exchange -> send(exchange, "application/rss+xml", rss()));
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The id of a broadcast as SpecialBroadcast reads it: the kick-off less three hours, in CET. */
    static long broadcastId(LocalDate day, LocalTime kickOff, long sequence) {
        LocalDateTime t = LocalDateTime.of(day, kickOff).minusHours(3);
        return sequence << 46 | (long) t.getYear() << 34 | (long) t.getMonthValue() << 30 | (long) t.getDayOfMonth() << 25
                | (long) t.getHour() << 20 | (long) t.getMinute() << 14;
    }

    String json() {
        StringBuilder broadcasts = new StringBuilder();
        String name = null;
        for (String[] r : rows) {
            if (r[0].equals("event")) name = r[1];
            if (!r[0].equals("match")) continue;
            if (broadcasts.length() > 0) broadcasts.append(',');
            long id = broadcastId(LocalDate.parse(r[1]), LocalTime.parse(r[2]), Long.parseLong(r[3]));
            broadcasts.append("{\"id\":").append(id).append(",\"title\":\"").append(escapeJson(r[4])).append("\"}");
        }
        return "{" + (name != null ? "\"name\":\"" + escapeJson(name) + "\"," : "") + "\"event\":{\"broadcasts\":[" + broadcasts + "]}}";
    }

    String rss() {
        StringBuilder items = new StringBuilder();
        LocalDateTime newest = null;
        for (String[] r : rows) {
            if (!r[0].equals("news")) continue;
            LocalDateTime published = LocalDateTime.parse(r[1].replace(' ', 'T'));
            if (newest == null || published.isAfter(newest)) newest = published;
            items.append("<item><title>").append(escapeXml(r[2])).append("</title><link>").append(escapeXml(r[3]))
                    .append("</link><description>").append(escapeXml(r[4])).append("</description><pubDate>")
                    .append(RFC822.format(published.atZone(CET))).append("</pubDate>");
            if (r.length > 5 && !r[5].isEmpty()) items.append("<enclosure url=\"").append(escapeXml(r[5])).append("\" type=\"image/jpeg\"/>");
            items.append("</item>");
        }
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><rss version=\"2.0\"><channel><title>UEFA.com News</title>"
                + "<link>" + url() + "</link><description>UEFA EURO 2016</description>"
                + (newest != null ? "<lastBuildDate>" + RFC822.format(newest.atZone(CET)) + "</lastBuildDate>" : "")
                + items + "</channel></rss>";
    }

    static String escapeJson(String s) {
        return s.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    static String escapeXml(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static void send(HttpExchange exchange, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
