/*
 * Shows a fixed layout that closes when its back-home text is tapped. start opens it from any
 * activity with a plain intent and no extras, onSetContentView sets the layout, and onFindView
 * sends that text's clicks to onClick.
 */
package com.landelia.doulan.newpro.module.live.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.landelia.doulan.R;
import com.landelia.doulan.application.activity.BaseTitleActivity;

public class OrdinaryCloseActivity extends BaseTitleActivity {
    public static void start(Activity activity){
        Intent intent = new Intent(activity,OrdinaryCloseActivity.class);
        activity.startActivity(intent);
    }
    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_ordinary_close);
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        backHomeText  = (TextView)findViewById(R.id.tv_backhome);
        backHomeText.setOnClickListener(this);
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {

    }

    /**
     * Every click routed here finishes the activity after the base handler runs. The back-home
     * text is the only view this class registers.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        finish();
    }
    TextView backHomeText;
}
