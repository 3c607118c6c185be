/*
 * One-method contract mapping raw text to a CharSequence ready for display.
 */
package com.lornetec.live800lib.lib.inputview.config;

/**
 * 把文字中的表情代码换成表情图
 */
public interface EmoticonConfig {
    CharSequence toEmoticonText(String text);
}
