/*
 * Edits the school field of the user profile. The input is prefilled from the cached user, a clear
 * control is shown while the input has text, and Save hands the text to
 * UserQueryHelper.uploadUserInfo. Saving does not close the screen. It stays open until a
 * PersonalEvent arrives on the default EventBus, or until the user presses back. The activity
 * joins the bus during content setup and leaves it in onDestroy.
 */
package com.landelia.doulan.newpro.module.tab_four.editinfo.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.landelia.doulan.R;
import com.landelia.doulan.application.activity.BaseTitleActivity;
import com.landelia.doulan.newpro.module.tab_four.cache.UserCache;
import com.landelia.doulan.newpro.module.tab_four.editinfo.pojo.TipEvent;
import com.landelia.doulan.newpro.module.tab_four.personal.helper.UserQueryHelper;
import com.landelia.doulan.newpro.module.tab_four.personal.pojo.PersonalEvent;
import com.landelia.doulan.newpro.module.tab_four.personal.pojo.User;
import com.gyf.immersionbar.ImmersionBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @描述 编辑学校的界面
 */
public class EditSchoolActivity extends BaseTitleActivity {
    private ImageView backButton;
    private TextView titleView;
    private TextView saveButton;
    /**
     * The clear control. Its visibility follows whether the input currently holds any text.
     */
    private ConstraintLayout clearLayout;
    private EditText schoolInput;
    UserQueryHelper queryHelper;

    /**
     * Keeps any extras on the caller's intent; a null intent is replaced by an empty one before
     * the target class is set.
     */
    public static void start(Context context, Intent intent) {
        if (intent == null) {
            intent = new Intent();
        }
        intent.setClass(context, EditSchoolActivity.class);
        context.startActivity(intent);
    }

    /**
     * No empty check is made, so clearing the field and saving uploads an empty school. The text
     * is the eighth argument, after a null and six empty strings.
     */
    private void saveSchool() {
        // 隐藏键盘
        hideSoftInput(schoolInput);
        queryHelper.uploadUserInfo(null,"", "", "", "", "", "", schoolInput.getText().toString());
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        User mUser = UserCache.getInstance().getCache();
        // The cached user and its user_info must be present. The cursor is moved after the
        // restored school name.
        schoolInput.setText(mUser.user_info.school);
        schoolInput.setSelection(schoolInput.getText().length());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_save:
                saveSchool();
                break;
            // Setting empty text also runs the watcher, which hides the control when the length is
            // 0, so the control ends up hidden either way.
            case R.id.cl_del:
                schoolInput.setText("");
                clearLayout.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        backButton = findViewById(R.id.iv_back);
        schoolInput = findViewById(R.id.et_what);
        clearLayout = findViewById(R.id.cl_del);
        titleView = findViewById(R.id.tv_title);
        titleView.setText("学校");
        saveButton = findViewById(R.id.tv_save);
        saveButton.setText("保存");
        saveButton.setVisibility(View.VISIBLE);
        queryHelper = new UserQueryHelper(getApplication());
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(PersonalEvent event) {
        finish();
    }

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_edit_school);
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.main_nav_color)
                .init();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        backButton.setOnClickListener(this);
        clearLayout.setOnClickListener(this);
        saveButton.setOnClickListener(this);

        schoolInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // For example, typing one character shows the clear control, and deleting back to
                // zero characters hides it again.
                if (s.length() > 0) {
                    clearLayout.setVisibility(View.VISIBLE);
                } else {
                    clearLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(TipEvent event) {

    }
}
