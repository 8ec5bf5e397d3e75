// Stand-in backend: renders stored objects into the JSON shapes the app's models read, with the viewer's like/follow flags.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static server.Store.num;
import static server.Store.str;

/**
 * Static helpers turn rows held by a Store into JSON objects for one viewer id, me. Most start
 * from a copy of the stored row and add fields: author name and avatar looked up by user id, and
 * 0/1 or boolean flags from db.has on relations such as follow, like and collect. news also
 * attaches each hot topic (via hotTopic) and pack entry that lists the item, and manuscript builds
 * on news. comment and oldComment call themselves to render replies under a top-level comment.
 */
final class Views {
    private Views() {}

    static JsonObject user(Store db, String id) { return db.find("users", "id", id); }

    static String name(Store db, String id) {
        JsonObject u = user(db, id);
        return u == null ? "" : str(u, "nickName");
    }

    static String avatar(Store db, String id) {
        JsonObject u = user(db, id);
        return u == null ? "" : str(u, "avatar");
    }

    static JsonArray auth(Store db, String id) {
        JsonObject u = user(db, id);
        return u != null && u.has("authenticationType") ? u.getAsJsonArray("authenticationType").deepCopy() : new JsonArray();
    }

    static int likesOf(Store db, String userId) {
        int n = 0;
        for (JsonObject x : db.where("news", "userId", userId)) n += num(x, "likeNum");
        return n;
    }

    /** UserInfoModel. */
    static JsonObject userInfo(Store db, JsonObject u, String me) {
        JsonObject o = u.deepCopy();
        o.remove("password");
        String id = str(u, "id");
        o.addProperty("u_nickname", str(u, "nickName"));
        o.addProperty("attention_num", db.targets("follow", id).size());
        o.addProperty("fans_num", db.markers("follow", id).size());
        o.addProperty("like_num", likesOf(db, id));
        o.addProperty("is_attention", db.has("follow", me, id) ? 1 : 0);
        o.addProperty("is_certify", o.has("idCardName") ? 1 : 0);
        o.addProperty("share_h5_url", db.url(StubServer.H5, "user/" + id));
        if (!o.has("authenticationType")) o.add("authenticationType", new JsonArray());
        if (o.has("u_certification_info")) o.add("authentication", Store.obj("cert_type", 1, "info", str(u, "u_certification_info"), "cert_status", 1));
        o.addProperty("u_password", u.has("password") ? 1 : 0);
        return o;
    }

    /** PersonFollowModel. */
    static JsonObject person(Store db, String id, String me) {
        JsonObject u = user(db, id);
        if (u == null) return null;
        JsonObject o = Store.obj("id", id, "userId", id, "nickname", str(u, "nickName"), "avatar", str(u, "avatar"),
                "fansNum", String.valueOf(db.markers("follow", id).size()), "hasFollow", db.has("follow", me, id),
                "followTime", str(u, "createTime"));
        o.add("authenticationType", auth(db, id));
        if (u.has("u_certification_info")) o.add("authentication", Store.obj("info", str(u, "u_certification_info")));
        return o;
    }

    static List<JsonElement> persons(Store db, List<String> ids, String me) {
        List<JsonElement> out = new ArrayList<>();
        for (String id : ids) { JsonObject p = person(db, id, me); if (p != null) out.add(p); }
        return out;
    }

    /** HomeNewsBean. */
    static JsonObject news(Store db, JsonObject n, String me) {
        JsonObject o = n.deepCopy();
        String id = str(n, "nmId"), uid = str(n, "userId");
        o.remove("channels");
        o.addProperty("manuscriptId", id);
        o.addProperty("global_id", id);
        o.addProperty("n_refer_source_id", id);
        JsonArray covers = n.has("nmCoverUrls") ? n.getAsJsonArray("nmCoverUrls") : new JsonArray();
        o.addProperty("nmCoverUrl", covers.size() > 0 ? covers.get(0).getAsString() : "");
        o.addProperty("shareUrl", db.url(StubServer.H5, "news/" + id));
        o.addProperty("shareLogo", covers.size() > 0 ? covers.get(0).getAsString() : "");
        o.addProperty("n_create_time", str(n, "createTime"));
        o.addProperty("nmReleaseStatus", n.has("nmReleaseStatus") ? num(n, "nmReleaseStatus") : 1);
        o.addProperty("n_first_channel", firstChannel(n));
        o.addProperty("n_category", str(n, "nmType"));
        o.addProperty("nickname", name(db, uid));
        o.addProperty("avatar", avatar(db, uid));
        o.add("authenticationType", auth(db, uid));
        JsonObject u = user(db, uid);
        if (u != null && u.has("u_certification_info")) o.add("authentication", Store.obj("info", str(u, "u_certification_info")));
        boolean like = db.has("like", me, id), collect = db.has("collect", me, id), follow = db.has("follow", me, uid);
        o.addProperty("like", like);
        o.addProperty("collect", collect);
        o.addProperty("attention", follow);
        o.addProperty("follow", follow);
        o.addProperty("is_like", like ? 1 : 0);
        o.addProperty("is_collection", collect ? 1 : 0);
        o.addProperty("is_attention", follow ? 1 : 0);
        o.addProperty("n_only_me_see", 0);
        o.addProperty("memorialTheme", false);
        JsonArray topics = new JsonArray();
        for (JsonObject t : db.all("hotTopics")) if (contains(t, "newsIds", id)) topics.add(hotTopic(db, t, me));
        o.add("topics", topics);
        String pack = str(n, "packId");
        JsonObject p = db.find("packs", "nvpl_series_id", pack);
        if (p != null) {
            List<String> ids = new ArrayList<>();
            for (JsonElement e : p.getAsJsonArray("newsIds")) ids.add(e.getAsString());
            int next = ids.indexOf(id) + 1;
            o.add("video_pack_info", Store.obj("is_video_pack", 1, "nvpl_series_id", pack, "title", str(p, "title"), "video_num", ids.size(),
                    "next_nid", next > 0 && next < ids.size() ? Integer.parseInt(ids.get(next)) : 0));
        }
        if (id.equals(str(n, "nmId")) && n.has("rewardOn")) o.addProperty("n_reward", str(n, "rewardOn"));
        return o;
    }

    static int firstChannel(JsonObject n) {
        if (n.has("channels")) for (JsonElement c : n.getAsJsonArray("channels")) {
            try { int v = Integer.parseInt(c.getAsString()); if (v > 0) return v; } catch (NumberFormatException ignored) { }
        }
        return 0;
    }

    static List<JsonElement> newsList(Store db, List<JsonObject> l, String me) {
        List<JsonElement> out = new ArrayList<>();
        for (JsonObject n : l) out.add(news(db, n, me));
        return out;
    }

    /** Published news visible to the viewer (not hidden by "dislike"), newest first as stored. */
    static List<JsonObject> visibleNews(Store db, String me) {
        return db.where("news", n -> num(n, "nmReleaseStatus") != 3 && !db.has("dislike", me, str(n, "nmId")) && !db.has("dislikeUser", me, str(n, "userId")));
    }

    static boolean contains(JsonObject o, String arrayField, String v) {
        if (o == null || !o.has(arrayField) || !o.get(arrayField).isJsonArray()) return false;
        for (JsonElement e : o.getAsJsonArray(arrayField)) if (e.getAsString().equals(v)) return true;
        return false;
    }

    /** HotTopicModel. */
    static JsonObject hotTopic(Store db, JsonObject t, String me) {
        JsonObject o = t.deepCopy();
        o.remove("newsIds");
        o.addProperty("shareUrl", db.url(StubServer.H5, "topic/" + str(t, "id")));
        o.addProperty("text", str(t, "topicLead"));
        o.addProperty("attention", db.has("topicFollow", me, str(t, "id")));
        o.addProperty("is_attention", db.has("topicFollow", me, str(t, "id")) ? 1 : 0);
        return o;
    }

    /** ManuscriptModel for a news item inside a topic. */
    static JsonObject manuscript(Store db, JsonObject n, String topicId, String me) {
        JsonObject v = news(db, n, me);
        JsonObject o = Store.obj("nmId", str(n, "nmId"), "nmTitle", str(n, "nmTitle"), "nmAbstract", str(n, "nmAbstract"),
                "nmType", num(n, "nmType"), "nmCoverType", num(n, "nmCoverType"), "userId", str(n, "userId"),
                "nickname", name(db, str(n, "userId")), "avatar", avatar(db, str(n, "userId")), "topicId", topicId, "topicManuscriptId", str(n, "nmId"), "topicManuscriptTitle", str(n, "nmTitle"),
                "channelId", String.valueOf(firstChannel(n)), "channelName", "", "manuscriptPublishTime", str(n, "createTime"),
                "nmReleaseTime", str(n, "createTime"), "commentNum", num(n, "commentNum"), "likeNum", num(n, "likeNum"),
                "readNum", num(n, "watch_num"), "like", db.has("like", me, str(n, "nmId")), "nmAllowCmt", true,
                "shareUrl", str(v, "shareUrl"), "encode_id", str(n, "nmId"), "hottopic_content_type", 1, "sort", 0,
                "top", false, "hot", num(n, "watch_num") > 500, "shield", false);
        o.add("nmCoverUrls", v.get("nmCoverUrls"));
        o.add("authenticationType", v.get("authenticationType"));
        o.add("topics", v.get("topics"));
        return o;
    }

    /** AtCommentModel (comments on news, lives, board messages) with its first replies. */
    static JsonObject comment(Store db, JsonObject c, String me) {
        JsonObject o = c.deepCopy();
        String uid = str(c, "userId"), id = str(c, "id");
        o.addProperty("nickname", name(db, uid));
        o.addProperty("avatar", avatar(db, uid));
        o.add("authenticationType", auth(db, uid));
        o.addProperty("createTimeFormat", str(c, "createTime"));
        o.addProperty("like", db.has("commentLike", me, id));
        o.addProperty("anonym", false);
        o.addProperty("display", true);
        o.addProperty("ipAddress", str(c, "location"));
        String to = str(c, "commentReplyUserId");
        if (to != null) {
            o.addProperty("commentReplyUserNickname", name(db, to));
            o.addProperty("commentReplyUserAvatar", avatar(db, to));
        }
        if (str(c, "commentId") == null) {
            JsonArray children = new JsonArray();
            List<JsonObject> replies = db.where("comments", "commentId", id);
            for (JsonObject r : Store.slice(replies, 1, 2)) children.add(comment(db, r, me));
            o.add("children", children);
            o.addProperty("replyNum", replies.size());
        }
        return o;
    }

    /** CommentModel (older comment shape). */
    static JsonObject oldComment(Store db, JsonObject c, String me) {
        String uid = str(c, "userId"), id = str(c, "id");
        JsonObject o = Store.obj("c_id", id, "u_id", uid, "c_content", str(c, "content"), "u_nickname", name(db, uid),
                "u_avatar", avatar(db, uid), "display_time", str(c, "createTime"), "like_num", num(c, "likeNum"),
                "is_like", db.has("commentLike", me, id) ? 1 : 0, "c_del", 0, "c_root_id", str(c, "commentId"),
                "c_p_id", str(c, "commentId"), "address", str(c, "location"), "top", c.has("top") && c.get("top").getAsBoolean(),
                "c_content_img_url", str(c, "imageUrl"));
        o.add("authenticationType", auth(db, uid));
        String to = str(c, "commentReplyUserId");
        if (to != null) { o.addProperty("to_u_nickname", name(db, to)); o.addProperty("to_u_avatar", avatar(db, to)); }
        JsonArray children = new JsonArray();
        if (str(c, "commentId") == null) for (JsonObject r : db.where("comments", "commentId", id)) children.add(oldComment(db, r, me));
        o.add("children", children);
        o.addProperty("comment_num", children.size());
        return o;
    }

    /** BannerOne. */
    static List<JsonElement> banners(Store db, String position) {
        List<JsonElement> out = new ArrayList<>();
        for (JsonObject b : db.all("banners")) if (position == null || position.equals(str(b, "position")) || "home".equals(str(b, "position"))) out.add(b);
        return out;
    }
}
