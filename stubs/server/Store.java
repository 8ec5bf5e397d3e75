// Stand-in backend state: collections of JSON objects seeded from seed.json, plus marks (likes, follows, ...), sessions and uploads.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * Unlike a real backend, all state (seeded collections, marks, sessions, SMS codes and uploads)
 * lives only in this object's memory, so every restart begins again from seed.json.
 */
public final class Store {
    private final StubServer s;
    private final Map<String, List<JsonObject>> c = new LinkedHashMap<>();
    /** "kind|user|target" entries: like, collect, follow, subscribe, read, join, ... */
    private final Set<String> marks = new LinkedHashSet<>();
    private final Map<String, String> sessions = new HashMap<>();
    public final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, String> fileTypes = new HashMap<>();
    private final Random random = new Random();
    private int seq = 10000;

    Store(StubServer s) {
        this.s = s;
        try (InputStream in = StubServer.class.getResourceAsStream("seed.json")) {
            if (in == null) throw new IllegalStateException("seed.json not found next to server.StubServer");
            // "{h5}" in the seed stands for the base URL of the H5/file family (images, pages).
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("{h5}", s.baseUrl(StubServer.H5));
            JsonObject seed = JsonParser.parseString(text).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
                List<JsonObject> l = new ArrayList<>();
                if (e.getValue().isJsonArray()) for (JsonElement x : e.getValue().getAsJsonArray()) l.add(x.getAsJsonObject());
                else l.add(e.getValue().getAsJsonObject());
                c.put(e.getKey(), l);
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        for (JsonObject m : all("marks")) marks.add(str(m, "kind") + "|" + str(m, "user") + "|" + str(m, "target"));
    }

    // ---- collections ----

    public List<JsonObject> all(String coll) { return c.computeIfAbsent(coll, k -> new ArrayList<>()); }

    public JsonObject one(String coll) {
        List<JsonObject> l = all(coll);
        if (l.isEmpty()) l.add(new JsonObject());
        return l.get(0);
    }

    public List<JsonObject> where(String coll, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : all(coll)) if (p.test(o)) out.add(o);
        return out;
    }

    public List<JsonObject> where(String coll, String field, String value) {
        return where(coll, o -> value == null || value.equals(str(o, field)));
    }

    public JsonObject find(String coll, String field, String value) {
        if (value == null) return null;
        for (JsonObject o : all(coll)) if (value.equals(str(o, field))) return o;
        return null;
    }

    /** An object by key, or error 404 (an unknown id). */
    public JsonObject get(String coll, String field, String value) {
        JsonObject o = find(coll, field, value);
        if (o == null) throw new StubServer.Fail(404, "不存在: " + coll + " " + field + "=" + value);
        return o;
    }

    public JsonObject add(String coll, JsonObject o) { all(coll).add(0, o); return o; }

    public boolean remove(String coll, String field, String value) {
        return all(coll).removeIf(o -> value != null && value.equals(str(o, field)));
    }

    public String id() { return String.valueOf(++seq); }

    // ---- marks (toggles) ----

    public boolean has(String kind, String user, String target) { return user != null && marks.contains(kind + "|" + user + "|" + target); }

    /** Sets a mark; returns whether it changed. */
    public boolean set(String kind, String user, String target, boolean on) {
        String k = kind + "|" + user + "|" + target;
        return on ? marks.add(k) : marks.remove(k);
    }

    /** Sets a mark and moves the counter field of obj by one when it changed. */
    public boolean set(String kind, String user, String target, boolean on, JsonObject obj, String... counters) {
        boolean changed = set(kind, user, target, on);
        if (changed && obj != null) for (String f : counters) bump(obj, f, on ? 1 : -1);
        return changed;
    }

    public int count(String kind, String target) {
        int n = 0;
        for (String m : marks) if (m.startsWith(kind + "|") && m.endsWith("|" + target)) n++;
        return n;
    }

    /** Targets the user marked with kind, newest first. */
    public List<String> targets(String kind, String user) {
        List<String> out = new ArrayList<>();
        String pre = kind + "|" + user + "|";
        for (String m : marks) if (m.startsWith(pre)) out.add(0, m.substring(pre.length()));
        return out;
    }

    /** Users who marked target with kind. */
    public List<String> markers(String kind, String target) {
        List<String> out = new ArrayList<>();
        for (String m : marks) {
            String[] p = m.split("\\|", 3);
            if (p[0].equals(kind) && p[2].equals(target)) out.add(p[1]);
        }
        return out;
    }

    // ---- sessions, SMS codes, uploads ----

    public String userOfToken(String token) { return token == null ? null : sessions.get(token); }

    public String newToken(String userId) {
        String t = UUID.randomUUID().toString().replace("-", "");
        sessions.put(t, userId);
        return t;
    }

    public void endSession(String token) { if (token != null) sessions.remove(token); }

    /** Makes a random 6-digit code for a phone and prints it on the console (the "SMS"). */
    public String sendCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("[server] SMS code for " + phone + ": " + code);
        return code;
    }

    /** Checks (and uses up) a code; wrong code -> error. */
    public void checkCode(String phone, String code) {
        if (phone == null || code == null || !code.equals(smsCodes.get(phone))) throw new StubServer.Fail(1001, "验证码错误");
        smsCodes.remove(phone);
    }

    public String store(byte[] data, String type, String name) {
        String id = id();
        String ext = name != null && name.contains(".") ? name.substring(name.lastIndexOf('.')) : "";
        files.put(id + ext, data);
        fileTypes.put(id + ext, type == null ? "application/octet-stream" : type);
        return s.baseUrl(StubServer.NM) + "files/" + id + ext;
    }

    /** Keeps data under the given name (an object key), served back by file(name). */
    public void keep(String name, byte[] data, String type) {
        files.put(name, data);
        fileTypes.put(name, type == null ? "application/octet-stream" : type);
    }

    public StubServer.Raw file(String name) {
        byte[] b = files.get(name);
        if (b == null) throw new StubServer.Fail(404, "文件不存在");
        return new StubServer.Raw(fileTypes.get(name), b);
    }

    public String url(int family, String path) { return s.baseUrl(family) + path; }

    // ---- JSON helpers ----

    public static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public static int num(JsonObject o, String k) {
        try { String v = str(o, k); return v == null ? 0 : (int) Double.parseDouble(v); } catch (NumberFormatException e) { return 0; }
    }

    public static void bump(JsonObject o, String k, int d) {
        JsonElement e = o.get(k);
        boolean asString = e != null && e.isJsonPrimitive() && e.getAsJsonPrimitive().isString();
        int v = Math.max(0, num(o, k) + d);
        if (asString) o.addProperty(k, String.valueOf(v)); else o.addProperty(k, v);
    }

    public static JsonObject copy(JsonObject o) { return o.deepCopy(); }

    public static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) o.add((String) kv[i], StubServer.GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    public static JsonArray arr(List<? extends JsonElement> l) {
        JsonArray a = new JsonArray();
        for (JsonElement e : l) a.add(e);
        return a;
    }

    public static JsonArray strings(String... v) {
        JsonArray a = new JsonArray();
        for (String x : v) a.add(new JsonPrimitive(x));
        return a;
    }

    /** Objects whose given fields contain the keyword (case-insensitive); null keyword keeps all. */
    public static List<JsonObject> search(List<JsonObject> l, String kw, String... fields) {
        if (kw == null) return l;
        String k = kw.toLowerCase(Locale.ROOT);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : l) {
            for (String f : fields) {
                String v = str(o, f);
                if (v != null && v.toLowerCase(Locale.ROOT).contains(k)) { out.add(o); break; }
            }
        }
        return out;
    }

    /** Pages count from 1; some screens ask for page 0 first, which is the first page too. */
    public static <T> List<T> slice(List<T> l, int page, int size) {
        int from = Math.min(l.size(), Math.max(0, page - 1) * size);
        return new ArrayList<>(l.subList(from, Math.min(l.size(), from + size)));
    }

    /** AppListResult: {"returnData":[...],"count":N,"page":P,...}. */
    public static JsonObject page(List<? extends JsonElement> l, int page, int size) {
        JsonObject o = new JsonObject();
        o.add("returnData", arr(slice(l, page, size)));
        o.addProperty("count", l.size());
        o.addProperty("page", page);
        o.addProperty("request_time", (int) (System.currentTimeMillis() / 1000));
        o.addProperty("from", 0);
        o.addProperty("start_position", Math.min(l.size(), page * size));
        o.addProperty("version", "1");
        return o;
    }

    /** Spring-style page: {"content":[...],"totalElements":N,"totalPages":T,"size":S,"number":P}. */
    public static JsonObject springPage(List<? extends JsonElement> l, int page, int size, String listKey) {
        JsonObject o = new JsonObject();
        o.add(listKey, arr(slice(l, page, size)));
        o.addProperty("totalElements", l.size());
        o.addProperty("totalPages", (l.size() + size - 1) / size);
        o.addProperty("size", size);
        o.addProperty("number", page);
        return o;
    }

    public static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date()); }

    public static String today() { return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date()); }
}
