/*
 * Shows a profile card for one user in a live room, over the screen. A caller sets the activity,
 * listener, room number and the target's id or number, then calls show(). show() registers the
 * card on the default EventBus, sets the buttons for the viewer's role, asks for the target's
 * profile and makes the card visible. A matching User reply fills the card through showInfo(), and
 * FollowEvent results update the follow labels. Clicks go through one onClick switch to the
 * Listener, the report callback or the query helper. hide() clears the target, unregisters and
 * turns the card invisible again.
 */
package com.landelia.doulan.widget.view.usercard;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.landelia.commonbase.activity.base.BaseActivity;
import com.landelia.doulan.R;
import com.landelia.doulan.callback.TextCallback;
import com.landelia.doulan.config.ApiUrls;
import com.landelia.doulan.dialog.cancelfollow.CancelFollowDialog;
import com.landelia.doulan.newpro.module.tab_four.cache.UserCache;
import com.landelia.doulan.newpro.module.tab_four.personal.helper.UserQueryHelper;
import com.landelia.doulan.newpro.module.tab_four.personal.pojo.FollowEvent;
import com.landelia.doulan.newpro.module.tab_four.personal.pojo.User;
import com.landelia.doulan.util.GlideImageLoader;
import com.landelia.doulan.util.MiscUtils;
import com.landelia.doulan.widget.view.live.GenderView;
import com.landelia.doulan.widget.view.user.AvatarView;
import com.landelia.doulan.widget.view.user.SummaryView;

import lib.log.http.HttpLogger;

import java.util.ArrayList;

import lib.util.StringUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述:  个人弹框
 */
public class UserCardRL extends RelativeLayout implements View.OnClickListener {
    /**
     * Used to show toasts and to launch the user-detail screen, so setActivity must be called
     * before the card can react to those clicks.
     */
    private BaseActivity mActivity;
    private String mRoomNumber;
    private String mUserNumber;
    /**
     * Target user's id, set by the caller or copied from a profile reply that was matched by user
     * number in onUserInfoResult; cleared by hide().
     */
    private String mUserId;
    /**
     * Chooses the branch in initViews that shows the report button, for viewers who are neither
     * the target, the room owner nor an admin.
     */
    private boolean mIsAnchor;
    private ArrayList<String> mAdmins;
    private Listener listener;
    private TextCallback reportBtnClickListener;
    private boolean isAudioRoom;
    private boolean isMicUser;
    private boolean isJinBo;
    /**
     * isBan and isJinBo are worked out in showInfo from each profile reply and passed on only
     * through onGuanLi.
     */
    private boolean isBan;
    private AvatarView avatarView;
    private GenderView iv_gender;
    private ImageView iv_user_level, iv_live_level, iv_edit_name;
    private TextView tv_name, tv_haoma, ganliText, nickName;
    private TextView tv_fannum, tv_favnum;
    private TextView tv_sign;
    private TextView tv_follow, tv_atta, jubaoText;
    /**
     * Set true in initViews when the viewer's own number equals the room number; it then blocks
     * entering the room from tv_follow and is passed as showDownMic to onGuanLi.
     */
    boolean isZhubo = false;
    /**
     * Profile of the target from the last matching reply; null until that reply arrives and again
     * after hide(), and every profile-based action checks it first.
     */
    User mUserInfo;
    private SummaryView tv_sumary;
    private RelativeLayout cardRL;
    private LinearLayout homeLL;
    private Group group;

    /**
     * Each constructor only passes its arguments to the superclass and then runs init.
     */
    public UserCardRL(Context context) {
        super(context);
        init(context);
    }


    public UserCardRL(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public UserCardRL(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public UserCardRL(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private Context context;
    private TextView tv_me;
    private ImageView tv_guanli;
    private ImageView rankLevel;
    /**
     * The inflated layout is added as the only child, filling this view, so a tap beside the card
     * reaches cardRL and closes it; the card starts INVISIBLE, not GONE, so it keeps its layout
     * size. The viewer's own cached user is read once here, so a later login change is not seen.
     */
    private void init(Context context) {
        this.context=context;
        cardRL = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_user_card, this, false);
        addView(cardRL);
        setVisibility(View.INVISIBLE);
        homeLL= findViewById(R.id.home_ll);
        group= findViewById(R.id.group);
        tv_follow= findViewById(R.id.tv_follow);
        tv_atta = findViewById(R.id.tv_atta);
        tv_guanli= findViewById(R.id.tv_guanli);
        ganliText = findViewById(R.id.ganli_text);
        iv_edit_name= findViewById(R.id.iv_edit_name);
        jubaoText = findViewById(R.id.jubao_text);
        avatarView= findViewById(R.id.iv_avatar);
        tv_name= findViewById(R.id.tv_name);
        iv_gender= findViewById(R.id.iv_gender);
        tv_haoma= findViewById(R.id.tv_haoma);
        tv_fannum= findViewById(R.id.tv_fannum);
        tv_favnum= findViewById(R.id.tv_favnum);
        tv_sumary= findViewById(R.id.tv_sumary);
        tv_sign= findViewById(R.id.tv_sign);
        tv_me= findViewById(R.id.tv_me);
        iv_live_level= findViewById(R.id.iv_live_level);
        iv_user_level= findViewById(R.id.iv_user_level);
        nickName = findViewById(R.id.tv_nickname);
        rankLevel = findViewById(R.id.iv_rank_level);
        // The card body has its own click listener with an empty case in onClick, so taps inside
        // the card are consumed instead of falling to the default case that hides it.
        findViewById(R.id.card).setOnClickListener(this);
        cardRL.setOnClickListener(this);
        tv_follow.setOnClickListener(this);
        tv_atta.setOnClickListener(this);
        tv_guanli.setOnClickListener(this);
        ganliText.setOnClickListener(this);
        iv_edit_name.setOnClickListener(this);
        jubaoText.setOnClickListener(this);
        tv_me.setOnClickListener(this);
        avatarView.setOnClickListener(this);
        // The home_ll view may be missing from the inflated layout, so its listener is attached
        // only when it was found.
        if(null!=homeLL){
            homeLL.setOnClickListener(this);
        }
        user = UserCache.getInstance().getCache();
    }

    /**
     * With mUserInfo null, showInfo only reruns initViews, so the role-based buttons are reset
     * while the profile texts keep their old values until the next reply.
     */
    private void clearInfo() {
        mUserId = null;
        mRoomNumber = null;
        mUserNumber = null;
        mUserInfo = null;
        showInfo();
    }

    /**
     * Any exception from unregistering is ignored, so release() can be called after hide() has
     * already unregistered the card.
     */
    public void release() {
        try {
            EventBus.getDefault().unregister(this);
        }catch (Exception e){

        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_avatar:
            case R.id.home_ll:
                // Without a target id there is nothing to open, so the click is dropped.
                if (StringUtil.isEmpty(mUserId)) {
                    return;
                }
                Intent  intent=new Intent();
                // The detail screen is reached through the router by name, with "liveRoom" set to
                // "1" and the target id as "userid".
                intent.putExtra("liveRoom","1");
                intent.putExtra("userid", mUserId);
               com.landelia.doulan.router.ActivityRouter.getLauncher("UserDetailActivity1").launch(mActivity, intent);
                break;
            case R.id.card:
                break;
            case R.id.tv_me:
                if (StringUtil.isEmpty(mUserId)) {
                    return;
                }
                intent=new Intent();
                intent.putExtra("liveRoom","1");
                intent.putExtra("userid", mUserId);
                com.landelia.doulan.router.ActivityRouter.getLauncher("UserDetailActivity1").launch(mActivity, intent);
                break;
            // In right mode this button enters the target's room and is labelled so by showInfo;
            // the room owner gets only a log line. In normal mode it follows or unfollows.
            case R.id.tv_follow:
                if(mIsRight){
                    if(isZhubo){
                        HttpLogger.e("不能进入");
                    }else{
                        comeClick();
                        HttpLogger.e("进入直播间");
                    }
                }else{
                    follow();
                }
            break;
            // In right mode this button is the follow toggle. Otherwise it @-mentions the target,
            // refuses with a toast when the target is the viewer, and hides the card only after
            // the listener got the nickname.
            case R.id.tv_atta:
                if(mIsRight){
                    follow();
                    return;
                }
                if (user == null || TextUtils.isEmpty(mUserId)) {
                    return;
                }
                if(user.user_info.userid.equals(mUserId)){
                    mActivity.showToastShort(getResources().getString(R.string.private_self_tip));
                    return;
                }
                if (listener != null && mUserInfo != null) {
                    listener.onAtTa(mUserId, mUserInfo.user_info.nickname);
                    hide();
                }
                break;
            // Hands the target's current user_mark to the listener so the name can be edited, then
            // closes the card.
            case R.id.iv_edit_name:
                if (listener != null && mUserInfo != null) {
                    listener.onEditName(mUserId, mUserInfo.user_info.user_mark);
                    hide();
                }
                break;
            // Both admin views report the flags from the last profile reply; the card stays open
            // so the admin menu can show above it.
            case R.id.ganli_text:
            case R.id.tv_guanli:
                if (listener != null && mUserInfo != null) {
                    listener.onGuanLi(mUserId, isBan, isJinBo, isZhubo);
                }
                break;
            case R.id.jubao_text:
                jubaoClick();
                break;
            // Any other registered view, including the full-size cardRL around the card, closes
            // the card.
            default:
                hide();;
                break;
        }
    }
/**
 * Viewer's own cached profile, read once in init; while it is null, follow, @ and initViews all do
 * nothing.
 */
private User user;

    /**
     * Entering the target's room is delegated to the report callback's onClear.
     */
    private void comeClick() {
        if (reportBtnClickListener != null) {
            reportBtnClickListener.onClear();
        }
    }


    /**
     * Follow toggle. Following oneself is refused with a toast. A followed target ("1") needs
     * confirmation in a dialog before cancelling, and any other state adds a follow right away.
     * The labels change only when a FollowEvent reaches onReceiveData, not here.
     */
    private void follow() {
        if (user == null || TextUtils.isEmpty(mUserId)) {
            return;
        }
        User.UserInfo uInfo = user.user_info;
        if(uInfo.userid.equals(mUserId)){
          mActivity.showToastShort(getResources().getString(R.string.User_tip_followself));
            return;
        }
        if (mUserInfo != null && mUserInfo.is_follow.equals("1")) {
            // The dialog is built once and reused; its confirm listener is replaced on each call
            // and reads mUserInfo when confirmed, not when shown.
            if (dialog == null) {
                dialog = new CancelFollowDialog(getContext());
            }
            dialog.setConfirmListener(new CancelFollowDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    dialog.dismiss();
                    // Uses the helper created by queryUserInfo, which show() runs before the card
                    // becomes visible and clickable.
                    helper.cancelFollow(mUserInfo.user_info.usernumber, mUserInfo.user_info.userid);
                }
            });
            dialog.show();

        } else {
            if (mUserInfo == null || mUserInfo.user_info == null || TextUtils.isEmpty(mUserInfo.user_info.usernumber)) {
                return;
            }
            // The view's context must be an Activity, because its Application is taken from it to
            // build a new query helper for this request.
            new UserQueryHelper(((Activity) getContext()).getApplication()).addFollow(mUserInfo.user_info.usernumber);
        }
    }
    private void jubaoClick() {
        // Reports the target's id to the report callback, only once a profile has loaded.
        if (reportBtnClickListener != null && mUserInfo != null) {
            reportBtnClickListener.onText(mUserInfo.user_info.userid);
        }
    }
    UserQueryHelper helper;

    /**
     * Returns false when the back press was used to close the card, and true when the card was
     * already hidden so the caller should handle back itself.
     */
    public boolean canBackPress() {
        if (getVisibility() == VISIBLE) {
            hide();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Needs a listener from setListener. The order is: notify the listener, clear the target state
     * (which reruns initViews), stop getting events, then hide the view.
     */
    public void hide() {
        listener.onHide();
        clearInfo();
        EventBus.getDefault().unregister(this);
        setVisibility(View.INVISIBLE);
    }


    /**
     * Follow results arrive on the main thread while the card is registered (between show and
     * hide). An event arriving before the profile reply sets mUserInfo, or for another user's
     * room number, is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveData(FollowEvent event) {
        if (mUserInfo == null || mUserInfo.user_info == null || !TextUtils.equals(mUserInfo.user_info.usernumber, event.roomnumber)) {
            return;
        }
        if (event.isFollowEvent) {
            mUserInfo.is_follow = "1";
        }else{
            mUserInfo.is_follow = "0";
        }
        // In right mode the follow state sits on tv_atta, while tv_follow keeps the room-entry
        // text. The listener gets the follow change with an empty name and image.
        if(mIsRight){
            tv_follow.setText("TA的直播间");
            tv_follow.setTextColor(Color.parseColor("#ffe3e3e3"));
            tv_atta.setTextColor(Color.parseColor("#FFE57BC3"));
            if (mUserInfo.is_follow.equals("1")) {
                tv_atta.setText("已关注");
                listener.onFollowUser(mUserInfo.user_info.userid,"","");
            }else{
                tv_atta.setText("+关注");
                listener.onUnFollowUser(mUserInfo.user_info.userid);
            }
        }else{
            // In normal mode tv_follow carries the follow state and tv_atta goes back to its
            // inactive colour.
            if (mUserInfo.is_follow.equals("1")) {
                tv_follow.setText("已关注");
                listener.onFollowUser(mUserInfo.user_info.userid,"","");
            }else{
                tv_follow.setText("+关注");
                listener.onUnFollowUser(mUserInfo.user_info.userid);
            }
            tv_follow.setTextColor(Color.parseColor("#FFE57BC3"));
            tv_atta.setTextColor(Color.parseColor("#ffe3e3e3"));
        }
    }

    public void setActivity(BaseActivity activity) {
        mActivity = activity;
    }

    public void setAdmins(ArrayList<String> admins) {
        mAdmins = admins;
    }

    public void setIsAnchor(boolean isAnchor) {
        mIsAnchor = isAnchor;
    }

    public void setIsAudioRoom(boolean isAudioRoom) {
        this.isAudioRoom = isAudioRoom;
    }

    public void setIsMicUser(boolean isMicUser) {
        this.isMicUser = isMicUser;
    }
    /**
     * Swaps the roles of the two bottom buttons: when true tv_follow enters the room and tv_atta
     * follows; when false tv_follow follows and tv_atta @-mentions.
     */
    private boolean mIsRight=false;
    public void setIsRight( boolean mIsRight) {
        this.mIsRight = mIsRight;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setReportBtnClickListener(TextCallback reportBtnClickListener) {
        this.reportBtnClickListener = reportBtnClickListener;
    }

    /**
     * Must be set before a profile reply arrives, because showInfo calls equals on it.
     */
    public void setRoomNumber(String roomNumber) {
        mRoomNumber = roomNumber;
    }

    public void setUserId(String userId) {
        mUserId = userId;
    }

    /**
     * Lets a reply be matched by user number when no user id is known.
     */
    public void setUserNumber(String userNumber) {
        mUserNumber = userNumber;
    }

    /**
     * Registers only if not yet registered, so calling show() twice keeps a single subscription.
     * initViews runs before the query so the buttons match the viewer's role before any profile
     * data arrives.
     */
    public void show() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initViews();
        queryUserInfo();
        setVisibility(VISIBLE);
    }
    /**
     * Sets the buttons from the viewer's relation to the target, checked in this order: the target
     * is the viewer, the viewer owns the room, mIsAnchor, the viewer is in mAdmins, anyone else.
     * The first match wins. The owner branch leaves iv_edit_name as it was before.
     */
    private void initViews() {
        if (user == null)
            return;
        if (user.user_info.userid.equals(mUserId)) {


            tv_guanli.setVisibility(View.GONE);
            ganliText.setVisibility(View.GONE);
            jubaoText.setVisibility(View.GONE);
            iv_edit_name.setVisibility(View.GONE);
            group.setVisibility(View.GONE);
        } else if (user.user_info.usernumber.equals(mRoomNumber)) {
            isZhubo = true;
            tv_guanli.setVisibility(View.VISIBLE);
            ganliText.setVisibility(View.VISIBLE);
            jubaoText.setVisibility(View.GONE);
            group.setVisibility(View.VISIBLE);

        } else if(mIsAnchor) {
            iv_edit_name.setVisibility(View.GONE);
            group.setVisibility(View.VISIBLE);
            tv_guanli.setVisibility(View.GONE);
            ganliText.setVisibility(View.GONE);
            jubaoText.setVisibility(View.VISIBLE);
        }else{
            if (mAdmins != null && mAdmins.contains(user.user_info.userid)) {
                iv_edit_name.setVisibility(View.GONE);
                group.setVisibility(View.VISIBLE);
                isZhubo = false;
                tv_guanli.setVisibility(View.VISIBLE);
                ganliText.setVisibility(View.VISIBLE);
                jubaoText.setVisibility(View.GONE);

            } else {
                iv_edit_name.setVisibility(View.GONE);
                group.setVisibility(View.VISIBLE);
                tv_guanli.setVisibility(View.GONE);
                ganliText.setVisibility(View.GONE);
                jubaoText.setVisibility(View.VISIBLE);
            }

        }
        // Uses the viewer's cached profile. When the viewer has a mark, it is shown as the name
        // and the viewer's nickname is shown in brackets.
        if(MiscUtils.isEmpty(user.user_info.user_mark)){
            nickName.setVisibility(GONE);
        }else{
            nickName.setVisibility(VISIBLE);
            tv_name.setText(user.user_info.user_mark);
            // This shortens the cached viewer's own nickname for display: names longer than 6
            // characters keep 5 plus "...", e.g. "abcdefgh" becomes "abcde...". The cached object
            // is not changed; a local copy is shortened.
            String shownName = user.user_info.nickname;
            if(null!=shownName&&shownName.length()>6){
                shownName=shownName.substring(0,5)+"...";
            }
            nickName.setText("(昵称："+shownName+")");
        }
    }
    CancelFollowDialog dialog = null;
    /**
     * The helper is created lazily and kept, because follow() later cancels follows through it.
     * Only mUserId is sent; mUserNumber is used only when a reply comes back.
     */
    private void queryUserInfo() {
        if(null==helper){
            helper = new UserQueryHelper(((Activity) getContext()).getApplication());
        }
        helper.queryUserInfo(mUserId);
    }

    /**
     * Fills the card from mUserInfo; without a profile it only resets the buttons.
     */
    private void showInfo() {
        if (mUserInfo == null) {
            initViews();
            return;
        }
        // The user-level icon is hidden when the target's number equals the room number, so the
        // room owner shows no user-level icon.
        if(mRoomNumber.equals(mUserInfo.user_info.usernumber)){
            iv_user_level.setVisibility(View.GONE);
        }else{
            iv_user_level.setVisibility(View.VISIBLE);
        }
        // For example, viplevel "2" makes isBan true and is_no_play "1" makes isJinBo true; any
        // other value, null included, gives false.
        isBan = "2".equals(mUserInfo.user_info.viplevel);
        isJinBo = "1".equals(mUserInfo.user_info.is_no_play);
        if(TextUtils.equals(mUserInfo.user_info.pass,"1")&&!TextUtils.isEmpty(mUserInfo.user_info.shower_level)){

           HttpLogger.e( ApiUrls.getShowLevelIconUrl(mUserInfo.user_info.shower_level));
        }else{
            iv_live_level.setVisibility(GONE);
        }
        GlideImageLoader.loadPlaceholderImage(context, iv_user_level, ApiUrls.getUserLevelIconUrl(mUserInfo.user_info.user_level));
        HttpLogger.e( ApiUrls.getUserLevelIconUrl(mUserInfo.user_info.user_level));

        // An empty signature is replaced by a default line, so the signature row never shows an
        // empty format.
        if (!TextUtils.isEmpty(mUserInfo.user_info.gxqm)) {
            tv_sign.setText(String.format(getContext().getString(R.string.tv_sign),mUserInfo.user_info.gxqm));
        } else {
            tv_sign.setText(String.format(getContext().getString(R.string.tv_sign),"这个人很懒，什么也没留下~"));
        }
        mUserInfo.user_info.totalpoint.length();
        avatarView.setAvatarUrl(mUserInfo.user_info.avatar);
        tv_name.setText(mUserInfo.user_info.nickname);
        iv_gender.setGender(mUserInfo.user_info.gender);
        tv_haoma.setText(String.format(context.getString(R.string.tv_id), mUserInfo.user_info.usernumber));
        tv_fannum.setText(String.format(context.getString(R.string.fan), mUserInfo.fensi));
        tv_favnum.setText(String.format(context.getString(R.string.guan), mUserInfo.guanzhu));
        if(null!=tv_sumary) {
            tv_sumary.setSummary(mUserInfo.user_info.gxqm);
        }

        if(null==mUserInfo){return;}
        // The follow labels repeat the rule from onReceiveData, using is_follow "1" for followed.
        if(mIsRight){
            tv_follow.setText("TA的直播间");
            tv_atta.setTextColor(Color.parseColor("#FFE57BC3"));
            tv_follow.setTextColor(Color.parseColor("#ffffff"));
            if (mUserInfo.is_follow.equals("1")) {
                tv_atta.setText("已关注");
            }else{
                tv_atta.setText("+关注");
            }
        }else{
            if (mUserInfo.is_follow.equals("1")) {
                tv_follow.setText("已关注");
            }else{
                tv_follow.setText("+关注");
            }
            tv_atta.setText("@Ta");
            tv_follow.setTextColor(Color.parseColor("#ffffff"));
            tv_atta.setTextColor(Color.parseColor("#ffe3e3e3"));
        }
        // Unlike initViews, the target's nickname in brackets is shown in full, not shortened.
        if(MiscUtils.isEmpty(mUserInfo.user_info.user_mark)){
            nickName.setVisibility(GONE);
        }else{
            nickName.setVisibility(VISIBLE);
            tv_name.setText(mUserInfo.user_info.user_mark);
            nickName.setText("(昵称："+mUserInfo.user_info.nickname+")");
        }
        // INVISIBLE, not GONE, keeps the rank icon's space so the layout around it does not shift.
        if(TextUtils.isEmpty(mUserInfo.user_info.season_rank_level)){
            rankLevel.setVisibility(INVISIBLE);
        }else{
            rankLevel.setVisibility(View.VISIBLE);
            String url = ApiUrls.getRankLevelLargeIconUrl(mUserInfo.user_info.season_rank_level);
            GlideImageLoader.loadPlaceholderImage(getContext(), rankLevel, url);
        }
    }


    /**
     * Runs on the main thread for each User posted while the card is registered. A reply with a
     * user id is accepted only if it equals mUserId. A reply without one is accepted when its
     * number equals mUserNumber, and mUserId is then copied from it. For example, after
     * setUserNumber("1001") with no id, a reply with an empty userid and usernumber "1001" is
     * shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoResult(User result) {

        if (!StringUtil.isEmpty(result.user_info.userid)) {
            if(result.user_info.userid.equals(mUserId)){
                mUserInfo=result;
                showInfo();
            }
        } else if (!StringUtil.isEmpty(result.user_info.usernumber)
                && result.user_info.usernumber.equals(mUserNumber)) {
            mUserInfo = result;
            mUserId = result.user_info.userid;
          showInfo();
        }
    }

    /**
     * Base class whose callbacks all do nothing, so callers override only what they need; this
     * card calls six of them: onAtTa, onEditName, onFollowUser, onGuanLi, onHide and
     * onUnFollowUser.
     */
    public static class Listener {

        public void onAtTa(String userid, String userName) {

        }

        public void onEditName(String userid, String userName) {

        }

        public void onFollowUser(String followUserId, String followUserName, String followUserImgUrl) {

        }

        /**
         * showDownMic receives isZhubo, which is true when the viewer owns the room.
         */
        public void onGuanLi(String userId, boolean isBan, boolean isJinBo, boolean showDownMic) {

        }

        /**
         * Called at the start of every hide(), before the card's state is cleared.
         */
        public void onHide() {
        }

        public void onLianMai(String microQueue, String atMicUserId) {

        }

        public void onMuteUser(String muteUserId) {

        }

        public void onPrivate(String userId, String userName) {

        }

        public void onSendGift(String userId, String giftId) {

        }

        /**
         * Called when a FollowEvent marks the target as no longer followed; its parameter is the
         * target's user id.
         */
        public void onUnFollowUser(String muteUserId) {

        }

        public void onXiaMaiUser(String xiaMaiUserId) {

        }
    }
}
