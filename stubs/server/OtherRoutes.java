// Stand-in backend: uploads and files, weather, regions, AI assistant, analytics logs and the H5 share/detail pages.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import static server.Store.obj;
import static server.Store.str;

final class OtherRoutes {
    private OtherRoutes() {}

    /** A 1x1 grey PNG served for any seeded image path. */
    private static final byte[] PNG = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAAAAAA6fptVAAAACklEQVR4nGNoAAAAggCBd81ytgAAAABJRU5ErkJggg==");
    /** About a second of silence: MPEG-1 layer III frames (32 kbit/s, 44.1 kHz, mono) of 104 bytes, all data zero. */
    private static final byte[] SILENT_MP3 = new byte[104 * 38];
    static {
        for (int i = 0; i < SILENT_MP3.length; i += 104) { SILENT_MP3[i] = (byte) 0xFF; SILENT_MP3[i + 1] = (byte) 0xFB; SILENT_MP3[i + 2] = 0x10; SILENT_MP3[i + 3] = (byte) 0xC0; }
    }

    static void register(StubServer s) {
        Store db = s.db;
        int NM = StubServer.NM, SW = StubServer.DD_SW, H5 = StubServer.H5;

        // ---- uploads: stored in memory, served back by URL ----
        StubServer.Handler upload = r -> {
            if (r.raw.length == 0) throw new StubServer.Fail(400, "缺少文件");
            return obj("url", db.store(r.raw, r.fileType, r.fileName));
        };
        s.on("POST", "/upload", upload);
        s.on("PUT", "/upload/{name}", r -> obj("url", db.store(r.raw, r.fileType, r.p.get("name"))));
        s.on("GET", "/files/{name}", r -> db.file(r.p.get("name")));
        StubServer.Handler uploadTicket = r -> {
            String id = db.id();
            // the address as VOD gives it: base64 JSON of the endpoint and the object's key (PUT there with the auth as its token)
            String address = StubServer.GSON.toJson(obj("Endpoint", db.url(NM, ""), "Bucket", "vod", "FileName", r.s("fileName", r.s("title", "upload/" + id + "/file"))));
            // UploadAuth here is only a session token of this server. The VOD service instead
            // gives base64-encoded JSON of temporary credentials (AccessKeyId, AccessKeySecret,
            // SecurityToken, Expiration).
            return obj("RequestId", id, "VideoId", r.s("fileName") != null ? "v" + id : null, "UploadAddress", Base64.getEncoder().encodeToString(address.getBytes(StandardCharsets.UTF_8)),
                    "UploadAuth", db.newToken(r.login()));
        };
        s.on("POST", "/api/aliyunnm/createUploadVideo", uploadTicket, NM, SW);
        s.on("GET", "/api/aliyunnm/createUploadImage", uploadTicket, NM, SW);
        s.on("POST", "/api/aliyunnm/submitTranscodeJobs", r -> obj("url", r.need("video_url")), NM, SW);
        // Object storage: STS credentials for the logged-in user (the security token is a session of theirs), then
        // objects PUT under folder/day/name with that token and served back under /oss/.
        s.on("GET", "/api/aliyunnm/sts", r -> new StubServer.Raw("application/json", StubServer.GSON.toJson(obj("StatusCode", 200,
                "AccessKeyId", "local-" + db.id(), "AccessKeySecret", db.id(), "SecurityToken", db.newToken(r.login()),
                "Expiration", java.time.Instant.now().plusSeconds(3600).truncatedTo(java.time.temporal.ChronoUnit.SECONDS).toString())).getBytes(StandardCharsets.UTF_8)));
        s.on("PUT", "/{folder}/{day}/{name}", r -> {
            // Only the security token is checked, against this server's sessions. The key pair
            // handed out by /sts is never used, and no request signature is verified, unlike OSS,
            // which rejects a PUT whose signature does not match.
            if (db.userOfToken(r.s("x-oss-security-token")) == null) throw new StubServer.Fail(403, "AccessDenied");
            db.keep(r.path, r.raw, r.fileType);
            return new StubServer.Raw("text/plain", new byte[0]);
        });
        s.on("GET", "/oss/{folder}/{day}/{name}", r -> db.file(r.path.substring("oss/".length())));
        s.on("GET", "/common/upload/exchangePicture", r -> obj("new_url", r.need("url")));
        s.on("GET", "/api/hw/getSecurityToken", r -> obj("access", "local", "secret", db.newToken(r.login()), "securitytoken", "", "expires_at", ""));
        s.on("POST", "/api/hw/transcodings", r -> { r.need("url"); return null; });

        // ---- weather, regions ----
        StubServer.Handler weather = r -> {
            JsonObject w = db.find("weather", "city", r.need("city"));
            if (w == null) return obj("code", "404");
            JsonObject now = w.deepCopy();
            now.addProperty("obsTime", Store.now());
            return obj("code", "200", "fxLink", db.url(H5, "page/weather"), "now", now, "refer", obj("sources", List.of("本地气象台")));
        };
        s.on("GET", "/api/weather/getNow", weather, NM, StubServer.DD_COMMON);
        s.on("GET", "/api/common/region", r -> db.all("regions"));

        // ---- AI assistant (aiApiServer) ----
        s.on("GET", "/api/ydbm/knowledgeShortcut/queryList", r -> {
            List<JsonElement> out = new ArrayList<>();
            for (JsonElement q : db.one("app").getAsJsonArray("aiShortcuts")) out.add(obj("questionTitle", q.getAsString()));
            return out;
        }, StubServer.AI);
        s.on("GET", "/api/ydbm/knowledge/smartKnowledge", r -> {
            String q = r.need("question");
            List<JsonObject> hits = Store.search(db.all("news"), q.length() > 2 ? q.substring(0, 2) : q, "nmTitle", "nmAbstract");
            List<JsonObject> services = Store.search(db.all("services"), q.length() > 2 ? q.substring(0, 2) : q, "name", "descript");
            String answer = !services.isEmpty() ? "可以通过「" + str(services.get(0), "name") + "」办理：" + str(services.get(0), "descript") + "。"
                    : !hits.isEmpty() ? "为你找到相关资讯：《" + str(hits.get(0), "nmTitle") + "》。" : "暂时没有找到与“" + q + "”相关的内容。";
            return obj("type", 1, "data", obj("flag", 0, "answerText", answer));  // type 1: the answer's words (AiWords)
        }, StubServer.AI);
        s.on("GET", "/api/ydbm/aliYun/nls/getAccessToken", r -> obj("token", db.id(), "appKey", "local", "expireTime", System.currentTimeMillis() / 1000 + 3600), StubServer.AI);

        // ---- analytics logs (dingLogServer) ----
        s.on("POST", "/bd", r -> { db.add("logs", obj("body", r.body, "time", Store.now())); return null; }, StubServer.DING_LOG);
        s.on("POST", "/producers/collect/communityInfo", r -> { db.add("logs", obj("params", r.p)); return null; }, StubServer.DING_LOG);
        s.on("POST", "/producers/collect/appAdd", r -> { db.add("logs", obj("params", r.p)); return null; }, StubServer.DING_LOG);

        // ---- H5 pages (share and detail URLs), images ----
        s.on("GET", "/img/{name}", r -> new StubServer.Raw("image/png", PNG), H5);
        s.on("GET", "/audio/{name}", r -> new StubServer.Raw("audio/mpeg", SILENT_MP3), H5);
        s.on("GET", "/files/{name}", r -> db.file(r.p.get("name")), H5);
        s.on("GET", "/news/{id}", r -> {
            JsonObject n = NewsRoutes.getNews(db, r.p.get("id"));
            return html(str(n, "nmTitle"), "<p>" + Views.name(db, str(n, "userId")) + " " + str(n, "createTime") + "</p>" + str(n, "newsContent"));
        }, H5);
        s.on("GET", "/user/{id}", r -> {
            JsonObject u = db.get("users", "id", r.p.get("id"));
            return html(str(u, "nickName"), "<p>" + esc(str(u, "description")) + "</p>");
        }, H5);
        s.on("GET", "/topic/{id}", r -> { JsonObject t = db.get("hotTopics", "id", r.p.get("id")); return html(str(t, "topicTitle"), "<p>" + esc(str(t, "topicLead")) + "</p>"); }, H5);
        s.on("GET", "/subject/{id}", r -> { JsonObject t = db.get("subjects", "id", r.p.get("id")); return html(str(t, "name"), "<p>" + esc(str(t, "description")) + "</p>"); }, H5);
        s.on("GET", "/board/{id}", r -> { JsonObject m = db.get("boardMessages", "id", r.p.get("id")); return html(str(m, "title"), "<p>" + esc(str(m, "content")) + "</p>"); }, H5);
        s.on("GET", "/at-message/{id}", r -> { JsonObject m = db.get("atMessages", "id", r.p.get("id")); return html(str(m, "title"), "<p>" + esc(str(m, "context")) + "</p>"); }, H5);
        s.on("GET", "/post/{id}", r -> { JsonObject p = db.get("posts", "uuid", r.p.get("id")); return html(str(p, "title"), "<p>" + esc(str(p, "content")) + "</p>"); }, H5);
        // the activity page: its sign-up makes an unpaid order and asks the app (bridge "android") to pay it
        s.on("GET", "/activity/{id}", r -> { JsonObject a = db.get("activities", "activityId", r.p.get("id")); return html(str(a, "name"), "<p>报名费 ¥" + str(a, "fee")
                + "</p><a href=\"javascript:signUp()\">立即报名</a><script>function signUp(){var x=new XMLHttpRequest();x.open('POST','" + r.p.get("id")
                + "/signUp',false);x.setRequestHeader('token',android.getToken());x.send();android.payByWx(JSON.parse(x.responseText).data.orderNo,'wx');}</script>"); }, H5);
        s.on("POST", "/activity/{id}/signUp", r -> {
            JsonObject a = db.get("activities", "activityId", r.p.get("id"));
            return db.add("signUps", obj("orderNo", "A" + db.id(), "userId", r.login(), "activityId", Store.num(a, "activityId"), "amount", str(a, "fee"),
                    "orderStatus", "unpaid", "createTime", Store.now()));
        }, H5);
        for (String p : new String[]{"/page/{name}", "/pack/{name}", "/station/{name}", "/at/{name}", "/report/{name}", "/circle/{name}", "/board", "/reporters", "/h5/index.html"}) {
            s.on("GET", p, r -> html(r.p.getOrDefault("name", r.path), "<p>" + esc(r.path) + "</p>"), H5);
        }
    }

    static StubServer.Raw html(String title, String body) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>" + esc(title)
                + "</title></head><body><h2>" + esc(title) + "</h2>" + body + "</body></html>";
        return new StubServer.Raw("text/html;charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    static String esc(String v) {
        return v == null ? "" : v.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
