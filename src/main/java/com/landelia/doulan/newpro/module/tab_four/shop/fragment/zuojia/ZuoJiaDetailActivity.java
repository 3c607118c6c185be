/*
 * Shows one ZuoJiaItem in a buy or give screen chosen by the type extra. Clicks call a ZuoJiaApi
 * presenter without using return values; instead the activity reacts to events on the default
 * EventBus: a ZuoJiaUserExistResponse fills the recipient panel and is kept for the give click,
 * and a ZuoJiaEvent with hide set closes the screen. The LuxGiftView follows the activity's
 * resume, pause and destroy.
 */
package com.landelia.doulan.newpro.module.tab_four.shop.fragment.zuojia;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landelia.doulan.R;
import com.landelia.doulan.application.activity.BaseTitleActivity;
import com.landelia.doulan.newpro.module.tab_four.shop.fragment.zuojia.api.ZuoJiaApi;
import com.landelia.doulan.newpro.module.tab_four.shop.fragment.zuojia.pojo.ZuoJiaEvent;
import com.landelia.doulan.newpro.module.tab_four.shop.fragment.zuojia.pojo.ZuoJiaItem;
import com.landelia.doulan.newpro.module.tab_four.shop.fragment.zuojia.pojo.ZuoJiaUserExistResponse;
import com.landelia.doulan.util.GlideImageLoader;
import com.landelia.doulan.widget.view.roomlux.LuxGiftView;
import com.landelia.doulan.widget.view.user.AvatarView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ZuoJiaDetailActivity extends BaseTitleActivity
{
    @Override
    protected void onSetContentView(Bundle savedInstanceState)
    {
        // Registered first so events posted while the screen is open reach the two onReceive
        // overloads, which EventBus picks by event type.
        EventBus.getDefault().register(this);
        type = getIntent().getStringExtra("type");
        item = (ZuoJiaItem) getIntent().getSerializableExtra("item");
        // Only "0" selects the buy layout; any other value selects the give layout, so views
        // present in one layout only may be null later.
        if (type.equals("0"))
            setContentView(R.layout.dialog_zuojia_buy);
        else
            setContentView(R.layout.dialog_zuojia_give);
        presenter = new ZuoJiaApi(getApplication());
    }


    @Override
    protected void afterOnCreate(Bundle savedInstanceState)
    {
    }


    /**
     * A null intent is replaced by an empty one, and setClass retargets any given intent to this
     * activity; callers should already have put the type and item extras.
     */
    public static void start(Context context, Intent intent)
    {
        if (intent == null)
        {
            intent = new Intent();
        }
        intent.setClass(context, ZuoJiaDetailActivity.class);
        context.startActivity(intent);
    }


    RelativeLayout closeLayout;
    ImageView      icon;
    TextView       nameView;
    TextView       priceView;
    /**
     * Read from the item extra; onInitViews and the click handlers read its fields.
     */
    ZuoJiaItem     item;

    @Override
    protected void onFindView(Bundle savedInstanceState)
    {
        closeLayout = findViewById(R.id.ll_close);
        icon = (ImageView) findViewById(R.id.iv_icon);
        nameView = (TextView) findViewById(R.id.tv_name);
        priceView = (TextView) findViewById(R.id.tv_price);


        // closeLayout, confirmButton, playButton and giftView are used without null checks, so
        // both layouts need ll_close, tv_confirm, tv_play and luxGiftView.
        inputEdit = findViewById(R.id.et_edit);
        confirmButton = findViewById(R.id.tv_confirm);

        loadingLayout = findViewById(R.id.loadingLayout);
        userLayout = findViewById(R.id.userLL);
        avatarView = findViewById(R.id.avatar);
        nicknameView = findViewById(R.id.tv_nickname);
        roomNumberView = findViewById(R.id.tv_roomnumber);
        giveButton = findViewById(R.id.tv_give);

        playButton = findViewById(R.id.tv_play);
        giftView = (LuxGiftView) findViewById(R.id.luxGiftView);
    }


    @Override
    protected void onInitViews(Bundle savedInstanceState)
    {
        super.onInitViews(savedInstanceState);
        giftView.initViews();
        if (icon != null)
        {
            GlideImageLoader.loadImage(this, icon, item.images);
        }
        if (nameView != null)
        {
            nameView.setText(item.name);
        }

        if (priceView != null)
        {
            // Joins price and aging_unit with a slash: price 30 with unit "M" shows "30/M".
            priceView.setText(item.price + "/" + item.aging_unit);
        }


    }


    @Override
    protected void onSetListener(Bundle savedInstanceState)
    {
        super.onSetListener(savedInstanceState);

        confirmButton.setOnClickListener(this);
        playButton.setOnClickListener(this);
        closeLayout.setOnClickListener(this);
        if (giveButton != null)
        {
            giveButton.setOnClickListener(this);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(ZuoJiaEvent event)
    {
        // Events with hide false are ignored.
        if (event.hide)
        {
            finish();
        }
    }


    @Override
    public void onClick(View v)
    {
        super.onClick(v);
        switch (v.getId())
        {
            case R.id.ll_close:
                finish();
                break;
            case R.id.tv_confirm:
                if (type.equals("1"))
                {
                    // An empty field only shows a toast and sends no request; non-empty input
                    // hides the keyboard, then asks the presenter to check that user.
                    if (inputEdit != null && inputEdit.getText().toString().length() > 0)
                    {
                        hideSoftInput(inputEdit);
                        presenter.checkUserExist(inputEdit.getText().toString());
                    } else
                    {
                        showToastLong("请输入对方抖蓝号");
                    }
                } else if (type.equals("0"))
                {
                    // Buy passes null as the recipient, whereas tv_give passes the checked user's
                    // number.
                    presenter.buyHorse(item.id, null);
                }
                break;
            case R.id.tv_give:
                // Reads the response stored by onReceive below, which is null until one arrives.
                presenter.buyHorse(item.id, userExistResponse.data.usernumber);
                break;

            case R.id.tv_play:
                // Passes the item id with true to the gift view; no presenter call is made.
                giftView.onGetGift(item.id, true);
                break;
        }
    }

    /**
     * Replaced in onSetContentView by the intent's type extra.
     */
    String                   type = "0";
    ZuoJiaApi                presenter;
    TextView                 confirmButton;
    EditText                 inputEdit;
    RelativeLayout           loadingLayout;
    LinearLayout             userLayout;
    AvatarView               avatarView;
    TextView                 nicknameView;
    TextView                 roomNumberView;
    ZuoJiaUserExistResponse  userExistResponse;
    TextView                 giveButton;
    TextView                 playButton;
    LuxGiftView              giftView;


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(ZuoJiaUserExistResponse response)
    {
        // Kept for a later tv_give click; ThreadMode.MAIN delivers on the main thread, so the
        // views can be updated here.
        this.userExistResponse = response;
        loadingLayout.setVisibility(View.GONE);
        userLayout.setVisibility(View.VISIBLE);
        avatarView.setAvatarUrl(userExistResponse.data.avatar);
        nicknameView.setText(userExistResponse.data.nickname);
        roomNumberView.setText(userExistResponse.data.usernumber);
    }


    @Override
    protected void onResumed()
    {
        super.onResumed();
        if (giftView != null)
        {
            giftView.onResume();
        }
    }


    @Override
    protected void onPause()
    {
        super.onPause();
        if (giftView != null)
        {
            giftView.onPause();
        }
    }


    @Override
    protected void onDestroy()
    {
        // Unregistering before super.onDestroy stops further event delivery to this finishing
        // activity.
        EventBus.getDefault().unregister(this);
        giftView.release();
        super.onDestroy();
    }
}
