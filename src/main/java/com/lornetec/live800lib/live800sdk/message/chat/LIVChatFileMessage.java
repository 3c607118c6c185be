/*
 * File message content: the file name and its download address. A received "file" item supplies
 * both, and after an upload MessageSender fills the address from the reply.
 */
package com.lornetec.live800lib.live800sdk.message.chat;

import com.lornetec.live800lib.live800sdk.message.LIVChatMediaMessage;

/**
 * 文件消息
 */
public class LIVChatFileMessage extends LIVChatMediaMessage {
    private String name;
    private String fileUrl;

    public LIVChatFileMessage() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }
}
