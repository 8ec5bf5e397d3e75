// Stand-in backend: login by SMS code or WeChat (an openId bound to a phone by its SMS code), profile, follows, personal pages, messages, points and sign-in, income, youth mode, certification.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import static server.Store.num;
import static server.Store.obj;
import static server.Store.page;
import static server.Store.str;

final class UserRoutes {
    private UserRoutes() {}

    static void register(StubServer s) {
        Store db = s.db;
        int NM = StubServer.NM, SWU = StubServer.DD_SW_USER;

        // ---- login ----
        s.on("POST", "/api/login/sendSms", r -> { db.sendCode(phone(r)); return null; });
        s.on("POST", "/api/login/captchaLogin", r -> {
            String phone = phone(r);
            db.checkCode(phone, r.need("captcha"));
            return loginResult(db, userByPhone(db, phone, true));
        });
        s.on("POST", "/api/login/passwordLogin", r -> {
            JsonObject u = userByPhone(db, phone(r), false);
            if (u == null || !r.need("password").equals(str(u, "password"))) throw new StubServer.Fail(1002, "手机号或密码错误");
            return loginResult(db, u);
        });
        s.on("POST", "/api/login/authLogin", r -> {
            JsonObject u = db.find("users", "openId", r.need("openId"));
            if (u == null) throw new StubServer.Fail(50002, "账号未绑定手机号");  // the app's bind step (AppAuthLoginRequest)
            return loginResult(db, u);
        });
        s.on("POST", "/login/user/cellphoneAuthLogin", r -> { throw new StubServer.Fail(1004, "一键登录不可用，请使用验证码登录"); });
        s.on("POST", "/api/login/logout", r -> { r.login(); db.endSession(r.any("token", "authorization")); return null; });
        s.on("POST", "/api/user/bind", r -> {
            // with a session: the account page binds its user; without (the bind step of a social login): the SMS-checked phone's user, made if new
            String me = r.uid();
            if (me == null) db.checkCode(phone(r), r.need("captcha"));
            JsonObject u = me != null ? Views.user(db, me) : userByPhone(db, phone(r), true);
            u.addProperty("openId", r.need("openId"));
            u.addProperty("bindType", r.s("type", "wx"));
            u.addProperty("wxNickname", r.s("nickName"));
            return loginResult(db, u, r.any("token", "authorization"));
        });
        s.on("POST", "/api/user/unbind", r -> { JsonObject u = Views.user(db, r.login()); u.remove("openId"); u.remove("wxNickname"); return null; });
        s.on("POST", "/api/user/verifyCaptcha", r -> { db.checkCode(phone(r), r.need("captcha")); return null; });
        s.on("POST", "/api/user/pwdUpdate", r -> {
            JsonObject u = Views.user(db, r.login());
            db.checkCode(str(u, "phone"), r.need("captcha"));
            u.addProperty("password", r.need("password"));
            return null;
        });
        s.on("POST", "/api/user/phoneUpdate", r -> {
            JsonObject u = Views.user(db, r.login());
            String phone = r.need("u_cellphone");
            if (userByPhone(db, phone, false) != null) throw new StubServer.Fail(1005, "该手机号已注册");
            db.checkCode(phone, r.need("captcha"));
            u.addProperty("phone", phone);
            return null;
        });
        s.on("POST", "/api/user/logoff", r -> {
            String me = r.login();
            db.checkCode(str(Views.user(db, me), "phone"), r.need("captcha"));
            db.remove("users", "id", me);
            db.endSession(r.any("token", "authorization"));
            return null;
        });
        s.on("GET", "/api/user/fingerprint", r -> { Views.user(db, r.login()).addProperty("lastSeen", Store.now()); return null; });
        s.on("POST", "/login/admin/scan", r -> {
            String me = r.login();
            db.add("scanLogins", obj("key", r.need("key"), "userId", me, "time", Store.now()));
            return null;
        });
        s.on("POST", "/api/bind/saveUserPushBind", r -> {
            db.add("pushBinds", obj("userId", r.uid(), "params", r.p));
            return null;
        });
        s.on("POST", "/api/user/bindDingNews", r -> { Views.user(db, r.login()).addProperty("ddBound", true); return null; });

        // ---- profile ----
        s.on("GET", "/api/user/profile", r -> {
            String me = r.uid(), id = r.s("userId", me);
            if (id == null) throw new StubServer.Fail(401, "请先登录");
            JsonObject u = db.get("users", "id", id);
            return obj("userInfo", Views.userInfo(db, u, me), "fansNum", db.markers("follow", id).size(), "followNum", db.targets("follow", id).size(),
                    "beLikedNum", Views.likesOf(db, id), "hasFollow", db.has("follow", me, id), "oneself", id.equals(me),
                    "releasesNum", db.where("news", "userId", id).size());
        });
        s.on("GET", "/api/user/dashboard", r -> Views.userInfo(db, Views.user(db, r.login()), r.uid()));
        s.on("POST", "/api/user/edit", r -> {
            JsonObject u = Views.user(db, r.login());
            for (String k : new String[]{"address", "province", "city", "district", "avatar", "bgImage", "birthday", "description", "nickName", "sex"}) {
                if (r.s(k) != null) u.addProperty(k, r.s(k));
            }
            return null;
        });
        s.on("GET", "/api/certification/query", r -> {
            String id = r.need("userId");
            JsonObject u = db.get("users", "id", id);
            // the app's codes: 0 none, 1 under review (an application sent), 2 certified
            return obj("authName", str(u, "u_certification_info"), "auditStatus", u.has("u_certification_info") ? 2 : db.find("certs", "u_id", id) != null ? 1 : 0);
        });
        StubServer.Handler follow = r -> {
            String me = r.login(), id = r.need("followUserId", "target_id");
            db.get("users", "id", id);
            if (id.equals(me)) throw new StubServer.Fail(400, "不能关注自己");
            boolean on = r.i("type", 1) == 1;
            if (db.set("follow", me, id, on) && on) notify(db, id, "100", "FOLLOW", me, obj("content", "关注了你", "typeName", "关注"));
            return null;
        };
        s.on("PUT", "/api/user/follow", follow);
        s.on("POST", "/api/user/follow", follow, StubServer.NM, StubServer.DD_SW);
        s.on("GET", "/api/user/follow/list", r -> {
            String id = r.s("userId", r.uid());
            if (id == null) throw new StubServer.Fail(401, "请先登录");
            List<String> ids = "fans".equals(r.s("type")) ? db.markers("follow", id) : db.targets("follow", id);
            return page(Views.persons(db, ids, r.uid()), r.page(), r.size());
        });
        s.on("POST", "/api/new/personalHome", r -> personal(db, r, r.need("userId")));
        s.on("POST", "/api/new/creationHome", r -> personal(db, r, r.login()));
        s.on("POST", "/api/new/ownedVideos", r -> {
            String id = r.s("userId", r.uid());
            List<JsonObject> l = db.where("news", n -> str(n, "userId").equals(id) && num(n, "nmType") == 2);
            return Views.newsList(db, Store.slice(l, r.i("pageNum", 1), r.i("pageSize", 10)), r.uid());
        });
        s.on("POST", "/api/new/likeList", r -> marked(db, r, "like"));
        s.on("POST", "/api/new/collectList", r -> marked(db, r, "collect"));
        s.on("GET", "/api/user/myNewsList", r -> {
            String me = r.login();
            List<JsonElement> l = new ArrayList<>();
            if (r.s("tab") != null) {
                for (JsonObject m : db.where("boardMessages", "user_id", me)) l.add(BoardRoutes.leaderMessage(db, m));
            } else {
                l.addAll(Views.newsList(db, db.where("news", "userId", me), me));
            }
            JsonObject o = page(l, r.page(), r.size());
            o.addProperty("total_page", (l.size() + r.size() - 1) / r.size());
            o.addProperty("draftCount", db.where("drafts", "userId", me).size());
            return o;
        });
        s.on("GET", "/api/user/checkrights", r -> {
            boolean creator = "creator".equals(str(Views.user(db, r.login()), "role"));
            return rights(creator, creator);
        });
        s.on("GET", "/api/user/creatorDataCenter", r -> {
            String me = r.login();
            int watch = 0;
            for (JsonObject n : db.where("news", "userId", me)) watch += num(n, "watch_num");
            return obj("income_amount", str(Views.user(db, me), "balance"), "total_fans", db.markers("follow", me).size(), "user_watch_num", watch);
        });
        s.on("GET", "/api/user/creatorBanner", r -> Views.banners(db, "creator"));

        // ---- messages ----
        s.on("POST", "/api/user/notify/messages", r -> {
            String me = r.login();
            List<String> types = new ArrayList<>();
            for (JsonElement e : r.obj().getAsJsonArray("notifyTypes")) types.add(e.getAsString());
            List<JsonElement> out = new ArrayList<>();
            for (JsonObject m : notices(db, me)) {
                if (!types.contains(str(m, "notifyType"))) continue;
                boolean read = isRead(db, m, me);
                if (r.s("read") != null && Boolean.parseBoolean(r.s("read")) != read) continue;
                out.add(notice(db, m, me));
            }
            return page(out, r.i("page", 1), r.i("size", 10));
        });
        s.on("GET", "/api/user/notify/myCommentList", r -> {
            String me = r.login();
            List<JsonElement> out = new ArrayList<>();
            for (JsonObject c : db.where("comments", "userId", me)) {
                JsonObject n = db.find("news", "nmId", str(c, "bizId"));
                out.add(notice(db, obj("id", num(c, "id"), "userId", me, "notifyType", "103", "messageType", "COMMENT", "senderUserId", me,
                        "createTime", str(c, "createTime"), "isRead", true, "messageContent", obj("commentContent", str(c, "content"), "commentOrReplyId", str(c, "id"),
                                "bizId", str(c, "bizId"), "bizType", n == null ? "0" : str(n, "nmType"), "bizTitle", n == null ? "" : str(n, "nmTitle"))), me));
            }
            return page(out, r.page(), r.size());
        });
        s.on("GET", "/api/user/notify/unreadCount", r -> {
            String me = r.login();
            int[] n = new int[5];
            String[] groups = {"200", "101,102", "103", "100", "104"};
            for (JsonObject m : notices(db, me)) {
                if (isRead(db, m, me)) continue;
                for (int i = 0; i < groups.length; i++) if (("," + groups[i] + ",").contains("," + str(m, "notifyType") + ",")) n[i]++;
            }
            return obj("systemNum", n[0], "likeNum", n[1], "commentNum", n[2], "followNum", n[3], "collectNum", n[4], "authNum", 0, "total", n[0] + n[1] + n[2] + n[3] + n[4]);
        });
        StubServer.Handler systemNotices = r -> {
            String me = r.uid();
            List<JsonElement> out = new ArrayList<>();
            for (JsonObject m : Store.search(notices(db, me == null ? "*" : me), r.s("keyword"), "messageContent")) if ("200".equals(str(m, "notifyType"))) out.add(notice(db, m, me));
            return page(out, r.page(), r.size());
        };
        s.on("GET", "/api/notice/pushHistory", r -> {
            List<JsonElement> out = new ArrayList<>();
            // each push as a message whose row opens what it pointed at (jumpType: the piece's type, jumpValue: its id)
            for (JsonObject p : db.all("pushHistory")) out.add(obj("id", num(p, "id"), "createTime", str(p, "createTime"), "createTimeStr", str(p, "createTime"),
                    "messageContent", obj("title", str(p, "title"), "content", str(p, "content"), "jumpType", str(p, "nmType"), "jumpValue", str(p, "newsId"))));
            return page(out, r.page(), r.size());
        });
        s.on("GET", "/api/notice/search", systemNotices);
        s.on("PUT", "/api/user/notify/markRead", r -> {
            String me = r.login();
            List<String> types = List.of(r.need("notifyTypes").split(","));
            for (JsonObject m : notices(db, me)) if (types.contains(str(m, "notifyType"))) db.set("noticeRead", me, str(m, "id"), true);
            return null;
        });

        // ---- points and sign-in ----
        s.on("GET", "/api/points/myDetail", r -> pointDetail(db, r.login()));
        s.on("GET", "/api/points/history", r -> {
            List<JsonElement> out = new ArrayList<>(db.where("pointRecords", "userId", r.login()));
            return page(out, r.page(), r.size());
        });
        s.on("GET", "/api/remind/on/sign_in", r -> { Views.user(db, r.login()).addProperty("signRemind", true); return true; });
        s.on("GET", "/api/remind/off/sign_in", r -> { Views.user(db, r.login()).addProperty("signRemind", false); return true; });
        s.on("GET", "/api/signIn/current/cycle", r -> sevenDays(db, r.login()));
        s.on("GET", "/api/signIn/monthly/info", r -> monthly(db, r.login(), r.i("year", LocalDate.now().getYear()), r.i("month", LocalDate.now().getMonthValue())));
        s.on("GET", "/api/signIn/submit", r -> {
            String me = r.login();
            LocalDate day = LocalDate.now();
            boolean complement = r.s("complement") != null && !"false".equals(r.s("complement")) && !"0".equals(r.s("complement"));
            if (complement) {
                day = day.minusDays(1);
                while (signed(db, me, day)) day = day.minusDays(1);
            }
            if (signed(db, me, day)) throw new StubServer.Fail(2001, "今天已签到");
            db.all("signIns").add(obj("userId", me, "date", day.toString()));
            int score = complement ? 2 : 5;
            addPoints(db, me, score, complement ? "补签" : "每日签到", "sign");
            return obj("score", score, "taskName", "每日签到", "code", "sign", "date", day.toString());
        });
        s.on("POST", "/api/task/collect/user/event", r -> {
            String me = r.login();
            String code = r.need("code", "eventCode", "taskCode");
            JsonObject task = db.get("pointTasks", "code", code);
            int done = 0;
            for (JsonObject p : db.where("pointRecords", "userId", me)) if (code.equals(str(p, "bizType")) && str(p, "createTime").startsWith(Store.today())) done++;
            List<JsonElement> out = new ArrayList<>();
            if (done < num(task, "maxTimes")) {
                addPoints(db, me, num(task, "taskScore"), str(task, "taskName"), code);
                out.add(obj("score", num(task, "taskScore"), "taskName", str(task, "taskName"), "code", code));
            }
            return out;
        });

        // ---- income, withdrawals, bank cards, tipping ----
        s.on("GET", "/api/withdrawMoney/getWalletBalance", r -> obj("balance", str(Views.user(db, r.login()), "balance")));
        s.on("GET", "/api/withdrawMoney/canWithdraw", r -> {
            JsonObject u = Views.user(db, r.login());
            if (db.where("bankCards", "user_id", str(u, "id")).isEmpty()) throw new StubServer.Fail(3001, "请先绑定银行卡");
            if (r.s("amount") != null && Double.parseDouble(r.s("amount")) > Double.parseDouble(str(u, "balance"))) throw new StubServer.Fail(3002, "余额不足");
            return null;
        });
        s.on("GET", "/api/withdrawMoney/captchaCode", r -> { db.sendCode(str(Views.user(db, r.login()), "phone")); return null; });
        s.on("GET", "/api/withdrawMoney/additionalCosts", r -> {
            double a = Double.parseDouble(r.need("withdraw_amount"));
            double done = 0;
            for (JsonObject w : db.where("withdrawals", "user_id", r.login())) done += Double.parseDouble(str(w, "withdraw_amount"));
            return obj("service_charges", money(a * 0.001), "taxation", money(a > 800 ? (a - 800) * 0.2 : 0), "already_withdraw_amount", money(done));
        });
        s.on("GET", "/api/withdrawMoney/create", r -> {
            JsonObject u = Views.user(db, r.login());
            db.checkCode(str(u, "phone"), r.need("captcha"));
            double a = Double.parseDouble(r.need("withdraw_amount")), bal = Double.parseDouble(str(u, "balance"));
            if (a <= 0 || a > bal) throw new StubServer.Fail(3002, "余额不足");
            JsonObject card = db.get("bankCards", "id", r.need("user_bankcard_id"));
            u.addProperty("balance", money(bal - a));
            double fee = a * 0.001, tax = a > 800 ? (a - 800) * 0.2 : 0;
            JsonObject w = obj("order_id", "W" + db.id(), "user_id", str(u, "id"), "bank_id", str(card, "bank_id"), "bankcard_info", bankCard(db, card),
                    "create_time", Store.now(), "update_time", Store.now(), "withdraw_amount", money(a), "service_charges", money(fee), "taxation", money(tax),
                    "result_amount", money(a - fee - tax), "status", 1, "status_msg", "处理中", "user_bankcard_id", num(card, "id"),
                    "withdraw_account", str(card, "bankcard_num"), "withdraw_type", 1);
            return db.add("withdrawals", w);
        });
        s.on("GET", "/api/withdrawMoney/withdrawList", r -> db.where("withdrawals", "user_id", r.login()));
        s.on("GET", "/api/bank/bankList", r -> db.all("banks"));
        s.on("GET", "/api/bank/getMyBankcard", r -> {
            List<JsonElement> out = new ArrayList<>();
            for (JsonObject c : db.where("bankCards", "user_id", r.login())) out.add(bankCard(db, c));
            return out;
        });
        s.on("POST", "/api/bank/addUserBankCard", r -> {
            String me = r.login();
            String num = r.need("bankcard_num");
            if (!num.matches("\\d{12,19}")) throw new StubServer.Fail(400, "银行卡号格式错误");
            db.get("banks", "id", r.need("bank_id"));
            db.add("bankCards", obj("id", Integer.parseInt(db.id()), "user_id", me, "bankcard_owner", r.need("bankcard_owner"),
                    "accounts_bank", r.need("accounts_bank"), "bank_id", r.s("bank_id"), "bankcard_num", num, "create_time", Store.now()));
            return null;
        });
        s.on("GET", "/api/bank/deleteMyBankcard", r -> {
            JsonObject c = db.get("bankCards", "id", r.need("id"));
            if (!r.login().equals(str(c, "user_id"))) throw new StubServer.Fail(403, "无权操作");
            db.remove("bankCards", "id", r.s("id"));
            return null;
        });
        s.on("GET", "/api/reward/checkRights", r -> {
            JsonObject u = db.get("users", "id", r.login());
            boolean creator = "creator".equals(str(u, "role")), certified = Views.auth(db, str(u, "id")).size() > 0;
            return rights(certified, creator);
        });
        s.on("GET", "/api/reward/statistics", r -> income(db, r.login(), "reward"));
        s.on("GET", "/api/reward/checkSubsidy", r -> income(db, r.login(), "subsidy"));
        s.on("GET", "/api/reward/subsidyList", r -> {
            List<JsonElement> out = new ArrayList<>();
            for (JsonObject i : db.where("incomes", x -> r.login().equals(str(x, "userId")) && "subsidy".equals(str(x, "kind"))))
                out.add(obj("o_money", str(i, "amount"), "o_category", str(i, "category"), "o_create_time", str(i, "day")));
            return page(out, r.page(), r.size());
        });
        s.on("GET", "/api/reward/detail", r -> {
            List<JsonElement> out = new ArrayList<>();
            for (JsonObject i : db.where("incomes", x -> r.login().equals(str(x, "userId")) && "reward".equals(str(x, "kind")))) {
                JsonObject n = db.find("news", "nmId", str(i, "newsId"));
                out.add(obj("urdd_n_id", str(i, "newsId"), "urdd_n_title", n == null ? "" : str(n, "nmTitle"), "urdd_n_type", n == null ? 1 : num(n, "nmType"),
                        "urdd_user_num", "1", "urdd_n_channel_id", n == null ? 0 : Views.firstChannel(n), "urdd_value", str(i, "amount"), "urdd_day", str(i, "day")));
            }
            return page(out, r.page(), r.size());
        });
        s.on("GET", "/api/reward/list", r -> {
            List<JsonElement> out = new ArrayList<>();
            for (JsonObject o : db.where("orders", "userId", r.login())) out.add(o);
            return page(out, r.page(), r.size());
        });
        s.on("POST", "/api/reward/getorder", r -> {
            String me = r.login();
            JsonObject n = NewsRoutes.getNews(db, r.need("n_id"));
            String money = r.need("money");
            String code = "R" + db.id();
            db.add("orders", obj("userId", me, "o_m_id", code, "o_order_type", 1, "o_order_name", "赞赏", "o_order_describe", str(n, "nmTitle"),
                    "o_money", money, "o_pay_money", "0.00", "o_u_id", num(n, "userId"), "o_create_time", Store.now(), "o_pay_time", null,
                    "u_nickname", Views.name(db, str(n, "userId")), "u_avatar", Views.avatar(db, str(n, "userId")), "paymentStatus", "UNPAID"));
            return obj("paymentStatus", "UNPAID", "paymentWay", "wx", "tradeCode", code, "wxAppPayReq", null);
        });
        s.on("GET", "/api/user/myWalletTransactionRecord", r -> {
            String me = r.login();
            List<JsonElement> out = new ArrayList<>();
            for (JsonObject w : db.where("withdrawals", "user_id", me)) {
                out.add(obj("amount", str(w, "withdraw_amount"), "display_amount", "-" + str(w, "withdraw_amount"), "create_time", str(w, "create_time"),
                        "create_time_cn", cn(str(w, "create_time")), "displayTime", str(w, "create_time"), "description", "提现", "type", 2, "type_text", "提现",
                        "pay_type", 1, "relation_id", str(w, "order_id"), "u_id", num(w, "user_id"), "after_balance", "", "before_balance", "", "update_amount", str(w, "withdraw_amount")));
            }
            for (JsonObject i : db.where("incomes", "userId", me)) {
                out.add(obj("amount", str(i, "amount"), "display_amount", "+" + str(i, "amount"), "create_time", str(i, "day"), "create_time_cn", cn(str(i, "day")),
                        "displayTime", str(i, "day"), "description", "reward".equals(str(i, "kind")) ? "赞赏收入" : "补贴收入", "type", 1,
                        "type_text", "收入", "pay_type", 1, "relation_id", str(i, "newsId"), "u_id", num(i, "userId"), "after_balance", "", "before_balance", "", "update_amount", str(i, "amount")));
            }
            return page(out, r.page(), r.size());
        });
        s.on("POST", "/api/news/setReward", r -> {
            JsonObject n = NewsRoutes.getNews(db, r.need("n_id"));
            if (!r.login().equals(str(n, "userId"))) throw new StubServer.Fail(403, "只能设置自己的稿件");
            n.addProperty("rewardOn", r.need("reward"));
            return null;
        });

        // ---- youth mode (ddSwUserApiServer) ----
        s.on("GET", "/api/youth/getYouthMode", r -> {
            JsonObject y = youth(db, r);
            return obj("ym_enabled", y.get("enabled").getAsBoolean(), "ym_init", y.has("passcode"), "ym_cellphone", str(y, "cellphone"));
        }, SWU);
        s.on("GET", "/api/youth/canUseApp", r -> {
            JsonObject y = youth(db, r);
            int hour = java.time.LocalTime.now().getHour();
            boolean can = !y.get("enabled").getAsBoolean() || (num(y, "usedMinutes") < 40 && hour >= 6 && hour < 22);
            return obj("can_use", can);
        }, SWU);
        s.on("POST", "/api/youth/startTrack", r -> { youth(db, r).addProperty("startedAt", System.currentTimeMillis()); return null; }, SWU);
        s.on("POST", "/api/youth/stopTrack", r -> {
            JsonObject y = youth(db, r);
            if (y.has("startedAt")) {
                Store.bump(y, "usedMinutes", (int) ((System.currentTimeMillis() - y.get("startedAt").getAsLong()) / 60000));
                y.remove("startedAt");
            }
            return null;
        }, SWU);
        s.on("POST", "/api/youth/sendOTP", r -> {
            JsonObject y = youth(db, r);
            db.sendCode(r.s("cellphone", str(y, "cellphone")));
            return null;
        }, SWU);
        s.on("POST", "/api/youth/checkOTP", r -> {
            JsonObject y = youth(db, r);
            db.checkCode(r.s("cellphone", str(y, "cellphone")), r.need("verify_code"));
            String check = db.id();
            y.addProperty("checkCode", check);
            return obj("check_code", check, "tips", "验证成功，请重新设置密码");
        }, SWU);
        s.on("POST", "/api/youth/setYouthMode", r -> {
            JsonObject y = youth(db, r);
            String pass = r.need("passcode");
            if (!pass.matches("\\d{4}")) throw new StubServer.Fail(400, "密码为4位数字");
            if (y.get("enabled").getAsBoolean()) {
                if (!pass.equals(str(y, "passcode"))) throw new StubServer.Fail(4001, "密码错误");
                y.addProperty("enabled", false);
            } else {
                y.addProperty("passcode", pass);
                y.addProperty("enabled", true);
                if (r.s("cellphone") != null) y.addProperty("cellphone", r.s("cellphone"));
            }
            return null;
        }, SWU);
        s.on("POST", "/api/youth/resetConfig", r -> {
            JsonObject y = youth(db, r);
            if (!r.need("check_code").equals(str(y, "checkCode"))) throw new StubServer.Fail(4002, "校验码无效");
            y.addProperty("enabled", false);
            y.remove("passcode");
            y.remove("checkCode");
            return null;
        }, SWU);

        // ---- ID verification, creator certification, tags ----
        StubServer.Handler verifyId = r -> {
            JsonObject u = Views.user(db, r.login());
            String name = r.need("idCardName", "idcard_name"), no = r.need("idCardNumber", "idcard_number");
            if (!no.matches("\\d{17}[\\dXx]")) throw new StubServer.Fail(5001, "身份证号格式错误");
            u.addProperty("idCardName", name);
            u.addProperty("idCardNumber", no.substring(0, 4) + "**********" + no.substring(14));
            u.addProperty("certTime", Store.now());
            // the user's marks (the app reads a verified user by this one, also after a new login)
            if (!u.has("authenticationType")) u.add("authenticationType", new JsonArray());
            JsonPrimitive mark = new JsonPrimitive("identity_verification");
            if (!u.getAsJsonArray("authenticationType").contains(mark)) u.getAsJsonArray("authenticationType").add(mark);
            return null;
        };
        s.on("POST", "/api/user/realName/registration", verifyId);
        s.on("POST", "/user/realname/verifyWithIdNumber", verifyId);
        StubServer.Handler idInfo = r -> {
            JsonObject u = Views.user(db, r.login());
            boolean ok = u.has("idCardName");
            return obj("u_id", num(u, "id"), "u_cellphone", str(u, "phone"), "u_name", str(u, "nickName"), "u_cert", ok ? 1 : 0, "u_status", 1,
                    "u_realname", str(u, "idCardName"), "u_idcard", str(u, "idCardNumber"), "u_card_type", 1, "u_cert_time", str(u, "certTime"),
                    "have_pic", u.has("idPics") ? 1 : 0);
        };
        s.on("GET", "/user/realname/detail", idInfo);
        s.on("GET", "/user/realname/checkPic", idInfo);
        s.on("POST", "/user/realname/addPic", r -> {
            JsonObject u = Views.user(db, r.login());
            u.add("idPics", Store.strings(r.need("f_pic"), r.need("b_pic")));
            return null;
        });
        s.on("GET", "/user/realname/getUserCertification", r -> cert(db, r.login()));
        s.on("GET", "/user/realname/getUserCertInfo", r -> cert(db, r.s("u_id", r.login())));
        s.on("GET", "/user/realname/professionList", r -> db.where("professions", "type", r.need("type")));
        s.on("GET", "/user/realname/mediaList", r -> List.of(obj("name", "报纸", "type", 1), obj("name", "电视", "type", 2), obj("name", "网络媒体", "type", 3)));
        s.on("POST", "/user/realname/authentication", r -> {
            String me = r.login();
            JsonObject c = obj("u_id", Integer.parseInt(me), "cert_type", r.i("cert_type", 1), "user_cert_type", r.i("user_cert_type", 0), "name", r.s("name", ""), "status", 0, "u_cert_status", 0,
                    "create_time", Store.now(), "profession", r.i("profession", 0), "media_type", r.i("media_type", 0), "institution_code", r.s("institution_code", ""));
            db.remove("certs", "u_id", me);
            return db.add("certs", c);
        });
        s.on("POST", "/user/realname/reset", r -> { db.remove("certs", "u_id", r.login()); return null; });
        s.on("GET", "/user/api/appManageInfo", r -> obj("app_id", "ralnenor", "acm_start_up_img_url", str(db.find("ads", "position", "launch"), "imageUrl"), "acm_start_up_img_time", 3));
        s.on("GET", "/user/user/checkTag", r -> obj("tag_complete", Views.user(db, r.login()).has("tags") ? 1 : 0));
        s.on("GET", "/user/user/selectTag", r -> {
            JsonObject o = new JsonObject();
            JsonObject mine = Views.user(db, r.login()).getAsJsonObject("tags");
            for (String kind : new String[]{"sex", "age", "interest"}) {
                JsonArray a = new JsonArray();
                for (JsonObject t : db.where("tags", "kind", kind)) {
                    JsonObject x = obj("ut_id", Store.num(t, "id"), "ut_name", str(t, "name"), "ut_icon", str(t, "icon"));
                    x.addProperty("isSelect", mine != null && ("," + str(mine, kind) + ",").contains("," + str(t, "id") + ","));
                    a.add(x);
                }
                o.add(kind, a);
            }
            return o;
        });
        s.on("POST", "/user/user/submitTag", r -> {
            Views.user(db, r.login()).add("tags", obj("sex", r.need("sex"), "age", r.need("age"), "interest", r.need("interest")));
            return null;
        });
    }

    // ---- helpers ----

    static String phone(StubServer.Req r) {
        String p = r.need("cellphone", "phone", "u_cellphone");
        if (!p.matches("1\\d{10}")) throw new StubServer.Fail(400, "手机号格式错误");
        return p;
    }

    static JsonObject userByPhone(Store db, String phone, boolean create) {
        JsonObject u = db.find("users", "phone", phone);
        if (u == null && create) {
            u = obj("id", db.id(), "nickName", "用户" + phone.substring(7), "avatar", db.url(StubServer.H5, "img/default-avatar.png"), "phone", phone,
                    "sex", "0", "description", "", "role", "user", "createTime", Store.now(), "points", 0, "balance", "0.00");
            db.all("users").add(u);
        }
        return u;
    }

    static JsonObject loginResult(Store db, JsonObject u) { return loginResult(db, u, null); }

    static JsonObject loginResult(Store db, JsonObject u, String token) {
        String t = token != null ? token : db.newToken(str(u, "id"));
        System.out.println("[server] login user " + str(u, "id") + " token " + t);
        return obj("avatar", str(u, "avatar"), "email", "", "isCert", u.has("idCardName"), "nickName", str(u, "nickName"), "phone", str(u, "phone"),
                "status", 1, "token", t, "type", str(u, "role"), "userCode", str(u, "id"), "userId", num(u, "id"), "canBindDD", false, "bindStr", str(u, "openId"));
    }

    static Object personal(Store db, StubServer.Req r, String id) {
        db.get("users", "id", id);
        int tab = r.i("tab", 0);
        // The status tabs as the app sends them (FetchPersonalNews): 7 published, 5 in review (none: a publish goes out at once), 6 not passed (3)
        List<JsonObject> l = db.where("news", n -> str(n, "userId").equals(id) && (tab == 0 || tab == 1
                || (tab == 7 ? num(n, "nmReleaseStatus") != 3 : tab == 6 ? num(n, "nmReleaseStatus") == 3 : tab != 5 && num(n, "nmType") == tab)));
        List<JsonElement> out = Views.newsList(db, Store.slice(l, r.i("pageNum", 1), r.i("pageSize", 10)), r.uid());
        // each row's release status as the works list's row click reads it: 6 published, 7 not passed
        for (JsonElement e : out) e.getAsJsonObject().addProperty("nmReleaseStatus", num(e.getAsJsonObject(), "nmReleaseStatus") == 3 ? 7 : 6);
        return out;
    }

    /** The creation rights as the app reads them: "true" / "false" for original work and for video and picture tips. */
    static JsonObject rights(boolean original, boolean tips) {
        return obj("original", String.valueOf(original), "video_reward", String.valueOf(tips), "img_reward", String.valueOf(tips));
    }

    static Object marked(Store db, StubServer.Req r, String kind) {
        String me = r.login();
        List<JsonObject> l = new ArrayList<>();
        for (String id : db.targets(kind, me)) { JsonObject n = db.find("news", "nmId", id); if (n != null) l.add(n); }
        return Views.newsList(db, Store.slice(l, r.i("pageNum", 1), r.i("pageSize", 10)), me);
    }

    static void notify(Store db, String to, String type, String messageType, String from, JsonObject content) {
        db.add("notices", obj("id", Integer.parseInt(db.id()), "userId", to, "notifyType", type, "messageType", messageType, "senderUserId", from,
                "createTime", Store.now(), "isRead", false, "messageContent", content));
    }

    static List<JsonObject> notices(Store db, String me) {
        return db.where("notices", m -> me.equals(str(m, "userId")) || "*".equals(str(m, "userId")));
    }

    static boolean isRead(Store db, JsonObject m, String me) {
        return m.get("isRead").getAsBoolean() || db.has("noticeRead", me, str(m, "id"));
    }

    static JsonObject notice(Store db, JsonObject m, String me) {
        JsonObject o = m.deepCopy();
        String from = str(m, "senderUserId");
        o.addProperty("isRead", isRead(db, m, me));
        o.addProperty("createTimeStr", str(m, "createTime"));
        o.addProperty("userId", from);
        o.addProperty("senderNickName", "0".equals(from) ? "系统通知" : Views.name(db, from));
        o.addProperty("senderAvatar", "0".equals(from) ? "" : Views.avatar(db, from));
        o.add("senderAuthenticationType", Views.auth(db, from));
        JsonObject c = o.getAsJsonObject("messageContent");
        if (c != null) {
            c.addProperty("hasFollow", db.has("follow", me, from));
            c.addProperty("isLike", db.has("commentLike", me, str(c, "commentOrReplyId")));  // whether the reader liked that comment
            if (!c.has("isReply")) c.addProperty("isReply", false);
        }
        return o;
    }

    static boolean signed(Store db, String me, LocalDate d) {
        for (JsonObject s : db.where("signIns", "userId", me)) if (d.toString().equals(str(s, "date"))) return true;
        return false;
    }

    static void addPoints(Store db, String me, int score, String title, String biz) {
        JsonObject u = Views.user(db, me);
        Store.bump(u, "points", score);
        db.add("pointRecords", obj("userId", me, "title", title, "bizType", biz, "score", score, "createTime", Store.now(), "remarks", "+" + score, "relationCode", biz));
    }

    static JsonObject sevenDays(Store db, String me) {
        LocalDate today = LocalDate.now();
        int streak = 0;
        LocalDate d = signed(db, me, today) ? today : today.minusDays(1);
        while (signed(db, me, d) && streak < 7) { streak++; d = d.minusDays(1); }
        LocalDate start = signed(db, me, today) ? today.minusDays(streak - 1) : today.minusDays(streak);
        JsonArray list = new JsonArray();
        for (int i = 0; i < 7; i++) {
            LocalDate x = start.plusDays(i);
            boolean past = x.isBefore(today);
            list.add(obj("orderDay", i + 1, "signDate", x.toString(), "isSign", signed(db, me, x), "today", x.equals(today),
                    "canSign", x.equals(today) && !signed(db, me, x), "isComplement", false, "score", i == 6 ? 10 : 5));
        }
        return obj("signDayNum", streak, "todayCanSign", !signed(db, me, today), "todayOrderDay", (int) (today.toEpochDay() - start.toEpochDay()) + 1, "signInList", list);
    }

    static JsonObject monthly(Store db, String me, int year, int month) {
        JsonArray days = new JsonArray();
        String prefix = String.format("%04d-%02d-", year, month);
        for (JsonObject s : db.where("signIns", "userId", me)) if (str(s, "date").startsWith(prefix)) days.add(Integer.parseInt(str(s, "date").substring(8)));
        LocalDate now = LocalDate.now();
        int complement = 0;
        if (now.getYear() == year && now.getMonthValue() == month) for (int d = 1; d < now.getDayOfMonth(); d++) if (!signed(db, me, now.withDayOfMonth(d))) complement++;
        JsonObject u = Views.user(db, me);
        return obj("complementSignedDay", complement, "hasRemind", u.has("signRemind") && u.get("signRemind").getAsBoolean(), "signedDays", days,
                "todayDay", now.getDayOfMonth(), "signedNum", days.size(), "yearMonth", String.format("%04d-%02d", year, month));
    }

    static JsonObject pointDetail(Store db, String me) {
        JsonObject u = Views.user(db, me);
        int today = 0;
        for (JsonObject p : db.where("pointRecords", "userId", me)) if (str(p, "createTime").startsWith(Store.today())) today += num(p, "score");
        List<String> groups = new ArrayList<>();
        for (JsonObject t : db.all("pointTasks")) if (!groups.contains(str(t, "group"))) groups.add(str(t, "group"));
        JsonArray taskGroups = new JsonArray();
        for (String g : groups) {
            JsonArray tasks = new JsonArray();
            for (JsonObject t : db.where("pointTasks", "group", g)) {
                int times = 0;
                for (JsonObject p : db.where("pointRecords", "userId", me)) if (str(t, "code").equals(str(p, "bizType")) && str(p, "createTime").startsWith(Store.today())) times++;
                JsonObject x = t.deepCopy();
                x.addProperty("times", times);
                x.addProperty("status", times >= num(t, "maxTimes") ? "done" : "todo");
                x.addProperty("tip", times + "/" + num(t, "maxTimes"));
                tasks.add(x);
            }
            taskGroups.add(obj("groupName", g, "tasks", tasks));
        }
        LocalDate now = LocalDate.now();
        return obj("monthlySignIn", monthly(db, me, now.getYear(), now.getMonthValue()), "pointsRule", "积分可在积分商城兑换礼品。", "singInRule", "每日签到得5积分，补签得2积分。",
                "taskGroup", taskGroups, "todayScore", today, "usableScore", num(u, "points"), "hasSignInRemind", u.has("signRemind") && u.get("signRemind").getAsBoolean());
    }

    static JsonObject bankCard(Store db, JsonObject c) {
        JsonObject o = c.deepCopy();
        JsonObject bank = db.find("banks", "id", str(c, "bank_id"));
        o.addProperty("bank_name", bank == null ? "" : str(bank, "bank_name"));
        o.add("bankInfo", bank);
        return o;
    }

    static JsonObject income(Store db, String me, String kind) {
        double total = 0, yesterday = 0;
        String y = LocalDate.now().minusDays(1).toString();
        for (JsonObject i : db.where("incomes", x -> me.equals(str(x, "userId")) && kind.equals(str(x, "kind")))) {
            total += Double.parseDouble(str(i, "amount"));
            if (y.equals(str(i, "day"))) yesterday += Double.parseDouble(str(i, "amount"));
        }
        return obj("have_subsidy", "subsidy".equals(kind) && total > 0 ? 1 : 0, "yesterday", money(yesterday), "total", money(total));
    }

    static String money(double v) { return String.format("%.2f", v); }

    /** A time as the wallet records show it: 2025-05-20 10:00 → 2025年05月20日 10:00. */
    static String cn(String t) { return t.substring(0, 4) + "年" + t.substring(5, 7) + "月" + t.substring(8, 10) + "日" + t.substring(10); }

    static JsonObject youth(Store db, StubServer.Req r) {
        String key = r.uid() != null ? r.uid() : r.s("deviceId", "device");
        JsonObject y = db.find("youth", "key", key);
        if (y == null) y = db.add("youth", obj("key", key, "enabled", false, "cellphone", r.uid() == null ? "" : str(Views.user(db, r.uid()), "phone"), "usedMinutes", 0));
        return y;
    }

    static JsonObject cert(Store db, String id) {
        JsonObject c = db.find("certs", "u_id", id);
        JsonObject u = db.get("users", "id", id);
        if (c == null && u.has("u_certification_info")) {
            c = obj("u_id", num(u, "id"), "cert_type", 1, "name", str(u, "u_certification_info"), "status", 1, "u_cert_status", 1, "create_time", str(u, "createTime"));
        }
        if (c == null) return null;
        JsonObject o = c.deepCopy();
        o.addProperty("u_nickname", str(u, "nickName"));
        o.addProperty("u_avatar", str(u, "avatar"));
        o.add("authorization", new JsonArray());
        o.add("cert_material", new JsonArray());
        o.add("original_works", new JsonArray());
        o.add("red_people_list", new JsonArray());
        return o;
    }
}
