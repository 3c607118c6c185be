// Stand-in for the app's backend: PK between anchors as far as the app asks over HTTP: the random-match wait
// list, the anchor's PK settings, and the two rooms' contribution ranks during a PK.
package stubs.server;

import java.util.*;

import static stubs.server.Db.str;
import static stubs.server.StubServer.*;

final class PkApi {
    private PkApi() { }

    static void register(StubServer s) {
        Db db = s.db;
        Map<Integer, Long> waiting = new LinkedHashMap<>();
        // An anchor on air waits wait_time seconds for a random PK.
        s.on("v4/zhibo/wait_pk", q -> {
            Db.User me = q.me();
            if (!me.live()) throw new Fail("400", "未在直播");
            if ("0".equals(me.prefs.get("pk_all"))) throw new Fail("400", "已关闭PK");
            waiting.put(me.id, now() + Math.max(1, q.i("wait_time", 60)));
            return m("wait_time", str(waiting.get(me.id) - now()));
        });
        s.on("v4/zhibo/wait_list", q -> {
            List<Object> l = new ArrayList<>();
            for (Map.Entry<Integer, Long> e : waiting.entrySet()) {
                Db.User u = db.users.get(e.getKey());
                if (e.getValue() < now() || !u.live() || u == q.me || "0".equals(u.prefs.get("pk_all"))) continue;
                Map<String, Object> x = u.info(q.me);
                Db.Room r = db.rooms.get(u.id);
                x.putAll(m("id", str(u.id), "haoma", u.num, "status", "1", "addtime", u.regtime, "count_user", str(r.viewers.size()), "daypoint", str(r.showIncome),
                        "push_video_add", "rtmp://127.0.0.1:" + s.port() + "/live/" + u.num, "vaildatetime", str(e.getValue())));
                l.add(m("vailddate", str(e.getValue()), "user", x));
            }
            return l;
        });
        // type all / friends / both_friends; status 1 opens, 2 closes.
        s.on("v4/zhibo_play/pk_set", q -> {
            String type = q.need("type");
            if (!List.of("all", "friends", "both_friends").contains(type)) throw new Fail("400", "参数错误");
            q.me().prefs.put("pk_" + type, "1".equals(q.s("status")) ? "1" : "0");
            if (!q.s("second").isEmpty()) q.me.prefs.put("pk_second", q.s("second"));
            return m();
        });
        s.on("v4/zhibo_play/pk_set_info", q -> {
            Map<String, String> p = q.me().prefs;
            return m("list", m("open_all_pk", p.getOrDefault("pk_all", "1"), "open_friend_pk", p.getOrDefault("pk_friends", "1"),
                    "open_both_friend_pk", p.getOrDefault("pk_both_friends", "1"), "second", p.getOrDefault("pk_second", "300")));
        });
        // Who sent the most to each of the two rooms in this show.
        s.on("v4/zhibo_play/pk_rank", q -> m("rank", rank(db, db.find(q.need("roomnumber"))), "other_rank", rank(db, db.find(q.s("pk_roomnumber")))));
    }

    static List<Object> rank(Db db, Db.User a) {
        Db.Room r = a == null ? null : db.rooms.get(a.id);
        List<Object> l = new ArrayList<>();
        if (r == null) return l;
        List<Map.Entry<Integer, Long>> e = new ArrayList<>(r.senders.entrySet());
        e.sort((x, y) -> Long.compare(y.getValue(), x.getValue()));
        for (Map.Entry<Integer, Long> x : e) {
            Db.User u = db.users.get(x.getKey());
            l.add(m("userid", str(u.id), "nickname", u.nick, "avatar", u.avatar, "usernumber", u.num, "user_level", str(u.level()), "shower_level", str(u.showLevel()), "money", str(x.getValue())));
        }
        return l;
    }
}
