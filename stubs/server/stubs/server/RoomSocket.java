// Stand-in for the app's backend: the live room chat socket (RFC 6455 WebSocket, JSON frames with an
// "action" field, as module/room/connect/RoomConnectHelper speaks it). A message one user sends
// reaches everyone in the room.
package stubs.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.*;
import java.util.concurrent.CopyOnWriteArrayList;

import static stubs.server.Db.str;
import static stubs.server.StubServer.*;

final class RoomSocket {
    private final StubServer s;
    private final List<Conn> conns = new CopyOnWriteArrayList<>();

    RoomSocket(StubServer s) { this.s = s; }

    static final class Conn {
        final OutputStream out;
        Db.User u;
        Db.Room room;
        long lastPong;

        Conn(OutputStream out) { this.out = out; }

        synchronized void send(Object msg) {
            byte[] b = (msg instanceof String ? (String) msg : json(msg)).getBytes(StandardCharsets.UTF_8);
            try {
                out.write(0x81);
                if (b.length < 126) out.write(b.length);
                else if (b.length < 65536) { out.write(126); out.write(b.length >> 8); out.write(b.length); }
                else { out.write(127); for (int i = 7; i >= 0; i--) out.write(i > 3 ? 0 : b.length >>> (8 * i)); }
                out.write(b);
                out.flush();
            } catch (IOException ignored) { }
        }
    }

    void serve(Req q, InputStream in, OutputStream out) throws Exception {
        // The 101 answer is sent without checking the Upgrade, Connection or Sec-WebSocket-Version
        // headers, which RFC 6455 has a server verify before it switches protocols; the accept
        // value itself is worked out from the key and the fixed GUID as the standard gives it.
        String accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                .digest((q.headers.get("sec-websocket-key") + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").getBytes(StandardCharsets.ISO_8859_1)));
        out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\nSec-WebSocket-Accept: " + accept + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
        out.flush();
        Conn c = new Conn(out);
        conns.add(c);
        try {
            ByteArrayOutputStream msg = new ByteArrayOutputStream();
            while (true) {
                int b0 = in.read(), b1 = in.read();
                if (b0 < 0 || b1 < 0) return;
                long len = b1 & 127;
                if (len == 126) len = (in.read() << 8) | in.read();
                else if (len == 127) { len = 0; for (int i = 0; i < 8; i++) len = (len << 8) | in.read(); }
                // RFC 6455 has a server close the connection when a client frame is not masked;
                // this stub reads an unmasked frame as it stands.
                byte[] mask = (b1 & 128) != 0 ? in.readNBytes(4) : null;
                byte[] data = in.readNBytes((int) len);
                if (mask != null) for (int i = 0; i < data.length; i++) data[i] ^= mask[i % 4];
                // The RSV bits are never checked, and any opcode other than close, ping or pong is
                // added to the message and later handled as text. That covers binary and reserved
                // opcodes too, whereas RFC 6455 fails the connection on nonzero RSV bits when no
                // extension is agreed, and on reserved opcodes.
                int op = b0 & 15;
                if (op == 8) { synchronized (c) { out.write(new byte[]{(byte) 0x88, 0}); out.flush(); } return; }
                if (op == 9) { synchronized (c) { out.write(0x8A); out.write(data.length); out.write(data); out.flush(); } continue; }
                if (op == 10) continue;
                msg.write(data);
                // Bytes that are not valid UTF-8 are decoded here with replacement characters,
                // whereas RFC 6455 fails the connection on a text message that is not valid UTF-8.
                if ((b0 & 128) != 0) { String text = msg.toString(StandardCharsets.UTF_8); msg.reset(); synchronized (s.db) { onText(c, text); } }
            }
        } finally {
            conns.remove(c);
            synchronized (s.db) { leave(c); }
        }
    }

    /** The user string the client splits on ",|@": id, number, name, avatar, balance, points, cost, user level, anchor level, admin, guard, follows anchor, fan level. */
    static String ustr(Db.User u, Db.Room r) {
        boolean fav = r != null && u.follows.contains(r.anchor.id);
        return String.join(",|@", str(u.id), u.num, u.nick, u.avatar, str(u.diamonds), str(u.totalPoints), str(u.cost), str(u.level()), str(u.showLevel()), "0", "0", fav ? "1" : "0", "0");
    }

    private void onText(Conn c, String text) {
        JsonObject o;
        try { o = JsonParser.parseString(text).getAsJsonObject(); } catch (Exception e) { return; }
        String action = o.has("action") ? o.get("action").getAsString() : "";
        Db db = s.db;
        switch (action) {
            case "into": {
                Db.User a = db.find(o.has("roomnumber") ? o.get("roomnumber").getAsString() : "");
                if (a == null) { c.send(m("action", "closeRoom")); return; }
                leave(c);
                c.u = db.byToken(o.has("token") ? o.get("token").getAsString() : null);
                c.room = db.rooms.computeIfAbsent(a.id, k -> db.new Room(a));
                if (!c.room.live && c.u != a) { c.send(m("action", "closeRoom")); return; }
                if (c.u != null && (c.room.blacks.contains(c.u.id) || c.room.kicks.contains(c.u.id))) { c.send(m("action", "closeUser", "msg", "你已被移出该直播间")); c.room = null; return; }
                if (c.u != null && c.u != a) { c.room.viewers.add(c.u.id); c.room.seen.add(c.u.id); }
                c.send(m("action", "into", "data", m("zhibo_push_pull", "rtmp://127.0.0.1:" + s.port() + "/live/" + a.num, "luck_box_info", m("now_room_luck_box_cap", "0", "total_box_value", "0"))));
                if (c.u != null) toRoom(c.room, m("action", "welcome", "data", m("nickname", c.u.nick, "userinfo", ustr(c.u, c.room))));
                top(c.room);
                return;
            }
            case "ping":
                if (System.currentTimeMillis() - c.lastPong > 20000) { c.lastPong = System.currentTimeMillis(); c.send(m("action", "pong")); }
                return;
            case "sendMsg": {
                if (c.u == null || c.room == null) return;
                if (c.room.bans.contains(c.u.id)) { c.send(m("action", "banChat", "msg", "你已被禁言")); return; }
                String msg = o.has("msg") ? o.get("msg").getAsString() : "";
                if (msg.isEmpty()) return;
                toRoom(c.room, m("action", "getMsg", "data", m("from", ustr(c.u, c.room), "msg", msg, "to", "")));
                return;
            }
            case "sendGift": {
                if (c.u == null || c.room == null) return;
                if (o.has("giftwords") && !o.get("giftwords").getAsString().isEmpty()) { fly(c, o.get("giftwords").getAsString()); return; }
                try {
                    int num = o.has("giftnum") ? o.get("giftnum").getAsInt() : 1;
                    Map<String, Object> g = LiveApi.gift(db, c.u, c.room.anchor, o.get("giftid").getAsString(), num);
                    String gift = String.join(",|@", (String) g.get("id"), str(Math.max(1, num)), (String) g.get("name"), (String) g.get("image"), (String) g.get("price"), "", "1", o.has("attach") ? o.get("attach").getAsString() : "0", "0");
                    toRoom(c.room, m("action", "sendGiftResult", "data", m("gift", gift, "from", ustr(c.u, c.room), "to", ustr(c.room.anchor, c.room), "multi", "1")));
                    toUser(c.room, c.u, level(c.u));
                    top(c.room);
                } catch (Fail f) {
                    c.send(m("action", "giftResultError", "msg", f.getMessage()));
                }
                return;
            }
            case "addFav":
                if (c.u == null || c.room == null || c.u == c.room.anchor) return;
                if (c.u.follows.add(c.room.anchor.id)) { c.room.anchor.fans.add(c.u.id); db.notice(c.room.anchor.id, c.u.id, "11", c.u.nick + " 关注了你", ""); }
                c.send(m("action", "addFav", "msg", "关注成功", "data", ""));
                return;
            case "kickOut":
            case "banChat":
            case "addBlacklist": {
                if (c.room == null || c.u == null || !RoomJobsApi.manages(c.u, c.room)) return;
                Db.User t = db.find(o.has("userid") ? o.get("userid").getAsString() : "");
                if (t == null || t == c.u) return;
                if (action.equals("banChat")) { c.room.bans.add(t.id); toRoom(c.room, m("action", "banChat", "data", m("userid", str(t.id), "nickname", t.nick))); }
                else { (action.equals("kickOut") ? c.room.kicks : c.room.blacks).add(t.id); kick(c.room, t); }
                return;
            }
            case "lightUp":
                if (c.u != null && c.room != null) toRoom(c.room, m("action", "lightUp", "data", m("from", ustr(c.u, c.room))));
                return;
            case "reAction":
                RedEnvelopeApi.onSocket(s, c, o);
                return;
            case "setAdmin":
                RoomJobsApi.onSocket(s, c, o);
                return;
            case "pkAction":
                PkApi.onSocket(s, c, o);
                return;
            case "lmAction":
                PkApi.onLianmai(s, c, o);
                return;
            case "lcAction":
                PkApi.onVideoLink(s, c, o);
                return;
            default:
        }
    }

    /** The price the app shows for a fly message (PriceCache's default flymsg_price). */
    static final long FLY = 10;

    /** A fly message (the app sends it as a gift with words): the price leaves the sender and reaches the anchor; the words fly across the room. */
    private void fly(Conn c, String words) {
        Db.User u = c.u, a = c.room.anchor;
        if (u.diamonds < FLY) { c.send(m("action", "giftResultError", "msg", "余额不足")); return; }
        u.diamonds -= FLY;
        u.cost += FLY;
        a.points += FLY;
        a.totalPoints += FLY;
        s.db.bill(u, "fly_msg", "飞屏", "-" + FLY);
        s.db.bill(a, "fly_msg", "飞屏", "+" + FLY);
        Map<String, Object> style = m("bg", "avatar.png", "size", "24", "sizeTop", "10", "color", "#FFFFFF", "pl", "10", "pr", "10", "staytime", "3000",
                "9l", "10", "9t", "0", "9r", "10", "9b", "0", "pos", "0.3", "asize", "40", "aleft", "0", "atop", "0", "textscroll", "0", "txtScroll", "0");
        toRoom(c.room, m("action", "flyScreen", "data", m("type", "2", "userinfo", ustr(u, c.room), "content", words, "params", style)));
        toUser(c.room, u, level(u));
    }

    /** The sender's balance and level after spending (RoomConnectHelper.onSggLevel): total spent, the level's bounds (1000 a level, as Db.User.level). */
    static Map<String, Object> level(Db.User u) {
        return m("action", "updateUserLevel", "data", m("balance", str(u.diamonds), "cost", str(u.cost), "min", str((u.level() - 1) * 1000L),
                "max", str(u.level() * 1000L), "level", str(u.level())));
    }

    private void top(Db.Room r) {
        List<Object> users = new ArrayList<>();
        for (int id : r.viewers) users.add(ustr(s.db.users.get(id), r));
        toRoom(r, m("action", "updateTopUser", "data", m("users", users, "num", str(r.viewers.size()))));
    }

    private void leave(Conn c) {
        if (c.room == null || c.u == null) return;
        Db.Room r = c.room;
        boolean still = false;
        for (Conn o : conns) if (o != c && o.room == r && o.u == c.u) still = true;
        if (!still && r.viewers.remove(c.u.id)) top(r);
        c.room = null;
    }

    void toRoom(Db.Room r, Object msg) {
        String text = json(msg);
        for (Conn c : conns) if (c.room == r) c.send(text);
    }

    /** To one user's own connections in the room. */
    void toUser(Db.Room r, Db.User u, Object msg) {
        for (Conn c : conns) if (c.room == r && c.u == u) c.send(msg);
    }

    /** Takes the user out of the room: it is told and leaves. */
    void kick(Db.Room r, Db.User u) {
        r.kicks.add(u.id);
        r.viewers.remove(u.id);
        for (Conn c : conns) if (c.room == r && c.u == u) { c.send(m("action", "closeUser", "msg", "你已被移出该直播间")); c.room = null; }
        top(r);
    }

    /** The show ended: everyone in the room is told. */
    void close(Db.Room r) {
        toRoom(r, m("action", "closeRoom"));
        r.viewers.clear();
    }
}
