/*
 * Inflates a clickable layout holding a count label into itself, shows a count string on it and
 * passes taps to an optional ClickListener. Every constructor runs initView, so countView is
 * looked up and the view registers itself as its own click listener before any caller can use
 * setCount or setListener.
 */
package com.landelia.doulan.widget.view.roomguizu;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landelia.doulan.R;

import lib.util.StringUtil;

public class GuiZuIconView extends RelativeLayout implements View.OnClickListener {

    /**
     * Label found in the inflated layout under tv_count; setCount writes to it only when that
     * lookup found it.
     */
    private TextView countView; //数量

    private ClickListener listener;

    public GuiZuIconView(Context context) {
        super(context);
        initView();
    }

    public GuiZuIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public GuiZuIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public GuiZuIconView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    /**
     * With attachToRoot true the layout becomes a child of this view, and the returned reference
     * is this view itself, which is then searched for the label.
     */
    private void initView(){
        LayoutInflater inflater = LayoutInflater.from(getContext());
        RelativeLayout layout = (RelativeLayout) inflater.inflate(R.layout.layout_room_guizuicon,this,true);
        countView = (TextView) layout.findViewById(R.id.tv_count);

        this.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Taps that arrive before setListener, or after it was given null, are dropped.
        if(listener!=null) listener.onSelected();
    }

    public void setCount(String count){
        if(countView!=null){
            // Input that StringUtil.isEmpty reports as empty is shown as 0, so setCount("")
            // displays "0".
            count = StringUtil.isEmpty(count) ? "0" : count;
            countView.setText(count);
        }
    }


    /**
     * A class with an empty default rather than an interface, so callers override only onSelected.
     */
    public static class ClickListener {
        public void onSelected(){}
    }

    public void setListener(ClickListener listener) {
        this.listener = listener;
    }
}
