// Stand-in for the app's backend: config, phone-code login, profiles, follows, messages, uploads.
package stubs.server;

import java.util.*;
import java.util.stream.Collectors;

import static stubs.server.Db.str;
import static stubs.server.StubServer.*;

/**
 * Binds the account, profile, follow, message and settings endpoints to one server's Db, storing
 * per-user flags such as cancel, teenager, push_*, nick_edits, identity_auth and oauth keys as
 * strings in prefs. sendCode stores a six-digit code per phone, and Db.checkCode tests it. Every
 * sign-in path, whether code, password, WeChat or outside account, ends in signIn, which returns
 * 10002 instead of a token while the cancel pref is "1"; recover_user clears that pref. Notices
 * are grouped into message-centre rows through kind. app_update compares the RELEASES entry with
 * the client's version using newer, which counts missing or non-numeric parts as 0: "1.10" beats
 * "1.9", and "1.2" equals "1.2.0".
 */
final class UserApi {
    private UserApi() { }

    /** Signs the user in; an account whose cancellation is pending answers 10002 with its account number, which recover_user takes. */
    static Object signIn(Db db, Db.User u) {
        if ("1".equals(u.prefs.get("cancel"))) {
            R r = env("10002", "该账号正在注销中，是否恢复账号？", null);
            r.put("data", u.num);
            return r;
        }
        db.login(u);
        return m("token", u.token, "binding", "1", "user", u.info(u));
    }

    /** Per server: the published app version, its notes and "1" when the update is forced. */
    static final Map<Db, String[]> RELEASES = Collections.synchronizedMap(new WeakHashMap<>());

    /** Compares dotted versions part by part (a missing or non-numeric part counts as 0): above 0 when a is newer. */
    static int newer(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Integer.compare(i < x.length && x[i].matches("\\d+") ? Integer.parseInt(x[i]) : 0, i < y.length && y[i].matches("\\d+") ? Integer.parseInt(y[i]) : 0);
            if (c != 0) return c;
        }
        return 0;
    }

    static void register(StubServer s) {
        Db db = s.db;
        s.on("v4/user/user_config", q -> {
            String b = s.baseUrl();
            Map<String, Object> list = m("wx_appid", "", "wx_secret", "", "service_img", b, "oss_address", b, "upload_file_path", b + "files/", "socket", "ws://127.0.0.1:" + s.port() + "/ws",
                    "service_api", b, "share_adress", b + "share/", "share_adress_switch", "0", "service_agreement", b + "h5/agreement", "privacy_policy", b + "h5/privacy",
                    "tixian_lowest_money", "1", "tixian_highest_money", "50000", "tixian_msg", "", "kaibo_title", "", "diamond", "钻石", "no_offline_time", "0",
                    "teenager_time", "40", "teenager_starttime", "22:00", "teenager_endtime", "06:00", "rotation_switch", "0", "rotation_time", "5", "lianmai_min_level", "1",
                    "family_shower_task_switch", "0", "fans_club_diamond", 100, "fans_path", b + "files/", "luck_box_address", b + "h5/luck_box", "h5_show_apply", b + "h5/show_apply",
                    "shower_settled_address", b + "h5/settled", "admission_notice", "",
                    "about_us", m("convention", b + "h5/convention", "contact", "", "rules", b + "h5/rules", "service", b + "h5/agreement"),
                    "h5_share", m("invite_friend_address", b + "share/invite", "live_room_address", b + "share/room", "live_user_address", b + "share/user", "download_address", b + "share/download"));
            return m("list", list, "token", q.me == null ? "" : q.me.token);
        });
        // Launch-page images: the operators have set none here, so the app shows no splash.
        s.on("v4/mine/app_welcome", q -> {
            R r = env("200", DONE, null);
            r.put("imgs", db.welcome.stream().map(pic -> m("pic", pic)).collect(Collectors.toList()));
            return r;
        });
        // One-click sign-in needs the carrier to turn its token into a phone number: no carrier here.
        s.on("v4/user/flash_login", q -> { throw new Fail("400", "本机号码一键登录不可用，请使用验证码登录"); });
        // SMS codes (6 digits, as every code field of the app asks for): kept per phone number, read by tests through StubServer.lastCode.
        s.on("v4/user/sendCode", q -> {
            String mobile = q.need("mobile", "phone");
            if (!mobile.matches("1\\d{10}")) throw new Fail("400", "手机号格式错误");
            db.codes.put(mobile, String.format("%06d", new Random().nextInt(1000000)));
            return m("mobile", mobile);
        });
        // The code sent to the signed-in user's own phone (changing the phone number, step one).
        s.on("v4/mine/check_code", q -> {
            db.checkCode(q.me().mobile, q.s("code"));
            return null;
        });
        s.on("v4/user/mobile_login", q -> {
            String mobile = q.need("mobile");
            Db.User u = db.byMobile(mobile);
            if ("1".equals(q.s("method", "1"))) {
                db.checkCode(mobile, q.s("code"));
                if (u == null) { // registration (RegistHelper) sends the new account's password with the code
                    u = db.newUser(mobile);
                    u.password = q.s("password");
                }
            } else if (u == null || u.password.isEmpty() || !u.password.equals(q.s("password"))) throw new Fail("400", "账号或密码错误");
            return signIn(db, u);
        });
        // WeChat sign-in: a known unionid signs its user in; an unknown one must bind a phone first (binding 2).
        s.on("v4/user/wechat_login", q -> {
            Db.User u = db.bySnsid(q.need("unionid"));
            return u == null ? m("binding", "2") : signIn(db, u);
        });
        s.on("v4/user/wechat_mobile_login", q -> {
            String unionid = q.need("unionid"), mobile = q.need("mobile");
            if (!"2".equals(q.s("method"))) throw new Fail("400", "一键登录不可用");
            db.checkCode(mobile, q.s("code"));
            Db.User u = db.byMobile(mobile);
            if (u == null) {
                u = db.newUser(mobile);
                if (!q.s("nick_name").isEmpty()) u.nick = q.s("nick_name");
                if (!q.s("avatar").isEmpty()) u.avatar = q.s("avatar");
                u.gender = q.s("gender", u.gender);
            }
            if (db.bySnsid(unionid) != null && db.bySnsid(unionid) != u) throw new Fail("400", "该微信已绑定其他账号");
            u.snsid = unionid;
            return signIn(db, u);
        });
        // Other outside accounts (QQ is type 3): the account is kept per type and id; a new one makes a user without a phone.
        s.on("v4/user/users_oauth", q -> {
            String key = "oauth" + q.need("type") + ":" + q.need("external_uid");
            Db.User u = null;
            for (Db.User x : db.users.values()) if ("1".equals(x.prefs.get(key))) u = x;
            if (u == null) {
                u = db.newUser("");
                if (!q.s("external_name").isEmpty()) u.nick = q.s("external_name");
                if (!q.s("avatar").isEmpty()) u.avatar = q.s("avatar");
                u.gender = q.s("gender", u.gender);
                u.prefs.put(key, "1");
            }
            return signIn(db, u);
        });
        s.on("v4/user/recover_user", q -> {
            Db.User u = db.find(q.need("account_info"));
            if (u == null) throw new Fail("400", "账号不存在");
            u.prefs.remove("cancel");
            return env("200", "账号已恢复，请重新登录", null);
        });
        // Binds a phone to the signed-in user (a user who came in through an outside account).
        s.on("v4/user/bind_phone", q -> {
            Db.User me = q.me();
            String phone = q.need("phone", "mobile");
            Db.User other = db.byMobile(phone);
            if (other != null && other != me) throw new Fail("400", "手机号已被绑定");
            db.checkCode(phone, q.s("phone_code", q.s("code")));
            me.mobile = phone;
            return m("mobile", phone);
        });
        // type 2 unbinds the signed-in user's WeChat, with the code sent to the user's phone.
        s.on("v4/user/bind_wechat", q -> {
            Db.User me = q.me();
            if (!"2".equals(q.s("type"))) throw new Fail("400", "请在微信中授权绑定");
            if (me.snsid.isEmpty() || !me.snsid.equals(q.s("snsid"))) throw new Fail("400", "未绑定微信");
            db.checkCode(me.mobile, q.s("code"));
            me.snsid = "";
            return env("200", "解绑成功", null);
        });
        s.on("v4/user/reset_pwd", q -> {
            String mobile = q.need("mobile");
            Db.User u = db.byMobile(mobile);
            if (u == null) throw new Fail("400", "用户不存在");
            db.checkCode(mobile, q.s("code"));
            u.password = q.need("password", "pwd");
            return m("token", db.login(u).token, "user", u.info(u));
        });
        s.on("v4/mine/change_phone", q -> {
            Db.User me = q.me();
            String mobile = q.need("phone", "mobile");
            if (db.byMobile(mobile) != null) throw new Fail("400", "手机号已被绑定");
            db.checkCode(mobile, q.s("code"));
            me.mobile = mobile;
            return env("200", "更换成功", m("mobile", mobile));
        });
        s.on("v4/user/user_info", q -> {
            Db.User u = db.find(q.s("user_id", q.s("userid", q.s("usernumber"))));
            if (u == null) throw new Fail("400", "用户不存在");
            return u.page(q.me);
        });
        // Avatar image by uid or usernumber (ApiUrls.getAvatarUrlByUid / ByUsernumber).
        s.on("apis/avatar.php", q -> {
            Db.User u = db.find(q.s("uid", q.s("usernumber")));
            String a = u == null ? "" : u.avatar;
            Db.Blob b = a.contains("/files/") ? db.files.get(a.substring(a.indexOf("/files/") + 7)) : null;
            return b != null ? b : db.files.get("avatar.png");
        });
        s.on("v4/user/myself_info", q -> {
            Db.User me = q.me();
            Map<String, Object> r = me.page(me);
            List<Object> photos = new ArrayList<>();
            for (Db.Dyn d : db.dyns.values()) if (d.uid == me.id) photos.add(0, d.item(me));
            r.put("my_photos", photos);
            return r;
        });
        s.on("v4/mine/get_userinfo_by_usernumber v4/user/usernumber_exist", q -> {
            Db.User u = db.find(q.need("usernumber", "user_number"));
            if (u == null) throw new Fail("400", "用户不存在");
            return u.info(q.me);
        });
        s.on("v4/user/user_edit", q -> {
            Db.User me = q.me();
            Db.Blob img = q.files.get("img");
            if (img != null) me.avatar = s.store(img);
            for (String[] k : new String[][]{{"nickname", "nick"}, {"gender", ""}, {"birthday", ""}, {"sign", ""}, {"city_id", ""}, {"province_id", ""}, {"school", ""}, {"job", ""}, {"emotion", ""}}) {
                if (!q.p.containsKey(k[0])) continue;
                String v = q.s(k[0]);
                switch (k[0]) {
                    case "nickname": if (v.isEmpty()) throw new Fail("400", "昵称不能为空"); if (!v.equals(me.nick)) me.prefs.merge("nick_edits", "1", (a, b) -> str(Integer.parseInt(a) + 1)); me.nick = v; break;
                    case "gender": me.gender = v; break;
                    case "birthday": me.birthday = v; break;
                    case "sign": me.sign = v; break;
                    case "city_id": me.city = NewproApi.region(v); break;
                    case "province_id": me.province = NewproApi.region(v); break;
                    default: me.ext.put(k[0], v);
                }
            }
            return me.info(me);
        });
        // The nickname editor's prompt: how often the user has changed the nickname.
        s.on("v4/mine/user_edit_prompt", q -> {
            String n = q.me().prefs.getOrDefault("nick_edits", "0");
            return m("num", n, "content", "昵称已修改" + n + "次", "type", "1");
        });
        // A user's page: diamonds the user has sent (spent) and gift points received.
        s.on("v4/mine/send_recive", q -> {
            Db.User u = db.find(q.s("user_id"));
            if (u == null) u = q.me();
            return m("send", str(u.cost), "receive", str(u.totalPoints));
        });
        s.on("v4/user/update_avatar_nickname", q -> {
            Db.User me = q.me();
            if (!q.s("nickname").isEmpty()) me.nick = q.s("nickname");
            Db.Blob img = q.files.get("img");
            if (img != null) me.avatar = s.store(img);
            else if (!q.s("avatar").isEmpty()) me.avatar = q.s("avatar");
            return m("token", me.token, "binding", "1", "user", me.info(me));
        });
        s.on("v4/upload/upload_image v4/upload/upload_idcard v4/upload/upload_applysign_image v4/union_shower/shower_upload_idcard", q -> {
            q.me();
            if (q.files.isEmpty()) throw new Fail("400", "没有文件");
            String url = s.store(q.files.values().iterator().next());
            return m("image_name", url.substring(url.lastIndexOf('/') + 1), "image_url", url, "url", url, "path", url);
        });
        // Follows: the target is named by room number (usernumber) or userid.
        s.on("v4/user/add_follow v4/zhibo_play/follow_shower", q -> {
            Db.User me = q.me(), u = db.find(q.need("room_number", "show_userid", "userid", "user_id", "usernumber"));
            if (u == null) throw new Fail("400", "用户不存在");
            if (u == me) throw new Fail("400", "不能关注自己");
            if (me.follows.add(u.id)) { u.fans.add(me.id); db.notice(u.id, me.id, "11", me.nick + " 关注了你", ""); }
            return m("is_follow", "1", "fans_num", str(u.fans.size()));
        });
        s.on("v4/user/unfollow", q -> {
            Db.User me = q.me(), u = db.find(q.need("show_userid", "room_number", "userid", "user_id"));
            if (u == null) throw new Fail("400", "用户不存在");
            me.follows.remove(u.id);
            u.fans.remove(me.id);
            return m("is_follow", "0", "fans_num", str(u.fans.size()));
        });
        // type 1: whom the user follows; 2: the user's fans.
        s.on("v4/user/user_follow_fensi", q -> {
            Db.User u = db.find(q.s("user_id"));
            if (u == null) u = q.me();
            List<Object> list = new ArrayList<>();
            for (int id : "2".equals(q.s("type")) ? u.fans : u.follows) list.add(0, db.users.get(id).info(q.me));
            return listData(page(list, q));
        });
        // Search by user number or nickname; users the searcher follows come first.
        s.on("v4/user/room_search", q -> {
            String k = q.s("key_word", q.s("keyword")).toLowerCase(Locale.ROOT);
            List<Object> follow = new ArrayList<>(), users = new ArrayList<>();
            for (Db.User u : db.users.values())
                if (!k.isEmpty() && (u.num.contains(k) || u.nick.toLowerCase(Locale.ROOT).contains(k))) {
                    Map<String, Object> x = u.info(q.me);
                    x.putAll(m("id", str(u.id), "is_zhibo", u.live() ? "1" : "0", "showernumber", u.num));
                    (q.me != null && q.me.follows.contains(u.id) ? follow : users).add(x);
                }
            return m("follow", follow, "users", page(users, q));
        });
        // Message centre: one row per notice type with its unread count (comments are type 12 and likes 13, as LikeMsgActivity reads them).
        s.on("v4/mine/my_message_count", q -> {
            int n = 0, me = q.me().id;
            for (Db.Notice x : db.notices) if (x.to == me && !x.read) n++;
            return m("count", str(n), "num", str(n));
        });
        s.on("v4/mine/message_list", q -> {
            Db.User me = q.me();
            List<Object> list = new ArrayList<>();
            String[][] types = {{"1000", "系统消息"}, {"11", "粉丝"}, {"13", "点赞"}, {"12", "评论"}, {"20", "官方消息"}, {"500", "直播助手"}};
            for (String[] t : types) {
                int n = 0; Db.Notice last = null;
                for (Db.Notice x : db.notices) if (x.to == me.id && kind(x).equals(t[0])) { last = x; if (!x.read) n++; }
                list.add(m("type", t[0], "title", t[1], "img", "", "sign", "", "num", str(n), "content", last == null ? "" : last.text, "time", last == null ? "" : ModuleApi.date(last.time).substring(0, 16)));
            }
            return m("list", list, "h5_family_version", "0");
        });
        s.on("v4/mine/message_detail", q -> {
            Db.User me = q.me();
            String type = q.s("type");
            List<Object> list = new ArrayList<>();
            for (Db.Notice x : db.notices)
                if (x.to == me.id && (type.isEmpty() || kind(x).equals(type))) {
                    Map<String, Object> r = x.item();
                    r.putAll(m("text", x.text, "optid", x.target, "send_time", str(x.time), "link", ""));
                    list.add(0, r);
                }
            return listData(page(list, q));
        });
        s.on("v4/mine/message_change", q -> {
            Db.User me = q.me();
            for (Db.Notice x : db.notices) if (x.to == me.id && (q.s("type").isEmpty() || kind(x).equals(q.s("type")))) x.read = true;
            return m();
        });
        s.on("v4/user/teenager_set", q -> {
            Db.User me = q.me();
            String pwd = q.need("password");
            boolean on = !"1".equals(me.prefs.get("teenager"));
            if (!on && !pwd.equals(me.prefs.get("teenager_pwd"))) throw new Fail("400", "密码错误");
            me.prefs.put("teenager", on ? "1" : "0");
            me.prefs.put("teenager_pwd", on ? pwd : "");
            return m("teenager", on ? "1" : "0");
        });
        s.on("v4/user/teenager_check_pwd", q -> {
            Db.User me = q.me();
            if (!q.s("password").equals(me.prefs.get("teenager_pwd"))) throw new Fail("400", "密码错误");
            return m();
        });
        // The feedback form's photos (img0 to img3) are kept, their addresses in "images".
        s.on("v4/user/feedback_add", q -> {
            Db.User me = q.me();
            String images = q.files.values().stream().map(s::store).collect(Collectors.joining(","));
            db.feedback.add(m("id", str(++db.seq), "userid", str(me.id), "content", q.s("content"), "images", images, "addtime", str(now()), "status", "0"));
            return env("200", "反馈已提交", m());
        });
        s.on("v4/user/feedback_list", q -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> f : db.feedback) if (f.get("userid").equals(str(q.me().id))) list.add(0, f);
            return m("list", page(list, q), "feed_num", str(list.size()), "feed_id", list.isEmpty() ? "" : ((Map<?, ?>) list.get(0)).get("id"));
        });
        s.on("v4/mine/report_to_user", q -> { q.me(); db.feedback.add(m("id", str(++db.seq), "userid", str(q.me.id), "content", "report " + q.s("userid") + " " + q.s("content"))); return env("200", "举报已提交", m()); });
        // The published version (StubServer.publishVersion) for a client older than it; otherwise no update (code 201).
        // The client's version is the version name the checker sends first (HttpClient appends the version code under the same name).
        s.on("v4/mine/app_update", q -> {
            String[] v = RELEASES.get(db);
            if (v == null || newer(v[0], q.first.getOrDefault("version", "")) <= 0) return env("201", "已是最新版本", null);
            return m("version", v[0], "version_show", v[0], "url", "", "weburl", "", "update_desc", v[1], "version_must", v[2], "isapk", "1", "android_update_info", v[1]);
        });
        s.on("v4/mine/user_device", q -> { if (q.me != null) q.me.prefs.put("last_device", q.s("device_model")); return m(); });
        s.on("v4/user/get_wx_customer_config", q -> m("wx_shower_apply_service_url", "", "wx_cancel_apply_service_url", "", "wx_help_feedbackc_service_url", ""));
        s.on("v4/mine/get_push_setting", q -> {
            Db.User me = q.me();
            Map<String, Object> r = m("userid", str(me.id), "platform", "android", "device_token", "");
            for (String k : new String[]{"pushon", "liveon", "videoon", "poston", "commenton", "likeon", "followon"}) r.put(k, me.prefs.getOrDefault("push_" + k, "1"));
            return r;
        });
        s.on("v4/mine/set_push_setting", q -> {
            Db.User me = q.me();
            for (Map.Entry<String, String> e : q.p.entrySet()) if (e.getKey().endsWith("on")) me.prefs.put("push_" + e.getKey(), e.getValue());
            if (!q.s("type").isEmpty()) me.prefs.put("push_" + q.s("type"), q.s("status", q.s("value")));
            return m();
        });
        s.on("v4/user/get_cancle_status", q -> m("status", q.me().prefs.getOrDefault("cancel", "0")));
        s.on("v4/mine/cancel_apply", q -> { q.me().prefs.put("cancel", "1"); return m("status", "1"); });
        // Real-name check: name and an 18-character ID number make the user verified.
        s.on("v4/user_auth/identity_auth v4/family_shower/shower_identity_auth v4/zhibo/show_applysign", q -> {
            Db.User me = q.me();
            String name = q.need("truename", "real_name", "name"), id = q.need("idcard", "id_no");
            if (!id.matches("\\d{17}[\\dXx]")) throw new Fail("400", "身份证号码格式不正确");
            me.truename = name;
            me.idcard = id;
            me.realAuth = true;
            me.prefs.put("identity_auth", "1");
            return m("status", "1");
        });
        s.on("v4/mine/approve_check_state", q -> {
            Db.User me = q.me();
            if (me.mobile.isEmpty()) throw new Fail("10006", "请先绑定手机号");
            R r = env("200", DONE, m("status", me.realAuth ? "2" : "0"));
            r.put("state", me.realAuth ? "2" : "0");
            return r;
        });
        // The anchor application as VerifyAnchorIdentityActivity reads it: "0" under review once the identity was submitted
        // (its refresh then finds the user verified), before that "-1", which opens the first step as "2" (refused) does.
        s.on("v4/user_auth/identity_auth_detail", q -> m("status", q.me().prefs.containsKey("identity_auth") ? "0" : "-1", "family_no", ""));
        s.on("v4/user_auth/real_auth_info", q -> m("applysign_total", "3", "applysign_count", q.me().realAuth ? "1" : "0", "truename", q.me.truename, "idcard", q.me.idcard));
        s.on("v4/mine/region_list", q -> NewproApi.regions());
        s.on("v4/user/hot_help v4/user/help_cate_list", q -> {
            List<Object> hot = new ArrayList<>();
            for (String[] r : Live800Api.RULES) hot.add(m("id", r[0], "help_id", r[0], "title", r[0], "content", r[1], "hot", "1", "type", "1"));
            return m("hot", hot, "cate", List.of(m("cateid", "1", "name", "常见问题", "status", "1", "children", hot)));
        });
        s.on("v4/user/cate_list", q -> List.of(m("cateid", "1", "name", "常见问题", "status", "1", "children", List.of())));
        // Personal blacklist: type 1 adds, anything else removes.
        s.on("v4/zhibo/user_black", q -> {
            Db.User me = q.me(), u = db.find(q.need("black_usersid", "userid"));
            if (u == null) throw new Fail("400", "用户不存在");
            if ("1".equals(q.s("type", "1"))) me.blacks.add(u.id); else me.blacks.remove(u.id);
            return env("200", me.blacks.contains(u.id) ? "已加入黑名单" : "已移出黑名单", m("is_black", me.blacks.contains(u.id) ? "1" : "0"));
        });
        s.on("v4/zhibo/user_black_list", q -> {
            List<Object> l = new ArrayList<>();
            for (int id : q.me().blacks) { Db.User u = db.users.get(id); l.add(m("userid", str(u.id), "nickname", u.nick, "avatar", u.avatar, "is_black", "1")); }
            R r = env("200", DONE, null);
            r.put("user_black", l);
            return r;
        });
        // The level table (levels 1-100), as the gift panel's level bar reads it: level i + 1 is reached once the points
        // spent exceed entry i, so entry i is the last total below that level (a level is 1000 points, as Db.User.level counts).
        s.on("v4/user/level_point", q -> {
            int[] table = new int[100];
            for (int i = 1; i < table.length; i++) table[i] = i * 1000 - 1;
            return m("user_level_point", table, "version_number", 1);
        });
    }

    /** The message-centre row a notice is listed under: guild and contract notices under the live assistant (500). */
    static String kind(Db.Notice x) {
        return Set.of("14", "15", "37", "55", "56", "60", "61", "62").contains(x.type) ? "500" : x.type;
    }
}
