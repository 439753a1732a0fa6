package backend;

import app.image.AdEventLogger;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import de.greenrobot.rpc.Rpc$Command;
import de.greenrobot.rpc.Rpc$RequestHeader;
import de.greenrobot.tvguide.model.VideoAttribute;
import de.greenrobot.tvguide.rpc.RpcTv$BroadcastBlocksForDayParams;
import de.greenrobot.tvguide.rpc.RpcTv$GetAllChannelsParams;
import de.greenrobot.tvguide.rpc.RpcTv$GetBroadcastDetailsParams;
import de.greenrobot.tvguide.rpc.RpcTv$GetPersonParams;
import de.greenrobot.tvguide.rpc.RpcUser;
import de.greenrobot.tvguide.transfer.AppSettings;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.GZIPOutputStream;

/**
 * Stands in for the app's backend, which can't be had: the protobuf RPC at POST /rpc (a length-delimited
 * Rpc$RequestHeader, then each Rpc$Command followed by its attachments, all length-delimited; per command a
 * length-delimited Rpc$Response and its results, laid out as the app's parsers read them) and the remote settings
 * file at GET /app.settings. Every answer is computed from the request and the data in stubs/backend: backend.txt
 * (channels, weekly schedule, details, persons) and app-settings.txt. Messages are written by field number, as the
 * message classes' writeTo does. Not part of the app (a test source root).
 * Start: mvn -q -o test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=backend.BackendStandIn [-Dexec.args=PORT]
 */
public class BackendStandIn {

    static final ZoneId CET = ZoneId.of("CET");
    static final int SUCCESS = 0, FAILURE = 1, INVALID_ACTION = 2, INVALID_PARAMS = 3;

    final Map<String, List<String[]>> rows = new HashMap<>();
    /** per user id: {channel ids, time of the last change} */
    final Map<ByteString, Object[]> userChannels = new HashMap<>();
    final byte[] settingsFile;
    final HttpServer server;

    public static void main(String[] args) throws IOException {
        BackendStandIn backend = new BackendStandIn(new File("stubs/backend"), args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("Backend stand-in: RPC at " + backend.url() + "rpc, settings at " + backend.url() + "app.settings");
    }

    /** Starts serving on 127.0.0.1 at the given port (0: a free one). */
    public BackendStandIn(File dir, int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        for (String line : Files.readAllLines(new File(dir, "backend.txt").toPath())) {
            // the images backend.txt names are served here, under /images/
            String[] fields = line.trim().replace(IMAGE_HOST, url() + "images/").split("\\s*\\|\\s*", -1);
            if (!line.isBlank() && !line.startsWith("#")) rows.computeIfAbsent(fields[0], k -> new ArrayList<>()).add(fields);
        }
        settingsFile = settingsFile(Files.readAllLines(new File(dir, "app-settings.txt").toPath()));
        server.createContext("/rpc", this::rpc);
        server.createContext("/images/", this::image);
        server.createContext("/app.settings", exchange -> send(exchange, settingsFile));
        server.start();
    }

    static final String IMAGE_HOST = "https://images.tvapp.example/";

    /**
     * A placeholder picture for each image or person picture of backend.txt (the path without the size suffix the app
     * appends: "=s<pixels>" of the gallery, "=s<pixels>-c" of the teaser tiles): a PNG of the listed width and height (persons 300 x 450) in a colour of its name; 404 for
     * names backend.txt does not have.
     */
    void image(HttpExchange exchange) throws IOException {
        String url = url() + exchange.getRequestURI().getPath().substring(1).replaceAll("=s\\d+(-c)?$", "");
        int[] size = rows("image").stream().filter(i -> i[2].equals(url)).map(i -> new int[] {Integer.parseInt(i[3]), Integer.parseInt(i[4])})
                .findFirst().orElse(rows("person").stream().anyMatch(p -> p[5].equals(url)) ? new int[] {300, 450} : null);
        if (size == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        send(exchange, placeholder(url, size[0], size[1]));
    }

    /** A PNG of the size in a colour of the name (also the chat server stand-in's user pictures). */
    public static byte[] placeholder(String name, int width, int height) throws IOException {
        java.awt.image.BufferedImage picture = new java.awt.image.BufferedImage(width, height, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = picture.createGraphics();
        g.setColor(new java.awt.Color(name.hashCode() & 0xffffff));
        g.fillRect(0, 0, width, height);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(picture, "png", png);
        return png.toByteArray();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    void rpc(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int commands = Rpc$RequestHeader.PARSER.parseDelimitedFrom(in).getNumberOfCommands();
        for (int i = 0; i < commands; i++) {
            Rpc$Command command = Rpc$Command.PARSER.parseDelimitedFrom(in);
            byte[][] queries = new byte[command.getNumberOfQueries()][];
            for (int q = 0; q < queries.length; q++) {
                queries[q] = in.readNBytes(CodedInputStream.readRawVarint32(in.read(), in));
            }
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            try {
                answer(command.getType(), queries.length > 0 ? queries[0] : new byte[0], answer);
                answer.writeTo(out);
            } catch (RuntimeException e) {
                header(out, INVALID_PARAMS, 0, e.getMessage(), null, e.getClass().getSimpleName());
            }
        }
        send(exchange, out.toByteArray());
    }

    void answer(Rpc$Command.Type type, byte[] query, ByteArrayOutputStream out) throws IOException {
        long now = System.currentTimeMillis();
        byte[] notSubscribed = msg(1, 0L, 2, now + 86_400_000L);
        switch (type) {
            case GET_ALL_CHANNELS: {
                List<byte[]> channels = new ArrayList<>();
                for (String[] c : rows("channel")) channels.add(msg(1, Integer.valueOf(c[1]), 2, c[3], 3, c[4], 5, c[2]));
                byte[] hash = ByteBuffer.allocate(4).putInt(Arrays.hashCode(msg(1, channels))).array();
                if (RpcTv$GetAllChannelsParams.PARSER.parseFrom(query).getChannelsHash().equals(ByteString.copyFrom(hash))) {
                    result(out, msg(2, hash, 3, true));
                } else {
                    result(out, msg(1, channels, 2, hash));
                }
                break;
            }
            case GET_BROADCAST_BLOCKS: {
                RpcTv$BroadcastBlocksForDayParams params = RpcTv$BroadcastBlocksForDayParams.PARSER.parseFrom(query);
                int day = params.getDayOfBroadcast();
                List<Integer> channelIds = RpcTv$BroadcastBlocksForDayParams.getChannelIdsList(params);
                header(out, SUCCESS, channelIds.size(), null, null, null);
                for (int channelId : channelIds) {
                    List<byte[]> broadcasts = new ArrayList<>();
                    for (long id : broadcastIds(day, channelId)) broadcasts.add(broadcast(id, false));
                    byte[] list = msg(1, broadcasts);
                    byte[] zipped = broadcasts.isEmpty() ? new byte[0] : gzip(list);
                    out.write(delimited(msg(1, day, 2, channelId, 3, broadcasts.size(), 4, zipped.length, 5, Arrays.hashCode(list))));
                    out.write(zipped);
                }
                break;
            }
            case GET_DETAILED_BROADCAST: {
                List<byte[]> details = new ArrayList<>();
                for (long id : RpcTv$GetBroadcastDetailsParams.getBroadcastIdList(RpcTv$GetBroadcastDetailsParams.PARSER.parseFrom(query))) {
                    if (airs(id)) details.add(broadcast(id, true));
                }
                header(out, SUCCESS, details.size(), null, null, null);
                for (byte[] detail : details) out.write(delimited(detail));
                break;
            }
            case GET_PERSON: {
                String id = String.valueOf(RpcTv$GetPersonParams.PARSER.parseFrom(query).getTmdbId());
                String[] p = rows("person").stream().filter(r -> r[1].equals(id)).findFirst()
                        .orElseThrow(() -> new IllegalArgumentException("Unknown person: " + id));
                List<byte[]> credits = new ArrayList<>();
                for (String[] c : rows("credit")) {
                    if (c[1].equals(id)) credits.add(msg(1, c[2], 3, c[3], 4, c[4], 5, Integer.valueOf(c[6]), 6, c[5]));
                }
                result(out, msg(1, Long.valueOf(id), 2, p[2], 3, p[3], 6, p[5], 7, p[6], 8, credits, 9, p[4]));
                break;
            }
            case SYNC_CHANNELS: {
                // The newer side wins: a client that sends the time of the stored list (or the first list of a user)
                // replaces it; a client behind it gets the stored list back to apply.
                RpcUser.SyncChannelsParams params = RpcUser.SyncChannelsParams.PARSER.parseFrom(query);
                Object[] stored = userChannels.get(params.getUserId());
                if (stored != null && (Long) stored[1] != params.getUpdatedTime()) {
                    result(out, msg(1, stored[0], 2, stored[1], 3, false));
                } else {
                    userChannels.put(params.getUserId(), new Object[]{params.getChannelIdList(), now});
                    result(out, msg(2, now, 3, true));
                }
                break;
            }
            case GET_SUBSCRIPTION_STATE:
                result(out, notSubscribed);
                break;
            case ACTIVATE_PROMO: // ERROR_NO_PROMO
                result(out, msg(1, 3, 2, notSubscribed));
                break;
            case PUT_PURCHASE:
                header(out, FAILURE, 0, "purchases are refused", "Purchases are not possible with this server.", null);
                break;
            default:
                header(out, INVALID_ACTION, 0, "Unknown command: " + type, null, null);
        }
    }

    List<String[]> rows(String kind) {
        return rows.getOrDefault(kind, Collections.emptyList());
    }

    /** A broadcast id is day * 1000 + the index of its slot in backend.txt. */
    List<Long> broadcastIds(int day, int channelId) {
        List<Long> ids = new ArrayList<>();
        for (int slot = 0; slot < rows("slot").size(); slot++) {
            long id = day * 1000L + slot;
            if (rows("slot").get(slot)[1].equals(String.valueOf(channelId)) && airs(id)) ids.add(id);
        }
        ids.sort(Comparator.comparingLong(this::begin));
        return ids;
    }

    /** The weekly schedule is served for yesterday up to six days ahead. */
    boolean airs(long id) {
        LocalDate date = date(id);
        long fromToday = ChronoUnit.DAYS.between(LocalDate.now(CET), date);
        return fromToday >= -1 && fromToday <= 6 && slot(id)[2].indexOf('0' + date.getDayOfWeek().getValue()) >= 0;
    }

    static LocalDate date(long id) {
        int day = (int) (id / 1000);
        return LocalDate.of(day / 10000, day / 100 % 100, day % 100);
    }

    String[] slot(long id) {
        return rows("slot").get((int) (id % 1000));
    }

    long begin(long id) {
        LocalTime time = LocalTime.parse(slot(id)[3]);
        // the broadcast day runs from 03:00 to 03:00 (app.time.TimeFormatter)
        return ZonedDateTime.of(date(id).plusDays(time.getHour() < 3 ? 1 : 0), time, CET).toInstant().toEpochMilli();
    }

    /** A BroadcastTO, or with details a DetailedBroadcastTO (the text as descriptionRich, images with their credit, people and video attributes where backend.txt has them). */
    byte[] broadcast(long id, boolean details) throws IOException {
        String[] slot = slot(id);
        String title = slot[6];
        long begin = begin(id), end = begin + Long.parseLong(slot[4]) * 60_000;
        List<byte[]> images = new ArrayList<>(), people = new ArrayList<>();
        String primaryImage = null;
        for (String[] i : rows("image")) {
            if (!i[1].equals(title)) continue;
            images.add(msg(1, (long) i[2].hashCode(), 2, i[2], 3, Integer.valueOf(i[3]), 4, Integer.valueOf(i[4]), 5, i[5], 6, i[6]));
            primaryImage = primaryImage == null ? i[2] : primaryImage;
        }
        if (!details) {
            return msg(1, id, 2, title, 3, begin, 4, end, 5, Integer.valueOf(slot[5]), 6, Integer.valueOf(slot[1]), 9, primaryImage);
        }
        for (String[] c : rows("cast")) {
            if (!c[1].equals(title)) continue;
            String[] person = rows("person").stream().filter(p -> p[1].equals(c[2])).findFirst().get();
            people.add(msg(1, person[2], 2, c[3], 3, c[4], 5, !c[4].isEmpty(), 6, Long.valueOf(c[2]), 8, person[5]));
        }
        String[] d = rows("details").stream().filter(r -> r[1].equals(title)).findFirst().orElse(null);
        int flags = 0; // the video attributes: one bit each
        for (String flag : d == null ? new String[0] : d[5].split("\\s+")) {
            flags |= flag.isEmpty() ? 0 : VideoAttribute.valueOf(flag).getBitMask();
        }
        return msg(1, id, 2, title, 3, begin, 4, end, 5, Integer.valueOf(slot[1]), 24, Integer.valueOf(slot[5]),
                40, d == null ? null : d[4], 7, d == null ? null : Integer.valueOf(d[2]), 8, d == null ? null : d[3], 9, images, 10, people,
                29, flags == 0 ? null : flags);
    }

    /**
     * app.settings as AppSettingsCache.loadFromFile reads it, written the same way in reverse: the AppSettingsTO
     * ciphered by AdEventLogger with the key loadFromFile uses, then the CRC32 of the plain message, big-endian.
     */
    static byte[] settingsFile(List<String> lines) throws IOException {
        Deque<List<Object>> open = new ArrayDeque<>();
        open.push(new ArrayList<>());
        for (String line : lines) {
            String[] f = line.trim().split("\\s+", 4);
            if (line.isBlank() || f[0].startsWith("#")) continue;
            if (f[0].equals("}")) {
                byte[] nested = msg(open.pop().toArray());
                open.peek().add(nested);
                continue;
            }
            open.peek().add(Integer.valueOf(f[0]));
            if (f[2].equals("{")) open.push(new ArrayList<>());
            else open.peek().add(f[3].matches("-?\\d+") ? (Object) Long.valueOf(f[3]) : f[3].matches("true|false") ? (Object) Boolean.valueOf(f[3]) : f[3]);
        }
        byte[] plain = msg(open.pop().toArray());
        AppSettings.AppSettingsTO.parseFrom(plain); // a source that does not make an AppSettingsTO stops here
        byte[] file = Arrays.copyOf(new AdEventLogger("SETTINGS_CIPHER_KEY").xorTransform(plain, false), plain.length + 4);
        CRC32 crc = new CRC32();
        crc.update(plain);
        for (int i = 0; i < 4; i++) file[plain.length + i] = (byte) (crc.getValue() >> (24 - 8 * i));
        return file;
    }

    /**
     * A message from (field number, value) pairs: a number is written as a varint (int32, int64 and enum fields),
     * a boolean as bool, text as string, bytes as bytes or a nested message, a list as a repeated field; null is left out.
     */
    static byte[] msg(Object... fields) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        for (int i = 0; i < fields.length; i += 2) {
            int number = (Integer) fields[i];
            for (Object value : fields[i + 1] instanceof List ? (List<?>) fields[i + 1] : Collections.singletonList(fields[i + 1])) {
                if (value instanceof Number) out.writeInt64(number, ((Number) value).longValue());
                else if (value instanceof Boolean) out.writeBool(number, (Boolean) value);
                else if (value instanceof String) out.writeString(number, (String) value);
                else if (value != null) out.writeBytes(number, ByteString.copyFrom((byte[]) value));
            }
        }
        out.flush();
        return bytes.toByteArray();
    }

    static byte[] delimited(byte[] message) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        out.writeRawVarint32(message.length);
        out.writeRawBytes(message);
        out.flush();
        return bytes.toByteArray();
    }

    /** The Rpc$Response header: result code, number of results and, for an error, its time and messages. */
    static void header(ByteArrayOutputStream out, int code, int results, String message, String userMessage,
                       String errorClass) throws IOException {
        out.write(delimited(msg(1, code, 2, results, 16, code == SUCCESS ? null : System.currentTimeMillis(),
                18, message, 19, userMessage, 20, errorClass)));
    }

    /** A header and the single result, not delimited: the single-result parsers read the rest of the stream. */
    static void result(ByteArrayOutputStream out, byte[] result) throws IOException {
        header(out, SUCCESS, 1, null, null, null);
        out.write(result);
    }

    static byte[] gzip(byte[] data) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (GZIPOutputStream out = new GZIPOutputStream(bytes)) {
            out.write(data);
        }
        return bytes.toByteArray();
    }

    static void send(HttpExchange exchange, byte[] body) throws IOException {
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
