package com.lornetec.live800lib.lib.imessage.g.a;

import com.lornetec.live800lib.lib.imessage.messagelist.listener.MultiMessageListListener;

/**
 * 富文本点击监听
 */
public interface b_2 extends MultiMessageListListener {
}
