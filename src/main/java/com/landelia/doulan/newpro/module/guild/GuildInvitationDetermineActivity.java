/*
 * Confirms a guild invitation by asking for the user's name and an SMS verification code.
 * onInitViews reads the 'type' and 'name' extras to set the title and dialog text, then requests a
 * code for the cached user's mobile right away. SendCodeManager progress comes back over EventBus
 * as CodeStatusData and drives the send-code label and toasts. Two text watchers keep the confirm
 * background in its active colour only while both fields hold text. The confirm area opens an
 * in-page dialog that checks both fields, and a GuildInvitationEvent that is not a refusal closes
 * the screen.
 */
package com.landelia.doulan.newpro.module.guild;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.landelia.doulan.R;
import com.landelia.doulan.application.activity.BaseTitleActivity;
import com.landelia.doulan.module.getcode.CodeStatusData;
import com.landelia.doulan.module.getcode.SendCodeManager;
import com.landelia.doulan.newpro.module.guild.pojo.GuildInvitationEvent;
import com.landelia.doulan.newpro.module.tab_four.cache.UserCache;
import com.makeramen.roundedimageview.RoundedImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GuildInvitationDetermineActivity extends BaseTitleActivity {
    RelativeLayout backLayout,dialogLayout,confirmLayout;
    TextView titleText,dialogText,dialogCancelText,dialogConfirmText,hintText,sendCodeText;
    RoundedImageView bgImage;
    EditText nameEdit,codeEdit;
    GuildApi guildRepository;
    /**
     * Screen mode read from the 'type' extra in onInitViews, which replaces this default; only "1"
     * (guild invitation) sets the title and dialog text.
     */
    String type="1";
    SendCodeManager codeSender;
    /**
     * Last GuildInvitationEvent received, stored even when it is null.
     */
    GuildInvitationEvent event;


    /**
     * Reuses the caller's intent so extras such as 'type' and 'name' reach onInitViews; a null
     * intent is replaced by an empty one that carries no extras.
     */
    public static void start(Context context, Intent intent) {
        if (intent == null) {
            intent = new Intent();
        }
        intent.setClass(context, GuildInvitationDetermineActivity.class);
        context.startActivity(intent);
    }

    /**
     * Maps SendCodeManager status codes to the UI: 0 and 1 are toasts, 2 is a ticking countdown, 3
     * restores the label, and 4 to 6 are network, API and JSON errors; any other code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCodeStatus(CodeStatusData codeStatusData) {
        switch (codeStatusData.status) {
            case 0:
                showToastLong(getResources().getString(R.string.Pwd_tip_mobile));
                break;
            case 1:
                showToastLong(getResources().getString(R.string.Pwd_tip_codeok));
                break;
            case 2:
                // Grey resend text with the remaining seconds, so a time of 45 shows '重新发送 (45s)'.
                sendCodeText.setTextColor(ContextCompat.getColor(getContext(), R.color.color_333333));
                sendCodeText.setText("重新发送" + " (" + codeStatusData.time + "s)");
                break;
            case 3:
                // Countdown finished: the label returns to the accent colour and the get-code
                // text.
                sendCodeText.setTextColor(ContextCompat.getColor(getContext(), R.color.color_a282f1));
                sendCodeText.setText("获取验证码");
                break;
            case 4:
                showNetException();
                break;
            case 5:
                showApiError(codeStatusData.msg);
                break;
            case 6:
                showJsonError();
                break;
        }
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.leftRL:
                finish();
                break;
            // Only opens the in-page confirmation dialog; nothing is sent at this point.
            case R.id.confirmRL:
                dialogLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_dialog_confirm:
                // The name is checked before the code, so when both are empty only the name toast
                // shows.
                if(TextUtils.isEmpty(nameEdit.getText().toString())){
                    showToastLong("请输入姓名");
                    return;
                }
                if(TextUtils.isEmpty(codeEdit.getText().toString())){
                    showToastLong("请输验证码");
                    return;
                }

                break;
            case R.id.tv_dialog_cancel:
                dialogLayout.setVisibility(View.GONE);
                break;
            // Requests a fresh code for the same cached mobile and "confirm" scene as onInitViews;
            // countdown feedback arrives through onCodeStatus.
            case R.id.tv_hint_get_code:
                String mobile = UserCache.getInstance().getCache().user_info.mobile;
                codeSender.requestCode(mobile, "confirm");
                break;
        }
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        titleText =(TextView)findViewById(R.id.title_txt);
        backLayout =(RelativeLayout) findViewById(R.id.leftRL);
        dialogText =(TextView)findViewById(R.id.tv_dialog_txt);
        dialogCancelText =(TextView) findViewById(R.id.tv_dialog_cancel);
        dialogConfirmText =(TextView)findViewById(R.id.tv_dialog_confirm);
        dialogLayout =(RelativeLayout) findViewById(R.id.dialogRL);
        hintText =(TextView)findViewById(R.id.tv_hint);
        sendCodeText =(TextView)findViewById(R.id.tv_hint_get_code);
        bgImage =(RoundedImageView) findViewById(R.id.btn_bg);
        nameEdit =(EditText)findViewById(R.id.ed_name);
        codeEdit =(EditText)findViewById(R.id.ed_code);
        confirmLayout = (RelativeLayout) findViewById(R.id.confirmRL);
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);
        // Both helpers are built with the application context rather than the activity.
        codeSender=new SendCodeManager(getApplication());

        guildRepository=new GuildApi(getApplication());

        type=getIntent().getStringExtra("type");
        if(type.equals("1")){
            titleText.setText("公会邀约");
            // Dialog text embeds the 'name' extra between '确认加入' and '公会'.
            dialogText.setText("确认加入"+getIntent().getStringExtra("name")+"公会");
        }

        //发送验证码
        String mobile = UserCache.getInstance().getCache().user_info.mobile;
        codeSender.requestCode(mobile, "confirm");
        // Masks characters 2 to 8 of the mobile: "13812345678" has substring "8123456" and becomes
        // "13*****78". substring(2, 9) needs a mobile at least nine characters long.
        String mobile1 = mobile.replaceAll(mobile.substring(2, 9), "*****");
        hintText.setText("已向你" + mobile1 + "手机号发送验证码");
    }

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        // Paired with unregister in onDestroy, so CodeStatusData and GuildInvitationEvent reach
        // this screen only while it is alive.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_guild_invitation_determine);
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        backLayout.setOnClickListener(this);
        dialogCancelText.setOnClickListener(this);
        dialogConfirmText.setOnClickListener(this);
        confirmLayout.setOnClickListener(this);
        sendCodeText.setOnClickListener(this);
        // Each watcher tests the new text of its own field together with the current text of the
        // other field, so the background reflects both fields whichever one changed.
        nameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if(!TextUtils.isEmpty(codeEdit.getText().toString())&&!TextUtils.isEmpty(charSequence)){
                    // Both fields non-empty gives the solid colour; otherwise the other colour
                    // resource is shown.
                    bgImage.setImageDrawable(ContextCompat.getDrawable(getContext(), R.color.color_a083f1));
                }else{
                    bgImage.setImageDrawable(ContextCompat.getDrawable(getContext(), R.color.color_88a083f1));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        codeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if(!TextUtils.isEmpty(nameEdit.getText().toString())&&!TextUtils.isEmpty(charSequence)){
                    bgImage.setImageDrawable(ContextCompat.getDrawable(getContext(), R.color.color_a083f1));
                }else{
                    bgImage.setImageDrawable(ContextCompat.getDrawable(getContext(), R.color.color_88a083f1));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * Closes the screen when the invitation event is not a refusal; a refusal or a null event
     * leaves it open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(GuildInvitationEvent event) {
        this.event=event;
        if(event!=null){
            if(!event.Isrefuse){
                finish();
            }
        }
    }
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
