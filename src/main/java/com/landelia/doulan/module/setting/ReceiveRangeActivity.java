/*
 * Settings screen for picking one of three receive ranges, shown as rows (all people, fans, close)
 * each with a check icon. onClick makes exactly one icon visible for the tapped row and hides the
 * other two, and the back view, looked up by a numeric id, finishes the activity.
 */
package com.landelia.doulan.module.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.landelia.doulan.R;
import com.landelia.doulan.application.activity.BaseTitleActivity;
import com.landelia.doulan.push.settings.PushSettingsManager;

public class ReceiveRangeActivity extends BaseTitleActivity {
    PushSettingsManager settingsHelper;
    ImageView backButton;
    LinearLayout allPeopleLayout;
    LinearLayout fansLayout;
    LinearLayout closeLayout;
    /**
     * The visibility of these three icons is the only place this class keeps the current choice.
     */
    ImageView allPeopleIcon;
    ImageView fansIcon;
    ImageView closeIcon;

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // This case must use the same numeric id as the back view lookup in onFindView, or
            // back clicks will not match.
            case 2131297174:
                finish();
                break;
            // Every row case sets all three icons, so the result does not depend on what was shown
            // before: tapping fans after all people leaves only iv_fans visible.
            case R.id.allPeopleLL:
                allPeopleIcon.setVisibility(View.VISIBLE);
                fansIcon.setVisibility(View.GONE);
                closeIcon.setVisibility(View.GONE);
                break;
            case R.id.coloseLL:
                allPeopleIcon.setVisibility(View.GONE);
                fansIcon.setVisibility(View.GONE);
                closeIcon.setVisibility(View.VISIBLE);
                break;
            case R.id.fansLL:
                allPeopleIcon.setVisibility(View.GONE);
                fansIcon.setVisibility(View.VISIBLE);
                closeIcon.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {

    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        backButton = findViewById(2131297174);
        allPeopleLayout = findViewById(R.id.allPeopleLL);
        fansLayout = findViewById(R.id.fansLL);
        closeLayout = findViewById(R.id.coloseLL);
        allPeopleIcon = findViewById(R.id.iv_all_people);
        fansIcon = findViewById(R.id.iv_fans);
        closeIcon = findViewById(R.id.iv_close);
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        backButton.setOnClickListener(this);
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);
        settingsHelper = new PushSettingsManager(getApplication());
    }

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_receive_range);
    }
}
