/*
 * Runs the forgot-password screen: it asks SendCodeManager for a code for the number in
 * editTextTwo, then gives ForgetRequest that number, the code from editTextOne and the password
 * from etPwd. Neither helper answers directly; both post status objects on the default EventBus,
 * and onCodeStatus and onPwdStatus pick them up on the main thread to update the code label,
 * toasts and progress dialog. The submit button starts unclickable and is enabled once all three
 * fields hold non-blank text, and a submission also needs the agreement image to be selected. The
 * bottom sentence turns the two agreement titles into links that open a web page through
 * ActivityRouter.
 */
package com.landelia.doulan.module.login.password.forget;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.landelia.doulan.R;
import com.landelia.doulan.application.AppService;
import com.landelia.doulan.application.activity.BaseTitleActivity;
import com.landelia.doulan.databinding.ActivityForgetBinding;
import com.landelia.doulan.module.getcode.CodeStatusData;
import com.landelia.doulan.module.getcode.SendCodeManager;
import com.landelia.doulan.router.ActivityRouter;
import com.landelia.doulan.util.MiscUtils;
import com.gyf.immersionbar.ImmersionBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ForgetActivity extends BaseTitleActivity implements TextWatcher {

    /**
     * Created in afterOnCreate; requestCode does nothing while it is still null, and onDestroy
     * stops it only if it exists.
     */
    private SendCodeManager codeRequest;
    /**
     * Created on the first submit and then reused, so its busy flag and its single PwdData object
     * carry over between taps.
     */
    private ForgetRequest forgetRequest;
    private ActivityForgetBinding binding;

    /**
     * Results, including an empty-number tip, come back later as CodeStatusData events handled in
     * onCodeStatus, not as a return value.
     */
    private void requestCode() {
        if(codeRequest == null) return;
        codeRequest.sendFindPwdCode(binding.editTextTwo.getText().toString());
    }

    private void submitForm() {
        // The selected state of imageViewSeven is the agreement tick; without it only a toast is
        // shown and no request object is even created.
        if(!binding.imageViewSeven.isSelected()){
            showToastShort("请先勾选同意后在登录");
            return;
        }
        if(forgetRequest == null) {
            forgetRequest = new ForgetRequest(getApplication());
        }
        String confirm = binding.etPwd.getText().toString();
        // Arguments are mobile, code, password and confirmation, untrimmed, so a field of spaces
        // still passes ForgetRequest's emptiness checks.
        forgetRequest.submit(binding.editTextTwo.getText().toString(),binding.editTextOne.getText().toString(), binding.etPwd.getText().toString(), confirm);
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        if(codeRequest == null) {
            codeRequest = new SendCodeManager(getApplication());
        }
        // The timer state this produces reaches the screen through onCodeStatus, which is why the
        // bus is registered before this runs.
        codeRequest.restoreCountdown();
    }

    @Override
    public void afterTextChanged(Editable s) {
        // One listener serves all three fields, so s is ignored and every field is rechecked on
        // each edit. Trimming means " " counts as empty here.
        if (!TextUtils.isEmpty(binding.editTextTwo.getText().toString().trim()) && !TextUtils.isEmpty(binding.editTextOne.getText().toString().trim())
        && !TextUtils.isEmpty(binding.etPwd.getText().toString().trim()) ) {
            binding.submitButton.setClickable(true);
            // There is no else branch, so this handler only ever switches the button on.
            binding.submitButton.setBackground(ContextCompat.getDrawable(ForgetActivity.this, R.drawable.bg_blue_8_ripple));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch(v.getId()) {
            case R.id.textView_bottom:
                requestCode();
                break;
            case R.id.first_icon:
                finish();
                break;
            case R.id.imageView7:
                // Both branches flip the selected state, so each tap simply toggles the agreement
                // tick.
                if(binding.imageViewSeven.isSelected()){
                    binding.imageViewSeven.setSelected(!binding.imageViewSeven.isSelected());
                }else{
                    binding.imageViewSeven.setSelected(!binding.imageViewSeven.isSelected());
                }
                break;
            case R.id.submitButton:
                submitForm();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCodeStatus(CodeStatusData state) {
        // Status 2 carries a remaining time that is formatted into R.string.send and shown in the
        // greyed code label; 3 restores the label text and colour; 4 to 6 are the error cases (6
        // ignores msg, 5 shows it); 0 and 1 only show tips. Any other value does nothing.
        switch(state.status) {
            case 0:
                showToastLong(getResources().getString(R.string.Pwd_tip_mobile));
                break;
            case 1:
                showToastLong(getResources().getString(R.string.Pwd_tip_codeok));
                break;
            case 2:
                binding.textViewBottom.setTextColor(Color.parseColor("#DDDDDD"));
                binding.textViewBottom.setText(String.format(getString(R.string.send), state.time));
                break;
            case 3:
                binding.textViewBottom.setTextColor(Color.parseColor("#5F91FF"));
                binding.textViewBottom.setText(getResources().getString(R.string.Pwd_txt_getcode));
                break;
            case 4:
                showNetException();
                break;
            case 5:
                showApiError(state.msg);
                break;
            case 6:
                showJsonError();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registering before super.onCreate makes the activity a subscriber while the base class's
        // creation work is still running.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarDarkFont(true).statusBarColor(R.color.status_bar_color).navigationBarColor(R.color.main_nav_color).init();
    }

    @Override
    protected void onDestroy() {
        // Unregistering first means events posted after this point no longer reach the finished
        // activity.
        EventBus.getDefault().unregister(this);
        if(codeRequest != null) codeRequest.stop();
        super.onDestroy();
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        //找到指定的字符串用#5F91FF色标识
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        spannableString.append("同意《用户服务协议》和《隐私政策》");
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#5F91FF"));
        // The sentence is fixed, so the positions are constant: "同意" takes indexes 0 and 1, the
        // 8-character title starts at 2 and end is 2 + 8 = 10, which covers both brackets.
        int start = spannableString.toString().indexOf("《用户服务协议》");
        int end = start + "《用户服务协议》".length();
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                //点击了，打开用户服务协议页面
                Intent intent = new Intent();
                // The URL is read from AppService.configData when the link is tapped, not when the
                // span is built.
                intent.putExtra("URL", AppService.configData.list.service_agreement);
                MiscUtils.logDebug("web_address", AppService.configData.list.service_agreement);
                // The web screen is found by the "WEBACTIVITY" key and receives the address in the
                // "URL" extra.
                ActivityRouter.getLauncher("WEBACTIVITY").start(ForgetActivity.this,intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                //取消下划线
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }
        };
        // The builder is not edited after the spans are set, so the flag's handling of inserted
        // text never comes into play.
        spannableString.setSpan(clickableSpan,start,end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(colorSpan,start,end,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);


        ForegroundColorSpan colorSpanPrivate = new ForegroundColorSpan(Color.parseColor("#5F91FF"));
        // The second title starts after "和" at index 10, so start1 = 11 and end1 = 11 + 6 = 17,
        // the end of the 17-character sentence.
        int start1 = spannableString.toString().indexOf("《隐私政策》");
        int end1 = start1 + "《隐私政策》".length();
        ClickableSpan clickableSpanPrivate = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                //点击了，打开隐私政策页面
                Intent intent = new Intent();
                intent.putExtra("URL", AppService.configData.list.privacy_policy);
                MiscUtils.logDebug("web_address", AppService.configData.list.privacy_policy);
                ActivityRouter.getLauncher("WEBACTIVITY").start(ForgetActivity.this,intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                //取消下划线
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }
        };
        spannableString.setSpan(clickableSpanPrivate,start1,end1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(colorSpanPrivate,start1,end1,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // Without LinkMovementMethod the ClickableSpans would draw but taps on them would not be
        // dispatched.
        binding.tvBottom.setMovementMethod(LinkMovementMethod.getInstance());
        //消除链接点击时的颜色背景
        binding.tvBottom.setHighlightColor(getResources().getColor(android.R.color.transparent));
        binding.tvBottom.setText(spannableString);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPwdStatus(PwdData state) {
        // START shows the progress dialog and each of the four server outcomes dismisses it. The
        // validation statuses only toast, because ForgetRequest posts them before it ever posts
        // START.
        switch(state.status) {
            case PwdData.START:
                showProgress();
                break;
            case PwdData.NETERROR:
                dismissProgress();
                showNetException();
                break;
            case PwdData.JSONERROR:
                dismissProgress();
                showJsonError();
                break;
            case PwdData.APIERROR:
                dismissProgress();
                showApiError(state.msg);
                break;
            case PwdData.SUCCESS:
                dismissProgress();
                showToastLong(getResources().getString(R.string.Pwd_tip_success));
                // Only a successful reset closes the screen; errors leave the entered data in
                // place for another try.
                finish();
                break;
            case PwdData.MOBILENULL:
                showToastLong(getResources().getString(R.string.Pwd_tip_mobile));
                break;
            case PwdData.CODENULL:
                showToastLong(getResources().getString(R.string.Pwd_tip_code));
                break;
            case PwdData.PWDNULL:
                showToastLong(getResources().getString(R.string.Pwd_tip_pwd));
                break;
            case PwdData.PWDERROR:
                showToastLong(getResources().getString(R.string.Pwd_tip_pwdconfirm));
                break;

        }
    }

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        // Every other hook and handler reads binding, so they all rely on this inflation having
        // already run.
        binding = ActivityForgetBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        binding.titleLayout.firstIcon.setOnClickListener(this);
        binding.textViewBottom.setOnClickListener(this);
        binding.submitButton.setOnClickListener(this);
        binding.imageViewSeven.setOnClickListener(this);
        binding.editTextTwo.addTextChangedListener(this);
        binding.etPwd.addTextChangedListener(this);
        binding.editTextOne.addTextChangedListener(this);
        // Must follow setOnClickListener, which makes a view clickable again, otherwise the button
        // would start enabled.
        binding.submitButton.setClickable(false);
        binding.submitButton.setBackground(ContextCompat.getDrawable(ForgetActivity.this, R.drawable.bg_gray_8_all_b));
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) { }

}
