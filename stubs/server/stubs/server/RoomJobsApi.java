// Stand-in for the app's backend: room admins over the room socket (the anchor's "setAdmin" frame; admins may kick out and mute as the anchor does).
package stubs.server;

import com.google.gson.JsonObject;

import java.util.LinkedHashSet;
import java.util.Set;

import static stubs.server.Db.str;
import static stubs.server.StubServer.m;

final class RoomJobsApi {
    private RoomJobsApi() { }

    /** The anchor's "setAdmin" (type admin_add or admin_del, userid): the room's admins change and the room is told (adminAdd / adminDel with the user id). */
    static void onSocket(StubServer s, RoomSocket.Conn c, JsonObject o) {
        if (c.u == null || c.room == null || c.u != c.room.anchor) return;
        Db.User t = s.db.find(o.has("userid") ? o.get("userid").getAsString() : "");
        if (t == null || t == c.u) return;
        Set<Integer> l = AnchorApi.ADMINS.computeIfAbsent(c.u.id, k -> new LinkedHashSet<>());
        boolean add = o.has("type") && o.get("type").getAsString().equals("admin_add");
        if (add) l.add(t.id); else l.remove(t.id);
        s.rooms.toRoom(c.room, m("action", add ? "adminAdd" : "adminDel", "code", "200", "data", str(t.id)));
    }

    /** Whether the user manages the room: its anchor or one of its admins. */
    static boolean manages(Db.User u, Db.Room r) {
        return u == r.anchor || AnchorApi.ADMINS.getOrDefault(r.anchor.id, Set.of()).contains(u.id);
    }
}
