/*
 * Screen shown after a live show ends: it takes a user id from the launching Intent, asks
 * ShowInfoPresenter for the show summary and the top viewer, and fills its text views from
 * onFinishLiveData and onWatchRank. The presenter is created in onGetIntent and used in
 * afterOnCreate, so the base class must call those hooks in that order. EventBus carries two more
 * flows onto the main thread: a bitmap decoded on a worker arrives in onLoadBitmap, and
 * NotifyUserData updates arrive in onUserInfoChange, which recomputes the fan and point gains.
 * onDestroy undoes the subscription, the worker pool and the bitmap.
 */
package com.landelia.doulan.module.room.anchor.finish;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landelia.doulan.R;
import com.landelia.doulan.application.activity.BaseRouterActivity;
import com.landelia.doulan.bean.FinishLiveData;
import com.landelia.doulan.bean.FinishLiveDataResponse;
import com.landelia.doulan.bean.WatchRank;
import com.landelia.doulan.bean.WatchRankResponse;
import com.landelia.doulan.cache.txt.TxtCache;
import com.landelia.doulan.cache.user.UserCache;
import com.landelia.doulan.callback.LiveDataCallback;
import com.landelia.doulan.module.user.NotifyUserData;
import com.landelia.doulan.module.user.UserDataManager;
import com.landelia.doulan.newpro.module.tab_four.personal.pojo.User;
import com.landelia.doulan.presenter.ShowInfoPresenter;
import com.landelia.doulan.router.ActivityRouter;
import com.landelia.doulan.util.GlideImageLoader;
import com.landelia.doulan.util.MiscUtils;
import com.gyf.immersionbar.ImmersionBar;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import lib.util.BitmapUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FinishShowActivity extends BaseRouterActivity implements LiveDataCallback {

    /**
     * Fan and point totals from before the show, kept as strings; fansBefore also feeds the viewer
     * count, and updateFansAndPoints shows nothing while either is null.
     */
    private String fansBefore, pointBefore;
    private String startTime;
    // 直播的时长
    private String liveTime;
    // 上个页面传过来的，使用Intent传递
    private String showerUserId;
    /**
     * Latest user data, replaced on every NotifyUserData event; its totalpoint and fans_num are
     * the current totals that the before values are subtracted from.
     */
    private UserCache userCache;

    private ShowInfoPresenter presenter;

    /**
     * Created on first use by loadBitmapAsync and shut down in onDestroy.
     */
    private ExecutorService executorService;

    /**
     * Written on the worker thread in loadBitmapAsync and read on the main thread; onDestroy
     * recycles its bitmap and sets it back to null.
     */
    private BitmapData bitmapData;

    // 界面相关成员
    private ImageView backgroundImage;
    private TextView backHomeText;
    private TextView fansCountText;
    private TextView pointText;
    private TextView pointAlignText;
    private TextView viewerCountText;
    private TextView liveTimeText;
    private RelativeLayout topLayout;
    private TextView firstDiamondsAlignText;
    private TextView diamondsTimesText;
    private LinearLayout rankLayout;
    private TextView moreRankText;
    private ImageView rankArrowImage;
    private ImageView rankAvatarImage;
    private TextView rankNicknameText;
    private TextView rankWatchTimeText;
    private ImageView closeImage;

    private void reloadState() {
        // Only posts the query; nothing here reads its result.
        UserDataManager.postUserQuery();
    }

    /**
     * Decodes the finish background off the main thread and posts the holder on EventBus, so
     * onLoadBitmap applies it on the main thread.
     */
    private void loadBitmapAsync() {
        if (executorService == null) {
            executorService = Executors.newCachedThreadPool();
        }
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                if (bitmapData == null) {
                    bitmapData = new BitmapData();
                }
                // 只需要读取一次
                Bitmap tempBitmap = bitmapData.bitmap;
                // Decodes only when nothing is cached or the cached bitmap was recycled; otherwise
                // the same bitmap is posted again without decoding.
                if (tempBitmap == null || tempBitmap.isRecycled()) {
                    tempBitmap = BitmapUtils.decodeResourceArgb8888(getResources(), R.drawable.playfinishbg);
                    bitmapData.bitmap = tempBitmap;
                }
                EventBus.getDefault().post(bitmapData);
            }
        });
    }

    private void updateViewerAndTime() {
        // An empty fansBefore shows 0 viewers, and an empty liveTime shows 00:00:00.
        if (MiscUtils.isEmpty(fansBefore)) {
            viewerCountText.setText("0");
        } else {
            viewerCountText.setText(fansBefore);
        }
        //直播时间
        if (!MiscUtils.isEmpty(liveTime)) {
            liveTimeText.setText(liveTime);
        } else {
            liveTimeText.setText("00:00:00");
        }
    }

    /**
     * Shows the gain since the show began: current totals minus the values before the show. Nothing
     * is shown while the before values are unknown; any other value that fails to parse counts as 0.
     */
    private void updateFansAndPoints() {
        if (pointBefore == null || fansBefore == null) {
            return;
        }
        long pointValue = 0;
        long totalPoint = 0;
        // Each parse has its own try, so one unparsable value becomes 0 without discarding the
        // other three.
        try {
            pointValue = Long.valueOf(pointBefore);
        } catch (Exception e) {

        }
        try {
            totalPoint = Long.valueOf(userCache.totalpoint);
        } catch (Exception e) {

        }
        long fansValue = 0;
        long fansTotal = 0;
        try {
            fansValue = Long.valueOf(fansBefore);
        } catch (Exception e) {

        }
        try {
            fansTotal = Long.valueOf(userCache.fans_num);
        } catch (Exception e) {

        }
        // Example: pointBefore "120" and totalpoint "150" give 30; if totalpoint fails to parse it
        // stays 0, so 0 - 120 = -120, which the check below clamps to 0.
        long tempPoint = totalPoint - pointValue;
        long tempFans = fansTotal - fansValue;
        if (tempPoint < 0) {
            tempPoint = 0;
        }
        if (tempFans < 0) {
            tempFans = 0;
        }
        fansCountText.setText(String.valueOf(tempFans));
        pointText.setText(String.valueOf(tempPoint));
    }


    /**
     * 启动结束界面
     */
    public static void start(Context context, Intent intent) {
        // A caller's Intent keeps its extras, such as showerUserId, and is only retargeted at this
        // class; a null one becomes a bare Intent, so onGetIntent reads a null showerUserId.
        if (intent == null) {
            intent = new Intent(context, FinishShowActivity.class);
        } else {
            intent.setClass(context, FinishShowActivity.class);
        }
        context.startActivity(intent);
    }


    // 分享分支
    private void share(int sharetype) {
        // Reads the current user from the profile cache, so that cache must hold a user with
        // user_info set; the share chooser gets the user number, cover, nickname, an empty title,
        // the share type and mode 0.
        User user = com.landelia.doulan.newpro.module.tab_four.cache.UserCache.getInstance().getCache();

        Intent intent = new Intent();
        intent.putExtra("ROOMNUMBER", user.user_info.usernumber);
        intent.putExtra("SHOWTITLE", "");
        intent.putExtra("SHAREPIC", user.user_info.upload_cover);
        intent.putExtra("NICKNAME", user.user_info.nickname);
        intent.putExtra("SHARETYPE", sharetype);
        intent.putExtra("MODE", 0);
        ActivityRouter.getLauncher("SHARECHOOSEACTIVITY").launch(
                FinishShowActivity.this, intent);
    }

    @Override
    public void onFinishLiveData(FinishLiveDataResponse response) {
        // Server values overwrite anything the local update methods wrote, including the fan and
        // point gains; a response without data leaves every view unchanged.
        FinishLiveData data = response.getData();
        if (data != null) {
            pointText.setText(data.getPoint());
            liveTimeText.setText(data.getLive_time());
            viewerCountText.setText(data.getViewer_num());
            fansCountText.setText(data.getFans());
            diamondsTimesText.setText(data.getSender_num());
        }
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        // Both loads take the id read in onGetIntent.
        presenter.loadShowInfo(showerUserId);
        presenter.loadWatchRank(showerUserId);
    }

    @Override
    public void onWatchRank(WatchRankResponse response) {
        List<WatchRank> data = response.getData();
        // Only the first entry is shown; a null or empty list hides the whole rank section
        // instead.
        if (data != null && data.size() > 0) {
            rankLayout.setVisibility(View.VISIBLE);
            GlideImageLoader.loadPlaceholderImage(this, rankAvatarImage, data.get(0).getAvatar());

            rankNicknameText.setText(data.get(0).getNickname());
            rankWatchTimeText.setText(data.get(0).getView_time());
        } else {
            rankLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The rank text and arrow share one placeholder toast; the close button ends this screen,
        // and any other id gets only the base class handling above.
        switch (v.getId()) {
            case R.id.more_rank:
            case R.id.rank_right_arraw:
                // 占位提示
                MiscUtils.showErrorToast(this, "敬请期待");
                break;
            case R.id.iv_close:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registered before super.onCreate and unregistered in onDestroy; onLoadBitmap and
        // onUserInfoChange receive events only between those two calls.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).navigationBarColor(R.color.main_nav_color).init();
    }

    @Override
    protected void onDestroy() {
        // 内存泄露处理
        if (executorService != null) {
            // shutdown refuses new tasks and shutdownNow then tries to interrupt a decode still
            // running.
            executorService.shutdown();
            executorService.shutdownNow();
        }
        // Recycling frees the pixel memory; with the holder cleared, a later loadBitmapAsync would
        // decode a fresh bitmap.
        if (bitmapData != null) {
            Bitmap tempBitmap = bitmapData.bitmap;
            if (tempBitmap != null && !tempBitmap.isRecycled()) {
                tempBitmap.recycle();
            }
            bitmapData = null;
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        backgroundImage = findViewById(R.id.backgroundImage);
        backHomeText = findViewById(R.id.tv_backhome);
        fansCountText = findViewById(R.id.tv_fans_count);
        pointText = findViewById(R.id.tv_point);
        pointAlignText = findViewById(R.id.tv_point_align);
        viewerCountText = findViewById(R.id.tv_viewercount);
        liveTimeText = findViewById(R.id.tv_timelong);
        topLayout = findViewById(R.id.top_layout);
        firstDiamondsAlignText = findViewById(R.id.tv_firt_get_diamonds_align);
        diamondsTimesText = findViewById(R.id.tv_diamonds_times);

        rankLayout = findViewById(R.id.rank_layout);
        moreRankText = findViewById(R.id.more_rank);
        rankArrowImage = findViewById(R.id.rank_right_arraw);
        rankAvatarImage = findViewById(R.id.rank_member_avatar);
        rankNicknameText = findViewById(R.id.rank_member_nickname);
        rankWatchTimeText = findViewById(R.id.watch_time);

        closeImage = findViewById(R.id.iv_close);

        //margin calculate
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) topLayout.getLayoutParams();
        // The top layout gets 15dp side margins and a top margin of 42dp plus the status bar
        // height, so it starts below the status bar; the cast requires its parent to be a
        // RelativeLayout.
        layoutParams.setMargins(MiscUtils.dpToPx(this, 15), MiscUtils.dpToPx(this, 42) + MiscUtils.getStatusBarHeight(this), MiscUtils.dpToPx(this, 15), 0);
    }

    @Override
    protected void onGetIntent(Intent intent) {
        super.onGetIntent(intent);

        showerUserId = intent.getStringExtra("showerUserId");
        // afterOnCreate uses this presenter, so it must exist before that hook runs.
        presenter = new ShowInfoPresenter(this, this);
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);
        TxtCache.getCache(getApplication());
        // The caption string gets the literal 星光 as its format argument.
        pointAlignText.setText(String.format(getResources().getString(R.string.room_finish_newpoingtxt), "星光"));
    }

    // 接收加载到的图片
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoadBitmap(BitmapData data) {
        // ThreadMode.MAIN delivers this on the main thread even though loadBitmapAsync posts from
        // a worker, so touching the view is allowed; a null event or a recycled bitmap changes
        // nothing.
        if (data == null) {
            return;
        }
        Bitmap tempBitmap = data.bitmap;
        if (tempBitmap != null && !tempBitmap.isRecycled()) {
            backgroundImage.setImageBitmap(tempBitmap);
        }
    }

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_anchor_finish);
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        // These three views route clicks to onClick above.
        closeImage.setOnClickListener(this);
        rankArrowImage.setOnClickListener(this);
        moreRankText.setOnClickListener(this);
    }

    // 监听到状态改变后调用
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoChange(NotifyUserData data) {
        // The cached user data is replaced before the gains are recomputed, since
        // updateFansAndPoints reads userCache.
        userCache = data.userCache;
        updateFansAndPoints();
    }
}
