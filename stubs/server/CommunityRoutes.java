// Stand-in backend: community circles, posts, post comments, topics, activities, fans and messages (communityServer).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import static server.Store.num;
import static server.Store.obj;
import static server.Store.page;
import static server.Store.springPage;
import static server.Store.str;

/**
 * Wires the community endpoints into the given StubServer; each handler reads request parameters
 * and works on the shared in-memory Store. Handlers change stored JsonObject rows in place
 * (counters, flags, manager lists). They build replies through the helpers further down: post,
 * circle, oldCircle, subjects and postComment deep-copy a row, then add flags for the current user
 * (liked, followed, favorited) from Store marker relations. List endpoints finish with
 * Store.slice, page or springPage, using the page and size the request gives. Rights checks in
 * circleAdmin and ownPost, and missing or duplicate input, end in StubServer.Fail with an HTTP
 * status.
 */
final class CommunityRoutes {
    private CommunityRoutes() {}

    static void register(StubServer s) {
        Store db = s.db;
        int C = StubServer.COMMUNITY;

        // ---- home and lists of posts ----
        StubServer.Handler home = r -> {
            String me = r.uid();
            JsonArray mine = new JsonArray(), navs = new JsonArray();
            for (JsonObject c : db.all("circles")) {
                JsonObject n = obj("uuid", str(c, "uuid"), "type", 1, "title", str(c, "name"), "url", "", "logoUrl", str(c, "avatarUrl"));
                navs.add(n);
                if (db.has("circleFollow", me, str(c, "uuid"))) mine.add(n);
            }
            List<JsonObject> l = db.all("posts");
            if (r.path.contains("goodList")) l = db.where("posts", p -> p.get("good").getAsBoolean());
            return obj("recommendActivities", posts(db, db.where("posts", p -> p.has("activity")), me), "recommendSubjects", subjects(db, db.all("postSubjects"), me),
                    "myCircles", mine, "navigations", navs, "list", Store.slice(posts(db, l, me), r.i("page", 1), r.i("size", 10)), "banners", new JsonArray());
        };
        s.on("GET", "/api/oapi/home/index/{loginUserId}/{page}/{size}.json", home, C);
        s.on("GET", "/apiv2/api/topic/theme", home, C);
        s.on("GET", "/apiv2/api/topic/goodList", home, C);
        s.on("GET", "/apiv2/api/topic/list", home, C);
        s.on("GET", "/apiv2/api/topic/conversationList", r -> {
            JsonObject t = db.get("hotTopics", "id", r.need("topicId"));
            List<JsonObject> l = new ArrayList<>();
            for (JsonElement id : t.getAsJsonArray("newsIds")) { JsonObject n = db.find("news", "nmId", id.getAsString()); if (n != null) l.add(n); }
            if (r.i("searchType", 0) == 0) l = NewsRoutes.hot(l);
            List<JsonElement> out = new ArrayList<>();
            for (JsonObject n : Store.slice(l, r.page(), r.size())) out.add(Views.manuscript(db, n, str(t, "id"), r.uid()));
            return out;
        }, C);
        s.on("GET", "/apiv2/api/topic/hotTopic", r -> Store.slice(posts(db, byBrowse(db.all("posts")), r.uid()), r.page(), r.size()), C);
        s.on("GET", "/apiv2/api/topic/query", r -> {
            JsonObject p = db.get("posts", "uuid", r.need("uuid"));
            Store.bump(p, "browseCount", 1);
            return post(db, p, r.uid());
        }, C);
        s.on("GET", "/apiv2/api/topic/trendsInfo", r -> {
            JsonObject p = db.get("posts", "uuid", r.need("uuid"));
            return obj("likeCount", num(p, "likeCount"), "commentCount", num(p, "commentCount"), "browseCount", num(p, "browseCount"), "shareCount", num(p, "shareCount"), "liked", db.has("postLike", r.uid(), str(p, "uuid")));
        }, C);
        s.on("GET", "/apiv2/api/topic/delete", r -> { ownPost(db, r); db.remove("posts", "uuid", r.s("uuid")); return r.s("uuid"); }, C); // the app removes the row only when it gets data back
        s.on("POST", "/apiv2/api/topic/addAndUpdate", r -> {
            String me = r.login();
            String circle = r.need("circleId");
            db.get("circles", "uuid", circle);
            String content = r.need("content");
            JsonObject p = r.s("uuid") == null ? null : db.find("posts", "uuid", r.s("uuid"));
            if (p == null) p = db.add("posts", obj("uuid", "p" + db.id(), "authorId", me, "publishTime", Store.now(), "likeCount", 0, "commentCount", 0, "browseCount", 0, "shareCount", 0, "good", false, "topFlag", 0));
            else if (!me.equals(str(p, "authorId"))) throw new StubServer.Fail(403, "只能编辑自己的帖子");
            p.addProperty("circleId", circle);
            p.addProperty("title", r.s("title", ""));
            p.addProperty("content", content);
            p.addProperty("type", r.s("type", "1"));
            p.addProperty("location", r.s("location"));
            JsonArray images = new JsonArray(), subs = new JsonArray();
            JsonObject b = r.obj();
            for (String k : new String[]{"imageList", "images"}) if (b.has(k) && b.get(k).isJsonArray()) for (JsonElement e : b.getAsJsonArray(k)) images.add(e.isJsonObject() ? str(e.getAsJsonObject(), "url") : e.getAsString());
            for (String k : new String[]{"subjectList", "subjects", "subjectIds"}) if (b.has(k) && b.get(k).isJsonArray()) for (JsonElement e : b.getAsJsonArray(k)) subs.add(e.isJsonObject() ? str(e.getAsJsonObject(), "uuid") : e.getAsString());
            p.add("images", images);
            p.add("subjects", subs);
            int type = b.has("activityType") ? b.get("activityType").getAsInt() : 0;
            JsonObject vo = b.has("voteVo") && b.get("voteVo").isJsonObject() ? b.getAsJsonObject("voteVo") : b.has("enrollVo") && b.get("enrollVo").isJsonObject() ? b.getAsJsonObject("enrollVo") : null;
            if (type != 0 && vo != null) {
                p.addProperty("activity", true);
                p.addProperty("activityType", type);
                p.add("act", vo);
            }
            return str(p, "uuid"); // the app counts a save as done only when it gets data back
        }, C);
        s.on("GET", "/apiv2/api/topic/analysisLink", r -> {
            String url = r.need("url");
            if (!url.startsWith("http")) throw new StubServer.Fail(400, "链接无效");
            return obj("title", url, "type", "link", "firstFrameUrl", "", "linkUrl", url);
        }, C);
        s.on("GET", "/apiv2/api/topic/searchTopic", r -> {
            String kw = r.s("keyWord"), type = r.s("type", "1");
            if (type.equals("2")) return Store.slice(subjects(db, Store.search(db.all("postSubjects"), kw, "name"), r.uid()), r.page(), r.size());
            Predicate<JsonObject> activity = p -> p.has("activity");
            List<JsonObject> l = Store.search(db.where("posts", type.equals("3") ? activity : activity.negate()), kw, "title", "content");
            return Store.slice(posts(db, l, r.uid()), r.page(), r.size());
        }, C);
        s.on("GET", "/apiv2/api/topic/createList", r -> {
            // table: the audit state asked for (1 published, 0 in review, 2 refused); a post without one is published.
            String me = r.s("userId", r.login()), table = r.s("table", "undefined");
            return page(posts(db, db.where("posts", p -> me.equals(str(p, "authorId"))
                    && ("undefined".equals(table) || table.equals(p.has("auditStatus") ? str(p, "auditStatus") : "1"))), r.uid()), r.page(), r.size());
        }, C);
        s.on("GET", "/apiv2/api/topic/personList", r -> springPage(posts(db, db.where("posts", "authorId", r.need("userId")), r.uid()), r.page(), r.size(), "content"), C);
        s.on("GET", "/apiv2/api/topic/subjectTopicList", r -> {
            String sub = r.need("subjectId");
            List<JsonElement> out = new ArrayList<>();
            for (JsonObject p : db.where("posts", p -> Views.contains(p, "subjects", sub))) out.add(postAsManuscript(db, p, sub, r.uid()));
            return page(out, r.page(), r.size());
        }, C);
        s.on("GET", "/apiv2/api/common/likeList", r -> springPage(posts(db, marked(db, "postLike", r.s("userId", r.login())), r.uid()), r.page(), r.size(), "content"), C);
        s.on("GET", "/apiv2/api/common/favoriteList", r -> springPage(posts(db, marked(db, "postCollect", r.s("userId", r.login())), r.uid()), r.page(), r.size(), "content"), C);
        s.on("POST", "/apiv2/api/common/like", r -> togglePost(db, r, "postLike", "likeCount", true), C);
        s.on("GET", "/apiv2/api/common/cancelLike", r -> togglePost(db, r, "postLike", "likeCount", false), C);
        s.on("POST", "/apiv2/api/common/favorite", r -> togglePost(db, r, "postCollect", null, true), C);
        s.on("GET", "/apiv2/api/common/cancelFavorite", r -> togglePost(db, r, "postCollect", null, false), C);
        for (String kind : new String[]{"topics", "subjects", "users", "circles"}) {
            s.on("POST", "/api/oapi/shares/" + kind + "/{id}", r -> {
                if (kind.equals("topics")) Store.bump(db.get("posts", "uuid", r.p.get("id")), "shareCount", 1);
                db.add("shares", obj("kind", kind, "id", r.p.get("id"), "user", r.uid(), "time", Store.now()));
                return null;
            }, C);
        }
        s.on("POST", "/api/api/v1/private/tip-offs-topics", r -> { r.login(); db.add("reports", obj("kind", "post", "body", r.body)); return null; }, C);
        s.on("POST", "/api/api/v1/private/tip-offs-users", r -> { r.login(); db.add("reports", obj("kind", "user", "body", r.body)); return null; }, C);
        s.on("PUT", "/api/api/v1/private/circles/{circleId}/topics/{uuid}/tops", r -> { circleAdmin(db, r, r.p.get("circleId")); db.get("posts", "uuid", r.p.get("uuid")).addProperty("topFlag", 1); return null; }, C);
        s.on("DELETE", "/api/api/v1/private/circles/{circleId}/topics/{uuid}/tops", r -> { circleAdmin(db, r, r.p.get("circleId")); db.get("posts", "uuid", r.p.get("uuid")).addProperty("topFlag", 0); return null; }, C);
        s.on("POST", "/api/api/v1/private/topic-goods", r -> { JsonObject p = db.get("posts", "uuid", r.need("topicId")); circleAdmin(db, r, str(p, "circleId")); p.addProperty("good", true); return null; }, C);
        s.on("DELETE", "/api/api/v1/private/topic-goods", r -> { JsonObject p = db.get("posts", "uuid", r.need("topicId")); circleAdmin(db, r, str(p, "circleId")); p.addProperty("good", false); return null; }, C);

        // ---- post comments ----
        s.on("GET", "/apiv2/api/comment/list", r -> page(postComments(db, c -> r.need("topicId").equals(str(c, "itemId")) && str(c, "commentId") == null, r.uid()), r.page(), r.size()), C);
        s.on("GET", "/apiv2/api/comment/replyList", r -> {
            List<JsonElement> l = postComments(db, c -> r.need("commentId").equals(str(c, "commentId")), r.uid());
            return r.s("page") == null ? l : page(l, r.page(), r.size());
        }, C);
        s.on("POST", "/apiv2/api/comment/add", r -> {
            String me = r.login();
            JsonObject p = db.get("posts", "uuid", r.need("itemId", "topicId"));
            JsonObject c = obj("uuid", "pc" + db.id(), "itemId", str(p, "uuid"), "userId", me, "content", r.need("content"), "created", Store.now(), "likeCount", 0, "location", r.s("location", ""));
            if (r.s("commentId") != null) {
                db.get("postComments", "uuid", r.s("commentId"));
                c.addProperty("commentId", r.s("commentId"));
                c.addProperty("replyId", r.s("replyId"));
            }
            if (r.body.getAsJsonObject().has("image")) c.add("image", r.obj().get("image"));
            db.all("postComments").add(c);
            Store.bump(p, "commentCount", 1);
            return postComment(db, c, me);
        }, C);
        s.on("POST", "/apiv2/api/comment/like", r -> { JsonObject c = db.get("postComments", "uuid", r.need("itemId")); db.set("pcLike", r.login(), str(c, "uuid"), true, c, "likeCount"); return null; }, C);
        s.on("GET", "/apiv2/api/comment/cancelLike", r -> { JsonObject c = db.get("postComments", "uuid", r.need("uuid")); db.set("pcLike", r.login(), str(c, "uuid"), false, c, "likeCount"); return null; }, C);
        s.on("GET", "/apiv2/api/comment/delete", r -> {
            JsonObject c = db.get("postComments", "uuid", r.need("uuid"));
            if (!r.login().equals(str(c, "userId"))) throw new StubServer.Fail(403, "只能删除自己的评论");
            int n = 1 + db.where("postComments", "commentId", str(c, "uuid")).size();
            db.remove("postComments", "commentId", str(c, "uuid"));
            db.remove("postComments", "uuid", str(c, "uuid"));
            JsonObject p = db.find("posts", "uuid", str(c, "itemId"));
            if (p != null) Store.bump(p, "commentCount", -n);
            return null;
        }, C);

        // ---- circles ----
        StubServer.Handler circleList = r -> {
            List<JsonObject> l = db.where("circles", c -> (r.s("categoryId") == null || r.s("categoryId").equals(str(c, "categoryId")))
                    && (r.s("cityId") == null || r.s("cityId").equals(str(c, "cityId"))));
            return page(circles(db, l, r.uid()), r.page(), r.size());
        };
        s.on("GET", "/apiv2/api/circle/queryCirclePage", circleList, C);
        s.on("GET", "/apiv2/api/circleCity/queryPage", circleList, C);
        s.on("GET", "/apiv2/api/hotCircle/circleRecommendList", r -> circles(db, db.all("circles"), r.uid()), C);
        s.on("GET", "/apiv2/api/circle/queryCircleByKeyWord", r -> page(circles(db, Store.search(db.all("circles"), r.need("keyword"), "name", "description"), r.uid()), r.page(), r.size()), C);
        s.on("GET", "/apiv2/api/circle/queryMyBrowseCircle", r -> {
            List<JsonElement> out = new ArrayList<>();
            for (String id : db.targets("circleBrowse", r.s("userId", r.login()))) {
                JsonObject c = db.find("circles", "uuid", id);
                if (c != null) out.add(obj("uuid", id, "itemId", id, "circleAvatarUrl", str(c, "avatarUrl"), "circleName", str(c, "name")));
            }
            return page(out, r.page(), r.size());
        }, C);
        s.on("GET", "/apiv2/api/circle/mine/myCircleList", r -> { // status: the audit state asked for (0 in review, 1 passed, 2 refused)
            String me = r.login(), status = r.s("status");
            return page(circles(db, db.where("circles", c -> me.equals(str(c, "authorId")) && (status == null || status.equals(str(c, "status")))), r.uid()), r.page(), r.size());
        }, C);
        s.on("GET", "/apiv2/api/circle/myFollowCircleList", r -> {
            List<JsonElement> l = circles(db, marked(db, "circleFollow", r.s("userId", r.login()), "circles", "uuid"), r.uid());
            return springPage(l, r.page(), r.size(), "records");
        }, C);
        // the same circles for the main app's interface (nmServer), as CommunityCircleDetailModel
        int NM = StubServer.NM;
        s.on("GET", "/apiv2/api/circle/list", r -> page(oldCircles(db, Store.search(db.all("circles"), r.s("keyword"), "name", "description"), r.uid()), r.page(), r.size()), NM);
        s.on("GET", "/apiv2/api/circle/myFollowCircleList", r -> oldCircles(db, marked(db, "circleFollow", r.login(), "circles", "uuid"), r.uid()), NM);
        s.on("GET", "/apiv2/api/circle/queryMyBrowseCircle", r -> oldCircles(db, marked(db, "circleBrowse", r.login(), "circles", "uuid"), r.uid()), NM);
        s.on("GET", "/apiv2/api/circle/query", r -> {
            JsonObject c = db.get("circles", "uuid", r.need("uuid"));
            if (r.uid() != null) { db.set("circleBrowse", r.uid(), str(c, "uuid"), false); db.set("circleBrowse", r.uid(), str(c, "uuid"), true); }
            return oldCircle(db, c, r.uid());
        }, NM);
        s.on("POST", "/apiv2/api/circleFollow/followCircle", r -> {
            JsonObject c = db.get("circles", "uuid", r.need("circleId"));
            boolean on = !"false".equals(r.s("follow"));
            if (!on && r.login().equals(str(c, "authorId"))) throw new StubServer.Fail(400, "圈主不能退出圈子");
            db.set("circleFollow", r.login(), str(c, "uuid"), on);
            return null;
        }, NM);
        s.on("GET", "/apiv2/api/circle/query", r -> {
            JsonObject c = db.get("circles", "uuid", r.need("uuid"));
            if (r.uid() != null) { db.set("circleBrowse", r.uid(), str(c, "uuid"), false); db.set("circleBrowse", r.uid(), str(c, "uuid"), true); }
            JsonObject o = circle(db, c, r.uid());
            o.add("tabs", Store.arr(List.of(obj("uuid", "t1", "type", 0, "title", "最新"), obj("uuid", "t2", "type", 2, "title", "精华"), obj("uuid", "t3", "type", 3, "title", "活动"))));
            JsonArray tops = new JsonArray();
            for (JsonObject p : db.where("posts", p -> str(c, "uuid").equals(str(p, "circleId")) && num(p, "topFlag") == 1)) tops.add(obj("title", str(p, "title"), "uuid", str(p, "uuid")));
            o.add("tops", tops);
            return o;
        }, C);
        s.on("GET", "/apiv2/api/circle/list", r -> page(posts(db, circlePosts(db, r, p -> true), r.uid()), r.page(), r.size()), C);
        s.on("GET", "/apiv2/api/circle/good", r -> springPage(posts(db, circlePosts(db, r, p -> p.get("good").getAsBoolean()), r.uid()), r.page(), r.size(), "content"), C);
        s.on("GET", "/apiv2/api/circle/recommend", r -> page(posts(db, byBrowse(circlePosts(db, r, p -> true)), r.uid()), r.page(), r.size()), C);
        s.on("GET", "/apiv2/api/circle/activity", r -> page(posts(db, circlePosts(db, r, p -> p.has("activity")), r.uid()), r.page(), r.size()), C);
        s.on("GET", "/apiv2/api/circle/hotspot", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject p : circlePosts(db, r, p -> true)) for (JsonElement id : p.getAsJsonArray("subjects")) {
                JsonObject sub = db.find("postSubjects", "uuid", id.getAsString());
                if (sub != null && !l.contains(sub)) l.add(sub);
            }
            return page(subjects(db, l, r.uid()), r.page(), r.size());
        }, C);
        s.on("GET", "/apiv2/api/circle/searchTopic", r -> {
            String type = r.s("type", "1");
            if (type.equals("2")) return subjects(db, Store.search(db.all("postSubjects"), r.s("keywords"), "name"), r.uid());
            List<JsonObject> l = Store.search(circlePosts(db, r, p -> type.equals("3") == p.has("activity")), r.s("keywords"), "title", "content");
            return Store.slice(posts(db, l, r.uid()), r.page(), r.size());
        }, C);
        s.on("POST", "/apiv2/api/circle/createForumCircle", r -> {
            String me = r.login();
            JsonObject b = r.obj().has("circle") ? r.obj().getAsJsonObject("circle") : r.obj();
            if (str(b, "name") == null) throw new StubServer.Fail(400, "缺少圈子名称");
            if (db.find("circles", "name", str(b, "name")) != null) throw new StubServer.Fail(409, "圈子名称已存在");
            JsonObject c = obj("uuid", "c" + db.id(), "name", str(b, "name"), "categoryId", str(b, "categoryId"), "description", str(b, "description"),
                    "coverUrl", str(b, "coverUrl"), "avatarUrl", str(b, "avatarUrl"), "authorId", me, "creator", me, "status", 0, "displayStatus", 1,
                    "notice", str(r.obj(), "notice"), "managers", Store.strings(me));
            db.add("circles", c);
            db.set("circleFollow", me, str(c, "uuid"), true);
            return null;
        }, C);
        s.on("POST", "/apiv2/api/circle/updateForumCircle", r -> {
            JsonObject b = r.obj().has("circle") ? r.obj().getAsJsonObject("circle") : r.obj();
            JsonObject c = circleAdmin(db, r, str(b, "uuid"));
            for (String k : new String[]{"name", "description", "coverUrl", "avatarUrl", "categoryId"}) if (str(b, k) != null) c.addProperty(k, str(b, k));
            if (str(r.obj(), "notice") != null) c.addProperty("notice", str(r.obj(), "notice"));
            JsonObject o = circle(db, c, r.uid());
            o.addProperty("notice", str(c, "notice")); // PublicCircleItemModel reads the notice as its text
            return o;
        }, C);
        s.on("POST", "/apiv2/api/circle/submitCircleNotice", r -> { circleAdmin(db, r, r.need("circleId")).addProperty("notice", r.need("content")); return null; }, C);
        StubServer.Handler categories = r -> {
            List<JsonElement> out = new ArrayList<>();
            for (JsonObject c : db.all("circleCategories")) { JsonObject o = c.deepCopy(); o.addProperty("selected", false); out.add(o); }
            return out;
        };
        s.on("GET", "/apiv2/api/category/queryCategory", categories, C);
        s.on("GET", "/apiv2/api/circleCity/cityChannel", r -> {
            List<JsonElement> out = new ArrayList<>();
            for (JsonObject c : db.all("cityChannels")) out.add(obj("uuid", str(c, "uuid"), "name", str(c, "name"), "logoUrl", "", "selected", false));
            return out;
        }, C);
        s.on("POST", "/apiv2/api/circleFollow/followCircle", r -> { JsonObject c = db.get("circles", "uuid", r.need("circleId")); db.set("circleFollow", r.login(), str(c, "uuid"), true); return null; }, C);
        s.on("DELETE", "/apiv2/api/circleFollow/unFollowCircle", r -> {
            JsonObject c = db.get("circles", "uuid", r.need("circleId"));
            if (r.login().equals(str(c, "authorId"))) throw new StubServer.Fail(400, "圈主不能退出圈子");
            db.set("circleFollow", r.uid(), str(c, "uuid"), false);
            return null;
        }, C);
        s.on("GET", "/apiv2/api/circleFollow/followers", r -> {
            JsonObject c = db.get("circles", "uuid", r.need("circleId"));
            List<JsonElement> out = new ArrayList<>();
            for (String uid : db.markers("circleFollow", str(c, "uuid"))) {
                JsonObject u = Views.user(db, uid);
                if (u == null || Store.search(List.of(u), r.s("keyword"), "nickName").isEmpty()) continue;
                out.add(obj("uuid", uid, "circleId", str(c, "uuid"), "userId", uid, "created", str(u, "createTime"), "memberName", str(u, "nickName"),
                        "memberFollowerCount", String.valueOf(db.markers("follow", uid).size()), "memberPublishedTopicCount", String.valueOf(db.where("posts", "authorId", uid).size()),
                        "circleAdminType", uid.equals(str(c, "authorId")) ? 2 : Views.contains(c, "managers", uid) ? 1 : 0, "memberForbidden", false,
                        "avatar", str(u, "avatar"), "memberAvatar", str(u, "avatar")));
            }
            return page(out, r.page(), r.size());
        }, C);
        s.on("GET", "/apiv2/api/circleFollow/status", r -> {
            List<JsonElement> out = new ArrayList<>();
            for (String id : r.need("circleIds").split(",")) out.add(obj("uuid", id, "followed", db.has("circleFollow", r.uid(), id)));
            return out;
        }, C);
        s.on("POST", "/apiv2/api/circleOperators", r -> {
            JsonObject c = circleAdmin(db, r, r.need("circleId"));
            db.get("users", "id", r.need("userId"));
            if (!Views.contains(c, "managers", r.s("userId"))) c.getAsJsonArray("managers").add(r.s("userId"));
            return null;
        }, C);
        s.on("DELETE", "/apiv2/api/circleOperators", r -> {
            JsonObject c = circleAdmin(db, r, r.need("circleId"));
            String uid = r.need("userId");
            JsonArray m = new JsonArray();
            for (JsonElement e : c.getAsJsonArray("managers")) if (!e.getAsString().equals(uid)) m.add(e);
            c.add("managers", m);
            return null;
        }, C);

        // ---- activities (posts of activity type) ----
        s.on("GET", "/api/oapi/circles/{circleId}/topic-activity-recommends/{loginUserId}/{page}/{size}.json", r -> springPage(posts(db, db.where("posts", p -> p.has("activity") && ("0".equals(r.p.get("circleId")) || r.p.get("circleId").equals(str(p, "circleId")))), r.uid()), r.i("page", 1), r.i("size", 10), "content"), C);
        s.on("GET", "/api/api/v1/private/mine/activities/{loginUserId}/{page}/{size}.json", r -> springPage(posts(db, db.where("posts", p -> p.has("activity") && r.login().equals(str(p, "authorId"))), r.uid()), r.i("page", 1), r.i("size", 10), "content"), C);
        s.on("GET", "/api/api/v1/private/join/activities/{loginUserId}/{page}/{size}.json", r -> springPage(posts(db, marked(db, "enroll", r.login()), r.uid()), r.i("page", 1), r.i("size", 10), "content"), C);
        s.on("GET", "/api/api/v1/private/favorite/activities/{loginUserId}/{page}/{size}.json", r -> springPage(posts(db, db.where("posts", p -> p.has("activity") && db.has("postCollect", r.login(), str(p, "uuid"))), r.uid()), r.i("page", 1), r.i("size", 10), "content"), C);
        s.on("POST", "/apiv2/api/activity/enroll", r -> {
            String me = r.login();
            JsonObject p = db.get("posts", "uuid", r.need("activityId"));
            if (!db.set("enroll", me, str(p, "uuid"), true)) throw new StubServer.Fail(409, "已报名");
            db.add("enrollForms", obj("activityId", str(p, "uuid"), "userId", me, "fields", r.obj().get("activityExtFieldRel")));
            return null;
        }, C);
        s.on("GET", "/apiv2/api/activity/cancelEnroll", r -> { if (!db.set("enroll", r.login(), r.need("uuid"), false)) throw new StubServer.Fail(404, "未报名"); return null; }, C);
        s.on("GET", "/apiv2/api/activity/enrollResult", r -> {
            List<JsonElement> out = new ArrayList<>();
            for (JsonObject f : db.where("enrollForms", "activityId", r.need("uuid"))) out.add(obj("activityExtFieldRel", f.get("fields") == null ? new JsonArray() : f.get("fields")));
            return out;
        }, C);
        s.on("POST", "/apiv2/api/activity/vote", r -> {
            String me = r.login();
            JsonObject p = db.get("posts", "uuid", r.need("activityId"));
            JsonObject act = p.getAsJsonObject("act");
            int mine = db.where("votes", v -> me.equals(str(v, "userId")) && str(p, "uuid").equals(str(v, "activityId"))).size();
            if (act == null || mine >= Math.max(1, num(act, "userLimit"))) throw new StubServer.Fail(409, "已投票");
            JsonArray chosen = r.obj().getAsJsonArray("votingObject");
            if (chosen == null || chosen.size() == 0) throw new StubServer.Fail(400, "请选择投票项");
            for (JsonElement e : chosen) for (JsonElement o : act.getAsJsonArray("votingObject"))
                if (str(e.getAsJsonObject(), "uuid").equals(str(o.getAsJsonObject(), "uuid"))) Store.bump(o.getAsJsonObject(), "voteCount", 1);
            db.add("votes", obj("userId", me, "activityId", str(p, "uuid"), "time", Store.now()));
            return null;
        }, C);

        // ---- topics (subjects) ----
        s.on("GET", "/api/oapi/subject-recommends/{page}/{size}.json", r -> springPage(subjects(db, db.all("postSubjects"), r.uid()), r.i("page", 1), r.i("size", 10), "content"), C);
        s.on("GET", "/api/oapi/subjects/{keyword}/{page}/{size}.json", r -> Store.slice(subjects(db, Store.search(db.all("postSubjects"), r.p.get("keyword"), "name"), r.uid()), r.i("page", 1), r.i("size", 10)), C);
        s.on("GET", "/api/oapi/subjects/{uuid}.json", r -> {
            JsonObject t = db.get("postSubjects", "uuid", r.p.get("uuid"));
            return obj("uuid", str(t, "uuid"), "updated", Store.now(), "name", str(t, "name"), "displayStatus", 1, "favorited", db.has("subjectCollect", r.uid(), str(t, "uuid")), "displayName", str(t, "displayName"));
        }, C);
        s.on("GET", "/api/oapi/subjects/{subjectId}/topic-recommends/{loginUserId}/{page}/{size}.json", r -> springPage(posts(db, byBrowse(db.where("posts", p -> Views.contains(p, "subjects", r.p.get("subjectId")))), r.uid()), r.i("page", 1), r.i("size", 10), "content"), C);
        s.on("GET", "/api/oapi/subjects/{subjectId}/topics/{loginUserId}/{page}/{size}.json", r -> springPage(posts(db, db.where("posts", p -> Views.contains(p, "subjects", r.p.get("subjectId"))), r.uid()), r.i("page", 1), r.i("size", 10), "content"), C);
        s.on("POST", "/api/api/v1/private/favorite-subjects", r -> { String id = db.get("postSubjects", "uuid", r.need("itemId")).get("uuid").getAsString(); db.set("subjectCollect", r.login(), id, true); return obj("uuid", id, "created", Store.now(), "itemId", id); }, C);
        s.on("DELETE", "/api/api/v1/private/favorite-subjects", r -> { String id = r.need("subjectId"); db.set("subjectCollect", r.login(), id, false); return obj("uuid", id, "created", Store.now(), "itemId", id); }, C);

        // ---- users, fans, messages ----
        s.on("GET", "/api/api/v1/users", r -> {
            List<JsonElement> out = new ArrayList<>();
            for (JsonObject u : Store.search(db.all("users"), r.s("keyword"), "nickName")) {
                String id = str(u, "id");
                out.add(obj("uuid", id, "username", str(u, "nickName"), "nickname", str(u, "nickName"), "avatarUrl", str(u, "avatar"),
                        "followerCount", db.markers("follow", id).size(), "followed", db.has("follow", r.uid(), id), "userTag", str(u, "description"), "created", str(u, "createTime")));
            }
            return springPage(out, r.page(), r.size(), "content");
        }, C);
        s.on("GET", "/api/oapi/user-follows/{userId}/followed/{loginUserId}/{page}/{size}.json", r -> springPage(fans(db, db.targets("follow", r.p.get("userId")), r.p.get("userId"), r.uid(), true), r.i("page", 1), r.i("size", 10), "content"), C);
        s.on("GET", "/api/oapi/user-follows/{followId}/followers/{loginUserId}/{page}/{size}.json", r -> springPage(fans(db, db.markers("follow", r.p.get("followId")), r.p.get("followId"), r.uid(), false), r.i("page", 1), r.i("size", 10), "content"), C);
        s.on("POST", "/api/api/v1/private/user-follows/{uuid}", r -> { db.get("users", "id", r.p.get("uuid")); db.set("follow", r.login(), r.p.get("uuid"), true); return null; }, C);
        s.on("DELETE", "/api/api/v1/private/user-follows/{uuid}", r -> { db.set("follow", r.login(), r.p.get("uuid"), false); return null; }, C);
        s.on("GET", "/api/oapi/user-virtuals/{uuid}", r -> {
            JsonObject u = db.get("users", "id", r.p.get("uuid"));
            return obj("uuid", str(u, "id"), "username", str(u, "nickName"), "nickname", str(u, "nickName"), "avatar", str(u, "avatar"), "signature", str(u, "description"), "status", 1, "created", str(u, "createTime"));
        }, C);
        s.on("GET", "/api/oapi/likes/users/{userId}/topic-liked-count.json", r -> {
            int n = 0;
            for (JsonObject p : db.where("posts", "authorId", r.p.get("userId"))) n += num(p, "likeCount");
            return n;
        }, C);
        s.on("GET", "/apiv2/api/pushStationInfo/queryPage", r -> page(new ArrayList<>(db.where("communityMessages", "userId", r.login())), r.page(), r.size()), C);
        s.on("GET", "/apiv2/api/pushStationInfo/new", r -> {
            for (JsonObject m : db.where("communityMessages", "userId", r.login())) if (num(m, "read") == 0) return m;
            return null;
        }, C);
        s.on("GET", "/apiv2/api/pushStationInfo/read", r -> {
            int n = 0;
            for (JsonObject m : db.where("communityMessages", "userId", r.login())) if (num(m, "read") == 0) { m.addProperty("read", 1); n++; }
            return String.valueOf(n);
        }, C);
    }

    // ---- helpers ----

    static JsonObject post(Store db, JsonObject p, String me) {
        JsonObject o = p.deepCopy();
        String uid = str(p, "authorId"), id = str(p, "uuid");
        // A vote or sign-up post keeps its dates and cover in its "act" (as published): the activity lists read them on the post.
        if (p.has("act")) for (String k : new String[] {"beginDate", "endDate", "coverImageUrl"}) if (!o.has(k) && p.getAsJsonObject("act").has(k)) o.add(k, p.getAsJsonObject("act").get(k));
        JsonObject u = Views.user(db, uid);
        o.remove("images");
        o.remove("subjects");
        o.addProperty("username", Views.name(db, uid));
        o.addProperty("nickname", Views.name(db, uid));
        o.addProperty("avatar", Views.avatar(db, uid));
        o.addProperty("releaseTime", str(p, "publishTime"));
        o.addProperty("liked", db.has("postLike", me, id));
        o.addProperty("favorited", db.has("postCollect", me, id));
        o.addProperty("followed", db.has("circleFollow", me, str(p, "circleId")));
        o.addProperty("authorFollowed", db.has("follow", me, uid));
        o.addProperty("published", true);
        o.addProperty("origin", 0);
        o.addProperty("disableComment", 0);
        o.addProperty("activityType", num(p, "activityType"));
        o.addProperty("activityId", p.has("activity") ? id : "");
        o.addProperty("shareH5Url", db.url(StubServer.H5, "post/" + id));
        if (u != null && u.has("u_certification_info")) o.add("authorCert", obj("cert_type", 1, "info", str(u, "u_certification_info"), "cert_status", 1));
        JsonArray imgs = new JsonArray();
        for (JsonElement e : p.getAsJsonArray("images")) imgs.add(obj("uuid", e.getAsString(), "url", e.getAsString(), "largeUrl", e.getAsString(), "smallUrl", e.getAsString(), "publishUrl", e.getAsString(), "width", 1, "height", 1, "size", 0));
        o.add("imageList", imgs);
        o.add("videoList", new JsonArray());
        List<JsonObject> subs = new ArrayList<>();
        for (JsonElement e : p.getAsJsonArray("subjects")) { JsonObject sub = db.find("postSubjects", "uuid", e.getAsString()); if (sub != null) subs.add(sub); }
        o.add("subjectList", Store.arr(subjects(db, subs, me)));
        JsonObject c = db.find("circles", "uuid", str(p, "circleId"));
        if (c != null) o.add("circle", circle(db, c, me));
        o.remove("act");
        if (p.has("activity")) {
            o.remove("activity");
            o.add("activity", obj("uuid", id, "title", str(p, "title"), "place", str(p, "place"), "beginDate", str(o, "beginDate"), "endDate", str(o, "endDate"),
                    "enrolled", db.has("enroll", me, id), "enrollCount", db.markers("enroll", id).size(), "subjectList", new JsonArray(), "images", new JsonArray()));
            o.add("topicActivity", topicActivity(db, p, me));
        }
        return o;
    }

    /** A post's vote (activityType 1 image, 2 text) or sign-up (3), from its "act" (as the publish screen sends it); isExpire: 0 running, 2 not yet, 1 over. */
    static JsonObject topicActivity(Store db, JsonObject p, String me) {
        String id = str(p, "uuid"), now = Store.now();
        JsonObject act = p.has("act") ? p.getAsJsonObject("act") : obj("beginDate", str(p, "beginDate"), "endDate", str(p, "endDate"));
        String begin = str(act, "beginDate"), end = str(act, "endDate");
        String expire = begin != null && now.compareTo(begin) < 0 ? "2" : end != null && now.compareTo(end) > 0 ? "1" : "0";
        int type = num(p, "activityType");
        List<JsonObject> votes = db.where("votes", v -> id.equals(str(v, "activityId")));
        boolean voted = votes.stream().anyMatch(v -> str(v, "userId").equals(me));
        JsonArray fields = new JsonArray();
        if (type == 3) {
            fields.add(obj("uuid", id + "-f1", "activityId", id, "extfieldId", "1", "extFieldName", "昵称", "extMust", "1", "extMaxlength", 20));
            fields.add(obj("uuid", id + "-f3", "activityId", id, "extfieldId", "3", "extFieldName", "电话", "extMust", "1", "extMaxlength", 11));
            if ("1".equals(str(act, "objectType"))) fields.add(obj("uuid", id + "-f13", "activityId", id, "extfieldId", "13", "extFieldName", "图片", "extMust", "1", "extMaxlength", 200));
            JsonArray custom = act.getAsJsonArray("activityExtFieldRel");
            if (custom != null) for (int i = 0; i < custom.size(); i++) {
                JsonObject c = custom.get(i).getAsJsonObject();
                fields.add(obj("uuid", id + "-c" + i, "activityId", id, "extfieldId", "14", "extFieldName", str(c, "extFieldName"), "extFieldDesc", str(c, "extFieldDesc"), "extMust", "0", "extMaxlength", 50));
            }
        }
        JsonObject o = obj("activity", obj("uuid", id, "title", str(p, "title"), "beginDate", begin, "endDate", end, "coverImageUrl", str(act, "coverImageUrl"),
                        "activityExtFieldRel", fields, "isVote", (type == 3 ? db.has("enroll", me, id) : voted) ? "1" : "0", "isExpire", expire),
                "userVoteCount", votes.stream().filter(v -> str(v, "userId").equals(me)).count(),
                "topicEnrollResultCount", obj("enrollResultCount", db.markers("enroll", id).size(), "persionLimit", num(act, "persionLimit")));
        if (type == 1 || type == 2) {
            JsonArray options = new JsonArray();
            int total = 0, n = 0;
            for (JsonElement e : act.getAsJsonArray("votingObject")) {
                JsonObject v = e.getAsJsonObject();
                if (!v.has("uuid")) v.addProperty("uuid", id + "-v" + n);
                total += num(v, "voteCount");
                options.add(obj("uuid", str(v, "uuid"), "activityId", id, "number", ++n, "name", str(v, "name"), "voteCount", num(v, "voteCount"), "initCount", num(v, "voteCount"),
                        "coverImageUrl", str(v, "coverImageUrl"), "type", type == 1 ? "1" : "0"));
            }
            o.add("activityVote", obj("uuid", id, "userLimit", Math.max(1, num(act, "userLimit")), "votingType", str(act, "votingType"), "objectType", type == 1 ? "1" : "0",
                    "voteInitCount", total, "voteResultCount", (int) votes.stream().map(v -> str(v, "userId")).distinct().count(), "votingObject", options));
        }
        return o;
    }

    static List<JsonElement> posts(Store db, List<JsonObject> l, String me) {
        List<JsonElement> out = new ArrayList<>();
        for (JsonObject p : l) out.add(post(db, p, me));
        return out;
    }

    static JsonObject postAsManuscript(Store db, JsonObject p, String sub, String me) {
        return obj("nmId", str(p, "uuid"), "nmTitle", str(p, "title"), "nmAbstract", str(p, "content"), "nmType", 102, "userId", str(p, "authorId"),
                "topicId", sub, "topicManuscriptId", str(p, "uuid"), "topicManuscriptTitle", str(p, "title"), "circleId", str(p, "circleId"),
                "circleName", str(db.find("circles", "uuid", str(p, "circleId")), "name"), "commentNum", num(p, "commentCount"), "likeNum", num(p, "likeCount"),
                "readNum", num(p, "browseCount"), "like", db.has("postLike", me, str(p, "uuid")), "nmAllowCmt", true, "manuscriptPublishTime", str(p, "publishTime"),
                "nmReleaseTime", str(p, "publishTime"), "shareUrl", db.url(StubServer.H5, "post/" + str(p, "uuid")), "nmCoverUrls", p.get("images"), "encode_id", str(p, "uuid"));
    }

    static List<JsonObject> byBrowse(List<JsonObject> l) {
        List<JsonObject> out = new ArrayList<>(l);
        out.sort((a, b) -> num(b, "browseCount") - num(a, "browseCount"));
        return out;
    }

    static List<JsonObject> circlePosts(Store db, StubServer.Req r, Predicate<JsonObject> p) {
        String c = db.get("circles", "uuid", r.need("circleId")).get("uuid").getAsString();
        List<JsonObject> l = db.where("posts", x -> c.equals(str(x, "circleId")) && p.test(x));
        l.sort((a, b) -> num(b, "topFlag") != num(a, "topFlag") ? num(b, "topFlag") - num(a, "topFlag") : str(b, "publishTime").compareTo(str(a, "publishTime")));
        return l;
    }

    static List<JsonObject> marked(Store db, String kind, String user) { return marked(db, kind, user, "posts", "uuid"); }

    static List<JsonObject> marked(Store db, String kind, String user, String coll, String key) {
        List<JsonObject> l = new ArrayList<>();
        for (String id : db.targets(kind, user)) { JsonObject o = db.find(coll, key, id); if (o != null) l.add(o); }
        return l;
    }

    static Object togglePost(Store db, StubServer.Req r, String kind, String counter, boolean on) {
        JsonObject p = db.get("posts", "uuid", r.need("itemId", "uuid"));
        if (counter == null) db.set(kind, r.login(), str(p, "uuid"), on);
        else db.set(kind, r.login(), str(p, "uuid"), on, p, counter);
        return null;
    }

    static void ownPost(Store db, StubServer.Req r) {
        JsonObject p = db.get("posts", "uuid", r.need("uuid"));
        String me = r.login();
        JsonObject c = db.find("circles", "uuid", str(p, "circleId"));
        if (!me.equals(str(p, "authorId")) && !Views.contains(c, "managers", me)) throw new StubServer.Fail(403, "无权删除");
    }

    static JsonObject circleAdmin(Store db, StubServer.Req r, String circleId) {
        JsonObject c = db.get("circles", "uuid", circleId);
        if (!Views.contains(c, "managers", r.login())) throw new StubServer.Fail(403, "无圈子管理权限");
        return c;
    }

    static JsonObject circle(Store db, JsonObject c, String me) {
        JsonObject o = c.deepCopy();
        String id = str(c, "uuid"), uid = str(c, "authorId");
        o.remove("managers");
        o.remove("notice");
        o.addProperty("nickname", Views.name(db, uid));
        o.addProperty("avatar", Views.avatar(db, uid));
        o.addProperty("followed", db.has("circleFollow", me, id));
        o.addProperty("followerCount", db.markers("circleFollow", id).size());
        o.addProperty("publishedTopicCount", db.where("posts", "circleId", id).size());
        o.addProperty("circleAdminType", uid.equals(me) ? 2 : Views.contains(c, "managers", me) ? 1 : 0); // 2 the owner, 1 a manager (as the circle page and member list read it)
        o.addProperty("isVirtualUser", 0);
        o.addProperty("origin", 0);
        o.addProperty("reason", "");
        o.add("notice", obj("uuid", id, "content", str(c, "notice")));
        o.add("owner", obj("uuid", uid, "circleId", id, "type", 1, "operatorId", uid, "operator", Views.name(db, uid), "isVirtualUser", 0));
        return o;
    }

    /** CommunityCircleDetailModel. */
    static JsonObject oldCircle(Store db, JsonObject c, String me) {
        String id = str(c, "uuid");
        return obj("id", id, "name", str(c, "name"), "description", str(c, "description"), "avatarUrl", str(c, "avatarUrl"), "coverUrl", str(c, "coverUrl"),
                "displayStatus", num(c, "displayStatus") == 1, "followed", db.has("circleFollow", me, id), "shareLink", db.url(StubServer.H5, "circle/" + id),
                "sort", 0, "topicNum", db.where("posts", "circleId", id).size(), "userNum", db.markers("circleFollow", id).size(), "circleType", 0);
    }

    static List<JsonElement> oldCircles(Store db, List<JsonObject> l, String me) {
        List<JsonElement> out = new ArrayList<>();
        for (JsonObject c : l) out.add(oldCircle(db, c, me));
        return out;
    }

    static List<JsonElement> circles(Store db, List<JsonObject> l, String me) {
        List<JsonElement> out = new ArrayList<>();
        for (JsonObject c : l) out.add(circle(db, c, me));
        return out;
    }

    static List<JsonElement> subjects(Store db, List<JsonObject> l, String me) {
        List<JsonElement> out = new ArrayList<>();
        for (JsonObject t : l) {
            JsonObject o = t.deepCopy();
            o.addProperty("subjectId", str(t, "uuid"));
            o.addProperty("favorited", db.has("subjectCollect", me, str(t, "uuid")));
            o.addProperty("topicCount", db.where("posts", p -> Views.contains(p, "subjects", str(t, "uuid"))).size());
            out.add(o);
        }
        return out;
    }

    static JsonObject postComment(Store db, JsonObject c, String me) {
        JsonObject o = c.deepCopy();
        String uid = str(c, "userId"), id = str(c, "uuid");
        o.addProperty("nickname", Views.name(db, uid));
        o.addProperty("avatar", Views.avatar(db, uid));
        o.addProperty("releaseTime", str(c, "created"));
        o.addProperty("liked", db.has("pcLike", me, id));
        o.addProperty("origin", 0);
        List<JsonObject> replies = db.where("postComments", "commentId", id);
        o.addProperty("replyCount", replies.size());
        JsonArray rs = new JsonArray();
        for (JsonObject x : Store.slice(replies, 1, 2)) rs.add(postComment(db, x, me));
        o.add("replies", rs);
        if (str(c, "replyId") != null) {
            JsonObject to = db.find("postComments", "uuid", str(c, "replyId"));
            if (to != null) o.add("reply", obj("uuid", str(to, "uuid"), "userId", str(to, "userId"), "nickname", Views.name(db, str(to, "userId")), "content", str(to, "content")));
        }
        return o;
    }

    static List<JsonElement> postComments(Store db, Predicate<JsonObject> p, String me) {
        List<JsonElement> out = new ArrayList<>();
        for (JsonObject c : db.where("postComments", p)) out.add(postComment(db, c, me));
        return out;
    }

    static List<JsonElement> fans(Store db, List<String> ids, String owner, String me, boolean following) {
        List<JsonElement> out = new ArrayList<>();
        for (String id : ids) {
            JsonObject u = Views.user(db, id);
            if (u == null) continue;
            out.add(obj("userId", following ? owner : id, "followId", following ? id : owner, "nickname", str(u, "nickName"), "username", str(u, "nickName"),
                    "avatar", str(u, "avatar"), "userFollowed", db.has("follow", me, id), "userIsFollowed", db.has("follow", id, me)));
        }
        return out;
    }
}
