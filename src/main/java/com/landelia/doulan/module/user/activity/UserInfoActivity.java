/*
 * Shows the profile page of the user whose id arrives in the USERID intent extra, and lets the
 * viewer follow, chat, call, send gifts or open the live room. Data requests go through lazily
 * created helpers (UserDataManager, GiftListHelper, RoomUserListLoader, RankListHelper,
 * UserBottomListHelper). Their results come back as EventBus events handled on the main thread;
 * most handlers drop the event when the page is inactive or the event is for another user. The
 * bottom tag list is fetched once and turned into fragments inside a banner view pager, and later
 * refreshes only reload the current fragment. When the viewer is the profile owner, a camera or
 * gallery image can be cropped and uploaded as the new cover.
 */
package com.landelia.doulan.module.user.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import com.google.android.material.appbar.AppBarLayout;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landelia.commonbase.adapter.base.BaseBannerFragmentAdapter;
import com.landelia.commonbase.config.StoragePaths;
import com.landelia.doulan.R;
import com.landelia.doulan.api.AvatarUrls;
import com.landelia.doulan.application.App;
import com.landelia.doulan.application.activity.BaseRouterActivity;
import com.landelia.doulan.cache.txt.TxtCache;
import com.landelia.doulan.cache.user.UserCache;
import com.landelia.doulan.module.upload.FileUploader;
import com.landelia.doulan.module.dynamic.UserDyanmicListStatus;
import com.landelia.doulan.module.dynamic.user.UserBottomFragment;
import com.landelia.doulan.module.dynamic.user.UserDynamicFragment;
import com.landelia.doulan.module.dynamic.user.UserDynamicPicFragment;
import com.landelia.doulan.module.dynamic.user.UserDynamicVideoFragment;
import com.landelia.doulan.module.dynamic.user.UserLittleVideoFragment;
import com.landelia.doulan.module.dynamic.user.UserProfileFragment;
import com.landelia.doulan.module.gift.GiftListHelper;
import com.landelia.doulan.module.rank.RankListHelper;
import com.landelia.doulan.module.room.RoomHelper;
import com.landelia.doulan.module.room.WatchLiveActivity;
import com.landelia.doulan.module.user.FollowUserData;
import com.landelia.doulan.module.user.NotifyUserData;
import com.landelia.doulan.module.user.OtherUserData;
import com.landelia.doulan.module.user.UserDataManager;
import com.landelia.doulan.module.user.UserOtoInfoData;
import com.landelia.doulan.module.user.dialog.MoreDialog;
import com.landelia.doulan.module.user.activity.userbottomtag.UserBottomListHelper;
import com.landelia.doulan.module.user.activity.userbottomtag.ItemSelectData;
import com.landelia.doulan.module.user.activity.userbottomtag.UserBottomData;
import com.landelia.doulan.module.user.activity.userbottomtag.UserBottomTagView;
import com.landelia.doulan.module.user.activity.userbottomtag.UserBottomTagView_B;
import com.landelia.doulan.module.user.gift.InfoGiftListView;
import com.landelia.doulan.module.user.gift.UserGiftPhotoData;
import com.landelia.doulan.module.user.guard.InfoGuardListView;
import com.landelia.doulan.module.userlist.roomuser.GuardListData;
import com.landelia.doulan.module.userlist.roomuser.RoomUserListLoader;
import com.landelia.doulan.pojo.user.OtoInfoResponse;
import com.landelia.doulan.pojo.user.User;
import com.landelia.doulan.pojo.user.bottomtag.UserBottomItem;
import com.landelia.doulan.util.ImageLoader;
import com.landelia.doulan.widget.activity.imagecrop.ImageCropActivity;
import com.landelia.doulan.widget.dialog.PhotoTypeDialog;
import com.landelia.doulan.widget.view.live.GenderView;
import com.landelia.doulan.widget.view.live.StatusView;
import com.landelia.doulan.widget.view.number.NumTextView;
import com.landelia.doulan.widget.view.roomgift.RoomGiftRL;
import com.landelia.doulan.widget.view.user.AvatarView;
import com.landelia.doulan.widget.view.user.LevelView;
import com.landelia.doulan.widget.view.user.SummaryView;
import com.landelia.doulan.widget.view.user.detail.FollowView;
import com.landelia.doulan.widget.view.user.detail.biaoqian.BiaoQianView;
import com.landelia.doulan.router.ActivityRouter;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;

import lib.pulllayout.PullLayout;
import lib.util.TimeUtil;
import lib.util.DisplayUtil;
import lib.util.ListUtil;
import lib.util.StringUtil;
import lib.util.PhotoUtil;
import lib.viewpager.banner.ConvenientBanner;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述:个人详情
 */
public class UserInfoActivity extends BaseRouterActivity implements AppBarLayout.OnOffsetChangedListener, ViewPager.OnPageChangeListener {

    private ImageView iv_bg, iv_back, iv_more;
    private GenderView iv_gender;
    private TextView tv_name, tv_number, tv_name_top, tv_price, tv_private, tv_follow, tv_fannum, tv_favnum;
    private AppBarLayout appbar;
    /**
     * Position of the current page in mFragments, which is also the adapter position. It is
     * written by initBottomBanner, onPageSelected and onTopItemClick, and refreshData uses it to
     * pick the fragment to reload.
     */
    private int mIndex;
    private PullLayout pullView;
    private UserBottomTagView userBottomTagView;
    private ConvenientBanner cb_bottom;
    private ImageView iv_mode_dynamic, iv_mode_video;
    private LinearLayout focusLL, fansLL;
    private BottomFragmentAdapter mAdapter;
    /**
     * Stays null until the bottom tag list arrives and initBottomBanner fills it. After that it is
     * the adapter's data list, so its indexes match the pager's pages.
     */
    private ArrayList<UserBottomFragment> mFragments;

    /**
     * Baseline height of the background image for the pull zoom. It takes the first height seen,
     * then the smallest one, so the scale is always measured against the unscaled image.
     */
    private float ivheight;
    private View view_top;
    private AvatarView avatarView_top;

    private ImageView iv_private;

    /**
     * 用户标签
     */
    private BiaoQianView biaoqianView;
    private LevelView levelView;
    private StatusView statusView;

    /**
     * mUserId is the profile owner and is checked against every incoming event. mFollowSource is
     * passed on when following, mCover is a cover path that takes priority over the user's
     * live_banner, and mPrice is the call price, filled once from the one-to-one info.
     */
    private String mUserId, mFollowSource, mCover, mPrice;

    private AvatarView avatarView;
    private SummaryView tv_sumary;
    private NumTextView tv_cost;
    private TextView tv_costtip, tv_haomapre;
    private InfoGuardListView ugListView;
    private InfoGiftListView ugfitListView;
    private UserBottomListHelper homeTopListHelper;
    private UserBottomTagView_B userBottomTagView_B;

    /**
     * Set to true just before the first tag request, so the tag list is fetched only once per
     * activity instance.
     */
    private boolean hasUserBottomTags;

    /**
     * 用户信息
     */
    private User mUserInfo;
    /**
     * Set by onOtoInfoResult. The call button does nothing while it is still null.
     */
    private OtoInfoResponse mOtoInfo;
    /**
     * 拨打电话底部按钮的布局
     */
    private LinearLayout sendgiftLL, startcallLL, bottom_btnLL;

    private RelativeLayout ivbgRL, giftParentRL;
    private View isshowView;

    private MoreDialog mMoreDialog;
    private UserDataManager userHelper;
    private RoomHelper roomHelper;
    private RoomGiftRL roomgiftRL;
    private RankListHelper rankListHelper;
    private ImageView iv_follow_topright, iv_cover_edit;
    private FollowView userFollowView;

    /**
     * Path of the cropped cover image returned by the crop screen with request code 9.
     */
    private String changedPath;
    /**
     * 拍照
     */
    private String mTakePhoto;
    /**
     * These helpers are created on first use and then reused.
     */
    private FileUploader fileUpLoadHelper;
    private RoomUserListLoader roomUserListHelper;
    private GiftListHelper giftListHelper;
    private RxPermissions rxPermissions;
    private PhotoTypeDialog mPhotoTypeDialog;

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_userinfo);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registered before super.onCreate and unregistered in onDestroy. Every @Subscribe handler
        // below relies on this registration.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onGetIntent(Intent intent) {
        super.onGetIntent(intent);
        // Extra keys: USERID for the profile owner, FOLLOWSOURCE passed to follow requests, and
        // THISCOVER for an optional cover shown before the user data loads.
        mUserId = intent.getStringExtra("USERID");
        mFollowSource = intent.getStringExtra("FOLLOWSOURCE");
        mCover = intent.getStringExtra("THISCOVER");
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        // Every request and every event comparison uses mUserId.equals, so with no id the page
        // cannot work and closes at once.
        if (StringUtil.isEmpty(mUserId)) {
            finish();
            return;
        }
        // Starts all loads: user info, one-to-one info, contribution, and the bottom tag list on
        // this first call.
        refreshData();

        if (null != roomgiftRL) {
            roomgiftRL.initView(this);
        }
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        iv_back = findViewById(R.id.iv_back);
        iv_more = findViewById(R.id.iv_more);
        appbar = findViewById(R.id.appbar);
        pullView = findViewById(R.id.pullView);
        avatarView = findViewById(R.id.avatarView);
        avatarView_top = findViewById(R.id.avatarView_top);
        tv_number = findViewById(R.id.tv_number);
        tv_name = findViewById(R.id.tv_name);
        tv_name_top = findViewById(R.id.tv_name_top);
        iv_gender = findViewById(R.id.iv_gender);
        levelView = findViewById(R.id.levelView);
        statusView = findViewById(R.id.statusView);
        tv_follow = findViewById(R.id.tv_follow);
        tv_private = findViewById(R.id.tv_private);
        tv_costtip = findViewById(R.id.tv_costtip);
        tv_favnum = findViewById(R.id.tv_favnum);
        tv_fannum = findViewById(R.id.tv_fannum);
        fansLL = findViewById(R.id.fansLL);
        iv_bg = findViewById(R.id.iv_bg);
        ugListView = findViewById(R.id.ugListView);
        ugfitListView = findViewById(R.id.ugfitListView);
        tv_sumary = findViewById(R.id.tv_sumary);
        tv_haomapre = findViewById(R.id.tv_haomapre);
        iv_mode_dynamic = findViewById(R.id.iv_mode_dynamic);
        iv_mode_video = findViewById(R.id.iv_mode_video);
        userBottomTagView = findViewById(R.id.userBottomTagView);
        userBottomTagView_B = findViewById(R.id.userBottomTagView_B);
        cb_bottom = findViewById(R.id.cb_bottom);
        userFollowView = findViewById(R.id.userFollowView);
        ivbgRL = findViewById(R.id.ivbgRL);
        view_top = findViewById(R.id.view_top);
        iv_private = findViewById(R.id.iv_private);
        biaoqianView = findViewById(R.id.biaoqianView);
        tv_price = findViewById(R.id.tv_price);
        bottom_btnLL = findViewById(R.id.bottom_btnLL);
        sendgiftLL = findViewById(R.id.sendgiftLL);
        startcallLL = findViewById(R.id.startcallLL);
        roomgiftRL = findViewById(R.id.roomgiftRL);
        giftParentRL = findViewById(R.id.giftParentRL);
        isshowView = findViewById(R.id.isshowView);
        iv_follow_topright = findViewById(R.id.iv_follow_topright);
        iv_cover_edit = findViewById(R.id.iv_cover_edit);
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);
        // Inserts the cached balance name into the spend caption and the cached user-number name
        // into the number prefix.
        String txt = getResources().getString(R.string.user_cost_txt);
        TxtCache cache = TxtCache.getCache(getApplication());
        if (null != tv_costtip) {
            tv_costtip.setText(String.format(txt, cache.balance_name));
        }
        if (null != tv_haomapre) {
            tv_haomapre.setText(String.format(getResources().getString(R.string.user_haoma_pre), cache.usernumber_name));
        }
        // Only the foot side is configured here; head pulling is switched on and off by
        // onOffsetChanged. The banner cannot be swiped, so pages change through onPageSelected and
        // the ItemSelectData events handled by onTopItemClick.
        pullView.setNeedHeader(false);
        pullView.setCanPullFoot(false);
        pullView.setDelayDist(150);
        cb_bottom.setCanScroll(false);

        // Viewing your own profile: the follow button is hidden and the cover edit button is
        // shown. Both checks need a cached user with a non-empty userid.
        if (null != iv_follow_topright && !TextUtils.isEmpty(mUserId) && UserCache.getInstance().getCache() != null
                && !TextUtils.isEmpty(UserCache.getInstance().getCache().userid) && mUserId.equals(UserCache.getInstance().getCache().userid)) {
            iv_follow_topright.setVisibility(View.INVISIBLE);
        }
        if (null != iv_cover_edit && !TextUtils.isEmpty(mUserId) && UserCache.getInstance().getCache() != null
                && !TextUtils.isEmpty(UserCache.getInstance().getCache().userid) && mUserId.equals(UserCache.getInstance().getCache().userid)) {
            iv_cover_edit.setVisibility(View.VISIBLE);
        }
        // User data is not loaded yet at this point, so the background can only come from the
        // THISCOVER extra.
        showImg();

        if (null != bottom_btnLL) {
            ViewGroup.LayoutParams lp = bottom_btnLL.getLayoutParams();
            // The call and gift bar takes 90% of the screen width at a fixed aspect ratio. For
            // example, 1080 px wide gives width 972 and height (int)(972 × 0.2156) = 209.
            lp.width = (int) (DisplayUtil.getDisplayMetrics(this).widthPixels * 0.9f);
            lp.height = (int) (lp.width * 0.2156f);
            bottom_btnLL.setLayoutParams(lp);
        }
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        // The activity itself is the click listener for every view below, and onClick dispatches
        // on the view id. Views missing from this layout are skipped by the null checks.
        appbar.addOnOffsetChangedListener(this);
        if (null != iv_more) {
            iv_more.setOnClickListener(this);
        }
        iv_back.setOnClickListener(this);
        if (null != tv_follow) {
            tv_follow.setOnClickListener(this);
        }
        if (null != iv_follow_topright) {
            iv_follow_topright.setOnClickListener(this);
        }
        if (null != iv_cover_edit) {
            iv_cover_edit.setOnClickListener(this);
        }
        if (null != tv_private) {
            tv_private.setOnClickListener(this);
        }
        if (null != userFollowView) {
            userFollowView.setOnClickListener(this);
        }
        if (null != fansLL) {
            fansLL.setOnClickListener(this);
        }
        if (null != focusLL) {
            focusLL.setOnClickListener(this);
        }
        if (null != iv_mode_video) {
            iv_mode_video.setOnClickListener(this);
        }
        if (null != iv_mode_dynamic) {
            iv_mode_dynamic.setOnClickListener(this);
        }
        if (null != iv_private) {
            iv_private.setOnClickListener(this);
        }
        if (null != startcallLL) {
            startcallLL.setOnClickListener(this);
        }
        if (null != sendgiftLL) {
            sendgiftLL.setOnClickListener(this);
        }
        if (null != giftParentRL) {
            giftParentRL.setOnClickListener(this);
        }
        if (null != ugfitListView) {
            ugfitListView.setOnClickListener(this);
        }
        if (null != isshowView) {
            isshowView.setOnClickListener(this);
        }
        if (null != roomgiftRL) {
            // The gift panel's send callback. Only the target id, gift id and count are forwarded
            // to sendGift; the count is sent as a string.
            roomgiftRL.setListener(new RoomGiftRL.Listener() {
                @Override
                public void onSendGift(String sendOtherId, String sendOtherName, String cartoon_id, int number, int price, String nickname, String avatar, boolean bag) {
                    super.onSendGift(sendOtherId, sendOtherName, cartoon_id, number, price, nickname, avatar, bag);
                    // 为空时指当前页面的用户
                    if (StringUtil.isEmpty(sendOtherId)) {
                        sendOtherId = mUserId;
                    }
                    sendGift(sendOtherId, cartoon_id, String.valueOf(number));
                }
            });
        }
        // A pull-to-refresh reloads everything through refreshData, and pulling also zooms the
        // background image.
        pullView.setPullListener(new PullLayout.PullListener() {
            @Override
            public void onRefresh(PullLayout layout) {
                refreshData();
            }

            @Override
            public void onPull(float distance) {
                super.onPull(distance);
                // Zoom factor is (baseline + distance) / baseline. For example, a 600 px image
                // pulled 150 px scales to 750 / 600 = 1.25. The Y pivot at 0 keeps the top edge
                // fixed, so the image grows downward.
                int height = iv_bg.getHeight();
                if (ivheight == 0) {
                    ivheight = height;
                } else if (ivheight > height) {
                    ivheight = height;
                }
                iv_bg.setPivotY(0);
                iv_bg.setPivotX(0.5f * ivheight);
                iv_bg.setScaleY((ivheight + distance) / ivheight);
                iv_bg.setScaleX((ivheight + distance) / ivheight);
            }
        });
        if (null != cb_bottom) {
            cb_bottom.setOnPageChangeListener(this);
        }
    }

    // 个人中心隐藏头像
    private float changeTopOff = 0;

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Pull-to-refresh is only allowed while the app bar is fully expanded (offset 0).
        // Otherwise a pull would fight with collapsing.
        pullView.setCanPullHead(verticalOffset == 0);

        // Example: with an image height of 300 px the threshold is -300. An offset of -320 shows
        // the top bar, avatar and name and swaps the back icon; an offset of -100 hides them
        // again.
        if (changeTopOff == 0) {
            changeTopOff = -getResources().getDimensionPixelOffset(R.dimen.dimen_userdetail_img_h);
        }
        if (null != view_top) {
            if (verticalOffset <= changeTopOff) {
                view_top.setVisibility(View.VISIBLE);
                iv_back.setImageResource(R.drawable.shape_top_back);
            } else {
                view_top.setVisibility(View.INVISIBLE);
                iv_back.setImageResource(R.drawable.shape_top_back_1);
            }
        }
        if (null != avatarView_top) {
            if (verticalOffset <= changeTopOff) {
                avatarView_top.setVisibility(View.VISIBLE);
            } else {
                avatarView_top.setVisibility(View.INVISIBLE);
            }
        }
        if (null != tv_name_top) {
            if (verticalOffset <= changeTopOff) {
                tv_name_top.setVisibility(View.VISIBLE);
            } else {
                tv_name_top.setVisibility(View.INVISIBLE);
            }
        }

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        Intent intent;
        switch (v.getId()) {
            // Tapping the dimmed overlay hides it and moves the gift panel to its view height.
            // This is the reverse of the move to 0 done for sendgiftLL.
            case R.id.giftParentRL:
                giftParentRL.setVisibility(View.INVISIBLE);
                roomgiftRL.animateGiftY(roomgiftRL.getViewHeight(), 150);
                break;
            case R.id.iv_more:
                showMoreDialog();
                break;
            // The friend list needs the room number from the loaded user, so the tap is ignored
            // until that data arrives. FRIENDINDEX 0 opens the list's first tab.
            case R.id.fansLL:
                if (null == mUserInfo) {
                    return;
                }
                intent = new Intent();
                intent.putExtra("USERID", mUserId);
                intent.putExtra("ROOMNUMBER", mUserInfo.haoma);
                intent.putExtra("FRIENDINDEX", 0);
                ActivityRouter.build("FRIENDLISTACTIVITY").start(this, intent);
                break;
            // These three ids fall through to the same follow toggle.
            case R.id.tv_follow:
                // 关注按钮
            case R.id.iv_follow_topright:
                // 关注按钮
            case R.id.userFollowView:
                // 关注按钮
                followClick();
                break;
            case R.id.tv_private:
                // 私聊
                if (null == mUserInfo) {
                    return;
                }
                // Compares against the cached logged-in user; opening a chat with yourself only
                // shows a tip.
                if (mUserId.equals(UserCache.getInstance().getCache().userid)) {
                    // 点击自己头像私聊提示
                    showToastShort(getResources().getString(R.string.private_self_tip));
                    return;
                }
                intent = new Intent();
                intent.putExtra("USERID", mUserId);
                intent.putExtra("NICKNAME", mUserInfo.nickname);
                ActivityRouter.build("CHATACTIVITY").start(this, intent);
                break;
            case R.id.iv_private:
                intent = new Intent();
                intent.putExtra("USERID", mUserId);
                ActivityRouter.build("CHATACTIVITY").start(this, intent);
                break;
            // Calling needs both the user and the one-to-one info, and is refused for your own
            // profile.
            case R.id.startcallLL:
                // 拨打电话
                if (null == mUserInfo || null == mOtoInfo) {
                    return;
                }
                if (mUserId.equals(UserCache.getInstance().getCache().userid)) {
                    showToastShort(getResources().getString(R.string.OTO_tip_7));
                    return;
                }
                try {
                    // Balance and price are compared as whole numbers. For example, a balance of
                    // "80" against a price of "100" shows the low-balance tip. A null or
                    // non-numeric value throws NumberFormatException and is treated the same way,
                    // so a missing price also blocks the call.
                    if (Long.parseLong(UserCache.getInstance().getCache().balance) < Long.parseLong(mPrice)) {
                        showToastLong(getResources().getString(R.string.OTO_tip_6));
                        return;
                    }
                } catch (NumberFormatException e) {
                    showToastLong(getResources().getString(R.string.OTO_tip_6));
                    return;
                }
                intent = new Intent();
                // PRICE is a display string: the price followed by the cached balance name. MODE2
                // 5 and the user object go to the live screen together with the room number.
                intent.putExtra("PRICE", mPrice + TxtCache.getCache(getApplication()).balance_name);
                intent.putExtra("USERINFO", mUserInfo);
                intent.putExtra("MODE2", 5);
                intent.putExtra("ROOMNUMBER", mUserInfo.haoma);
                WatchLiveActivity.start(this, intent);
                overridePendingTransition(R.anim.activity_in_alpha, R.anim.activity_out_alpha);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.sendgiftLL:
                // 赠送礼物
                if (null == mUserInfo) {
                    return;
                }
                // Shows the overlay first so a tap outside the panel can close it, then slides the
                // panel to y = 0 over 150 ms.
                giftParentRL.setVisibility(View.VISIBLE);
                roomgiftRL.animateGiftY(0, 150);

                break;
            case R.id.isshowView:
                // 直播中，跳入观看界面
                if (null == mUserInfo) {
                    return;
                }
                intent = new Intent();
                // Opens the user's live room using the user's own live_banner as the cover, not
                // mCover.
                intent.putExtra("ROOMNUMBER", mUserInfo.haoma);
                intent.putExtra("THISCOVER", mUserInfo.live_banner);
                WatchLiveActivity.start(this, intent);
                break;
            case R.id.ugfitListView:
                // 跳转所有礼物
                intent = new Intent();
                intent.putExtra("USERID", mUserId);
                ActivityRouter.build("USERGIFTLISTACTIVITY").start(this, intent);
                break;
            case R.id.iv_cover_edit:
                // 个人封面编辑
                chooseCoverPhotoType();
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int index) {
        this.mIndex = index;
        if (null != mFragments) {
            mFragments.get(mIndex).setSelected();
        }

        if (null != userBottomTagView) {
            // 根据ViewPage当前项目，设置顶部标示
            userBottomTagView.selectItem(index);
        }
        if (null != userBottomTagView_B) {
            userBottomTagView_B.selectItem(index);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void onDestroy() {
        // Releases the gift panel before unregistering, so no later event reaches this activity
        // once it is destroyed.
        if (roomgiftRL != null) {
            roomgiftRL.release();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Needs the loaded user. The dialog is built once and reused, and its listener relies on
     * userHelper, which queryUserInfo has created before any user data can exist.
     */
    private void showMoreDialog() {
        if (null == mUserInfo) {
            return;
        }
        if (mMoreDialog == null) {
            mMoreDialog = new MoreDialog(this);
            mMoreDialog.setListener(new MoreDialog.MoreDialogListener() {
                @Override
                public void onBlockClick() {
                    userHelper.reportUser(UserInfoActivity.this, mUserId);
                }

                @Override
                public void onBlacklistClick() {
                    userHelper.addToBlacklist(UserInfoActivity.this, mUserId);
                }
            });
        }
        mMoreDialog.show();
    }

    /**
     * 刷新数据
     */
    private void refreshData() {
        // Header data reloads on every call. On the first call the tag list is requested; after
        // that only the current fragment refreshes. If the tag result has not arrived yet,
        // mFragments is null and the exception is swallowed, so an early pull only reloads the
        // header.
        queryUserInfo();
        queryContribution();
        if (!hasUserBottomTags) {
            hasUserBottomTags = true;
            queryBottomTagList();
        } else {
            try {
                mFragments.get(mIndex).refreshData();
            } catch (Exception e) {
            }
        }
    }

    /**
     * 获取用户信息
     */
    private void queryUserInfo() {
        if (null == userHelper) {
            userHelper = new UserDataManager(getApplication());
        }
        // The result arrives as OtherUserData. The one-to-one info (price and free status) is
        // requested only when the layout has a status view, so in other layouts mOtoInfo stays
        // null and the call button does nothing.
        userHelper.loadUserById(mUserId);
        /// 约见
        if (null != statusView) {
            userHelper.loadOtoInfo(mUserId);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoResult(OtherUserData data) {
        if (!isActive) {
            return;
        }
        if (mUserId.equals(data.userid)) {
            mUserInfo = data.user;
            showUserInfo();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoResult(NotifyUserData data) {
        if (!isActive) {
            return;
        }
        if (mUserId.equals(data.userCache.userid)) {
            mCover = null;
            mUserInfo.live_banner = data.userCache.live_banner;
            showImg();
        }
    }

    /**
     * mCover wins over the user's live_banner. Once filled from live_banner it stays, and later
     * user info does not change it unless NotifyUserData clears it.
     */
    private void showImg() {
        if (null != mUserInfo && StringUtil.isEmpty(mCover)) {
            mCover = mUserInfo.live_banner;
        }
        if (!StringUtil.isEmpty(mCover)) {
            ImageLoader.loadImage(this, iv_bg, AvatarUrls.getImageUrl(mCover));
        }
    }

    /**
     * Redraws the whole header from mUserInfo. It runs on each user info result and each follow
     * change, and each run also re-requests the guard and gift lists.
     */
    private void showUserInfo() {
        if (null == mUserInfo) {
            return;
        }
        showImg();
        if (null != avatarView) {
            // Both avatars use the same URL. It is built from the user id and the avatar update
            // time, so a changed avatar gets a new URL.
            avatarView.setAvatarUrl(AvatarUrls.getAvatarUrl(mUserInfo.userid, mUserInfo.update_avatar_time));
            avatarView.setGuiZuLevel(mUserInfo.guizhu);
            avatarView.setVip(mUserInfo.vip_util, mUserInfo.viplevel);
        }
        if (null != avatarView_top) {
            avatarView_top.setAvatarUrl(AvatarUrls.getAvatarUrl(mUserInfo.userid, mUserInfo.update_avatar_time));
            avatarView_top.setGuiZuLevel(mUserInfo.guizhu);
            avatarView_top.setVip(mUserInfo.vip_util, mUserInfo.viplevel);
        }
        if (null != tv_number) {
            tv_number.setText(mUserInfo.haoma);
        }
        tv_name.setText(mUserInfo.nickname);
        if (null != tv_name_top) {
            tv_name_top.setText(mUserInfo.nickname);
        }
        if (null != iv_gender) {
            iv_gender.setGender(mUserInfo.gender);
        }
        if (null != levelView) {
            levelView.setLevel(mUserInfo.rank_id);
        }
        /// 设置关注样式
        if (null != userFollowView) {
            userFollowView.setData(mUserInfo.isFollow());
        }
        // 关注方式
        if (mUserInfo.isFollow()) {
            if (null != tv_follow) {
                tv_follow.setText(getResources().getString(R.string.user_follow_on));
            }
            if (null != iv_follow_topright) {
                iv_follow_topright.setImageResource(R.drawable.userdetail_follow_on);
            }
        } else {
            if (null != tv_follow) {
                tv_follow.setText(getResources().getString(R.string.user_follow_no));
            }
            if (null != iv_follow_topright) {
                iv_follow_topright.setImageResource(R.drawable.userdetail_follow_no);
            }
        }

        if (null != tv_fannum) {
            tv_fannum.setText(mUserInfo.fans_num);
        }
        if (null != tv_favnum) {
            tv_favnum.setText(mUserInfo.follow_num);
        }
        if (null != tv_cost) {
            tv_cost.setWanText(mUserInfo.total_send_gift);
        }
        /// 用户守护列表
        if (null != ugListView) {
            ugListView.setTartetUser(mUserInfo);
            ugListView.setActivity(this);
            // The guard list is told whether the viewer is looking at their own profile.
            ugListView.setIsSelf(mUserId.equals(UserCache.getInstance().getCache().userid));
            // Placed here rather than in refreshData because the guard request needs the room
            // number (haoma) from the loaded user.
            queryGuardUsers();
        }
        /// 用户礼物
        if (null != ugfitListView) {
            ugfitListView.setActivity(this);
            queryGiftList();
        }
        if (null != tv_sumary) {
            tv_sumary.setSummary(mUserInfo.summary);
        }
        if (null != biaoqianView) {
            biaoqianView.setHobbys(mUserInfo.hobby);
        }
        // 直播中，设置为显示
        if (null != isshowView) {
            if (mUserInfo.isLiving()) {
                isshowView.setVisibility(View.VISIBLE);
            } else {
                isshowView.setVisibility(View.INVISIBLE);
            }
        }
        // 获得基本信息后，再规定各个fregment中的userinfo
        if (!ListUtil.isEmpty(mFragments)) {
            for (UserBottomFragment fm : mFragments) {
                fm.setUserInfo(mUserInfo);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDynamicListResult(UserDyanmicListStatus status) {
        if (!mUserId.equals(status.userid)) {
            return;
        }
        if (!isActive) {
            return;
        }
        notifyUserProfileDynamic(status.dynamic_totalnum);
    }

    private void notifyUserProfileDynamic(String total) {
        if (!ListUtil.isEmpty(mFragments)) {
            for (UserBottomFragment fragment : mFragments) {
                if (fragment instanceof UserProfileFragment) {
                    ((UserProfileFragment) fragment).setDynamicNum(total);
                    break;
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOtoInfoResult(UserOtoInfoData data) {
        if (!isActive) {
            return;
        }
        if (mUserId.equals(data.userid)) {
            mOtoInfo = data.info;
            if (null != statusView) {
                statusView.setUserStatus(mOtoInfo.isOtoFree());
            }
            if (StringUtil.isEmpty(mPrice)) {
                mPrice = mOtoInfo.money;
            }
            if (null != tv_price) {
                // The price text combines the price with the balance name from the app-wide text
                // cache.
                tv_price.setText(String.format(getResources().getString(R.string.OTO_txt_price_format), mPrice,
                        TxtCache.getCache(App.getInstance()).balance_name));
            }
        }
    }

    private void queryGiftList() {
        if (null == giftListHelper) {
            giftListHelper = new GiftListHelper(getApplication());
        }
        giftListHelper.queryUserGifts(mUserId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGiftListResult(UserGiftPhotoData data) {
        if (!isActive) {
            return;
        }
        if (mUserId.equals(data.userid)) {
            if (null != ugfitListView) {
                // Passes the list view's current width, presumably so it can fit the gift items.
                ugfitListView.updateGifts(data.gifts, ugfitListView.getWidth());
            }
        }
    }

    private void queryGuardUsers() {
        if (null == roomUserListHelper) {
            roomUserListHelper = new RoomUserListLoader(getApplication());
        }
        // The guard list is keyed by room number; the result arrives as GuardListData.
        roomUserListHelper.loadGuardList(mUserInfo.haoma);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGuardListResult(GuardListData data) {
        if (!isActive) {
            return;
        }
        // Matched by room number, not user id. mUserInfo is set here because the guard request is
        // only sent from showUserInfo.
        if (mUserInfo.haoma.equals(data.roomnumber)) {
            if (null != ugListView) {
                ugListView.setIsGuard(data.isGuard);
                ugListView.updateGuardList(data.list, ugListView.getWidth());
            }
        }
    }

    /**
     * 关注按钮点击
     */
    private void followClick() {
        // Toggles the follow state from the current isFollow value. mFollowSource is only passed
        // when following. The new state comes back as FollowUserData.
        if (null == mUserInfo) {
            return;
        }
        // 关注方式
        if (mUserInfo.isFollow()) {
            userHelper.unfollowUser(this, mUserId);
        } else {
            userHelper.followUserFrom(this, mUserId, mFollowSource);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowUser(FollowUserData data) {
        // Stores the new follow flag and redraws the full header, which also re-requests guards
        // and gifts.
        if (mUserId.equals(data.userid)) {
            mUserInfo.is_follow = data.isfollow;
            showUserInfo();
        }
    }

    private void queryContribution() {
        if (null == rankListHelper) {
            rankListHelper = new RankListHelper(getApplication());

        }
        // Requests the contribution ranking for this profile owner.
        rankListHelper.queryUserContribution(0, 3, mUserId);
    }

    private void sendGift(String sendOtherId, String cartoon_id, String num) {
        if (null == roomHelper) {
            roomHelper = new RoomHelper(this);
        }
        // Sends the gift through a RoomHelper bound to this activity, created on first use.
        roomHelper.sendGift(sendOtherId, cartoon_id, num);
    }

    /**
     * 底部Tag轮播图Tag列表获取
     */
    private void queryBottomTagList() {
        if (null == homeTopListHelper) {
            homeTopListHelper = new UserBottomListHelper(getApplication(), this);
        }
        // The result arrives as UserBottomData and is handled by onGetTopList.
        homeTopListHelper.loadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetTopList(UserBottomData data) {
        if (!isActive) {
            return;
        }

        if (null != userBottomTagView) {
            userBottomTagView.setData(this, data.items);
        }

        if (null != userBottomTagView_B) {
            userBottomTagView_B.setData(this, data.items);
        }

        initBottomBanner(data.items);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTopItemClick(ItemSelectData data) {
        if (!isActive) {
            return;
        }
        // A tag tap moves the pager to that fragment and marks it selected. Tag positions are
        // assumed to match fragment positions.
        mIndex = data.position;
        cb_bottom.setCurrentItem(mIndex);
        mFragments.get(mIndex).setSelected();
    }

    /**
     * 设置底部布局
     */
    private void initBottomBanner(ArrayList<UserBottomItem> bottom_banners) {

        // For example, items [profile, unknown type, normal(selected)] give fragments
        // [UserProfileFragment, UserDynamicFragment]. When the normal item is reached,
        // mFragments.size() is 1, so mIndex becomes 1.
        if (mFragments == null) {
            mFragments = new ArrayList<>();
        }
        // Item types other than the five listed add no fragment, so mIndex counts fragments, not
        // items. mIndex is the last item marked selected, or the previous value if none.
        for (int i = 0; i < bottom_banners.size(); i++) {

            UserBottomItem mUserBottomBanner = bottom_banners.get(i);
            if (mUserBottomBanner.selected) {
                mIndex = mFragments.size();
            }
            if ("normal".equals(mUserBottomBanner.type)) {
                // Each fragment shares the page's pull view and app bar and gets the profile id
                // and its default-selected flag. setNeedShowItem is true only when the layout has
                // no live indicator view.
                UserBottomFragment mNormalFragmnet = new UserDynamicFragment();
                mNormalFragmnet.setPullView(pullView);
                mNormalFragmnet.setUserId(mUserId);
                mNormalFragmnet.setListTopView(appbar);
                mNormalFragmnet.setDefaultSelected(mUserBottomBanner.selected);
                mNormalFragmnet.setNeedShowItem(null == isshowView);
                mFragments.add(mNormalFragmnet);
            } else if ("picdynamic".equals(mUserBottomBanner.type)) {// 多图
                UserBottomFragment mNormalFragmnet = new UserDynamicPicFragment();
                mNormalFragmnet.setPullView(pullView);
                mNormalFragmnet.setUserId(mUserId);
                mNormalFragmnet.setListTopView(appbar);
                mNormalFragmnet.setDefaultSelected(mUserBottomBanner.selected);
                mNormalFragmnet.setNeedShowItem(null == isshowView);
                mFragments.add(mNormalFragmnet);
            } else if ("videodynamic".equals(mUserBottomBanner.type)) {// 视频
                UserBottomFragment mNormalFragmnet = new UserDynamicVideoFragment();
                mNormalFragmnet.setPullView(pullView);
                mNormalFragmnet.setUserId(mUserId);
                mNormalFragmnet.setListTopView(appbar);
                mNormalFragmnet.setDefaultSelected(mUserBottomBanner.selected);
                mNormalFragmnet.setNeedShowItem(null == isshowView);
                mFragments.add(mNormalFragmnet);
            } else if ("profile".equals(mUserBottomBanner.type)) {// 个人资料
                UserBottomFragment mNormalFragmnet = new UserProfileFragment();
                mNormalFragmnet.setPullView(pullView);
                mNormalFragmnet.setUserId(mUserId);
                mNormalFragmnet.setListTopView(appbar);
                mNormalFragmnet.setDefaultSelected(mUserBottomBanner.selected);
                mNormalFragmnet.setNeedShowItem(null == isshowView);
                // Only the profile fragment gets the user here, and it may still be null;
                // showUserInfo passes it to every fragment later.
                mNormalFragmnet.setUserInfo(mUserInfo);
                mFragments.add(mNormalFragmnet);
            } else if ("littlevideodynamic".equals(mUserBottomBanner.type)) {// 小视频
                UserBottomFragment mNormalFragmnet = new UserLittleVideoFragment();
                mNormalFragmnet.setPullView(pullView);
                mNormalFragmnet.setUserId(mUserId);
                mNormalFragmnet.setListTopView(appbar);
                mNormalFragmnet.setDefaultSelected(mUserBottomBanner.selected);
                mNormalFragmnet.setNeedShowItem(null == isshowView);
                mFragments.add(mNormalFragmnet);

            }
        }

        // The fragment list is handed to the adapter directly.
        mAdapter = new BottomFragmentAdapter(this, getSupportFragmentManager(), mFragments);
        cb_bottom.setAdapter(mAdapter);
        // Keeps every page alive offscreen, so switching tags does not rebuild fragments.
        cb_bottom.getViewPager().setOffscreenPageLimit(mFragments.size());
        // Needs at least one item of a known type; otherwise mFragments is empty and get(mIndex)
        // throws.
        cb_bottom.setCurrentItem(mIndex);
        mFragments.get(mIndex).setSelected();
    }

    /**********************************************
     ** 背景编辑 s
     **********************************************/

    /**
     * 选择封面来源
     */
    private void chooseCoverPhotoType() {
        // The picker dialog is built once. Camera goes through the permission request; gallery
        // opens the picker directly.
        if (null == mPhotoTypeDialog) {
            mPhotoTypeDialog = new PhotoTypeDialog(this);
            mPhotoTypeDialog.setListener(new PhotoTypeDialog.Listener() {
                @Override
                public void onSelecteCamera() {
                    requestPermission();
                }

                @Override
                public void onSelecteDCIM() {
                    choosePic();
                }
            });
        }
        mPhotoTypeDialog.show();
    }

    /**
     * 权限请求
     */
    private void requestPermission() {
        if (null == rxPermissions) {
            rxPermissions = new RxPermissions(this);
        }
        // Requests the camera permission. Only a granted result reaches takeCamera; a denial or an
        // error does nothing.
        rxPermissions.request(Manifest.permission.CAMERA).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean value) {
                onPermissionResult(value);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void onPermissionResult(Boolean result) {
        if (result) {
            takeCamera();
        }
    }

    private void takeCamera() {
        // A timestamped file name gives each capture a new file. The path is kept in mTakePhoto
        // because the camera result does not carry it back; request code 3 is matched in
        // onActivityResult.
        mTakePhoto = StoragePaths.pictureDir + TimeUtil.getTimestamp() + ".jpg";
        PhotoUtil.takePhoto(this, new File(mTakePhoto), 3);
    }

    private void choosePic() {
        // Opens the gallery with request code 2; the chosen image arrives as a content Uri in
        // onActivityResult.
        PhotoUtil.pickPhoto(this, 2);
    }

    /**
     * Called only after a successful crop result, which sets changedPath.
     */
    private void saveCover() {
        // 图片路径为空时说明封面没有修改，不上传
        if (!StringUtil.isEmpty(changedPath)) {
            upLoadCover(changedPath);
        }
    }

    /**
     * 直播间封面上传
     */
    private void upLoadCover(String changedPath) {
        if (null == fileUpLoadHelper) {
            fileUpLoadHelper = new FileUploader(getApplication());
        }
        // Uploads the cropped cover while showing a progress dialog.
        fileUpLoadHelper.uploadCoverWithDialog(this, changedPath);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results at any step are ignored. The flow runs camera (3) or gallery (2) into
        // crop, then crop (9) into upload.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 3) {
                // 如果是照相
                cropImage(mTakePhoto);
            } else if (requestCode == 2) {
                // 如果是直接从相册获取
                Uri uri = data.getData();
                // The gallery returns a Uri, so it is turned into a file path before the crop
                // screen gets it.
                String string = PhotoUtil.getPath(UserInfoActivity.this, uri);
                cropImage(string);
            } else if (requestCode == 9) {
                changedPath = data.getStringExtra("PICPATH");// 获得处理后的图
                saveCover();
            }
        }
    }

    private void cropImage(String path) {
        // The crop screen gets the source path and TYPE 0, and returns the processed image under
        // PICPATH with request code 9.
        Intent intent = new Intent(this, ImageCropActivity.class);
        intent.putExtra("PICPATH", path);
        intent.putExtra("TYPE", 0);
        startActivityForResult(intent, 9);
    }

    /**********************************************
     ** 背景编辑 e
     **********************************************/

    private class BottomFragmentAdapter extends BaseBannerFragmentAdapter<UserBottomFragment> {
        /**
         * Adds nothing to the base banner adapter. It only fixes the item type to
         * UserBottomFragment and passes the activity's fragment manager and list through.
         */
        public BottomFragmentAdapter(Context mContext, FragmentManager mFragmentManager, ArrayList<UserBottomFragment> mDatas) {
            super(mContext, mFragmentManager, mDatas);
        }

    }
}
