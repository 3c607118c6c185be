package com.lornetec.live800lib.lib.inputview.a;

import com.lornetec.live800lib.lib.inputview.config.IconConfig;

/**
 * 语音按钮配置
 */
public abstract class b_2 extends IconConfig {
    public b_2(int normaiRes, int pressRes, int selectRes, boolean haveSelectStatus) {
        super(normaiRes, pressRes, selectRes, haveSelectStatus);
    }
}
