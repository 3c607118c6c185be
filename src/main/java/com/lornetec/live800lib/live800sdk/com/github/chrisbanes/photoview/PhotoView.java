/*
 * Zoomable image view that subclasses the PhotoView library class with its code and XML
 * constructors, so layouts can refer to it under this package.
 */
package com.lornetec.live800lib.live800sdk.com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 图片查看页用的可缩放图片控件
 */
public class PhotoView extends com.github.chrisbanes.photoview.PhotoView {
    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
