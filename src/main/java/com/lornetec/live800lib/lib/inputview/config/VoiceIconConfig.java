/*
 * Icon config for the voice button that adds nothing to IconConfig beyond its own type.
 */
package com.lornetec.live800lib.lib.inputview.config;

/**
 * 语音按钮配置
 */
public abstract class VoiceIconConfig extends IconConfig {
    public VoiceIconConfig(int normaiRes, int pressRes, int selectRes, boolean haveSelectStatus) {
        super(normaiRes, pressRes, selectRes, haveSelectStatus);
    }
}
