/*
 * Shows whether teen mode is currently on or off and hands the toggle action to
 * YoungPasswordActivity. The "type" extra read in onGetIntent sets openType, and onInitViews then
 * picks the status texts from it. onInitViews therefore needs onGetIntent to have set openType and
 * onFindView to have bound the views before it runs. The close icon finishes the screen. The
 * toggle button opens the password screen in a mode that depends on openType.
 */
package com.landelia.doulan.newpro.module.young_pattern;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.landelia.doulan.R;
import com.landelia.doulan.application.activity.BaseTitleActivity;
import com.gyf.immersionbar.ImmersionBar;

public class OpenYoungPatternActivity extends BaseTitleActivity {
    ImageView closeView;
    ImageView iconView;
    TextView statusView;
    TextView toggleView;
    TextView titleView;
    //1未开启 2已开启
    String openType = "1";

    /**
     * Reuses the caller's intent so its extras, such as "type", reach onGetIntent. A null intent
     * becomes a fresh one without extras, so openType stays "1".
     */
    public static void launch(Context context, Intent intent) {
        if (intent == null) {
            intent = new Intent(context, OpenYoungPatternActivity.class);
        } else {
            intent.setClass(context, OpenYoungPatternActivity.class);

        }
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_close_open:
                Intent intent = new Intent();
                // Off ("1") sends type "4", which starts the set-password step. Anything else
                // sends "1", which asks for the password that turns the mode off.
                if (openType.equals("1")){
                    intent.putExtra("type", "4");
                }else{
                    intent.putExtra("type", "1");
                }

                YoungPasswordActivity.launch(this, intent);

                break;
        }
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {

    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        closeView = findViewById(R.id.iv_close);
        iconView = findViewById(R.id.iv_icon);
        titleView = findViewById(R.id.tv_title);
        statusView = findViewById(R.id.tv_open_status);
        // The title is fixed, so it is set once here instead of in onInitViews.
        titleView.setText("青少年模式");
        toggleView = findViewById(R.id.tv_close_open);

    }

    @Override
    protected void onGetIntent(Intent intent) {
        super.onGetIntent(intent);
        // A "type" extra replaces the default "1"; a launch without one keeps the default.
        String type = intent.getStringExtra("type");
        if (type != null) {
            openType = type;
        }
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);
        // Both branches use the same lock icon; only the two texts differ between the states.
        if (openType.equals("1")) {
            iconView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.icon_young_lock_no));
            statusView.setText("青少年模式未开启");
            toggleView.setText("开启青少年模式");
        } else if (openType.equals("2")) {
            iconView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.icon_young_lock_no));
            statusView.setText("青少年模式已开启");
            toggleView.setText("关闭青少年模式");
        }
    }

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_open_young_pattern);
        // ImmersionBar tints the status and navigation bars. fitsSystemWindows(true) keeps the
        // layout from drawing under the status bar.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.status_bar_color)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.main_nav_color)
                .init();
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        // Both views share this activity as their listener, and onClick tells them apart by id.
        closeView.setOnClickListener(this);
        toggleView.setOnClickListener(this);

    }
}
