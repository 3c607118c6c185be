// Stand-in for the app's backend: red envelopes in a live room. A viewer sends one over the room socket
// ("reAction" re_give, its diamonds leave the sender); the gifts in it are split into shares that the room's
// users grab ("reAction" re_receive, the share's value reaches the grabber's diamonds); the lists record both.
package stubs.server;

import com.google.gson.JsonObject;

import java.util.*;

import static stubs.server.Db.str;
import static stubs.server.StubServer.*;

final class RedEnvelopeApi {
    private RedEnvelopeApi() { }

    /** Kinds of envelope: id, shares, then gift id and count pairs. */
    static final String[][] KINDS = {{"1", "5", "1", "20", "2", "5"}, {"2", "10", "3", "10", "2", "10"}, {"3", "6", "4", "2", "3", "10"}};

    static final class Envelope {
        final int id, from, anchor;
        final String kind;
        final long time = now(), stay;
        final List<List<Map<String, Object>>> shares = new ArrayList<>();
        final Map<Integer, Integer> grabbed = new LinkedHashMap<>();
        final Map<Integer, Long> grabTime = new HashMap<>();

        Envelope(int id, int from, int anchor, String kind, long stay) { this.id = id; this.from = from; this.anchor = anchor; this.kind = kind; this.stay = stay; }
    }

    static final Map<Db, List<Envelope>> ALL = Collections.synchronizedMap(new WeakHashMap<>());

    static void register(StubServer s) {
        Db db = s.db;
        List<Envelope> all = new ArrayList<>();
        ALL.put(db, all);
        s.on("v4/zhibo_play/red_envelope_gifts", q -> {
            List<Object> l = new ArrayList<>();
            for (String[] k : KINDS) l.add(kind(db, k));
            return l;
        });
        // Envelopes in the anchor's room that still have shares.
        s.on("v4/zhibo/red_envelope_list", q -> {
            Db.User a = db.find(q.need("shower_uid"));
            List<Object> l = new ArrayList<>();
            for (Envelope e : all) if (a != null && e.anchor == a.id && e.grabbed.size() < e.shares.size()) l.add(item(db, e));
            return l;
        });
        s.on("v4/zhibo/receive_re_list", q -> {
            Envelope e = find(all, q.need("re_give_id"));
            List<Object> l = new ArrayList<>();
            for (Map.Entry<Integer, Integer> g : e.grabbed.entrySet())
                l.add(m("userid", str(g.getKey()), "nickname", db.users.get(g.getKey()).nick, "re_content", e.shares.get(g.getValue())));
            return page(l, q);
        });
        s.on("v4/zhibo/re_receive_list", q -> {
            Db.User me = q.me();
            List<Object> l = new ArrayList<>();
            for (Envelope e : all) if (e.grabbed.containsKey(me.id))
                l.add(0, m("name", db.users.get(e.from).nick, "receive_time", str(e.grabTime.get(me.id)), "re_content", e.shares.get(e.grabbed.get(me.id))));
            return page(l, q);
        });
        s.on("v4/zhibo/re_give_list", q -> {
            Db.User me = q.me();
            List<Object> l = new ArrayList<>();
            for (Envelope e : all) if (e.from == me.id) {
                Map<String, Object> x = item(db, e);
                x.put("name", db.users.get(e.anchor).nick);
                l.add(0, x);
            }
            return page(l, q);
        });
        // The same path sends a gift outside a room (touserid, giftid: LiveApi) and shows an envelope's sender (uid).
        H gift = s.routes.get("v4/zhibo/re_give_user");
        s.on("v4/zhibo/re_give_user", q -> {
            if (!q.s("touserid").isEmpty() && gift != null) return gift.h(q);
            Db.User u = db.find(q.need("uid"));
            if (u == null) throw new Fail("400", "用户不存在");
            return m("userid", str(u.id), "usernumber", u.num, "nickname", u.nick, "avatar", u.avatar, "is_focus", q.me != null && q.me.follows.contains(u.id) ? "1" : "0");
        });
    }

    /** A room socket message {action: reAction, type: re_give | re_receive}. */
    static void onSocket(StubServer s, RoomSocket.Conn c, JsonObject o) {
        Db db = s.db;
        List<Envelope> all = ALL.get(db);
        if (c.u == null || c.room == null || all == null) return;
        String type = o.has("type") ? o.get("type").getAsString() : "";
        if (type.equals("re_give")) {
            String[] k = null;
            for (String[] x : KINDS) if (o.has("re_id") && x[0].equals(o.get("re_id").getAsString())) k = x;
            if (k == null) { c.send(m("action", "giftResultError", "msg", "红包不存在")); return; }
            long cost = value(db, k);
            if (c.u.diamonds < cost) { c.send(m("action", "giftResultError", "msg", "余额不足")); return; }
            c.u.diamonds -= cost;
            c.u.cost += cost;
            db.bill(c.u, "re_give", "发红包", "-" + cost);
            long stay = 0;
            try { stay = Long.parseLong(o.get("stay_time").getAsString()); } catch (Exception ignored) { }
            Envelope e = new Envelope(++db.seq, c.u.id, c.room.anchor.id, k[0], stay);
            int n = Integer.parseInt(k[1]);
            List<Map<String, Integer>> counts = new ArrayList<>();
            for (int i = 0; i < n; i++) counts.add(new LinkedHashMap<>());
            int at = 0;
            for (int i = 2; i + 1 < k.length; i += 2) for (int j = 0; j < Integer.parseInt(k[i + 1]); j++) counts.get(at++ % n).merge(k[i], 1, Integer::sum);
            for (Map<String, Integer> sh : counts) {
                List<Map<String, Object>> l = new ArrayList<>();
                for (Map.Entry<String, Integer> g : sh.entrySet()) l.add(giftItem(db, g.getKey(), g.getValue()));
                e.shares.add(l);
            }
            all.add(e);
            s.rooms.toRoom(c.room, m("action", "re_give", "data", item(db, e)));
        } else if (type.equals("re_receive")) {
            Envelope e = null;
            for (Envelope x : all) if (o.has("re_give_id") && str(x.id).equals(o.get("re_give_id").getAsString())) e = x;
            if (e == null || e.grabbed.containsKey(c.u.id) || e.grabbed.size() >= e.shares.size()) { c.send(m("action", "re_receive", "data", List.of())); return; }
            int share = e.grabbed.size();
            e.grabbed.put(c.u.id, share);
            e.grabTime.put(c.u.id, now());
            long v = 0;
            for (Map<String, Object> g : e.shares.get(share)) v += Long.parseLong((String) g.get("giftprice")) * Long.parseLong((String) g.get("giftnum"));
            c.u.diamonds += v;
            db.bill(c.u, "re_receive", "抢红包", "+" + v);
            c.send(m("action", "re_receive", "data", e.shares.get(share)));
            if (e.grabbed.size() == e.shares.size()) s.rooms.toRoom(c.room, m("action", "re_finish", "data", m("userinfo", RoomSocket.ustr(db.users.get(e.from), c.room), "re_give_id", str(e.id))));
        }
    }

    static Envelope find(List<Envelope> all, String id) {
        for (Envelope e : all) if (str(e.id).equals(id)) return e;
        throw new Fail("400", "红包不存在");
    }

    static Map<String, Object> giftItem(Db db, String id, int num) {
        Map<String, Object> g = ShopApi.gift(db, id);
        return m("giftid", id, "giftname", g.get("name"), "giftimage", g.get("image"), "giftnum", str(num), "giftprice", g.get("price"));
    }

    static long value(Db db, String[] k) {
        long v = 0;
        for (int i = 2; i + 1 < k.length; i += 2) v += Long.parseLong((String) ShopApi.gift(db, k[i]).get("price")) * Long.parseLong(k[i + 1]);
        return v;
    }

    static int count(String[] k) {
        int n = 0;
        for (int i = 2; i + 1 < k.length; i += 2) n += Integer.parseInt(k[i + 1]);
        return n;
    }

    static Map<String, Object> kind(Db db, String[] k) {
        List<Object> c = new ArrayList<>();
        for (int i = 2; i + 1 < k.length; i += 2) c.add(giftItem(db, k[i], Integer.parseInt(k[i + 1])));
        return m("re_id", k[0], "available_num", k[1], "diamond_num", str(value(db, k)), "gift_num", str(count(k)), "re_content", c);
    }

    static Map<String, Object> item(Db db, Envelope e) {
        String[] k = null;
        for (String[] x : KINDS) if (x[0].equals(e.kind)) k = x;
        Map<String, Object> r = kind(db, k);
        r.putAll(m("re_give_id", str(e.id), "uid", str(e.from), "shower_uid", str(e.anchor), "give_time", str(e.time), "stay_time", str(e.stay),
                "received_num", str(e.grabbed.size())));
        return r;
    }
}
