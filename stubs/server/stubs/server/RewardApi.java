// Stand-in for the app's backend: an anchor's platform share-ratio changes (direct-sign anchors) and daily-task rewards.
package stubs.server;

import java.util.*;

import static stubs.server.Db.str;
import static stubs.server.StubServer.*;

public final class RewardApi {
    private RewardApi() { }

    /** Share-ratio changes by id, per server. */
    static final Map<Db, Map<Integer, Map<String, Object>>> CHANGES = Collections.synchronizedMap(new WeakHashMap<>());

    /** The platform offers the user with this phone number a new live-income share ratio (as its back office would); returns the change's id, or null. */
    public static String proposeShare(String phone, String ratio) {
        StubServer s = StubServer.current;
        if (s == null) return null;
        synchronized (s.db) {
            Db.User u = s.db.byMobile(phone);
            if (u == null) return null;
            int id = ++s.db.seq;
            CHANGES.get(s.db).put(id, m("profit_id", str(id), "userid", str(u.id), "origin_profit_ratio", u.ext.getOrDefault("profit_ratio", "50"), "profit_ratio", ratio,
                    "create_time", str(now()), "confirm_status", "0", "company_name", "平台", "is_first", "0",
                    "bottom_message", m("title", "说明", "content", "自" + GuardFansApi.day(now()) + "起直播收益分成比调整为" + ratio + "%")));
            s.db.notice(u.id, 0, "56", "直播收益分成比变更", str(id));
            return str(id);
        }
    }

    /** Reward rows (daily rank 1, task 2, time slot 3), per server. */
    static final Map<Db, List<Map<String, Object>>> REWARDS = Collections.synchronizedMap(new WeakHashMap<>());

    /** Pays the user with this phone number an anchor reward of this type into the money balance (as the operators would); false if no such user. */
    public static boolean reward(String phone, String type, double money) {
        StubServer s = StubServer.current;
        if (s == null) return false;
        synchronized (s.db) {
            Db.User u = s.db.byMobile(phone);
            if (u == null) return false;
            u.money += money;
            REWARDS.get(s.db).add(m("userid", str(u.id), "add_time", str(now()), "award_type", type, "money", Db.money(money)));
            return true;
        }
    }

    static void register(StubServer s) {
        Map<Integer, Map<String, Object>> changes = new LinkedHashMap<>();
        CHANGES.put(s.db, changes);
        List<Map<String, Object>> rewards = new ArrayList<>();
        REWARDS.put(s.db, rewards);
        // The month's rewards (date yyyy-MM), newest first.
        s.on("v4/user_wallet/shower_reward_detail", q -> {
            String me = str(q.me().id), month = q.s("date");
            List<Object> l = new ArrayList<>();
            for (Map<String, Object> r : rewards)
                if (r.get("userid").equals(me) && GuardFansApi.day(Long.parseLong((String) r.get("add_time"))).startsWith(month)) l.add(0, r);
            return m("list", page(l, q));
        });
        s.on("v4/family_shower/platform_profit_change_detail", q -> {
            Map<String, Object> r = changes.get(q.i("profit_id", 0));
            if (r == null || !r.get("userid").equals(str(q.me().id))) throw new Fail("400", "记录不存在");
            return r;
        });
    }
}
