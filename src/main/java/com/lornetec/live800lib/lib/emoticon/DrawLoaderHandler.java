/*
 * Forwards each draw request to the view's emoji source. The view's emojiConfig field is read on
 * every call, so a replaced source takes effect at once.
 */
package com.lornetec.live800lib.lib.emoticon;

import android.content.Context;
import android.widget.ImageView;

/**
 * 由表情来源画出表情
 */
class DrawLoaderHandler implements DrawLoader {
    private final EmotioinView view;

    DrawLoaderHandler(EmotioinView view) {
        this.view = view;
    }

    @Override
    public void loadDraw(Context context, ImageView imageView, int position) {
        view.emojiConfig.LoadDisplayFile(context, imageView, position);
    }
}
