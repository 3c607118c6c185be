/*
 * Shows the user's current guild membership and links to the guild notice, the transfer records
 * and a contact dialog. Views come from ActivityMyGuildBinding, inflated in onSetContentView, so
 * the other methods reach views through the binding rather than findViewById. onInitViews asks
 * GuildApi for the guild detail, which arrives as a MyGuildResponse. That response fills the page,
 * or closes the screen when it or its data is missing or its code is not "200". A QuitGuildEvent
 * also closes the screen.
 */
package com.landelia.doulan.newpro.module.guild;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.landelia.doulan.R;
import com.landelia.doulan.application.activity.BaseTitleActivity;
import com.landelia.doulan.databinding.ActivityMyGuildBinding;
import com.landelia.doulan.kotlin.activity.TransferRecordActivity;
import com.landelia.doulan.newpro.module.guild.pojo.MyGuildResponse;
import com.landelia.doulan.newpro.module.guild.pojo.QuitGuildEvent;
import com.landelia.doulan.pojo.config.ConfigCache;
import com.landelia.doulan.router.ActivityRouter;
import com.gyf.immersionbar.ImmersionBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyGuildActivity extends BaseTitleActivity {

    /**
     * Created in onSetContentView; every view access below goes through it.
     */
    private ActivityMyGuildBinding binding;
    GuildApi guildRepository;
    /**
     * Last response with non-null data, stored before its code is checked.
     */
    MyGuildResponse guildInfo;


    public static void start(Context context) {
        Intent intent=new Intent(context, MyGuildActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        binding.title.mediumText.setText("我的公会");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        Intent intent;
        switch (v.getId()){
            case R.id.left_image:
                finish();
                break;
            case R.id.tv_tips:
                intent = new Intent();
                // The notice URL comes from the cached config's admission_notice; the router
                // launcher named "WEBACTIVITY" receives it with a TITLE extra.
                intent.putExtra("URL", ConfigCache.getCache(getApplication()).list.admission_notice);
                intent.putExtra("TITLE","公会须知");
                ActivityRouter.getLauncher("WEBACTIVITY").launch(this,intent);
                break;
            case R.id.cl_quit:
                intent = new Intent(this, TransferRecordActivity.class);
                startActivity(intent);
                break;

            case R.id.tv_contact:
                binding.contactDialogRL.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_refuse_dialog_determine:
                // Asks GuildApi to leave the guild; the screen closes when a QuitGuildEvent
                // arrives.
                guildRepository.quitUnion();
                break;
            case R.id.tv_contact_dialog_cancel:
                binding.contactDialogRL.setVisibility(View.GONE);
                break;
            // Copies the contact mobile shown in the dialog, then closes the dialog.
            case R.id.tv_contact_dialog_copy:
                ClipboardManager clipboard = (ClipboardManager) getSystemService(android.content.Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("手机号", binding.tvContactDialogMobile.getText().toString());
                clipboard.setPrimaryClip(clip);
                showToastLong("复制成功");
                binding.contactDialogRL.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Left empty because views are reached through the binding.
     */
    @Override
    protected void onFindView(Bundle savedInstanceState) {

    }


    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);
        guildRepository=new GuildApi(getApplication());
        guildRepository.getUnionShowDetail();
    }

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        binding = ActivityMyGuildBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.status_bar_color)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.main_nav_color)
                .init();
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        binding.title.firstIcon.setOnClickListener(this);
        binding.tvTips.setOnClickListener(this);
        binding.clQuit.setOnClickListener(this);
        binding.tvContact.setOnClickListener(this);
        binding.tvContactDialogCancel.setOnClickListener(this);
        binding.tvContactDialogCopy.setOnClickListener(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(MyGuildResponse guildInfo) {
        if(guildInfo!=null){
            if(guildInfo.data!=null){
                this.guildInfo=guildInfo;
                // finish only schedules the close, so for a non-200 code the fields below are
                // still filled.
                if(!guildInfo.getCode().equals("200")){
                    finish();
                }
                binding.tvExpirationValue.setText(guildInfo.data.list.company_name);
                // Each value is inserted into a string resource template; for example, text_day
                // receives data.no_live.
                binding.tvId.setText(String.format(getString(R.string.text_id),guildInfo.data.list.s_orgid));
                binding.tvInitiationTime.setText(String.format(getString(R.string.initiation_time),guildInfo.data.list.createtime));
                binding.tvExpirationTime.setText(String.format(getString(R.string.expiration_time),guildInfo.data.list.expire_time));
                binding.tvRateType.setText(guildInfo.data.list.profit_ratio);
                binding.tvDay.setText(String.format(getString(R.string.text_day),guildInfo.data.no_live));
                // The agent name is shown only when it is non-empty and not the literal text
                // "null"; otherwise the layout's own text stays.
                if(!TextUtils.isEmpty(guildInfo.data.list.agent_name)){
                    if(!guildInfo.data.list.agent_name.equals("null")){
                        binding.tvPeopleName.setText(guildInfo.data.list.agent_name);
                    }
                }

                binding.tvContactDialogName.setText(guildInfo.data.list.contract_name);
                binding.tvContactDialogMobile.setText(guildInfo.data.list.contract_mobile);
            }else{
                // A response without data closes the screen.
                finish();
            }
        }else{
            finish();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(QuitGuildEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Unregistering here stops MyGuildResponse and QuitGuildEvent from reaching a destroyed
        // screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
