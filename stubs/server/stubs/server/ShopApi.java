// Stand-in for the app's backend: the mount (car) shop and the users' cars, and the lucky-draw turntable
// (a draw takes diamonds and wins gifts picked by their odds).
package stubs.server;

import java.util.*;

import static stubs.server.Db.str;
import static stubs.server.StubServer.*;

final class ShopApi {
    private ShopApi() { }

    /** id, name, price in diamonds, days. */
    static final String[][] CARS = {{"101", "小黄车", "1000", "30"}, {"102", "跑车", "5000", "30"}, {"103", "游艇", "20000", "30"}};
    /** The draw options: times, diamonds. */
    static final int[][] RULES = {{1, 100}, {10, 1000}, {50, 5000}};
    static final int[] ODDS = {40, 30, 20, 8, 2};
    static final String ACTIVITY = "1", ACTIVITY_TYPE = "2";

    static final class State {
        final Map<Integer, Map<String, Long>> cars = new HashMap<>();
        final Map<Integer, String> active = new HashMap<>();
        final List<Map<String, Object>> draws = new ArrayList<>();
        final long start = now();
        final Random rnd = new Random();
    }

    static void register(StubServer s) {
        Db db = s.db;
        State st = new State();
        String img = s.baseUrl() + "files/avatar.png";
        s.on("v4/zhibo/horse_list", q -> {
            List<Object> l = new ArrayList<>();
            for (String[] c : CARS) l.add(m("id", c[0], "name", c[1], "price", c[2], "aging", c[3], "aging_unit", "天", "uptime", str(st.start), "need_vip", "0", "need_exp", "0",
                    "images", img, "icon", img, "animation", ""));
            return m("id", "1", "name", "座驾", "type", "1", "images", img, "horses", l);
        });
        // Buying a car for oneself, or for the user with to_usernumber: the price leaves the buyer, the days go to the owner.
        s.on("v4/zhibo/horse_buy", q -> {
            Db.User me = q.me();
            String[] car = car(q.need("gift_id"));
            Db.User to = q.s("to_usernumber").isEmpty() ? me : db.find(q.s("to_usernumber"));
            if (to == null) throw new Fail("400", "用户不存在");
            long cost = Long.parseLong(car[2]);
            if (me.diamonds < cost) throw new Fail("501", "余额不足");
            me.diamonds -= cost;
            me.cost += cost;
            db.bill(me, "car_buy", (to == me ? "购买座驾" : "赠送座驾") + car[1], "-" + cost);
            Map<String, Long> mine = st.cars.computeIfAbsent(to.id, k -> new LinkedHashMap<>());
            mine.put(car[0], Math.max(now(), mine.getOrDefault(car[0], 0L)) + Long.parseLong(car[3]) * 86400);
            if (active(st, to) == null) st.active.put(to.id, car[0]);
            if (to != me) db.notice(to.id, me.id, "1000", me.nick + " 送给你座驾 " + car[1], "");
            return env("200", to == me ? "购买成功" : "赠送成功", m("balance", str(me.diamonds)));
        });
        s.on("v4/mine/my_car", q -> {
            String id = active(st, q.me());
            return id == null ? m() : m("giftid", id, "giftname", car(id)[1]);
        });
        s.on("v4/mine/horse_haoma", q -> {
            Db.User me = q.me();
            String on = active(st, me);
            List<Object> l = new ArrayList<>();
            for (Map.Entry<String, Long> e : st.cars.getOrDefault(me.id, Map.of()).entrySet()) {
                if (e.getValue() < now()) continue;
                l.add(m("giftid", e.getKey(), "giftname", car(e.getKey())[1], "img", img, "giftimage", img, "active", e.getKey().equals(on) ? "1" : "0",
                        "day", str((e.getValue() - now() + 86399) / 86400), "vailddate", GuardFansApi.day(e.getValue())));
            }
            return m("list", l);
        });
        // The backpack (tab four's "my bag"): the cars owned, as above, and the pretty number bought (in use).
        // Only that screen reads this path; the room's gift panel reads its gifts from backpack_gift_list.
        s.on("v4/zhibo/backpack_list", q -> {
            Db.User me = q.me();
            String h = me.ext.get("liang_hao");
            List<Object> nums = new ArrayList<>();
            for (Map.Entry<String, Integer> e : NewproApi.SOLD.get(db).entrySet())
                if (e.getValue() == me.id) nums.add(m("userid", str(me.id), "number", e.getKey(), "is_use", e.getKey().equals(h) ? "1" : "0", "current", e.getKey().equals(h) ? "1" : "0", "vaild", "30天", "vailddate", ""));
            return m("car_list", ((Map<?, ?>) s.routes.get("v4/mine/horse_haoma").h(q)).get("list"), "num_list", nums);
        });
        // Using a car that is in use puts it away; using another owned car rides it.
        s.on("v4/zhibo/horse_start_use", q -> {
            Db.User me = q.me();
            String id = q.need("car_id");
            Long until = st.cars.getOrDefault(me.id, Map.of()).get(id);
            if (until == null || until < now()) throw new Fail("400", "座驾不存在或已过期");
            if (id.equals(active(st, me))) { st.active.remove(me.id); return env("200", "已取消使用", null); }
            st.active.put(me.id, id);
            return env("200", "使用成功", null);
        });
        // Using one of the pretty numbers the user owns shows it from now on.
        s.on("v4/zhibo/haoma_start_use", q -> {
            Db.User me = q.me();
            String h = q.need("haoma");
            if (!Integer.valueOf(me.id).equals(NewproApi.SOLD.get(db).get(h))) throw new Fail("400", "靓号不存在");
            if (h.equals(me.ext.get("liang_hao"))) return env("200", "正在使用", null);
            me.ext.put("liang_hao", h);
            return env("200", "使用成功", null);
        });
        s.on("v4/play_activity/activity_detail", q -> {
            if (!ACTIVITY.equals(q.s("activity_id", ACTIVITY)) || !ACTIVITY_TYPE.equals(q.s("type", ACTIVITY_TYPE))) throw new Fail("400", "活动不存在");
            List<Object> award = new ArrayList<>(), rule = new ArrayList<>();
            for (int i = 0; i < db.gifts.size(); i++) {
                Map<String, Object> g = db.gifts.get(i);
                award.add(m("id", g.get("id"), "giftname", g.get("name"), "giftimage", g.get("image"), "giftprice", g.get("price"), "prob", str(ODDS[i % ODDS.length])));
            }
            for (int i = 0; i < RULES.length; i++) rule.add(m("times", RULES[i][0], "money", RULES[i][1], "selected", i == 0));
            return m("id", ACTIVITY, "type", ACTIVITY_TYPE, "title", "幸运转盘", "status", 1, "is_shelve", "1", "surplus_time", 86400 - (now() - st.start) % 86400,
                    "start_time", str(st.start), "end_time", "", "issuer", "官方", "official_desc", "", "activity_desc", "", "award", award, "rules", m("type", "1", "rule", rule));
        });
        // One draw: the option's diamonds leave the user; each time a gift is picked by its odds.
        s.on("v4/play_activity/luck_draw", q -> {
            Db.User me = q.me();
            if (!ACTIVITY.equals(q.s("activity_id"))) throw new Fail("400", "活动不存在");
            int[] r = null;
            for (int[] x : RULES) if (String.valueOf(x[1]).equals(q.s("money"))) r = x;
            if (r == null) throw new Fail("400", "抽奖次数不正确");
            if (me.diamonds < r[1]) throw new Fail("501", "余额不足");
            me.diamonds -= r[1];
            me.cost += r[1];
            db.bill(me, "luck_draw", "幸运转盘x" + r[0], "-" + r[1]);
            Map<String, Integer> won = new LinkedHashMap<>();
            int total = 0;
            for (int i = 0; i < db.gifts.size(); i++) total += ODDS[i % ODDS.length];
            for (int t = 0; t < r[0]; t++) {
                int p = st.rnd.nextInt(total), i = 0;
                while ((p -= ODDS[i % ODDS.length]) >= 0) i++;
                won.merge((String) db.gifts.get(i).get("id"), 1, Integer::sum);
            }
            List<Object> l = new ArrayList<>();
            int draw = ++db.seq;
            for (Map.Entry<String, Integer> e : won.entrySet()) {
                Map<String, Object> g = gift(db, e.getKey());
                l.add(m("id", g.get("id"), "giftname", g.get("name"), "giftimage", g.get("image"), "giftprice", g.get("price"), "num", e.getValue()));
                st.draws.add(0, m("userid", me.id, "giftid", g.get("id"), "num", e.getValue(), "time", now(), "draw", draw));
            }
            return m("list", l);
        });
        s.on("v4/play_activity/luck_win_list", q -> {
            Db.User me = q.me();
            List<Object> l = new ArrayList<>();
            for (Map<String, Object> d : st.draws) if (d.get("userid").equals(me.id)) {
                Map<String, Object> g = gift(db, (String) d.get("giftid"));
                l.add(m("create_time", str((Long) d.get("time")), "giftname", g.get("name"), "giftimage", g.get("image"), "num", str((Integer) d.get("num"))));
            }
            List<Object> p = page(l, q);
            int size = Math.max(1, q.i("page_limit", 20));
            return m("list", p, "total_count", l.size(), "total_page", (l.size() + size - 1) / size);
        });
        // Today's winners by the value of what they won.
        s.on("v4/play_activity/luck_win_day_list", q -> {
            Map<Integer, List<Object>> gifts = new LinkedHashMap<>();
            Map<Integer, Long> value = new HashMap<>();
            for (Map<String, Object> d : st.draws) {
                if (!GuardFansApi.day((Long) d.get("time")).equals(GuardFansApi.today())) continue;
                int uid = (Integer) d.get("userid");
                Map<String, Object> g = gift(db, (String) d.get("giftid"));
                gifts.computeIfAbsent(uid, k -> new ArrayList<>()).add(m("gift_id", g.get("id"), "userid", str(uid), "giftimage", g.get("image"), "num", str((Integer) d.get("num"))));
                value.merge(uid, Long.parseLong((String) g.get("price")) * (Integer) d.get("num"), Long::sum);
            }
            List<Integer> ids = new ArrayList<>(gifts.keySet());
            ids.sort((a, b) -> Long.compare(value.get(b), value.get(a)));
            List<Object> l = new ArrayList<>();
            for (int id : ids) { Db.User u = db.users.get(id); l.add(m("userid", str(id), "nickname", u.nick, "avatar", u.avatar, "total_price", str(value.get(id)), "gift_list", gifts.get(id))); }
            return m("list", page(l, q));
        });
        // The latest draws of everyone, one entry per draw.
        s.on("v4/play_activity/turntable_win_list", q -> {
            Map<Integer, Map<String, Object>> byDraw = new LinkedHashMap<>();
            for (Map<String, Object> d : st.draws) {
                Map<String, Object> e = byDraw.computeIfAbsent((Integer) d.get("draw"), k -> m("id", str(k), "nickname", db.users.get((Integer) d.get("userid")).nick, "award", new ArrayList<>()));
                @SuppressWarnings("unchecked") List<Object> a = (List<Object>) e.get("award");
                a.add(m("giftname", gift(db, (String) d.get("giftid")).get("name"), "num", str((Integer) d.get("num"))));
            }
            return m("list", new ArrayList<>(byDraw.values()).subList(0, Math.min(20, byDraw.size())));
        });
    }

    static String[] car(String id) {
        for (String[] c : CARS) if (c[0].equals(id)) return c;
        throw new Fail("400", "座驾不存在");
    }

    static String active(State st, Db.User u) {
        String id = st.active.get(u.id);
        Long until = id == null ? null : st.cars.get(u.id).get(id);
        return until == null || until < now() ? null : id;
    }

    static Map<String, Object> gift(Db db, String id) {
        for (Map<String, Object> g : db.gifts) if (g.get("id").equals(id)) return g;
        throw new Fail("400", "礼物不存在");
    }
}
