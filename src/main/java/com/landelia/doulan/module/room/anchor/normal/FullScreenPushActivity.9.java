package com.landelia.doulan.module.room.anchor.normal;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.landelia.doulan.NewRoomGiftRl;
import com.landelia.doulan.R;
import com.landelia.doulan.bean.RedPackageGift;
import com.landelia.doulan.dialog.GrabFaildDialog;
import com.landelia.doulan.dialog.GrabRedPackageDialog;
import com.landelia.doulan.dialog.GrabSuccessDIalog;
import com.landelia.doulan.dialog.GrabUserDialog;
import com.landelia.doulan.dialog.LiveNoticeDialog;
import com.landelia.doulan.callback.SpeechLevelCallback;
import com.landelia.doulan.callback.ConnectMicResponseCallback;
import com.landelia.doulan.callback.RedPackageResultCallback;
import com.landelia.doulan.callback.LiveStateCallback;
import com.landelia.doulan.presenter.RedPackagePresenter;
import com.landelia.doulan.module.room.anchor.AnchorActivity;
import com.landelia.doulan.newpro.module.live.view.LiveStickerView;
import com.landelia.doulan.newpro.module.live.view.MixUserListView;
import com.landelia.doulan.newpro.module.tab_four.personal.pojo.User;
import com.landelia.doulan.widget.view.roombottomicon.RoomBottomIconView;
import com.landelia.doulan.widget.view.roomshouhu.ShouHuListView;
import com.landelia.doulan.widget.view.roomuser.normal.RoomUserListRL;
import com.landelia.doulan.widget.view.user.AvatarView;
import com.landelia.doulan.util.ConfigStore;
import com.landelia.live.entity.SYSInfo;
import com.landelia.live.entity.ShangMaiInfo;

import java.util.List;
import lib.util.ScreenUtil;

public class FullScreenPushActivity extends AnchorActivity implements View.OnTouchListener, ConnectMicResponseCallback, LiveStateCallback, SpeechLevelCallback, RedPackageResultCallback {

    boolean started = true;

    private int connectMicType = 1;

    private RelativeLayout anchorLayout;
    private ShouHuListView shouHuListView;
    private LiveStickerView stickerView;
    private MixUserListView mixUserListView;
    private RelativeLayout panelLayout;
    private FrameLayout contentFrame;
    private ImageView closeUserConnectMicButton;
    private TextView noticeText;
    private TextView countdownText2;
    private ImageView arrowImageView;
    private AvatarView avatarView;
    private TextView nicknameText;
    private ImageView followImage;
    private RelativeLayout anchorPanelLayout;
    private RelativeLayout avatarLayout;
    private LinearLayout bottomLayout;
    private LinearLayout chatLayout;
    private RoomBottomIconView bottomIconView;
    private NewRoomGiftRl giftView;
    private RoomUserListRL roomUserListView;

    User currentUser; //个人信息
    GrabSuccessDIalog grabSuccessDialog;

    private RedPackagePresenter dataHelper;
    GrabUserDialog grabUserDialog;
    GrabFaildDialog grabFailedDialog; //来晚了
    private GrabRedPackageDialog grabRedPackageDialog;
    private int connectCount;

    private boolean isRunning = false;   //是否有人连麦
    private boolean autoStartPush = false;

    public long lastTimestamp = 0;
    private String viewNum;

    boolean inMicConnection = false;

    private boolean isMicConnected = false;

    @Override
    public void onStringEvent(String msg) {
        super.onStringEvent(msg);
        if (!msg.equals(currentUser.user_info.usernumber))
            return;
        // The callback may arrive off the main thread, so dialogs are created on the UI thread;
        // the message is shown only when it equals this user's usernumber, and currentUser must be
        // set first or the comparison throws.
        runOnUiThread(() -> {
            grabFailedDialog = new GrabFaildDialog(FullScreenPushActivity.this);
            grabFailedDialog.show();
            grabFailedDialog.setListener(new RedPacketGrabListener(FullScreenPushActivity.this));
        });
    }

    @Override
    public void onShangMaiResult(ShangMaiInfo info) {
        super.onShangMaiResult(info);
        // Both flags are set before the UI work is posted, so code running on other threads sees
        // the connection state at once.
        isRunning = true;
        inMicConnection = true;
        connectMicType = 1;
        // Both ids are stored in MMKV under fixed keys that must match wherever the connect-mic
        // session is read later.
        ConfigStore.instance.putMmkvString("fc_close_vedio_id", info.getClose_id());
        ConfigStore.instance.putMmkvString("fc_connect_mic_number", info.getUsernumber());
        runOnUiThread(() -> {
            bottomIconView.setConnectingMic();
            closeUserConnectMicButton.setVisibility(View.GONE);
            isMicConnected = true;
            stickerView.setVisibility(View.GONE);
            stickerView.setIsPk(true);
            // Layout is adjusted and measured before the player starts, so the stream opens in its
            // final position.
            adjustLayoutPosition();
            saveLayoutMetrics();
            startPlayerWithUrl(info.getVideourl());
        });
    }

    @Override
    public void onRedPackageList(List<RedPackageGift> list) {
        super.onRedPackageList(list);
        // Bag and gift list refresh here, before the success dialog is posted to the UI thread.
        giftView.refreshBag();
        dataHelper.loadGiftList();
        runOnUiThread(() -> {
            grabSuccessDialog = new GrabSuccessDIalog(FullScreenPushActivity.this, list);
            grabSuccessDialog.show();
            grabSuccessDialog.setListener(new RedPacketDialogListener(FullScreenPushActivity.this));
        });
    }

    @Override
    public void onStringNotice(String guizunum) {
        super.onStringNotice(guizunum);
        // The count is stored and posted before the list view is updated; the view may be null if
        // it was never created.
        getRoomUIInfo().guizunum = guizunum;
        getRoomUIInfo().post();
        if (mixUserListView != null) {
            mixUserListView.setGuiZuNum(guizunum);
        }
        // 贵族人数变化回调
    }

    @Override
    public void onPauseEvent() {
        super.onPauseEvent();
        // State refreshes are delayed 500 ms after a pause so they run after the pause handling in
        // the base class.
        runAbsHandler(() -> {
            ConnectMicResponseCallback.refreshMicState();
            ConnectMicResponseCallback.refreshLinkState();
            ConnectMicResponseCallback.refreshPkState();
        }, 500);
    }

    @Override
    public void onStringAlert(String viewnum) {
        super.onStringAlert(viewnum);
        //人数变化
        viewNum = viewnum;
        currentViewNum = viewNum;
        getRoomUIInfo().viewnum = viewNum;
        getRoomUIInfo().post();
        if (shouHuListView != null) {
            shouHuListView.refresh();
        }
        if (mixUserListView != null) {
            mixUserListView.onResumeRefresh();
            mixUserListView.setUserNum(viewnum);
        }
    }

    /**
     * 系统消息：弹窗或从右侧滑入的提示条
     */
    @Override
    public void onSysInfo(SYSInfo info) {
        super.onSysInfo(info);
        runOnUiThread(() -> {
            // Any failure while building the notice, such as a null popup or a missing layout
            // view, is caught here so the UI-thread task never crashes the room.
            try {
                // Only the value "1" shows a modal dialog; any other value, including an empty
                // one, takes the sliding-bar path.
                if (info.popup.equals("1")) {
                    LiveNoticeDialog dialog = new LiveNoticeDialog(FullScreenPushActivity.this, info.getMsg());
                    dialog.show();
                } else {
                    ConstraintLayout layout = LayoutInflater.from(FullScreenPushActivity.this).
                            inflate(R.layout.view_sys_msg, null, false).findViewById(R.id.layoutCL);
                    try {
                        TextView tv = layout.findViewById(R.id.tvStr);
                        tv.setText(info.getMsg());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    float startLocation = ScreenUtil.getScreenWidth(FullScreenPushActivity.this);
                    // Example: on a 1920-pixel-tall screen the bar sits 480 pixels down, one
                    // quarter of the height, and starts just past the right edge at screen width.
                    layout.setTranslationY((int) (ScreenUtil.getDisplayMetrics(this).heightPixels / 4.0f));
                    layout.setTranslationX(startLocation);
                    contentFrame.addView(layout);
                    float contentWidth = ScreenUtil.dp2px(264.0f, FullScreenPushActivity.this);
                    // Slides the bar until it is centred: on a 1080-pixel screen with a 264dp bar
                    // of 792 pixels, the target X is 540 - 396 = 144.
                    layout.animate().translationX(startLocation / 2.0f - contentWidth / 2.0f)
                            .setDuration(3000).setListener(new LeftSlideAnimListener(FullScreenPushActivity.this, layout, contentWidth)).start();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    public void onShangMaiStop(ShangMaiInfo info) {
        super.onShangMaiStop(info);
        // A stop event puts the same connected flags and stored ids in place as a start, then
        // shows the guest's avatar, name and follow state instead of the anchor panel.
        inMicConnection = true;
        isRunning = true;
        connectMicType = 1;
        ConfigStore.instance.putMmkvString("fc_close_vedio_id", info.getClose_id());
        ConfigStore.instance.putMmkvString("fc_connect_mic_number", info.getUsernumber());
        runOnUiThread(() -> {
            bottomIconView.setConnectingMic();
            closeUserConnectMicButton.setVisibility(View.GONE);
            stickerView.setVisibility(View.GONE);
            stickerView.setIsPk(true);
            anchorPanelLayout.setVisibility(View.GONE);
            avatarLayout.setVisibility(View.VISIBLE);
            Glide.with(FullScreenPushActivity.this).load(info.getAvatar())
                    .placeholder(R.drawable.place_loading).error(R.drawable.place_loading)
                    .into(arrowImageView);
            nicknameText.setText(info.getNickName());
            // Only an isFollow value of exactly 1 hides the follow button; every other value
            // leaves it visible.
            if (info.getIsFollow() == 1) {
                followImage.setVisibility(View.GONE);
            } else {
                followImage.setVisibility(View.VISIBLE);
            }
            startPlayFromVideoUrl(info);
        });
    }

    @Override
    public void onCountdown() {
        super.onCountdown();
        // The flag is set before startPushStream so that the push is marked as automatic once the
        // countdown ends.
        autoStartPush = true;
        startPushStream();
        roomHelper.refresh();
        onConnectRestored();
    }

}
