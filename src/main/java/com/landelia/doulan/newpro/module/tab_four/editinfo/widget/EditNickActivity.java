/*
 * Lets the user change their nickname. The field is prefilled from the cached user, and a counter
 * tracks its length. Save posts the new name to the user_edit endpoint. On a 200 reply it toasts
 * the server message, broadcasts a PersonalEvent, calls UserQueryHelper.queryUserSaveCacheInfo and
 * closes; other replies and transport failures go to HttpManager's error handler. The activity is
 * registered on the default EventBus from content setup until onDestroy, and any PersonalEvent it
 * receives closes it.
 */
package com.landelia.doulan.newpro.module.tab_four.editinfo.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.landelia.commonbase.toast.ToastManager;
import com.landelia.doulan.R;
import com.landelia.doulan.application.App;
import com.landelia.doulan.application.activity.BaseTitleActivity;
import com.landelia.doulan.config.ApiUrls;
import com.landelia.doulan.newpro.module.tab_four.cache.UserCache;
import com.landelia.doulan.newpro.module.tab_four.editinfo.pojo.TipEvent;
import com.landelia.doulan.newpro.module.tab_four.personal.helper.UserQueryHelper;
import com.landelia.doulan.newpro.module.tab_four.personal.pojo.PersonalEvent;
import com.landelia.doulan.newpro.module.tab_four.personal.pojo.User;
import com.landelia.doulan.util.HttpManager;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.gyf.immersionbar.ImmersionBar;

import lib.okhttp.simple.CallMessage;
import lib.okhttp.simple.HttpListener;
import lib.okhttp.simple.RequestParam;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @描述 编辑昵称的界面
 */
public class EditNickActivity extends BaseTitleActivity {
    private ImageView backButton;
    private TextView titleView;
    private TextView saveButton;

    private EditText nickInput;
    private TextView countText;
    /**
     * Created in onFindView and used by both afterOnCreate and the success callback, so onFindView
     * must have run before either of them.
     */
    UserQueryHelper queryHelper;

    /**
     * Reuses the caller's intent so any extras it carries reach this screen; a null intent is
     * replaced by an empty one before the target class is set.
     */
    public static void start(Context context, Intent intent) {
        if (intent == null) {
            intent = new Intent();
        }
        intent.setClass(context, EditNickActivity.class);
        context.startActivity(intent);
    }

    /**
     * Blank input stops here with a toast and sends no request. The text is otherwise sent as
     * typed, with no trimming, so a name made only of spaces passes TextUtils.isEmpty and is
     * posted.
     */
    private void saveNickname() {
        // 隐藏键盘
        hideSoftInput(nickInput);
        String mNickname = nickInput.getText().toString();
        if (TextUtils.isEmpty(mNickname)) {
            showToastShort(getResources().getString(R.string.edit_no_nick_tip));
            return;
        }
        RequestParam params = new RequestParam();
        if (!TextUtils.isEmpty(mNickname)) {
            params.add("nickname", mNickname);
        }
        HttpManager.getInstance(getApplication()).post(ApiUrls.apiHost + "v4/user/user_edit", params, new HttpListener() {

            // Transport failures pass the exception message, not a response body, to the shared
            // error handler.
            @Override
            public void onException(CallMessage call, Throwable e) {
                    super.onException(call, e);
                    HttpManager.getInstance(EditNickActivity.this.getApplication()).handleErrorResponse(call, e.getMessage());

            }

            @Override
            public void onHttpSuccess(CallMessage call, String response) {
                super.onHttpSuccess(call, response);
                // A parse failure, or a reply with no code field, throws inside this block and is
                // reported the same way as a non-200 reply, with the raw body.
                try {
                    JsonObject user = new Gson().fromJson(response, JsonObject.class);
                    // The code is read with getAsString, so both {"code":200} and {"code":"200"}
                    // pass the comparison.
                    if (user.get("code").getAsString().equals("200")) {
                        // The toast runs on the top activity's UI thread, so it shows whatever
                        // thread delivers this callback. The response is parsed a second time
                        // inside the lambda to read msg.
                        App.getInstance().getTopActivity().runOnUiThread(() -> {
                            ToastManager.getInstance(EditNickActivity.this.getApplication()).showToast(new Gson().fromJson(response, JsonObject.class).get("msg").getAsString());
                        });

                        // This activity's own PersonalEvent subscriber also receives the event and
                        // finishes the screen, and so does any open EditSchoolActivity.
                        EventBus.getDefault().post(new PersonalEvent());

                        EditNickActivity.this.queryHelper.queryUserSaveCacheInfo();
                        EditNickActivity.this.finish();

                    } else {
                        HttpManager.getInstance(EditNickActivity.this.getApplication()).handleErrorResponse(call, response);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    HttpManager.getInstance(EditNickActivity.this.getApplication()).handleErrorResponse(call, response);
                }
            }
        });
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        // The cached user and its user_info must be non-null here, or the prefill throws. The
        // cursor is then placed after the restored nickname.
        User mUser = UserCache.getInstance().getCache();
        queryHelper.queryType();

        nickInput.setText(mUser.user_info.nickname);
        nickInput.setSelection(nickInput.getText().length());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_save:
                saveNickname();
                break;
            default:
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
        nickInput = findViewById(R.id.et_what);
        titleView = findViewById(R.id.tv_title);
        titleView.setText("修改昵称");
        saveButton = findViewById(R.id.tv_save);
        saveButton.setText("保存");
        saveButton.setTextColor(Color.parseColor("#FF999999"));
        saveButton.setVisibility(View.VISIBLE);
        countText = findViewById(R.id.tv_size);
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
        setContentView(R.layout.activity_editnick);
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.main_nav_color)
                .init();
        // Paired with the unregister call in onDestroy, so both onReceive subscribers stay live
        // for as long as the activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        backButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);

        nickInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length over 8; for example, typing "Lily" gives "4/8". Length
                // counts UTF-16 units, so an emoji made of a surrogate pair counts as two.
                countText.setText(String.valueOf(s.length()) + "/8");
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(TipEvent event) {

    }
}
