/*
 * Decides which room screen to open for a watch request, then gets out of the way. It reads the
 * intent extras and refuses entry when the user is already streaming, already watching (unless
 * quickSkip), or calling their own number. If no room info was passed, it fetches it over HTTP.
 * enterRoom then runs the pay, block-level and password checks and launches the fullscreen viewer
 * or the video room. Pay prompts loop through EventBus back into this activity, and the dialog's
 * confirm re-enters enterRoom. Viewer screens already open are collected and finished once the
 * next screen has been launched.
 */
package com.landelia.doulan.module.room;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;

import com.landelia.doulan.R;
import com.landelia.doulan.application.App;
import com.landelia.doulan.application.activity.BaseTransActivity;
import com.landelia.doulan.cache.config.ConfigCache;
import com.landelia.doulan.cache.txt.TxtCache;
import com.landelia.doulan.cache.user.UserCache;
import com.landelia.doulan.config.ApiUrls;
import com.landelia.doulan.module.gift.GiftManager;
import com.landelia.doulan.module.room.anchor.AnchorActivity;
import com.landelia.doulan.module.room.dialog.paymode.PayEntryTipShowData;
import com.landelia.doulan.module.room.dialog.paymode.PayTipDialog;
import com.landelia.doulan.module.room.pwdroom.PasswordEntryActivity;
import com.landelia.doulan.module.room.viewer.ViewerActivity;
import com.landelia.doulan.module.room.viewer.normal.NewFullScreenPullActivity;
import com.landelia.doulan.module.room.viewer.video.VideoRoomActivity;
import com.landelia.doulan.newpro.module.dynamic.pojo.DynamicItem;
import com.landelia.doulan.newpro.module.tab_one.pojo.LiveItem;
import com.landelia.doulan.pojo.room.RoomInfo;
import com.landelia.doulan.pojo.room.RoomInfoResponse;
import com.landelia.doulan.pojo.user.User;
import com.landelia.doulan.util.HttpClient;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;

import lib.okhttp.simple.CallMessage;
import lib.okhttp.simple.HttpListener;
import lib.okhttp.simple.RequestParam;
import lib.util.DeviceUtil;
import lib.util.ListUtil;
import lib.util.StringUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class WatchLiveActivity extends BaseTransActivity {

  /**
   * Overwritten in onGetIntent by getStringExtra, so it is null when the launching intent lacks
   * "liveType"; it is forwarded unchanged to the fullscreen viewer.
   */
  String liveType = "";
  /**
   * default to choose room display mode
   */
  public static final int MODE_DEFAULT = 0;
  /**
   * enter fullscreen play mode
   */
  public static final int MODE_LIVE_FULLSCREEN = 1;
  /**
   * enter video room mode
   */
  public static final int MODE_VIDEO = 2;
  /**
   * enter audio room mode
   */
  public static final int MODE_AUDIO = 3;
  public static final int MODE_PRIVATE = 4;
  /**
   * one to one call
   */
  public static final int MODE_OTO = 5;

  /**
   * Either passed in as ROOMINFO or set by enterRoom from the HTTP response; startEntry fetches it
   * only while it is null.
   */
  private RoomInfo roomInfo;
  /**
   * Comes from the ROOMNUMBER extra, or from the "roomnumber" key of the extraMap JSON; it becomes
   * "-" when extraMap is not valid JSON.
   */
  private String roomNumber;
  private User userInfo;
  private String price;
  private String videoCover;
  private String videoPath;
  private String dynamicId;
  private boolean canChat;
  /**
   * When true, open viewer screens are collected for later closing instead of blocking entry. The
   * intent default is true, but the extraMap path leaves the field false.
   */
  private boolean quickSkip;
  private String thisCover;
  private String viewerSource;
  private String videoAddress;
  ArrayList<LiveItem> liveList;
  public boolean canScroll = true;
  private String sharePic;

  /**
   * setClass keeps the caller's extras, and NEW_TASK lets a non-activity context such as the
   * application start this screen.
   */
  public static void start(Context context,Intent intent) {
    GiftManager.postGiftQuery();

    if(intent!=null){
      intent.setClass(context,WatchLiveActivity.class);
    }else{
      intent = new Intent(context, WatchLiveActivity.class);
    }
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }

  private ImageView coverImage;

  /**
   * 观看模式
   */
  private int mode = MODE_DEFAULT;
  private DynamicItem dynamicItem;

  @Override
  protected void onSetContentView(Bundle savedInstanceState) {
    setContentView(R.layout.activity_watchlive);
    ImmersionBar.with(this).statusBarColor(R.color.main_nav_color).init();
  }

  @Override
  protected void onFindView(Bundle savedInstanceState) {
    coverImage = (ImageView) findViewById(R.id.iv_cover);
  }

  @Override
  protected void afterOnCreate(Bundle savedInstanceState) {
    StringUtil.isEmpty(thisCover);
    // Resets the guard so finishWatching can act for this instance.
    finishing = false;

    // For a one-to-one call the target is the room number; comparing it with the own user number
    // stops a call to oneself.
    if (mode == MODE_OTO) {
      UserCache cache = UserCache.getInstance().getCache();
      String myId = cache.usernumber;
      if (roomNumber.equals(myId)) {
        // a call to oneself
        showToastShort(getResources().getString(R.string.oto_self_tip));
        finishWatching();
        return;
      }
    }

    if (canEnterRoom()) {
      startEntry();
    }
  }

  /**
   * Created lazily by addActivity and emptied by finishStackedActivities, so a second call to that
   * method does nothing.
   */
  private ArrayList<Activity> activityStack;

  private void addActivity(Activity a) {
    if (activityStack == null) {
      activityStack = new ArrayList<>();
    }
    activityStack.add(a);
  }

  /**
   * Scans every live activity of the app. An AnchorActivity always blocks entry, while the
   * viewer-type screens block only when quickSkip is false. The loop keeps running after a block,
   * but the finishing flag makes repeated finishWatching calls harmless.
   */
  private boolean canEnterRoom() {
    boolean ret = true;
    if (mode == MODE_AUDIO) {
      UserCache cache = UserCache.getInstance().getCache();
      String myId = cache.usernumber;
      if (myId.equals(roomNumber)) {
        showToastShort(getResources().getString(R.string.watchlive_tip_self));
        finishWatching();
        ret = false;
      }

    }

    if (ret) {
      ArrayList<Activity> as = App.getInstance().getActivities();
      for (Activity a : as) {
        if (a instanceof AnchorActivity) // means user is already streaming
        {
          ret = false;
          showToastShort(getResources().getString(R.string.playlive_tip_living));
          finishWatching();
        } else if (a instanceof VideoRoomActivity) {
          if (quickSkip) {
            addActivity(a);
          } else {
            ret = false;
            showToastShort(getResources().getString(R.string.watchlive_tip_watching));
            finishWatching();
          }
        } else if (a instanceof ViewerActivity) {
          if (quickSkip) {
            addActivity(a);
          } else {
            ret = false;
            showToastShort(getResources().getString(R.string.watchlive_tip_watching));
            finishWatching();
          }
        } else if (a instanceof PasswordEntryActivity) {
          if (quickSkip) {
            addActivity(a);
          } else {
            ret = false;
            showToastShort(getResources().getString(R.string.watchlive_tip_watching));
            finishWatching();
          }
        }
      }
    }
    return ret;
  }

  private boolean pwdEntered = false;
  private boolean payPassed = false;
  private PayTipDialog payModeDialog;

  private void finishStackedActivities() {
    if (!ListUtil.isEmpty(activityStack)) {
      for (Activity a : activityStack) {
        a.finish();
      }
      activityStack.clear();
    }
  }

  private boolean finishing = false;

  /**
   * The guard keeps finish and the stack cleanup from running twice when several checks or events
   * fail in a row.
   */
  private void finishWatching() {
    if (finishing) {
      return;
    }
    finishing = true;
    finishStackedActivities();
    finish();
  }

  private void enterRoom(RoomInfo info) {
    // Previous viewer screens close one second later, after the replacement launch below has been
    // issued.
    runAbsHandler(() -> finishStackedActivities(), 1000L);
    this.roomInfo = info;
    // The response may omit the number, so the one this activity was started with fills the gap.
    if (StringUtil.isEmpty(info.roomnumber)) {
      roomInfo.roomnumber = roomNumber;
    }

    if (mode == MODE_DEFAULT) {
      // mode may not be passed as an intent extra; in this case
      // infer the mode from room info.
      if ("voice".equals(roomInfo.room_type)) {
        mode = MODE_AUDIO;
      }
    }

    // The video room bypasses both the pay and the password gate.
    if (mode == MODE_VIDEO) {
      payPassed = true;
      pwdEntered = true;
    }

    UserCache cache = UserCache.getInstance().getCache();
    // Root users skip the pay, block-level and password checks entirely.
    if (!cache.isRootUser()) {
      if (info.isPayMode()) // means this room needs payment
      {
        if (!payPassed) {
          // user might already be OK
          payPassed = ConfigCache.getCache(getApplication()).canEntryPayRoom(cache.getGuiZhuLevel());
        }

        if (!payPassed) {
          // The activity stays open to host the dialog; onConfirm later calls enterRoom again with
          // payPassed set to true.
          showPayTip(); // tell user he/she needs to pay
          return;
        }
      }

      // blocklevel "0" allows chat, and "1" means kicked out, so the user leaves. "2" or any other
      // value disallows chat.
      if (mode == MODE_DEFAULT || mode == MODE_LIVE_FULLSCREEN || mode == MODE_AUDIO) {
        // for streaming/audio room, check if user has been kicked out from room management module(kick user or forbid user to chat).
        if ("0".equals(info.blocklevel)) {
          canChat = true; // allow
        } else if ("1".equals(info.blocklevel)) {
          showToastLong(getResources().getString(R.string.room_check_kickout));
          finishWatching();
          return;
        } else if ("2".equals(info.blocklevel)) {
          canChat = false; // cannot
        } else {
          canChat = false; // by default not allowed
        }
      }

      if (!StringUtil.isEmpty(info.pwd)) // means this room needs password
      {
        if (!pwdEntered) // user hasn't passed yet
        {
          // finish alone leaves stacked viewers to the delayed cleanup above; without quickSkip
          // finishWatching also closes them at once.
          PasswordEntryActivity.startWithPassword(this, info.pwd, info, thisCover, viewerSource, roomInfoResponse);
          finish();
          if (!quickSkip) {
            finishWatching();
          }
          return;
        }
      }
    }

    // This is a second inference, via isAudioRoom, for rooms whose room_type was not "voice".
    if (mode == MODE_DEFAULT) {
      if (info.isAudioRoom()) {
        mode = MODE_AUDIO;
      }
    }

    // Only MODE_DEFAULT and MODE_VIDEO launch a screen here, the fullscreen viewer and the video
    // room respectively.
    if (mode == MODE_DEFAULT) {
      Log.e("-------type-----", "1");
      openFullScreenPull();
    } else if (mode == MODE_LIVE_FULLSCREEN) { // 直播间
      Log.e("-------type-----", "2");
    } else if (mode == MODE_VIDEO) { // 视频直播间
      Log.e("-------type-----", "3");
      openVideoRoom();
    } else if (mode == MODE_AUDIO) { // 语音房
      Log.e("-------type-----", "4");
    }
  }

  private void startEntry() {
    if (roomInfo == null) {
      requestRoomInfo();
    } else {
      enterRoom(roomInfo);
    }
  }

  /**
   * The exception callback is marshalled to the UI thread, and any failure path ends in
   * finishWatching, so the activity never lingers on error.
   */
  public void requestRoomInfo() {
    RequestParam httpParams = new HttpClient.ActionParams();
    httpParams.add("room_number", roomNumber);
    httpParams.add("from", "android");
    httpParams.add("version", "" + DeviceUtil.getVersionName(getApplication()));

    HttpClient.getInstance(getApplication()).post(ApiUrls.apiHost + "v4/zhibo/room_info", httpParams, new HttpListener() {

      @Override
      public void onException(CallMessage msg, Throwable e) {
        runOnUiThread(new Runnable() {
          @Override
          public void run() {
            dismissProgress();
            showNetException();

            finishWatching(); // quit watching activity on error
          }
        });
      }

      @Override
      public void onHttpSuccess(CallMessage msg, String json) {
        dismissProgress();
        RoomInfo result = null;

        try {
          RoomInfoResponse res = new Gson().fromJson(json, RoomInfoResponse.class);
          // Kept so it can be forwarded to the password screen or the fullscreen viewer.
          roomInfoResponse = res;

          // With a non-200 code, result stays null, so enterRoom throws on info.roomnumber and the
          // catch below shows the JSON error and leaves.
          if (res.getCode().equals("200")) { // success
            result = res.toRoomInfo();

            // broadcast room info.
            EventBus.getDefault().post(result);
          } else {
            HttpClient.getInstance(getApplication()).handleErrorResponse(msg, json);
          }
          enterRoom(result);
          // payEntryTip is non-null only after showPayTip ran; in that case the activity must stay
          // alive to show the pay dialog.
          if (payEntryTip == null) {
            finish();
          }
        } catch (Exception e) {
          showJsonError(); // show error json
          HttpClient.getInstance(getApplication()).handleErrorResponse(msg, json);

          finishWatching(); // quit watching activity on error
        }
      }
    });

  }

  @Override
  protected void onDestroy() {
    // Also closes any collected viewers so none outlive this activity.
    EventBus.getDefault().unregister(this);
    finishStackedActivities();
    super.onDestroy();
  }

  RoomInfoResponse roomInfoResponse;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Registration happens before super.onCreate, so the pay and clear subscribers are in place
    // for whatever the base creation flow runs.
    EventBus.getDefault().register(this);
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void onGetIntent(Intent intent) {
    super.onGetIntent(intent);
    // When extraMap is present only the room number is taken; every other field keeps its declared
    // default.
    String extraMap = intent.getStringExtra("extraMap");
    sharePic = intent.getStringExtra("SHAREPIC");
    if (StringUtil.isEmpty(extraMap)) {
      roomInfo = (RoomInfo) intent.getSerializableExtra("ROOMINFO");
      roomNumber = intent.getStringExtra("ROOMNUMBER");
      pwdEntered = intent.getBooleanExtra("PWDENTRY", false);
      // Defaults to true, so viewer screens already open are replaced unless the caller opts out.
      quickSkip = intent.getBooleanExtra("ROOMQUICKSKIP", true);
      mode = intent.getIntExtra("MODE2", MODE_DEFAULT); // by default
      videoPath = getIntent().getStringExtra("VIDEOPATH");
      userInfo = (User) intent.getSerializableExtra("USERINFO");
      price = intent.getStringExtra("PRICE");
      dynamicId = intent.getStringExtra("DYNAMICID");
      videoCover = intent.getStringExtra("VIDEOCOVER");
      thisCover = intent.getStringExtra("THISCOVER");
      viewerSource = intent.getStringExtra("VIEWERSOURCE");
      videoAddress = intent.getStringExtra("video_address");
      dynamicItem = (DynamicItem) intent.getSerializableExtra("DYNAMIC");
      canScroll = intent.getBooleanExtra("CANSCROll", true);
      liveList = (ArrayList<LiveItem>) intent.getSerializableExtra("liveList");
      liveType = intent.getStringExtra("liveType");
      roomInfoResponse = (RoomInfoResponse) intent.getSerializableExtra("ROOMINFORESPONSE");
    } else {
      String num;
      try {
        JSONObject json = new JSONObject(extraMap);
        num = json.optString("roomnumber");
      } catch (JSONException e) {
        num = "-";
      }
      roomNumber = num;
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onNextActivityOk(WatchliveClearData event) {
    finishWatching();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onShowPayModeTipEntry(PayEntryTipShowData event) {
    // The dialog and its listener are built once and reused; only the tip text is refreshed on
    // each show.
    if (payModeDialog == null) {
      payModeDialog = new PayTipDialog(WatchLiveActivity.this);
      payModeDialog.setListener(new PayTipDialog.PayTipListener() {

        @Override
        public void onCancel() {
          super.onCancel();
          payPassed = false;
          finishWatching();
        }

        @Override
        public void onConfirm() {
          super.onConfirm();

          boolean hasEnoughBalance = false;
          try {
            UserCache cache = UserCache.getInstance().getCache();
            // A parse failure on either string leaves hasEnoughBalance false, so it counts as too
            // little money. For example, a price of "50" against a balance of "30" gives false.
            long entryPayAmount = Long.valueOf(roomInfo.room_price);
            long myBalance = Long.valueOf(cache.balance);
            hasEnoughBalance = myBalance >= entryPayAmount;
          } catch (Exception e) {
          }

          if (hasEnoughBalance) // enough bal
          {
            payPassed = true;
            enterRoom(roomInfo); // restart enter room flow
          } else {
            showToastLong(getResources().getString(R.string.payroom_price_tip_nomoney));

            // fail to continue enter room, finish this activity
            payPassed = false;
            finishWatching();
          }
        }
      });
    }

    // The message is filled with the room price and the currency name from the text cache.
    String txt = String.format(getResources().getString(R.string.payroom_price_tip), roomInfo.room_price, TxtCache.getCache(getApplication()).balance_name);
    payModeDialog.setTip(txt);
    payModeDialog.show();
  }

  /**
   * Full screen viewer mode.
   */
  private void openFullScreenPull() {

    // This forwards the fetched room data plus the scroll list and share picture to the fullscreen
    // viewer.
    Intent intent = new Intent();
    intent.putExtra("ROOMINFO", roomInfo);
    intent.putExtra("ROOMINFORESPONSE", roomInfoResponse);
    intent.putExtra("ROOMNUMBER", roomNumber);
    Log.e("-------------b", "" + roomNumber);
    intent.putExtra("ROOMQUICKSKIP", quickSkip);
    Log.e("-------------c", "" + quickSkip);
    intent.putExtra("VIEWERSOURCE", viewerSource);
    Log.e("-------------d", "" + viewerSource);
    intent.putExtra("video_address", videoAddress);
    intent.putExtra("liveList", liveList);
    intent.putExtra("SHAREPIC", sharePic);
    intent.putExtra("liveType", liveType);
    NewFullScreenPullActivity.launch(this, intent);
    finish();
    if (!quickSkip) {
      finishWatching();
    }
  }

  /**
   * The event is delivered back to onShowPayModeTipEntry on the main thread, and the same instance
   * is reused across calls.
   */
  private void showPayTip() {
    if (payEntryTip == null) {
      payEntryTip = new PayEntryTipShowData();
    }
    EventBus.getDefault().post(payEntryTip);
  }

  private PayEntryTipShowData payEntryTip;

  /**
   * Video room mode.
   */
  private void openVideoRoom() {
    // This forwards the video-specific extras read in onGetIntent.
    Intent intent = new Intent();
    intent.putExtra("ROOMINFO", roomInfo);
    intent.putExtra("ROOMNUMBER", roomNumber);
    intent.putExtra("VIDEOPATH", videoPath);
    intent.putExtra("DYNAMICID", dynamicId);
    intent.putExtra("VIDEOCOVER", videoCover);
    intent.putExtra("ROOMQUICKSKIP", quickSkip);
    intent.putExtra("DYNAMIC", dynamicItem);
    intent.putExtra("CANSCROll", canScroll);
    // This one is read straight from the launching intent rather than from a stored field.
    intent.putExtra("young", getIntent().getStringExtra("young"));

    VideoRoomActivity.launch(this, intent);
    finish();
    if (!quickSkip) {
      finishWatching();
    }
  }

}
