/*
 * Shows a message timestamp line. Every constructor inflates the time item layout into this view
 * and keeps its text view, and setTime writes the given string unformatted.
 */
package com.lornetec.live800lib.lib.imessage.view;

import android.content.Context;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornetec.live800lib.util.MResource;

public class MessageTimeView extends LinearLayout {
    private TextView timeText;

    public MessageTimeView(Context context) {
        super(context);
        initView(context);
    }

    public MessageTimeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MessageTimeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // With this view as the root, inflate attaches the layout's contents directly to it and
        // returns this view.
        View rootView = LayoutInflater.from(context).inflate(MResource.getIdByName(context,"layout","liv_item_message_time"), this);
        timeText = (TextView) rootView.findViewById(MResource.getIdByName(context,"id","time_tv"));
    }

    public void setTime(String time) {
        timeText.setText(time);
    }
}
