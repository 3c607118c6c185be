/*
 * Holds the HTTP status code and reason phrase that the server sent in reply to the opening
 * handshake. Two getters expose them.
 */
package com.landelia.websocket.handshake;

/**
 * The server's answer to the opening handshake.
 */
public class HandshakeData {
    private final short httpStatus;
    private final String httpStatusMessage;

    public HandshakeData(int httpStatus, String httpStatusMessage) {
        // HTTP status codes have three digits, so narrowing to short keeps them unchanged.
        this.httpStatus = (short) httpStatus;
        this.httpStatusMessage = httpStatusMessage;
    }

    public short getHttpStatus() {
        return httpStatus;
    }

    public String getHttpStatusMessage() {
        return httpStatusMessage;
    }
}
