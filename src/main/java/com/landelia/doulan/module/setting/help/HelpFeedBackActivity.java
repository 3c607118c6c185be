/*
 * Menu screen whose opinion row opens the screen registered under the router key
 * OPINIONFEEDBACKACTIVITY, passing no extras. The base click handler runs first for every click,
 * and only the opinion row is handled here.
 */
package com.landelia.doulan.module.setting.help;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.landelia.doulan.R;
import com.landelia.doulan.application.activity.BaseTitleActivity;
import com.landelia.doulan.router.ActivityRouter;

public class HelpFeedBackActivity extends BaseTitleActivity {
    LinearLayout opinionLayout;
    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_help_feedback);
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        opinionLayout=(LinearLayout) findViewById(R.id.opinionLL);
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        opinionLayout.setOnClickListener(this);
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.opinionLL:
                ActivityRouter.getLauncher("OPINIONFEEDBACKACTIVITY").launch(this,null);
                break;
        }
    }

}
