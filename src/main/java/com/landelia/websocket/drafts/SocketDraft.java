package com.landelia.websocket.drafts;

/**
 * The WebSocket protocol version spoken by {@link com.landelia.websocket.client.SocketClient}: RFC 6455.
 */
public class SocketDraft {
}
