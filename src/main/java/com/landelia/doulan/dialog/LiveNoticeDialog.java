/*
 * Shows a notice in a dialog whose confirm button only dismisses it. onCreate inflates the layout
 * and appends a new plain TextView holding msg to the contentLL container, so the text uses
 * default TextView styling rather than a styled view from the layout.
 */
package com.landelia.doulan.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landelia.doulan.R;

/**
 * A system notice of the room that must be acknowledged.
 */
public class LiveNoticeDialog extends BaseDialog {

    private final String msg;

    public LiveNoticeDialog(Context context, String msg) {
        super(context);
        this.msg = msg;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_live_notice);
        TextView msgText = new TextView(mContext);
        msgText.setText(msg);
        ((LinearLayout) findViewById(R.id.contentLL)).addView(msgText);
        findViewById(R.id.tv_confirm).setOnClickListener(v -> dismiss());
    }
}
