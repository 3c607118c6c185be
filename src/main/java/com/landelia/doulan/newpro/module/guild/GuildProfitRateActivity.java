/*
 * Shows a guild's request to change the user's live-stream profit share and lets the user accept
 * or refuse it. onInitViews reads 'profit_id' and asks GuildApi for the detail, which arrives as a
 * GuildProfitRateResponse and fills the ratios, the contract contact and a deadline date. The
 * confirm and refuse buttons set 'type' and open one shared dialog, whose confirm button sends
 * accept or refuse for the same profitId. Once the request is settled, either from the detail's
 * confirm_status or from a GuildRateEvent, the buttons are hidden and a state label shows instead.
 */
package com.landelia.doulan.newpro.module.guild;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landelia.doulan.R;
import com.landelia.doulan.application.activity.BaseTitleActivity;
import com.landelia.doulan.newpro.module.guild.pojo.GuildProfitRateResponse;
import com.landelia.doulan.newpro.module.guild.pojo.GuildRateEvent;
import com.gyf.immersionbar.ImmersionBar;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GuildProfitRateActivity extends BaseTitleActivity {
    RelativeLayout backLayout,confirmLayout,refuseLayout,dialogLayout;
    TextView changeText,originalNumText,newNumText,contractNameText,contractMobileText;
    TextView dialogCancelText,dialogConfirmText,rateStateText,dialogText,createTimeText;
    LinearLayout refuseConfirmLayout,rateStateLayout;
    ImageView copyImage;
    /**
     * Pending action for the shared dialog: "1" accept, "2" refuse. Set by the button that opened
     * the dialog and read by the dialog's confirm button.
     */
    String type="1";
    GuildApi guildRepository;
    /**
     * Id from the 'profit_id' extra, used for the detail, accept and refuse calls.
     */
    private String profitId;


    /**
     * Extras of the given intent, notably 'profit_id', are kept; a null intent gets an empty one.
     */
    public static void start(Context context, Intent intent) {
        if (intent == null) {
            intent = new Intent();
        }
        intent.setClass(context, GuildProfitRateActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        Intent intent = new Intent();
        switch (v.getId()){
            case R.id.leftRL:
                finish();
                break;
            case R.id.confirmRL:
                // type must be set before the dialog opens, because one dialog serves both actions
                // and its confirm button only reads this field.
                type="1";
                dialogText.setText("同意调整直播收益比例吗？");
                dialogLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.refuseRL:
                type="2";
                dialogText.setText("拒绝调整公会分成比吗？");
                dialogLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_dialog_cancel:
                dialogLayout.setVisibility(View.GONE);
                break;
            case R.id.iv_copy:
                // Copies the contact mobile as currently shown, labelled '手机号', to the system
                // clipboard.
                ClipboardManager clipboard = (ClipboardManager) getSystemService(android.content.Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("手机号", contractMobileText.getText().toString());
                clipboard.setPrimaryClip(clip);
                showToastLong("复制成功");
                break;
            // Sends the pending action. The dialog is not hidden here; the onReceive handlers hide
            // it.
            case R.id.tv_dialog_confirm:
                if(type.equals("1")){
                    guildRepository.acceptProfitChange(profitId);
                }else if(type.equals("2")){
                    guildRepository.refuseProfitChange(profitId);
                }
                break;
        }
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        backLayout =(RelativeLayout) findViewById(R.id.leftRL);
        changeText =(TextView)findViewById(R.id.tv_change_txt);
        originalNumText =(TextView)findViewById(R.id.tv_original_num);
        newNumText =(TextView)findViewById(R.id.tv_new_num);
        contractNameText =(TextView)findViewById(R.id.tv_contact_name);
        contractMobileText =(TextView)findViewById(R.id.tv_contract_phone);
        confirmLayout =(RelativeLayout) findViewById(R.id.confirmRL);
        refuseLayout =(RelativeLayout) findViewById(R.id.refuseRL);
        dialogLayout =(RelativeLayout) findViewById(R.id.dialogRL);
        dialogCancelText =(TextView)findViewById(R.id.tv_dialog_cancel);
        dialogConfirmText =(TextView)findViewById(R.id.tv_dialog_confirm);
        refuseConfirmLayout =(LinearLayout) findViewById(R.id.refuse_confirmLL);
        rateStateText =(TextView)findViewById(R.id.tv_rate_state);
        dialogText =(TextView)findViewById(R.id.tv_dialog_txt);
        copyImage =(ImageView) findViewById(R.id.iv_copy);
        createTimeText =(TextView)findViewById(R.id.tv_order_time);
        rateStateLayout =(LinearLayout) findViewById(R.id.rate_stateLL);
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);//profit_id
        profitId=getIntent().getStringExtra("profit_id");
        guildRepository=new GuildApi(getApplication());
        guildRepository.getProfitChangeDetail(profitId);
    }

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_guild_profit_rate);

        // Status bar colour with dark icons, a navigation bar colour, and content fitted inside
        // the system bars.
        ImmersionBar.with(this)
                .statusBarColor(R.color.status_bar_color)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.main_nav_color)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        backLayout.setOnClickListener(this);
        confirmLayout.setOnClickListener(this);
        refuseLayout.setOnClickListener(this);
        dialogCancelText.setOnClickListener(this);
        dialogConfirmText.setOnClickListener(this);
        copyImage.setOnClickListener(this);
    }

    /**
     * Fills the page from the detail; a null response or null data leaves the layout as it is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(GuildProfitRateResponse response) {
        if (response!=null){
            if (response.data!=null){
                changeText.setText("公会申请将您的分成比变为"+response.data.profit_ratio);
                originalNumText.setText(response.data.origin_profit_ratio);
                newNumText.setText(response.data.profit_ratio);
                contractNameText.setText(response.data.contract_name);
                contractMobileText.setText(response.data.contract_mobile);
                // create_time is in seconds, and appending "000" turns it into milliseconds; 7 ×
                // 86400000 ms then adds seven days. For "1700000000" that is 1700000000000 +
                // 604800000 = 1700604800000.
                Long creatTime=Long.parseLong(response.data.create_time+"000")+7*86400000L;
                // Formatted as yyyy-MM-dd in the device's default time zone.
                createTimeText.setText(new SimpleDateFormat("yyyy-MM-dd").format(new Date(creatTime)));
                // "0" means undecided and keeps the buttons; "-1" shows refused, and any other
                // value shows agreed.
                if(!response.data.confirm_status.equals("0")){
                    dialogLayout.setVisibility(View.GONE);
                    rateStateLayout.setVisibility(View.VISIBLE);
                    refuseConfirmLayout.setVisibility(View.GONE);
                    if(response.data.confirm_status.equals("-1")){
                        rateStateText.setText("已拒绝调整");
                    }else{
                        rateStateText.setText("已同意调整");
                    }
                }

            }
        }
    }
    /**
     * Result of an accept or refuse call: hides the dialog and buttons and shows the matching
     * state label.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(GuildRateEvent event) {
        dialogLayout.setVisibility(View.GONE);
        rateStateLayout.setVisibility(View.VISIBLE);
        refuseConfirmLayout.setVisibility(View.GONE);
        if(event.Isrefuse){
            rateStateText.setText("已拒绝调整");
        }else{
            rateStateText.setText("已同意调整");
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
