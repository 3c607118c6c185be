/*
 * Shows a single text bubble whose inner layout and text width can be set from outside. Each
 * constructor inflates the layout and finds the text view and inner layout. setLayoutParams here
 * applies to the inner layout, not to this view.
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

public class TurnToManView extends LinearLayout {
    private LinearLayout contentLayout;
    TextView contentText;
    private Context context;

    public TurnToManView(Context context) {
        super(context);
        initView(context);
        // initView uses the constructor argument directly, so setting the field afterwards does
        // not affect it.
        this.context = context;
    }

    public TurnToManView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        this.context = context;
    }

    public TurnToManView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        this.context = context;
    }
    private void initView(Context context) {
        View rootView = LayoutInflater.from(context).inflate(MResource.getIdByName(context,"layout","liv_item_message_turn_to_man"), this);
        contentText = (TextView) rootView.findViewById(MResource.getIdByName(context,"id","content_tv"));
        contentLayout=(LinearLayout) rootView.findViewById(MResource.getIdByName(context,"id","ll"));
    }

    /**
     * This overload takes LinearLayout.LayoutParams, so calls with that static type reach the
     * inner layout. The inherited ViewGroup.LayoutParams version still sets this view's own
     * params.
     */
    public void setLayoutParams(LayoutParams params){
        contentLayout.setLayoutParams(params);
    }

    public void setMax(int maxWidth){
        // The maximum width is in pixels.
        contentText.setMaxWidth(maxWidth);
    }

    public void setText(String text) {
        contentText.setText(text);
    }
}
