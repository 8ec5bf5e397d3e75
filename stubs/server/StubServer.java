// Stand-in for the app's backend server (not available here): an in-memory HTTP server on loopback, seeded from seed.json.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Each base-URL family of the app listens on its own port, basePort + offset (see FAMILIES), so paths
 * two interfaces share don't collide. Answers are AppResult JSON ({"code":0,"data":...,"msg":...}).
 */
public final class StubServer {
    public static final String[] FAMILIES = {"nmServer", "newsServer", "accountServer", "activityServer",
            "atMessageServer", "communityServer", "ddCommonApiServer", "ddSwApiServer", "ddSwUserApiServer",
            "dingLogServer", "aiApiServer", "ddUserServer", "h5"};
    public static final int NM = 0, NEWS = 1, ACCOUNT = 2, ACTIVITY = 3, AT = 4, COMMUNITY = 5, DD_COMMON = 6,
            DD_SW = 7, DD_SW_USER = 8, DING_LOG = 9, AI = 10, DD_USER = 11, H5 = 12;

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** A request handler; returns the AppResult data (any Gson-serialisable value) or a {@link Raw} answer. */
    public interface Handler { Object handle(Req r) throws Exception; }

    /** An error answer: AppResult with a non-zero code and a message. */
    public static final class Fail extends RuntimeException {
        final int code;
        public Fail(int code, String msg) { super(msg); this.code = code; }
    }

    /** A non-AppResult answer (HTML pages, uploaded files). */
    public static final class Raw {
        final String type; final byte[] body;
        public Raw(String type, byte[] body) { this.type = type; this.body = body; }
    }

    private static final class Route {
        final String method; final Pattern pattern; final List<String> names; final Handler handler;
        Route(String method, Pattern pattern, List<String> names, Handler handler) {
            this.method = method; this.pattern = pattern; this.names = names; this.handler = handler;
        }
    }

    public final Store db;
    public final String host;
    public final int basePort;
    private final List<HttpServer> servers = new ArrayList<>();
    private final Map<Integer, List<Route>> routes = new HashMap<>();

    private StubServer(String host, int basePort) {
        this.host = host;
        this.basePort = basePort;
        this.db = new Store(this);
    }

    public static StubServer start(String host, int basePort) {
        try {
            InetAddress addr = InetAddress.getByName(host);
            if (!addr.isLoopbackAddress()) throw new IllegalArgumentException("loopback only: " + host);
            StubServer s = new StubServer(host, basePort);
            // start option: -Dralnenor.server.noUpdate=true offers no newer app version (the app then shows its popup ad)
            if (Boolean.getBoolean("ralnenor.server.noUpdate")) s.db.one("app").addProperty("versionNum", "0");
            NewsRoutes.register(s);
            UserRoutes.register(s);
            OfficeRoutes.register(s);
            BoardRoutes.register(s);
            CommunityRoutes.register(s);
            OtherRoutes.register(s);
            for (int i = 0; i < FAMILIES.length; i++) {
                final int family = i;
                HttpServer hs = HttpServer.create(new InetSocketAddress(addr, basePort + i), 0);
                hs.createContext("/", ex -> s.serve(family, ex));
                hs.setExecutor(Executors.newFixedThreadPool(2));
                hs.start();
                s.servers.add(hs);
            }
            return s;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void stop() {
        for (HttpServer hs : servers) hs.stop(0);
        servers.clear();
    }

    /** Base URL of a family, e.g. baseUrl(StubServer.NM) = "http://127.0.0.1:18080/". */
    public String baseUrl(int family) {
        return "http://" + host + ":" + (basePort + family) + "/";
    }

    public static void main(String[] args) {
        String host = System.getProperty("ralnenor.server.host", "127.0.0.1");
        int port = Integer.parseInt(System.getProperty("ralnenor.server.port", "18080"));
        StubServer s = start(host, port);
        for (int i = 0; i < FAMILIES.length; i++) System.out.println("[server] " + FAMILIES[i] + " -> " + s.baseUrl(i));
    }

    // ---- routing ----

    /** Registers a handler for one or more families; path may hold {name} parts (also inside a segment, e.g. {size}.json). */
    public void on(String method, String path, Handler h, int... families) {
        List<String> names = new ArrayList<>();
        Matcher m = Pattern.compile("\\{(\\w+)}").matcher(strip(path));
        StringBuilder re = new StringBuilder();
        int last = 0;
        while (m.find()) {
            re.append(Pattern.quote(strip(path).substring(last, m.start()))).append("([^/]+?)");
            names.add(m.group(1));
            last = m.end();
        }
        re.append(Pattern.quote(strip(path).substring(last)));
        Route r = new Route(method, Pattern.compile(re.toString()), names, h);
        for (int f : families.length == 0 ? new int[]{NM} : families) routes.computeIfAbsent(f, k -> new ArrayList<>()).add(r);
    }

    private static String strip(String p) {
        while (p.startsWith("/")) p = p.substring(1);
        int q = p.indexOf('?');
        return q >= 0 ? p.substring(0, q) : p;
    }

    private void serve(int family, HttpExchange ex) throws IOException {
        byte[] out;
        String type = "application/json;charset=utf-8";
        int status = 200;
        try {
            String path = strip(ex.getRequestURI().getRawPath());
            path = URLDecoder.decode(path, StandardCharsets.UTF_8);
            Route found = null;
            Matcher m = null;
            boolean pathKnown = false;
            for (Route r : routes.getOrDefault(family, List.of())) {
                Matcher mm = r.pattern.matcher(path);
                if (!mm.matches()) continue;
                pathKnown = true;
                if (r.method.equals(ex.getRequestMethod())) { found = r; m = mm; break; }
            }
            if (found == null) {
                status = pathKnown ? 405 : 404;
                out = result(404, null, "no such endpoint: " + ex.getRequestMethod() + " /" + path);
            } else {
                Req req = new Req(this, ex, path);
                for (int i = 0; i < found.names.size(); i++) req.p.put(found.names.get(i), m.group(i + 1));
                Object data;
                try {
                    synchronized (db) { data = found.handler.handle(req); }
                    if (data instanceof Raw) {
                        type = ((Raw) data).type;
                        out = ((Raw) data).body;
                    } else {
                        out = result(0, data, "success");
                    }
                } catch (Fail f) {
                    out = result(f.code, null, f.getMessage());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            out = result(500, null, String.valueOf(e));
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }

    private static byte[] result(int code, Object data, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("time", (int) (System.currentTimeMillis() / 1000));
        o.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        o.addProperty("msg", msg);
        o.addProperty("message", msg);
        return GSON.toJson(o).getBytes(StandardCharsets.UTF_8);
    }

    // ---- requests ----

    /** One request: query, form fields, path parameters and the top-level fields of a JSON body, all in p. */
    public static final class Req {
        public final StubServer s;
        public final Store db;
        public final String method, path;
        public final Map<String, String> p = new LinkedHashMap<>();
        public JsonElement body;
        public byte[] raw = new byte[0];
        public String fileName, fileType;

        Req(StubServer s, HttpExchange ex, String path) throws IOException {
            this.s = s; this.db = s.db; this.method = ex.getRequestMethod(); this.path = path;
            parseForm(ex.getRequestURI().getRawQuery());
            try (InputStream in = ex.getRequestBody()) { raw = in.readAllBytes(); }
            String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            String text = new String(raw, StandardCharsets.UTF_8).trim();
            if (ct.contains("multipart/form-data")) {
                parseMultipart(ct);
            } else if (ct.contains("x-www-form-urlencoded")) {
                parseForm(text);
            } else if (text.startsWith("{") || text.startsWith("[")) {
                body = JsonParser.parseReader(new InputStreamReader(new java.io.ByteArrayInputStream(raw), StandardCharsets.UTF_8));
                if (body.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> e : body.getAsJsonObject().entrySet()) {
                        if (e.getValue().isJsonPrimitive()) p.putIfAbsent(e.getKey(), e.getValue().getAsString());
                    }
                }
            } else if (raw.length > 0) {
                fileType = ct;
            }
            for (String h : new String[]{"token", "authorization", "x-oss-security-token"}) {
                String v = ex.getRequestHeaders().getFirst(h);
                if (v != null && !v.isEmpty() && s(h) == null) p.put(h, v);
            }
        }

        private void parseForm(String q) {
            if (q == null || q.isEmpty()) return;
            for (String kv : q.split("&")) {
                int i = kv.indexOf('=');
                String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8);
                String v = i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8);
                p.putIfAbsent(k, v);
            }
        }

        /** Minimal multipart reader: text parts go to p, the first file part to raw/fileName/fileType. */
        private void parseMultipart(String ct) {
            String boundary = "--" + ct.substring(ct.indexOf("boundary=") + 9).replace("\"", "");
            String all = new String(raw, StandardCharsets.ISO_8859_1);
            byte[] file = null;
            for (String part : all.split(Pattern.quote(boundary))) {
                int sep = part.indexOf("\r\n\r\n");
                if (sep < 0) continue;
                String head = part.substring(0, sep);
                String content = part.substring(sep + 4);
                if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
                Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
                Matcher fn = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
                if (fn.find() && file == null) {
                    fileName = fn.group(1);
                    Matcher t = Pattern.compile("(?i)Content-Type:\\s*(\\S+)").matcher(head);
                    fileType = t.find() ? t.group(1) : "application/octet-stream";
                    file = content.getBytes(StandardCharsets.ISO_8859_1);
                } else if (name.find()) {
                    p.putIfAbsent(name.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
            raw = file == null ? new byte[0] : file;
        }

        /** A parameter or null (empty counts as absent). */
        public String s(String k) {
            String v = p.get(k);
            return v == null || v.isEmpty() || v.equals("null") ? null : v;
        }
        public String s(String k, String def) { String v = s(k); return v == null ? def : v; }
        /** First present parameter among several names. */
        public String any(String... ks) { for (String k : ks) if (s(k) != null) return s(k); return null; }
        /** A required parameter; missing -> error code 400. */
        public String need(String... ks) {
            String v = any(ks);
            if (v == null) throw new Fail(400, "缺少参数 " + ks[0]);
            return v;
        }
        public int i(String k, int def) {
            try { return s(k) == null ? def : (int) Double.parseDouble(s(k)); } catch (NumberFormatException e) { throw new Fail(400, "参数错误 " + k); }
        }
        public int page() { return Math.max(1, i(firstKey("page", "pageNum", "current"), 1)); }
        public int size() { return Math.max(1, i(firstKey("size", "pageSize", "limit"), 10)); }
        private String firstKey(String... ks) { for (String k : ks) if (s(k) != null) return k; return ks[0]; }
        /** The JSON body as an object (a required body). */
        public JsonObject obj() {
            if (body == null || !body.isJsonObject()) throw new Fail(400, "缺少请求体");
            return body.getAsJsonObject();
        }
        /** Logged-in user id or null. */
        public String uid() { return db.userOfToken(any("token", "authorization")); }
        /** Logged-in user id; not logged in -> error code 401. */
        public String login() {
            String u = uid();
            if (u == null) throw new Fail(401, "请先登录");
            return u;
        }
    }
}
