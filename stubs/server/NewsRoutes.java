// Stand-in backend: news, channels, feeds, video, topics, search, comments, config and ads (nmServer family).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static server.Store.num;
import static server.Store.obj;
import static server.Store.page;
import static server.Store.str;

final class NewsRoutes {
    private NewsRoutes() {}

    static void register(StubServer s) {
        Store db = s.db;
        int NM = StubServer.NM, SW = StubServer.DD_SW;

        // ---- channels ----
        s.on("POST", "/api/client/queryChannelInfos", r -> myChannels(db, r.uid()));
        s.on("POST", "/api/client/queryChannelInfoEdit", r -> {
            List<JsonObject> mine = myChannels(db, r.uid());
            JsonArray more = new JsonArray();
            for (JsonObject c : db.all("channels")) if (!mine.contains(c)) more.add(c);
            return List.of(obj("typeName", "我的频道", "type", "my", "child", mine), obj("typeName", "推荐频道", "type", "recommend", "child", more));
        });
        s.on("POST", "/api/client/queryChannelInfosPush", r -> {  // a manuscript's channel choice: none chosen yet
            List<JsonElement> out = new ArrayList<>();
            for (JsonObject c : db.all("channels")) {
                out.add(obj("uuid", str(c, "uuid"), "level", 1, "puuid", 0, "type", str(c, "type"), "linkUrl", str(c, "linkUrl"),
                        "name", str(c, "name"), "fixedPosition", String.valueOf(c.has("fixedPosition")), "isSelect", false));
            }
            return out;
        });
        s.on("POST", "/api/client/saveChannelInfoGroup", r -> {
            JsonObject u = Views.user(db, r.login());
            JsonArray ids = new JsonArray();
            for (JsonElement e : r.obj().entrySet().stream().filter(x -> x.getValue().isJsonArray()).findFirst()
                    .orElseThrow(() -> new StubServer.Fail(400, "缺少频道列表")).getValue().getAsJsonArray()) {
                String id = e.isJsonObject() ? str(e.getAsJsonObject(), "uuid") : e.getAsString();
                db.get("channels", "uuid", id);
                ids.add(id);
            }
            u.add("myChannels", ids);
            return null;
        });
        s.on("GET", "/api/channel/local", r -> db.all("cityChannels"));
        s.on("GET", "/api/channel/switch", r -> {
            JsonObject c = db.get("cityChannels", "uuid", r.need("channelId"));
            JsonObject city = db.get("channels", "type", "city");
            city.addProperty("uuid", str(c, "uuid"));
            city.addProperty("name", str(c, "name"));
            return null;
        });

        // ---- feeds ----
        s.on("POST", "/api/new/home", r -> {
            String me = r.uid(), ch = r.s("channelId", "-2");
            List<JsonObject> l = channelNews(db, ch, me);
            int p = r.i("pageNum", 1), size = r.i("pageSize", 10);
            JsonObject o = new JsonObject();
            o.add("top", Store.arr(p == 1 && ch.equals("-2") ? Views.newsList(db, l.subList(0, Math.min(1, l.size())), me) : List.of()));
            o.add("banner", Store.arr(p == 1 && ch.equals("-2") ? Views.banners(db, "home") : List.of()));
            o.add("news", Store.arr(Views.newsList(db, Store.slice(l, p, size), me)));
            o.add("scroll", obj("from", "0", "normal_news_count", String.valueOf(l.size()), "start_position", String.valueOf(Math.min(l.size(), p * size)), "version", "1"));
            return o;
        });
        s.on("GET", "/api/focusnews/search", r -> Views.newsList(db, Store.slice(Views.visibleNews(db, r.uid()), r.page(), r.size()), r.uid()));
        s.on("GET", "/api/news/toprecommendlist", r -> page(Views.newsList(db, channelNews(db, "-2", r.uid()), r.uid()), r.page(), r.size()));
        s.on("GET", "/api/news/getCombinationCardNewsList", r -> page(Views.newsList(db, channelNews(db, "-2", r.uid()), r.uid()), r.page(), r.size()));
        s.on("GET", "/api/news/show", r -> newsDetail(db, r.need("id", "n_id"), r));
        s.on("GET", "/api/new/query", r -> newsDetail(db, r.need("nmId", "id"), r));
        s.on("GET", "/api/news/getNewsExtraData", r -> {
            JsonObject n = getNews(db, r.need("n_id"));
            String me = r.uid(), id = str(n, "nmId");
            return obj("is_collection", db.has("collect", me, id) ? 1 : 0, "is_like", db.has("like", me, id) ? 1 : 0,
                    "like_num", num(n, "likeNum"), "news_uid", num(n, "userId"), "is_attention", db.has("follow", me, str(n, "userId")) ? 1 : 0,
                    "comment_num", num(n, "commentNum"));
        });
        s.on("POST", "/api/new/like", r -> {
            String me = r.login();
            if (r.s("c_id") != null) return likeComment(db, r.s("c_id"), me, r.i("action", 1) == 1);
            JsonObject n = getNews(db, r.need("n_id"));
            // action is the reader's current state (is_like): 0 likes, 1 takes the like back
            db.set("like", me, str(n, "nmId"), r.i("action", 0) == 0, n, "likeNum");
            return null;
        });
        s.on("POST", "/api/new/collect", r -> {
            JsonObject n = getNews(db, r.need("n_id"));
            db.set("collect", r.login(), str(n, "nmId"), r.i("action", 1) == 1);
            return null;
        });
        s.on("POST", "/api/user/dislikeUserAction", r -> {
            String me = r.login();
            if (r.s("n_id") != null) db.set("dislike", me, getNews(db, r.s("n_id")).get("nmId").getAsString(), true);
            else db.set("dislikeUser", me, r.need("u_id", "to_u_id", "userId"), true);
            return null;
        });
        s.on("POST", "/api/collectaction/click", r -> {
            JsonObject n = getNews(db, r.need("n_id", "nmId", "id"));
            Store.bump(n, "watch_num", 1);
            if (r.uid() != null) db.set("read", r.uid(), str(n, "nmId"), true);
            return null;
        });
        s.on("POST", "/api/news/fsWatchNumByShare", r -> { Store.bump(getNews(db, r.need("n_id")), "shareNum", 1); return null; });
        s.on("GET", "/api/new/getReadHistory", r -> {
            String me = r.login();
            List<JsonObject> l = new ArrayList<>();
            for (String id : db.targets("read", me)) { JsonObject n = db.find("news", "nmId", id); if (n != null) l.add(n); }
            return Views.newsList(db, Store.slice(l, r.page(), r.size()), me);
        });

        // ---- video ----
        s.on("GET", "/api/new/videoChoicest", r -> page(Views.newsList(db, videos(db, r.uid()), r.uid()), r.page(), r.size()));
        s.on("GET", "/api/news/getVideoList", r -> page(Views.newsList(db, startAt(videos(db, r.uid()), r.s("n_id")), r.uid()), r.page(), r.size()));
        s.on("POST", "/api/news/getVideoList", r -> Views.newsList(db, Store.slice(startAt(videos(db, r.uid()), r.s("nmId")), r.i("pageNum", 1), r.i("pageSize", 10)), r.uid()));
        s.on("POST", "/api/news/getPersonVideoList", r -> {
            String id = r.need("userId");
            db.get("users", "id", id);
            List<JsonObject> l = db.where("news", n -> id.equals(str(n, "userId")) && num(n, "nmType") == 2);
            return Views.newsList(db, Store.slice(l, r.i("pageNum", 1), r.i("pageSize", 10)), r.uid());
        });
        s.on("POST", "/api/news/updateNewsStatus", r -> {
            JsonObject n = getNews(db, r.need("n_id", "nmId", "id"));
            if (!r.login().equals(str(n, "userId"))) throw new StubServer.Fail(403, "只能修改自己的稿件");
            n.addProperty("n_only_me_see", r.i("n_only_me_see", r.i("status", 0)));
            return null;
        });
        s.on("GET", "/api/newsvideo/getHotList", r -> Views.newsList(db, Store.slice(hot(videos(db, r.uid())), r.page(), r.size()), r.uid()));
        s.on("GET", "/api/newsvideo/getHotVideoDetail", r -> Views.newsList(db, Store.slice(startAt(hot(videos(db, r.uid())), r.need("n_id")), r.page(), 10), r.uid()));
        s.on("GET", "/api/newsVideoPack/getDetailListByid", r -> Views.newsList(db, startAt(packNews(db, db.get("packs", "nvpl_series_id", r.need("nvpl_series_id"))), r.s("n_id")), r.uid()));
        s.on("GET", "/api/newsVideoPack/getInfoDetailList", r -> {
            JsonObject p = db.get("packs", "nvpl_series_id", r.need("nvpl_series_id", "id"));
            List<JsonObject> l = packNews(db, p);
            String uid = str(p, "userId");
            return obj("cover_url", str(p, "cover_url"), "list", Views.newsList(db, l, r.uid()), "nvpl_series_id", str(p, "nvpl_series_id"),
                    "title", str(p, "title"), "u_avatar", Views.avatar(db, uid), "u_id", num(p, "userId"), "u_nickname", Views.name(db, uid),
                    "pack_share_h5_url", db.url(StubServer.H5, "pack/" + str(p, "nvpl_series_id")), "video_num", l.size(), "total_watch_num", num(p, "watch_num"));
        });
        s.on("GET", "/api/newsVideoPack/getDetailList", r -> {
            JsonObject p = db.get("packs", "nvpl_series_id", r.need("nvpl_series_id", "id"));
            List<JsonElement> out = new ArrayList<>();
            int sort = 0;
            for (JsonObject n : packNews(db, p)) {
                JsonObject v = Views.news(db, n, r.uid());
                out.add(obj("nvpd_series_id", str(p, "nvpl_series_id"), "n_id", num(n, "nmId"), "global_id", str(n, "nmId"), "n_title", str(n, "nmTitle"),
                        "n_content", str(n, "nmAbstract"), "n_cover_url", n.get("nmCoverUrls"), "n_resource_url", n.get("nmResourceUrls"),
                        "n_create_time", str(n, "createTime"), "n_first_channel", Views.firstChannel(n), "comment_num", num(n, "commentNum"),
                        "like_num", num(n, "likeNum"), "is_like", num(v, "is_like"), "is_attention", num(v, "is_attention"), "watch_num", num(n, "watch_num"),
                        "share_h5_url", str(v, "shareUrl"), "sort", sort++, "u_id", str(n, "userId"), "u_nickname", str(v, "nickname"),
                        "u_avatar", str(v, "avatar"), "authenticationType", v.get("authenticationType")));
            }
            return page(out, r.page(), r.size());
        });
        s.on("GET", "/api/newsVideoPack/getListByUid", r -> page(packs(db, db.where("packs", "userId", r.need("userId", "u_id"))), r.page(), r.size()));
        s.on("GET", "/api/uservideopack/getList", r -> page(packs(db, db.where("packs", "userId", r.login())), r.page(), r.size()));

        // ---- special topics (subjects) ----
        s.on("GET", "/api/new/querySubject", r -> { // a subject that is not there answers no data, which the app shows as 此专题已下线
            JsonObject t = db.find("subjects", "id", r.need("id"));
            return t == null ? null : subject(db, t, r.uid());
        });
        s.on("GET", "/api/new/subjectList", r -> {
            List<JsonElement> l = new ArrayList<>();
            for (JsonObject t : Store.search(db.all("subjects"), r.s("title"), "name")) l.add(subject(db, t, r.uid()));
            return page(l, r.page(), r.size());
        });

        // ---- hot topics ----
        s.on("GET", "/api/topicManage/getHeatedList", r -> hotTopics(db, db.all("hotTopics"), r.uid()));
        s.on("GET", "/api/topicManage/getSearchList", r -> page(hotTopics(db, Store.search(db.all("hotTopics"), r.s("topicTitle"), "topicTitle", "topicLead"), r.uid()), r.page(), r.size()));
        s.on("GET", "/api/hottopic/search", r -> Store.slice(hotTopics(db, Store.search(db.all("hotTopics"), r.s("title"), "topicTitle"), r.uid()), r.page(), r.size()), NM, SW);
        s.on("POST", "/api/topicManage/addTopic", r -> {
            String me = r.login(), title = r.need("topicTitle");
            if (db.find("hotTopics", "topicTitle", title) != null) throw new StubServer.Fail(400, "话题已存在");
            JsonObject t = db.add("hotTopics", obj("id", db.id(), "topicTitle", title, "topicLead", "", "topicPresenter", Views.name(db, me), "userId", me,
                    "coverImage", "", "backgroundImage", "", "createTime", Store.now(), "discussNum", "0", "readNum", "0", "shareNum", 0, "is_official", 0, "mark", 0, "newsIds", new JsonArray()));
            return Views.hotTopic(db, t, me);
        });
        s.on("POST", "/api/topicManage/addShareNum", r -> { Store.bump(db.get("hotTopics", "id", r.need("topicId")), "shareNum", 1); return null; });
        s.on("PUT", "/api/topicManage/like", r -> { JsonObject n = getNews(db, r.need("id")); db.set("like", r.login(), str(n, "nmId"), true, n, "likeNum"); return null; });
        s.on("PUT", "/api/topicManage/cancelLike", r -> { JsonObject n = getNews(db, r.need("id")); db.set("like", r.login(), str(n, "nmId"), false, n, "likeNum"); return null; });
        s.on("PUT", "/api/topicManage/follow", r -> {
            JsonObject t = db.get("hotTopics", "id", r.need("topicId"));
            // hottopicAttention sends type (1 follow), the topic page sends follow=true/false.
            db.set("topicFollow", r.login(), str(t, "id"), r.s("follow") != null ? Boolean.parseBoolean(r.s("follow")) : r.i("type", 1) == 1);
            return null;
        });
        s.on("GET", "/api/topicManage/getTopicListByManuscriptId", r -> {
            String id = r.need("globalId");
            return hotTopics(db, db.where("hotTopics", t -> Views.contains(t, "newsIds", id)), r.uid());
        });
        s.on("GET", "/api/topicManage/getTopicStatisticsData", r -> {
            JsonObject t = db.get("hotTopics", "id", r.need("id"));
            return obj("attention", db.has("topicFollow", r.uid(), str(t, "id")), "discussNum", str(t, "discussNum"), "readNum", str(t, "readNum"), "id", str(t, "id"));
        }, NM, SW);
        s.on("GET", "/api/hottopic/statisticsData", r -> {
            JsonObject t = db.get("hotTopics", "id", r.need("id"));
            return obj("discuss_num", str(t, "discussNum"), "read_num", str(t, "readNum"), "is_attention", db.has("topicFollow", r.uid(), str(t, "id")) ? 1 : 0);
        }, NM, SW);
        StubServer.Handler topicDetail = r -> {
            JsonObject t = db.get("hotTopics", "id", r.need("id", "topicId"));
            Store.bump(t, "readNum", 1);
            return Views.hotTopic(db, t, r.uid());
        };
        s.on("GET", "/api/topicManage/getTopicById", topicDetail, NM, SW);
        s.on("GET", "/api/hottopic/hotTopicDetail", topicDetail);
        s.on("GET", "/api/hottopic/contentList", topicDetail, NM, SW);
        StubServer.Handler topicNews = r -> {
            JsonObject t = db.get("hotTopics", "id", r.need("topicId", "id"));
            List<JsonElement> l = new ArrayList<>();
            for (JsonElement id : t.getAsJsonArray("newsIds")) {
                JsonObject n = db.find("news", "nmId", id.getAsString());
                if (n != null) l.add(Views.manuscript(db, n, str(t, "id"), r.uid()));
            }
            return page(l, r.page(), r.size());
        };
        s.on("GET", "/api/topicManage/getTopicManuscriptList", topicNews, NM, SW);
        s.on("GET", "/api/hottopic/show", topicNews);
        StubServer.Handler followedTopics = r -> page(hotTopics(db, followed(db, "hotTopics", "id", "topicFollow", r.s("userId", r.uid())), r.uid()), r.page(), r.size());
        s.on("GET", "/api/attention/hottopics", followedTopics);
        s.on("GET", "/api/hottopic/attentionList", followedTopics, NM, SW);
        s.on("POST", "/api/hottopic/relationTopic", r -> {
            JsonObject t = db.get("hotTopics", "id", r.need("topicId", "id"));
            String n = str(getNews(db, r.need("nmId", "n_id", "globalId")), "nmId");
            if (!Views.contains(t, "newsIds", n)) { t.getAsJsonArray("newsIds").add(n); Store.bump(t, "discussNum", 1); }
            return null;
        });
        s.on("GET", "/api/news/talkinglist", r -> List.of(
                obj("id", 1, "name", "热榜", "list", Views.newsList(db, Store.slice(hot(Views.visibleNews(db, r.uid())), 1, 10), r.uid())),
                obj("id", 2, "name", "话题", "list", Views.newsList(db, topicNewsOf(db), r.uid()))));

        // ---- follow feed ----
        s.on("GET", "/api/attention/index", r -> {
            String me = r.login();
            List<JsonElement> people = new ArrayList<>();
            for (String uid : db.targets("follow", me)) {
                JsonObject u = Views.user(db, uid);
                if (u == null) continue;
                List<JsonObject> theirs = db.where("news", "userId", uid);
                people.add(obj("a_to_u_id", uid, "u_id", num(u, "id"), "avatar", str(u, "avatar"), "nickname", str(u, "nickName"),
                        "fans_num", db.markers("follow", uid).size(), "is_attention", 1, "publish_num", theirs.size(),
                        "information", str(u, "description"), "authenticationType", Views.auth(db, uid),
                        "display_time", theirs.isEmpty() ? "" : str(theirs.get(0), "createTime"), "list", Views.newsList(db, Store.slice(theirs, 1, 3), me)));
            }
            return obj("attention_u_index", !people.isEmpty(), "attentionList", people, "attentionNewsList", page(people, r.page(), 10));
        });
        s.on("GET", "/api/attention/news", r -> {
            String me = r.login();
            return page(Views.newsList(db, db.where("news", n -> db.has("follow", me, str(n, "userId"))), me), r.page(), r.size());
        });

        // ---- creator accounts channel ----
        s.on("GET", "/api/mountains/home", r -> {
            List<JsonElement> accounts = new ArrayList<>();
            for (JsonObject u : db.where("users", "role", "creator")) {
                accounts.add(obj("userId", str(u, "id"), "nickName", str(u, "nickName"), "avatar", str(u, "avatar"),
                        "attention", db.has("follow", r.uid(), str(u, "id")), "authentication", obj("info", str(u, "u_certification_info"))));
            }
            List<JsonElement> banners = new ArrayList<>();
            for (JsonElement b : Views.banners(db, "home")) {
                JsonObject bo = b.getAsJsonObject();
                banners.add(obj("bannerTitle", str(bo, "nmTitle"), "bannerCoverUrl", str(bo, "nmCoverUrl"), "bannerType", num(bo, "nmType"), "bannerLink", str(bo, "jumpLink")));
            }
            return obj("bannerList", banners, "accountList", accounts);
        });
        s.on("GET", "/api/mountains/zone", r -> {
            String me = r.uid();
            // type: "essence" (featured: most liked first) or "last" (newest first, as stored)
            List<JsonObject> l = db.where("news", n -> "creator".equals(str(Views.user(db, str(n, "userId")), "role")));
            if ("essence".equals(r.s("type"))) l.sort((a, b) -> num(b, "likeNum") - num(a, "likeNum"));
            return Views.newsList(db, Store.slice(l, r.page(), r.size()), me);
        });
        s.on("GET", "/api/mountains/account", r -> {
            List<String> ids = new ArrayList<>();
            for (JsonObject u : db.where("users", "role", "creator")) ids.add(str(u, "id"));
            return Store.slice(Views.persons(db, ids, r.uid()), r.page(), r.size());
        });

        // ---- search ----
        s.on("GET", "/api/search/hotWords", r -> hotWords(db));
        s.on("POST", "/api/search/index", r -> {
            String kw = r.need("keyWord");
            int type = r.i("nmType", 0), p = r.i("pageNum", 1), size = r.i("pageSize", 10);
            if (type == 5) {
                List<String> ids = new ArrayList<>();
                for (JsonObject u : Store.search(db.all("users"), kw, "nickName", "description")) ids.add(str(u, "id"));
                return Store.slice(Views.persons(db, ids, r.uid()), p, size);
            }
            List<JsonObject> l = Store.search(Views.visibleNews(db, r.uid()), kw, "nmTitle", "nmAbstract", "newsContent");
            if (type != 0) l.removeIf(n -> num(n, "nmType") != type);
            List<JsonElement> out = Views.newsList(db, Store.slice(l, p, size), r.uid());
            // The keyword marked in the title and abstract, as the result rows show them.
            for (JsonElement e : out) {
                JsonObject n = e.getAsJsonObject();
                n.add("highlight", obj("n_title", mark(str(n, "nmTitle"), kw), "n_content", mark(str(n, "nmAbstract"), kw)));
            }
            return out;
        });
        s.on("GET", "/api/search/relationNews", r -> {
            JsonObject n = getNews(db, r.need("nmId"));
            int ch = Views.firstChannel(n);
            return Views.newsList(db, db.where("news", x -> x != n && Views.contains(x, "channels", String.valueOf(ch))), r.uid());
        }, NM, SW);

        // ---- comments ----
        s.on("GET", "/api/comment/getList", r -> page(comments(db, r), r.page(), r.size()));
        s.on("POST", "/api/comment/add", r -> Views.comment(db, addComment(db, r), r.uid()));
        s.on("GET", "/api/comment/like", r -> likeComment(db, r.need("id", "commentId", "c_id"), r.login(), !"remove".equals(r.s("action"))));
        s.on("GET", "/api/comment/remove", r -> obj("replyNum", deleteComment(db, r.need("id", "commentId", "c_id"), r.login())));
        s.on("POST", "/api/comment/remove", r -> obj("replyNum", deleteComment(db, r.need("c_id", "id", "commentId"), r.login())));
        s.on("GET", "/api/comment/top", r -> topComment(db, r.need("id", "commentId", "c_id"), r.i("top", r.i("is_top", 1)) == 1, r.login()));
        s.on("POST", "/api/comment/operateTop", r -> topComment(db, r.need("c_id"), r.i("is_top", 1) == 1, r.login()));
        s.on("POST", "/api/ddComment/list", r -> {
            String parent = r.s("commentId");
            List<JsonElement> out = new ArrayList<>();
            for (JsonObject c : db.where("comments", c -> r.need("bizId").equals(str(c, "bizId")) && (parent == null ? str(c, "commentId") == null : parent.equals(str(c, "commentId")))))
                out.add(Views.comment(db, c, r.uid()));
            return Store.slice(out, r.page(), r.size());
        });
        s.on("POST", "/api/ddComment/add", r -> Views.comment(db, addComment(db, r), r.uid()));
        s.on("POST", "/api/live/comment", r -> Views.comment(db, addComment(db, r), r.uid()));
        StubServer.Handler liveComments = r -> {
            List<JsonElement> out = new ArrayList<>();
            for (JsonObject c : db.where("comments", "bizId", r.need("bizId", "live_id", "liveId", "n_id"))) out.add(Views.comment(db, c, r.uid()));
            return Store.slice(out, r.page(), r.size());
        };
        s.on("POST", "/api/live/advanceList", liveComments);
        s.on("GET", "/api/live/detail", r -> {
            JsonObject l = live(db, r.need("id", "liveId"));
            Store.bump(l, "realOnline", 1);
            return liveView(db, l, r.uid());
        }, NM, SW);
        s.on("GET", "/api/live/imageTextList", r -> {
            JsonObject l = live(db, r.need("id", "liveId"));
            List<JsonElement> out = new ArrayList<>();
            int i = 0;
            for (JsonElement e : l.getAsJsonArray("posts")) {
                JsonObject p = e.getAsJsonObject();
                out.add(0, obj("lit_id", num(l, "liveId") * 100 + ++i, "lit_live_id", num(l, "liveId"), "lit_title", "", "lit_content", str(p, "content"), "lit_type", 1,
                        "lit_is_top", 0, "lit_image_path", new JsonArray(), "lit_video_path", new JsonArray(), "lit_create_time", str(l, "startDay") + " " + str(p, "time"),
                        "start_day", str(l, "startDay"), "start_time", str(p, "time")));
            }
            int size = r.size();
            return obj("list", Store.slice(out, r.page(), size), "count", out.size(), "totalPage", (out.size() + size - 1) / size);
        });
        s.on("GET", "/api/live/watchNumAndStatus", r -> {
            JsonObject l = live(db, r.need("liveId"));
            return obj("liveStatus", num(l, "liveStatus"), "virtualOnline", num(l, "virtualOnline"), "realOnline", num(l, "realOnline"), "disconnect", false,
                    "likeNum", num(l, "likeNum"), "liveOrder", db.has("liveSubscribe", r.uid(), str(l, "nmId")));
        }, NM, SW);
        s.on("POST", "/api/live/like", r -> { JsonObject l = live(db, r.need("liveId")); db.set("liveLike", r.login(), str(l, "nmId"), true, l, "likeNum"); return obj("likeNum", num(l, "likeNum")); }, NM, SW);
        s.on("POST", "/api/live/subscribe", r -> {
            JsonObject l = live(db, r.need("liveId"));
            // isSubscribe is the state the user is in (true cancels), type is the action (1 subscribes, 2 cancels).
            boolean on = r.s("isSubscribe") != null ? !Boolean.parseBoolean(r.s("isSubscribe")) : r.i("type", 1) == 1;
            if (on && num(l, "liveStatus") != 1) throw new StubServer.Fail(400, "只能预约未开始的直播");
            db.set("liveSubscribe", r.login(), str(l, "nmId"), on, l, "liveOrderNum");
            return null;
        }, NM, SW);
        s.on("POST", "/api/live/noticeList", r -> {
            List<JsonObject> l = Store.search(db.where("lives", x -> (r.s("liveStatus") == null ? num(x, "liveStatus") == 1 : r.s("liveStatus").equals(str(x, "liveStatus")))
                    && (r.s("userId") == null || r.s("userId").equals(str(x, "userId")))), r.s("nmTitle"), "nmTitle");
            return page(lives(db, l, r.uid()), r.i("pageNum", 1), r.i("pageSize", 10));
        });
        s.on("POST", "/api/live/mySubscribeList", r -> {
            String me = r.login();
            List<JsonObject> l = new ArrayList<>();
            for (String id : db.targets("liveSubscribe", me)) { JsonObject x = db.find("lives", "nmId", id); if (x != null) l.add(x); }
            return page(lives(db, l, me), r.i("pageNum", 1), r.i("pageSize", 10));
        });
        s.on("POST", "/api/live/commentList", liveComments);
        s.on("POST", "/api/ddComment/like", r -> likeComment(db, r.need("c_id"), r.login(), r.i("action", 1) == 1));
        s.on("GET", "/api/ddComment/del", r -> obj("replyNum", deleteComment(db, r.need("id", "c_id", "commentId"), r.login())));
        s.on("GET", "/api/ddComment/top", r -> topComment(db, r.need("id", "c_id", "commentId"), r.i("top", r.i("is_top", 1)) == 1, r.login()));
        s.on("POST", "/api/fav/favour", r -> likeComment(db, r.need("c_id", "id"), r.login(), !"remove".equals(r.s("action"))));
        s.on("POST", "/api/comment/comment", r -> {
            r.p.putIfAbsent("bizId", r.need("n_id", "m_id", "bizId"));
            if (r.s("c_id") != null) r.p.put("commentId", r.s("c_id"));
            if (r.s("content_img_url") != null) r.p.put("imageUrl", r.s("content_img_url"));
            return Views.oldComment(db, addComment(db, r), r.uid());
        });
        s.on("GET", "/api/comment/aiComment", r -> {
            JsonObject n = getNews(db, r.need("id"));
            return obj("aiComment", "AI 解读：《" + str(n, "nmTitle") + "》——" + str(n, "nmAbstract"));
        });
        StubServer.Handler report = r -> {
            r.login();
            db.add("reports", obj("id", db.id(), "params", r.p, "time", Store.now()));
            return null;
        };
        s.on("POST", "/api/report/report", report);
        s.on("POST", "/api/user/feedback", r -> {
            db.add("feedback", obj("id", db.id(), "userId", r.uid(), "message", r.need("message"), "contactInfo", r.s("contactInfo"), "imgList", r.s("imgList"), "time", Store.now()));
            return null;
        });

        // ---- config, ads, banners ----
        s.on("GET", "/api/config/appConfig", r -> obj("user_share_link", str(db.one("app"), "user_share_link")));
        s.on("POST", "/api/client/queryMemorialTheme", r -> db.one("app").get("theme"));
        s.on("GET", "/api/theme/getTopBg", r -> db.one("app").get("topBg"));
        StubServer.Handler version = r -> {
            JsonObject a = db.one("app");
            String cur = r.s("appCurrentVersion", "0");
            if (compare(cur, str(a, "versionNum")) >= 0) return null;
            return obj("versionNum", str(a, "versionNum"), "version_code_num", num(a, "version_code_num"), "updatePrompt", str(a, "updatePrompt"),
                    "forcedUpdate", a.get("forcedUpdate").getAsBoolean(), "attachmentUrl", str(a, "attachmentUrl"), "appType", str(a, "appType"),
                    "file_md5", str(a, "file_md5"), "id", "1");
        };
        s.on("GET", "/api/client/checkAppVersionUpdate", version);
        s.on("GET", "/api/version/latestVersion", version);
        s.on("GET", "/api/config/launchScreen", r -> db.find("ads", "position", "launch"));
        s.on("GET", "/api/config/homePopup", r -> db.find("ads", "position", "popup"));
        s.on("GET", "/api/advertise/getAdListByPosition", r -> {
            List<JsonElement> out = new ArrayList<>();
            for (JsonObject a : db.where("ads", "position", r.need("position"))) {
                out.add(obj("id", num(a, "id"), "coverImage", str(a, "coverImage"), "available", true, "title", str(a, "title"),
                        "jumpType", str(a, "jumpType"), "jumpAddress", str(a, "jumpLink"), "channelId", r.s("channelId"),
                        "coverType", "1", "labels", "广告", "buttonName", "查看详情", "customer", str(a, "customer")));
            }
            return out;
        });
        StubServer.Handler adClick = r -> { Store.bump(db.get("ads", "id", r.need("id", "bizId")), "clicks", 1); return null; };
        s.on("GET", "/api/advertise/flowCount", adClick);
        s.on("GET", "/api/home/clickAd", adClick);
        s.on("GET", "/api/flow/statistics/launchScreen", adClick);
        s.on("GET", "/api/flow/statistics/banner", r -> { Store.bump(db.get("banners", "id", r.need("bizId")), "clicks", 1); return null; });
        s.on("PUT", "/api/flow/statistics/appLaunch", r -> { Store.bump(db.one("app"), "launches", 1); return null; });
        s.on("GET", "/api/messageboard/bannerList", r -> Views.banners(db, r.s("position", "board")));
        s.on("GET", "/api/config/channelBanner", r -> Views.banners(db, r.s("channelCode")));
        s.on("GET", "/api/config/diamondList", r -> {
            List<JsonElement> out = new ArrayList<>();
            for (JsonObject sv : db.all("services")) out.add(obj("diamondId", out.size() + 1, "diamondType", 2,
                    "diamondName", str(sv, "name"), "diamondImg", str(sv, "iconUrl"), "diamondEntity", obj("linkName", str(sv, "name"), "linkUrl", str(sv, "linkUrl"), "uuid", str(sv, "uuid"))));
            for (JsonObject d : db.where("diamonds", "channelCode", r.s("channelCode"))) {
                JsonObject o = d.deepCopy();
                o.addProperty("diamondId", out.size() + 1);
                out.add(o);
            }
            return out;
        });
        s.on("GET", "/api/letter/link", r -> db.url(StubServer.H5, "page/letter"));
    }

    // ---- helpers ----

    static JsonObject getNews(Store db, String id) {
        JsonObject n = db.find("news", "nmId", id);
        if (n == null || num(n, "nmReleaseStatus") == 3) throw new StubServer.Fail(41001, "此稿件已下线");
        return n;
    }

    static Object newsDetail(Store db, String id, StubServer.Req r) {
        JsonObject n = getNews(db, id);
        if (r.uid() != null) db.set("read", r.uid(), id, true);
        return Views.news(db, n, r.uid());
    }

    static List<JsonObject> myChannels(Store db, String me) {
        JsonObject u = me == null ? null : Views.user(db, me);
        if (u == null || !u.has("myChannels")) return db.all("channels");
        List<JsonObject> out = db.where("channels", c -> c.has("fixedPosition") && !u.getAsJsonArray("myChannels").contains(c.get("uuid")));
        for (JsonElement id : u.getAsJsonArray("myChannels")) { JsonObject c = db.find("channels", "uuid", id.getAsString()); if (c != null) out.add(c); }
        return out;
    }

    static List<JsonObject> channelNews(Store db, String ch, String me) {
        List<JsonObject> all = Views.visibleNews(db, me);
        if (ch.equals("-1")) { all.removeIf(n -> !db.has("follow", me, str(n, "userId"))); return all; }
        if (ch.equals("-3")) { all.removeIf(n -> num(n, "nmType") != 2); return all; }
        JsonObject c = db.find("channels", "uuid", ch);
        if (c != null && "city".equals(str(c, "type"))) ch = str(c, "uuid");
        String id = ch;
        all.removeIf(n -> !Views.contains(n, "channels", id));
        return all;
    }

    static JsonObject live(Store db, String id) {
        JsonObject l = db.find("lives", "liveId", id);
        return l != null ? l : db.get("lives", "nmId", id);
    }

    /** LiveDetailModel. */
    static JsonObject liveView(Store db, JsonObject l, String me) {
        JsonObject o = l.deepCopy();
        String id = str(l, "nmId"), uid = str(l, "userId");
        o.remove("posts");
        o.addProperty("nickname", Views.name(db, uid));
        o.addProperty("avatar", Views.avatar(db, uid));
        o.add("authenticationType", Views.auth(db, uid));
        o.addProperty("like", db.has("liveLike", me, id));
        o.addProperty("attention", db.has("follow", me, uid));
        o.addProperty("liveOrder", db.has("liveSubscribe", me, id));
        o.addProperty("onlineId", id);
        o.addProperty("appShow", true);
        o.addProperty("available", true);
        o.addProperty("liveAccess", l.has("password"));
        o.addProperty("disconnect", false);
        o.addProperty("nmReleaseTime", str(l, "startTime"));
        o.addProperty("startPoint", str(l, "startTime").substring(11, 16));
        o.addProperty("shareUrl", db.url(StubServer.H5, "page/live-" + id));
        o.addProperty("shareLogo", l.getAsJsonArray("nmCoverUrls").size() > 0 ? l.getAsJsonArray("nmCoverUrls").get(0).getAsString() : "");
        // the live's start in epoch seconds, as the live room counts down to it
        o.addProperty("timestamp", java.time.LocalDateTime.parse(str(l, "startTime").replace(' ', 'T')).atZone(java.time.ZoneId.systemDefault()).toEpochSecond());
        return o;
    }

    static List<JsonElement> lives(Store db, List<JsonObject> l, String me) {
        List<JsonElement> out = new ArrayList<>();
        for (JsonObject x : l) out.add(liveView(db, x, me));
        return out;
    }

    static List<JsonObject> videos(Store db, String me) {
        List<JsonObject> l = Views.visibleNews(db, me);
        l.removeIf(n -> num(n, "nmType") != 2);
        return l;
    }

    static List<JsonObject> hot(List<JsonObject> l) {
        List<JsonObject> out = new ArrayList<>(l);
        out.sort(Comparator.comparingInt((JsonObject n) -> num(n, "watch_num")).reversed());
        return out;
    }

    /** The list rotated so the item with the given id comes first. */
    static List<JsonObject> startAt(List<JsonObject> l, String id) {
        for (int i = 0; i < l.size(); i++) {
            if (str(l.get(i), "nmId").equals(id)) {
                List<JsonObject> out = new ArrayList<>(l.subList(i, l.size()));
                out.addAll(l.subList(0, i));
                return out;
            }
        }
        return l;
    }

    static List<JsonObject> packNews(Store db, JsonObject p) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement id : p.getAsJsonArray("newsIds")) { JsonObject n = db.find("news", "nmId", id.getAsString()); if (n != null) l.add(n); }
        return l;
    }

    static List<JsonElement> packs(Store db, List<JsonObject> l) {
        List<JsonElement> out = new ArrayList<>();
        for (JsonObject p : l) out.add(obj("cover_url", str(p, "cover_url"), "create_time", str(p, "create_time"), "id", num(p, "id"),
                "nvpl_series_id", str(p, "nvpl_series_id"), "title", str(p, "title"), "video_num", p.getAsJsonArray("newsIds").size(), "watch_num", num(p, "watch_num")));
        return out;
    }

    static JsonObject subject(Store db, JsonObject t, String me) {
        JsonArray secs = new JsonArray();
        int total = 0;
        for (JsonElement se : t.getAsJsonArray("sections")) {
            JsonObject sec = se.getAsJsonObject();
            List<JsonObject> l = new ArrayList<>();
            for (JsonElement id : sec.getAsJsonArray("newsIds")) { JsonObject n = db.find("news", "nmId", id.getAsString()); if (n != null) l.add(n); }
            total += l.size();
            secs.add(obj("id", str(sec, "id"), "t_pid", num(t, "id"), "name", str(sec, "name"), "t_content", str(sec, "t_content"), "newsList", Views.newsList(db, l, me)));
        }
        JsonObject o = obj("id", str(t, "id"), "newsId", str(t, "newsId"), "name", str(t, "name"), "description", str(t, "description"),
                "createTime", str(t, "createTime"), "shareLink", db.url(StubServer.H5, "subject/" + str(t, "id")), "shareLogo", str(t, "coverImg"),
                "coverImg", str(t, "coverImg"), "newsNum", total, "readNum", str(t, "readNum"));
        o.add("secSubjectList", secs);
        return o;
    }

    static List<JsonElement> hotTopics(Store db, List<JsonObject> l, String me) {
        List<JsonElement> out = new ArrayList<>();
        for (JsonObject t : l) out.add(Views.hotTopic(db, t, me));
        return out;
    }

    static List<JsonObject> topicNewsOf(Store db) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject t : db.all("hotTopics")) for (JsonElement id : t.getAsJsonArray("newsIds")) {
            JsonObject n = db.find("news", "nmId", id.getAsString());
            if (n != null && !l.contains(n)) l.add(n);
        }
        return l;
    }

    static List<JsonObject> followed(Store db, String coll, String key, String kind, String user) {
        List<JsonObject> l = new ArrayList<>();
        if (user == null) throw new StubServer.Fail(401, "请先登录");
        for (String id : db.targets(kind, user)) { JsonObject o = db.find(coll, key, id); if (o != null) l.add(o); }
        return l;
    }

    static String mark(String text, String kw) {
        return text == null || kw.isEmpty() ? text : text.replace(kw, "<em>" + kw + "</em>");
    }

    static List<JsonElement> hotWords(Store db) {
        List<JsonElement> out = new ArrayList<>();
        int i = 1;
        for (JsonElement w : db.one("app").getAsJsonArray("hotWords")) out.add(obj("id", i++, "hotword", w.getAsString()));
        return out;
    }

    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parse(x[i]) : 0, q = i < y.length ? parse(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static int parse(String v) { try { return Integer.parseInt(v.replaceAll("\\D", "")); } catch (NumberFormatException e) { return 0; } }

    /** Comments of a business object (news, live, board message); replies when commentId is given. */
    static List<JsonElement> comments(Store db, StubServer.Req r) {
        String biz = r.need("bizId", "n_id", "id"), parent = r.s("commentId");
        List<JsonObject> l = db.where("comments", c -> biz.equals(str(c, "bizId")) && (parent == null ? str(c, "commentId") == null : parent.equals(str(c, "commentId"))));
        l.sort(Comparator.comparing((JsonObject c) -> c.has("top") && c.get("top").getAsBoolean()).reversed());
        List<JsonElement> out = new ArrayList<>();
        for (JsonObject c : l) out.add(Views.comment(db, c, r.uid()));
        return out;
    }

    static JsonObject addComment(Store db, StubServer.Req r) {
        String me = r.login();
        String content = r.need("content", "c_content");
        String biz = r.need("bizId", "n_id", "live_id", "liveId");
        String parent = r.s("commentId");
        JsonObject c = obj("id", db.id(), "bizId", biz, "bizType", r.s("bizType", "NEWS"), "userId", me, "content", content,
                "createTime", Store.now(), "likeNum", 0, "replyNum", 0, "top", false, "location", "浙江");
        if (r.s("imageUrl") != null) c.addProperty("imageUrl", r.s("imageUrl"));
        if (r.body != null && r.body.isJsonObject() && r.obj().has("contentAnnex")) c.add("contentAnnex", r.obj().get("contentAnnex"));
        if (parent != null) {
            JsonObject p = db.get("comments", "id", parent);
            if (str(p, "commentId") != null) parent = str(p, "commentId");
            c.addProperty("commentId", parent);
            c.addProperty("commentReplyId", r.s("commentReplyId", str(p, "id")));
            c.addProperty("commentReplyUserId", r.s("commentReplyUserId", str(p, "userId")));
            Store.bump(db.get("comments", "id", parent), "replyNum", 1);
        }
        db.all("comments").add(c);
        for (String coll : new String[]{"news", "lives"}) { JsonObject n = db.find(coll, "nmId", biz); if (n != null) Store.bump(n, "commentNum", 1); }
        JsonObject msg = db.find("boardMessages", "id", biz);
        if (msg != null) Store.bump(msg, "comment_num", 1);
        return c;
    }

    static Object likeComment(Store db, String id, String me, boolean on) {
        JsonObject c = db.get("comments", "id", id);
        db.set("commentLike", me, id, on, c, "likeNum");
        return null;
    }

    static int deleteComment(Store db, String id, String me) {
        JsonObject c = db.get("comments", "id", id);
        if (!me.equals(str(c, "userId"))) throw new StubServer.Fail(403, "只能删除自己的评论");
        int removed = 1 + db.where("comments", "commentId", id).size();
        db.remove("comments", "commentId", id);
        db.remove("comments", "id", id);
        String parent = str(c, "commentId");
        if (parent != null && db.find("comments", "id", parent) != null) Store.bump(db.find("comments", "id", parent), "replyNum", -1);
        for (String coll : new String[]{"news", "lives"}) { JsonObject n = db.find(coll, "nmId", str(c, "bizId")); if (n != null) Store.bump(n, "commentNum", -removed); }
        return db.where("comments", "bizId", str(c, "bizId")).size();
    }

    static Object topComment(Store db, String id, boolean top, String me) {
        JsonObject c = db.get("comments", "id", id);
        c.addProperty("top", top);
        return null;
    }
}
