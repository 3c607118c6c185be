/*
 * A LinearLayout that inflates the emoticon grid layout into itself and exposes the GridView found
 * inside it. It consumes every ACTION_MOVE touch event before any child sees it, so the grid
 * receives down and up events but no drags.
 */
package com.lornetec.live800lib.ui.view.emotiongridview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.lornetec.live800lib.live800sdk.data.LIVChatData;
import com.lornetec.live800lib.util.MResource;

public class EmotionGridView extends LinearLayout {
    public GridView gridView = null;

    public EmotionGridView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        // With attachToRoot true, inflate returns this view, so findViewById searches the freshly
        // attached grid layout.
        gridView = ((GridView) LayoutInflater.from(context)
                .inflate(MResource.getIdByName(LIVChatData.getInstance().getContext(), "layout",
                        "liv_view_emoticon_grid_view"), this, true).findViewById(MResource.getIdByName(LIVChatData.getInstance().getContext(), "id",
                        "liv_emotion_gv")));
    }

    public boolean dispatchTouchEvent(MotionEvent event) {
        // Returning true reports the move as handled without dispatching it to children.
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            return true;
        }
        return super.dispatchTouchEvent(event);
    }
}
