/*
 * Shows the details of the user's current guild cooperation. These are company name, start and
 * expiry dates, and contact name and mobile, all read from a MyGuildResponse passed in the "data"
 * extra. Two in-layout overlays, contact and quit confirmation, are shown and hidden by toggling
 * visibility rather than by opening dialogs. Confirming the quit calls GuildApi.quitUnion. The
 * activity then closes only when the resulting QuitGuildEvent arrives over EventBus. It registers
 * for EventBus in onSetContentView and unregisters in onDestroy.
 */
package com.landelia.doulan.newpro.module.guild;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.landelia.doulan.R;
import com.landelia.doulan.application.activity.BaseTitleActivity;
import com.landelia.doulan.router.ActivityRouter;
import com.landelia.doulan.newpro.module.guild.pojo.MyGuildResponse;
import com.landelia.doulan.newpro.module.guild.pojo.QuitGuildEvent;
import com.landelia.doulan.pojo.config.ConfigCache;
import com.gyf.immersionbar.ImmersionBar;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyGuildTipsActivity extends BaseTitleActivity {


    ImageView backButton;
    TextView startTimeView;
    TextView expireTimeView;
    TextView titleView;

    ConstraintLayout contactDialogLayout;
    TextView contactNameView;
    TextView contactMobileView;
    TextView contactCancelView;
    TextView contactCopyView;

    ConstraintLayout refuseDialogLayout;
    TextView refuseTextView;
    TextView refuseCancelView;
    TextView refuseDetermineView;

    TextView contactView;
    TextView quitView;

    TextView companyNameView;

    TextView tipView;

    GuildApi guildApi;


    /**
     * A null intent is replaced with an empty one. A caller-supplied intent keeps its extras, such
     * as "data", and setClass overrides any component already set on it.
     */
    public static void start(Context context, Intent intent) {
        if (intent == null) {
            intent = new Intent();
        }
        intent.setClass(context, MyGuildTipsActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {

            case R.id.tv_contact:
                contactDialogLayout.setVisibility(View.VISIBLE);
                break;

            case R.id.tv_quit:

                refuseDialogLayout.setVisibility(View.VISIBLE);
                break;

            case R.id.left_item:

                finish();
                break;

            // Copies the displayed mobile text, not the raw response field, then falls through to
            // the cancel case to hide the overlay.
            case R.id.tv_contact_dialog_copy:
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("手机号", contactMobileView.getText().toString());
                clipboard.setPrimaryClip(clip);
                showToastLong("复制成功");
                // falls through: close the contact dialog after copying
            case R.id.tv_contact_dialog_cancel:
                contactDialogLayout.setVisibility(View.GONE);
                break;

            case R.id.tv_refuse_dialog_cancel:
                refuseDialogLayout.setVisibility(View.GONE);
                break;

            // quitUnion is asynchronous, so the overlay is hidden immediately. The activity
            // finishes later in onReceive, and only if the server answers with code "200".
            case R.id.tv_refuse_dialog_determine:
                guildApi.quitUnion();
                refuseDialogLayout.setVisibility(View.GONE);
                break;
            case com.landelia.tbs.R.id.tv_tip:
                Intent intent = new Intent();
                // Opens the guild notice URL held in the cached config through the launcher
                // registered as "WEBACTIVITY", with a fixed page title.
                intent.putExtra("URL", ConfigCache.getCache(getApplication()).list.admission_notice);
                intent.putExtra("TITLE", "公会须知");
                ActivityRouter.getLauncher("WEBACTIVITY").launch(this, intent);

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
        backButton = (ImageView)findViewById(R.id.left_item);

        startTimeView = (TextView)findViewById(R.id.tv_star_time);
        expireTimeView = (TextView)findViewById(R.id.tv_expire_time);
        contactView = (TextView)findViewById(R.id.tv_contact);
        quitView = (TextView)findViewById(R.id.tv_quit);

        contactDialogLayout = (ConstraintLayout)findViewById(R.id.contact_dialogRL);
        contactNameView = (TextView)findViewById(R.id.tv_contact_dialog_name);
        contactMobileView = (TextView)findViewById(R.id.tv_contact_dialog_mobile);
        contactCancelView = (TextView)findViewById(R.id.tv_contact_dialog_cancel);
        contactCopyView = (TextView)findViewById(R.id.tv_contact_dialog_copy);

        refuseDialogLayout = (ConstraintLayout)findViewById(R.id.refuse_dialogRL);
        refuseTextView = (TextView)findViewById(R.id.tv_refuse_txt);
        refuseCancelView = (TextView)findViewById(R.id.tv_refuse_dialog_cancel);
        refuseDetermineView = (TextView)findViewById(R.id.tv_refuse_dialog_determine);

        titleView = (TextView)findViewById(R.id.title_item);
        titleView.setText("合作详情");

        companyNameView = (TextView)findViewById(R.id.tv_company_name);
        tipView = (TextView)findViewById(com.landelia.tbs.R.id.tv_tip);
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);

        // The "data" extra must be a MyGuildResponse with data.list populated. If it is missing,
        // the dereference on the next line throws.
        MyGuildResponse myGuildResponse = (MyGuildResponse)getIntent().getSerializableExtra("data");

        companyNameView.setText(myGuildResponse.data.list.company_name);

        // timestamps arrive in seconds; append "000" to get milliseconds
        long showData = Long.parseLong(myGuildResponse.data.list.show_create + "000");
        // Seconds become milliseconds: "1600000000" + "000" gives 1600000000000. A non-numeric or
        // null field makes parseLong throw NumberFormatException.
        long expireData = Long.parseLong(myGuildResponse.data.list.expire_time + "000");
        // Formatting uses the device's default time zone, so the shown day can differ from the
        // server's.
        startTimeView.setText(new SimpleDateFormat("yyyy-MM-dd").format(new Date(showData)));
        expireTimeView.setText(new SimpleDateFormat("yyyy-MM-dd").format(new Date(expireData)));


        // Both an empty name and the literal text "null" are skipped, leaving the layout's default
        // text in the contact name view.
        if (!TextUtils.isEmpty(myGuildResponse.data.list.contract_name) && !myGuildResponse.data.list.contract_name.equals("null")) {
            contactNameView.setText(myGuildResponse.data.list.contract_name);
        }
        contactMobileView.setText(myGuildResponse.data.list.contract_mobile);

        // The quit entry is offered only for time_info.type "1" or "2". For those types, the
        // server message becomes the confirmation text. Any other type hides the quit button.
        if (!myGuildResponse.data.time_info.type.equals("1") && !myGuildResponse.data.time_info.type.equals("2")) {
            quitView.setVisibility(View.GONE);
        } else {
            refuseTextView.setText(myGuildResponse.data.time_info.msg);
        }

        guildApi = new GuildApi(getApplication());
    }

    /**
     * MAIN thread mode is needed because the event is posted from the network callback, and
     * finish() must run on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(QuitGuildEvent event) {
        finish();
    }


    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_my_guild_tips);
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.status_bar_color).statusBarDarkFont(true).navigationBarColor(R.color.main_nav_color).init();
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        backButton.setOnClickListener(this);
        contactView.setOnClickListener(this);
        quitView.setOnClickListener(this);
        contactCancelView.setOnClickListener(this);
        contactCopyView.setOnClickListener(this);
        refuseCancelView.setOnClickListener(this);
        refuseDetermineView.setOnClickListener(this);
        tipView.setOnClickListener(this);

    }
    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {

    }
}
