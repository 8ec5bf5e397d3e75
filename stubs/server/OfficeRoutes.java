// Stand-in backend: creator publishing and drafts, three-check manuscripts, departments (accountServer), OA approvals, attendance.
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

final class OfficeRoutes {
    private OfficeRoutes() {}

    static void register(StubServer s) {
        Store db = s.db;
        int NM = StubServer.NM, SW = StubServer.DD_SW, ACC = StubServer.ACCOUNT;

        // ---- creator publishing and drafts ----
        s.on("POST", "/api/new/create", r -> publish(db, r, r.i("nmReleaseStatus", 1) == 0));
        s.on("POST", "/api/bar/create", r -> publish(db, r, false));
        s.on("POST", "/api/new/preview", r -> { r.login(); return preview(db, r); });
        s.on("GET", "/preview/{id}", r -> { JsonObject p = db.get("previews", "id", r.p.get("id")); return OtherRoutes.html(str(p, "title"), str(p, "content")); }, StubServer.H5);
        s.on("GET", "/api/new/draftNum", r -> String.valueOf(db.where("drafts", "userId", r.login()).size()));
        s.on("POST", "/api/new/draftList", r -> {
            String me = r.login();
            List<JsonElement> out = new ArrayList<>();
            for (JsonObject d : db.where("drafts", "userId", me)) out.add(draftAsNews(db, d));
            return Store.slice(out, r.i("pageNum", r.page()), r.i("pageSize", r.size()));
        });
        s.on("GET", "/api/draft/search", r -> {
            List<JsonElement> out = new ArrayList<>();
            for (JsonObject d : Store.search(db.where("drafts", "userId", r.login()), r.s("keyword"), "nmTitle")) {
                out.add(obj("nd_id", out.size() + 1, "global_id", str(d, "draftId"), "nd_title", str(d, "nmTitle"), "nd_type", num(d, "nmType"),
                        "nd_cover_url", d.get("nmCoverUrls"), "nd_resource_url", new JsonArray(), "nd_sync_status", 0, "nd_create_time", str(d, "createTime"),
                        "share_h5_url", "", "display_time", str(d, "createTime"), "width", 0, "height", 0, "u_nickname", Views.name(db, str(d, "userId"))));
            }
            return page(out, r.page(), r.size());
        });
        s.on("GET", "/api/new/draft", r -> {
            JsonObject d = ownDraft(db, r, r.need("draftId"));
            JsonObject o = d.deepCopy();
            o.addProperty("id", str(d, "draftId"));
            o.addProperty("nmContent", str(d, "newsContent"));
            return o;
        });
        s.on("GET", "/api/new/draftDelete", r -> { ownDraft(db, r, r.need("draftId", "id")); db.remove("drafts", "draftId", r.any("draftId", "id")); return null; });
        // scheduled ("clock") manuscripts are drafts with a clockTime
        s.on("POST", "/api/draft/clockDelete", r -> {
            JsonObject d = ownDraft(db, r, r.need("id", "draftId"));
            if (str(d, "clockTime") == null) throw new StubServer.Fail(400, "不是定时稿件");
            db.remove("drafts", "draftId", str(d, "draftId"));
            return null;
        });
        s.on("POST", "/api/draft/clockSendNow", r -> {
            JsonObject d = ownDraft(db, r, r.need("id"));
            if (str(d, "clockTime") == null) throw new StubServer.Fail(400, "不是定时稿件");
            db.remove("drafts", "draftId", str(d, "draftId"));
            JsonArray covers = d.getAsJsonArray("nmCoverUrls");
            String id = db.id();
            db.add("news", obj("nmId", id, "nmTitle", str(d, "nmTitle"), "nmAbstract", "", "newsContent", str(d, "newsContent"), "nmType", num(d, "nmType"),
                    "nmCoverType", num(d, "nmCoverType"), "nmCoverUrls", covers, "nmResourceUrls", new JsonArray(), "userId", str(d, "userId"),
                    "channels", Store.strings("-2"), "createTime", Store.now(), "likeNum", 0, "commentNum", 0, "watch_num", 0, "nmAllowCmt", true, "nmAllowShare", true));
            return id;
        });
        // news clues (creator centre)
        s.on("GET", "/creator/clue/search", r -> {
            String me = r.uid();
            List<JsonObject> l = Store.search(db.where("clues", c -> "0".equals(r.s("type", "0")) || (me != null && me.equals(str(c, "u_id")))), r.s("title"), "c_title", "c_content");
            if ("asc".equals(r.s("sort"))) { l = new ArrayList<>(l); java.util.Collections.reverse(l); }
            List<JsonElement> out = new ArrayList<>();
            for (JsonObject c : l) { JsonObject o = c.deepCopy(); o.addProperty("is_oneself", me != null && me.equals(str(c, "u_id")) ? 1 : 0); out.add(o); }
            return page(out, r.page(), r.size());
        });
        s.on("GET", "/api/new/delete", r -> {
            JsonObject n = db.get("news", "nmId", r.need("nmId", "n_id", "id", "manuscriptId"));
            if (!r.login().equals(str(n, "userId"))) throw new StubServer.Fail(403, "只能删除自己的稿件");
            db.remove("news", "nmId", str(n, "nmId"));
            return str(n, "nmId");  // the id deleted (the works list ends its wait on data)
        });
        s.on("GET", "/api/new/failed", r -> {
            JsonObject n = db.get("news", "nmId", r.need("manuscriptId"));
            return Views.news(db, n, r.uid());
        });
        s.on("GET", "/api/new/delFailed", r -> {
            JsonObject n = db.get("news", "nmId", r.need("manuscriptId", "nmId", "id"));
            if (!r.login().equals(str(n, "userId")) || num(n, "nmReleaseStatus") != 3) throw new StubServer.Fail(403, "只能删除自己未通过的稿件");
            db.remove("news", "nmId", str(n, "nmId"));
            return str(n, "nmId");
        });

        // ---- three-check (staff manuscripts) ----
        s.on("POST", "/api/verify/save", r -> {
            String me = staff(db, r);
            String id = r.s("id");
            JsonObject m = id == null ? null : db.find("manuscripts", "id", id);
            if (m == null) m = db.add("manuscripts", obj("id", db.id(), "userId", me, "username", Views.name(db, me), "createTime", Store.now(), "level", 1, "history", new JsonArray()));
            for (String k : new String[]{"nmTitle", "nmContent", "nmAbstract", "channelId", "channelName", "nmCoverUrl", "publisherId", "publisherName", "videoId"}) if (r.s(k) != null) m.addProperty(k, r.s(k));
            for (String k : new String[]{"nmCoverUrls", "nmResourceUrls", "topics"}) if (r.obj().has(k)) m.add(k, r.obj().get(k));
            m.addProperty("nmType", r.i("nmType", 1));
            m.addProperty("nmCoverType", r.i("nmCoverType", 3));
            m.addProperty("nmStatus", r.i("nmStatus", m.has("nmStatus") ? num(m, "nmStatus") : 0));
            m.addProperty("modifyTime", Store.now());
            m.addProperty("modifyByName", Views.name(db, me));
            history(m, me, db, id == null ? -1 : -2, null, null);
            return str(m, "id");
        });
        s.on("POST", "/api/verify/preview", r -> { staff(db, r); return preview(db, r); });
        s.on("POST", "/api/verify/audit", r -> {
            String me = staff(db, r);
            JsonObject m = db.get("manuscripts", "id", r.need("verifyId", "id"));
            // sent on to the reviewer named, at the level picked (the app's status is the manuscript's as it stood)
            m.addProperty("nmStatus", 3);
            m.addProperty("level", r.i("level", num(m, "level")));
            if (r.s("userId") != null) m.add("nextAudit", obj("userId", me, "username", Views.name(db, me), "toUserId", r.s("userId"), "toUsername", r.s("username")));
            history(m, me, db, 3, r.s("reason"), r.s("username"));
            return str(m, "id");
        });
        StubServer.Handler list = r -> {
            String me = staff(db, r);
            // the tab's type: my, dep (my department's others), waitAudit (sent to me), myAudit (handled by me), publish (the publish library)
            String type = r.s("type", r.path.endsWith("getAuditList") ? "waitAudit" : "my");
            List<JsonObject> l = db.where("manuscripts", m -> inTab(db, me, m, type)
                    && (r.s("nmStatus") == null || r.s("nmStatus").equals(str(m, "nmStatus")))
                    && (r.s("level") == null || r.s("level").equals(str(m, "level"))));
            List<JsonElement> out = new ArrayList<>();
            for (JsonObject m : Store.search(l, r.s("keyword"), "nmTitle", "nmContent")) out.add(manuscript(m));
            return page(out, r.page(), r.size());
        };
        s.on("POST", "/api/verify/getList", list);
        s.on("POST", "/api/verify/getAuditList", list);
        s.on("GET", "/api/verify/search", list);
        s.on("GET", "/api/verify/detail", r -> { staff(db, r); return manuscript(db.get("manuscripts", "id", r.need("id"))); });
        s.on("GET", "/api/verify/operateRecord", r -> { staff(db, r); return records(db.get("manuscripts", "id", r.need("id")), true); });
        s.on("GET", "/api/verify/modifyRecord", r -> { staff(db, r); return records(db.get("manuscripts", "id", r.need("id")), false); });
        s.on("POST", "/api/verify/delete", r -> {
            JsonObject m = db.get("manuscripts", "id", r.need("id"));
            if (!staff(db, r).equals(str(m, "userId"))) throw new StubServer.Fail(403, "只能删除自己的稿件");
            db.remove("manuscripts", "id", str(m, "id"));
            return null;
        });
        StubServer.Handler step = r -> {
            String me = staff(db, r);
            JsonObject m = db.get("manuscripts", "id", r.need("verifyId"));
            String op = r.path.substring(r.path.lastIndexOf('/') + 1);
            if (op.equals("selfReturn") && !me.equals(str(m, "userId"))) throw new StubServer.Fail(403, "只能撤回自己的稿件");
            int status = switch (op) { case "lastCheck" -> 4; case "return" -> 2; default -> 1; };
            String reason = r.s("reason");
            m.addProperty("nmStatus", status);
            if (r.s("userId") != null) m.add("nextAudit", obj("userId", me, "username", Views.name(db, me), "toUserId", r.s("userId"), "toUsername", r.s("username")));
            history(m, me, db, status, reason, r.s("username"));
            return null;
        };
        for (String op : new String[]{"lastCheck", "return", "selfReturn"}) s.on("POST", "/api/verify/" + op, step);
        s.on("POST", "/api/verify/publish", r -> {
            String me = staff(db, r);
            JsonObject v = r.obj().has("newsVerify") && r.obj().get("newsVerify").isJsonObject() ? r.obj().getAsJsonObject("newsVerify") : null;
            if (v == null) throw new StubServer.Fail(400, "缺少参数 newsVerify");
            JsonObject m = db.get("manuscripts", "id", str(v, "id"));
            String author = r.s("authorId", str(m, "publisherId") == null ? str(m, "userId") : str(m, "publisherId"));
            // the manuscript takes what it is published as: the text sent, its author and its channel
            for (String k : new String[]{"nmTitle", "nmContent", "nmAbstract"}) if (str(v, k) != null) m.addProperty(k, str(v, k));
            m.addProperty("publisherId", author);
            m.addProperty("publisherName", Views.name(db, author));
            if (r.s("channelId") != null) { m.addProperty("channelId", r.s("channelId")); m.addProperty("channelName", r.s("channelName")); }
            String id = db.id();
            db.add("news", obj("nmId", id, "nmTitle", str(m, "nmTitle"), "nmAbstract", str(m, "nmAbstract"), "newsContent", str(m, "nmContent"), "nmType", num(m, "nmType"),
                    "nmCoverType", num(m, "nmCoverType"), "nmCoverUrls", m.has("nmCoverUrls") ? m.get("nmCoverUrls") : new JsonArray(),
                    "nmResourceUrls", m.has("nmResourceUrls") ? m.get("nmResourceUrls") : new JsonArray(), "userId", author,
                    "channels", Store.strings("-2", str(m, "channelId") == null ? "-2" : str(m, "channelId")), "createTime", Store.now(),
                    "likeNum", 0, "commentNum", 0, "watch_num", 0, "nmAllowCmt", true, "nmAllowShare", true, "nmOriginal", "true".equals(r.s("nmOriginal"))));
            m.addProperty("nmStatus", 5);
            m.addProperty("modifyTime", Store.now());
            m.addProperty("modifyByName", Views.name(db, me));
            m.addProperty("nmId", id);
            history(m, me, db, 5, null, Views.name(db, author));
            return id;
        });
        s.on("GET", "/api/verify/publishAccountList", r -> {
            staff(db, r);
            List<JsonElement> out = new ArrayList<>();
            for (JsonObject u : Store.search(db.where("users", "role", "creator"), r.s("keyword"), "nickName"))
                out.add(obj("id", str(u, "id"), "nickname", str(u, "nickName"), "userId", str(u, "id")));
            return page(out, r.page(), r.size());
        });
        StubServer.Handler category = r -> {
            JsonObject n = db.find("news", "nmId", r.need("n_id"));
            return obj("category", n == null ? r.s("category") : str(n, "nmType"), "category_name", n == null ? "" : (num(n, "nmType") == 2 ? "视频" : num(n, "nmType") == 3 ? "图集" : "文章"));
        };
        s.on("GET", "/api/news/getNewsTagFromCategory", category, NM, SW);
        s.on("GET", "/api/news/getCategory", category);

        // ---- departments and staff (accountServer; also SW /api/structure/user) ----
        StubServer.Handler deps = r -> departments(db, 0);
        s.on("GET", "/app/user/listWithDepartment", deps, ACC);
        s.on("GET", "/app/user/department", deps, ACC);
        s.on("GET", "/api/structure/user", deps, NM, SW);
        s.on("GET", "/app/user/search", r -> {
            List<JsonElement> out = new ArrayList<>();
            for (JsonObject u : Store.search(db.where("users", u -> u.has("department")), r.need("u_name"), "nickName")) out.add(staffUser(u));
            return out;
        }, ACC);
        s.on("GET", "/app/user/permission", r -> {
            JsonObject u = Views.user(db, r.login());
            JsonArray perms = "staff".equals(str(u, "role")) && u.has("permissions") ? u.getAsJsonArray("permissions") : new JsonArray();
            return obj("u_id", str(u, "id"), "permissions", perms);
        }, ACC);
        s.on("POST", "/api/mcn/dealInviteInfo", r -> {
            db.add("mcnInvites", obj("id", r.need("invite_info_id"), "userId", r.login(), "status", r.need("status")));
            return null;
        }, NM, SW);
        s.on("GET", "/api/mcn/inviteDetail", r -> {
            JsonObject a = db.find("mcnApplications", "userId", r.login());
            if (a == null) throw new StubServer.Fail(404, "尚未提交邀请");
            return mcnStatus(db, a);
        });
        StubServer.Handler invite = r -> {
            String me = r.login();
            JsonArray people = com.google.gson.JsonParser.parseString(r.need("inviteInfo")).getAsJsonArray();
            if (people.isEmpty()) throw new StubServer.Fail(400, "请填写邀请人");
            JsonObject a = db.find("mcnApplications", "userId", me);
            if (r.path.endsWith("editInvite") && a == null) throw new StubServer.Fail(404, "尚未提交邀请");
            if (a == null) a = db.add("mcnApplications", obj("userId", me));
            JsonArray invitees = new JsonArray();
            for (JsonElement e : people) {
                JsonObject p = e.getAsJsonObject();
                String phone = str(p, "cellphone");
                if (str(p, "name") == null || phone == null) throw new StubServer.Fail(400, "缺少参数 name/cellphone");
                JsonObject to = db.find("users", "phone", phone);
                invitees.add(obj("id", str(p, "id") == null ? Integer.parseInt(db.id()) : num(p, "id"), "u_id", num(Views.user(db, me), "id"), "name", str(p, "name"),
                        "cellphone", phone, "to_u_id", to == null ? 0 : num(to, "id"), "create_time", Store.now()));
            }
            a.add("list", invitees);
            a.addProperty("invite_info_id", Integer.parseInt(db.id()));
            a.addProperty("deadline_time", System.currentTimeMillis() / 1000 + 24 * 3600);
            for (JsonElement p : invitees) if (num(p.getAsJsonObject(), "to_u_id") != 0) UserRoutes.notify(db, str(p.getAsJsonObject(), "to_u_id"), "200", "MCN_INVITE", me,
                    obj("content", Views.name(db, me) + " 邀请你确认 MCN 认证", "typeName", "MCN 邀请", "invite_info_id", num(p.getAsJsonObject(), "id")));
            return mcnStatus(db, a);
        };
        s.on("POST", "/api/mcn/inviteCommit", invite);
        s.on("POST", "/api/mcn/editInvite", invite);
        s.on("GET", "/api/notice/getNoticeAuth", r -> {
            List<JsonElement> out = new ArrayList<>(db.where("authNotices", "userId", r.login()));
            for (JsonObject i : db.where("mcnInvites", "userId", r.login())) out.add(obj("status", num(i, "status"), "n_title", "MCN 邀请", "n_id", num(i, "id"), "format_time", Store.today()));
            return page(out, r.page(), r.size());
        }, NM, SW);

        // ---- OA approvals ----
        s.on("GET", "/api/oa/temp/list", r -> db.all("oaTemplates"), NM, SW);
        s.on("GET", "/api/oa/numCount", r -> {
            String me = r.login();
            int todo = db.where("oaTasks", t -> me.equals(str(t, "approver")) && num(t, "status") == 0).size();
            return obj("todoNum", todo, "count", todo, "unreadNum", db.where("oaTasks", t -> me.equals(str(t, "approver")) && !t.get("read").getAsBoolean()).size());
        }, NM, SW);
        s.on("GET", "/api/oa/task/list", r -> {
            String me = r.login();
            // the app's tabs send 1 (to do), 2 (done), 3 (sent by me), 4 (copied to me)
            String type = switch (r.s("type", "todo")) { case "2" -> "done"; case "3" -> "mine"; case "4" -> "cc"; default -> r.s("type", "todo"); };
            List<JsonObject> l = db.where("oaTasks", t -> switch (type) {
                case "done" -> me.equals(str(t, "approver")) && num(t, "status") != 0;
                case "mine" -> me.equals(str(t, "applicant"));
                case "cc" -> Views.contains(t, "cc", me);
                default -> me.equals(str(t, "approver")) && num(t, "status") == 0;
            });
            List<JsonElement> out = new ArrayList<>();
            for (JsonObject t : Store.search(l, r.any("keyword", "kw"), "title", "name")) {
                JsonObject o = t.deepCopy();
                o.addProperty("username", Views.name(db, str(t, "applicant")));
                out.add(o);
            }
            return page(out, r.page(), r.size());
        }, NM, SW);
        s.on("GET", "/api/oa/detail", r -> {
            JsonObject t = db.get("oaTasks", "id", r.need("taskId"));
            t.addProperty("read", true);
            String a = str(t, "applicant");
            JsonArray stream = Store.arr(List.of(
                    obj("userId", a, "name", Views.name(db, a), "username", Views.name(db, a), "avatar", Views.avatar(db, a), "status", 1, "remark", "发起申请", "type", 1,
                            "time", str(t, "submitTime"), "auditTime", str(t, "submitTime"), "available", true),
                    obj("userId", str(t, "approver"), "name", Views.name(db, str(t, "approver")), "avatar", Views.avatar(db, str(t, "approver")),
                            "username", Views.name(db, str(t, "approver")), "status", num(t, "status"), "remark", str(t, "opinion"), "time", str(t, "doneTime"),
                            "auditTime", str(t, "doneTime"), "available", true, "type", 2)));
            return obj("basic", obj("icon", "", "title", str(t, "title"), "taskNo", str(t, "id"), "status", num(t, "status"), "depName", "新闻中心",
                    "name", Views.name(db, a), "remark", str(t, "remark"), "userId", a, "type", 1, "version", 1), "form", t.get("form"),
                    "stream", stream, "carbonCopy", new JsonArray());
        }, NM, SW);
        s.on("POST", "/api/oa/audit", r -> {
            String me = r.login();
            JsonObject t = db.get("oaTasks", "id", r.need("taskId", "id"));
            // the app sends status: 1 agree, 2 reject, 3 transfer (to nextUserId), 4 withdraw (by the applicant)
            int st = r.i("status", 0);
            String action = st == 1 ? "agree" : st == 2 ? "reject" : st == 3 ? "transfer" : st == 4 ? "withdraw" : r.s("type", r.s("operate", "agree"));
            if (!me.equals(str(t, action.equals("withdraw") ? "applicant" : "approver"))) throw new StubServer.Fail(403, "无审批权限");
            if (num(t, "status") != 0) throw new StubServer.Fail(409, "该审批已处理");
            switch (action) {
                case "transfer" -> t.addProperty("approver", r.need("transferUserId", "nextUserId", "userId"));
                case "withdraw" -> t.addProperty("status", 4);
                case "revoke", "refuse", "reject", "2" -> t.addProperty("status", 2);
                default -> t.addProperty("status", 1);
            }
            t.addProperty("opinion", r.s("content", r.s("remark", r.s("opinion", ""))));
            t.addProperty("doneTime", Store.now());
            return null;
        }, NM, SW);

        // ---- attendance ----
        s.on("GET", "/api/attendance/home", r -> {
            String me = r.login();
            JsonObject rule = rule(db, me);
            List<JsonObject> today = records(db, me, Store.today());
            JsonObject on = today.isEmpty() ? null : today.get(0), off = today.size() > 1 ? today.get(today.size() - 1) : null;
            JsonObject u = Views.user(db, me);
            return obj("calendarId", str(rule, "id"), "id", str(rule, "id"), "name", str(rule, "name"), "userId", me, "userName", str(u, "nickName"), "avatar", str(u, "avatar"),
                    "shiftType", "fixed", "dayStatus", today.isEmpty() ? "未打卡" : "正常", "ymdDate", Store.today(), "weekDate", java.time.LocalDate.now().getDayOfWeek().toString(),
                    "duty", clock(on, str(rule, "workTime"), "on"), "off", clock(off, str(rule, "offTime"), "off"),
                    "clockRange", range(rule, r.s("longitude"), r.s("latitude"), today.isEmpty() ? "on" : "off"));
        }, NM, SW);
        s.on("GET", "/api/attendance/range", r -> {
            String me = r.login();
            JsonObject rule = db.get("attendanceRules", "id", r.need("id"));
            return range(rule, r.need("longitude"), r.need("latitude"), records(db, me, Store.today()).isEmpty() ? "on" : "off");
        }, NM, SW);
        s.on("POST", "/api/attendance/clock", r -> {
            String me = r.login();
            JsonObject rule = db.get("attendanceRules", "id", r.need("id"));
            JsonObject range = range(rule, r.s("longitude"), r.s("latitude"), "on");
            if (range.get("distance").getAsDouble() > num(rule, "range") && !rule.get("allowRemote").getAsBoolean()) throw new StubServer.Fail(6001, "不在打卡范围内");
            List<JsonObject> today = records(db, me, Store.today());
            String work = today.isEmpty() ? "on" : "off";
            String time = Store.now();
            boolean late = work.equals("on") && time.substring(11, 16).compareTo(str(rule, "workTime")) > 0;
            boolean early = work.equals("off") && time.substring(11, 16).compareTo(str(rule, "offTime")) < 0;
            JsonObject rec = obj("id", "ar" + db.id(), "ruleId", str(rule, "id"), "userId", me, "clockDay", Store.today(), "clockTime", time, "workStatus", work,
                    "status", late ? "late" : early ? "early" : "normal", "location", r.s("location", str(rule, "location")), "notes", r.s("notes"), "photos", r.s("photos"));
            db.all("attendanceRecords").add(rec);
            return obj("clockMsg", late ? "迟到打卡成功" : early ? "早退打卡成功" : "打卡成功", "clockTime", time, "createTime", time, "id", str(rec, "id"));
        }, NM, SW);
        s.on("GET", "/api/attendance/dailyRecords", r -> {
            List<JsonObject> l = records(db, r.login(), r.need("clockTime").substring(0, 10));
            List<JsonElement> out = new ArrayList<>();
            for (JsonObject x : l) { JsonObject o = x.deepCopy(); o.addProperty("recordId", str(x, "id")); o.addProperty("createTime", str(x, "clockTime")); o.addProperty("abnormal", "normal".equals(str(x, "status")) ? "" : word(str(x, "status")));
                o.addProperty("status", word(str(x, "status"))); o.addProperty("workStatus", word(str(x, "workStatus"))); out.add(o); }
            return obj("count", l.size(), "records", out, "workHours", hours(l));
        }, NM, SW);
        s.on("GET", "/api/attendance/records", r -> {
            String me = r.login();
            String month = r.need("currentDate").substring(0, 7);
            List<String> days = new ArrayList<>();
            for (JsonObject x : db.where("attendanceRecords", "userId", me)) if (str(x, "clockDay").startsWith(month) && !days.contains(str(x, "clockDay"))) days.add(str(x, "clockDay"));
            List<JsonElement> out = new ArrayList<>();
            for (String d : days) {
                List<JsonObject> l = records(db, me, d);
                boolean ok = l.size() >= 2 && l.stream().allMatch(x -> "normal".equals(str(x, "status")));
                out.add(obj("clockDay", d, "cnDay", d.substring(8) + "日", "createTime", str(l.get(0), "clockTime"), "id", d, "status", ok ? "正常" : "异常",
                        "workHours", hours(l), "userId", me, "userName", Views.name(db, me)));
            }
            return out;
        }, NM, SW);
    }

    // ---- helpers ----

    static Object publish(Store db, StubServer.Req r, boolean draft) {
        String me = r.login();
        String title = r.need("nmTitle");
        String content = r.s("newsContent", r.s("nmContent", ""));
        JsonArray covers = r.obj().has("nmCoverUrls") && r.obj().get("nmCoverUrls").isJsonArray() ? r.obj().getAsJsonArray("nmCoverUrls") : new JsonArray();
        JsonArray res = r.obj().has("nmResourceUrls") && r.obj().get("nmResourceUrls").isJsonArray() ? r.obj().getAsJsonArray("nmResourceUrls") : new JsonArray();
        if (draft) {
            String id = r.s("draftId", "d" + db.id());
            db.remove("drafts", "draftId", id);
            db.add("drafts", obj("draftId", id, "userId", me, "nmTitle", title, "newsContent", content, "nmType", r.i("nmType", 1), "nmCoverType", r.i("nmCoverType", 3), "nmCoverUrls", covers,
                    "nmResourceUrls", res, "channelId", r.s("channelId"), "channelName", r.s("channelName"), "createTime", Store.now()));
            return id;
        }
        if (r.s("draftId") != null) db.remove("drafts", "draftId", r.s("draftId"));
        String id = db.id();
        JsonObject n = obj("nmId", id, "nmTitle", title, "nmAbstract", r.s("nmAbstract", ""), "newsContent", content, "nmType", r.i("nmType", 1),
                "nmCoverType", r.i("nmCoverType", 3), "nmCoverUrls", covers, "nmResourceUrls", res, "userId", me,
                "channels", Store.strings("-2", r.s("channelId", "-2")), "createTime", Store.now(), "likeNum", 0, "commentNum", 0, "watch_num", 0,
                "nmAllowCmt", true, "nmAllowShare", true, "location", r.s("location_name", r.s("location")), "vertical", "true".equals(r.s("vertical")));
        if (r.s("circleId") != null) { n.addProperty("circleId", r.s("circleId")); n.addProperty("circleName", r.s("circleName")); }
        db.add("news", n);
        if (r.obj().has("talkLists") && r.obj().get("talkLists").isJsonArray()) {
            for (JsonElement t : r.obj().getAsJsonArray("talkLists")) {
                JsonObject topic = db.find("hotTopics", "id", str(t.getAsJsonObject(), "id"));
                if (topic != null) { topic.getAsJsonArray("newsIds").add(id); Store.bump(topic, "discussNum", 1); }
            }
        }
        return id;
    }

    /** A preview page of the title and body sent (served at its address). */
    static String preview(Store db, StubServer.Req r) {
        String id = db.id();
        db.add("previews", obj("id", id, "title", r.s("nmTitle", ""), "content", r.s("newsContent", r.s("nmContent", ""))));
        return db.url(StubServer.H5, "preview/" + id);
    }

    static JsonObject draftAsNews(Store db, JsonObject d) {
        JsonObject o = obj("draftId", str(d, "draftId"), "nmId", str(d, "draftId"), "nmTitle", str(d, "nmTitle"), "nmType", num(d, "nmType"),
                "nmCoverType", num(d, "nmCoverType"), "nmCoverUrls", d.get("nmCoverUrls"), "createTime", str(d, "createTime"), "userId", str(d, "userId"), "nmReleaseStatus", 0,
                "nickname", Views.name(db, str(d, "userId")), "avatar", Views.avatar(db, str(d, "userId")), "likeNum", 0, "commentNum", 0, "n_category", "1");
        return o;
    }

    static JsonObject ownDraft(Store db, StubServer.Req r, String id) {
        JsonObject d = db.get("drafts", "draftId", id);
        if (!r.login().equals(str(d, "userId"))) throw new StubServer.Fail(403, "无权操作");
        return d;
    }

    static String staff(Store db, StubServer.Req r) {
        String me = r.login();
        if (!"staff".equals(str(Views.user(db, me), "role"))) throw new StubServer.Fail(403, "无采编权限");
        return me;
    }

    /** An AuditHistoryItem: status -1 written, -2 edited (a version), 0..5 as the app names them. */
    static void history(JsonObject m, String me, Store db, int status, String reason, String to) {
        JsonArray h = m.getAsJsonArray("history");
        int version = 1;
        for (JsonElement e : h) if (num(e.getAsJsonObject(), "status") < 0) version++;
        h.add(obj("userId", me, "username", Views.name(db, me), "toUsername", to, "reason", reason, "status", status, "createTime", Store.now(),
                "version", status < 0 ? String.valueOf(version) : "", "detailUrl", status < 0 ? db.url(StubServer.H5, "page/manuscript-" + str(m, "id") + "-v" + version) : null, "hideLine", false));
    }

    static List<JsonElement> records(JsonObject m, boolean operations) {
        List<JsonElement> out = new ArrayList<>();
        for (JsonElement e : m.getAsJsonArray("history")) if ((num(e.getAsJsonObject(), "status") >= 0) == operations) out.add(0, e);
        return out;
    }

    static JsonObject manuscript(JsonObject m) {
        JsonObject o = m.deepCopy();
        o.remove("history");
        o.addProperty("createByName", str(m, "username"));
        if (!m.has("modifyTime")) o.addProperty("modifyTime", str(m, "createTime"));
        if (!m.has("modifyByName")) o.addProperty("modifyByName", str(m, "username"));
        o.addProperty("available", true);
        return o;
    }

    /** Whether a manuscript is in a tab (or a search's scope: normal the draft library's two tabs, audit the review library's two, publish the published ones). */
    static boolean inTab(Store db, String me, JsonObject m, String type) {
        return switch (type) {
            case "waitAudit" -> num(m, "nmStatus") == 3 && m.has("nextAudit") && me.equals(str(m.getAsJsonObject("nextAudit"), "toUserId"));
            case "myAudit" -> !me.equals(str(m, "userId")) && java.util.stream.StreamSupport.stream(m.getAsJsonArray("history").spliterator(), false).anyMatch(h -> me.equals(str(h.getAsJsonObject(), "userId")));
            case "dep" -> !me.equals(str(m, "userId")) && java.util.Objects.equals(str(Views.user(db, str(m, "userId")), "department"), str(Views.user(db, me), "department"));
            case "publish" -> num(m, "nmStatus") == 5;
            case "normal" -> inTab(db, me, m, "my") || inTab(db, me, m, "dep");
            case "audit" -> inTab(db, me, m, "waitAudit") || inTab(db, me, m, "myAudit");
            default -> me.equals(str(m, "userId"));
        };
    }

    static List<JsonElement> departments(Store db, int parent) {
        List<JsonElement> out = new ArrayList<>();
        for (JsonObject d : db.where("departments", "d_parent_id", String.valueOf(parent))) {
            JsonObject o = d.deepCopy();
            o.add("children", Store.arr(departments(db, num(d, "d_id"))));
            JsonArray users = new JsonArray();
            for (JsonObject u : db.where("users", "department", str(d, "d_id"))) users.add(staffUser(u));
            o.add("users", users);
            o.addProperty("isSelect", false);
            out.add(o);
        }
        return out;
    }

    /** McnStatusModel: each invitee's answer (mcnInvites by invite_info_id) decides the status; 0 waiting, 1 all agreed, 2 timed out, 3 refused. */
    static JsonObject mcnStatus(Store db, JsonObject a) {
        JsonArray list = new JsonArray();
        int agreed = 0, refused = 0;
        for (JsonElement e : a.getAsJsonArray("list")) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            JsonObject ans = db.find("mcnInvites", "id", str(p, "id"));
            int st = ans == null ? 0 : num(ans, "status");
            if (st == 1) agreed++; else if (st == 2) refused++;
            p.addProperty("invite_info_id", num(a, "invite_info_id"));
            p.addProperty("status", st);
            p.addProperty("deadline_time", String.valueOf(num(a, "deadline_time")));
            list.add(p);
        }
        long deadline = a.get("deadline_time").getAsLong();
        int status = refused > 0 ? 3 : agreed == list.size() ? 1 : deadline < System.currentTimeMillis() / 1000 ? 2 : 0;
        return obj("status", status, "deadline_time", deadline, "list", list);
    }

    static JsonObject staffUser(JsonObject u) {
        return obj("u_id", str(u, "id"), "u_name", str(u, "nickName"), "u_avatar", str(u, "avatar"), "u_cellphone", str(u, "phone"),
                "u_position", str(u, "position"), "u_status", 1, "departments", List.of(num(u, "department")), "isSelect", false);
    }

    static JsonObject rule(Store db, String me) {
        for (JsonObject r : db.all("attendanceRules")) if (Views.contains(r, "users", me)) return r;
        throw new StubServer.Fail(6002, "未加入考勤组");
    }

    static List<JsonObject> records(Store db, String me, String day) {
        return db.where("attendanceRecords", x -> me.equals(str(x, "userId")) && day.equals(str(x, "clockDay")));
    }

    static JsonObject clock(JsonObject rec, String workTime, String work) {
        return obj("clockTime", rec == null ? "" : str(rec, "clockTime"), "status", rec == null ? "" : word(str(rec, "status")), "workStatus", word(work), "workTime", workTime);
    }

    /** A record's code (status, workStatus) in the words the app shows: 迟到, 早退, 正常, 上班, 下班. */
    static String word(String code) {
        return switch (code) { case "late" -> "迟到"; case "early" -> "早退"; case "normal" -> "正常"; case "on" -> "上班"; case "off" -> "下班"; default -> code; };
    }

    static JsonObject range(JsonObject rule, String lng, String lat, String work) {
        double x = lng == null ? rule.get("longitude").getAsDouble() : Double.parseDouble(lng), y = lat == null ? rule.get("latitude").getAsDouble() : Double.parseDouble(lat);
        double dx = (x - rule.get("longitude").getAsDouble()) * 111000 * Math.cos(Math.toRadians(y)), dy = (y - rule.get("latitude").getAsDouble()) * 111000;
        double dist = Math.sqrt(dx * dx + dy * dy);
        String now = Store.now().substring(11, 16);
        // the range names the app reads (AttendanceClockInActivityKt): no position given → UNABLE
        return obj("id", str(rule, "id"), "clockRange", lng == null || lat == null ? "UNABLE" : dist <= num(rule, "range") ? "OFFICE" : "OUTSIDE", "distance", Math.round(dist), "location", str(rule, "location"),
                "longitude", rule.get("longitude").getAsDouble(), "latitude", rule.get("latitude").getAsDouble(), "late", work.equals("on") && now.compareTo(str(rule, "workTime")) > 0,
                "allowCoverLocation", false, "allowPhotos", rule.get("allowPhotos").getAsBoolean(), "allowNotes", rule.get("allowNotes").getAsBoolean(),
                "allowRemote", rule.get("allowRemote").getAsBoolean(), "timestamp", System.currentTimeMillis() / 1000, "workStatus", work.equals("on") ? "IN" : "OFF",
                "workTime", work.equals("on") ? str(rule, "workTime") : str(rule, "offTime"));
    }

    static String hours(List<JsonObject> l) {
        if (l.size() < 2) return "0";
        java.time.format.DateTimeFormatter f = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        long min = java.time.Duration.between(java.time.LocalDateTime.parse(str(l.get(0), "clockTime"), f), java.time.LocalDateTime.parse(str(l.get(l.size() - 1), "clockTime"), f)).toMinutes();
        return String.format("%.1f", min / 60.0);
    }
}
