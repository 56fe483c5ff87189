/*
 * Replacement server (stubs/server) for the app's backend, which can't be had, and a stand-in for
 * the outside translation service. Plain JDK HTTP server on 127.0.0.1, Gson for JSON.
 *   /api/...        every path of unnamed.ApiService and unnamed.SyncService: it stores the users,
 *                   reviews, sync data, feedback and purchase records it is sent and answers the
 *                   reads from them; the workout catalogue comes from stubserver/catalogue.json.
 *   /packages/{id}  a class package: a zip with one placeholder media file per exercise
 *                   (stubserver/placeholder.wav, made with Python's wave module).
 *   /translate/...  the translation stand-in: answers in the service's shape, text unchanged.
 * Bodies the app decrypts (AppUtils.decryptAes) are AES/ECB/PKCS5 + Base64 with the key that
 * stub-settings.properties (stubs/src/main/resources) shares with the app. Data lives in memory.
 * Start: see README ("java ... StubServer.java [port]"); tests: new StubServer().start(0).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Serves the app from memory. start binds a loopback socket and sends the three path prefixes to
 * handle, which reads the path, query and body, then runs route under the server's own lock, so
 * the shared maps and lists see one request at a time. route deals with translate and packages
 * first, then dispatches on the method plus the path after /api/. Catalogue answers are rebuilt on
 * each call: days and overall add up totals and take ratings and join counts from stored reviews
 * and sync data, from which activities and statistics are also derived. A RuntimeException while
 * reading or routing becomes an empty 400.
 */
public class StubServer {

    /** Ids (in stub-settings.properties) of the response key and of the package download's header name. */
    static final String KEY_ID = "-258248089647449";
    static final String HEADER_ID = "-255155713194329";

    public static void main(String[] args) throws IOException {
        StubServer server = new StubServer();
        int port = server.start(args.length > 0 ? Integer.parseInt(args[0]) : Integer.parseInt(server.settings.getProperty("port")));
        System.out.println("Replacement server on http://127.0.0.1:" + port + "/");
    }

    public final Properties settings = new Properties();
    public final JsonObject catalogue;
    /** Placeholder media of every exercise: one second of silence (WAV, which the player reads whatever the file name). */
    final byte[] media;
    final Map<String, JsonObject> classes = new LinkedHashMap<>();
    final Map<String, JsonObject> exercises = new LinkedHashMap<>();
    HttpServer http;

    // What the app has sent.
    public final Map<String, JsonObject> users = new LinkedHashMap<>();
    public final Map<String, JsonObject> syncData = new LinkedHashMap<>();
    public final List<JsonObject> reviews = new ArrayList<>();
    public final List<JsonObject> feedback = new ArrayList<>();
    public final List<JsonObject> purchases = new ArrayList<>();
    int nextReviewId = 1;

    public StubServer() throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream("/stub-settings.properties")) {
            if (in == null) {
                throw new IOException("stub-settings.properties is not on the class path");
            }
            settings.load(in);
        }
        try (InputStream in = StubServer.class.getResourceAsStream("/stubserver/catalogue.json")) {
            if (in == null) {
                throw new IOException("stubserver/catalogue.json is not on the class path");
            }
            catalogue = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        try (InputStream in = StubServer.class.getResourceAsStream("/stubserver/placeholder.wav")) {
            media = in.readAllBytes();
        }
        for (JsonElement e : catalogue.getAsJsonArray("exercises")) {
            exercises.put(e.getAsJsonObject().get("id").getAsString(), e.getAsJsonObject());
        }
        for (JsonElement e : catalogue.getAsJsonArray("classes")) {
            classes.put(e.getAsJsonObject().get("id").getAsString(), e.getAsJsonObject());
        }
    }

    /** Listens on 127.0.0.1:port (0 = any free port) and gives back the port. */
    public int start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/api/", this::handle);
        http.createContext("/packages/", this::handle);
        http.createContext("/translate/", this::handle);
        http.start();
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** A reply: code and body (null = none). */
    static final class Reply {
        final int code;
        final byte[] body;
        final String type;

        Reply(int code, String body) {
            this(code, body == null ? null : body.getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        }

        Reply(int code, byte[] body, String type) {
            this.code = code;
            this.body = body;
            this.type = type;
        }
    }

    void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            synchronized (this) {
                reply = route(exchange.getRequestMethod(), path.split("/"), query, body, exchange);
            }
        } catch (RuntimeException e) {
            // A body or value that can't be read.
            reply = new Reply(400, null);
        }
        if (reply.body == null) {
            exchange.sendResponseHeaders(reply.code, -1);
        } else {
            exchange.getResponseHeaders().set("Content-Type", reply.type);
            exchange.sendResponseHeaders(reply.code, reply.body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply.body);
            }
        }
        exchange.close();
    }

    Reply route(String method, String[] p, Map<String, String> q, String body, HttpExchange exchange) {
        // p[0] is "" (the path starts with "/").
        if (p.length > 1 && p[1].equals("translate")) {
            return translate(q);
        }
        if (p.length == 3 && p[1].equals("packages")) {
            String key = exchange.getRequestHeaders().getFirst(settings.getProperty(HEADER_ID));
            if (key == null || key.isEmpty()) {
                return new Reply(401, null);
            }
            return classPackage(p[2]);
        }
        String call = method + " " + String.join("/", java.util.Arrays.copyOfRange(p, 2, p.length));
        if (!call.equals("GET statistics") && (q.get("key") == null || q.get("key").trim().isEmpty())) {
            return new Reply(401, null);
        }
        JsonObject cls = q.containsKey("class_id") ? classes.get(q.get("class_id")) : null;
        switch (call) {
            case "GET groups":
                return new Reply(200, withClasses("groups", "classes", exchange).toString());
            case "GET sections":
                return new Reply(200, withClasses("sections", "workout_classes", exchange).toString());
            case "GET reviews":
                return reviewPage(q.get("class_id"), q);
            case "GET reviews/mine":
                return myReview(q.get("class_id"), q.get("user_id"));
            case "POST reviews":
                return saveReview(null, JsonParser.parseString(body).getAsJsonObject());
            case "PUT reviews":
                return saveReview(q.get("review_id"), JsonParser.parseString(body).getAsJsonObject());
            case "GET activities":
                return activityPage(q.get("class_id"), q);
            case "GET statistics":
                return statistics(q.get("class_id"), q);
            case "GET days":
                return cls == null ? new Reply(404, null) : new Reply(200, days(cls).toString());
            case "GET exercises":
                return cls == null ? new Reply(404, null) : new Reply(200, encrypt(exercisesOf(List.of(q.get("class_id"))).toString()));
            case "GET config": {
                if (cls == null) {
                    return new Reply(404, null);
                }
                JsonObject config = new JsonObject();
                config.add("class_overall", overall(cls, exchange));
                config.add("class_details", days(cls));
                return new Reply(200, config.toString());
            }
            case "POST users": {
                JsonObject user = JsonParser.parseString(body).getAsJsonObject();
                if (string(user, "id") == null) {
                    return new Reply(400, null);
                }
                users.put(string(user, "id"), user);
                return new Reply(200, user.toString());
            }
            case "GET users": {
                JsonObject user = users.get(q.get("user_id"));
                return user == null ? new Reply(204, null) : new Reply(200, encrypt(user.toString()));
            }
            case "POST sync": {
                JsonObject data = JsonParser.parseString(body).getAsJsonObject();
                if (string(data, "user_id") == null) {
                    return new Reply(400, null);
                }
                syncData.put(string(data, "user_id"), data);
                return new Reply(200, "{}");
            }
            case "GET sync": {
                JsonObject data = syncData.get(q.get("user_id"));
                return data == null ? new Reply(204, null) : new Reply(200, encrypt(data.toString()));
            }
            case "POST sync/exercises-in-day": {
                JsonArray all = new JsonArray();
                for (String id : strings(body)) {
                    if (classes.containsKey(id)) {
                        for (JsonElement day : days(classes.get(id))) {
                            all.addAll(day.getAsJsonObject().getAsJsonArray("exercises"));
                        }
                    }
                }
                return new Reply(200, encrypt(all.toString()));
            }
            case "POST sync/exercises":
                return new Reply(200, encrypt(exercisesOf(strings(body)).toString()));
            case "POST feedback":
            case "POST purchases": {
                JsonObject record = JsonParser.parseString(body).getAsJsonObject();
                record.addProperty("received", System.currentTimeMillis());
                (call.equals("POST feedback") ? feedback : purchases).add(record);
                return new Reply(200, "{}");
            }
            default:
                return new Reply(404, null);
        }
    }

    static List<String> strings(String jsonArray) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : JsonParser.parseString(jsonArray).getAsJsonArray()) {
            out.add(e.getAsString());
        }
        return out;
    }

    // ---- catalogue ----

    /**
     * The catalogue's "groups" (WorkoutGroup) or Home's "sections" (GroupDiscoverHomeModel, titled by the app
     * from its title_id), each entry with the ClassOverall of its classes under classesKey.
     */
    JsonArray withClasses(String list, String classesKey, HttpExchange exchange) {
        JsonArray result = new JsonArray();
        for (JsonElement e : catalogue.getAsJsonArray(list)) {
            JsonObject out = e.getAsJsonObject().deepCopy();
            JsonArray overalls = new JsonArray();
            for (JsonElement id : out.remove("classes").getAsJsonArray()) {
                overalls.add(overall(classes.get(id.getAsString()), exchange));
            }
            out.add(classesKey, overalls);
            result.add(out);
        }
        return result;
    }

    String groupOf(String classId) {
        for (JsonElement e : catalogue.getAsJsonArray("groups")) {
            for (JsonElement id : e.getAsJsonObject().getAsJsonArray("classes")) {
                if (id.getAsString().equals(classId)) {
                    return e.getAsJsonObject().get("workout_id").getAsString();
                }
            }
        }
        return "";
    }

    /** ClassOverall: the catalogue's class with its totals, joined members and rating. */
    JsonObject overall(JsonObject cls, HttpExchange exchange) {
        String id = cls.get("id").getAsString();
        JsonArray days = days(cls);
        int exerciseCount = 0;
        int time = 0;
        for (JsonElement day : days) {
            exerciseCount += day.getAsJsonObject().get("total_exercise").getAsInt();
            time += day.getAsJsonObject().get("total_time").getAsInt();
        }
        List<JsonObject> classReviews = reviewsOf(id);
        double sum = 0;
        for (JsonObject review : classReviews) {
            sum += review.get("rate").getAsDouble();
        }
        int joined = 0;
        for (JsonObject data : syncData.values()) {
            for (JsonObject myClass : list(data, "my_class_list")) {
                if (id.equals(string(myClass, "id")) && bool(myClass, "is_joined")) {
                    joined++;
                }
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("id", id);
        out.addProperty("workout_id", groupOf(id));
        out.add("name", cls.get("name"));
        out.add("level", cls.get("level"));
        out.addProperty("total_day", days.size());
        out.addProperty("total_exercise", exerciseCount);
        out.addProperty("total_time", time);
        out.add("complete_type", cls.get("complete_type"));
        out.addProperty("member_joined", joined);
        out.addProperty("avg_rating", String.format(java.util.Locale.US, "%.1f", classReviews.isEmpty() ? 0 : sum / classReviews.size()));
        out.addProperty("total_rating", classReviews.size());
        out.addProperty("download_url", "http://" + exchange.getRequestHeaders().getFirst("Host") + "/packages/" + id);
        out.add("priority", cls.get("priority"));
        out.add("is_premium", cls.get("is_premium"));
        return out;
    }

    /**
     * WorkoutClassDay list in the app's units: each exercise row is [exercise id, rep unit ("TIME" or
     * "REP"), rep value (seconds or reps), rest seconds, group index (optional: -1 warm-up, -2 cool-down,
     * else 0)]; times in ms; a day's exercises numbered from 1.
     */
    JsonArray days(JsonObject cls) {
        String classId = cls.get("id").getAsString();
        JsonArray result = new JsonArray();
        JsonArray days = cls.getAsJsonArray("days");
        for (int i = 0; i < days.size(); i++) {
            JsonObject day = days.get(i).getAsJsonObject();
            String dayId = classId + "_day" + (i + 1);
            JsonArray rows = new JsonArray();
            int time = 0;
            JsonArray items = day.getAsJsonArray("exercises");
            for (int j = 0; j < items.size(); j++) {
                JsonArray item = items.get(j).getAsJsonArray();
                String exerciseId = item.get(0).getAsString();
                String unit = item.get(1).getAsString();
                int value = item.get(2).getAsInt();
                int rest = item.get(3).getAsInt();
                time += (unit.equals("TIME") ? value * 1000 : value * exercises.get(exerciseId).get("time_per_rep").getAsInt()) + rest * 1000;
                JsonObject row = new JsonObject();
                row.addProperty("id", exerciseId);
                row.addProperty("day_id", dayId);
                row.addProperty("index", j + 1);
                row.addProperty("rep_unit", unit);
                row.addProperty("rep_value", value);
                row.addProperty("rest_time", rest);
                row.addProperty("group_index", item.size() > 4 ? item.get(4).getAsInt() : 0);
                rows.add(row);
            }
            JsonObject out = new JsonObject();
            out.addProperty("id", dayId);
            out.addProperty("class_id", classId);
            out.addProperty("workout_id", groupOf(classId));
            out.addProperty("day_index", i + 1);
            out.addProperty("total_exercise", items.size());
            out.addProperty("total_time", time);
            out.addProperty("is_relax_day", day.has("relax") && day.get("relax").getAsBoolean());
            out.add("exercises", rows);
            result.add(out);
        }
        return result;
    }

    /** WorkoutExercise list of the exercises the classes use, each once. */
    JsonArray exercisesOf(List<String> classIds) {
        Set<String> ids = new LinkedHashSet<>();
        for (String classId : classIds) {
            JsonObject cls = classes.get(classId);
            if (cls == null) {
                continue;
            }
            for (JsonElement day : cls.getAsJsonArray("days")) {
                for (JsonElement item : day.getAsJsonObject().getAsJsonArray("exercises")) {
                    ids.add(item.getAsJsonArray().get(0).getAsString());
                }
            }
        }
        JsonArray result = new JsonArray();
        for (String id : ids) {
            result.add(exercises.get(id));
        }
        return result;
    }

    Reply classPackage(String classId) {
        if (!classes.containsKey(classId)) {
            return new Reply(404, null);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (JsonElement e : exercisesOf(List.of(classId))) {
                String id = e.getAsJsonObject().get("id").getAsString();
                zip.putNextEntry(new ZipEntry(id + ".mp4"));
                zip.write(media);
                zip.closeEntry();
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return new Reply(200, bytes.toByteArray(), "application/zip");
    }

    // ---- reviews ----

    List<JsonObject> reviewsOf(String classId) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject review : reviews) {
            if (classId.equals(string(review, "class_id"))) {
                result.add(review);
            }
        }
        result.sort(Comparator.comparingLong((JsonObject r) -> r.has("date") ? r.get("date").getAsLong() : 0).reversed());
        return result;
    }

    /** A page of a class's reviews, newest first, without the given user's own (read on its own). */
    Reply reviewPage(String classId, Map<String, String> q) {
        List<JsonObject> all = reviewsOf(classId);
        String userId = q.get("user_id");
        List<JsonObject> shown = new ArrayList<>();
        double sum = 0;
        for (JsonObject review : all) {
            sum += review.get("rate").getAsDouble();
            if (userId == null || !userId.equals(string(review, "user_id"))) {
                shown.add(review);
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("avg_rating", all.isEmpty() ? 0 : sum / all.size());
        out.addProperty("total_rating", all.size());
        out.add("list_data", page(shown, q));
        return new Reply(200, encrypt(out.toString()));
    }

    Reply myReview(String classId, String userId) {
        for (JsonObject review : reviewsOf(classId)) {
            if (userId.equals(string(review, "user_id"))) {
                // the asking user's own review: reviewWithMe tells the app so (stored reviews don't carry it)
                JsonObject mine = review.deepCopy();
                mine.addProperty("reviewWithMe", true);
                return new Reply(200, mine.toString());
            }
        }
        return new Reply(204, null);
    }

    /** What a review is made of; the rest of what the app sends (its own display state) is not kept. */
    static final List<String> REVIEW_FIELDS = List.of("user_id", "class_id", "content", "rate", "date", "language", "user_name", "user_avatar");

    /** Create (id null; a user's second review of a class replaces the first) or update by id. */
    Reply saveReview(String id, JsonObject review) {
        JsonObject stored = null;
        for (JsonObject r : reviews) {
            if (id != null ? id.equals(string(r, "_id"))
                    : string(review, "user_id") != null && string(review, "user_id").equals(string(r, "user_id"))
                    && string(review, "class_id") != null && string(review, "class_id").equals(string(r, "class_id"))) {
                stored = r;
            }
        }
        if (stored == null && id != null) {
            return new Reply(404, null);
        }
        if (string(review, "class_id") == null && stored == null) {
            return new Reply(400, null);
        }
        if (stored == null) {
            stored = new JsonObject();
            stored.addProperty("_id", "review" + nextReviewId++);
            reviews.add(stored);
        }
        for (String field : REVIEW_FIELDS) {
            if (review.has(field)) {
                stored.add(field, review.get(field));
            }
        }
        if (!stored.has("date") || stored.get("date").getAsLong() == 0) {
            stored.addProperty("date", System.currentTimeMillis());
        }
        JsonObject user = users.get(string(stored, "user_id"));
        if (user != null) {
            stored.add("user_name", user.get("name"));
            stored.add("user_avatar", user.get("avatar"));
        }
        return new Reply(200, stored.toString());
    }

    // ---- activities ----

    /**
     * A class's activity feed, newest first, from the stored sync data: joins (type 0), finished
     * days (type 1) and finished classes (type 3).
     */
    List<JsonObject> activitiesOf(String classId) {
        List<JsonObject> result = new ArrayList<>();
        for (Map.Entry<String, JsonObject> entry : syncData.entrySet()) {
            String userId = entry.getKey();
            for (JsonObject myClass : list(entry.getValue(), "my_class_list")) {
                if (!classId.equals(string(myClass, "id"))) {
                    continue;
                }
                if (bool(myClass, "is_joined")) {
                    result.add(activity(userId, classId, number(myClass, "joined_time"), 0, 0));
                }
                if (bool(myClass, "is_complete")) {
                    result.add(activity(userId, classId, number(myClass, "last_active_time"), 3, 0));
                }
            }
            for (JsonObject day : list(entry.getValue(), "workout_class_day_list")) {
                long shortDate = number(day, "short_date_complete");
                if (classId.equals(string(day, "class_id")) && shortDate > 0) {
                    result.add(activity(userId, classId, dateOf(shortDate), 1, (int) number(day, "day_index")));
                }
            }
        }
        result.sort(Comparator.comparingLong((JsonObject a) -> a.get("date").getAsLong()).reversed());
        return result;
    }

    JsonObject activity(String userId, String classId, long date, int type, int dayIndex) {
        JsonObject out = new JsonObject();
        out.addProperty("user_id", userId);
        JsonObject user = users.get(userId);
        if (user != null) {
            out.add("user_name", user.get("name"));
            out.add("user_avatar", user.get("avatar"));
        }
        out.addProperty("class_id", classId);
        out.addProperty("date", date);
        out.addProperty("type", type);
        JsonObject data = new JsonObject();
        data.addProperty("achievement_index", 0);
        data.addProperty("day_index", dayIndex);
        out.add("data", data);
        return out;
    }

    /** A day as the app stores it (yyyyMMdd) in milliseconds. */
    static long dateOf(long shortDate) {
        try {
            return new SimpleDateFormat("yyyyMMdd", java.util.Locale.US).parse(String.valueOf(shortDate)).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /** A page of the feed; 204 when the page is empty. */
    Reply activityPage(String classId, Map<String, String> q) {
        List<JsonObject> all = activitiesOf(classId);
        JsonArray page = page(all, q);
        if (page.size() == 0) {
            return new Reply(204, null);
        }
        Set<String> joined = new LinkedHashSet<>();
        for (JsonObject a : all) {
            if (a.get("type").getAsInt() == 0) {
                joined.add(a.get("user_id").getAsString());
            }
        }
        JsonObject out = new JsonObject();
        out.add("list_data", page);
        out.addProperty("is_load_more", (Integer.parseInt(q.getOrDefault("page", "0")) + 1) * limit(q) < all.size());
        out.addProperty("total_joined", joined.size());
        return new Reply(200, encrypt(out.toString()));
    }

    /**
     * The nudge's count: activities of the class of one type between two times. The app's
     * parameter names are hidden strings: the stand-in decoder gives each as its id's digits.
     */
    Reply statistics(String classId, Map<String, String> q) {
        int type = Integer.parseInt(q.get(standIn(-255632454564185L)));
        String dayIndex = q.get(standIn(-255602389793113L));
        long from = Long.parseLong(q.get(standIn(-255559440120153L)));
        long now = Long.parseLong(q.get(standIn(-255520785414489L)));
        int count = 0;
        for (JsonObject a : activitiesOf(classId)) {
            long date = a.get("date").getAsLong();
            if (a.get("type").getAsInt() == type && date >= from && date <= now
                    && (type != 1 || dayIndex == null || dayIndex.equals(a.getAsJsonObject("data").get("day_index").getAsString()))) {
                count++;
            }
        }
        return new Reply(200, "{\"count\":" + count + "}");
    }

    static String standIn(long id) {
        return Long.toString(id).replace("-", "");
    }

    // ---- translation stand-in ----

    /** The translation service's reply shape, each text sent ("q") given back unchanged. */
    Reply translate(Map<String, String> q) {
        JsonObject out = new JsonObject();
        JsonArray sentences = new JsonArray();
        String text = q.get("q");
        if (text != null) {
            JsonObject sentence = new JsonObject();
            sentence.addProperty("trans", text);
            sentence.addProperty("orig", text);
            sentences.add(sentence);
        }
        out.add("sentences", sentences);
        // When sl is absent or auto, src comes back as the literal auto, whereas a real
        // translation service reports there the language it detected.
        out.addProperty("src", q.getOrDefault("sl", "auto"));
        return new Reply(200, out.toString());
    }

    // ---- helpers ----

    JsonArray page(List<JsonObject> items, Map<String, String> q) {
        int limit = limit(q);
        int from = Integer.parseInt(q.getOrDefault("page", "0")) * limit;
        JsonArray out = new JsonArray();
        for (int i = from; i < Math.min(items.size(), from + limit); i++) {
            out.add(items.get(i));
        }
        return out;
    }

    static int limit(Map<String, String> q) {
        return Integer.parseInt(q.getOrDefault("limit", "10"));
    }

    /** Base64 of AES/ECB/PKCS5 with the shared key, as AppUtils.decryptAes reads it. */
    String encrypt(String json) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Base64.getDecoder().decode(settings.getProperty(KEY_ID)), "AES"));
            return Base64.getEncoder().encodeToString(cipher.doFinal(json.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static Map<String, String> query(String raw) {
        Map<String, String> out = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                out.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return out;
    }

    static List<JsonObject> list(JsonObject object, String name) {
        List<JsonObject> out = new ArrayList<>();
        if (object.has(name) && object.get(name).isJsonArray()) {
            for (JsonElement e : object.getAsJsonArray(name)) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    static String string(JsonObject object, String name) {
        return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsString() : null;
    }

    static boolean bool(JsonObject object, String name) {
        return object.has(name) && !object.get(name).isJsonNull() && object.get(name).getAsBoolean();
    }

    static long number(JsonObject object, String name) {
        return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsLong() : 0;
    }
}
