// Stand-in for the app's backend: PK between anchors as far as the app asks over HTTP: the random-match wait
// list, the anchor's PK settings, and the two rooms' contribution ranks during a PK.
package stubs.server;

import com.google.gson.JsonObject;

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
                x.putAll(m("id", str(u.id), "haoma", u.num, "status", "0", "addtime", u.regtime, "count_user", str(r.viewers.size()), "daypoint", str(r.showIncome),
                        "push_video_add", "rtmp://127.0.0.1:" + s.port() + "/live/" + u.num, "vaildatetime", str(e.getValue())));
                l.add(m("vailddate", str(e.getValue()), "user", x));
            }
            return l;
        });
        // Friends (mutual follows) on air who take friends' PKs.
        s.on("v4/zhibo/friends_pk_list", q -> {
            List<Object> l = new ArrayList<>();
            for (int id : q.me().follows) {
                Db.User u = db.users.get(id);
                if (!u.follows.contains(q.me.id) || !u.live() || "0".equals(u.prefs.get("pk_friends"))) continue;
                Map<String, Object> x = u.info(q.me);
                x.putAll(m("pk_status", "0", "daypoint", str(db.rooms.get(u.id).showIncome), "count_user", str(db.rooms.get(u.id).viewers.size())));
                l.add(x);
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

    /** Invites waiting for an answer: inviting anchor's id -> invited anchor's id. */
    static final Map<Integer, Integer> invites = new HashMap<>();

    /** Anchors in a PK: each one's id -> the other's id. */
    static final Map<Integer, Integer> pairs = new HashMap<>();

    /** An anchor's PK frames over the room socket: invite another anchor on air, who refuses or agrees; both rooms then start the PK. */
    static void onSocket(StubServer s, RoomSocket.Conn c, JsonObject o) {
        Db db = s.db;
        if (c.u == null || c.room == null || c.u != c.room.anchor) return;
        String type = o.has("type") ? o.get("type").getAsString() : "";
        if (type.equals("pk_invite")) {
            Db.User to = db.find(o.has("jieshouren") ? o.get("jieshouren").getAsString() : "");
            if (to == null || to == c.u || !to.live() || "0".equals(to.prefs.get("pk_all"))) { c.send(m("action", "pk_refuse")); return; }
            invites.put(c.u.id, to.id);
            s.rooms.toUser(db.rooms.get(to.id), to, m("action", "pk_invite", "data", m("faqiren", c.u.num, "jieshouren", to.num, "time", o.has("time") ? o.get("time").getAsString() : "5",
                    "pk_type", o.has("pk_type") ? o.get("pk_type").getAsString() : "0", "faqiren_nickname", c.u.nick, "jieshouren_nickname", to.nick, "faqiren_userinfo", RoomSocket.ustr(c.u, c.room),
                    "faqiren_avatar", c.u.avatar, "faqiren_online_num", str(c.room.viewers.size()))));
            return;
        }
        if (type.equals("pk_over") || type.equals("pk_break")) {
            Integer other = pairs.remove(c.u.id);
            if (other == null) return;
            pairs.remove(other);
            s.rooms.toRoom(c.room, m("action", type));
            s.rooms.toRoom(db.rooms.get(other), m("action", type));
            return;
        }
        Db.User from = db.find(o.has("faqiren") ? o.get("faqiren").getAsString() : "");
        if (from == null || !Integer.valueOf(c.u.id).equals(invites.get(from.id))) return;
        invites.remove(from.id);
        Db.Room fr = db.rooms.get(from.id);
        if (type.equals("pk_refuse")) s.rooms.toUser(fr, from, m("action", "pk_refuse"));
        else if (type.equals("pk_agree") && from.live()) {
            Map<String, Object> d = m("faqiren", from.num, "jieshouren", c.u.num, "time", o.has("time") ? o.get("time").getAsString() : "5", "faqiren_nickname", from.nick, "jieshouren_nickname", c.u.nick,
                    "faqiren_video", fr.pushUrl, "jieshouren_video", c.room.pushUrl, "faqiren_platform", "android", "jieshouren_platform", "android",
                    "faqiren_userinfo", RoomSocket.ustr(from, fr), "jieshouren_userinfo", RoomSocket.ustr(c.u, c.room));
            pairs.put(from.id, c.u.id);
            pairs.put(c.u.id, from.id);
            s.rooms.toRoom(fr, m("action", "pk_start", "data", d));
            s.rooms.toRoom(c.room, m("action", "pk_start", "data", d));
        }
    }

    /** Viewers waiting for the anchor's answer to a link-mic request, per room. */
    static final Map<Db.Room, Set<Integer>> lmApplies = new HashMap<>();

    /** Link-mic over the room socket: a viewer applies, the anchor agrees (the room learns the link is on) or refuses (the viewer is told). */
    static void onLianmai(StubServer s, RoomSocket.Conn c, JsonObject o) {
        if (c.u == null || c.room == null) return;
        String type = o.has("type") ? o.get("type").getAsString() : "";
        Set<Integer> applies = lmApplies.computeIfAbsent(c.room, k -> new LinkedHashSet<>());
        if (type.equals("lm_apply") && c.u != c.room.anchor && applies.add(c.u.id)) {
            s.rooms.toUser(c.room, c.room.anchor, m("action", "lm_apply", "data", m("from_userid", str(c.u.id), "from_usernumber", c.u.num, "from_nickname", c.u.nick, "time", "10")));
            return;
        }
        Db.User u = s.db.find(o.has("userid") ? o.get("userid").getAsString() : "");
        if (c.u != c.room.anchor || u == null || !applies.remove(u.id)) return;
        if (type.equals("lm_refuse")) s.rooms.toUser(c.room, u, m("action", "lm_refuse"));
        else if (type.equals("lm_agree")) s.rooms.toRoom(c.room, m("action", "lm_ing", "data", m("userid", str(u.id), "usernumber", u.num, "nickname", u.nick, "time_length", o.has("time") ? o.get("time").getAsString() : "10")));
    }

    /** Viewers asking the anchor for a video link, per room. */
    static final Map<Db.Room, Set<Integer>> lcApplies = new HashMap<>();

    /** A viewer's video-link request or its recall: the anchor is told who asks and how many wait. */
    static void onVideoLink(StubServer s, RoomSocket.Conn c, JsonObject o) {
        if (c.u == null || c.room == null || c.u == c.room.anchor) return;
        String type = o.has("type") ? o.get("type").getAsString() : "";
        Set<Integer> applies = lcApplies.computeIfAbsent(c.room, k -> new LinkedHashSet<>());
        boolean apply = type.equals("lc_user_apply");
        if (apply ? !applies.add(c.u.id) : !(type.equals("lc_user_recall") && applies.remove(c.u.id))) return;
        String num = str(applies.size());
        s.rooms.toUser(c.room, c.room.anchor, m("action", "lc_user_apply", "data", apply ? m("userinfo", RoomSocket.ustr(c.u, c.room), "num", num) : m("num", num)));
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
