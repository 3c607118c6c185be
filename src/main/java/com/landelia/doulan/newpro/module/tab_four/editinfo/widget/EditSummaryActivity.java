/*
 * Edits the personal signature. A non-empty cached value is restored, the input is sized from the
 * screen width, and a counter shows the length out of 40. Save passes the text to
 * UserQueryHelper.uploadUserInfo and closes at once, without waiting for a result. The helper is
 * created during content setup, so it exists before any click can reach saveSummary. Unlike the
 * school and nickname editors, this activity never registers with EventBus.
 */
package com.landelia.doulan.newpro.module.tab_four.editinfo.widget;

import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.landelia.doulan.R;
import com.landelia.doulan.application.activity.BaseTitleActivity;
import com.landelia.doulan.newpro.module.tab_four.cache.UserCache;
import com.landelia.doulan.newpro.module.tab_four.personal.helper.UserQueryHelper;
import com.landelia.doulan.newpro.module.tab_four.personal.pojo.User;
import com.landelia.doulan.util.MiscUtils;
import com.gyf.immersionbar.ImmersionBar;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

/**
 * @描述 编辑个性签名的界面
 */
public class EditSummaryActivity extends BaseTitleActivity {
    private ImageView backButton;
    private TextView titleView;
    private TextView saveButton;

    private EditText summaryInput;
    private TextView countText;
    UserQueryHelper queryHelper;

    /**
     * The text goes as the fifth of seven arguments, with every other argument null. No empty
     * check is made, so an empty signature is sent.
     */
    private void saveSummary() {
        // 隐藏键盘
        hideSoftInput(summaryInput);
        queryHelper.uploadUserInfo(null, null, null, null, summaryInput.getText().toString(),null,null);
        finish();
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        User mUser = UserCache.getInstance().getCache();
        // A null or empty cached signature leaves the field as the layout defines it. The cached
        // user and its user_info must still be non-null.
        if(!TextUtils.isEmpty(mUser.user_info.gxqm)) {
            summaryInput.setText(mUser.user_info.gxqm);
            summaryInput.setSelection(summaryInput.length());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_save:
                saveSummary();
                break;
        }
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        backButton = findViewById(R.id.iv_back);

        titleView = findViewById(R.id.tv_title);
        titleView.setText("个性签名");
        saveButton = findViewById(R.id.tv_save);
        saveButton.setText("保存");
        saveButton.setTextColor(Color.parseColor("#FF999999"));
        saveButton.setVisibility(View.VISIBLE);

        summaryInput = findViewById(R.id.et_what);
        // Width is the screen width minus 40dp, and height is a third of that width. For example,
        // on a 1080px-wide screen where 40dp converts to 120px, the input becomes 960 by 320px.
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int calculatedWidth = size.x - MiscUtils.dpToPx(this,40.0F);
        int calculatedHeight = calculatedWidth/3;
        // The cast needs the input's parent in activity_editsummary to be a ConstraintLayout; any
        // other parent throws ClassCastException here.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) summaryInput.getLayoutParams();
        layoutParams.width = calculatedWidth;
        layoutParams.height = calculatedHeight;
        summaryInput.setLayoutParams(layoutParams);
        countText = findViewById(R.id.tv_font_num);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive() {

    }

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_editsummary);
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.main_nav_color)
                .init();
        queryHelper = new UserQueryHelper(getApplication());
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        backButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);

        summaryInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Updated on every change; for example, "hello" shows "5/40". Length counts UTF-16
                // units.
                countText.setText(String.valueOf(s.length()) + "/40");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
}
