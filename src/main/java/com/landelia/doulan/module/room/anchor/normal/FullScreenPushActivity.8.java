package com.landelia.doulan.module.room.anchor.normal;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import com.landelia.doulan.NewRoomGiftRl;
import com.landelia.doulan.R;
import com.landelia.doulan.bean.ConnectMicApply;
import com.landelia.doulan.bean.ShowingAnchor;
import com.landelia.doulan.bean.VoteCreateResponse;
import com.landelia.doulan.beauty.TencentBeautyManager;
import com.landelia.doulan.callback.ConfirmDialogCallback;
import com.landelia.doulan.callback.ConnectMicCallback;
import com.landelia.doulan.callback.ConnectMicResponseCallback;
import com.landelia.doulan.callback.InputDialogCallback;
import com.landelia.doulan.callback.LiveStateCallback;
import com.landelia.doulan.callback.ProgressCallback;
import com.landelia.doulan.callback.RedPackageResultCallback;
import com.landelia.doulan.callback.ResponseCallback;
import com.landelia.doulan.callback.SimpleCallback;
import com.landelia.doulan.callback.SpeechLevelCallback;
import com.landelia.doulan.dialog.AlertDialog;
import com.landelia.doulan.dialog.AnchorFansGroupDialog;
import com.landelia.doulan.dialog.ConfirmCloseCmFuctionDialog;
import com.landelia.doulan.dialog.ConfirmCloseConnectMicDialog;
import com.landelia.doulan.dialog.ConnectMicApplyDialog;
import com.landelia.doulan.dialog.GrabFaildDialog;
import com.landelia.doulan.dialog.GrabRecordDialog;
import com.landelia.doulan.dialog.ModifyRemarkDialog;
import com.landelia.doulan.dialog.RedPackageDialog;
import com.landelia.doulan.dialog.RedPackageRulesDialog;
import com.landelia.doulan.dialog.ReportDialog;
import com.landelia.doulan.dialog.ViewerSetDialog;
import com.landelia.doulan.kotlin.activity.ChatEditDialog;
import com.landelia.doulan.module.room.anchor.AnchorActivity;
import com.landelia.doulan.module.room.extra.DianZanData;
import com.landelia.doulan.module.room.extra.PKValueView;
import com.landelia.doulan.mvp.room.anchor.model.impl.AnchorLiveModel;
import com.landelia.doulan.mvp.room.anchor.presenter.AnchorLivePresenter;
import com.landelia.doulan.newpro.module.live.dialog.LiveBalanceDialog;
import com.landelia.doulan.newpro.module.live.dialog.LivePKContributionRankDialog;
import com.landelia.doulan.newpro.module.live.dialog.LivePkDialog;
import com.landelia.doulan.newpro.module.live.pojo.EffectResponse;
import com.landelia.doulan.newpro.module.live.pojo.LiveTrueLove;
import com.landelia.doulan.newpro.module.live.pojo.TaskDayResponse;
import com.landelia.doulan.newpro.module.live.view.LiveHeadlinesView;
import com.landelia.doulan.newpro.module.live.view.LiveStickerView;
import com.landelia.doulan.newpro.module.live.view.MixUserListView;
import com.landelia.doulan.newpro.module.tab_four.cache.UserCache;
import com.landelia.doulan.newpro.module.tab_four.personal.pojo.User;
import com.landelia.doulan.newpro.module.view.WishAnchorView;
import com.landelia.doulan.pojo.ResponseResult;
import com.landelia.doulan.pojo.config.ConfigCache;
import com.landelia.doulan.pojo.config.ConfigData;
import com.landelia.doulan.pojo.gift.Gift;
import com.landelia.doulan.presenter.BlackListPresenter;
import com.landelia.doulan.presenter.RedPackagePresenter;
import com.landelia.doulan.presenter.RemarkPresenter;
import com.landelia.doulan.util.ConfigStore;
import com.landelia.doulan.util.MiscUtils;
import com.landelia.doulan.widget.activity.web.WebActivity;
import com.landelia.doulan.widget.view.edit.EditListener;
import com.landelia.doulan.widget.view.edit.EditParentView;
import com.landelia.doulan.widget.view.lianmai.LianMaiIconView;
import com.landelia.doulan.widget.view.roomadv.FloatAdvFL;
import com.landelia.doulan.widget.view.roombottomicon.RoomBottomIconView;
import com.landelia.doulan.widget.view.roomedit.RoomEditView;
import com.landelia.doulan.widget.view.roomgame.RoomGiftVote;
import com.landelia.doulan.widget.view.roomgame.RoomSelectGameView;
import com.landelia.doulan.widget.view.roomgame.RoomVoteProgressWindowsView;
import com.landelia.doulan.widget.view.roomgame.RoomVoteResultWindowView;
import com.landelia.doulan.widget.view.roomgame.RoomWebRL;
import com.landelia.doulan.widget.view.roomgame.Touch;
import com.landelia.doulan.widget.view.roomlux.LuxGiftView;
import com.landelia.doulan.widget.view.roomlux.path.PathImageTouchView;
import com.landelia.doulan.widget.view.roommsg.RoomMsgRL;
import com.landelia.doulan.widget.view.roomshouhu.ShouHuIconView;
import com.landelia.doulan.widget.view.roomshouhu.ShouHuListView;
import com.landelia.doulan.widget.view.roomuser.adminuser.AdminUserRL;
import com.landelia.doulan.widget.view.roomuser.adminuser.BlackUserRL;
import com.landelia.doulan.widget.view.roomuser.normal.RoomUserListRL;
import com.landelia.doulan.widget.view.roomuser.onlineuser.UserClickListener;
import com.landelia.doulan.widget.view.showinggift.ShowingGiftRL;
import com.landelia.doulan.widget.view.usercard.UserCardRL;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import debug.log.core.HttpLogger;

import org.jetbrains.annotations.NotNull;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 推流页面
 */
public class FullScreenPushActivity extends AnchorActivity implements View.OnTouchListener, ConnectMicResponseCallback, LiveStateCallback, SpeechLevelCallback, RedPackageResultCallback {
    /**
     * Static, so a value assigned here is shared by every instance of this activity and outlives
     * any single one.
     */
    public static EffectResponse effectResponse;

    private ConstraintLayout constraintLayout;
    private SVGAImageView rewardAnimView;

    private LinearLayout contentLayout;

    private ImageView closeButton;

    private LinearLayout openTreasureLayout;

    private ImageView closeMicImage;


    private LinearLayout chatLayout;

    private RoomEditView roomEditView;

    private RoomMsgRL roomMsgView;

    private NewRoomGiftRl giftView;


    /**
     * Shared debounce flag for the mic-state controls. Both closeMicImage and the bottom bar's
     * sound button read and clear it, so a tap on one also blocks the other for the same 2
     * seconds.
     */
    boolean started = true;

    /**
     * Decides which break message the end-connect paths send. With 1 they send lc_user_break keyed
     * by lc_uid, and with 2 they send lc_shower_break keyed by lc_roomnumber. Any other value
     * sends nothing, although inMicConnection is still cleared.
     */
    private int connectMicType = 1; // 1 与观众连麦，2 与主播连麦

    private int rotationTime = 0;

    private boolean isRunning = false;

    private ImageView leftArrowIcon;

    private boolean startShowEnabled = true;

    private ShouHuListView shouHuListView;
    private ShouHuIconView shouHuIconView;
    private String user = "";

    private RelativeLayout bottomLayout2;

    private ImageView avatarImage;

    private LinearLayout leftBottomLayout;
    private LinearLayout rightLinearLayout;
    private RelativeLayout eRelativeLayout;

    private RoomBottomIconView bottomIconView;

    private View anchorPanelView;

    private boolean connectedB = true;

    private boolean connectedFlagL = false;

    private LianMaiIconView lianMaiIconView;

    public View backgroundView;

    private MixUserListView mixUserListView;

    private RoomUserListRL roomUserListView;

    ViewerSetDialog viewerSetDialog;

    private AdminUserRL adminUserView;

    private UserCardRL userCardView;

    private BlackUserRL blackUserView;

    private BlackListPresenter blackListHelper;

    private EditParentView editParentView;

    private RoomSelectGameView gameSelectView;

    private ReportDialog reportDialog;

    private FloatAdvFL floatAdvMiddleView;
    private FloatAdvFL floatAdvBottomView;
    private FloatAdvFL advFloatLayout;

    private RelativeLayout peopleNumberLayout;
    private WishAnchorView wishAnchorView;

    private RoomGiftVote giftVoteView;

    private RoomVoteProgressWindowsView voteProgressView;

    private RoomVoteResultWindowView voteResultView;

    private PathImageTouchView pathImageTouchView;

    boolean isLiving = false;

    boolean inMicConnection = false;

    /**
     * Toggles only between "0" and "5" in the closeMicImage handler. "5" pairs with playout volume
     * 0 and "0" pairs with volume 100. The same string is forwarded to roomHelper.setMicState.
     */
    String micState = "0";

    private String pkSessionId;

    private TextView bottomLayout;


    private TextView connectNumText;

    private RelativeLayout newHeadLayout;

    /**
     * Duration in milliseconds for every icon and message-list slide triggered by the game panel,
     * so all of them stay in step.
     */
    private long animDuration = 150L;

    private boolean gameFullOpen = false;
    private boolean giftPanelOpen = false;


    private LiveHeadlinesView headlinesView;
    private LiveStickerView stickerView;


    LivePKContributionRankDialog contributionRankDialog;

    LivePkDialog forbidDialog;


    boolean connectOnHold = false;
    LiveBalanceDialog balanceDialog;

    GrabFaildDialog grabFailedDialog;
    AnchorFansGroupDialog fansGroupDialog;

    private RoomWebRL gameWebView;

    private ConnectMicApplyDialog connectMicApplyDialog;

    TaskDayResponse taskDayResponse;

    private ShowingGiftRL showingGiftView;

    private LuxGiftView luxGiftView;

    private ConfirmCloseConnectMicDialog closeConnectMicDialog;

    private Intent launchIntent;

    AnchorLiveModel liveRoomModel;

    AnchorLivePresenter presenter2;

    LiveTrueLove trueLove;

    private boolean isMicOpened;

    private PKValueView pkValueView;

    private RedPackageDialog redPackageDialog;

    private RedPackageRulesDialog redPackageRulesDialog;

    User currentUser;

    private RedPackagePresenter redPackagePresenter;

    private int counter;

    View elapsedTimeView;

    private TextView infoText;

    V2TXLivePlayer livePlayer2;

    VoteCreateResponse voteCreateResponse;

    private TXCloudVideoView videoView;

    private TencentBeautyManager beautyManager;

    int elapsedSeconds = 0;

    private DianZanData dianZanData = new DianZanData();


    /**
     * Wires every child view and dialog to its handler. It dereferences most views without a null
     * check, so it must run after they are bound. Only the views guarded below may be absent from
     * the layout.
     */
    public void initListeners() {


        voteResultView.setListener(new RoomVoteResultWindowView.Listener() {
            @Override
            public void finishVote() {
                // Empty names and ids with false ends the running vote. oneMore resends the
                // current picker values with true to start another round.
                roomHelper.sendGiftVote("", "", "", "", "", false);
            }

            @Override
            public void oneMore() {
                roomHelper.sendGiftVote(giftVoteView.getTime(), giftVoteView.getLeftName(), giftVoteView.getRightName(),
                        giftVoteView.getLeftID(), giftVoteView.getRightID(), true);
            }
        });


        voteProgressView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                voteResultView.setVisibility(View.VISIBLE);
            }
        });


        giftVoteView.setListener(new RoomGiftVote.Listener() {
            @Override
            public void createVote(@NotNull String time, @NotNull String leftName, @NotNull String rightName, @NotNull String leftId, @NotNull String rightId) {
                roomHelper.sendGiftVote(time, leftName, rightName, leftId, rightId, true);
            }
        });


        rewardAnimView.setCallback(new SVGACallback() {
            @Override
            public void onPause() {

            }

            @Override
            public void onFinished() {
                // Hides the whole reward container once the SVGA animation ends, so it does not
                // stay over the stream showing the last frame.
                constraintLayout.setVisibility(View.GONE);
            }

            @Override
            public void onRepeat() {

            }

            @Override
            public void onStep(int frame, double percentage) {

            }
        });

        openTreasureLayout.setOnClickListener(v -> {
            // Both caches are dereferenced without a check. This assumes config and a logged-in
            // user were loaded before the box can be tapped.
            ConfigData configData = ConfigCache.getCache(getApplication());
            User user = UserCache.getInstance().getCache();

            // The token and user id go in as query parameters without URL encoding. For example,
            // address "X", token "t" and userid "9" give "X?token=t&userid=9".
            String url = configData.list.luck_box_address + "?token="
                    + user.user_info.token + "&userid=" + user.user_info.userid;

            Intent intent = new Intent(FullScreenPushActivity.this, WebActivity.class);

            intent.putExtra("URL", url);
            startActivity(intent);
        });


        closeButton.setOnClickListener(this);
        leftBottomLayout.setOnClickListener(this);

        // These views are optional in the layout, so each listener is attached only when the view
        // exists.
        if (rightLinearLayout != null) {
            rightLinearLayout.setOnClickListener(this);
        }

        if (lianMaiIconView != null) {
            lianMaiIconView.setOnClickListener(this);
        }

        bottomLayout2.setOnClickListener(this);
        bottomLayout.setOnClickListener(this);

        if (leftArrowIcon != null) {
            leftArrowIcon.setOnClickListener(this);
        }


        shouHuIconView.setOnClickListener(this);

        // Touches on the anchor panel are handled by this activity's onTouch.
        anchorPanelView.setOnTouchListener(this);


        if (pathImageTouchView != null) {
            pathImageTouchView.setListener(new PathImageTouchView.Listener() {
                @Override
                public void onDraw() {
                    super.onDraw();
                }


                @Override
                public void onHide() {
                    super.onHide();

                    closeGiftDialog();
                    HttpLogger.e("关闭礼物1112");

                }

                @Override
                public void onRecharge() {
                    super.onRecharge();
                    if (balanceDialog == null) {
                        balanceDialog = new LiveBalanceDialog(FullScreenPushActivity.this);
                    }

                    balanceDialog.show();
                }

                @Override
                public void onSendGift(String name, String icon, String precent, int id, int count, ArrayList<ArrayList<String>> paths) {
                    super.onSendGift(name, icon, precent, id, count, paths);
                    roomHelper.sendPathGift(precent, id, count, name, icon, currentUser.user_info.userid, currentUser.user_info.nickname,
                            "", roomInfo.showid, roomNumber, paths);
                }

                @Override
                public void onSendGift(ArrayList<PathImageTouchView.SendGift> sendGift, ArrayList<String> userIds) {
                    super.onSendGift(sendGift, userIds);
                    roomHelper.sendPathGiftList(sendGift, userIds);
                }
            });
        }


        if (chatLayout != null) {
            chatLayout.setOnClickListener(this);
        }

        if (mixUserListView != null) {
            mixUserListView.setListener(new UserClickListener() {
                @Override
                public void onClickKaiShouHu() {
                    super.onClickKaiShouHu();
                    openGuard();
                }

                @Override
                public void onClickUser(String userID) {
                    super.onClickUser(userID);
                    showUserCard(userID, null);
                }

                @Override
                public void onHide() {
                    super.onHide();
                    // Resets the dimmed backdrop to transparent when the list closes. The shouhu
                    // list and the user card repeat this for the same reason.
                    backgroundView.setBackgroundColor(ContextCompat.getColor(FullScreenPushActivity.this, R.color.color_00000000));
                }
            });
        }


        if (shouHuListView != null) {
            shouHuListView.setListener(new ShouHuListView.Listener() {

                @Override
                public void onClickKaiTong() {
                    super.onClickKaiTong();
                    openGuard();
                }

                @Override
                public void onClickUser(String userID) {
                    super.onClickUser(userID);
                    showUserCard(userID, null);
                }

                @Override
                public void onHide() {
                    super.onHide();
                    backgroundView.setBackgroundColor(ContextCompat.getColor(FullScreenPushActivity.this, R.color.color_00000000));
                }
            });
        }


        roomUserListView.setListener(new RoomUserListRL.Listener() {
            @Override
            public void onClickUser(String userID) {
                showUserCard(userID, null);

            }


        });

        blackUserView.setListener(new BlackUserRL.Listener() {
            @Override
            public void onRemoveBan(String userID) {
                super.onRemoveBan(userID);
                roomHelper.removeBan(roomNumber, userID);
            }
        });

        adminUserView.setListener(new AdminUserRL.Listener() {


            @Override
            public void onRemoveAdmin(String userID) {
                super.onRemoveAdmin(userID);
                roomHelper.removeAdmin(roomNumber, userID);

                // Removes only the first matching id, then stops. The list is expected to hold
                // each admin once.
                for (int i = 0; i < adminIds.size(); i++) {
                    if (adminIds.get(i).equals(userID)) {
                        adminIds.remove(i);
                        break;

                    }
                }
                if (viewerSetDialog != null) {
                    viewerSetDialog.replaceAdminList(adminIds);
                }


                // Updates the cached top-user row in place so the list stops showing the admin
                // mark without a reload. Only the first match is changed.
                for (int i = 0; i < roomUserListView.mTopUsers.size(); i++) {
                    if (TextUtils.equals(userID, roomUserListView.mTopUsers.get(i).userid)) {
                        roomUserListView.mTopUsers.get(i).admin = "0";
                        roomUserListView.refresh();
                        break;
                    }
                }
            }
        });


        userCardView.setListener(new UserCardRL.Listener() {
            @Override
            public void onAtTa(String userID, String name) {
                super.onAtTa(userID, name);

                Intent intent = new Intent(FullScreenPushActivity.this, ChatEditDialog.class);
                String in = "@" + name + " ";
                intent.putExtra("TEXTCONTENT", in);
                startActivity(intent);
            }

            @Override
            public void onEditName(String userID, String mark) {
                super.onEditName(userID, mark);
                // The remark dialog is given "" rather than null when the user has no remark yet.
                if (mark == null) {
                    mark = "";
                }
                final ModifyRemarkDialog dialog = new ModifyRemarkDialog(FullScreenPushActivity.this, userID, mark);
                dialog.setListener(new InputDialogCallback() {
                    @Override
                    public void onCancel() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onInput(@NotNull String userID, @NotNull String remark) {
                        RemarkPresenter presenter = new RemarkPresenter(FullScreenPushActivity.this, new ResponseCallback() {
                            @Override
                            public void onSuccess(@NotNull ResponseResult result) {
                                showToastShort("修改失败！");
                            }

                            @Override
                            public void onFailure(@NotNull ResponseResult result) {
                                showToastShort("修改成功！");
                            }
                        });
                        // The dialog closes before the request is sent, so the result arrives only
                        // as a toast.
                        dialog.dismiss();
                        presenter.addUserMark(userID, remark);
                    }
                });
                dialog.show();
            }

            @Override
            public void onFollowUser(String userID, String nickname, String avatar) {
                super.onFollowUser(userID, nickname, avatar);
                followUser(userID, nickname, avatar);
            }

            @Override
            public void onGuanLi(String userID, boolean isAdmin, boolean isForbidden, boolean isBlack) {
                super.onGuanLi(userID, isAdmin, isForbidden, isBlack);
                showManageDialog(userID, isAdmin, isForbidden, isBlack);
            }

            @Override
            public void onHide() {
                super.onHide();
                backgroundView.setBackgroundColor(ContextCompat.getColor(FullScreenPushActivity.this, R.color.color_00000000));
            }

            @Override
            public void onLianMai(String username, String userID) {
                super.onLianMai(username, userID);
                roomHelper.inviteLianMai(roomNumber, userID, username);
            }

            @Override
            public void onMuteUser(String userID) {
                super.onMuteUser(userID);
            }

            @Override
            public void onPrivate(String userID, String name) {
                super.onPrivate(userID, name);
                openPrivateChat(userID, name);

            }

            @Override
            public void onSendGift(String userID, String name) {
                super.onSendGift(userID, name);
                showGiftPanel();
            }

            @Override
            public void onUnFollowUser(String userID) {
                super.onUnFollowUser(userID);
                unfollowUser();
            }

            @Override
            public void onXiaMaiUser(String userID) {
                super.onXiaMaiUser(userID);
            }
        });


        gameWebView.setListener(new RoomWebRL.Listener() {
            @Override
            public void onActionDown() {
                onGameActionDown();
            }

            @Override
            public void onCallSendGift(String gift) {
                super.onCallSendGift(gift);
                roomHelper.sendGameGift(gift, 1, 1, roomInfo.userid, "", currentUser.user_info.userid,
                        currentUser.user_info.nickname, "", roomInfo.showid, roomNumber, false);
            }

            @Override
            public void onCallShowGift(String gift) {
                super.onCallShowGift(gift);
                luxGiftView.onGetGift(gift, true);
            }

            @Override
            public void onChatClick() {
                roomEditView.showKeyBoard();
            }

            @Override
            public void onCheckedBottom() {
                bottomIconView.showGift();
                // Shifts the icons and message list up by the game panel height, so they sit above
                // it while the panel is docked at the bottom. The full and no-game modes move them
                // back to 0.
                bottomIconView.animateIconsY(-gameWebView.getGameHeight(), animDuration);
                roomMsgView.animateRVY(-gameWebView.getGameHeight(), animDuration);
                exitGameFull();
                giftPanelOpen = false;
            }

            @Override
            public void onCheckedFull() {
                bottomIconView.showGift();
                bottomIconView.animateIconsY(0, animDuration);
                roomMsgView.animateRVY(0, animDuration);
                enterGameFull();
                giftPanelOpen = true;
                // Full mode sets giftPanelOpen and also clears gameFullOpen.
                gameFullOpen = false;
            }

            @Override
            public void onCheckedNoGame() {
                bottomIconView.showGift();
                bottomIconView.animateIconsY(0, animDuration);
                roomMsgView.animateRVY(0, animDuration);
                exitGameFull();
                giftPanelOpen = true;
            }

            @Override
            public void onCloseClick() {
                finish();
            }

            @Override
            public void onDoneDown(float time, float width, ArrayList<Touch> touches) {

                onGameDoneDown(time, width, touches);

                HttpLogger.e("关闭礼物11");

            }

            @Override
            public void onDoneRight(float time, float width, ArrayList<Touch> touches) {
                onGameDoneRight(time, width, touches);
            }

            @Override
            public void onDoneUp(float time, float width, ArrayList<Touch> touches) {
                onGameDoneUp(time, width, touches);
            }

            @Override
            public void onGiftClick() {
                showGiftPanel();
            }

            @Override
            public void onMoveDown(float height) {
                moveGameDown(height);
            }

            @Override
            public void onMoveUp(float height) {
                moveGameUp(height);
            }
        });

        bottomIconView.setListener(new RoomBottomIconView.Listener() {
            @Override
            public void onClickArrow() {
                super.onClickArrow();
                onArrowClick();
            }

            @Override
            public void onClickClose() {
                super.onClickClose();
                AlertDialog dialog = new AlertDialog(FullScreenPushActivity.this, new AlertDialog.OkListener() {
                    @Override
                    public void onConfirm() {
                        super.onConfirm();
                        presenter2.endLiveShow();
                    }
                });
                dialog.show();
                dialog.setContent("大批观众正在赶来，确定关闭直播吗？");
            }

            @Override
            public void onClickConnectSwitch() {
                super.onClickConnectSwitch();
                connectNumText.setVisibility(View.GONE);
                // The same button has two roles: while connected it confirms a disconnect,
                // otherwise it opens the apply and invite dialog.
                if (inMicConnection) {
                    closeConnectMicDialog = new ConfirmCloseConnectMicDialog(FullScreenPushActivity.this, new SimpleCallback() {
                        @Override
                        public void onComplete() {
                            inMicConnection = false;
                            bottomIconView.setConnectMicOpen();
                            if (connectMicType == 1) {
                                Map<String, String> data = new HashMap<>();
                                data.put("action", "lcAction");
                                data.put("type", "lc_user_break");
                                // The peer id is read from MMKV, not from this activity's state. A
                                // break message carries whatever id or room number was stored
                                // under that key last.
                                String id = ConfigStore.Companion.getMmkvString("fc_close_vedio_id");
                                data.put("lc_uid", id);
                                roomHelper.sendSocketMessage(data);


                            } else if (connectMicType == 2) {

                                Map<String, String> data = new HashMap<>();
                                data.put("action", "lcAction");
                                data.put("type", "lc_shower_break");
                                String no = ConfigStore.Companion.getMmkvString("fc_close_vedio_id");
                                data.put("lc_roomnumber", no);
                                roomHelper.sendSocketMessage(data);

                            }
                        }
                    });
                    closeConnectMicDialog.show();

                } else {
                    connectMicApplyDialog = new ConnectMicApplyDialog(FullScreenPushActivity.this, roomInfo.is_allow_lc, new ConnectMicCallback() {
                        @Override
                        public void onAnchorShowing(ShowingAnchor showingAnchor) {

                            Map<String, String> data = new HashMap<>();
                            data.put("action", "lcAction");
                            data.put("type", "lc_shower_invite2");
                            String number = showingAnchor.getUsernumber();
                            data.put("lc_roomnumber", number);
                            roomHelper.sendSocketMessage(data);
                            connectMicApplyDialog.dismiss();
                        }

                        @Override
                        public void onConnectMicApply(ConnectMicApply connectMicApply) {
                            // isshowing "1" means the applicant is a live anchor, so the agree is
                            // sent by room number. "0" means a viewer, agreed by user id. Any
                            // other value only closes the dialog.
                            if (connectMicApply.getIsshowing().equals("1")) {
                                Map<String, String> data = new HashMap<>();
                                data.put("action", "lcAction");
                                data.put("type", "lc_shower_agree2");
                                String number = connectMicApply.getUsernumber();
                                data.put("lc_roomnumber", number);
                                roomHelper.sendSocketMessage(data);

                            } else if (connectMicApply.getIsshowing().equals("0")) {

                                Map<String, String> data = new HashMap<>();
                                data.put("action", "lcAction");
                                data.put("type", "lc_user_agree");
                                String number = connectMicApply.getUserid();
                                data.put("lc_uid", number);
                                roomHelper.sendSocketMessage(data);

                            }


                            connectMicApplyDialog.dismiss();
                        }


                        @Override
                        public void onMicStateChanged(boolean a) {

                            // Turning the switch off asks for confirmation first. Cancel flips the
                            // switch back on, and confirm sends the same lcSwitch message that
                            // turning it on sends directly.
                            if (!a) {
                                ConfirmCloseCmFuctionDialog dialog = new ConfirmCloseCmFuctionDialog(FullScreenPushActivity.this, new ConfirmDialogCallback() {
                                    @Override
                                    public void onCancel() {
                                        connectMicApplyDialog.turnOnSwitch();
                                    }

                                    @Override
                                    public void onConfirm() {
                                        Map<String, String> data = new HashMap<>();
                                        data.put("action", "lcSwitch");
                                        roomHelper.sendSocketMessage(data);

                                    }
                                });
                                dialog.show();
                            } else {
                                Map<String, String> data = new HashMap<>();
                                data.put("action", "lcSwitch");
                                roomHelper.sendSocketMessage(data);
                            }

                        }
                    });
                    connectMicApplyDialog.show();
                }
            }

            @Override
            public void onClickEdit() {
                super.onClickEdit();
                startActivity(new Intent(FullScreenPushActivity.this, ChatEditDialog.class));
            }

            @Override
            public void onClickFinishConnect() {
                super.onClickFinishConnect();
                // Same break logic as the connect switch above, except the bottom icon is not
                // reset to the open state here.
                closeConnectMicDialog = new ConfirmCloseConnectMicDialog(FullScreenPushActivity.this, new SimpleCallback() {
                    @Override
                    public void onComplete() {
                        inMicConnection = false;
                        if (connectMicType == 1) {
                            Map<String, String> data = new HashMap<>();
                            data.put("action", "lcAction");
                            data.put("type", "lc_user_break");
                            String id = ConfigStore.Companion.getMmkvString("fc_close_vedio_id");
                            data.put("lc_uid", id);
                            roomHelper.sendSocketMessage(data);


                        } else if (connectMicType == 2) {

                            Map<String, String> data = new HashMap<>();
                            data.put("action", "lcAction");
                            data.put("type", "lc_shower_break");
                            String no = ConfigStore.Companion.getMmkvString("fc_close_vedio_id");
                            data.put("lc_roomnumber", no);
                            roomHelper.sendSocketMessage(data);

                        }
                    }
                });
                closeConnectMicDialog.show();

            }

            @Override
            public void onClickGame() {
                super.onClickGame();
                showGameList();
            }

            @Override
            public void onClickGift() {
                super.onClickGift();
                showGiftPanel();
            }

            @Override
            public void onClickLQAdv() {
                super.onClickLQAdv();

            }

            @Override
            public void onClickLaba() {
                super.onClickLaba();

            }

            @Override
            public void onClickMic() {
                super.onClickMic();
            }

            @Override
            public void onClickMicWait() {
                super.onClickMicWait();

            }

            @Override
            public void onClickMore1() {
                super.onClickMore1();
                anchorPanelView.setVisibility(View.GONE);
            }

            @Override
            public void onClickMore() {
                super.onClickMore();
                showMoreDialog();
            }

            @Override
            public void onClickOver() {
                super.onClickOver();
                // The elapsed-time counter is reset only when its view exists.
                if (elapsedTimeView != null) {
                    elapsedSeconds = 0;
                    elapsedTimeView.setVisibility(View.GONE);
                }

                Map<String, String> data = new HashMap<>();
                data.put("action", "lcAction");
                data.put("type", "lc_shower_break2");
                String no = ConfigStore.Companion.getMmkvString("fc_close_vedio_id");
                data.put("lc_roomnumber", no);
                roomHelper.sendSocketMessage(data);

                // Order matters: the break message goes out first, then the local connection
                // stops, then state resets and onConnectOver runs.
                roomHelper.stopConnect();
                connectOnHold = false;
                isMicOpened = true;
                onConnectOver();
            }

            @Override
            public void onClickPK() {
                super.onClickPK();

                showPkDialog();
            }

            @Override
            public void onClickPlayGmae() {
                super.onClickPlayGmae();
                gameSelectView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onClickPrivate() {
                super.onClickPrivate();
                showPrivateMessages();
            }

            @Override
            public void onClickShare() {
                super.onClickShare();
                shareMyRoom();
            }

            @Override
            public void onClickSound(String mix) {
                super.onClickSound(mix);


                // While started is false, a tap returns before any volume or state change, so
                // rapid taps cannot desync the player volume from the sent state.
                if (!started) {
                    return;
                }


                // 2 秒内忽略重复点击
                started = false;
                // The re-enable is posted on closeMicImage. It fires only while that view is
                // attached.
                closeMicImage.postDelayed(() -> started = true, 2000);

                // Mute is "5". Any other mix value restores playout volume to 100.
                if (mix.equals("5")) {
                    livePlayer2.setPlayoutVolume(0);

                } else {
                    livePlayer2.setPlayoutVolume(100);

                }
                roomHelper.setMicState(mix);
            }

            @Override
            public void onClickTask() {
                super.onClickTask();

                wishAnchorView.setData(taskDayResponse);
                wishAnchorView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onClickWan() {
                super.onClickWan();

            }
        });


        roomMsgView.setListener(new RoomMsgRL.Listener() {
            @Override
            public void onClickMsg(String userID) {
                showUserCard(userID, null);
            }
        });

        giftView.setListener(new NewRoomGiftRl.GiftListener() {

            @Override
            public void hide() {

            }

            @Override
            public void onPriceSelected(@NotNull String price, @NotNull String type) {
                roomHelper.selectGiftPrice(price, type);
            }

            @Override
            public void onRedPacketSelected() {
                closeGiftDialog();

                HttpLogger.e("关闭礼物113");

                redPackageDialog = new RedPackageDialog(FullScreenPushActivity.this);
                redPackageDialog.show();
                redPackageDialog.setDialogListener(new ProgressCallback() {
                    @Override
                    public void onItemAction(@NotNull String value, int p) {
                        redPackageDialog.dismiss();

                        Map<String, String> data = new HashMap<>();
                        data.put("action", "reAction");
                        data.put("type", "re_give");
                        data.put("re_id", value);
                        data.put("stay_time", String.valueOf(p));
                        // A send failure is logged and dropped. The dialog has already been
                        // dismissed, so the user gets no feedback.
                        try {
                            roomHelper.sendSocketMessage(data);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onItemStart() {
                        GrabRecordDialog dialog = new GrabRecordDialog(FullScreenPushActivity.this);
                        dialog.show();
                    }

                    @Override
                    public void onItemEnd() {
                        redPackageRulesDialog = new RedPackageRulesDialog(FullScreenPushActivity.this);
                        redPackageRulesDialog.show();
                    }
                });
            }


            @Override
            public void onSendGift(@NotNull String gid, int giftPrice, int count, boolean isBackPack) {
                if (!isLogin()) {
                    login();
                    return;
                }
                boolean isVote = false;
                // The gift counts as a vote only when a vote exists with at least two entries and
                // gid matches the first or second one. Entries after index 1 are never checked.
                if (voteCreateResponse != null &&
                        voteCreateResponse.gift_vote_list != null &&
                        voteCreateResponse.gift_vote_list.size() >= 2 &&
                        (voteCreateResponse.gift_vote_list.get(0).gift_id.equals(gid) || voteCreateResponse.gift_vote_list.get(1).gift_id.equals(gid))) {
                    isVote = true;
                }
                roomHelper.sendGift(gid, giftPrice, count, "", isBackPack, isVote);
            }

            @Override
            public void onGiftConfirmed(@NotNull Gift gift) {
                // Places the gift animation 140 dp above the top of the message list.
                showingGiftView.setGiftHeight(roomMsgView.getMsgTop() + MiscUtils.dpToPx(FullScreenPushActivity.this, 140.0F));

                playGiftEffect(gift, "", "", null);


            }
        });


        editParentView.setEditListener(new EditListener() {
            @Override
            public void onHide() {
                super.onHide();
                roomEditView.setEditBottom(0);
                roomMsgView.transRVY(0);

                if (stickerView != null) {
                    stickerView.onKeyboardHidden();
                }
            }

            @Override
            public void onShow(int show) {
                super.onShow(show);
                roomEditView.setEditBottom(show);
                // Lifts the message list by the keyboard height, less the edit bar height, plus
                // the bottom icon bar height. For example, keyboard 800, edit bar 120 and icon bar
                // 100 give -780.
                roomMsgView.transRVY(-show + roomEditView.getViewHeight() - bottomIconView.getViewHeight());

            }
        });


        roomEditView.setListener(new RoomEditView.Listener() {
            @Override
            public void onSendDanMu(String content) {
                super.onSendDanMu(content);
                roomHelper.sendDanMu(roomInfo.userid, roomInfo.nickname, currentUser.user_info.userid, currentUser.user_info.nickname,
                        content, roomInfo.showid, roomNumber);
            }

            @Override
            public void onSendLaBa(String content) {
                super.onSendLaBa(content);
                roomHelper.sendLaBa(roomInfo.userid, roomInfo.nickname, currentUser.user_info.userid, currentUser.user_info.nickname,
                        content, roomInfo.showid, roomNumber);
            }

            @Override
            public void onSendPub(String content) {
                super.onSendPub(content);
                roomHelper.sendPublicMessage(content);
            }

            @Override
            public void onSendSKip(String content) {
                super.onSendSKip(content);
                roomHelper.sendSkipMessage(roomInfo.userid, roomInfo.nickname, currentUser.user_info.userid, currentUser.user_info.nickname,
                        content, roomInfo.showid, roomNumber);
            }
        });

        avatarImage.setOnClickListener(this);

        pkValueView.setListener(new PKValueView.PkValueListener() {
            @Override
            public void onRightTop3Click() {
                // Every rank tap reloads the PK rank for the current session before showing the
                // dialog. The right-side top3 opens tab "1", and the left side opens tab "0".
                presenter2.loadPkRank(roomNumber, pkSessionId);
                contributionRankDialog.setCurrentTab("1");
                contributionRankDialog.show();
            }

            @Override
            public void onRightUserClick(String userid, String showid) {
                onPkUserClick(userid, showid);
            }

            @Override
            public void onLeftUserClick() {
                presenter2.loadPkRank(roomNumber, pkSessionId);
                contributionRankDialog.setCurrentTab("0");
                contributionRankDialog.show();

            }

            @Override
            public void onLeftTop3Click() {
                presenter2.loadPkRank(roomNumber, pkSessionId);
                contributionRankDialog.setCurrentTab("0");
                contributionRankDialog.show();
            }
        });

        advFloatLayout.setListener(new FloatAdvFL.AdvClickListener() {
            @Override
            public void onClickCharge() {
                super.onClickCharge();

                if (balanceDialog == null) {
                    balanceDialog = new LiveBalanceDialog(FullScreenPushActivity.this);
                }

                balanceDialog.show();
            }

            @Override
            public void onClickToutiao() {
                super.onClickToutiao();
                // With no current headline the tap offers to buy one, otherwise it loads the
                // existing one's details. All three float ad views and the headlines view share
                // this rule.
                if (trueLove == null) {
                    showHeadlinePurchase();
                } else {
                    presenter2.loadTrueLoveDetail(trueLove.id);
                }
            }
        });
        floatAdvMiddleView.setListener(new FloatAdvFL.AdvClickListener() {
            @Override
            public void onClickCharge() {
                super.onClickCharge();

                if (balanceDialog == null) {
                    balanceDialog = new LiveBalanceDialog(FullScreenPushActivity.this);
                }

                balanceDialog.show();
            }

            @Override
            public void onClickToutiao() {
                super.onClickToutiao();
                if (trueLove == null) {
                    showHeadlinePurchase();
                } else {
                    presenter2.loadTrueLoveDetail(trueLove.id);
                }
            }
        });

        floatAdvBottomView.setListener(new FloatAdvFL.AdvClickListener() {
            @Override
            public void onClickCharge() {
                super.onClickCharge();
                if (balanceDialog == null) {
                    balanceDialog = new LiveBalanceDialog(FullScreenPushActivity.this);
                }
                balanceDialog.show();
            }

            @Override
            public void onClickToutiao() {
                super.onClickToutiao();
                if (trueLove == null) {
                    showHeadlinePurchase();
                } else {
                    presenter2.loadTrueLoveDetail(trueLove.id);
                }
            }
        });

        headlinesView.setListener(new LiveHeadlinesView.HeadlinesListener() {

            @Override
            public void hide() {
                // Clearing trueLove when the headline hides makes the next tap open the purchase
                // flow.
                trueLove = null;
            }

            @Override
            public void onClick() {
                if (trueLove == null) {
                    showHeadlinePurchase();
                } else {
                    presenter2.loadTrueLoveDetail(trueLove.id);
                }
            }
        });

        peopleNumberLayout.setOnClickListener(v -> {
            fansGroupDialog = new AnchorFansGroupDialog(this, roomInfo.userid, roomInfo.nickname,
                    roomInfo.avatar, new FansDialogListener(this));
            fansGroupDialog.show();
        });


        contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a room with a password opens the password share.
                if (showResult != null && showResult.hasPwd()) {
                    openPwdShare("" + showResult.roompwd);


                }
            }
        });


        closeMicImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (!started) {
                    return;
                }


                // 2 秒内忽略重复点击
                started = false;
                closeMicImage.postDelayed(() -> started = true, 2000);

                // Switches between "0" (volume 100, mic_off icon) and "5" (volume 0, mic_on icon),
                // then sends the new state.
                if (micState.equals("0")) {
                    micState = "5";
                    livePlayer2.setPlayoutVolume(0);
                    closeMicImage.setImageDrawable(ContextCompat.getDrawable(FullScreenPushActivity.this, R.drawable.close_mic_on));

                } else {
                    micState = "0";
                    livePlayer2.setPlayoutVolume(100);
                    closeMicImage.setImageDrawable(ContextCompat.getDrawable(FullScreenPushActivity.this, R.drawable.close_mic_off));

                }
                roomHelper.setMicState(micState);
            }
        });
    }
}
