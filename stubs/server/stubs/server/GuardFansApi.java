// Stand-in for the app's backend: an anchor's guards (bought with diamonds for some months) and fans club
// (joined with diamonds, lit once a day for intimacy, ranked by intimacy).
package stubs.server;

import java.text.SimpleDateFormat;
import java.util.*;

import static stubs.server.Db.str;
import static stubs.server.StubServer.*;

final class GuardFansApi {
    private GuardFansApi() { }

    static final String[][] PLANS = {{"g1", "守护1个月", "3000", "1"}, {"g3", "守护3个月", "8000", "3"}, {"g12", "守护12个月", "30000", "12"}};
    static final int JOIN_COST = 100, LIGHT = 10, LEVEL = 100;
    static final String[][] PRIVILEGES = {{"专属徽章", "1"}, {"进场特效", "3"}, {"专属礼物", "5"}, {"弹幕颜色", "8"}};

    /** A fans club member: intimacy, join time, the day the member last lit up. */
    static final class Fan { long add = now(); int intimacy; String lit = ""; }

    static final class State {
        final Map<Integer, Map<Integer, Long>> guards = new HashMap<>(), guardSpent = new HashMap<>();
        final Map<Integer, Map<Integer, Fan>> fans = new HashMap<>();
        final Map<Integer, String> guardName = new HashMap<>(), guardRenamed = new HashMap<>(), fansName = new HashMap<>();
    }

    static void register(StubServer s) {
        Db db = s.db;
        State st = new State();
        s.on("v4/zhibo/guard_list", q -> {
            Db.User a = anchor(db, q.need("roomnumber", "room_number"));
            Long until = st.guards.getOrDefault(a.id, Map.of()).get(q.me == null ? 0 : q.me.id);
            List<Object> l = new ArrayList<>();
            for (String[] p : PLANS) l.add(m("giftid", p[0], "name", p[1], "price", p[2], "month", p[3]));
            return m("guard_name", st.guardName.getOrDefault(a.id, "守护"), "vailddate", until == null || until < now() ? "" : day(until), "list", l);
        });
        // Buying a guard: the price leaves the buyer's diamonds and reaches the anchor's income; the months add up.
        s.on("v4/zhibo/guard_buy", q -> {
            Db.User me = q.me(), a = db.find(q.need("zhubo_userid"));
            if (a == null) throw new Fail("400", "主播不存在");
            if (a == me) throw new Fail("400", "不能守护自己");
            String[] plan = null;
            for (String[] p : PLANS) if (p[0].equals(q.s("gift_id"))) plan = p;
            if (plan == null) throw new Fail("400", "守护类型不存在");
            long cost = Long.parseLong(plan[2]);
            if (me.diamonds < cost) throw new Fail("501", "余额不足");
            me.diamonds -= cost;
            me.cost += cost;
            a.points += cost;
            a.totalPoints += cost;
            db.bill(me, "guard_buy", "开通守护" + plan[1], "-" + cost);
            db.bill(a, "guard_receive", "收到守护" + plan[1], "+" + cost);
            Map<Integer, Long> g = st.guards.computeIfAbsent(a.id, k -> new LinkedHashMap<>());
            long until = Math.max(now(), g.getOrDefault(me.id, 0L)) + Long.parseLong(plan[3]) * 30 * 86400;
            g.put(me.id, until);
            st.guardSpent.computeIfAbsent(a.id, k -> new HashMap<>()).merge(me.id, cost, Long::sum);
            Fan f = st.fans.getOrDefault(a.id, Map.of()).get(me.id);
            if (f != null) f.intimacy += (int) (cost / 10);
            return env("200", "开通守护成功", m("vailddate", day(until), "balance", str(me.diamonds)));
        });
        s.on("v4/zhibo/live_guard_list", q -> {
            List<Object> l = guardList(db, st, anchor(db, q.need("room_number", "roomnumber")), q.me);
            return m("list", l, "shouhu", l, "shouhu_room", l);
        });
        // The guard page asks user_follow_fensi with type "shouhu" for the anchor's guards; other types stay with UserApi.
        H follows = s.routes.get("v4/user/user_follow_fensi");
        s.on("v4/user/user_follow_fensi", q -> {
            if (!"shouhu".equals(q.s("type")) && follows != null) return follows.h(q);
            Db.User a = db.find(q.s("user_id"));
            List<Object> l = guardList(db, st, a == null ? q.me() : a, q.me);
            return m("list", page(l, q), "shouhu", l, "shouhu_room", l);
        });
        s.on("v2/guard/list", q -> {
            List<Object> l = guardList(db, st, anchor(db, q.need("roomnumber")), q.me);
            R r = env("200", DONE, page(l, q));
            r.put("num", str(l.size()));
            return r;
        });
        // The room info carries the room's guards and whether the viewer is one of them.
        H roomInfo = s.routes.get("v4/zhibo/room_info");
        if (roomInfo != null) s.on("v4/zhibo/room_info", q -> {
            Object r = roomInfo.h(q);
            Db.User a = db.find(q.s("room_number", q.s("roomnumber")));
            if (r instanceof Map && a != null && ((Map<?, ?>) r).get("list") instanceof Map) {
                @SuppressWarnings("unchecked") Map<String, Object> l = (Map<String, Object>) ((Map<?, ?>) r).get("list");
                List<Object> g = guardList(db, st, a, q.me);
                Long until = q.me == null ? null : st.guards.getOrDefault(a.id, Map.of()).get(q.me.id);
                l.putAll(m("shouhu", g, "shouhu_num", str(g.size()), "is_guard", until != null && until > now() ? "1" : "0"));
            }
            return r;
        });
        s.on("v4/zhibo/shouhu_list", q -> {
            Db.User a = db.find(q.need("show_userid"));
            if (a == null) throw new Fail("400", "主播不存在");
            List<Object> l = new ArrayList<>();
            for (Object o : guardList(db, st, a, q.me)) {
                @SuppressWarnings("unchecked") Map<String, Object> x = (Map<String, Object>) o;
                long spent = st.guardSpent.get(a.id).getOrDefault(Integer.valueOf((String) x.get("userid")), 0L);
                x.putAll(m("id", x.get("userid"), "touserid", str(a.id), "money", str(spent), "moneys", str(spent), "roomnumber", a.num));
                l.add(x);
            }
            return l;
        });
        s.on("v4/zhibo/shouhu_info", q -> {
            Db.User a = anchor(db, q.s("room_number"));
            return m("num", month().equals(st.guardRenamed.get(a.id)) ? "1" : "0", "name", st.guardName.getOrDefault(a.id, "守护"));
        });
        // The anchor renames the guard title once a month.
        s.on("v4/zhibo/guard_name_edit", q -> {
            Db.User me = q.me();
            String name = q.need("name");
            if (month().equals(st.guardRenamed.get(me.id))) throw new Fail("400", "本月已修改过守护名称");
            if (guardList(db, st, me, me).size() < 3) throw new Fail("400", "最少需要3个守护才能修改");
            st.guardName.put(me.id, name);
            st.guardRenamed.put(me.id, month());
            return m("name", name);
        });
        // Fans club: joining costs JOIN_COST diamonds, which go to the anchor.
        s.on("v4/zhibo_play/fans_club_join", q -> {
            Db.User me = q.me(), a = db.find(q.need("shower_userid", "room_number"));
            if (a == null) throw new Fail("400", "主播不存在");
            if (a == me) throw new Fail("10002", "不能加入自己的粉丝团");
            Map<Integer, Fan> club = st.fans.computeIfAbsent(a.id, k -> new LinkedHashMap<>());
            if (club.containsKey(me.id)) throw new Fail("10002", "已加入粉丝团");
            if (me.diamonds < JOIN_COST) throw new Fail("10001", "余额不足");
            me.diamonds -= JOIN_COST;
            me.cost += JOIN_COST;
            a.points += JOIN_COST;
            a.totalPoints += JOIN_COST;
            db.bill(me, "fans_join", "加入粉丝团", "-" + JOIN_COST);
            db.bill(a, "fans_join", "粉丝团收入", "+" + JOIN_COST);
            club.put(me.id, new Fan());
            return env("200", "加入粉丝团成功", m("balance", str(me.diamonds)));
        });
        s.on("v4/zhibo_play/fans_club_quit", q -> {
            Db.User me = q.me();
            Db.User a = db.find(q.need("shower_userid"));
            if (a == null || st.fans.getOrDefault(a.id, new HashMap<>()).remove(me.id) == null) throw new Fail("400", "未加入粉丝团");
            return env("200", "已退出粉丝团", null);
        });
        s.on("v4/zhibo_play/my_fans_level", q -> {
            Db.User me = q.me(), a = db.find(q.need("shower_userid"));
            Fan f = a == null ? null : st.fans.getOrDefault(a.id, Map.of()).get(me.id);
            if (f == null) throw new Fail("10001", "未加入粉丝团");
            return m("fans_level", level(f), "intimacy", f.intimacy, "light", today().equals(f.lit) ? 1 : 0, "nickname", st.fansName.containsKey(a.id) ? 1 : 0,
                    "percent", (f.intimacy % LEVEL) / (double) LEVEL, "short_intimacy", LEVEL - f.intimacy % LEVEL, "info", "每日点亮+" + LIGHT,
                    "user", m("add_time", str(f.add), "avatar", me.avatar, "intimacy", str(f.intimacy), "is_auto", "0", "nickname", me.nick));
        });
        s.on("v4/zhibo_play/fans_light_up", q -> {
            Db.User me = q.me(), a = db.find(q.need("shower_userid"));
            Fan f = a == null ? null : st.fans.getOrDefault(a.id, Map.of()).get(me.id);
            if (f == null) throw new Fail("10001", "未加入粉丝团");
            if (today().equals(f.lit)) throw new Fail("10002", "今日已点亮");
            f.lit = today();
            f.intimacy += LIGHT;
            return env("200", "点亮成功", m("intimacy", str(f.intimacy)));
        });
        s.on("v4/zhibo_play/fans_task_progress", q -> {
            Db.User me = q.me(), a = db.find(q.need("shower_userid"));
            Fan f = a == null ? null : st.fans.getOrDefault(a.id, Map.of()).get(me.id);
            Long until = a == null ? null : st.guards.getOrDefault(a.id, Map.of()).get(me.id);
            return List.of(m("id", "1", "task_name", "点亮粉丝牌", "icon", "", "intimacy_max", str(LIGHT), "unit_value", "1", "num", f != null && today().equals(f.lit) ? 1 : 0),
                    m("id", "2", "task_name", "开通守护", "icon", "", "intimacy_max", "3000", "unit_value", "1", "num", until != null && until > now() ? 1 : 0));
        });
        s.on("v4/zhibo_play/fans_club_task", q -> List.of(
                m("id", "1", "task_name", "点亮粉丝牌", "gift_name", "", "icon", "", "intimacy_max", str(LIGHT), "intimacy_tatal", str(LIGHT), "is_display", "1", "task_value", "1", "unit_intimacy", str(LIGHT), "unit_value", "1"),
                m("id", "2", "task_name", "开通守护", "gift_name", "守护", "icon", "", "intimacy_max", "3000", "intimacy_tatal", "3000", "is_display", "1", "task_value", "1", "unit_intimacy", "1", "unit_value", "10")));
        s.on("v4/zhibo_play/fans_club_rank", q -> {
            Db.User a = db.find(q.need("shower_userid"));
            List<Map.Entry<Integer, Fan>> e = new ArrayList<>(a == null ? List.of() : st.fans.getOrDefault(a.id, Map.of()).entrySet());
            e.sort((x, y) -> y.getValue().intimacy - x.getValue().intimacy);
            List<Object> l = new ArrayList<>();
            for (Map.Entry<Integer, Fan> x : e) { Db.User u = db.users.get(x.getKey()); l.add(m("avatar", u.avatar, "nickname", u.nick, "fans_level", str(level(x.getValue())), "intimacy", str(x.getValue().intimacy))); }
            return m("list", page(l, q), "num", str(l.size()));
        });
        s.on("v4/zhibo_play/my_fans_privilege", q -> {
            Db.User a = db.find(q.need("shower_userid"));
            Fan f = a == null || q.me == null ? null : st.fans.getOrDefault(a.id, Map.of()).get(q.me.id);
            List<Object> l = new ArrayList<>();
            for (String[] p : PRIVILEGES) l.add(m("name", p[0], "icon", "", "level", p[1], "light", f != null && level(f) >= Integer.parseInt(p[1]) ? "1" : "0"));
            return l;
        });
        s.on("v4/zhibo_play/fans_name_edit", q -> {
            Db.User me = q.me();
            st.fansName.put(me.id, q.need("fans_name"));
            return env("200", "修改成功", null);
        });
        // The clubs the user has joined.
        s.on("v4/zhibo_play/user_fans_list", q -> {
            Db.User me = q.me();
            List<Object> l = new ArrayList<>();
            for (Map.Entry<Integer, Map<Integer, Fan>> c : st.fans.entrySet()) {
                Fan f = c.getValue().get(me.id);
                if (f == null) continue;
                Db.User a = db.users.get(c.getKey());
                l.add(m("shower_uid", str(a.id), "avatar", a.avatar, "nickname", a.nick, "usernumber", a.num, "level", str(level(f)),
                        "fans_name", st.fansName.getOrDefault(a.id, ""), "intimacy", str(f.intimacy), "is_auto", "0"));
            }
            return l;
        });
    }

    static Db.User anchor(Db db, String key) {
        Db.User a = db.find(key);
        if (a == null) throw new Fail("400", "主播不存在");
        return a;
    }

    /** The anchor's guards whose time has not run out, longest first. */
    static List<Object> guardList(Db db, State st, Db.User a, Db.User viewer) {
        List<Map.Entry<Integer, Long>> e = new ArrayList<>(st.guards.getOrDefault(a.id, Map.of()).entrySet());
        e.removeIf(x -> x.getValue() < now());
        e.sort((x, y) -> Long.compare(y.getValue(), x.getValue()));
        List<Object> l = new ArrayList<>();
        for (Map.Entry<Integer, Long> x : e) {
            Map<String, Object> u = db.users.get(x.getKey()).info(viewer);
            u.put("vailddate", day(x.getValue()));
            l.add(u);
        }
        return l;
    }

    static int level(Fan f) { return 1 + f.intimacy / LEVEL; }

    static String day(long t) { return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date(t * 1000)); }

    static String today() { return day(now()); }

    static String month() { return today().substring(0, 7); }
}
