// Stand-in backend: leader message board, At-boards and consumer-rights complaints, hot reports, little reporters, service hall, activities.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static server.Store.num;
import static server.Store.obj;
import static server.Store.page;
import static server.Store.str;

final class BoardRoutes {
    private BoardRoutes() {}

    static void register(StubServer s) {
        Store db = s.db;
        int AT = StubServer.AT, ACT = StubServer.ACTIVITY;

        // ---- leader message board ----
        s.on("GET", "/api/messageboard/list", r -> {
            List<JsonObject> l = db.where("boardMessages", m -> num(m, "is_online") == 1
                    && (r.s("leader_id") == null || r.s("leader_id").equals(str(m, "leader_id")))
                    && (r.s("classify_id") == null || r.s("classify_id").equals(str(m, "classify_id")))
                    && (r.s("field_id") == null || r.s("field_id").equals(str(m, "field_id")))
                    && (r.s("region_id") == null || under(db, r.s("region_id"), num(m, "leader_id")))
                    && (r.s("department_id") == null || under(db, r.s("department_id"), num(m, "leader_id")))
                    && (r.s("search_type") == null || r.s("search_type").equals(inDepartment(db, num(m, "leader_id")) ? "1" : "2"))
                    && replyStatus(r.s("reply_status"), str(m, "reply_status")));
            return page(leaderMessages(db, Store.search(l, r.any("keyword", "kw", "title"), "title", "content")), r.page(), r.size());
        });
        s.on("GET", "/api/messageboard/myList", r -> page(leaderMessages(db, db.where("boardMessages", "user_id", r.login())), r.page(), r.size()));
        s.on("GET", "/api/messageboard/hotList", r -> {
            List<JsonObject> l = new ArrayList<>(db.where("boardMessages", m -> num(m, "is_online") == 1));
            int added = 0, replied = 0;
            for (JsonObject m : l) { if (str(m, "created_time").startsWith(Store.today())) added++; if (num(m, "reply_status") == 1) replied++; }
            l.sort((a, b) -> num(b, "like_num") + num(b, "comment_num") - num(a, "like_num") - num(a, "comment_num"));
            return obj("addNum", String.valueOf(added), "replyNum", String.valueOf(replied), "open", 1, "hotList", leaderMessages(db, Store.slice(l, 1, 5)));
        });
        s.on("GET", "/api/messageboard/getTopList", r -> page(new ArrayList<>(db.all("leaderStats")), 1, 50));
        s.on("GET", "/api/messageboard/classifyList", r -> db.all("boardClassifies"));
        s.on("GET", "/api/messageboard/fieldList", r -> db.all("boardFields"));
        s.on("GET", "/api/messageboard/treeList", r -> db.where("leaders", "type", "0".equals(r.s("is_region")) ? "department" : "region"));
        s.on("GET", "/api/messageboard/detail", r -> {
            JsonObject m = db.get("boardMessages", "id", r.need("m_id", "id"));
            String me = r.uid(), id = str(m, "id");
            JsonObject o = m.deepCopy();
            o.remove("replies");
            JsonObject leader = leader(db, num(m, "leader_id"));
            o.add("leader", leader == null ? null : obj("id", num(leader, "id"), "leader_name", str(leader, "name"), "position", str(leader, "position"), "leader_is_show", 1));
            o.add("classify", db.find("boardClassifies", "id", str(m, "classify_id")));
            o.add("field", field(db, str(m, "field_id")));
            JsonArray replies = new JsonArray();
            for (JsonElement e : m.getAsJsonArray("replies")) {
                JsonObject x = e.getAsJsonObject().deepCopy();
                x.addProperty("mb_id", num(m, "id"));
                x.add("leader", o.get("leader"));
                replies.add(x);
            }
            o.add("reply", replies);
            o.addProperty("user_name", Views.name(db, str(m, "user_id")));
            o.addProperty("is_like", db.has("boardLike", me, id) ? 1 : 0);
            o.addProperty("is_collection", db.has("boardCollect", me, id) ? 1 : 0);
            o.addProperty("share_h5_url", db.url(StubServer.H5, "board/" + id));
            o.addProperty("share_h5_title", str(m, "title"));
            o.addProperty("share_h5_describe", str(m, "content"));
            o.addProperty("is_allow_comment", "1");
            o.addProperty("statement", "本留言由网友发布，仅代表个人观点。");
            return o;
        });
        s.on("GET", "/api/messageboard/getShareInfo", r -> obj("title", "领导留言板", "describe", "有话请留言", "h5_url", db.url(StubServer.H5, "board"), "icon", ""));
        s.on("POST", "/api/messageboard/create", r -> {
            String me = r.login();
            int leaderId = Integer.parseInt(r.need("leader_id"));
            if (leader(db, leaderId) == null) throw new StubServer.Fail(404, "领导不存在");
            JsonObject m = obj("id", Integer.parseInt(db.id()), "title", r.need("title"), "content", r.need("content"), "user_id", me, "leader_id", leaderId,
                    "classify_id", r.i("classify_id", 1), "field_id", r.i("field_id", 1), "reply_status", 0, "is_online", 1, "created_time", Store.now(),
                    "like_num", 0, "comment_num", 0, "user_phone", r.s("user_phone"), "resource_url", r.s("resource_url"), "replies", new JsonArray());
            db.add("boardMessages", m);
            return null;
        });
        s.on("GET", "/api/messageboard/tracking", r -> { db.add("boardLogs", obj("params", r.p)); return null; });
        s.on("GET", "/api/messageboard/getKingkongPositionList", r -> db.where("ads", "position", "board"));
        s.on("GET", "/api/common/blockList", r -> {
            List<JsonElement> out = new ArrayList<>();
            int i = 1;
            for (JsonObject g : childGroups(db)) out.add(obj("id", str(g, "groupId"), "name", str(g, "groupName"), "sort", i, "type", r.i("type", 1), "available", true,
                    "newsList", Views.newsList(db, groupNews(db, g), r.uid()), "createTime", Store.now()));
            return out;
        });
        s.on("POST", "/api/common/blockNewsList", r -> {
            JsonObject g = group(db, r.need("blockId"));
            return page(Views.newsList(db, groupNews(db, g), r.uid()), r.page(), r.size());
        });

        // ---- hot reports ----
        s.on("GET", "/api/categorygroup/classifysNew", r -> groupTree(db, db.all("hotReportGroups").get(0)));
        s.on("GET", "/api/element/groups", r -> groupTree(db, group(db, r.need("groupId"))));
        s.on("GET", "/api/messageboardnewsclassifynews/classifysNew", r -> groupTree(db, r.s("father_id") == null ? db.all("hotReportGroups").get(0) : group(db, r.s("father_id"))));
        s.on("POST", "/api/element/news", r -> hotReports(db, groupNews(db, group(db, r.need("groupId"))), r));
        s.on("GET", "/api/messageboardnewsclassifynews/classifyNews", r -> page(hotReports(db, groupNews(db, group(db, r.need("classify"))), r), r.page(), r.size()));

        // ---- little reporters ----
        s.on("GET", "/api/littleReporterSite/getList", r -> page(stations(db, db.all("stations"), r.uid()), r.page(), r.size()));
        s.on("GET", "/api/littleReporterSite/detail", r -> stations(db, List.of(db.get("stations", "id", r.need("id"))), r.uid()).get(0));
        s.on("GET", "/api/littleReporterSite/newsList", r -> Views.newsList(db, Store.slice(db.where("news", "siteId", r.need("siteId")), r.page(), r.size()), r.uid()));
        s.on("GET", "/api/littleReporter/getList", r -> {
            List<JsonElement> out = new ArrayList<>();
            for (JsonObject p : db.where("reporters", "siteId", r.need("siteId"))) {
                String uid = str(p, "userId");
                out.add(obj("id", str(p, "id"), "userId", uid, "nickname", str(p, "nickname"), "avatar", str(p, "avatar"), "school", str(p, "school"),
                        "schoolName", str(p, "school"), "fansNum", String.valueOf(db.markers("follow", uid).size()), "follow", db.has("follow", r.uid(), uid),
                        "likesNum", String.valueOf(Views.likesOf(db, uid)), "draftNum", String.valueOf(db.where("news", "userId", uid).size()), "senderAuthenticationType", new JsonArray()));
            }
            return page(out, r.page(), r.size());
        });
        s.on("GET", "/api/littleReporter/auth", r -> {
            JsonObject p = db.find("reporters", "userId", r.login());
            // no record: not applied (the app reads 0 as under review)
            return obj("authStatus", p == null ? -1 : num(p, "authStatus"), "authReason", p == null ? "" : str(p, "authReason"));
        });
        s.on("GET", "/api/littleReporter/current", r -> {
            String me = r.login();
            JsonObject p = db.find("reporters", "userId", me);
            if (p != null) { JsonObject o = p.deepCopy(); o.addProperty("ddNickname", Views.name(db, me)); return o; }  // with the account's name
            // a user who has not applied: an empty record of the account, to fill in and submit
            JsonObject u = Views.user(db, me);
            return obj("userId", Integer.parseInt(me), "ddNickname", str(u, "nickName"), "mobile", str(u, "phone"), "avatar", str(u, "avatar"), "authReason", "", "idStr", "");
        });
        s.on("POST", "/api/littleReporter/save", r -> {
            String me = r.login();
            JsonObject site = db.find("stations", "id", r.s("siteId", ""));
            JsonObject p = db.find("reporters", "userId", me);
            if (p == null) p = db.add("reporters", obj("id", Integer.parseInt(db.id()), "userId", Integer.parseInt(me), "createTime", Store.now()));
            for (String k : new String[]{"name", "nickname", "school", "grade", "mobile", "fatherMobile", "motherMobile", "avatar"}) if (r.s(k) != null) p.addProperty(k, r.s(k));
            p.addProperty("sex", r.i("sex", 0));
            p.addProperty("authStatus", 0);  // sent to review
            if (site != null) { p.addProperty("siteId", str(site, "id")); p.addProperty("siteName", str(site, "nickname")); }
            return null;
        });
        s.on("POST", "/api/client/querySystemConfigInfo", r -> {
            JsonObject info = obj("title", "小记者站", "des", "来看看小记者们的作品", "icon", "", "url", db.url(StubServer.H5, "reporters"));
            return obj("journalist_share_default_info", info, "series_id", info, "share_default_info", info);
        });

        // ---- service hall ----
        s.on("POST", "/api/client/queryServiceNav", r -> db.all("services"));
        s.on("GET", "/api/client/ddServiceList", r -> db.all("services"));
        s.on("GET", "/api/client/ddGetZHBService", r -> {
            // a hall type: a top-level entry, or an item of type 21 inside one
            for (JsonObject sv : db.all("services")) for (JsonElement c : sv.getAsJsonArray("children"))
                if (r.need("id").equals(str(c.getAsJsonObject(), "uuid"))) return c.getAsJsonObject().get("children");
            return db.get("services", "uuid", r.need("id")).get("children");
        });
        s.on("GET", "/api/client/ddServiceSearch", r -> {
            List<JsonObject> flat = new ArrayList<>();
            for (JsonObject sv : db.all("services")) { flat.add(sv); for (JsonElement c : sv.getAsJsonArray("children")) flat.add(c.getAsJsonObject()); }
            return Store.search(flat, r.need("kw"), "name", "descript");
        });
        s.on("GET", "/api/zhb/getZHBLinkList", r -> {
            JsonObject sv = db.get("services", "uuid", r.need("id"));
            JsonArray links = new JsonArray();
            for (JsonElement c : sv.getAsJsonArray("children")) links.add(obj("name", str(c.getAsJsonObject(), "name"), "link", str(c.getAsJsonObject(), "linkUrl"), "icon", str(c.getAsJsonObject(), "iconUrl")));
            return List.of(obj("zat_name", str(sv, "name"), "zat_id", 1, "link", links));
        });

        // ---- At-boards and consumer rights (atMessageServer) ----
        s.on("GET", "/msgapi/classify/optionList", r -> {
            List<JsonObject> l = db.where("atOptions", "seriesId", r.need("seriesId"));
            if (!"ALL".equals(r.s("type"))) return l;
            // ALL: the questions of the write form, each with its choices as children.
            JsonArray choices = new JsonArray();
            for (JsonObject o : l) choices.add(o);
            return List.of(obj("id", 1, "name", "问题分类", "totalLevel", 2, "children", choices));
        }, AT);
        s.on("GET", "/msgapi/classify/getChildrenById", r -> db.get("atOptions", "id", r.need("id")).get("children"), AT);
        s.on("GET", "/msgapi/leaveMessage/list", r -> page(atList(db, r, "my".equals(r.s("param")) ? m -> r.login().equals(str(m, "userId"))
                : m -> num(m, "online") != 0 || m.get("online").getAsBoolean()), r.page(), r.size()), AT);
        s.on("GET", "/msgapi/leaveMessage/protectRightList", r -> page(atList(db, r, m -> m.has("protectRight")), r.page(), r.size()), AT);
        s.on("GET", "/msgapi/leaveMessage/assignList", r -> { manager(db, r); return page(atList(db, r, m -> true), r.page(), r.size()); }, AT);
        s.on("GET", "/msgapi/leaveMessage/detail", r -> atMessage(db, db.get("atMessages", "id", r.need("id")), r.uid()), AT);
        s.on("GET", "/msgapi/leaveMessage/reply/list", r -> page(atReplies(db, db.where("atReplies", "leaveMessageId", r.need("id", "leaveMessageId"))), r.page(), r.size()), AT);
        s.on("GET", "/msgapi/leaveMessage/myReply/list", r -> page(atReplies(db, db.where("atReplies", "replyUserId", r.need("replyUserId"))), r.page(), r.size()), AT);
        s.on("POST", "/msgapi/leaveMessage/submit2", r -> {
            String me = r.login();
            JsonObject d = com.google.gson.JsonParser.parseString(r.need("data")).getAsJsonObject();
            String series = str(d, "seriesId");
            db.get("atSeries", "seriesId", series);
            if (str(d, "context") == null) throw new StubServer.Fail(400, "缺少留言内容");
            JsonObject m = d.deepCopy();
            m.addProperty("id", db.id());
            m.addProperty("userId", me);
            m.addProperty("createdTime", Store.now());
            m.addProperty("online", true);
            m.addProperty("replyStatus", 0);
            m.addProperty("likeCount", 0);
            m.addProperty("favoriteCount", 0);
            m.addProperty("commentCount", 0);
            m.addProperty("canComment", true);
            if ("rights".equals(series)) m.addProperty("protectRight", true);
            JsonArray cls = d.has("classifyIds") ? d.getAsJsonArray("classifyIds") : new JsonArray();
            JsonObject c = cls.isEmpty() ? null : atOption(db, cls.get(0).getAsString());
            if (c != null) { m.addProperty("classifyId", num(c, "id")); m.addProperty("classifyName", str(c, "name")); }
            db.add("atMessages", m);
            return null;
        }, AT);
        s.on("GET", "/msgapi/leaveMessage/replyAccountList", r -> {
            JsonObject ser = db.get("atSeries", "seriesId", r.need("seriesId"));
            List<JsonElement> out = new ArrayList<>();
            for (JsonElement id : ser.getAsJsonArray("managers")) {
                JsonObject u = Views.user(db, id.getAsString());
                if (u != null && (r.s("keyword") == null || str(u, "nickName").contains(r.s("keyword"))))
                    out.add(obj("userId", str(u, "id"), "nickname", str(u, "nickName"), "mobile", str(u, "phone"), "avatar", str(u, "avatar")));
            }
            return page(out, r.page(), r.size());
        }, AT);
        s.on("GET", "/msgapi/leaveMessage/reply/remove", r -> { manager(db, r); db.remove("atReplies", "id", r.need("id")); return null; }, AT);
        s.on("GET", "/msgapi/leaveMessage/offline", r -> { manager(db, r); db.get("atMessages", "id", r.need("id")).addProperty("online", false); return null; }, AT);
        s.on("GET", "/msgapi/leaveMessage/online", r -> { manager(db, r); db.get("atMessages", "id", r.need("id")).addProperty("online", true); return null; }, AT);
        StubServer.Handler reply = r -> {
            String me = manager(db, r);
            JsonObject m = db.get("atMessages", "id", r.need("leaveMessageId"));
            int status = r.i("replyStatus", 1);
            db.all("atReplies").add(obj("id", Integer.parseInt(db.id()), "leaveMessageId", str(m, "id"), "context", r.need("context"), "replyUserId", me,
                    "replyNickname", r.s("replyNickname"), "replyTime", Store.now(), "replyStatus", status, "classifyName", str(m, "classifyName"), "assignToUserId", r.s("assignToUserId"),
                    "assignUserId", r.s("assignUserId"), "showAssignRemark", "true".equals(r.s("showAssignRemark"))));
            m.addProperty("replyStatus", status);
            if (r.s("assignToUserId") != null) m.addProperty("assignToUserId", r.s("assignToUserId"));
            return null;
        };
        s.on("POST", "/msgapi/leaveMessage/reply/save", reply, AT);
        s.on("POST", "/msgapi/reply/giveTo", reply, AT);
        s.on("GET", "/msgapi/series/all", r -> {
            JsonObject ser = db.where("atSeries", x -> !"rights".equals(str(x, "seriesId"))).get(0);
            return obj("seriesId", str(ser, "seriesId"), "name", str(ser, "name"));
        });
        s.on("GET", "/msgapi/comment/likeNum", r -> {
            String biz = r.need("bizId"), type = r.s("bizType", "");
            JsonObject m = db.find("atMessages", "id", biz);
            int likes = m != null ? num(m, "likeCount") : num(NewsRoutes.getNews(db, biz), "likeNum");
            int replies = db.where("comments", "bizId", biz).size() + (m == null ? 0 : db.where("atReplies", "leaveMessageId", biz).size());
            return obj("bizId", biz, "bizType", type, "likeNum", likes, "replyNum", replies);
        });
        s.on("GET", "/msgapi/classify/selectInfo", r -> {
            List<JsonElement> out = new ArrayList<>();
            // without a series: the categories of the series the user manages
            for (JsonObject o : db.where("atOptions", x -> r.s("seriesId") != null ? r.s("seriesId").equals(str(x, "seriesId"))
                    : Views.contains(db.find("atSeries", "seriesId", str(x, "seriesId")), "managers", r.uid()))) {
                JsonObject x = o.deepCopy();
                x.addProperty("parentId", 0);
                x.addProperty("totalLevel", x.getAsJsonArray("children").isEmpty() ? 1 : 2);
                out.add(x);
            }
            return out;
        }, AT);
        StubServer.Handler statistics = r -> {
            JsonObject ser = db.get("atSeries", "seriesId", r.need("seriesId"));
            List<JsonObject> msgs = db.where("atMessages", "seriesId", str(ser, "seriesId"));
            int today = 0, replied = 0, todayReplied = 0;
            for (JsonObject m : msgs) {
                if (str(m, "createdTime").startsWith(Store.today())) today++;
                if (num(m, "replyStatus") != 0) replied++;
            }
            for (JsonObject x : db.all("atReplies")) if (str(x, "replyTime").startsWith(Store.today())) todayReplied++;
            return obj("seriesName", str(ser, "name"), "todayLeaveNum", today, "todayReplyNum", todayReplied, "totalLeaveNum", msgs.size(), "totalReplyNum", replied);
        };
        s.on("GET", "/msgapi/leaveMessage/statistics", statistics, AT);
        s.on("GET", "/msgapi/series/statics", statistics, AT);
        s.on("GET", "/msgapi/leaveMessage/manageRole", r -> Views.contains(db.get("atSeries", "seriesId", r.need("seriesId")), "managers", r.login()), AT);
        StubServer.Handler share = r -> {
            JsonObject ser = db.get("atSeries", "seriesId", r.need("seriesId"));
            return obj("id", 1, "seriesId", str(ser, "seriesId"), "confKey", r.path, "confName", str(ser, "name"),
                    "shareInfo", obj("title", str(ser, "name"), "des", str(ser, "desc"), "icon", "", "url", db.url(StubServer.H5, "at/" + str(ser, "seriesId"))));
        };
        s.on("GET", "/msgapi/shareConfig/allMessage", share, AT);
        s.on("GET", "/msgapi/shareConfig/userRecommend", share, AT);
        s.on("GET", "/msgapi/shareConfig/homePage", share, AT);
        s.on("GET", "/msgapi/shareConfig/allHomePage", r -> {
            List<JsonElement> out = new ArrayList<>();
            for (JsonObject ser : db.all("atSeries")) out.add(obj("seriesId", str(ser, "seriesId"), "confName", str(ser, "name"),
                    "shareInfo", obj("title", str(ser, "name"), "des", str(ser, "desc"), "url", db.url(StubServer.H5, "at/" + str(ser, "seriesId")))));
            return out;
        }, AT);
        s.on("GET", "/msgapi/homePage/get", r -> {
            String series = db.get("atSeries", "seriesId", r.need("seriesId")).get("seriesId").getAsString();
            List<JsonElement> hot = new ArrayList<>();
            for (JsonObject m : db.where("atMessages", "seriesId", series)) hot.add(atMessage(db, m, r.uid()));
            return obj("quickLinkActive", false, "quickLinkList", new JsonArray(), "bannerList", new JsonArray(),
                    "ddAccountList", famous(db, series), "hotLeaveMessage", Store.slice(hot, 1, 3));
        }, AT);
        s.on("GET", "/msgapi/ddaccount/getList", r -> page(famous(db, r.need("seriesId")), r.page(), r.size()), AT);
        s.on("GET", "/msgapi/likes/leave-message/action", r -> {
            JsonObject m = db.get("atMessages", "id", r.need("id"));
            db.set("atLike", r.login(), str(m, "id"), !"remove".equals(r.s("action")), m, "likeCount");
            return null;
        }, AT);
        s.on("GET", "/msgapi/favorites/leave-message/action", r -> {
            JsonObject m = db.get("atMessages", "id", r.need("id"));
            db.set("atCollect", r.login(), str(m, "id"), !"remove".equals(r.s("action")), m, "favoriteCount");
            return null;
        }, AT);
        s.on("GET", "/msgapi/likes/list", r -> page(marked(db, r, "atLike"), r.page(), r.size()), AT);
        s.on("GET", "/msgapi/favorites/list", r -> page(marked(db, r, "atCollect"), r.page(), r.size()), AT);
        s.on("POST", "/msgapi/comment/add", r -> Views.comment(db, NewsRoutes.addComment(db, r), r.uid()), AT);
        s.on("GET", "/msgapi/comment/getList", r -> page(NewsRoutes.comments(db, r), r.page(), r.size()), AT);
        s.on("GET", "/msgapi/comment/like", r -> NewsRoutes.likeComment(db, r.need("id", "commentId"), r.login(), r.i("action", 1) == 1), AT);
        s.on("GET", "/msgapi/comment/top", r -> NewsRoutes.topComment(db, r.need("id", "commentId"), r.i("top", 1) == 1, r.login()), AT);

        // ---- activity square (activityServer) ----
        s.on("GET", "/activity/api/square/columnClassify", r -> obj("key", "columnClassify", "name", "分类", "items", db.all("activityClassify")), ACT);
        s.on("GET", "/activity/api/square/search", r -> {
            List<JsonObject> l = db.where("activities", a -> (r.s("columnClassify") == null || r.s("columnClassify").equals(str(a, "columnClassify")))
                    && (r.s("status") == null || r.s("status").equals(str(a, "status"))));
            List<JsonElement> out = new ArrayList<>();
            for (JsonObject a : Store.search(l, r.any("keywords", "keyword", "name", "kw"), "name")) {
                JsonObject o = a.deepCopy();
                o.addProperty("activityLink", db.url(StubServer.H5, "activity/" + str(a, "activityId")));
                o.add("share", obj("title", str(a, "name"), "des", "", "icon", str(a, "coverImage"), "url", db.url(StubServer.H5, "activity/" + str(a, "activityId")), "activityId", str(a, "activityId")));
                out.add(o);
            }
            return page(out, r.page(), r.size());
        }, ACT);
        s.on("GET", "/activity/api/square/chargeList", r -> {
            List<JsonElement> out = new ArrayList<>();
            for (JsonObject o : db.where("signUps", "userId", r.login())) {
                JsonObject a = db.find("activities", "activityId", str(o, "activityId"));
                out.add(obj("orderNo", str(o, "orderNo"), "amount", str(o, "amount"), "amountStr", "¥" + str(o, "amount"), "orderStatus", str(o, "orderStatus"),
                        "activityName", str(a, "name"), "activityType", str(a, "type"), "activityStatus", str(a, "status"), "columnClassify", str(a, "columnClassify"),
                        "coverImage", str(a, "coverImage"), "startTime", str(o, "createTime"), "endTime", "", "chargeItemName", "报名费", "countdown", 0));
            }
            return page(out, r.page(), r.size());
        }, ACT);
        s.on("GET", "/activity/api/charge/orderPay", r -> {
            JsonObject o = db.get("signUps", "orderNo", r.need("orderNo"));
            if (!r.login().equals(str(o, "userId"))) throw new StubServer.Fail(403, "无权操作");
            return obj("payData", null, "payWay", r.need("payWay"), "status", "unpaid", "amount", str(o, "amount"), "amountStr", "¥" + str(o, "amount"),
                    "orderNo", str(o, "orderNo"), "share", null);
        }, ACT);
    }

    // ---- helpers ----

    static JsonObject leaderMessage(Store db, JsonObject m) {
        JsonObject leader = leader(db, num(m, "leader_id"));
        JsonObject cls = db.find("boardClassifies", "id", str(m, "classify_id"));
        JsonObject f = field(db, str(m, "field_id"));
        return obj("id", num(m, "id"), "title", str(m, "title"), "content", str(m, "content"), "reply_status", num(m, "reply_status"),
                "leader_name", leader == null ? "" : str(leader, "name"), "leader_position", leader == null ? "" : str(leader, "position"),
                "leader_region", "临海市", "department_name", "", "leader_is_show", 1, "user_name", Views.name(db, str(m, "user_id")),
                "user_phone", "", "classify_name", cls == null ? "" : str(cls, "classify_name"), "field_name", f == null ? "" : str(f, "field_name"),
                "created_time", str(m, "created_time"), "resource_url", null);
    }

    static List<JsonElement> leaderMessages(Store db, List<JsonObject> l) {
        List<JsonElement> out = new ArrayList<>();
        for (JsonObject m : l) out.add(leaderMessage(db, m));
        return out;
    }

    static JsonObject leader(Store db, int id) { return findTree(db.all("leaders"), "id", String.valueOf(id), "children"); }

    /** reply_status as the board tabs send it: all, over (replied), nothing (not yet), or the number itself. */
    static boolean replyStatus(String wanted, String status) {
        if (wanted == null || wanted.equals("all")) return true;
        return (wanted.equals("over") ? "1" : wanted.equals("nothing") ? "0" : wanted).equals(status);
    }

    /** Whether the leader sits under the tree node nodeId (or is that node). */
    static boolean under(Store db, String nodeId, int leaderId) {
        JsonObject node = findTree(db.all("leaders"), "id", nodeId, "children");
        return node != null && findTree(List.of(node), "id", String.valueOf(leaderId), "children") != null;
    }

    /** Leaders of a department (厅局, search_type 1); the others belong to a region (市县, search_type 2). */
    static boolean inDepartment(Store db, int leaderId) {
        for (JsonObject top : db.where("leaders", "type", "department")) if (under(db, str(top, "id"), leaderId)) return true;
        return false;
    }

    static JsonObject field(Store db, String id) { return findTree(db.all("boardFields"), "id", id, "children"); }

    static JsonObject findTree(List<JsonObject> l, String key, String v, String children) {
        for (JsonObject o : l) {
            if (v != null && v.equals(str(o, key))) return o;
            if (o.has(children)) {
                List<JsonObject> kids = new ArrayList<>();
                for (JsonElement e : o.getAsJsonArray(children)) kids.add(e.getAsJsonObject());
                JsonObject f = findTree(kids, key, v, children);
                if (f != null) return f;
            }
        }
        return null;
    }

    static List<JsonObject> childGroups(Store db) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : db.all("hotReportGroups")) for (JsonElement c : g.getAsJsonArray("children")) out.add(c.getAsJsonObject());
        return out;
    }

    static JsonObject group(Store db, String id) {
        JsonObject g = findTree(db.all("hotReportGroups"), "groupId", id, "children");
        if (g == null) throw new StubServer.Fail(404, "分类不存在");
        return g;
    }

    static List<JsonObject> groupNews(Store db, JsonObject g) {
        List<JsonObject> l = new ArrayList<>();
        List<JsonObject> gs = g.has("children") ? new ArrayList<>() : List.of(g);
        if (g.has("children")) for (JsonElement c : g.getAsJsonArray("children")) gs.add(c.getAsJsonObject());
        for (JsonObject x : gs) for (JsonElement id : x.getAsJsonArray("newsIds")) { JsonObject n = db.find("news", "nmId", id.getAsString()); if (n != null && !l.contains(n)) l.add(n); }
        return l;
    }

    static JsonObject groupTree(Store db, JsonObject g) {
        JsonObject o = obj("groupId", str(g, "groupId"), "groupName", str(g, "groupName"), "groupPid", str(g, "groupPid"), "channelId", str(g, "channelId"),
                "available", true, "groupStatus", true, "orgId", "1", "shareImg", "", "shareTitle", str(g, "groupName"), "shareAbstract", "",
                "shareUrl", db.url(StubServer.H5, "report/" + str(g, "groupId")));
        JsonArray kids = new JsonArray();
        if (g.has("children")) for (JsonElement c : g.getAsJsonArray("children")) kids.add(groupTree(db, c.getAsJsonObject()));
        o.add("childList", kids);
        return o;
    }

    static List<JsonElement> hotReports(Store db, List<JsonObject> l, StubServer.Req r) {
        List<JsonElement> out = new ArrayList<>();
        for (JsonObject n : l) out.add(obj("id", str(n, "nmId"), "nmId", str(n, "nmId"), "nmType", num(n, "nmType"), "nmReleaseStatus", "1",
                "createTime", str(n, "createTime"), "nmTitle", str(n, "nmTitle"), "userId", str(n, "userId"), "nickname", Views.name(db, str(n, "userId")),
                "nmCoverUrls", n.get("nmCoverUrls"), "is_online", "1", "sort", "0", "nmCoverType", str(n, "nmCoverType"), "first_channel", String.valueOf(Views.firstChannel(n))));
        return out;
    }

    static List<JsonElement> stations(Store db, List<JsonObject> l, String me) {
        List<JsonElement> out = new ArrayList<>();
        for (JsonObject st : l) {
            JsonObject o = st.deepCopy();
            o.addProperty("follow", db.has("follow", me, str(st, "userId")));
            o.addProperty("ddNickName", str(st, "nickname"));
            o.addProperty("shareUrl", db.url(StubServer.H5, "station/" + str(st, "id")));
            o.addProperty("reporterNum", db.where("reporters", "siteId", str(st, "id")).size());
            o.addProperty("active", true);
            o.addProperty("available", true);
            o.addProperty("display", true);
            o.add("senderAuthenticationType", new JsonArray());
            out.add(o);
        }
        return out;
    }

    static List<JsonElement> atList(Store db, StubServer.Req r, java.util.function.Predicate<JsonObject> p) {
        String ids = r.any("classifyIds", "classifyId") == null ? null : "," + r.any("classifyIds", "classifyId") + ",";
        List<JsonObject> l = db.where("atMessages", m -> p.test(m) && (r.s("seriesId") == null || r.s("seriesId").equals(str(m, "seriesId")))
                && (ids == null || ids.contains("," + str(m, "classifyId") + ",") || ids.contains("," + str(atOption(db, str(m, "classifyId")), "parentId") + ","))
                && (r.s("replyStatus") == null || r.s("replyStatus").equals(str(m, "replyStatus"))));
        List<JsonElement> out = new ArrayList<>();
        for (JsonObject m : Store.search(l, r.any("key", "keyword"), "title", "context", "complaintObject")) out.add(atMessage(db, m, r.uid()));
        return out;
    }

    /** An At category or sub-category (one of a category's children, which names its parentId) by id; null when none. */
    static JsonObject atOption(Store db, String id) { return findTree(db.all("atOptions"), "id", id, "children"); }

    static JsonObject atMessage(Store db, JsonObject m, String me) {
        JsonObject o = m.deepCopy();
        String uid = str(m, "userId"), id = str(m, "id");
        o.addProperty("nickname", Views.name(db, uid));
        o.addProperty("avatar", Views.avatar(db, uid));
        o.addProperty("date", str(m, "createdTime").substring(0, 10));
        o.addProperty("dateFormat", str(m, "createdTime").substring(0, 10));
        o.addProperty("messageTime", str(m, "createdTime"));
        o.addProperty("replyNum", db.where("atReplies", "leaveMessageId", id).size());
        o.addProperty("commentCount", db.where("comments", "bizId", id).size());
        o.addProperty("hasLike", db.has("atLike", me, id));
        o.addProperty("hasFavorite", db.has("atCollect", me, id));
        o.addProperty("isBottomEmptyView", false);
        o.addProperty("isEmptyView", false);
        o.add("share", obj("title", str(m, "title"), "des", str(m, "context"), "url", db.url(StubServer.H5, "at-message/" + id)));
        if (!o.has("classifyTags")) o.add("classifyTags", Store.arr(List.of(obj("classifyId", num(m, "classifyId"), "name", str(m, "classifyName"), "relationCode", "", "type", "classify"))));
        return o;
    }

    static List<JsonElement> atReplies(Store db, List<JsonObject> l) {
        List<JsonElement> out = new ArrayList<>();
        for (JsonObject x : l) {
            JsonObject o = x.deepCopy();
            String uid = str(x, "replyUserId");
            JsonObject m = db.find("atMessages", "id", str(x, "leaveMessageId"));
            if (str(x, "replyNickname") == null) o.addProperty("replyNickname", Views.name(db, uid));
            o.addProperty("replyUsername", Views.name(db, uid));
            o.addProperty("replyAvatar", Views.avatar(db, uid));
            o.addProperty("leaveMessageTitle", m == null ? "" : str(m, "title"));
            if (str(x, "assignToUserId") != null) o.addProperty("assignToUserNickname", Views.name(db, str(x, "assignToUserId")));
            String by = str(x, "assignUserId");
            if (by != null) { o.addProperty("assignUserNickname", Views.name(db, by)); o.addProperty("assignUserAvatar", Views.avatar(db, by)); }
            out.add(o);
        }
        return out;
    }

    /** The logged-in user, who must manage the series of the request (seriesId or the message's series). */
    static String manager(Store db, StubServer.Req r) {
        String me = r.login();
        String series = r.s("seriesId");
        if (series == null && r.any("id", "leaveMessageId") != null) {
            JsonObject m = db.find("atMessages", "id", r.any("leaveMessageId", "id"));
            if (m != null) series = str(m, "seriesId");
        }
        JsonObject ser = db.get("atSeries", "seriesId", series);
        if (!Views.contains(ser, "managers", me)) throw new StubServer.Fail(403, "无管理权限");
        return me;
    }

    static List<JsonElement> famous(Store db, String series) {
        List<JsonElement> out = new ArrayList<>();
        for (JsonObject u : db.where("users", "role", "creator")) out.add(obj("u_id", str(u, "id"), "u_avatar", str(u, "avatar"), "u_nickname", str(u, "nickName"),
                "u_description", str(u, "description"), "u_auth_info", str(u, "u_certification_info"), "u_cert_type", 1, "u_cert_type_name", "认证账号",
                "account_id", num(u, "id"), "seriesId", series));
        return out;
    }

    static List<JsonElement> marked(Store db, StubServer.Req r, String kind) {
        List<JsonElement> out = new ArrayList<>();
        for (String id : db.targets(kind, r.login())) { JsonObject m = db.find("atMessages", "id", id); if (m != null) out.add(atMessage(db, m, r.uid())); }
        return out;
    }
}
