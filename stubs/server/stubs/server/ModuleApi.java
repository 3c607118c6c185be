// Stand-in for the app's backend: paths of the older module screens. A user's detail by id or
// number (the profile fields at the top level of the reply); the password reset by SMS code
// or set by the signed-in user; the feedback form; the user page's blacklist, report and one-to-one status; the loudspeaker hall's messages; fans and follows; the region lists the city picker's
// database is filled from (v2/region/cities, v2/region/province, v2/region/city/{province id}).
package stubs.server;

import java.util.*;

import static stubs.server.StubServer.*;

final class ModuleApi {
    private ModuleApi() { }

    /** id, parent id (0: a province), name, pinyin, code. */
    static final String[][] REGIONS = {
            {"1", "0", "北京市", "beijing", "110000"}, {"2", "1", "北京市", "beijing", "110100"},
            {"3", "0", "上海市", "shanghai", "310000"}, {"4", "3", "上海市", "shanghai", "310100"},
            {"5", "0", "广东省", "guangdong", "440000"}, {"6", "5", "广州市", "guangzhou", "440100"}, {"7", "5", "深圳市", "shenzhen", "440300"},
            {"8", "0", "浙江省", "zhejiang", "330000"}, {"9", "8", "杭州市", "hangzhou", "330100"}, {"10", "8", "宁波市", "ningbo", "330200"}};

    static void register(StubServer s) {
        registerMessages(s);
        registerRanks(s);
        registerTasks(s);
        registerPosts(s);
        registerPersons(s);
        s.on("v2/users/detail/", q -> {
            Db.User u = s.db.find(last(q));
            if (u == null) throw new Fail("404", "用户不存在");
            R r = env("200", DONE, null);
            r.putAll(u.info(q.me));
            r.put("imstatus", "");
            r.put("haoma", u.num);
            r.put("yinxiang", TagApi.chosen(u));
            return r;
        });
        // The forgotten-password screen: a new password with the SMS code sent to the phone.
        s.on("v4/user/forget_pwd", q -> {
            String mobile = q.need("phone");
            Db.User u = s.db.byMobile(mobile);
            if (u == null) throw new Fail("400", "用户不存在");
            s.db.checkCode(mobile, q.s("phone_code"));
            u.password = q.need("password");
            return null;
        });
        // Settings' password page: the signed-in user's new password.
        s.on("v2/v4/users/set-pwd", q -> {
            q.me().password = q.need("password");
            return null;
        });
        // The help page's feedback form (kept with the other feedback; answered with code and info).
        s.on("ajax/feedback.php", q -> {
            Db.User me = q.me();
            String text = q.need("textarea");
            s.db.feedback.add(m("id", Db.str(++s.db.seq), "userid", Db.str(me.id), "content", text, "addtime", Db.str(now()), "status", "0"));
            R r = env("200", DONE, null);
            r.put("info", "提交成功");
            return r;
        });
        // A user's fans (the fan as "user"), follows and mutual follows (the other one as "target"), pages from 0 of num.
        s.on("v2/fans v2/follows v2/friends", q -> {
            Db.User u = s.db.find(q.s("target_id", q.s("user_id")));
            if (u == null) throw new Fail("400", "用户不存在");
            boolean fans = q.path.equals("v2/fans");
            List<Map<String, Object>> l = new ArrayList<>();
            for (int id : fans ? u.fans : u.follows)
                if (!q.path.equals("v2/friends") || u.fans.contains(id)) l.add(m("id", Db.str(id), "created_at", "", fans ? "user" : "target", s.db.users.get(id).info(q.me)));
            int num = Math.max(1, q.i("num", 20)), from = Math.min(l.size(), Math.max(0, q.i("page", 0)) * num);
            return l.subList(from, Math.min(l.size(), from + num));
        });
        s.on("v2/region/cities", q -> regions(r -> !r[1].equals("0")));
        s.on("v2/region/province", q -> regions(r -> r[1].equals("0")));
        s.on("v2/region/city/", q -> {
            String id = last(q);
            if (regions(r -> r[0].equals(id) && r[1].equals("0")).isEmpty()) throw new Fail("404", "没有这个省份");
            return regions(r -> r[1].equals(id));
        });
    }

    /** The old v2 lists: data plus api_code, which their readers check. */
    static R ok(Object data) {
        R r = env("200", DONE, data);
        r.put("api_code", "200");
        return r;
    }

    static <T> List<T> page0(List<T> l, Req q) {
        int num = Math.max(1, q.i("num", 20)), from = Math.min(l.size(), Math.max(0, q.i("page", 0)) * num);
        return new ArrayList<>(l.subList(from, Math.min(l.size(), from + num)));
    }

    static String date(long secs) { return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(secs * 1000)); }

    /** The signed-in user's system messages (the platform's notices), newest first; follow notices (fav) and
     *  like/comment notices of the user's posts (post); users among the given phone numbers, or users not yet followed. */
    static void registerMessages(StubServer s) {
        s.on("v2/sysmsg", q -> {
            List<Object> l = new ArrayList<>();
            for (Db.Notice n : s.db.notices) if (n.to == q.me().id && n.from == 0)
                l.add(0, m("id", Db.str(n.id), "title", n.text, "num", "1", "pic", "", "http_address", "", "date", Db.str(n.time), "strdate", date(n.time)));
            return ok(page0(l, q));
        });
        s.on("v2/notice/fav v2/notice/post", q -> {
            boolean fav = q.path.endsWith("fav");
            List<Object> l = new ArrayList<>();
            for (Db.Notice n : s.db.notices) {
                if (n.to != q.me().id || !(fav ? n.type.equals("11") : n.type.equals("12") || n.type.equals("13"))) continue;
                String t = fav ? "1" : n.type.equals("12") ? "2" : "3";
                Db.Dyn d = n.target.isEmpty() ? null : s.db.dyns.get(Integer.valueOf(n.target));
                l.add(0, m("id", Db.str(n.id), "type", t, "message", n.text, "created_at", date(n.time), "comment_content", t.equals("2") ? n.text : null,
                        t.equals("1") ? "follow_user" : t.equals("2") ? "comment_user" : "like_user", s.db.users.get(n.from).info(q.me), "post", d == null ? null : d.item(q.me)));
            }
            return ok(page0(l, q));
        });
        // The loudspeaker hall: what was said in its multi-user chat room, newest first, with the sender.
        s.on("v2/laba", q -> {
            List<Object> l = new ArrayList<>();
            for (String[] g : s.xmpp.roomLog) l.add(0, m("roomnumber", g[3], "content", g[2], "time", g[4], "user", s.db.find(g[0]).info(q.me)));
            return ok(page0(l, q));
        });
        // Follow or unfollow the user whose id ends the path.
        s.on("v2/follow/ v2/unfollow/", q -> {
            Db.User me = q.me(), u = s.db.find(last(q));
            if (u == null || u == me) throw new Fail("400", u == null ? "用户不存在" : "不能关注自己");
            if (q.path.startsWith("v2/follow/")) {
                if (me.follows.add(u.id)) { u.fans.add(me.id); s.db.notice(u.id, me.id, "11", me.nick + " 关注了你", ""); }
            } else if (me.follows.remove(u.id)) u.fans.remove(me.id);
            return ok(null);
        });
        s.on("v2/contacts v2/contacts/recommend", q -> {
            Db.User me = q.me();
            List<String> mobiles = Arrays.asList(q.s("mobiles").split(","));
            boolean rec = q.path.endsWith("recommend");
            List<Object> l = new ArrayList<>();
            for (Db.User u : s.db.users.values()) {
                if (u == me || (rec ? me.follows.contains(u.id) : u.mobile.isEmpty() || !mobiles.contains(u.mobile))) continue;
                Map<String, Object> r = u.info(me);
                r.putAll(m("is_fav", me.follows.contains(u.id) ? "1" : "0", "summary", u.sign, "mobile", rec ? "" : u.mobile, "fav_from", rec ? "0" : "2", "rank_id", Db.str(u.level())));
                l.add(r);
            }
            return ok(l);
        });
    }

    /** Boards from the gifts sent: anchors by points received (zhubo, room_meili), senders by diamonds spent (tuhao, all
     *  senders; contribution, room_co, room_new: the senders to userid), for the day, last 7 or 30 days or all time,
     *  only a family's members with clan_id; other boards (online, game) have no entries. */
    static void registerRanks(StubServer s) {
        s.on("v2/rankinglist", q -> {
            String type = q.s("type"), period = q.s("period"), to = q.s("userid");
            boolean anchors = type.equals("zhubo") || type.equals("room_meili"), toOne = List.of("contribution", "room_co", "room_new").contains(type);
            if (!anchors && !toOne && !type.equals("tuhao")) return ok(List.of());
            long since = period.equals("day") ? now() - (now() + 8 * 3600) % 86400 : period.equals("week") ? now() - 7 * 86400 : period.equals("month") ? now() - 30 * 86400 : 0;
            FamilyApi.Family f = q.s("clan_id").isEmpty() ? null : FamilyApi.FAMILIES.get(s.db).get(q.i("clan_id", 0));
            Map<Integer, Long> sums = new HashMap<>();
            for (Map<String, Object> g : s.db.giftLog) {
                int who = Integer.parseInt((String) g.get(anchors ? "userid" : "from_userid"));
                if (Long.parseLong((String) g.get("add_time")) < since || (toOne || type.equals("room_meili")) && !g.get("userid").equals(to)
                        || !q.s("clan_id").isEmpty() && (f == null || !f.members.containsKey(who))) continue;
                sums.merge(who, Long.parseLong((String) g.get("point")), Long::sum);
            }
            List<Map.Entry<Integer, Long>> e = new ArrayList<>(sums.entrySet());
            e.sort((x, y) -> Long.compare(y.getValue(), x.getValue()));
            List<Object> l = new ArrayList<>();
            for (Map.Entry<Integer, Long> x : e) l.add(m("id", Db.str(x.getKey()), "total", Db.str(x.getValue()), "item_all_balance", Db.str(x.getValue()),
                    "receiver_got_ticket", Db.str(x.getValue()), anchors ? "receiver" : "consumer", s.db.users.get(x.getKey()).info(q.me)));
            return ok(page0(l, q));
        });
    }

    /** The daily tasks, from the user's state: 101 a signature written, 102 a show held, 103 a share (never seen here);
     *  status 0 to do, 1 done and its experience to collect (ling), 2 collected. */
    static final String[][] TASKS = {{"101", "完善个人资料"}, {"102", "开启一次直播"}, {"103", "分享直播间"}};

    static String taskStatus(StubServer s, Db.User u, String id) {
        if (u.prefs.containsKey("task_" + id)) return "2";
        boolean done = id.equals("101") ? !u.sign.isEmpty() : id.equals("102") && (u.live() || !s.db.showRows(u).isEmpty());
        return done ? "1" : "0";
    }

    static void registerTasks(StubServer s) {
        // The old profile form (only the fields sent change; the referrer must be another user's number); answers the
        // user as v2/users/detail does.
        s.on("v2/users/save", q -> {
            Db.User me = q.me();
            if (q.p.containsKey("nickname") && q.s("nickname").trim().isEmpty()) throw new Fail("400", "昵称不能为空");
            if (!q.s("tuijianren").isEmpty()) {
                Db.User ref = s.db.find(q.s("tuijianren"));
                if (ref == null || ref == me) throw new Fail("400", "推荐人不存在");
                me.ext.put("tuijianren", ref.num);
            }
            if (q.p.containsKey("nickname")) me.nick = q.s("nickname").trim();
            if (q.p.containsKey("summary")) me.sign = q.s("summary");
            if (q.p.containsKey("gender")) me.gender = q.s("gender");
            if (q.p.containsKey("birthday")) me.birthday = q.s("birthday");
            R r = ok(null);
            r.putAll(me.info(me));
            r.putAll(m("haoma", me.num, "imstatus", "", "summary", me.sign));
            return r;
        });
        // The account-protection check: the SMS code last sent to the signed-in user's phone ends the protection.
        s.on("protect v2/protect", q -> {
            Db.User me = q.me();
            s.db.checkCode(me.mobile, q.s("code"));
            me.ext.put("protect", "0");
            return ok(null);
        });
        // The scout page: the signed-in user's promotion code and how many users came by it (referrer set to the user's number).
        s.on("v2/xingtan/detail", q -> {
            Db.User me = q.me();
            int n = 0;
            for (Db.User u : s.db.users.values()) if (me.num.equals(u.ext.get("tuijianren"))) n++;
            R r = ok(null);
            r.put("info", "推广码 " + me.num + "，已推广 " + n + " 人");
            return r;
        });
        s.on("v2/task/list", q -> {
            List<Object> l = new ArrayList<>();
            for (String[] t : TASKS) {
                String st = taskStatus(s, q.me(), t[0]);
                l.add(m("id", t[0], "name", t[1], "status", st, "btntxt", st.equals("0") ? "去完成" : st.equals("1") ? "领取" : "已完成"));
            }
            return ok(l);
        });
        s.on("v2/task/ling", q -> {
            Db.User me = q.me();
            String id = q.s("id");
            if (!taskStatus(s, me, id).equals("1")) throw new Fail("400", "任务未完成或已领取");
            me.prefs.put("task_" + id, Db.str(now()));
            R r = ok(null);
            r.put("api_msg", "领取成功");
            return r;
        });
    }

    /** The old dynamics lists from the posted dynamics, newest first: all or a user's (user_id), with a type 2 or on the
     *  video paths only videos; hot by likes; the signed-in user's own (my), liked (post/star/ without id) and followed
     *  users' (follow). post/star/{id} and post/unstar/{id} like and unlike, post/delete/{id} removes one's own. */
    static void registerPosts(StubServer s) {
        H list = q -> {
            boolean video = q.path.endsWith("video") || q.s("type").equals("2");
            List<Db.Dyn> l = new ArrayList<>();
            for (Db.Dyn d : s.db.dyns.values()) {
                boolean pick = q.path.equals("v2/post/my") ? d.uid == q.me().id : q.path.equals("v2/post/star/") ? d.likes.contains(q.me().id)
                        : q.path.equals("v2/post/follow") ? q.me().follows.contains(d.uid) : q.s("user_id").isEmpty() || q.s("user_id").equals(Db.str(d.uid));
                if (pick && (!video || !d.video.isEmpty())) l.add(0, d);
            }
            if (q.path.equals("v2/post/hot")) l.sort((x, y) -> y.likes.size() - x.likes.size());
            List<Object> items = new ArrayList<>();
            for (Db.Dyn d : page0(l, q)) items.add(d.item(q.me));
            R r = ok(items);
            r.put("total_num", Db.str(l.size()));
            return r;
        };
        s.on("v2/post v2/post/hot v2/post/random v2/post/video v2/post/my v2/post/follow", list);
        // With method=get, the profile's two video covers (the user's newest video dynamics) and voice clip; otherwise the
        // user's videos as a list.
        s.on("v2/person/video", q -> {
            if (!q.s("method").equals("get")) return list.h(q);
            Db.User u = s.db.find(q.need("userid"));
            if (u == null) throw new Fail("404", "用户不存在");
            List<Db.Dyn> v = new ArrayList<>();
            for (Db.Dyn d : s.db.dyns.values()) if (d.uid == u.id && !d.video.isEmpty()) v.add(0, d);
            Map<String, Object> data = m("record", u.ext.getOrDefault("record", ""));
            for (int i = 0; i < Math.min(2, v.size()); i++)
                data.putAll(m("vod_id" + (i + 1), Db.str(v.get(i).id), "vod_img" + (i + 1), v.get(i).imgs.isEmpty() ? "" : v.get(i).imgs.get(0)));
            return ok(data);
        });
        // A report of a dynamic, kept with those of v4/user/photos_report (one per user and dynamic).
        s.on("v2/report/post/", q -> {
            Db.User me = q.me();
            Db.Dyn d = s.db.dyns.get(parse(last(q)));
            if (d == null) throw new Fail("404", "动态不存在");
            if (!SocialApi.REPORTS.computeIfAbsent(d, k -> new HashSet<>()).add(me.id)) throw new Fail("400", "你已举报过该动态");
            R r = ok(null);
            r.put("api_msg", "举报成功");
            return r;
        });
        // Unlocking a dynamic: every dynamic posted here is free (notfree 0), so one that exists is open and nothing is charged.
        s.on("v2/post/buy/", q -> {
            q.me();
            if (s.db.dyns.get(parse(last(q))) == null) throw new Fail("404", "动态不存在");
            R r = ok(null);
            r.put("api_msg", "该动态免费");
            return r;
        });
        s.on("v2/post/star/ v2/post/unstar/ v2/post/delete/", q -> {
            if (q.path.equals("v2/post/star/")) return list.h(q);
            Db.User me = q.me();
            Db.Dyn d = s.db.dyns.get(q.i("id", -1) > 0 ? q.i("id", -1) : parse(last(q)));
            if (d == null) throw new Fail("404", "动态不存在");
            if (q.path.startsWith("v2/post/delete/")) {
                if (d.uid != me.id) throw new Fail("400", "不能删除别人的动态");
                s.db.dyns.remove(d.id);
            } else if (q.path.startsWith("v2/post/star/")) {
                if (d.likes.add(me.id)) s.db.notice(d.uid, me.id, "13", me.nick + " 赞了你的动态", Db.str(d.id));
            } else d.likes.remove(me.id);
            return ok(null);
        });
    }

    /** The user page's older paths: the personal blacklist (the same one v4/zhibo/user_black keeps), a report of a user
     *  (kept with the feedback, as v4/mine/report_to_user), and the one-to-one status: busy while the user is on air, with
     *  the price and switch the user's profile holds (none set: no editor saves them). */
    static void registerPersons(StubServer s) {
        s.on("v2/blacklist/add/ v2/blacklist/delete/", q -> {
            Db.User me = q.me(), u = s.db.find(last(q));
            if (u == null) throw new Fail("404", "用户不存在");
            if (u == me) throw new Fail("400", "不能拉黑自己");
            boolean add = q.path.startsWith("v2/blacklist/add/");
            if (add) me.blacks.add(u.id);
            else if (!me.blacks.remove(u.id)) throw new Fail("400", "该用户不在黑名单中");
            R r = ok(null);
            r.put("api_msg", add ? "已加入黑名单" : "已移出黑名单");
            return r;
        });
        s.on("v2/report/person/", q -> {
            Db.User me = q.me(), u = s.db.find(last(q));
            if (u == null) throw new Fail("404", "用户不存在");
            if (u == me) throw new Fail("400", "不能举报自己");
            s.db.feedback.add(m("id", Db.str(++s.db.seq), "userid", Db.str(me.id), "content", "report " + u.id, "addtime", Db.str(now())));
            R r = ok(null);
            r.put("api_msg", "举报成功");
            return r;
        });
        s.on("v2/onetoone/status", q -> {
            Db.User u = s.db.find(q.need("userid"));
            if (u == null) throw new Fail("404", "用户不存在");
            R r = ok(null);
            r.putAll(m("status", u.live() ? "1" : "0", "money", u.ext.getOrDefault("onetoone_money", "0"), "open", u.ext.getOrDefault("onetoone_open", "0")));
            return r;
        });
    }

    static int parse(String n) { try { return Integer.parseInt(n); } catch (NumberFormatException e) { return -1; } }

    static String last(Req q) { return q.path.substring(q.path.lastIndexOf('/') + 1); }

    static List<Map<String, Object>> regions(java.util.function.Predicate<String[]> which) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (String[] r : REGIONS) if (which.test(r))
            l.add(m("id", r[0], "region_name", r[2], "parent_id", r[1], "region_type", r[1].equals("0") ? "1" : "2", "pinyin", r[3], "code", r[4]));
        return l;
    }
}
