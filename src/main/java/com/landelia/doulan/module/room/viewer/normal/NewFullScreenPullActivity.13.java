package com.landelia.doulan.module.room.viewer.normal;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import androidx.constraintlayout.widget.Group;
import com.landelia.commonbase.adapter.base.BaseAdapter;
import com.landelia.commonbase.toast.ToastManager;
import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.NewRoomGiftRl;
import com.landelia.doulan.bean.BeforeStartShowResult;
import com.landelia.doulan.bean.FansPrivilegeListResponse;
import com.landelia.doulan.bean.FansRankListResponse;
import com.landelia.doulan.bean.FansTaskProgressListResponse;
import com.landelia.doulan.bean.GrabRecordResponse;
import com.landelia.doulan.bean.GrabUserResponse;
import com.landelia.doulan.bean.ReceiveRecordResponse;
import com.landelia.doulan.bean.RedPackageListResponse;
import com.landelia.doulan.bean.SendRedPackage;
import com.landelia.doulan.bean.SendRedPackageUserResponse;
import com.landelia.doulan.bean.SoftKeyBoard;
import com.landelia.doulan.beauty.TencentBeautyManager;
import com.landelia.doulan.callback.FansCallback;
import com.landelia.doulan.callback.LiveStateCallback;
import com.landelia.doulan.callback.RedPackageResultCallback;
import com.landelia.doulan.callback.ResultCallback;
import com.landelia.doulan.callback.TriggerCallback;
import com.landelia.doulan.dialog.ChooseConnectTypeDialog;
import com.landelia.doulan.dialog.ConfirmCloseConnectMicDialog;
import com.landelia.doulan.dialog.ConfirmQuitFansGroupDialog;
import com.landelia.doulan.dialog.GrabFaildDialog;
import com.landelia.doulan.dialog.GrabRedPackageDialog;
import com.landelia.doulan.dialog.GrabUserDialog;
import com.landelia.doulan.dialog.LuckyDrawDialog;
import com.landelia.doulan.dialog.MyFansGroupDialog;
import com.landelia.doulan.dialog.RedPackageDialog;
import com.landelia.doulan.dialog.ViewerQuitDialog;
import com.landelia.doulan.kotlin.dialog.CommonDialog;
import com.landelia.doulan.module.room.WatchLiveActivity;
import com.landelia.doulan.module.room.extra.DianZanData;
import com.landelia.doulan.module.room.viewer.ViewerActivity;
import com.landelia.doulan.newpro.module.live.dialog.TrueLoveDialog;
import com.landelia.doulan.newpro.module.live.pojo.FilterEvent;
import com.landelia.doulan.newpro.module.live.pojo.LiveTrueLove;
import com.landelia.doulan.newpro.module.live.pojo.MakeUpEvent;
import com.landelia.doulan.newpro.module.live.pojo.RoomBannerResponse;
import com.landelia.doulan.newpro.module.live.pojo.RoomPaperAdvResponse;
import com.landelia.doulan.newpro.module.live.pojo.TaskDayResponse;
import com.landelia.doulan.newpro.module.live.pojo.TrueLoveResponse;
import com.landelia.doulan.newpro.module.tab_four.personal.pojo.User;
import com.landelia.doulan.newpro.module.tab_one.pojo.LiveItem;
import com.landelia.doulan.newpro.module.tab_one.pojo.LiveMoreResponse;
import com.landelia.doulan.newpro.module.tab_one.pojo.LiveNewBroadcastResponse;
import com.landelia.doulan.newpro.module.tab_one.pojo.LiveStateEvent;
import com.landelia.doulan.pojo.ResponseResult;
import com.landelia.doulan.util.MiscUtils;
import com.landelia.live.entity.UserLianMaiApplyInfo;
import com.landelia.live.entity.WelcomInfo;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

/**
 * Full-screen viewer room that handles fans, live state, red package and result callbacks and
 * updates the shared item holder from EventBus events on the main thread.
 */
public class NewFullScreenPullActivity extends ViewerActivity implements FansCallback, ResultCallback, LiveStateCallback, RedPackageResultCallback {

    Adapter adapter;
    private boolean countDownFinished = false;
    private boolean hasTaskData = false;
    public boolean connectRequested = false;

    TaskDayResponse taskDayResponse;

    LiveTrueLove trueLove;

    TrueLoveDialog trueLoveDialog;

    boolean isChangeBg = false;
    long enterTime = 0l;

    NewRoomGiftRl giftRoomView;
    User currentUser;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(SoftKeyBoard softKeyBoard) {
        // The negative keyboard height moves the chat list up by that amount, for example a 600 px
        // keyboard shifts it by -600.
        adapter.holder.chatView.transRVY(-softKeyBoard.keyboardHeight);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(FilterEvent filterEvent) {
        // The filter path and value are passed straight to the beauty manager.
        beautyManager.setFilter(filterEvent.path, filterEvent.val);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(MakeUpEvent makeUpEvent) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(RoomBannerResponse roomBannerResponse) {
        adapter.holder.bannerView.setType("");
        adapter.holder.bannerView.setActivity(NewFullScreenPullActivity.this);
        adapter.holder.bannerView.showAdvBanner(roomBannerResponse.data.list);
    }

    @Override
    public void onWelcome(WelcomInfo welcomInfo) {
        super.onWelcome(welcomInfo);
        // The base class handles the event first; the null check comes after so it still sees a
        // null entry.
        if (welcomInfo == null) return;
        try {
            // The fans group name falls back to the anchor's nickname when the room has no fans
            // name, so welcome messages always carry a group label.
            if (MiscUtils.isEmpty(roomInfo.fans_name)) {
                welcomInfo.fansGroupName = roomInfo.nickname;
            } else {
                welcomInfo.fansGroupName = roomInfo.fans_name;
            }

            // The entry is stored before the views are updated, so it is kept even if a later step
            // throws and the outer catch drops the rest.
            this.welcomeInfo = welcomInfo;
            if (welcomInfo != null && welcomInfo.showers != null) {
                showRankMarquee(welcomInfo.showers);
            }
            if (welcomInfo != null && welcomInfo.true_love != null) {
                trueLove = welcomInfo.true_love;
                adapter.holder.trueLoveView.setData(welcomInfo.true_love);
            }

            WelcomInfo.Car car = welcomInfo.getCar();
            // The entry effect plays only when a car is present with a non-empty gift name.
            if (car != null && !lib.util.StringUtil.isEmpty(car.getGiftname())) {
                adapter.holder.giftEffectView.onGetGift(car.getGiftid(), true);
            }

            // An entry with an empty user id goes to chat only and never reaches the welcome
            // banner view.
            if (TextUtils.isEmpty(welcomInfo.getUserinfo().getUserid())) {
                adapter.holder.chatView.welcomUser(welcomInfo, false);
            } else {
                // the current user's own entry is shown after a short delay
                if (welcomInfo.getUserinfo().getUserid().equals(currentUser.user_info.userid)) {
                    // The viewer's own entry is shown in chat one second later, and any failure in
                    // that delayed call is swallowed so it cannot crash the activity.
                    runAbsHandler(() -> {
                        try {
                            adapter.holder.chatView.welcomUser(welcomInfo, true);
                        } catch (Exception e) {

                        }
                    }, 1000);
                } else {
                    adapter.holder.chatView.welcomUser(welcomInfo, false);
                }
                adapter.holder.welcomeView.welcomUser(welcomInfo);
            }
        } catch (Exception e) {
        }
    }

    RoomPaperAdvResponse paperAdv;
    WelcomInfo welcomeInfo;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(RoomPaperAdvResponse paper) {
        if (paper == null) return;
        if (paper.data == null) return;
        this.paperAdv = paper;
        try {
            if (paperAdv != null && paperAdv.data != null) {
                if (paperAdv.data.paper != null) {

                    // A paper id of "0" or an empty id means no paper of that kind, so that half
                    // is skipped rather than shown blank.
                    if (!TextUtils.isEmpty(paperAdv.data.paper.img.paper_pic_id) && !paperAdv.data.paper.img.paper_pic_id.equals("0")) {
                        adapter.holder.paperView.showImagePaper(paperAdv.data.paper.img, false);
                    }
                    if (!TextUtils.isEmpty(paperAdv.data.paper.txt.paper_txt_id) && !paperAdv.data.paper.txt.paper_txt_id.equals("0")) {
                        adapter.holder.paperView.showTextPaper(paperAdv.data.paper.txt, false);
                    }
                } else {
                    // A response with no paper clears any paper shown earlier.
                    adapter.holder.paperView.clearPaper();
                }
            }
            // paper.data is known to be non-null here because of the early returns above.
            if (paperAdv.data.img_list != null) {
                adapter.holder.secondBannerView.setActivity(this);
                adapter.holder.secondBannerView.showAdvBanner(paperAdv.data.img_list.second);
                adapter.holder.thirdBannerView.setActivity(this);
                adapter.holder.thirdBannerView.showAdvBanner(paperAdv.data.img_list.third);
            }

        } catch (Exception e) {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(User user) {
        // A User event refreshes the balance and level in the gift panel, and in the lucky draw
        // dialog when it is open.
        giftRoomView.updateBalanceView();
        giftRoomView.updateLevelProgress();
        if (luckyDrawDialog != null) {
            luckyDrawDialog.updateBalanceView();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(TaskDayResponse taskDayResponse) {
        try {
            // A null, missing or empty task list hides the task layout and its badge and marks the
            // room as having no task data; the previous response is kept.
            if (taskDayResponse == null || taskDayResponse.data == null || taskDayResponse.data.size() <= 0) {
                this.hasTaskData = false;
                adapter.holder.taskLayout.setVisibility(View.GONE);
                adapter.holder.taskBadge.setVisibility(View.INVISIBLE);
                return;
            }
            this.hasTaskData = true;
            this.taskDayResponse = taskDayResponse;
            ha(taskDayResponse.data);
        } catch (Exception e) {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(TrueLoveResponse trueLoveResponse) {
        // The dialog and its listener are built on the first response only and reused for later
        // ones.
        if (trueLoveDialog == null) {
            trueLoveDialog = new TrueLoveDialog(this);
            trueLoveDialog.setActivity(this);
            trueLoveDialog.setListener(new TrueLoveDialog.OnActionListener() {
                @Override
                public void onOpenGift() {
                    giftRoomView.setVisibility(View.VISIBLE);
                    trueLoveDialog.dismiss();
                }

                @Override
                public void onClose() {
                    trueLoveDialog.dismiss();
                    requestHeadlineConfig();
                }

                @Override
                public void onEnterRoom() {
                    // Choosing the room already being watched only shows a toast and stays.
                    if (trueLoveResponse.data.shower_user_id.equals(roomInfo.userid)) {
                        ToastManager.getInstance(getApplication()).show("\u5df2\u5728\u5f53\u524d\u76f4\u64ad\u95f4");
                        return;
                    }
                    // The flag is set before leaving so teardown can tell a room switch from a
                    // normal exit; the current room is left and released before the next room is
                    // started.
                    isChangeBg = true;
                    roomHelper.leaveRoom();
                    roomHelper.release();
                    Intent intent = new Intent();
                    intent.putExtra("ROOMNUMBER", trueLoveResponse.data.roomnumber);
                    WatchLiveActivity.start(NewFullScreenPullActivity.this, intent);
                }

                @Override
                public void end() {
                    trueLoveDialog.dismiss();
                    trueLove = null;
                }
            });
        }
        // With no usable data the dialog is not shown and the headline config is requested
        // instead, the same call made when the dialog is closed.
        if (trueLoveResponse != null && trueLoveResponse.data != null) {
            trueLoveDialog.show();
            trueLoveDialog.setData(trueLoveResponse, false);
        } else {
            requestHeadlineConfig();
        }
    }

    private MyFansGroupDialog myFansGroupDialog;
    private ConfirmQuitFansGroupDialog confirmQuitFansGroupDialog;

    private void updateFullScreenState(boolean isFullscreen) {
    }


    private ChooseConnectTypeDialog chooseConnectTypeDialog;

    private RedPackageDialog redPackageDialog;
    List<SendRedPackage> redPackages = new ArrayList<>();
    private int pageIndex = 1;
    private TencentBeautyManager beautyManager;
    private GrabRedPackageDialog grabRedPackageDialog;
    private LuckyDrawDialog luckyDrawDialog;
    GrabUserDialog grabUserDialog;
    GrabFaildDialog grabFailedDialog;
    private CommonDialog commonDialog;
    private ViewerQuitDialog viewerQuitDialog;


    @Override
    public void onBeforeStartShow(BeforeStartShowResult result) {


    }

    @Override
    public void onReceiveRecord(@NotNull ReceiveRecordResponse response) {

    }

    @Override
    public void onLianMaiApply(UserLianMaiApplyInfo userLianMaiApplyInfo) {

    }

    @Override
    public void onNewBroadcast(LiveNewBroadcastResponse responseResult) {

    }

    @Override
    public void onQueryResult(ResponseResult responseResult) {

    }

    @Override
    public void onRedPackageUser(@NotNull SendRedPackageUserResponse response) {

    }

    @Override
    public void onRedPackageList(@NotNull RedPackageListResponse response) {

    }

    @Override
    public void onLiveRefresh() {

    }

    @Override
    public void onGetRedPackage(ResponseResult responseResult) {

    }


    @Override
    public void onTaskProgress(FansTaskProgressListResponse response) {

    }

    @Override
    public void onGrabUser(@NotNull GrabUserResponse response) {

    }

    @Override
    public void onGrabRecord(@NotNull GrabRecordResponse response) {

    }

    @Override
    public void onFansMessage(String message) {

    }

    @Override
    public void onFansToast(String message) {

    }

    @Override
    public void onPrivilegeList(FansPrivilegeListResponse response) {

    }

    @Override
    public void onRankList(FansRankListResponse response) {

    }

    @Override
    public void onFansFailed(ResponseResult responseResult) {

    }

    @Override
    public void onLiveMessage(String message) {

    }

    @Override
    public void onLiveStateEvent(LiveStateEvent event, String message) {
    }

    /**
     * A Runnable whose run does nothing.
     */
    static class NoOpRunnable implements Runnable {
        @Override
        public void run() {
            // 空运行
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(LiveMoreResponse liveMoreResponse) {
        // Page 1 starts a fresh list; later pages append to what was loaded before.
        if (pageIndex2 == 1) {
            moreItems.clear();
            extraItems.clear();
        }

        moreItems.addAll(liveMoreResponse.data.more);
        extraItems.addAll(liveMoreResponse.data.org_shower);

        // The combined list is rebuilt each time with the extra items first, then the regular
        // ones.
        combinedList.clear();
        combinedList.addAll(extraItems);
        combinedList.addAll(moreItems);

        // The control group is shown only when both lists are empty.
        if (combinedList.size() <= 0) {
            controlGroup.setVisibility(View.VISIBLE);
        } else {
            controlGroup.setVisibility(View.GONE);
        }

        // The adapter may not exist yet; the lists are still filled so it sees them once created.
        if (moreAdapter != null) {
            moreAdapter.notifyDataSetChanged();
        }

    }

    LiveMoreAdapter moreAdapter;
    private ConfirmCloseConnectMicDialog confirmCloseConnectMicDialog;
    Group controlGroup;

    int pageIndex2 = 1;

    ArrayList<LiveMoreResponse.More> moreItems = new ArrayList<>();
    ArrayList<LiveMoreResponse.More> extraItems = new ArrayList<>();

    public ArrayList<LiveMoreResponse.More> combinedList = new ArrayList<>();


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowHeart(DianZanData dianZanData) {

    }

    public void onLittleWindowsClick(View view) {

    }

    MyRecyclerView recyclerView;

    RelativeLayout relativeLayout;

    View rootView;

    private void resetPlayerState() {
    }

    /**
     * Adapter whose holder field is the item view that all event handlers in the activity update.
     */
    public class Adapter extends BaseAdapter<ItemHolder, LiveItem> {
        public TXCloudVideoView videoView;
        public String currentText = "";
        public ItemHolder holder;
        public ArrayList<ItemHolder> holders = new ArrayList<>();
        ExecutorService executor;

        public Adapter(Context context, ArrayList<LiveItem> list) {
            super(context, list);
        }

        private boolean isClickLocked;

        private void showGrabRedPackage(boolean isReceive) {
            // The dialog always uses the first queued red package for sender, text and diamond
            // count.
            grabRedPackageDialog = new GrabRedPackageDialog(NewFullScreenPullActivity.this, redPackages.get(0).getUid(), isReceive, redPackages.get(0).getRe_content(), redPackages.get(0).getDiamond_num());
            grabRedPackageDialog.show();
            grabRedPackageDialog.setGrabListener(new TriggerCallback() {
                @Override
                public void onTrigger() {
                    // The dialog is closed before the receive request, so one tap sends one
                    // request.
                    grabRedPackageDialog.dismiss();
                    Map<String, String> params = new HashMap<>();
                    params.put("action", "reAction");
                    params.put("type", "re_receive");
                    // The request names the first package by its give id, the same one the dialog
                    // showed.
                    params.put("re_give_id", redPackages.get(0).getRe_give_id());
                    roomHelper.requestAction(params);
                }
            });
        }

        /**
         * A package with stay time "0", or one whose countdown has finished, opens as receivable;
         * otherwise it opens as not yet receivable. An empty queue shows nothing.
         */
        private void checkRedPackageGrab() {
            if (redPackages.size() > 0) {
                if (redPackages.get(0).getStay_time().equals("0")) {
                    showGrabRedPackage(true);
                } else {
                    if (countDownFinished) {
                        showGrabRedPackage(true);
                    } else {
                        showGrabRedPackage(false);
                    }
                }
            }
        }

        int countdown = 3;
    }
}
