// Stand-in for the app's backend: the anchor centre's room settings (room admins, operators, the room's
// kicked/muted/black lists by level, sensitive words, the lowest level allowed to speak), show playback, and the
// anchor's punishments (made by the operators' back office, see punish) with their appeals.
package stubs.server;

import java.util.*;

import static stubs.server.Db.str;
import static stubs.server.StubServer.*;

public final class AnchorApi {
    private AnchorApi() { }

    static final int MAX_OPERATORS = 5, MAX_ADMINS = 5;
    static final List<Integer> SPEAK_LEVELS = List.of(0, 5, 10, 20, 30);

    /** Room admins by anchor id (the room's "setAdmin" socket action adds and removes them). */
    static final Map<Integer, Set<Integer>> ADMINS = new HashMap<>();

    /** Punishments by user id: status 3 in force, 2 appealed, 1 over; appeal_status 1 under review. */
    static final Map<Integer, List<Map<String, Object>>> PUNISHED = new HashMap<>();

    /** Punishes the user with this phone number as the operators' back office would (mode 1: no shows for `seconds`); returns its id. */
    public static String punish(String phone, String mode, String seconds, String intro) {
        Db db = StubServer.current.db;
        synchronized (db) {
            Db.User u = db.byMobile(phone);
            List<Map<String, Object>> l = PUNISHED.computeIfAbsent(u.id, k -> new ArrayList<>());
            String id = str(++db.seq);
            l.add(0, m("log_id", id, "mode", mode, "approval_time", seconds, "create_time", str(now()), "status", "3", "reason", "3", "violation_type", "1",
                    "violation_reason_intro", intro, "violation_reson_intro", intro, "day_count", str(l.size() + 1), "aid", "", "appeal_status", "0", "appeal_content", "",
                    "refuse_reason", "", "blocklive_validate", str(now() + Long.parseLong(seconds)), "live_rule_address", StubServer.current.baseUrl() + "h5/live_rule"));
            return id;
        }
    }

    static Map<String, Object> punishment(Req q) {
        for (Map<String, Object> x : PUNISHED.getOrDefault(q.me().id, List.of())) if (x.get("log_id").equals(q.s("punish_id"))) return x;
        throw new Fail("400", "记录不存在");
    }

    static void register(StubServer s) {
        Db db = s.db;
        PUNISHED.clear();
        s.on("v4/zhibo/user_punish_log", q -> {
            List<Object> l = new ArrayList<>();
            for (Map<String, Object> x : PUNISHED.getOrDefault(q.me().id, List.of()))
                if (q.s("date").isEmpty() || q.s("date").equals(new java.text.SimpleDateFormat("yyyy-MM").format(new Date(Long.parseLong((String) x.get("create_time")) * 1000)))) l.add(x);
            return FamilyApi.pageData(q, l);
        });
        s.on("v4/zhibo/user_punish_detail", AnchorApi::punishment);
        s.on("v4/zhibo/save_user_punish_appeal", q -> {
            Map<String, Object> x = punishment(q);
            if (!"3".equals(x.get("status"))) throw new Fail("400", "该处罚不可申诉");
            x.putAll(m("aid", str(++db.seq), "appeal_status", "1", "status", "2", "appeal_content", q.need("content"), "appeal_images", q.s("images")));
            return m();
        });
        Map<Integer, Set<Integer>> admins = ADMINS, operators = new HashMap<>();
        ADMINS.clear();
        Map<Integer, List<Map<String, Object>>> words = new HashMap<>();
        s.on("v4/zhibo/room_admin_list", q -> m("max_admin_num", str(MAX_ADMINS), "list", users(db, admins.getOrDefault(q.me().id, Set.of()), q.me)));
        s.on("v4/zhibo/room_admin_del", q -> {
            Db.User u = db.find(q.need("room_admin_userid"));
            if (u == null || !admins.getOrDefault(q.me().id, new HashSet<>()).remove(u.id)) throw new Fail("400", "该用户不是管理员");
            return m();
        });
        s.on("v4/zhibo/room_operator_list", q -> m("list", users(db, operators.getOrDefault(q.me().id, Set.of()), q.me)));
        s.on("v4/zhibo/room_operator_add", q -> {
            Db.User u = db.find(q.need("userid"));
            Set<Integer> l = operators.computeIfAbsent(q.me().id, k -> new LinkedHashSet<>());
            if (u == null) throw new Fail("400", "用户不存在");
            if (u == q.me) throw new Fail("400", "不能设置自己");
            if (l.size() >= MAX_OPERATORS && !l.contains(u.id)) throw new Fail("400", "运营员已达上限");
            l.add(u.id);
            return m();
        });
        s.on("v4/zhibo/room_operator_del", q -> {
            Db.User u = db.find(q.need("userid"));
            if (u != null) operators.getOrDefault(q.me().id, new HashSet<>()).remove(u.id);
            return m();
        });
        // level 1: kicked out, 2: muted, 3: black list (of the room whose number is given, else the caller's).
        s.on("v4/zhibo/live_black_by_level", q -> {
            Db.Room r = LiveApi.room(db, q);
            Set<Integer> ids = "1".equals(q.s("level")) ? r.kicks : "2".equals(q.s("level")) ? r.bans : r.blacks;
            List<Object> l = new ArrayList<>();
            for (int id : ids) {
                Map<String, Object> x = db.users.get(id).info(q.me);
                x.putAll(m("level", db.users.get(id).level(), "endtime", "", "gxqm", db.users.get(id).sign));
                l.add(x);
            }
            return l;
        });
        s.on("v4/zhibo_play/shower_sensitive_words", q -> words.getOrDefault(q.me().id, List.of()));
        s.on("v4/zhibo_play/sensitive_words_add", q -> {
            String w = q.need("word").trim();
            List<Map<String, Object>> l = words.computeIfAbsent(q.me().id, k -> new ArrayList<>());
            if (w.isEmpty() || w.length() > 10) throw new Fail("400", "屏蔽词长度不正确");
            for (Map<String, Object> x : l) if (x.get("sensitive_words").equals(w)) throw new Fail("400", "屏蔽词已存在");
            l.add(m("id", str(++db.seq), "sensitive_words", w, "shower_uid", str(q.me.id), "status", "1"));
            return m();
        });
        s.on("v4/zhibo_play/sensitive_words_del", q -> {
            if (!words.getOrDefault(q.me().id, new ArrayList<>()).removeIf(x -> x.get("id").equals(q.s("id")))) throw new Fail("400", "屏蔽词不存在");
            return m();
        });
        s.on("v4/zhibo_play/room_speak_level", q -> SPEAK_LEVELS);
        s.on("v4/zhibo_play/set_speak_level", q -> {
            if (!SPEAK_LEVELS.contains(q.i("level", -1))) throw new Fail("400", "等级不正确");
            q.me().ext.put("min_fayan_level", q.s("level"));
            return m();
        });
        // The caller's ended shows from begin_day to the end of end_day's day (seconds), newest first.
        s.on("v4/user/user_live_playback", q -> {
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(q.i("end_day", Integer.MAX_VALUE / 2) * 1000L);
            c.set(Calendar.HOUR_OF_DAY, 23);
            c.set(Calendar.MINUTE, 59);
            c.set(Calendar.SECOND, 59);
            long from = q.i("begin_day", 0), to = c.getTimeInMillis() / 1000;
            List<Object> l = new ArrayList<>();
            for (Map<String, Object> x : db.showRows(q.me())) {
                long start = Long.parseLong((String) x.get("starttime"));
                if (!((String) x.get("endtime")).isEmpty() && start >= from && start <= to)
                    l.add(m("day", GuardFansApi.day(start), "time", x.get("live_time"), "url", s.baseUrl() + "playback/" + x.get("userid") + "/" + start));
            }
            return m("list", page(l, q));
        });
    }

    /** The shows started in the anchor centre's period: day, week, month (this one so far), seven_days, thirty_day, last_month; all for "". */
    static List<Map<String, Object>> inPeriod(List<Map<String, Object>> shows, String type) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        long to = Long.MAX_VALUE;
        switch (type) {
            case "": return shows;
            case "week": c.set(Calendar.DAY_OF_WEEK, c.getFirstDayOfWeek()); break;
            case "month": c.set(Calendar.DAY_OF_MONTH, 1); break;
            case "seven_days": c.add(Calendar.DAY_OF_MONTH, -7); break;
            case "thirty_day": c.add(Calendar.DAY_OF_MONTH, -30); break;
            case "last_month": c.set(Calendar.DAY_OF_MONTH, 1); to = c.getTimeInMillis() / 1000; c.add(Calendar.MONTH, -1); break;
            default: break;
        }
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> x : shows) {
            long t = Long.parseLong((String) x.get("starttime"));
            if (t >= c.getTimeInMillis() / 1000 && t < to) l.add(x);
        }
        return l;
    }

    static List<Object> users(Db db, Set<Integer> ids, Db.User viewer) {
        List<Object> l = new ArrayList<>();
        for (int id : ids) l.add(db.users.get(id).info(viewer));
        return l;
    }
}
