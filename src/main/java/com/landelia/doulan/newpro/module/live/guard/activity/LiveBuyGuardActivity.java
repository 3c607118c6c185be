/*
 * Lets the viewer buy a guard for the host of a live room and shows the user's balance and the
 * offered price. start() passes the RoomInfo as a serializable "ROOMINFO" extra, which onGetIntent
 * reads; onInitViews needs it and the views from onFindView already set. onInitViews asks GuardApi
 * for the room's guard offers, and the LiveGuardBuyResponse comes back through EventBus to
 * onReceive, which fills buyItems. The buy click checks the balance against the first offer and
 * then calls GuardApi. Clicking any of the five options shows its own dialog, which startCountdown
 * hides again after about two seconds.
 */
package com.landelia.doulan.newpro.module.live.guard.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.landelia.doulan.R;
import com.landelia.doulan.application.activity.BaseTitleActivity;
import com.landelia.doulan.guard.api.GuardApi;
import com.landelia.doulan.router.ActivityRouter;
import com.landelia.doulan.newpro.module.live.guard.pojo.LiveGuardBuyItem;
import com.landelia.doulan.newpro.module.live.guard.pojo.LiveGuardBuyResponse;
import com.landelia.doulan.newpro.module.tab_four.cache.UserCache;
import com.landelia.doulan.newpro.module.tab_four.personal.pojo.User;
import com.landelia.doulan.pojo.room.RoomInfo;
import com.landelia.doulan.widget.view.user.AvatarView;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveBuyGuardActivity extends BaseTitleActivity {

    RoomInfo roomInfo;

    ConstraintLayout backLayout;
    AvatarView avatarView;
    TextView guardNameText;
    TextView priceText;
    TextView buyButton;
    GuardApi guardPresenter;
    TextView tipText;
    TextView titleBalanceText;
    LinearLayout option1Layout,option2Layout,option3Layout,option4Layout,option5Layout;
    ConstraintLayout dialog1Layout,dialog2Layout,dialog3Layout,dialog4Layout,dialog5Layout;
    TextView helpText;

    /**
     * Seconds left before the option dialogs are hidden. Each option click sets it back to 2, and
     * the worker thread started by startCountdown counts it down.
     */
    int countdown = 2;
    /**
     * Non-null only while a countdown worker is running, so startCountdown starts no second worker
     * while one is active.
     */
    ExecutorService countdownExecutor;

    /**
     * Replaced by onReceive. Only element 0 is used, both for the buy call and for the price in
     * the title.
     */
    ArrayList<LiveGuardBuyItem> buyItems = new ArrayList<>();

    /**
     * The RoomInfo travels as a Serializable extra under "ROOMINFO", the same key onGetIntent
     * reads back.
     */
    public static void start(Context context, RoomInfo roomInfo){
        Intent intent = new Intent(context,LiveBuyGuardActivity.class);
        intent.putExtra("ROOMINFO",roomInfo);
        context.startActivity(intent);
    }

    User user;

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_buy_live_guard);
        // Registered here, before onInitViews calls loadGuardList, so onReceive is already
        // subscribed when the offers response is posted. onDestroy unregisters it.
        EventBus.getDefault().register(this);

        // The cached user may be null; onInitViews and the buy click both check it first.
        user = UserCache.getInstance().getCache();
        guardPresenter = new GuardApi(getApplication());

    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        backLayout = findViewById(R.id.back_layout);
        avatarView = findViewById(R.id.layoutAvatarView);
        guardNameText = findViewById(R.id.tv_username);
        priceText = findViewById(R.id.tv_price);
        buyButton = findViewById(R.id.buyGuardTV);
        tipText = findViewById(R.id.tv_tip);

        titleBalanceText = findViewById(R.id.tv_title_balance);

        option1Layout = findViewById(R.id.layout1LL);
        option2Layout = findViewById(R.id.layout2LL);
        option3Layout = findViewById(R.id.layout3LL);
        option4Layout = findViewById(R.id.layout4LL);
        option5Layout = findViewById(R.id.layout5LL);

        dialog1Layout = findViewById(R.id.dialog1);
        dialog2Layout = findViewById(R.id.dialog2);
        dialog3Layout = findViewById(R.id.dialog3);
        dialog4Layout = findViewById(R.id.dialog4);
        dialog5Layout = findViewById(R.id.dialog5);

        helpText = findViewById(R.id.tv_help);
    }

    @Override
    protected void onGetIntent(Intent intent) {
        super.onGetIntent(intent);
        // onInitViews and the buy click read roomInfo's fields with no null check, so the activity
        // has to be opened through start() with a RoomInfo.
        roomInfo = (RoomInfo) intent.getSerializableExtra("ROOMINFO");
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);

        avatarView.setAvatarUrl(roomInfo.avatar);
        // priceText actually shows the cached user's balance. It is left unchanged when no user or
        // user_info is cached.
        if(user!=null&&user.user_info!=null) priceText.setText(""+user.user_info.balance);
        // Nothing is returned here. The offers arrive later in onReceive.
        guardPresenter.loadGuardList(roomInfo.roomnumber);
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);

        backLayout.setOnClickListener(this);
        buyButton.setOnClickListener(this);
        option1Layout.setOnClickListener(this);
        option2Layout.setOnClickListener(this);
        option3Layout.setOnClickListener(this);
        option4Layout.setOnClickListener(this);
        option5Layout.setOnClickListener(this);
        helpText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()){
            case R.id.back_layout:
                finish();
                break;
            case R.id.tv_help:
                Intent intent = new Intent();
                // Opens the help page in the web activity resolved by the router, passing its
                // address in the "URL" extra.
                intent.putExtra("URL","http://console.live.example/mobile/apis/help_page.php?type=new&id=160");
                ActivityRouter.getLauncher("WEBACTIVITY").launch(this,intent);
                break;

            case R.id.buyGuardTV:
                try {
                    // With no cached user the click does nothing at all: no toast and no network
                    // call.
                    if(user==null||user.user_info==null) return;
                    // Balance is parsed as an int and the first price as a double. For example,
                    // balance "50" and price "30.0" pass; balance "20" shows a toast and opens the
                    // balance screen. With no offers loaded, it also goes to the balance screen.
                    if(buyItems==null||buyItems.size()<=0
                            ||!(Integer.parseInt(user.user_info.balance)>=Double.parseDouble(buyItems.get(0).price))){
                        showToastShort("请充值");
                        ActivityRouter.getLauncher("BALANCEACTIVITY").launch(this,null);

                        return;
                    }

                    // Requests the host's followers and then buys using the first offer's giftid,
                    // month and price. Any results come back through GuardApi, not here.
                    guardPresenter.loadFollowers(roomInfo.userid);
                    guardPresenter.buyGuard(buyItems.get(0).giftid,buyItems.get(0).month,buyItems.get(0).price,roomInfo.userid);

                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                break;

            case R.id.layout1LL:
                // Each option case shows its own dialog and hides the other four, so at most one
                // is visible. It then restarts the two-second hide timer.
                dialog1Layout.setVisibility(View.VISIBLE);
                dialog2Layout.setVisibility(View.GONE);
                dialog3Layout.setVisibility(View.GONE);
                dialog4Layout.setVisibility(View.GONE);
                dialog5Layout.setVisibility(View.GONE);

                startCountdown();
                break;
            case R.id.layout2LL:
                dialog1Layout.setVisibility(View.GONE);
                dialog2Layout.setVisibility(View.VISIBLE);
                dialog3Layout.setVisibility(View.GONE);
                dialog4Layout.setVisibility(View.GONE);
                dialog5Layout.setVisibility(View.GONE);

                startCountdown();
                break;
            case R.id.layout3LL:
                dialog1Layout.setVisibility(View.GONE);
                dialog2Layout.setVisibility(View.GONE);
                dialog3Layout.setVisibility(View.VISIBLE);
                dialog4Layout.setVisibility(View.GONE);
                dialog5Layout.setVisibility(View.GONE);

                startCountdown();
                break;
            case R.id.layout4LL:
                dialog1Layout.setVisibility(View.GONE);
                dialog2Layout.setVisibility(View.GONE);
                dialog3Layout.setVisibility(View.GONE);
                dialog4Layout.setVisibility(View.VISIBLE);
                dialog5Layout.setVisibility(View.GONE);

                startCountdown();
                break;
            case R.id.layout5LL:
                dialog1Layout.setVisibility(View.GONE);
                dialog2Layout.setVisibility(View.GONE);
                dialog3Layout.setVisibility(View.GONE);
                dialog4Layout.setVisibility(View.GONE);
                dialog5Layout.setVisibility(View.VISIBLE);

                startCountdown();
                break;
        }
    }

    // Hides all option dialogs once the countdown has run out; a new click restarts the countdown.
    public void startCountdown(){
        // Resetting while a worker runs stretches the current wait. A click at 0s and another at
        // 1.5s bring the count to 2 again at 1.5s, so it reaches 0 at about 3s.
        countdown = 2;
        if(countdownExecutor==null) {
            // A single task runs in this pool. It is shut down and set to null when the countdown
            // ends, so the next click builds a fresh one.
            countdownExecutor = Executors.newCachedThreadPool();
            countdownExecutor.execute(() ->{

                try {
                    while (countdown>0){
                        Thread.sleep(1000);
                        countdown--;
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // The visibility changes and the reset of countdownExecutor run on the main
                // thread. After that, a later option click starts a new worker.
                runOnUiThread(() ->{
                    countdownExecutor.shutdown();
                    countdownExecutor = null;
                    dialog1Layout.setVisibility(View.GONE);
                    dialog2Layout.setVisibility(View.GONE);
                    dialog3Layout.setVisibility(View.GONE);
                    dialog4Layout.setVisibility(View.GONE);
                    dialog5Layout.setVisibility(View.GONE);
                });

            });
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(LiveGuardBuyResponse result){
        if(result==null||result.data==null
                ||result.data.list==null||result.data.list.size()<=0){
            return;
        }

        guardNameText.setText(result.data.guard_name);
        titleBalanceText.setText("守护TA "+result.data.list.get(0).price+"蓝钻");

        result.data.list.get(0).select = true;
        buyItems.clear();
        buyItems.addAll(result.data.list);
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {

    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);

        super.onDestroy();
    }
}
