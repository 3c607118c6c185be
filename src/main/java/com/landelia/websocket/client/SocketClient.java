/*
 * Wraps one OkHttp WebSocket at a time behind open, message, close and error callbacks. connect()
 * numbers each link, and state callbacks from an older link are dropped, so reconnect() can
 * replace the socket without stale open or close events. The open flag records whether onOpen was
 * reported for the current link and guards against reporting its close twice.
 */
package com.landelia.websocket.client;

import com.landelia.websocket.drafts.SocketDraft;
import com.landelia.websocket.handshake.HandshakeData;

import java.net.URI;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * A WebSocket client (text frames) for one URI; the callbacks run on the socket's reader thread.
 */
public abstract class SocketClient {
    /**
     * One OkHttpClient is shared by every client, so they share its connection pool and threads.
     */
    private static final OkHttpClient HTTP = new OkHttpClient();

    private final URI uri;
    /**
     * Kept only to be returned from getDraft().
     */
    private final SocketDraft draft;
    private volatile WebSocket webSocket;
    private volatile boolean open;
    /**
     * Number of the latest link; each listener captures its own number and ignores open, close and
     * failure events when the numbers differ.
     */
    private volatile int links;

    public SocketClient(URI uri, SocketDraft draft) {
        this.uri = uri;
        this.draft = draft;
    }

    public URI getURI() {
        return uri;
    }

    public SocketDraft getDraft() {
        return draft;
    }

    public void connect() {
        Request request = new Request.Builder().url(uri.toString()).build();
        // A link superseded by a later connect() reports nothing more: its late close must not close the new link.
        final int link = ++links;
        webSocket = HTTP.newWebSocket(request, new WebSocketListener() {
            @Override
            public void onOpen(WebSocket ws, Response response) {
                // A late open from a replaced link is ignored, so open is not set for it.
                if (link != links) return;
                open = true;
                SocketClient.this.onOpen(new HandshakeData(response.code(), response.message()));
            }

            @Override
            public void onMessage(WebSocket ws, String text) {
                SocketClient.this.onMessage(text);
            }

            @Override
            public void onClosing(WebSocket ws, int code, String reason) {
                // Answers the server's close with the same code, which leads to onClosed.
                ws.close(code, null);
            }

            @Override
            public void onClosed(WebSocket ws, int code, String reason) {
                // A remote close is reported only for the current link and only if close() has not
                // already reported it, since close() clears open first.
                if (link == links && open) {
                    open = false;
                    SocketClient.this.onClose(code, reason, true);
                }
            }

            @Override
            public void onFailure(WebSocket ws, Throwable t, Response response) {
                if (link != links) return;
                // remote is true only if the link had opened, so a failed handshake gives onError
                // followed by onClose(1006, reason, false). The reason is "null" when the
                // throwable has no message.
                boolean wasOpen = open;
                open = false;
                SocketClient.this.onError(t instanceof Exception ? (Exception) t : new Exception(t));
                SocketClient.this.onClose(1006, String.valueOf(t.getMessage()), wasOpen);
            }
        });
    }

    /**
     * The old link reports its local onClose first if it was open, and its later callbacks are
     * dropped once connect() raises the link number.
     */
    public void reconnect() {
        close();
        connect();
    }

    public boolean isOpen() {
        return open;
    }

    /**
     * Also true before the first connect and after a failure.
     */
    public boolean isClosed() {
        return !open;
    }

    /**
     * Text goes to the latest socket whatever its state, and before the first connect it is
     * dropped.
     */
    public void send(String text) {
        WebSocket ws = webSocket;
        if (ws != null) {
            ws.send(text);
        }
    }

    public void close() {
        WebSocket ws = webSocket;
        if (ws != null) {
            boolean wasOpen = open;
            // open is cleared before closing so that the onClosed that follows does not report a
            // second close.
            open = false;
            ws.close(1000, null);
            if (wasOpen) {
                // A local close is reported at once with code 1000 and remote false, and only if
                // the link was open.
                onClose(1000, "", false);
            }
        }
    }

    public abstract void onOpen(HandshakeData handshakedata);

    public abstract void onMessage(String message);

    public abstract void onClose(int code, String reason, boolean remote);

    public abstract void onError(Exception ex);
}
