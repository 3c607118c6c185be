package com.landelia.doulan.module.room.viewer.normal;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import com.landelia.commonbase.config.StoragePaths;
import com.landelia.doulan.R;
import com.landelia.doulan.application.App;
import com.landelia.doulan.bean.FansLevelResponse;
import com.landelia.doulan.callback.FansCallback;
import com.landelia.doulan.callback.LifecycleCallback;
import com.landelia.doulan.callback.PrimarySecondaryCallback;
import com.landelia.doulan.callback.SimpleCallback;
import com.landelia.doulan.config.ApiUrls;
import com.landelia.doulan.dialog.MyFansGroupDialog;
import com.landelia.doulan.dialog.ReportDialog;
import com.landelia.doulan.guard.api.GuardApi;
import com.landelia.doulan.kotlin.dialog.CommonDialog;
import com.landelia.doulan.module.room.dialog.GuanLiDialog;
import com.landelia.doulan.module.room.extra.PkStartData;
import com.landelia.doulan.module.room.viewer.ViewerActivity;
import com.landelia.doulan.newpro.module.live.dialog.EvenLineDialog;
import com.landelia.doulan.newpro.module.live.dialog.LivePKContributionRankDialog;
import com.landelia.doulan.newpro.module.live.pojo.LiveSoketRankResponse;
import com.landelia.doulan.newpro.module.live.pojo.SocketPaperResponse;
import com.landelia.doulan.newpro.module.live.pojo.TaskDayResponse;
import com.landelia.doulan.newpro.module.live.view.LiveEveryDayTaskView;
import com.landelia.doulan.newpro.module.tab_four.cache.UserCache;
import com.landelia.doulan.newpro.module.tab_four.personal.pojo.User;
import com.landelia.doulan.pojo.ResponseResult;
import com.landelia.doulan.pojo.room.RoomInfoResponse;
import com.landelia.doulan.timer.CountdownTimer;
import com.landelia.doulan.util.GlideImageLoader;
import com.landelia.doulan.util.HttpManager;
import com.landelia.doulan.util.MiscUtils;
import com.landelia.doulan.widget.view.live.IdeImageView;
import com.landelia.doulan.widget.view.roomgame.RoomVoteResultWindowView;
import com.landelia.live.entity.LianMaiRequestInfo;
import com.landelia.live.entity.SFMInfo;
import com.google.gson.Gson;
import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLivePlayer;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Random;
import java.util.concurrent.Executors;
import lib.okhttp.simple.HttpListener;
import lib.util.ScreenUtil;

import master.flame.danmaku.danmaku.model.android.DanmakuContext;

// The full-screen viewer of a live room.
public class NewFullScreenPullActivity extends ViewerActivity implements FansCallback, SimpleCallback, LifecycleCallback, PrimarySecondaryCallback {

    RelativeLayout relativeLayout;
    Adapter adapter;
    boolean autoScrollEnabled = true;
    boolean taskRefreshed = false;
    ImageView taskOneIcon;
    ImageView taskTwoIcon;
    ImageView taskThreeIcon;
    TextView taskOneName;
    TextView taskTwoName;
    TextView taskThreeName;
    TextView taskOneView;
    TextView taskTwoView;
    TextView taskThreeView;
    ImageView smallTaskOneIcon;
    ImageView smallTaskTwoIcon;
    ImageView smallTaskThreeIcon;
    IdeImageView smallTaskOneProgress;
    IdeImageView smallTaskTwoProgress;
    IdeImageView smallTaskThreeProgress;
    TextView smallTaskOneName;
    TextView smallTaskTwoName;
    TextView smallTaskThreeName;
    TextView smallTaskOneCount;
    TextView smallTaskTwoCount;
    TextView smallTaskThreeCount;
    TaskDayResponse taskDayResponse;
    private boolean hasTaskData = false;
    boolean isJumpingToWatchLive = false;
    private boolean isFirstLoad = false;
    private LianMaiRequestInfo lianMaiRequest;
    private V2TXLivePlayer livePlayer2;
    V2TXLiveDef.V2TXLiveVideoEncoderParam encoderParam;
    private static final int DEFAULT_CONNECT_TYPE = 2;
    private static final int TYPE_ONE = 1;
    private GuanLiDialog guanLiDialog;
    EvenLineDialog evenLineDialog;
    private boolean isLoading = false;
    private MyFansGroupDialog myFansGroupDialog;
    RoomVoteResultWindowView voteResultView;

    DanmakuContext danmakuContext;
    private ReportDialog reportDialog;
    private CommonDialog commonDialog;
    RoomInfoResponse roomInfoResponse;

    LivePKContributionRankDialog pkContributionDialog;
    private boolean inPkPanel = false;
    private PkStartData pkStartData;
    private String opponentId;
    CommonDialog fansRulesDialog;
    private CountdownTimer elapsedTimer;
    View rootView;
    int countdownSeconds2;
    View timerView;
    TextView timerText;
    GuardApi chatHelper;

    @Override
    public void onSfm(SFMInfo data) {
        super.onSfm(data);
        //红包
        if (data != null && data.user != null) {
            File file = new File(StoragePaths.TEMP_DIR + data.getExtra().getBg());
            // The red-packet background is fetched only when not cached and only if its canonical
            // path stays under TEMP_DIR, so a name with ".." segments cannot make the download
            // write outside that directory.
            if (!file.exists() && isInsideDir(StoragePaths.TEMP_DIR, file)) {
                HttpManager.getInstance(App.getInstance()).downloadFile(ApiUrls.getPublicImageUrl(data.getExtra().getBg()), StoragePaths.TEMP_DIR + data.getExtra().getBg(), new HttpListener());
            }
            runOnUiThread(() -> {
                LayoutInflater inflater = LayoutInflater.from(NewFullScreenPullActivity.this);
                View view = inflater.inflate(R.layout.view_big_red_package, null, false);
                ConstraintLayout layoutCL = view.findViewById(R.id.layoutCL);
                // If the inflated layout lacks redTV, the packet is still shown, only without text
                // or click handling.
                try {
                    TextView redTV = view.findViewById(R.id.redTV);
                    redTV.setText(data.content);
                    redTV.setOnClickListener(new AnchorRoomClickListener(NewFullScreenPullActivity.this, data));
                } catch (Exception e) {
                }
                float windowWidth = ScreenUtil.getScreenWidth(NewFullScreenPullActivity.this);
                float windowHeight = ScreenUtil.getDisplayMetrics(NewFullScreenPullActivity.this).heightPixels;// 屏幕高度（像素）
                // Vertical start is random within the middle band of the screen: with a height of
                // 1200 px the offset is 300 plus 0..399, so 300..699 px.
                layoutCL.setTranslationY(new Random().nextInt((int) (windowHeight / 3)) + (int) (windowHeight / 4));
                // The packet starts just off the right edge and slides in to the horizontal
                // centre; 264 dp is its width, so the final X is half the screen minus half the
                // packet.
                layoutCL.setTranslationX(windowWidth);
                float rpHeight = ScreenUtil.dp2px(264, NewFullScreenPullActivity.this);
                // Must be added to the root layout before the animation starts so the translation
                // has a parent to move within.
                adapter.binding.rootLayout.addView(layoutCL);
                layoutCL.animate().translationX(windowWidth / 2 - rpHeight / 2).setDuration(3000).setListener(new SecondSlideAnimListener(NewFullScreenPullActivity.this, layoutCL, rpHeight)).start();
            });
        }
    }

    @Override
    public void onEventE() {
        super.onEventE();
        // Leaving PK or link mode resets the auto-scroll and first-load flags here, before the UI
        // work is queued.
        autoScrollEnabled = true;
        isFirstLoad = false;
        runOnUiThread(() -> {
            adapter.binding.anchorInfoView.setConnectMicOpen();
            adapter.binding.paperView.setIsPk(false);
            adapter.binding.paperView.setVisibility(View.VISIBLE);
            adapter.binding.pkProgressLayout.setVisibility(View.GONE);
            adapter.binding.pkScoreLayout.setVisibility(View.GONE);
            adapter.binding.pkTimeLayout.setVisibility(View.GONE);
            adapter.binding.liveInfoLayout.setVisibility(View.VISIBLE);
            adapter.binding.bottomLayout.setVisibility(View.VISIBLE);
            // Stops the stream, restores the layout and stops the PK player in that order, then
            // clears the countdown and stops the elapsed timer if one exists.
            stopLiveStream();
            resetLayout();
            stopPkPlayer();
            countdownSeconds2 = 0;
            if (adapter.binding.boxLayout != null) {
                adapter.binding.boxLayout.setVisibility(View.GONE);
            }
            if (elapsedTimer != null) {
                elapsedTimer.stop();
            }
        });
    }

    @Override
    public void onFansError(ResponseResult paper) {
        myFansGroupDialog.dismiss();
        MiscUtils.showErrorToast(this, "退出成功");
    }

    @Override
    public void onStringPair(String status, String seatId) {
        super.onStringPair(status, seatId);
        // Waits one second on a background thread before applying the mic state, then posts the
        // view changes back to the UI thread through the view; any failure, including an
        // interrupted sleep, is dropped.
        Executors.newCachedThreadPool().execute(() -> {
            try {
                Thread.sleep(1000);
                adapter.binding.micClosedView.post(() -> {
                    // Status "5" means the mic is shown closed and playout of the second player is
                    // muted; every other status restores full volume 100.
                    if (status.equals("5")) {
                        adapter.binding.micClosedView.setVisibility(View.VISIBLE);
                        adapter.binding.micSwitchIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.close_mic_on));
                        // The second player exists only while it is running, so volume is changed
                        // only when it is non-null.
                        if (livePlayer2 != null)
                            livePlayer2.setPlayoutVolume(0);
                    } else {
                        adapter.binding.micClosedView.setVisibility(View.GONE);
                        adapter.binding.micSwitchIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.close_mic_off));
                        if (livePlayer2 != null)
                            livePlayer2.setPlayoutVolume(100);
                    }
                });
            } catch (Exception e) {
            }
        });
    }

    /**
     * Rebuilds both the large and the small task flippers from scratch on the UI thread. Only the
     * first three entries get their views saved in fields, but every entry is added to the
     * flippers.
     */
    public void showTaskList(final ArrayList<TaskDayResponse.Data> data) {
        try {
            runOnUiThread(() -> {
                ViewFlipper viewFlipper = adapter.binding.taskFlipper;
                if (viewFlipper == null) {
                    return;
                }
                // Flipping is stopped before the children are removed so the flipper never
                // advances over views that are being replaced.
                if (viewFlipper.isFlipping()) {
                    viewFlipper.stopFlipping();
                }
                viewFlipper.removeAllViews();
                View viewTaskMessage = LayoutInflater.from(this).inflate(R.layout.view_task, null);
                for (int i = 0; i < data.size(); i++) {
                    View views = LayoutInflater.from(this).inflate(R.layout.view_task, null);
                    if (i == 0) {
                        taskOneIcon = views.findViewById(R.id.iv_icon);
                        taskOneName = views.findViewById(R.id.tv_name);
                        taskOneView = views.findViewById(R.id.viewTv);
                        GlideImageLoader.loadPlaceholderImage(this, taskOneIcon, data.get(i).gift_img);
                        taskOneName.setText(data.get(i).giftname);
                        taskOneView.setText(data.get(i).done_num + "/" + data.get(i).num);
                    } else if (i == 1) {
                        taskTwoIcon = views.findViewById(R.id.iv_icon);
                        taskTwoName = views.findViewById(R.id.tv_name);
                        taskTwoView = views.findViewById(R.id.viewTv);
                        GlideImageLoader.loadPlaceholderImage(this, taskTwoIcon, data.get(i).gift_img);
                        taskTwoName.setText(data.get(i).giftname);
                        taskTwoView.setText(data.get(i).done_num + "/" + data.get(i).num);

                    } else if (i == 2) {
                        taskThreeIcon = views.findViewById(R.id.iv_icon);
                        taskThreeName = views.findViewById(R.id.tv_name);
                        taskThreeView = views.findViewById(R.id.viewTv);
                        GlideImageLoader.loadPlaceholderImage(this, taskThreeIcon, data.get(i).gift_img);
                        taskThreeName.setText(data.get(i).giftname);
                        taskThreeView.setText(data.get(i).done_num + "/" + data.get(i).num);
                    }
                    viewFlipper.addView(views);
                }
                viewFlipper.setOnClickListener(new ShowPanelClickListener(this));
                //公告数量 如果等于1滚动无效
                if (data.size() == 1) {
                    // With a single item flipping has nothing to show, so the interval is set very
                    // long to keep that one view still instead of re-animating it.
                    viewFlipper.setFlipInterval(30000000);
                } else {
                    viewFlipper.setFlipInterval(3000);
                }
                //开始滚动
                viewFlipper.startFlipping();
                // 清理并添加新的任务项

                ViewFlipper taskFlipper = adapter.binding.smallTaskFlipper;
                if (taskFlipper == null) {
                    return;
                }
                if (taskFlipper.isFlipping()) {
                    taskFlipper.stopFlipping();
                }
                taskFlipper.removeAllViews();
                // 添加新的任务项，只添加存在的任务项
                int bindLiveCount = 0;
                for (int i = 0; i < data.size(); i++) {
                    View views1 = LayoutInflater.from(this).inflate(R.layout.small_view_task, null);
                    if (i == 0) {
                        smallTaskOneIcon = views1.findViewById(R.id.iv_icon);
                        smallTaskOneName = views1.findViewById(R.id.tv_name);
                        smallTaskOneCount = views1.findViewById(R.id.viewTv);
                        smallTaskOneProgress = views1.findViewById(R.id.iv_progress_bar);
                        smallTaskOneProgress.setTask(true);
                        GlideImageLoader.loadPlaceholderImage(this, smallTaskOneIcon, data.get(i).gift_img);
                        smallTaskOneName.setText(data.get(i).giftname);
                        cn.iwgang.simplifyspan.SimplifySpanBuild one = new cn.iwgang.simplifyspan.SimplifySpanBuild();
                        one.append(new cn.iwgang.simplifyspan.unit.SpecialTextUnit(data.get(i).done_num, getResources().getColor(R.color.room_message_9)));
                        one.append(new cn.iwgang.simplifyspan.unit.SpecialTextUnit("/" + data.get(i).num, getResources().getColor(R.color.color_ffffff)));
                        smallTaskOneCount.setText(one.build());
                        try {
                            // Progress is done over total as a fraction, e.g. "3" of "5" gives
                            // 0.6. Non-numeric counts leave the bar unchanged; a total of "0"
                            // gives an infinite or NaN fraction, not an exception.
                            float done_num1 = Float.parseFloat(data.get(i).done_num);
                            float num1 = Float.parseFloat(data.get(i).num);
                            float percentage = done_num1 / num1;

                            smallTaskOneProgress.setprogressNum(percentage);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        // 统计已完成的任务
                        if (data.get(i).done_num != null && data.get(i).done_num.equals(data.get(i).num)) {
                            bindLiveCount++;
                        }
                    } else if (i == 1) {
                        smallTaskTwoIcon = views1.findViewById(R.id.iv_icon);
                        smallTaskTwoName = views1.findViewById(R.id.tv_name);
                        smallTaskTwoCount = views1.findViewById(R.id.viewTv);
                        smallTaskTwoProgress = views1.findViewById(R.id.iv_progress_bar);
                        smallTaskTwoProgress.setTask(true);
                        GlideImageLoader.loadPlaceholderImage(this, smallTaskTwoIcon, data.get(i).gift_img);
                        smallTaskTwoName.setText(data.get(i).giftname);
                        cn.iwgang.simplifyspan.SimplifySpanBuild two = new cn.iwgang.simplifyspan.SimplifySpanBuild();
                        two.append(new cn.iwgang.simplifyspan.unit.SpecialTextUnit(data.get(i).done_num, getResources().getColor(R.color.room_message_9)));
                        two.append(new cn.iwgang.simplifyspan.unit.SpecialTextUnit("/" + data.get(i).num, getResources().getColor(R.color.color_ffffff)));
                        smallTaskTwoCount.setText(two.build());
                        try {
                            float done_num1 = Float.parseFloat(data.get(i).done_num);
                            float num1 = Float.parseFloat(data.get(i).num);
                            float percentage = done_num1 / num1;
                            smallTaskTwoProgress.setprogressNum(percentage);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        // 统计已完成的任务
                        if (data.get(i).done_num != null && data.get(i).done_num.equals(data.get(i).num)) {
                            bindLiveCount++;
                        }
                    } else if (i == 2) {
                        smallTaskThreeIcon = views1.findViewById(R.id.iv_icon);
                        smallTaskThreeName = views1.findViewById(R.id.tv_name);
                        smallTaskThreeCount = views1.findViewById(R.id.viewTv);
                        smallTaskThreeProgress = views1.findViewById(R.id.iv_progress_bar);
                        smallTaskThreeProgress.setTask(true);
                        GlideImageLoader.loadPlaceholderImage(this, smallTaskThreeIcon, data.get(i).gift_img);
                        smallTaskThreeName.setText(data.get(i).giftname);
                        cn.iwgang.simplifyspan.SimplifySpanBuild three = new cn.iwgang.simplifyspan.SimplifySpanBuild();
                        three.append(new cn.iwgang.simplifyspan.unit.SpecialTextUnit(data.get(i).done_num, getResources().getColor(R.color.room_message_9)));
                        three.append(new cn.iwgang.simplifyspan.unit.SpecialTextUnit("/" + data.get(i).num, getResources().getColor(R.color.color_ffffff)));
                        smallTaskThreeCount.setText(three.build());
                        try {
                            float done_num1 = Float.parseFloat(data.get(i).done_num);
                            float num1 = Float.parseFloat(data.get(i).num);
                            float percentage = done_num1 / num1;
                            smallTaskThreeProgress.setprogressNum(percentage);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        // 统计已完成的任务
                        if (data.get(i).done_num != null && data.get(i).done_num.equals(data.get(i).num)) {
                            bindLiveCount++;
                        }
                    }
                    taskFlipper.addView(views1);
                }

                // 全部任务完成时弹出完成提示
                // 仅在任务刷新后才进行检查
                if (taskRefreshed) {
                    // An empty list also satisfies this, since 0 equals a size of 0.
                    boolean isAllTasksCompleted = bindLiveCount == data.size();
                    if (isAllTasksCompleted) {
                        LiveEveryDayTaskView.TaskCompleteDialog taskCompleteDialog = new LiveEveryDayTaskView.TaskCompleteDialog(this, R.style.CommonDialog_Style);
                        taskCompleteDialog.show();
                        taskCompleteDialog.showMessage(userInfo.nickname);
                    }
                }

                //点击事件
                taskFlipper.setOnClickListener(new ShowPanelOnClickListener(this));
                //公告数量 如果等于1滚动无效
                if (data.size() == 1) {
                    taskFlipper.setFlipInterval(30000000);
                } else {
                    taskFlipper.setFlipInterval(3000);
                }
                //开始滚动
                taskFlipper.startFlipping();
                // Both branches do the same thing: the small panel is shown when there are tasks,
                // and the large panel is always hidden.
                if (isLoading) {
                    if (data.size() > 0) {
                        adapter.binding.smallTaskLayout.setVisibility(View.VISIBLE);
                    }
                    adapter.binding.taskLayout.setVisibility(View.GONE);
                } else {
                    if (data.size() > 0) {
                        adapter.binding.smallTaskLayout.setVisibility(View.VISIBLE);
                    }
                    adapter.binding.taskLayout.setVisibility(View.GONE);
                }
            });
        } catch (Exception e) {
        }
    }

    @Override
    public void onTaskDay(TaskDayResponse bean) {
        super.onTaskDay(bean);
        if (bean != null && bean.data != null && bean.data.size() > 0) {
            // Only the first entry of the update is used; its done count is copied into the cached
            // list item with the same id, and the full cached list is then redrawn. This relies on
            // onTaskDayResult having filled taskDayResponse first.
            for (int i = 0; i < taskDayResponse.data.size(); i++) {
                if (bean.data.get(0).id.equals(taskDayResponse.data.get(i).id)) {
                    if (taskDayResponse.data.get(i).id.equals(bean.data.get(0).id)) {
                        taskDayResponse.data.get(i).done_num = bean.data.get(0).done_num;
                    }
                }
            }
            runOnUiThread(() -> {
                // Set before redrawing so that showTaskList checks for all tasks being complete on
                // this refresh.
                taskRefreshed = true;
                showTaskList(taskDayResponse.data);
                adapter.binding.everyDayTaskView.setTaskData(bean);
            });
        }
    }

    @Override
    public void onTaskDayResult(TaskDayResponse bean) {
        super.onTaskDayResult(bean);
        runOnUiThread(() -> {
            if (bean != null && bean.data != null && bean.data.size() > 0) {
                hasTaskData = true;
                taskDayResponse = bean;
                showTaskList(bean.data);
            } else {
                // With no tasks the small panel is made INVISIBLE rather than GONE, so it still
                // takes up its space in the layout.
                hasTaskData = false;
                adapter.binding.taskLayout.setVisibility(View.GONE);
                adapter.binding.smallTaskLayout.setVisibility(View.INVISIBLE);
            }
        });
    }


    @Override
    public void onThreeStrings(String dayCountStr, String totalCountStr, String openBoxStr) {
        super.onThreeStrings(dayCountStr, totalCountStr, openBoxStr);
        runOnUiThread(() -> {
            try {
                // A reward text means a box was just opened: the counts are updated and the reward
                // animation plays. Without a reward, the counts change only when both values are
                // present.
                if (!TextUtils.isEmpty(openBoxStr)) {
                    adapter.binding.boxCountText.setText(dayCountStr + "/" + totalCountStr);
                    adapter.binding.boxRewardText.setText(openBoxStr);
                    showOpenRewardAnimation();
                } else if (!TextUtils.isEmpty(totalCountStr) && !TextUtils.isEmpty(dayCountStr)) {
                    adapter.binding.boxCountText.setText(dayCountStr + "/" + totalCountStr);
                }
            } catch (Exception e) {
            }
        });
    }

    /**
     * Returns values above 10000 in units of ten thousand with one decimal, e.g. "12345" gives
     * "星光：1.2万". Exactly 10000 and below are shown unchanged, and empty or non-integer input
     * returns null.
     */
    public String formatStarText(String str) {
        if (!TextUtils.isEmpty(str)) {
            try {
                float starCount = Integer.parseInt(str);
                int laCountD = 10000;
                if (laCountD < starCount) {
                    BigDecimal bigDecimal1 = new BigDecimal(starCount);
                    BigDecimal bigDecimal2 = new BigDecimal(laCountD);
                    // Division by 10000 always ends, so the exact divide cannot throw; rounding to
                    // one place happens only afterwards.
                    return ("星光：" + bigDecimal1.divide(bigDecimal2).setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString()) + "万";
                } else {
                    return ("星光：" + str);
                }
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    @Override
    public void onStringLeft(String url) {
        runOnUiThread(() -> adapter.binding.paperView.updatePaper(url));
    }

    @Override
    public void onSocketPaperResult(SocketPaperResponse bean) {
        runOnUiThread(() -> {
            // A paper id of "0" stands for none, so only non-empty ids other than "0" replace the
            // image or text paper.
            if (bean.data.img != null && !TextUtils.isEmpty(bean.data.img.paper_pic_id) && !bean.data.img.paper_pic_id.equals("0")) {
                adapter.binding.paperView.setImgPaper(bean.data.img, false);
            }
            if (bean.data.txt != null && !TextUtils.isEmpty(bean.data.txt.paper_txt_id) && !bean.data.txt.paper_txt_id.equals("0")) {
                adapter.binding.paperView.setTxtPaper(bean.data.txt, false);
            }
        });
    }

    @Override
    public void onLevelLoaded(FansLevelResponse response) {
        // The fans level data is stored in preferences, including the whole data object as JSON,
        // before the dialog opens, so the dialog can read it from there.
        MiscUtils.savePreference(this, "sp_is_light", response.data.getLight() + "");
        MiscUtils.savePreference(this, "sp_is_auto_light", response.data.getUser().getIs_auto());
        Gson gson = new Gson();
        String json2 = gson.toJson(response.data);
        MiscUtils.savePreference(this, "sp_fans_level", json2);
        showFansGroupDialog();
    }

    @Override
    public void onStringAdded(String msg) {
        super.onStringAdded(msg);
        runOnUiThread(() -> {
            showToastShort(msg);
            evenLineDialog.dismiss();
        });
    }

    @Override
    public void onStringRemoved(String text) {
        runOnUiThread(() -> {
            User user = UserCache.getInstance().getCache();
            // The dialog is created once and reused, and it is refreshed with the latest cached
            // user and room info each time it is shown.
            if (evenLineDialog == null) {
                evenLineDialog = new EvenLineDialog(this, R.style.CommonDialog_Style);
                evenLineDialog.setListener(new LiveDialogCallback(this));
            }
            evenLineDialog.setCallData(0, text, user, roomInfoResponse);
            evenLineDialog.show();
        });
    }

    @Override
    public void onSocketRank(LiveSoketRankResponse bean) {
        super.onSocketRank(bean);
        if (bean != null && bean.showers != null) {
            showRankMarquee(bean.showers);
        }
    }

    /**
     * Compares canonical paths, so ".." segments and symbolic links are resolved before the prefix
     * test; any IOException while resolving counts as outside.
     */
    private static boolean isInsideDir(String baseDir, File file) {
        try {
            String base = new File(baseDir).getCanonicalPath();
            String target = file.getCanonicalPath();
            // A separator is appended to the base so that a sibling such as "/tmp/cache2/x" does
            // not match the base "/tmp/cache" by plain string prefix.
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    static class NoOpRunnable implements Runnable {
        @Override
        public void run() {
        }
    }

}
