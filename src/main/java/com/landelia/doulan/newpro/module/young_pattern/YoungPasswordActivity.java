/*
 * A single password screen serves five modes, chosen by the "type" extra that onGetIntent stores
 * in mode. The mode picks the texts in onInitViews, the action of the hintText button in onClick,
 * and whether back or the close icon may leave. Typed digits reach password only when the input
 * reports it is finished, and only then is the button enabled. Modes 1 to 3 check the password
 * with the server. Modes 4 and 5 form a two-step set flow that switches back and forth in place,
 * and after two matching entries it calls setPassword and opens YoungActivity.
 */
package com.landelia.doulan.newpro.module.young_pattern;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.landelia.doulan.R;
import com.landelia.doulan.application.AppService;
import com.landelia.doulan.application.activity.BaseTitleActivity;
import com.landelia.doulan.databinding.ActivityYoungPasswordBinding;
import com.landelia.doulan.kotlin.activity.KMainActivity;
import com.gyf.immersionbar.ImmersionBar;

import org.greenrobot.eventbus.EventBus;

public class YoungPasswordActivity extends BaseTitleActivity {
    /**
     * Mode changes at runtime only between "4" and "5"; every other mode stays as launched.
     */
    String mode="1";
    YoungApi api;
    /**
     * Holds the last finished entry. It is cleared whenever the screen switches between steps 4
     * and 5, so an earlier entry is not submitted again.
     */
    String password = "";
    /**
     * Holds the entry made in step 4, which step 5 compares against.
     */
    String firstPassword = "";
    private ActivityYoungPasswordBinding binding;

    public static void launch(Context context, Intent intent) {
        if (intent == null) {
            intent = new Intent(context, YoungPasswordActivity.class);
        } else {
            intent.setClass(context, YoungPasswordActivity.class);

        }
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Back does nothing in modes 2 and 3. Within this class, those modes close only through a
        // successful verify.
        if (mode.equals("2") || mode.equals("3")) {

        } else {
            if (mode.equals("5")) {
                // From the confirm step, back returns to step 4 with an empty field instead of
                // leaving. firstPassword is overwritten at the next step-4 confirm.
                mode = "4";
                binding.passwordInput.setText("");
                password = "";
                binding.titleText.setText("设置监护密码");
                binding.descriptionText.setText("请设置独立密码开启青少年模式");
                binding.hintText.setText("下一步");
                binding.tipsText.setVisibility(View.GONE);
            } else {
                super.onBackPressed();
            }
        }

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_close:
                // The close icon follows the same rules as back, so both ways out act alike in
                // every mode.
                switch (mode) {
                    case "5":
                        mode = "4";
                        binding.titleText.setText("设置监护密码");
                        binding.descriptionText.setText("请设置独立密码开启青少年模式");
                        binding.hintText.setText("下一步");
                        password = "";
                        binding.passwordInput.setText("");
                        binding.tipsText.setVisibility(View.GONE);
                        break;
                    case "2":
                    case "3":

                        break;
                    default:
                        finish();
                }

                break;
            case R.id.hintText:
                if (mode.equals("1")) {

                    api.verifyPassword(password, new YoungApi.ResultCallback() {
                        @Override
                        public void onSuccess() {
                            // Turning the mode off posts YoungEvent(false), clears the stored flag
                            // to "", and opens KMainActivity with isVisible set to true.
                            EventBus.getDefault().post(new YoungEvent(false));
                            YoungCache.saveCache(getApplication(),"");
                            Intent intent = new Intent(YoungPasswordActivity.this, KMainActivity.class);
                            intent.putExtra("isVisible", true);
                            startActivity(intent);
                        }
                    });

                } else if (mode.equals("2")) {
                    api.verifyPassword(password, new YoungApi.ResultCallback() {
                        @Override
                        public void onSuccess() {
                            finish();
                        }
                    });

                } else if (mode.equals("3")) {
                    api.verifyPassword(password, new YoungApi.ResultCallback() {
                        @Override
                        public void onSuccess() {
                            // Sets the static AppService.skipTeenagerCheck flag before closing the
                            // night-time prompt.
                            AppService.skipTeenagerCheck = true;
                            finish();
                        }
                    });
                } else if (mode.equals("4")) {
                    // The first entry is kept, and the same activity switches to the confirm step
                    // instead of starting a new one.
                    firstPassword = password;
                    mode = "5";
                    binding.passwordInput.setText("");
                    binding.titleText.setText("确认监护密码");
                    binding.descriptionText.setText("请再次输入密码");
                    binding.hintText.setText("下一步");
                    binding.tipsText.setVisibility(View.GONE);
                    password = "";

                } else if (mode.equals("5")) {

                    // Entries must match exactly. For example, "1234" followed by "1243" shows the
                    // toast and stays in step 5 with the second entry still held.
                    if (firstPassword.equals(password)) {
                        api.setPassword(password, new YoungApi.ResultCallback() {
                            @Override
                            public void onSuccess() {
                                // Wrapped in runOnUiThread so that launching and finishing run on
                                // the main thread, whichever thread delivers the callback.
                                runOnUiThread(() -> {
                                    YoungActivity.launch(getContext(), new Intent());
                                    finish();
                                });
                            }
                        });
                    } else {
                        showToastLong("两次密码不一样");
                    }


                }

                break;
        }
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {

    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        // The binding created in onSetContentView must already exist here, because every view is
        // reached through it.
        binding.titleBar.mediumText.setText("青少年模式");
    }

    @Override
    protected void onGetIntent(Intent intent) {
        super.onGetIntent(intent);
        //1输入密码关闭青少年模式
        //2今日使用时长已满提示
        //3夜间时段提示
        //4设置密码
        //5确认密码
        String type = intent.getStringExtra("type");
        // Without a "type" extra, mode stays "1", the turn-off prompt.
        if (type != null) {
            mode = type;
        }

    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);
        api = new YoungApi(getApplication());
        // An unknown mode matches no branch and keeps the layout's default texts. Modes 2 and 3
        // also hide the title bar's first icon.
        if (mode.equals("1")) {
            binding.titleText.setText("确认监护密码");
            binding.descriptionText.setText("请输入密码关闭青少年模式");
            binding.hintText.setText("确定");
            binding.tipsText.setVisibility(View.VISIBLE);
        } else if (mode.equals("2")) {
            binding.titleBar.firstIcon.setVisibility(View.GONE);
            binding.titleText.setText("防沉迷提示");
            binding.descriptionText.setText("今日您已累计使用40分钟，根据青少年模式使用规则，今日无法继续使用，或由监护人输入密码后继续使用，请合理安排使用时间。");
            binding.hintText.setText("确定");
            binding.tipsText.setVisibility(View.GONE);
        } else if (mode.equals("3")) {
            binding.titleBar.firstIcon.setVisibility(View.GONE);
            binding.titleText.setText("防沉迷提示");
            binding.descriptionText.setText("为了保障充足的休息时间，您在每日22时至次日6时期间无法使用星河TV，或由监护人输入密码后继续使用。");
            binding.hintText.setText("确定");
            binding.tipsText.setVisibility(View.GONE);
        } else if (mode.equals("4")) {
            binding.titleText.setText("设置监护密码");
            binding.descriptionText.setText("请设置独立密码开启青少年模式");
            binding.hintText.setText("下一步");
            binding.tipsText.setVisibility(View.GONE);
        }else if (mode.equals("5")) {
            binding.titleText.setText("确认监护密码");
            binding.descriptionText.setText("请再次输入密码");
            binding.hintText.setText("下一步");
            binding.tipsText.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        binding = ActivityYoungPasswordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ImmersionBar.with(this)
                .statusBarColor(R.color.status_bar_color)
                .navigationBarColor(R.color.main_nav_color)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        binding.titleBar.firstIcon.setOnClickListener(this);
        binding.hintText.setOnClickListener(this);
        // The button starts disabled and is enabled only when onInputFinished fires.
        binding.hintText.setClickable(false);
        binding.passwordInput.setOnInputListener(new com.al.open.OnInputListener() {
            @Override
            public void onInputChanged(String oldText) {
                super.onInputChanged(oldText);
                // The button is disabled and greyed out again when the reported text has fewer
                // than 4 characters, so an edited entry must be finished again before it can be
                // submitted.
                if (oldText.length()<4){
                    binding.hintText.setClickable(false);
                    binding.hintText.setBackground(getDrawable(R.drawable.bg_gray_8_all_b));
                }
            }

            @Override
            public void onInputFinished(String text) {
                // Captures the completed entry that onClick submits, and enables the button with
                // the blue background.
                password = text;
                binding.hintText.setClickable(true);
                binding.hintText.setBackground(getDrawable(R.drawable.bg_blue_8_ripple));
            }
        });
    }
}
