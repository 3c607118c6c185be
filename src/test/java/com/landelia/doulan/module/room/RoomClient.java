/*
 * A bare socket client that stands in for another user in a room. The constructor opens an OkHttp
 * socket to the address in the app's config cache and collects every text frame into got. It then
 * sends an into frame with the room number and the stub server's token for the phone, and waits
 * for the first reply. send builds a flat JSON object from key-value pairs, and close ends the
 * socket with the normal code 1000.
 */
package com.landelia.doulan.module.room;

import com.google.gson.JsonObject;
import com.landelia.doulan.pojo.config.ConfigCache;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.LockSupport;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.robolectric.RuntimeEnvironment;

import stubs.server.StubServer;

/** Another client in a room: joins over the room socket (the app's configured address) and sends frames there. */
final class RoomClient {
    /**
     * Frames are added on OkHttp's reader thread while tests stream over the list, hence a
     * copy-on-write list.
     */
    final List<String> got = new CopyOnWriteArrayList<>();
    private final WebSocket ws;

    RoomClient(String phone, String room) {
        String url = ConfigCache.getCache(RuntimeEnvironment.getApplication()).list.socket;
        ws = new OkHttpClient().newWebSocket(new Request.Builder().url(url).build(), new WebSocketListener() {
            @Override public void onMessage(WebSocket s, String text) { got.add(text); }
        });
        send("action", "into", "roomnumber", room, "token", StubServer.tokenOf(phone));
        // The room's answer to joining (into, or a refusal) comes before any frame of the room.
        for (long end = System.currentTimeMillis() + 15000; got.isEmpty() && System.currentTimeMillis() < end; ) LockSupport.parkNanos(20_000_000);
    }

    void send(String... kv) {
        JsonObject o = new JsonObject();
        // Pairs are taken two at a time: send("action","sendMsg","msg","hi") gives
        // {"action":"sendMsg","msg":"hi"}. An odd count throws on the last key.
        for (int i = 0; i < kv.length; i += 2) o.addProperty(kv[i], kv[i + 1]);
        ws.send(o.toString());
    }

    void close() { ws.close(1000, ""); }
}
