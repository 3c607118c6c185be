package com.lornetec.live800lib.lib.imessage.listener;

import com.lornetec.live800lib.lib.imessage.messagelist.listener.MultiMessageListListener;

/**
 * 富文本点击监听
 */
public interface RichTextClickListener extends MultiMessageListListener {
}
