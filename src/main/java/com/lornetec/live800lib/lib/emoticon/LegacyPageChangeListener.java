/*
 * Adds nothing to its parent, so page changes update the indicator in the same way.
 */
package com.lornetec.live800lib.lib.emoticon;

/**
 * 旧版 setOnPageChangeListener 使用的翻页监听
 */
class LegacyPageChangeListener extends PageChangeListener {
    LegacyPageChangeListener(EmotioinView view) {
        super(view);
    }
}
