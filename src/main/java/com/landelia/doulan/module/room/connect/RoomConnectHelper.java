/*
 * Manages one room's websocket session for a RoomActivity: it opens the socket, keeps it alive,
 * turns incoming frames into room events and builds outgoing room commands. connect() creates the
 * SocketClient whose callbacks drive everything. onOpen sends the into frame, onMessage decrypts
 * each frame when it can and hands it to handleMessage, and onClose reports drops that close() did
 * not request. handleMessage switches on the frame's action, splits the server's ",|@"-joined user
 * records by position and calls back into roomActivity or posts on EventBus. A ConnectHelper, run
 * every five seconds on a scheduler, shares the last-ping time and the ping and reconnect flags
 * with these callbacks.
 */
package com.landelia.doulan.module.room.connect;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.landelia.doulan.R;
import com.landelia.doulan.application.App;
import com.landelia.doulan.bean.ConnectMicInfo;
import com.landelia.doulan.bean.RedPackageGift;
import com.landelia.doulan.bean.SendRedPackage;
import com.landelia.doulan.bean.ShowerInfo;
import com.landelia.doulan.bean.VoteCreateResponse;
import com.landelia.doulan.module.room.common.RoomActivity;
import com.landelia.doulan.module.room.roomconnection.event.SocketStatusData;
import com.landelia.doulan.newpro.module.live.pojo.LiveSoketRankResponse;
import com.landelia.doulan.newpro.module.live.pojo.LiveTrueLove;
import com.landelia.doulan.newpro.module.live.pojo.SocketPaperResponse;
import com.landelia.doulan.newpro.module.live.pojo.TaskDayResponse;
import com.landelia.doulan.pojo.config.ConfigCache;
import com.landelia.doulan.pojo.room.RoomInfoPaper;
import com.landelia.doulan.util.CryptoUtils;
import com.landelia.doulan.util.MiscUtils;
import com.landelia.doulan.util.ConfigStore;
import com.landelia.doulan.util.HttpClient;
import com.landelia.doulan.widget.view.roomlux.path.PathImageTouchView;
import com.landelia.live.entity.AddAdmin;
import com.landelia.live.entity.AdminHow;
import com.landelia.live.entity.AlertInfo;
import com.landelia.live.entity.CostumFlyMsgExtra;
import com.landelia.live.entity.PKApplyInfo;
import com.landelia.live.entity.PKEndInfo;
import com.landelia.live.entity.PKStartInfo;
import com.landelia.live.entity.PKValueInfo;
import com.landelia.live.entity.PkOverInfo;
import com.landelia.live.entity.PublicMsg;
import com.landelia.live.entity.RoomTopUser;
import com.landelia.live.entity.SFMInfo;
import com.landelia.live.entity.SGGInfo;
import com.landelia.live.entity.SKKInfo;
import com.landelia.live.entity.SYSInfo;
import com.landelia.live.entity.ShangMaiInfo;
import com.landelia.live.entity.TopInfo;
import com.landelia.live.entity.UserLianMaiApplyInfo;
import com.landelia.live.entity.WelcomInfo;
import com.landelia.websocket.handshake.HandshakeData;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import com.landelia.doulan.timer.CountdownTimer;
import com.landelia.commonbase.config.StoragePaths;
import com.landelia.websocket.client.SocketClient;
import com.landelia.websocket.drafts.SocketDraft;
import com.landelia.doulan.module.gift.GiftManager;

import lib.log.http.HttpLogger;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import lib.util.AppUtil;
import lib.util.ListUtil;
import lib.util.DeviceUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Socket工具类
 */
public class RoomConnectHelper {
    private static final String TYPE_SGG = "SGG";
    private static final String TYPE_SFM = "SFM";
    private static final String TYPE_END = "END";
    private static final String TYPE_SYS = "SYS";
    private static final String TYPE_SYS2 = "SYS2";
    private static final String TYPE_GLBSYS = "GLBSYS";
    private static final String TYPE_SAN = "SAN";
    private static final String TYPE_SKK = "SKK";
    public static final String EXCEPTION_TAG = "exception";
    // 消息加解密的密钥与向量
    private static final String AES_KEY = "AES_KEY_PLACEHOLDER";
    private static final String AES_IV = "AES_IV_PLACEHOLDER";
    /**
     * Set once in the constructor. handleMessage appends every received frame here, so all frames
     * seen by one helper go to one file named after its construction time.
     */
    private String logFilePath = "";
    /**
     * Used both for the log file name and for the timestamp lines written before each frame, to
     * the second.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * 判断当前是否处于断线重连状态
     */
    public static int reconnectFlag;

    /**
     * Binds the helper to the one RoomActivity that receives every parsed event. It also resets
     * the static reconnectFlag, so the first into frame sent for this room reports reconnect 0;
     * see sendIntoRoom.
     */
    public RoomConnectHelper(RoomActivity roomActivity) {
        application = roomActivity.getApplication();
        reconnectFlag = 0;
        this.roomActivity = roomActivity;
        // The file name is the construction time plus log.txt, placed in the shared log directory.
        logFilePath = StoragePaths.logDir + dateFormat.format(new Date(System.currentTimeMillis())) +
                "log.txt";
    }

    private boolean flag = false;
    public boolean closed = false; // socket主动断开标志

    /**
     * Sets closed before closing the socket, so the onClose callback treats the close as requested
     * and skips the drop notice, the retry count and the alert. It also turns off the
     * ConnectHelper's ping, reconnect and repush work, cancels the ping timer and shuts the
     * scheduler down. The socket field is kept, so a later connect() goes through
     * socket.reconnect() and builds a new scheduler, and the next first frame starts a new timer.
     */
    public void close() {
        closed = true; // socket主动断开标志
        getReconnector().setPingEnabled(false);
        getReconnector().setReconnecting(false);
        getReconnector().setRepushEnabled(false);

        closeSocket();

        if (null != pingTimer) {
            pingTimer.cancel();
            pingTimer = null;
        }
        if (null != scheduler) {
            scheduler.shutdown();
            scheduler = null;
        }
    }

    public long lastTime = 0;

    private ScheduledExecutorService scheduler;

    /**
     * Used as both the initial delay and the gap between ConnectHelper runs, so the first check
     * happens 5 s after connect() creates the scheduler.
     */
    private static final long DEFAULT_DELAY_MS = 5 * 1000; // 5s

    private String roomNumber;
    private String token;
    /**
     * Created on first use and shared by the socket callbacks, close(), reconnect() and the
     * scheduler. All of them update the same last-ping time and flags on this one object.
     */
    private ConnectHelper reconnector;
    private SocketDraft draftCache;
    private static final String LOG_TAG = "RoomConnectHelper";
    private Application application;

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Every internal path goes through here, so the scheduler task and the callbacks always work
     * on the same ConnectHelper instance, which is built with a reference back to this helper.
     */
    private ConnectHelper getReconnector() {
        if (null == reconnector) {
            reconnector = new ConnectHelper(this);
        }
        return reconnector;
    }

    /**
     * Hands outside callers the same lazily created ConnectHelper that the scheduler runs.
     */
    public ConnectHelper getReconnectorInstance() {
        return getReconnector();
    }

    private SocketStatusData socketStatus;

    /**
     * Called from onOpen. It reuses one SocketStatusData, sets status to 0 and the current
     * roomNumber, and posts it on the default EventBus. Every connect therefore posts the same
     * object with refreshed fields.
     */
    private void postSocketStatus() {
        if (socketStatus == null) {
            socketStatus = new SocketStatusData();
        }
        socketStatus.status = 0;
        socketStatus.roomnumber = roomNumber;
        EventBus.getDefault().post(socketStatus);
    }

    public void setRoomNumber(String roomNumber) {
        this.roomNumber = roomNumber;
    }

    /**
     * Built once by connect() and kept across close(). It is null before the first connect() and
     * stays null if the configured URL fails to parse, which every send method checks first.
     */
    public SocketClient socket;

    private String socketUrl;

    private String userId;
    private String jValue;
    private String mValue;
    private String nValue;
    private String lValue;
    /**
     * Created on the first received frame with 8000 ms and a listener that calls sendPing. close()
     * cancels it and clears it to null, which lets the next session's first frame create a new
     * one.
     */
    CountdownTimer pingTimer;

    /**
     * 断开连接
     *
     * @param code   错误码
     * @param reason 原因（比如网络错误等）
     */
    private void onSocketClose(int code, String reason, boolean remote) {
        // Reached only from onClose, for a drop that close() did not request and while keepAlive
        // is set. The report carries the user, the last connect and close times, the URL, the
        // room, and the close code, reason and remote flag as text.
        HttpClient.getInstance(application).logWebsocketConnect(userId, connectTime, closeTime, socketUrl, roomNumber,
                String.valueOf(code), reason, String.valueOf(remote));

        // After the report, the user sees the socket_close_tip string as an alert through
        // roomActivity.onAlert.
        showAlert(roomActivity.getResources().getString(R.string.socket_close_tip));
    }

    public void setSocketUrl(String socketUrl) {
        this.socketUrl = socketUrl;
    }

    /**
     * Decides whether an unexpected close is reported and alerted. reconnect() sets it to false,
     * so a manual reconnect stays silent until a caller sets it again.
     */
    private boolean keepAlive = false;

    public void setKeepAlive(boolean keepAlive) {
        this.keepAlive = keepAlive;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    /**
     * Formatted wall-clock times of the last onOpen and of the last unexpected onClose. Both are
     * sent together in the close report.
     */
    private String closeTime, connectTime;

    /**
     * 长连接
     */
    public void connect() {
        // The URL always comes from the cached config, so any value given to setSocketUrl is
        // overwritten here before use. closed is cleared so that later drops count as unexpected
        // again.
        socketUrl = ConfigCache.getCache(App.getInstance()).list.socket;
        Log.d(LOG_TAG, socketUrl);
        closed = false;
        // A scheduler exists only between connect() and close(). lastPingTime is reset before the
        // first run so the ConnectHelper starts from the current time. The task runs with a fixed
        // delay of 5 s after each run ends.
        if (null == scheduler) {
            getReconnector().setLastPingTime(AppUtil.currentTime());
            scheduler = Executors.newSingleThreadScheduledExecutor();
            scheduler.scheduleWithFixedDelay(getReconnector(), DEFAULT_DELAY_MS, DEFAULT_DELAY_MS, TimeUnit.MILLISECONDS);
        }
        // The first call builds the client and its callbacks. Later calls reuse that same client
        // and only ask it to reconnect, so the callback code and the fields it reads stay the same
        // across reconnections.
        if (null == socket) {
            try {
                // A malformed URL throws URISyntaxException here. It is caught below without
                // action, which leaves socket null, so the next connect() tries to build the
                // client again.
                socket = new SocketClient(new URI(socketUrl), getDraft()) {
                    @Override
                    public void onClose(int code, String reason, boolean remote) {
                        Log.e(LOG_TAG, "onClose--->" + code + "|" + remote + "|" + reason);
                        // closed is true only after close(), so a requested shutdown skips this
                        // block. An unexpected drop notifies the activity, records closeTime,
                        // resets lastPingTime, stops pings and sets the activity's retryCount to
                        // 10.
                        if (!closed) {
                            notifySocketClosed();
                            long curr = AppUtil.currentTime();
                            closeTime = AppUtil.formatTime(curr, "yyyy-MM-dd HH:mm:ss");
                            getReconnector().setLastPingTime(curr);
                            getReconnector().setPingEnabled(false);
                            roomActivity.retryCount = 10;
                            // The report and alert are shown only when keepAlive is on, while the
                            // state updates above always run.
                            if (keepAlive) {
                                onSocketClose(code, reason, remote);
                            }
                        }
                    }

                    @Override
                    public void onMessage(String message) {
                        // 收到第一条消息时启动心跳
                        if (pingTimer == null) {
                            // pingTimer stays set until close(), so only the first frame of a
                            // session creates and starts it.
                            pingTimer = new CountdownTimer(8000L, new CountdownTimer.OnTimerListener() {

                                @Override
                                public void onTimer() {
                                    super.onTimer();
                                    sendPing();
                                    Log.e("发送ping", "----");
                                }
                            });
                            pingTimer.start();
                        }
                        // 更新socket接收时间，用于心跳检测
                        getReconnector().setLastPingTime(AppUtil.currentTime());
                        // Frames may arrive encrypted or as plain JSON. A decryption exception is
                        // swallowed, and a null or empty result sends the raw frame to
                        // handleMessage instead. Otherwise the decrypted text is used.
                        String s = null;
                        try {
                            s = CryptoUtils.decrypt(message, AES_KEY, AES_IV);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (TextUtils.isEmpty(s)) {
                            handleMessage(message);
                            HttpLogger.e("onMessage------>" + s);
                        }
                        else {
                            handleMessage(s);
                        }
                    }

                    @Override
                    public void onOpen(HandshakeData handshakedata) {
                        // Order matters here. The ConnectHelper is told the link is up and pinging
                        // before anything is sent, and the status event is posted before the into
                        // frame. sendIntoRoom is called from here because it sends without
                        // checking that the socket is open.
                        long curr = AppUtil.currentTime();
                        connectTime = AppUtil.formatTime(curr, "yyyy-MM-dd HH:mm:ss");
                        getReconnector().setReconnecting(false);
                        getReconnector().setLastPingTime(curr);
                        getReconnector().setPingEnabled(true);
                        postSocketStatus();
                        Log.e(LOG_TAG, "连上了");
                        sendIntoRoom();
                        // The activity's countdown starts only after the into frame has been sent.
                        roomActivity.onCountdown();
                    }

                    @Override
                    public void onError(Exception ex) {
                        Log.d(LOG_TAG, "onError");
                    }
                };
                socket.connect();
            } catch (URISyntaxException ex) {
            }
        }
        else {
            // 支持长连接重连
            try {
                // Reconnect errors are only printed. The scheduler keeps running and can trigger a
                // later attempt through the ConnectHelper.
                socket.reconnect();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setJ(String j) {
        jValue = j;
    }

    public void setL(String l) {
        lValue = l;
    }

    public void setM(String m) {
        mValue = m;
    }

    public void setN(String n) {
        nValue = n;
    }

    private String nickname;
    private String userNumber;
    private boolean muted;

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * The signed-in user; it is the first value of the connection log.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserNumber(String userNumber) {
        this.userNumber = userNumber;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    /**
     * close() runs first so the old session ends as requested, with no alert. closed is then
     * cleared so later drops count as unexpected again. keepAlive is turned off, and the
     * ConnectHelper is reset to not reconnecting, with no repush, a fresh ping time and pings
     * enabled. Because close() keeps the socket field, the connect() call goes through
     * socket.reconnect() and recreates the scheduler.
     */
    public void reconnect() {
        close();
        closed = false;
        setKeepAlive(false);

        getReconnector().setReconnecting(false);
        getReconnector().setRepushEnabled(false);
        getReconnector().setLastPingTime(AppUtil.currentTime());
        getReconnector().setPingEnabled(true);
        connect();
    }

    public void closeSocket() {
        // Only an open socket is closed, and any exception is logged rather than thrown. onClose
        // then runs with whatever closed flag the caller set.
        if (null != socket && socket.isOpen()) {
            try {
                socket.close();
            } catch (Exception e) {
                Log.e(LOG_TAG, e.toString(), e);
            }
        }
    }

    /**
     * Dispatches one decoded frame by its action field. Each branch reads data as an object, array
     * or text as that action needs and passes it to a parser or straight to roomActivity. Unknown
     * actions are ignored.
     */
    private void handleMessage(String val) {
        try {
            HttpLogger.e("onMessage------>" + val);
            // Both log lines are appended before parsing, so a frame that later fails to parse is
            // still recorded in the file.
            MiscUtils.appendToFile(logFilePath, dateFormat.format(new Date(System.currentTimeMillis())) + "\n" +
                    val + "\n");
            MiscUtils.appendToFile(logFilePath,
                    dateFormat.format(new Date(System.currentTimeMillis())) + "完成解析\n");
            // Text that is not a JSON object throws here. The outer catch at the end of the method
            // only logs, and it also absorbs every parse, null or index error raised by the
            // handlers below, so one bad frame never stops later ones.
            JSONObject jsonObject = new JSONObject(val);
            String action = jsonObject.optString("action");
            if (action.equals("pong")) {
                // Each pong is answered at once with a new ping, in addition to the pings the
                // timer sends.
                sendPing();
            }
            else if (action.equals("intoRoomTip")) {
                showSysTip(jsonObject.optString("data"));
            }
            else if (action.equals("updateTopUser")) {
                // optJSONObject returns null when data is absent. The NullPointerException on the
                // next line then ends this frame in the outer catch.
                JSONObject dataJson = jsonObject.optJSONObject("data");
                JSONArray userJson = dataJson.optJSONArray("users");
                String num = dataJson.optString("num");
                onTopUsers(userJson, num);
            }
            else if (action.equals("welcome")) {
                onWelcome(jsonObject.optJSONObject("data"));
            }
            else if (action.equals("getMsg")) {
                onPublicMsg(jsonObject.optJSONObject("data"));
            }
            else if (action.equals("sendGiftResult")) {
                onGiftResult(jsonObject.optJSONObject("data"));
            }
            else if (action.equals("giftResultError")) {
                onGiftError();
            }

            else if (action.equals("updateUserLevel")) {
                onSggLevel(jsonObject.optJSONObject("data"));
            }
            else if (action.equals("flyScreen")) {
                // Types 6, 7 and 8 are read from a Gson tree of the data text, and every other
                // type goes to onFlyScreen as an org.json object. A data value without type fails
                // at get("type") and ends in the outer catch.
                String data2 = jsonObject.optString("data");
                JsonObject tree = new Gson().fromJson(data2, JsonObject.class);
                String type = tree.get("type").getAsString();
                if (!TextUtils.isEmpty(type) && type.equals("6")) {
                    roomActivity.onFloatBar(tree.get("nickname").getAsString(), tree.get("multi").getAsString());
                }
                else if (!TextUtils.isEmpty(type) && type.equals("7")) {
                    JsonObject dataObject = tree.get("data").getAsJsonObject();
                    // The luck-box fields have their own try, so a missing field only skips this
                    // update and is not reported through the outer catch.
                    try {
                        roomActivity.onLuckBoxInfo(dataObject.get("now_room_luck_box_cap").getAsString(),
                                dataObject.get("total_box_value").getAsString(), tree.get("content").getAsString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                else if (!TextUtils.isEmpty(type) && type.equals("8")) {
                    // season_id may be absent or JSON null. Both cases give an empty string
                    // instead of failing in getAsString.
                    JsonElement element = tree.get("season_id");
                    String seasonId = "";
                    if (element != null && !(element instanceof JsonNull)) {
                        seasonId = element.getAsString();
                    }
                    roomActivity.onSeasonTopThree(tree.get("userid").getAsString(),
                            tree.get("usernumber").getAsString(),
                            tree.get("nickname").getAsString(),
                            seasonId,
                            tree.get("rank").getAsString());
                }
                else {
                    onFlyScreen(jsonObject.optJSONObject("data"));
                }
            }
            else if (action.equals("into")) {
                // Each into step has its own try, so a missing luck_box_info or headline does not
                // block the rank list or the vote. onRankList is outside any try, and a failure
                // there ends the frame in the outer catch, which also skips the headline and the
                // vote.
                try {
                    JSONObject json = jsonObject.optJSONObject("data");

                    roomActivity.setSeatNo(json.optString("zhibo_push_pull"));
                    roomActivity.onPauseEvent();
                    roomActivity.onLuckBoxInfo(json.optJSONObject("luck_box_info").optString(
                            "now_room_luck_box_cap"), json.optJSONObject("luck_box_info")
                            .optString("total_box_value"), "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                onRankList(jsonObject.optJSONObject("data"));
                try {
                    // headline is first checked as non-empty text and then read as an object. A
                    // non-object value gives onHeadline a null, which throws and is caught right
                    // here.
                    if (!TextUtils.isEmpty(jsonObject.optJSONObject("data").optString("headline"))) {
                        onHeadline(jsonObject.optJSONObject("data").optJSONObject("headline"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                /*用户进房时，如果房间内有投票，推送投票*/
                try {
                    // getString throws JSONException when gift_vote is absent, which is caught
                    // below, so a room with no vote simply skips onVoteCreated. When the key is
                    // present, the text is parsed into a VoteCreateResponse.
                    VoteCreateResponse voteData = JSON.parseObject(jsonObject.optJSONObject("data").getString("gift_vote"),
                            VoteCreateResponse.class);
                    if (voteData != null) {
                        roomActivity.onVoteCreated(voteData);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            else if (action.equals("showerDayRank")) {
                try {
                    ArrayList<LiveSoketRankResponse.Data> list = new ArrayList<>();
                    Gson gson = new Gson();
                    // The data array is parsed straight into a list and wrapped as the showers of
                    // a new LiveSoketRankResponse. This lets the same onSocketRank callback serve
                    // both this frame and the into frame.
                    list = gson.fromJson(jsonObject.opt("data").toString(),
                            new TypeToken<ArrayList<LiveSoketRankResponse.Data>>() {
                            }.getType());
                    LiveSoketRankResponse data = new LiveSoketRankResponse();
                    data.showers = list;
                    roomActivity.onSocketRank(data);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
            else if (action.equals("updateHeadline")) {
                onHeadline(jsonObject.optJSONObject("data"));
            }
            else if (action.equals("sysMsg")) {
                onSysMsg(jsonObject.optJSONObject("data"));
            }
            else if (action.equals("msgAlert")) {
                // The code is compared as text. The listed codes are dropped with no feedback, and
                // every other code shows msg as a short toast.
                String code = jsonObject.optString("code");

                if (code.equals("4350") || code.equals("4351") || code.equals("4400")
                        || code.equals("4401") || code.equals("4040") || code.equals(
                        "4041") || code.equals("4050") || code.equals("4051")) {
                    // 这些错误码不弹提示
                }
                else {
                    String msg = jsonObject.optString("msg");
                    showToast(msg);

                    // A message that contains this text also triggers a reload of the gift list.
                    if (!TextUtils.isEmpty(msg) && msg.contains("活动已下架")) {
                        GiftManager.postGiftQuery();
                    }
                }
            }
            else if (action.equals("pk_invite")) {
                onPkInvite(jsonObject.optJSONObject("data"));
            }
            else if (action.equals("pk_random")) {
                onPkInvite(jsonObject.optJSONObject("data"));
            }
            else if (action.equals("pk_start")) {
                onPkStart(jsonObject.optJSONObject("data"));
            }
            else if (action.equals("pk_refuse")) {
                onPkRefused();
            }
            else if (action.equals("pk_recall")) {
                onPkRecall();
            }
            // The action chain restarts here and again at lm_apply. Every branch tests a different
            // action, so at most one handler runs per frame.
            if (action.equals("pk_value")) {
                onPkValue(jsonObject.optJSONObject("data"));
            }
            else if (action.equals("pk_finish")) {
                onPkFinish(jsonObject.optJSONObject("data"));
            }
            else if (action.equals("pk_over")) {
                onPkOver();
            }
            else if (action.equals("pk_break")) {
                onPkOver();
            }
            if (action.equals("lm_apply")) {
                onLianmaiApply(jsonObject.optJSONObject("data"));
            }
            else if (action.equals("lm_refuse")) {
                roomActivity.onStringAdded("主播拒绝了你的连麦");
            }
            else if (action.equals("lm_recall")) {
                roomActivity.onStringAdded("用户取消了连麦");
            }
            else if (action.equals("lm_break")) {
                roomActivity.onXiaMai2(null);
            }
            else if (action.equals("pp_add")) {
                onPaperAdd(jsonObject.optJSONObject("data"));
            }
            else if (action.equals("pp_edit")) {
                onPaperEdit(jsonObject.optJSONObject("data"));
            }
            else if (action.equals("pp_del")) {
                // The deleted paper's type is read from data and passed to the activity as text.
                roomActivity.onStringLeft(jsonObject.optJSONObject("data").optString("type"));
            }
            else if (action.equals("rt_add") || action.equals("rt_edit")) {
                // onTaskDay gets the whole frame text, not just data, so TaskDayResponse is mapped
                // from the full envelope.
                onTaskDay(val);
            }
            else if (action.equals("adminAdd")) {// 添加管理员
                // Only code 200 is acted on. The data text is treated as a user id: it goes to the
                // activity through addAdmin and is posted on EventBus as an AdminHow whose type is
                // the action, so subscribers can tell adds from removals.
                if (TextUtils.equals(jsonObject.optString("code"), "200")) {
                    HttpLogger.e("添加");
                    String data = jsonObject.optString("data");
                    addAdmin(data);
                    AdminHow adminHow = new AdminHow();
                    adminHow.setType(action);
                    adminHow.setUserid(data);
                    EventBus.getDefault().post(adminHow);
                }
            }
            else if (action.equals("adminDel")) {// 取消管理员
                // Follows the same flow as adminAdd, including the addAdmin call. Only the
                // AdminHow type, adminDel, differs.
                if (TextUtils.equals(jsonObject.optString("code"), "200")) {
                    HttpLogger.e("去除");
                    String data = jsonObject.optString("data");
                    addAdmin(data);
                    AdminHow adminHow = new AdminHow();
                    adminHow.setType(action);
                    adminHow.setUserid(data);
                    EventBus.getDefault().post(adminHow);
                }
            }
            else if (action.equals("closeRoom")) {// 关闭房间
                roomActivity.onCloseRoom();
            }
            else if (action.equals("closeUser")) {
                // onCloseUser closes the socket before leaving, so this forced exit does not show
                // the drop alert.
                onCloseUser(jsonObject.optString("msg"));
            }
            else if (action.equals("addFav")) {// 关注消息回复
                // The reply text is shown as a system tip, and the data text is then parsed as one
                // room task entry.
                showSysTip(jsonObject.optString("msg"));
                onRoomTask(jsonObject.optString("data"));
            }
            else if (action.equals("lightUp")) {// 点亮消息回复
                onLightUp(jsonObject.optJSONObject("data"));
            }
            else if (action.equals("roomTask")) {// 房间任务回复
                onRoomTask(jsonObject.optString("data"));
            }
            else if (action.equals("videoStart")) {// 恢复直播
                roomActivity.onUiRefresh();
            }
            else if (action.equals("videoStop")) {// 暂停直播
                roomActivity.onVideoStop();
            }
            else if (action.equals("rtc_login")) {// 直播RTC登录，不处理
            }
            else if (action.equals("chatHistory")) {// 公聊消息历史
                onChatHistory(jsonObject.optJSONArray("data"));
            }
            else if (action.equals("roomTaskClear")) {// 房间任务条清空
                onRoomTaskClear();
            }
            else if (action.equals("lm_ing")) {// 连麦进行中
                onLiveTimeLength(jsonObject.optJSONObject("data"));
            }
            else if (action.equals("sendGraffitiGiftResult")) {// 涂鸦礼物
                onGraffitiResult(jsonObject.optJSONObject("data"));
            }
            else if (action.equals("pk_mic")) {// pk麦克风控制
                // Passes the data and msg texts to the activity as a pair without parsing them.
                roomActivity.onStringPair(jsonObject.optString("data"), jsonObject.optString("msg"));
            }
            else if (action.equals("lc_switch")) {// 视频连麦开启与关闭
                // getInt throws when data is absent or not numeric, which ends the frame in the
                // outer catch.
                roomActivity.onCountChanged(jsonObject.getInt("data"));
            }
            else if (action.equals("lc_user_apply")) {// 用户上麦申请
                JSONObject dataObj = jsonObject.getJSONObject("data");
                try {
                    // Only field 0 of the ",|@"-joined userinfo is used. When userinfo is absent,
                    // getString throws and the activity gets an empty first value with the same
                    // num.
                    String[] userinfos = dataObj.getString("userinfo").split(",\\|@");
                    roomActivity.onLcUserApply(userinfos[0], dataObj.getString("num"));
                } catch (JSONException e) {
                    roomActivity.onLcUserApply("", dataObj.getString("num"));
                }

            }
            else if (action.equals("lc_user_recall")) {// 连麦中用户强制下麦
                roomActivity.onStateChanged(jsonObject.getInt("data"));
            }
            else if (action.equals("lc_user_agree_shower")) {// 视频连麦观众同意主播的邀请
                roomActivity.onLcUserAgreeShower();
            }
            else if (action.equals("lc_user_agree_user")) {// 视频连麦观众同意上麦消息
                onLcUserAgree(jsonObject.optJSONObject("data"));
            }
            else if (action.equals("lc_shower_agree")) {// 主播邀请的连麦中，用户同意连麦消息
                onShowerAgree(jsonObject.optJSONObject("data"));
            }
            else if (action.equals("lc_user_refuse")) {// 用户拒绝上麦
                // data defaults to 0 when it is absent or not an int, so the activity is always
                // notified.
                int data = 0;
                try {
                    data = jsonObject.getInt("data");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                roomActivity.onIndexChanged(data);
            }
            else if (action.equals("lc_user_break")) {// 用户下麦消息
                roomActivity.onLcUserBreak();
            }
            else if (action.equals("lc_shower_break")) {// 主播下麦
                roomActivity.onLcShowerBreak();
            }
            else if (action.equals("lc_shower_invite")) {// 主播邀请连麦消息
                JSONObject dataObj = jsonObject.optJSONObject("data");
                // userinfo must have at least 9 fields for indexes 0 to 8. Field 2 is the name
                // shown in the invite notice. A shorter record throws
                // ArrayIndexOutOfBoundsException after the notice has already been shown.
                String[] userinfos = dataObj.optString("userinfo").split(",\\|@");
                SYSInfo systemInfo = new SYSInfo();
                systemInfo.setMsg("主播 " + userinfos[2] + " 邀请您视频连麦！");
                try {
                    systemInfo.setNeedTip(false);
                } catch (Exception e) {
                }
                roomActivity.onSysNotice(systemInfo);
                ShowerInfo bean = new ShowerInfo();
                bean.setUserId(userinfos[0]);
                bean.setUserNumber(userinfos[1]);
                bean.setAnchorLevel(userinfos[8]);
                bean.userLevel = (userinfos[7]);
                // Field 13 is read inside its own try, so a record with only 13 fields still
                // yields a ShowerInfo, just without a gender.
                try {
                    bean.setGender(userinfos[13]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                bean.setNickName(userinfos[2]);
                bean.setAvatar(userinfos[3]);
                bean.setDayPoint(userinfos[5]);
                roomActivity.onShower(bean);
            }
            else if (action.equals("lc_status")) {
                roomActivity.onLcStatus();
            }
            else if (action.equals("re_give")) {// 发红包信息
                String data = jsonObject.optString("data");
                // Gson maps the data text directly onto SendRedPackage. An empty text gives null,
                // which is passed on as it is.
                SendRedPackage sendRP = new Gson().fromJson(data, SendRedPackage.class);
                roomActivity.onSendRedPackage(sendRP);

            }
            else if (action.equals("re_receive")) {// 红包列表
                String data = jsonObject.optString("data");
                List<RedPackageGift> list = new Gson().fromJson(data,
                        new TypeToken<List<RedPackageGift>>() {
                        }.getType());
                roomActivity.onRedPackageList(list);
            }
            else if (action.equals("re_finish")) {// 红包被抢完的消息
                JSONObject userinfos = jsonObject.getJSONObject("data");
                String flyunusernumber = userinfos.optString("userinfo");
                // Only field 1 of the split userinfo is passed. For example, "7,|@1002,|@Amy"
                // passes "1002".
                String[] price = flyunusernumber.split(",\\|@");
                roomActivity.onRedPackageFinish(price[1]);

            }
            else if (action.equals("banChat")) {
                String data = jsonObject.optString("data");
                // An empty data value sends nothing to the activity.
                if (!MiscUtils.isEmpty(data)) {
                    roomActivity.onBanChat(data);
                }

            }
            else if (action.equals("lm_shower_ing")) {
                // fastjson parses the data text. getString throws when data is absent, which ends
                // the frame in the outer catch.
                ConnectMicInfo mic = JSON.parseObject(jsonObject.getString("data"),ConnectMicInfo.class);
                roomActivity.onConnectMic(mic);

            }
            else if (action.equals("gift_vote_action")) {
                VoteCreateResponse voteData = JSON.parseObject(jsonObject.getString("data"),
                        VoteCreateResponse.class);
                roomActivity.onVoteCreated(voteData);
            }
            else if (action.equals("gift_voting")) {
                VoteCreateResponse voteData = JSON.parseObject(jsonObject.getString("data"),
                        VoteCreateResponse.class);
                roomActivity.onVoteUpdated(voteData);
            }
            else if (action.equals("updateGiftList")) {
                GiftManager.postGiftQuery();
            }
            else if (action.equals("fans_club_join")) {
                onFansClubJoin(jsonObject.optJSONObject("data"));
            }
        } catch (Exception e) {
            // Any failure in a handler is only logged and printed here, and the frame is dropped.
            e.printStackTrace();
            MiscUtils.logDebug("web_socket_error", e.getMessage());
        }
    }

    public void beginPayMode() {
        // Sent as plain JSON without encryption, and only while the socket is open; otherwise
        // nothing is sent.
        if (null != socket && socket.isOpen()) {
            final JSONObject object = new JSONObject();
            try {
                object.put("action", "begin_pay_mode");
            } catch (JSONException e) {
            }
            socket.send(object.toString());
        }
    }

    /**
     * Builds a chat-history entry from the joiner's userinfo record, which needs at least 13
     * fields since index 12 is read. The content combines field 2, the name, with the num value.
     */
    public void onFansClubJoin(JSONObject jsonObject) {
        String[] userinfos = jsonObject.optString("userinfo").split(",\\|@");
        PublicMsg publicMsg = new PublicMsg();
        publicMsg.setFromid(userinfos[0]);
        publicMsg.setFromname(userinfos[2]);
        // Field 1 is compared with this room's number. The room's own user gets level field 8, and
        // everyone else gets field 7. For example, with roomNumber "1002", a record whose field 1
        // is "1002" uses field 8.
        if (userinfos[1].equals(roomNumber)) {
            publicMsg.setFromlevel(userinfos[8]);
        }
        else {
            publicMsg.setFromlevel(userinfos[7]);
        }
        publicMsg.user_level = (userinfos[7]);
        publicMsg.shower_level = (userinfos[8]);
        publicMsg.fansGroupLevel = (userinfos[12]);
        publicMsg.setContent(userinfos[2] + " 成为粉丝团第" + jsonObject.optString("num") + "名成员");
        String usernumber = jsonObject.optString("to");// 对谁说的话>>>
        // to can be absent, empty or the text "null". All three mean the message goes to everyone,
        // so toname becomes ALL. Otherwise toname is left unset.
        if (TextUtils.isEmpty(usernumber) || usernumber.equals("null")) {
            publicMsg.setToname("ALL");
        }
        roomActivity.onPublicMsgHistory(publicMsg);
    }

    public void applyLianmaiShower(String text, String usernumber, String vip) {
        if (null != socket && socket.isOpen()) {
            final JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("action", "micOpt");
                jsonObject.put("action", "lianmai_apply");
                jsonObject.put("usernumber", usernumber);
            } catch (JSONException e) {
            }
            socket.send(jsonObject.toString());
        }
    }

    public void onSysParams(JSONObject jsonObject) {
        // params must be an object. optJSONObject returns null when it is absent, and the next use
        // of params throws.
        JSONObject params = jsonObject.optJSONObject("params");

        SYSInfo systemInfo = new SYSInfo();
        systemInfo.setMsg(jsonObject.optString("content"));
        systemInfo.color = params.optString("color");
        // colors is a JSON array held as text inside params, so Gson parses it a second time into
        // a list of SYSInfo.Colorz.
        systemInfo.colors = (new Gson()).fromJson(params.optString("colors"),
                new TypeToken<ArrayList<SYSInfo.Colorz>>() {
                }.getType());
        try {
            systemInfo.setNeedTip(false);
        } catch (Exception e) {
        }
        roomActivity.onSysNotice(systemInfo);
    }

    /**
     * The whole object is mapped onto LiveTrueLove through its JSON text. A null argument throws
     * NullPointerException, which is not caught here and reaches the caller's catch.
     */
    public void onHeadline(JSONObject jsonObject) {
        try {
            LiveTrueLove data = new Gson().fromJson(jsonObject.toString(), LiveTrueLove.class);
            roomActivity.onTrueLove(data);

        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps plain text as an SYSInfo with needTip set to false, and sends it through the same
     * onSysNotice path as the other system notices.
     */
    public void showSysTip(String content) {
        SYSInfo systemInfo = new SYSInfo();
        systemInfo.setMsg(content);
        try {
            systemInfo.setNeedTip(false);
        } catch (Exception e) {
        }
        roomActivity.onSysNotice(systemInfo);
    }

    public void onRoomTaskClear() {
        roomActivity.onNoticeCleared();
    }

    /**
     * Receives the whole frame text from handleMessage. Any Gson failure is printed and no result
     * is delivered.
     */
    public void onTaskDay(String toString) {
        try {
            roomActivity.onTaskDayResult(new Gson().fromJson(toString, TaskDayResponse.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps the whole into data onto LiveSoketRankResponse. Only JsonSyntaxException is caught, so
     * a null argument throws to the caller.
     */
    public void onRankList(JSONObject jsonObject) {
        try {
            LiveSoketRankResponse data = new Gson().fromJson(jsonObject.toString(),
                    LiveSoketRankResponse.class);
            roomActivity.onSocketRank(data);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    //--------------------消息体--------------

    public void onPaperAdd(JSONObject jsonObject) {
        // pp_add and pp_edit share parsePaper and differ only in which activity callback receives
        // the result.
        roomActivity.onSocketPaper(parsePaper(jsonObject));
    }

    public void onPaperEdit(JSONObject jsonObject) {
        roomActivity.onSocketPaperResult(parsePaper(jsonObject));
    }

    /**
     * Builds one RoomInfoPaper from flat txt_* and pic_* fields. A part is left null when its id
     * is exactly "0". optString returns "" for an absent id, which is not "0", so an absent id
     * still builds that part with empty fields.
     */
    public SocketPaperResponse parsePaper(JSONObject jsonObject) {
        SocketPaperResponse response = new SocketPaperResponse();
        String txtId = jsonObject.optString("txt_id");
        RoomInfoPaper paper = new RoomInfoPaper();
        // Example: txt_id "0" with pic_id "12" gives paper.txt null and paper.img filled from the
        // pic_* fields.
        if (!txtId.equals("0")) {
            RoomInfoPaper.Txt txt = new RoomInfoPaper.Txt();
            txt.paper_txt_id = txtId;
            txt.paper_txt_pos = jsonObject.optString("txt_pos");
            txt.paper_txt = jsonObject.optString("txt");
            txt.width = jsonObject.optString("txt_w");
            txt.height = jsonObject.optString("txt_h");
            txt.imgpath = jsonObject.optString("txt_path");
            txt.paper_txt_color = jsonObject.optString("txt_c");
            paper.txt = txt;
        }
        String picId = jsonObject.optString("pic_id");
        if (!picId.equals("0")) {
            RoomInfoPaper.Img img = new RoomInfoPaper.Img();
            img.paper_pic_id = picId;
            img.paper_pic_pos = jsonObject.optString("pic_pos");
            img.width = jsonObject.optString("pic_w");
            img.height = jsonObject.optString("pic_h");
            img.imgpath = jsonObject.optString("pic_path");
            paper.img = img;
        }
        response.data = paper;
        return response;
    }

    public void onGraffitiResult(JSONObject json) {
        // from and to must each have enough fields: index 12 is read from from, and index 5 from
        // to. A short record throws, and handleMessage's catch drops the gift.
        String[] fromJson = json.optString("from").split(",\\|@");
        String[] toJson = json.optString("to").split(",\\|@");
        SGGInfo sggInfo = new SGGInfo();
        sggInfo.setToid(toJson[0]);
        sggInfo.setToname(toJson[2]);
        sggInfo.setFromid(fromJson[0]);
        sggInfo.setDpoint(toJson[5]);
        String formusernumber = fromJson[1];
        sggInfo.setFromlevel(fromJson[2]);
        sggInfo.fansGroupLevel = (fromJson[12]);
        // This branch replaces the earlier setFromlevel value. The sender's level comes from field
        // 8 when the sender's field 1 equals roomNumber, and from field 7 otherwise.
        if (formusernumber.equals(roomNumber)) {
            sggInfo.setFromlevel(fromJson[8]);
        }
        else {
            sggInfo.setFromlevel(fromJson[7]);
        }
        // A graffiti result is always shown as one gift with this fixed name, whatever the sent
        // paths contained.
        sggInfo.setGiftcount("1");
        sggInfo.setGiftname("涂鸦礼物");
        sggInfo.setFromname(fromJson[2]);
        sggInfo.guard = (fromJson[10]);
        sggInfo.isAdmin = (fromJson[9]);
        sggInfo.is_fav = (fromJson[11]);
        sggInfo.shower_level = fromJson[8];
        sggInfo.user_level = fromJson[7];
        try {
            // roadpoints is parsed as a list of strings. A syntax error leaves the list unset but
            // still delivers the gift.
            String roadpoints = json.optString("roadpoints");
            sggInfo.roadpoints = (new Gson()).fromJson(roadpoints,
                    new TypeToken<ArrayList<String>>() {
                    }.getType());
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        roomActivity.onSggUpdate(sggInfo);
    }

    private void onGiftError() {
        roomActivity.onGiftError();
    }

    /**
     * Copies the balance and the level bounds from the data object: cost becomes current_level,
     * min becomes previou_level, and max becomes next_level. Absent keys become empty strings.
     */
    public void onSggLevel(JSONObject json) {
        SGGInfo sggInfo = new SGGInfo();
        sggInfo.frombalance = (json.optString("balance"));
        sggInfo.current_level = (json.optString("cost"));
        sggInfo.previou_level = (json.optString("min"));
        sggInfo.next_level = (json.optString("max"));
        sggInfo.level = (json.optString("level"));
        roomActivity.onSgg(sggInfo);

    }

    /**
     * Each entry is turned into a PublicMsg in the same way as onPublicMsg and delivered one by
     * one. A JSONException stops the remaining entries, and an index error from a short from
     * record escapes to handleMessage's catch.
     */
    public void onChatHistory(JSONArray array) {
        try {
            for (int i = 0; i < array.length(); i++) {
                JSONObject msgJson = array.getJSONObject(i);
                String[] from = msgJson.optString("from").split(",\\|@");
                PublicMsg publicMsg = new PublicMsg();
                publicMsg.setFromid(from[0]);
                publicMsg.setFromname(from[2]);

                if (from[1].equals(roomNumber)) {
                    publicMsg.setFromlevel(from[8]);
                }
                else {
                    publicMsg.setFromlevel(from[7]);
                }
                publicMsg.user_level = from[7];
                publicMsg.shower_level = from[8];
                publicMsg.guard = (from[10]);
                publicMsg.is_fav = (from[11]);
                publicMsg.fansGroupLevel = from[12];
                publicMsg.isAdmin = from[9];
                // A guard value of "1" also sets img to "1", and other values leave img unset.
                if (publicMsg.guard.equals("1")) {
                    publicMsg.setImg("1");
                }
                publicMsg.setContent(msgJson.optString("msg"));

                String usernumber = msgJson.optString("to");// 对谁说的话>>>
                if (TextUtils.isEmpty(usernumber) || usernumber.equals("null")) {
                    publicMsg.setToname("ALL");
                }
                roomActivity.onPublicMsg(publicMsg);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Converts one chat frame into a PublicMsg. The from record needs at least 13 fields. The
     * level is chosen by comparing field 1 with roomNumber, with field 8 for the room's own user
     * and field 7 for others.
     */
    public void onPublicMsg(JSONObject json) {
        String[] from = json.optString("from").split(",\\|@");
        PublicMsg publicMsg = new PublicMsg();
        publicMsg.setFromid(from[0]);
        publicMsg.setFromname(from[2]);

        if (from[1].equals(roomNumber)) {
            publicMsg.setFromlevel(from[8]);
        }
        else {
            publicMsg.setFromlevel(from[7]);
        }
        publicMsg.user_level = from[7];
        publicMsg.shower_level = from[8];
        publicMsg.guard = (from[10]);
        publicMsg.is_fav = (from[11]);
        publicMsg.isAdmin = from[9];
        publicMsg.fansGroupLevel = from[12];
        if (publicMsg.guard.equals("1")) {
            publicMsg.setImg("1");
        }
        publicMsg.setContent(json.optString("msg"));

        String usernumber = json.optString("to");// 对谁说的话>>>
        if (TextUtils.isEmpty(usernumber) || usernumber.equals("null")) {
            publicMsg.setToname("ALL");
        }
        roomActivity.onPublicMsg(publicMsg);
    }

    /**
     * The address fields are set before the userinfo try, so a malformed record still delivers a
     * bean with its addresses. Field 11 must parse as an int for isFollow.
     */
    private void onShowerAgree(JSONObject dataObj) {
        ShangMaiInfo bean = new ShangMaiInfo();
        bean.setVideourl((dataObj.optString("video_add")));
        bean.setFlv_add(dataObj.optString("flv_add"));
        bean.shower_video_add = (dataObj.optString("shower_video_add"));
        try {
            String message = dataObj.optString("userinfo");
            String[] split = message.split(",\\|@");

            bean.setUsernumber(split[1]);
            // close_id takes field 1 here, while onLcUserAgree takes field 0.
            bean.setClose_id(split[1]);
            bean.setNickName(split[2]);
            bean.setAvatar(split[3]);
            bean.setIsFollow(Integer.parseInt(split[11]));

        } catch (Exception e) {
            e.printStackTrace();
        }
        roomActivity.onShangMaiEvent(bean);
    }

    private void onLcUserAgree(JSONObject dataObj) {
        // lc_type decides the callback: "1" reports a result and "0" reports a stop. Any other
        // value builds the bean and delivers nothing.
        String lc_type = dataObj.optString("lc_type");
        ShangMaiInfo bean = new ShangMaiInfo();
        bean.setVideourl((dataObj.optString("video_add")));
        bean.setUsernumber(dataObj.optString("usernumber"));
        bean.setUserid(dataObj.optString("userid"));
        bean.setFlv_add(dataObj.optString("flv_add"));
        bean.shower_video_add = (dataObj.optString("shower_video_add"));
        try {
            String message = dataObj.optString("userinfo");
            String[] split = message.split(",\\|@");

            // When userinfo parses, field 1 replaces the usernumber read from the top-level key a
            // few lines above.
            bean.setUsernumber(split[1]);
            bean.setClose_id(split[0]);
            bean.setNickName(split[2]);
            bean.setAvatar(split[3]);
            bean.setIsFollow(Integer.parseInt(split[11]));

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (lc_type.equals("1")) {
            roomActivity.onShangMaiResult(bean);
        }
        else if (lc_type.equals("0")) {
            roomActivity.onShangMaiStop(bean);
        }
    }

    public void onLiveTimeLength(JSONObject jsonObject) {
        try {
            // Only time_length is carried. An absent key gives an empty string, not an error.
            ShangMaiInfo info = new ShangMaiInfo();
            info.time = (jsonObject.optString("time_length"));
            roomActivity.onShangMaiAgree(info);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps a single task object in a one-entry list. Gson returns null for empty text, as when an
     * addFav reply has no data, and the activity then gets an empty list instead of nothing.
     */
    public void onRoomTask(String taskJson) {
        try {
            TaskDayResponse taskDayResponse = new TaskDayResponse();
            TaskDayResponse.Data taskData = new Gson().fromJson(taskJson, TaskDayResponse.Data.class);
            taskDayResponse.data = (new ArrayList<>());
            if (null != taskData) {
                taskDayResponse.data.add(taskData);
            }
            roomActivity.onTaskDay(taskDayResponse);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onTopUsers(JSONArray userJson, String usernum) {
        // A null or empty array tells the activity to clear, with null users and an empty count.
        if (null == userJson || userJson.length() <= 0) {
            roomActivity.onTopUsers(null, "");
        }
        else {
            ArrayList<RoomTopUser> users = new ArrayList<>();
            for (int i = 0; i < userJson.length(); i++) {
                // Each entry is a ",|@"-joined record that needs at least 13 fields. For example,
                // index 3 is the avatar and index 12 is top3. A short entry throws and drops the
                // whole update.
                String[] userinfos = userJson.optString(i).split(",\\|@");
                RoomTopUser bean = new RoomTopUser();
                bean.userid = (userinfos[0]);
                bean.avatar = (userinfos[3]);

                bean.admin = (userinfos[9]);
                bean.guard = (userinfos[10]);
                bean.top3 = (userinfos[12]);
                users.add(bean);
            }
            roomActivity.onTopUsers(users, usernum);
        }
    }

    /**
     * With no userinfo, only the nickname is delivered. Otherwise the welcome also carries the
     * record fields and the optional car.
     */
    public void onWelcome(JSONObject json) {
        String nickname_welcome = json.optString("nickname");

        JSONObject car = json.optJSONObject("car");

        // The split runs before the emptiness check. Splitting "" gives a single empty element,
        // which is never indexed because that branch does not use the array.
        String[] userinfo = json.optString("userinfo").split(",\\|@");
        if (TextUtils.isEmpty(json.optString("userinfo"))) {
            WelcomInfo info = new WelcomInfo();
            WelcomInfo.UserInfo userinfos = new WelcomInfo.UserInfo();
            userinfos.setNickname(nickname_welcome);
            info.setUserinfo(userinfos);
            roomActivity.onWelcome(info);
        }
        else {
            try {
                WelcomInfo info = new WelcomInfo();
                if (null != car) {
                    WelcomInfo.Car carInfo = new WelcomInfo.Car();
                    carInfo.setGiftid(car.optString("giftid"));
                    carInfo.setGiftname(car.optString("giftname"));
                    carInfo.setGiftimage(car.optString("giftimage"));
                    info.setCar(carInfo);
                }

                WelcomInfo.UserInfo userinfos = new WelcomInfo.UserInfo();
                userinfos.setNickname(nickname_welcome);

                userinfos.setUserid(userinfo[0]);
                userinfos.setUsernumber(userinfo[1]);
                // The rich level comes from field 8 when the visitor's number equals roomNumber,
                // and from field 7 otherwise.
                if (userinfos.getUsernumber().equals(roomNumber)) {
                    userinfos.setRichlevel(userinfo[8]);
                }
                else {
                    userinfos.setRichlevel(userinfo[7]);
                }
                userinfos.shower_level = userinfo[8];
                userinfos.user_level = userinfo[7];
                userinfos.setBalance(userinfo[4]);
                userinfos.guard = userinfo[10];
                userinfos.is_fav = userinfo[11];
                userinfos.fansGroupLevel = userinfo[12];
                userinfos.isAdmine = userinfo[9];
                info.setUserinfo(userinfos);
                roomActivity.onWelcome(info);

            } catch (Exception e) {
                Log.e(LOG_TAG, e.toString(), e);
            }
        }
    }

    public void setAdminAdd(String id, String controllUsernumber) {
        // Sending commands return early when the socket is null or closed. Nothing is queued, so
        // the command is lost.
        if (null == socket || !socket.isOpen()) {
            return;
        }
        JSONObject obj = new JSONObject();
        try {
            obj.put("action", "setAdmin");
            obj.put("type", "admin_add");
            // The userid field carries the second argument, not the first.
            obj.put("userid", controllUsernumber);
        } catch (JSONException e) {
        }
        // Encrypted with the same key and IV that onMessage uses to decrypt, and sent as the
        // encrypted text.
        String tmp = CryptoUtils.encrypt(obj.toString(), AES_KEY, AES_IV);
        socket.send(tmp);
    }

    public void delAdmin(String interact_id, String controllUsernumber) {
        if (null == socket || !socket.isOpen()) {
            return;
        }
        JSONObject obj = new JSONObject();
        try {
            obj.put("action", "setAdmin");
            obj.put("type", "admin_del");
            obj.put("userid", controllUsernumber);
        } catch (JSONException e) {
        }
        String tmp = CryptoUtils.encrypt(obj.toString(), AES_KEY, AES_IV);
        socket.send(tmp);
    }

    public void addBlacklist(String interact_id, String usernumber) {
        if (null == socket || !socket.isOpen()) {
            return;
        }
        JSONObject obj = new JSONObject();
        try {
            obj.put("action", "addBlacklist");
            // As in banChat and kickOut, the target goes in userid and the payload is encrypted.
            obj.put("userid", usernumber);
        } catch (JSONException e) {
        }
        String tmp = CryptoUtils.encrypt(obj.toString(), AES_KEY, AES_IV);
        socket.send(tmp);
    }

    public void banChat(String interact_id, String usernumber) {
        if (null == socket || !socket.isOpen()) {
            return;
        }
        JSONObject obj = new JSONObject();
        try {
            obj.put("action", "banChat");
            obj.put("userid", usernumber);
        } catch (JSONException e) {
        }
        String tmp = CryptoUtils.encrypt(obj.toString(), AES_KEY, AES_IV);
        socket.send(tmp);
    }

    public void kickOut(String id, String userNumber) {
        if (null == socket || !socket.isOpen()) {
            return;
        }
        final JSONObject obj = new JSONObject();
        try {
            obj.put("action", "kickOut");
            obj.put("userid", userNumber);
        } catch (JSONException e) {
        }
        String tmp = CryptoUtils.encrypt(obj.toString(), AES_KEY, AES_IV);
        socket.send(tmp);
    }

    public void addFavorite(String id, String userNumber) {
        if (null == socket || !socket.isOpen()) {
            return;
        }
        final JSONObject obj = new JSONObject();
        try {
            // The payload holds only the action, and it is encrypted before sending.
            obj.put("action", "addFav");
        } catch (JSONException e) {
        }
        String tmp = CryptoUtils.encrypt(obj.toString(), AES_KEY, AES_IV);
        socket.send(tmp);
    }

    public void sendLightUp(String id, String userNumber) {
        if (null == socket || !socket.isOpen()) {
            return;
        }
        JSONObject obj = new JSONObject();
        try {
            obj.put("action", "lightUp");
        } catch (JSONException e) {
        }
        String tmp = CryptoUtils.encrypt(obj.toString(), AES_KEY, AES_IV);
        socket.send(tmp);
    }

    public void forceOver() {
        if (null == socket || !socket.isOpen()) {
            return;
        }
        JSONObject obj = new JSONObject();
        try {
            obj.put("action", "force_over");
            obj.put("action", "force_over");
        } catch (JSONException e) {
        }
        // Sent as plain JSON without encryption.
        socket.send(obj.toString());
    }

    public void sendRtAdd(String tasks) {
        if (null == socket || !socket.isOpen()) {
            return;
        }
        JSONObject obj = new JSONObject();
        try {
            obj.put("action", "rtAction");
            obj.put("type", "rt_add");
            // The tasks text is placed as a string value, not as nested JSON.
            obj.put("tasks", tasks);
        } catch (JSONException e) {
        }
        String tmp = CryptoUtils.encrypt(obj.toString(), AES_KEY, AES_IV);
        socket.send(tmp);
    }

    public void sendRtEdit(String tasks) {
        if (null == socket || !socket.isOpen()) {
            return;
        }
        JSONObject obj = new JSONObject();
        try {
            obj.put("action", "rtAction");
            obj.put("type", "rt_edit");
            obj.put("tasks", tasks);
        } catch (JSONException e) {
        }
        String tmp = CryptoUtils.encrypt(obj.toString(), AES_KEY, AES_IV);
        socket.send(tmp);
    }

    public void sendPpAdd(String txtId, String picId, String txt, String txtPos, String picPos) {
        if (null == socket || !socket.isOpen()) {
            return;
        }
        JSONObject obj = new JSONObject();
        try {
            obj.put("action", "ppAction");
            obj.put("type", "pp_add");
            // Text takes priority: when txtId and txtPos are both non-empty, only the text fields
            // are sent. The picture fields are sent only otherwise, and when neither pair is
            // complete only the action and type go out.
            if (!TextUtils.isEmpty(txtId) && !TextUtils.isEmpty(txtPos)) {
                obj.put("txt_id", txtId);
                obj.put("txt", txt);
                obj.put("txt_pos", txtPos);
            }
            else if (!TextUtils.isEmpty(picId) && !TextUtils.isEmpty(picPos)) {
                obj.put("pic_id", picId);
                obj.put("pic_pos", picPos);
            }
        } catch (JSONException e) {
        }
        String tmp = CryptoUtils.encrypt(obj.toString(), AES_KEY, AES_IV);
        socket.send(tmp);
    }

    public void sendPpEdit(String txtId, String picId, String txt, String txtPos, String picPos) {
        if (null == socket || !socket.isOpen()) {
            return;
        }
        JSONObject obj = new JSONObject();
        try {
            obj.put("action", "ppAction");
            obj.put("type", "pp_edit");
            // Same selection rule as sendPpAdd: text first, then picture, then neither.
            if (!TextUtils.isEmpty(txtId) && !TextUtils.isEmpty(txtPos)) {
                obj.put("txt_id", txtId);
                obj.put("txt", txt);
                obj.put("txt_pos", txtPos);
            }
            else if (!TextUtils.isEmpty(picId) && !TextUtils.isEmpty(picPos)) {
                obj.put("pic_id", picId);
                obj.put("pic_pos", picPos);
            }
        } catch (JSONException e) {
        }
        String tmp = CryptoUtils.encrypt(obj.toString(), AES_KEY, AES_IV);
        socket.send(tmp);
    }

    public void sendPpDel(String ppType, String id, String type) {
        if (null == socket || !socket.isOpen()) {
            return;
        }
        JSONObject obj = new JSONObject();
        try {
            obj.put("action", "ppAction");
            obj.put("type", "pp_del");
            // Only pp_type is sent. The id and type arguments are not placed in the payload.
            obj.put("pp_type", ppType);
        } catch (JSONException e) {
        }
        String tmp = CryptoUtils.encrypt(obj.toString(), AES_KEY, AES_IV);
        socket.send(tmp);
    }

    public void sendEndMessage() {
        if (null == socket || !socket.isOpen()) {
            return;
        }
        JSONObject obj = new JSONObject();
        try {
            // Sent as plain JSON, with the fixed text END as msg.
            obj.put("action", "sendMessage");
            obj.put("msg", "END");
        } catch (JSONException e) {
        }
        socket.send(obj.toString());
    }

    /**
     * 同意连麦
     */
    public void agreeLianmai(String toUserid, String toUsernumber) {
        if (null == socket || !socket.isOpen()) {
            return;
        }
        final JSONObject obj = new JSONObject();
        try {
            // The accept carries inputtype "0" and time "10" as fixed text values, along with the
            // target's number and id.
            obj.put("action", "lmAction");
            obj.put("type", "lm_agree");
            obj.put("inputtype", "0");
            obj.put("usernumber", toUsernumber);
            obj.put("userid", toUserid);
            obj.put("time", "10");
        } catch (JSONException e) {
        }
        String tmp = CryptoUtils.encrypt(obj.toString(), AES_KEY, AES_IV);
        socket.send(tmp);
    }

    public void refuseLianmai(String usernumber, String id, String userid) {
        if (null == socket || !socket.isOpen()) {
            return;
        }

        final JSONObject obj = new JSONObject();
        try {
            obj.put("action", "lmAction");
            obj.put("type", "lm_refuse");
            // usernumber is filled from the id argument and userid from userid.
            obj.put("usernumber", id);
            obj.put("userid", userid);
        } catch (JSONException e) {
        }
        String tmp = CryptoUtils.encrypt(obj.toString(), AES_KEY, AES_IV);
        socket.send(tmp);
    }

    public void breakLianmai() {
        if (null == socket || !socket.isOpen()) {
            return;
        }
        JSONObject obj = new JSONObject();
        try {
            obj.put("action", "lmAction");
            obj.put("type", "lm_break");
        } catch (JSONException e) {
        }
        String tmp = CryptoUtils.encrypt(obj.toString(), AES_KEY, AES_IV);
        socket.send(tmp);
    }

    public void recallLianmai() {
        if (null == socket || !socket.isOpen()) {
            return;
        }
        final JSONObject obj = new JSONObject();
        try {
            obj.put("action", "lmAction");
            obj.put("type", "lm_recall");
        } catch (JSONException e) {
        }
        String tmp = CryptoUtils.encrypt(obj.toString(), AES_KEY, AES_IV);
        socket.send(tmp);
    }

    public void microomApply(String id, String nickname) {
        if (null == socket || !socket.isOpen()) {
            return;
        }
        // All microom commands are sent as plain JSON without encryption, and only while the
        // socket is open.
        JSONObject obj = new JSONObject();
        try {
            obj.put("action", "microom_apply");
            obj.put("from_usernumber", id);
            obj.put("from_nickname", nickname);
        } catch (JSONException e) {
        }
        socket.send(obj.toString());
    }

    public void microomCancel(String id) {
        if (null == socket || !socket.isOpen()) {
            return;
        }
        JSONObject obj = new JSONObject();
        try {
            obj.put("action", "microom_cancel");
            obj.put("xiamai_usernumber", id);
        } catch (JSONException e) {
        }
        socket.send(obj.toString());
    }

    public void microomAgree(String userid) {
        if (null == socket || !socket.isOpen()) {
            return;
        }
        JSONObject obj = new JSONObject();
        try {
            obj.put("action", "microom_agree");
            obj.put("from_userid", userid);
            // status "1" here. sendMicroomAgree sends the same action with status "0".
            obj.put("status", "1");
        } catch (JSONException e) {
        }
        socket.send(obj.toString());
    }

    public void microomRemoveWait(String userid) {
        if (null == socket || !socket.isOpen()) {
            return;
        }
        JSONObject obj = new JSONObject();
        try {
            obj.put("action", "microom_remove_wait");
            obj.put("userid", userid);
        } catch (JSONException e) {
        }
        socket.send(obj.toString());
    }

    public void microomTopWait(String userid) {
        if (null == socket || !socket.isOpen()) {
            return;
        }
        JSONObject obj = new JSONObject();
        try {
            obj.put("action", "microom_top_wait");
            obj.put("userid", userid);
        } catch (JSONException e) {
        }
        socket.send(obj.toString());
    }

    public void microomMove(String postion) {
        if (null == socket || !socket.isOpen()) {
            return;
        }
        JSONObject obj = new JSONObject();
        try {
            obj.put("action", "microom_move");
            obj.put("pos", postion);
        } catch (JSONException e) {
        }
        socket.send(obj.toString());
    }

    public void microomLock(String postion) {
        if (null == socket || !socket.isOpen()) {
            return;
        }
        JSONObject obj = new JSONObject();
        try {
            obj.put("action", "microom_lock");
            obj.put("pos", postion);
        } catch (JSONException e) {
        }
        socket.send(obj.toString());
    }

    public void microomMute(String postion) {
        if (null == socket || !socket.isOpen()) {
            return;
        }
        JSONObject obj = new JSONObject();
        try {
            obj.put("action", "microom_mute");
            obj.put("pos", postion);
            // microomMute and microomUnmute send the same action and differ only in mute, "1" or
            // "0".
            obj.put("mute", "1");
        } catch (JSONException e) {
        }
        socket.send(obj.toString());
    }

    public void microomUnmute(String postion) {
        if (null == socket || !socket.isOpen()) {
            return;
        }
        JSONObject obj = new JSONObject();
        try {
            obj.put("action", "microom_mute");
            obj.put("pos", postion);
            obj.put("mute", "0");
        } catch (JSONException e) {
        }
        socket.send(obj.toString());
    }

    public void microomVoiceOn(String id, String postion) {
        if (null == socket || !socket.isOpen()) {
            return;
        }
        JSONObject obj = new JSONObject();
        try {
            obj.put("action", "microom_uservoice");
            obj.put("from_usernumber", id);
            obj.put("pos", postion);
            // microomVoiceOn and microomVoiceOff differ only in voice, "1" or "0".
            obj.put("voice", "1");
        } catch (JSONException e) {
        }
        socket.send(obj.toString());
    }

    public void microomVoiceOff(String id, String postion) {
        if (null == socket || !socket.isOpen()) {
            return;
        }
        JSONObject obj = new JSONObject();
        try {
            obj.put("action", "microom_uservoice");
            obj.put("from_usernumber", id);
            obj.put("pos", postion);
            obj.put("voice", "0");
        } catch (JSONException e) {
        }
        socket.send(obj.toString());
    }

    /**
     * Copies both sides' names, stream addresses, platforms and rank data. The two rank scores
     * default to "0" when absent.
     */
    private void onPkStart(JSONObject jsonObject) {
        PKStartInfo pkInfo = new PKStartInfo();
        pkInfo.from = (jsonObject.optString("faqiren"));
        pkInfo.to = (jsonObject.optString("jieshouren"));
        pkInfo.time = (jsonObject.optString("time"));
        pkInfo.from_nickname = (jsonObject.optString("faqiren_nickname"));
        pkInfo.to_nickname = (jsonObject.optString("jieshouren_nickname"));
        pkInfo.from_video = (jsonObject.optString("faqiren_video"));
        pkInfo.to_video = (jsonObject.optString("jieshouren_video"));
        pkInfo.fromFlv = (jsonObject.optString("faqiren_flv"));
        pkInfo.toFlv = (jsonObject.optString("jieshouren_flv"));
        pkInfo.faqiren_platform = (jsonObject.optString("faqiren_platform"));
        pkInfo.jieshouren_platform = (jsonObject.optString("jieshouren_platform"));
        pkInfo.fromRankScore = (jsonObject.optString("faqiren_rank_score", "0"));
        pkInfo.fromRankLevel = (jsonObject.optString("faqiren_rank_level"));
        pkInfo.toRankScore = (jsonObject.optString("jieshouren_rank_score", "0"));
        pkInfo.toRankLevel = (jsonObject.optString("jieshouren_rank_level"));

        String faqiren_userinfo = (jsonObject.optString("faqiren_userinfo"));
        String jieshouren_userinfo = (jsonObject.optString("jieshouren_userinfo"));

        // Both userinfo records must have at least 4 fields. Field 0 is the id, field 1 the number
        // and field 3 the avatar. A shorter record throws before onPkStart is called.
        String[] split = faqiren_userinfo.split(",\\|@");
        String[] split2 = jieshouren_userinfo.split(",\\|@");
        pkInfo.fromAvatar = (split[3]);
        pkInfo.toAvatar = (split2[3]);
        pkInfo.fromUserId = (split[0]);
        pkInfo.fromUserNumber = (split[1]);
        pkInfo.toUserId = (split2[0]);
        pkInfo.toUserNumber = (split2[1]);

        pkInfo.isPC = (false);
        roomActivity.onPkStart(pkInfo);
    }

    /**
     * Handles both pk_invite and pk_random. The initiator's userinfo is passed on as raw text
     * without splitting.
     */
    private void onPkInvite(JSONObject jsonObject) {
        PKApplyInfo bean = new PKApplyInfo();
        bean.from = (jsonObject.optString("faqiren"));
        bean.to = (jsonObject.optString("jieshouren"));
        bean.time = (jsonObject.optString("time"));
        bean.from_nickname = (jsonObject.optString("faqiren_nickname"));
        bean.to_nickname = (jsonObject.optString("jieshouren_nickname"));
        bean.pk_type = jsonObject.optString("pk_type");

        bean.faqiren_userinfo = (jsonObject.optString("faqiren_userinfo"));
        bean.faqiren_avatar = (jsonObject.optString("faqiren_avatar"));
        bean.faqiren_online_num = (jsonObject.optString("faqiren_online_num"));
        roomActivity.onPkApply(bean);
    }

    private void onPkRefused() {
        // A refusal and a recall both use the alert type pk_refuse. Only the message differs.
        AlertInfo alert = new AlertInfo();
        alert.type = ("pk_refuse");
        alert.setMsg("主播拒绝了你的PK");
        roomActivity.onAlert(alert);
    }

    private void onPkRecall() {
        AlertInfo alert = new AlertInfo();
        alert.type = ("pk_refuse");
        alert.setMsg("主播取消了PK");
        roomActivity.onAlert(alert);
    }

    /**
     * Copies the scores, the winner's number and the top-user lists of both sides. parseTopUsers
     * returns null for an absent or empty list.
     */
    private void onPkFinish(JSONObject jsonObject) {
        PKEndInfo info = new PKEndInfo();
        info.from = (jsonObject.optString("faqiren"));
        info.to = (jsonObject.optString("jieshouren"));
        info.fromvalue = (jsonObject.optString("faqiren_value"));
        info.tovalue = (jsonObject.optString("jieshouren_value"));
        info.time = (jsonObject.optString("time"));
        info.winner = (jsonObject.optString("win_usernumber"));

        info.from_nickname = (jsonObject.optString("faqiren_nickname"));
        info.to_nickname = (jsonObject.optString("jieshouren_nickname"));
        JSONArray ja1 = jsonObject.optJSONArray("faqiren_topuserarr");
        JSONArray ja2 = jsonObject.optJSONArray("jieshouren_topuserarr");

        info.usersfrom = parseTopUsers(ja1);
        info.usersto = parseTopUsers(ja2);

        info.isPC = false;
        roomActivity.onPkEnd(info);
    }

    /**
     * Returns null, not an empty list, when the array is null or empty. An entry that is not an
     * object or has no avatar is skipped on its own, because getString throws and the catch
     * ignores it.
     */
    private ArrayList<RoomTopUser> parseTopUsers(JSONArray ja1) {
        if (ja1 != null && ja1.length() != 0) {
            ArrayList<RoomTopUser> users = new ArrayList<RoomTopUser>();
            for (int i = 0, size = ja1.length(); i < size; i++) {
                try {
                    JSONObject temp = ja1.getJSONObject(i);
                    RoomTopUser bean = new RoomTopUser();
                    bean.userid = (temp.optString("userid"));
                    bean.guard = (temp.optString("guard"));
                    bean.guizhu = (temp.optString("guizhu"));
                    bean.top3 = (temp.optString("top3"));
                    bean.avatar = (temp.getString("avatar"));
                    users.add(bean);
                } catch (JSONException e) {
                }
            }
            return users;
        }
        else {
            return null;
        }
    }

    /**
     * pk_over and pk_break both end here with an empty PkOverInfo.
     */
    private void onPkOver() {
        PkOverInfo over = new PkOverInfo();
        roomActivity.onPkOver(over);
    }

    /**
     * The top-user lists follow the same null rule as in onPkFinish. The values are kept as text.
     */
    private void onPkValue(JSONObject jsonObject) {
        PKValueInfo pkInfo = new PKValueInfo();
        pkInfo.from = (jsonObject.optString("faqiren_value"));
        pkInfo.to = (jsonObject.optString("jieshouren_value"));
        JSONArray ja1 = jsonObject.optJSONArray("faqiren_topuserarr");
        JSONArray ja2 = jsonObject.optJSONArray("jieshouren_topuserarr");

        pkInfo.usersfrom = parseTopUsers(ja1);
        pkInfo.usersto = parseTopUsers(ja2);
        roomActivity.onPkValue(pkInfo);
    }

    private void onLianmaiApply(JSONObject jsonObject) {
        UserLianMaiApplyInfo info = new UserLianMaiApplyInfo();
        info.userid = (jsonObject.optString("from_userid"));
        info.usernumber = (jsonObject.optString("from_usernumber"));
        info.nickname = (jsonObject.optString("from_nickname"));
        info.time = (jsonObject.optString("time"));
        roomActivity.onLianMaiApply(info);
    }

    private void notifySocketClosed() {
        roomActivity.onSocketClosed();
    }

    /**
     * params must be present: the color line throws without it, and handleMessage's catch then
     * drops the message. popup is read from the outer object, not from params.
     */
    private void onSysMsg(JSONObject jsonObject) {
        final JSONObject params = jsonObject.optJSONObject("params");

        SYSInfo systemInfo = new SYSInfo();
        systemInfo.setMsg(jsonObject.optString("content"));
        systemInfo.color = (params.optString("color"));
        systemInfo.popup = jsonObject.optString("popup");
        systemInfo.colors = (new Gson()).fromJson(params.optString("colors"),
                new TypeToken<ArrayList<SYSInfo.Colorz>>() {
                }.getType());
        try {
            systemInfo.setNeedTip(false);
        } catch (Exception e1) {
        }

        roomActivity.onSysInfo(systemInfo);
    }

    /**
     * close() runs first so the onClose callback sees a requested close and skips the drop alert.
     * Then the message is shown and the activity finishes.
     */
    public void onCloseUser(String msg) {
        close();
        roomActivity.showToastShort(msg);
        roomActivity.finish();
    }

    public void startRtc(String channel, String type) {
        if (null == socket || !socket.isOpen()) {
            return;
        }
        JSONObject obj = new JSONObject();
        try {
            obj.put("action", "rtcStart");
            obj.put("channel", channel);
            // The second argument is sent as other_userid.
            obj.put("other_userid", type);
        } catch (JSONException e) {
        }
        String tmp = CryptoUtils.encrypt(obj.toString(), AES_KEY, AES_IV);
        socket.send(tmp);
    }

    public void onLightUp(JSONObject jsonObject) {
        // Needs at least 8 fields. The level always comes from field 7 here, with no check against
        // roomNumber.
        String[] from = jsonObject.optString("from").split(",\\|@");
        SKKInfo skkInfo = new SKKInfo();
        skkInfo.setRoomnumber(from[1]);
        skkInfo.setUserid(from[0]);
        skkInfo.setName(from[2]);
        skkInfo.setLevel(from[7]);
        roomActivity.onSkkEvent(skkInfo);
    }

    /**
     * The userinfo record needs at least 13 fields and params must be an object. The type decides
     * the callback, and values other than 1 to 5 build the info and deliver nothing.
     */
    public void onFlyScreen(JSONObject jsonObject) {
        String[] from = jsonObject.optString("userinfo").split(",\\|@");

        String type = jsonObject.optString("type");
        JSONObject params = jsonObject.optJSONObject("params");
        SFMInfo sfmInfo = new SFMInfo();
        sfmInfo.content = jsonObject.optString("content");
        SFMInfo.User user = new SFMInfo.User();
        String formusernumber = from[1];
        if (formusernumber.equals(roomNumber)) {
            user.level = (from[8]);
        }
        else {
            user.level = (from[7]);
        }
        user.nickname = (from[2]);
        user.avatar = (from[3]);

        sfmInfo.user = user;

        sfmInfo.setRoomnumber(from[1]);
        sfmInfo.setFromid(from[0]);
        sfmInfo.setMsg(sfmInfo.content);
        sfmInfo.setFansGroupLevel(from[12]);
        // Gson maps params onto the extra. The 9l, 9t, 9b and 9r values are then copied through
        // their setters one by one.
        CostumFlyMsgExtra extra = new Gson().fromJson(params.toString(),
                CostumFlyMsgExtra.class);
        if (null != extra) {
            extra.setNl(params.optString("9l"));
            extra.setNt(params.optString("9t"));
            extra.setNb(params.optString("9b"));
            extra.setNr(params.optString("9r"));
        }
        sfmInfo.setExtra(extra);
        if (type.equals("1")) {
            roomActivity.onFlyMsg(sfmInfo);
        }
        else if (type.equals("2")) {
            roomActivity.onSfmFifth(sfmInfo);
        }
        else if (type.equals("3")) {
            roomActivity.onFansGroupMemberEnter(sfmInfo);
        }
        else if (type.equals("4")) {
            roomActivity.onFansGroupLevelUp(sfmInfo);
        }
        else if (type.equals("5")) {
            // For type 5 only, the room number is replaced by field 1 of shower_userinfo instead
            // of the sender's own number.
            sfmInfo.setRoomnumber(jsonObject.optString("shower_userinfo").split(",\\|@")[1]);
            roomActivity.onSfm(sfmInfo);
        }
    }

    public void sendPkRandom(String time) {
        if (null == socket || !socket.isOpen()) {
            return;
        }
        JSONObject obj = new JSONObject();
        try {
            obj.put("action", "pkAction");
            obj.put("type", "pk_random");
            obj.put("time", time);
        } catch (JSONException e) {
        }
        String tmp = CryptoUtils.encrypt(obj.toString(), AES_KEY, AES_IV);
        socket.send(tmp);
    }

    public void overPk() {
        if (null == socket || !socket.isOpen()) {
            return;
        }
        JSONObject obj = new JSONObject();
        try {
            obj.put("action", "pkAction");
            obj.put("type", "pk_over");
            // overPk, breakPk and sendPkMic all add a fixed mix value. finishPk sends only its
            // type.
            obj.put("mix", "zego");
        } catch (JSONException e) {
        }
        String tmp = CryptoUtils.encrypt(obj.toString(), AES_KEY, AES_IV);
        socket.send(tmp);
    }

    public void breakPk() {
        if (null == socket || !socket.isOpen()) {
            return;
        }
        JSONObject obj = new JSONObject();
        try {
            obj.put("action", "pkAction");
            obj.put("type", "pk_break");
            obj.put("mix", "zego");
        } catch (JSONException e) {
        }
        String tmp = CryptoUtils.encrypt(obj.toString(), AES_KEY, AES_IV);
        socket.send(tmp);
    }

    public void finishPk() {
        if (null == socket || !socket.isOpen()) {
            return;
        }
        JSONObject obj = new JSONObject();
        try {
            obj.put("action", "pkAction");
            obj.put("type", "pk_finish");
        } catch (JSONException e) {
        }
        String tmp = CryptoUtils.encrypt(obj.toString(), AES_KEY, AES_IV);
        socket.send(tmp);
    }

    public void sendPkMic(String inputtype) {
        if (null == socket || !socket.isOpen()) {
            return;
        }
        JSONObject obj = new JSONObject();
        try {
            obj.put("action", "pkAction");
            obj.put("type", "pk_mic");
            obj.put("mix", "zego");
            obj.put("inputtype", inputtype);
        } catch (JSONException e) {
        }
        String tmp = CryptoUtils.encrypt(obj.toString(), AES_KEY, AES_IV);
        socket.send(tmp);
    }

    public void endPayMode() {
        if (null == socket || !socket.isOpen()) {
            return;
        }
        final JSONObject obj = new JSONObject();
        try {
            obj.put("action", "end_pay_mode");
        } catch (JSONException e) {
        }
        socket.send(obj.toString());
    }

    public void invitePk(String id, String FaqiRen, String time, String classification, String pkType) {
        // Any running PK or link session is broken off first, each through its own guarded send
        // that is skipped when the socket is closed. Then the invite goes out on the same socket,
        // after those break frames.
        breakPk();
        sendUserBreak();
        sendShowerBreak();
        if (null == socket || !socket.isOpen()) {
            return;
        }
        JSONObject obj = new JSONObject();
        try {
            obj.put("action", "pkAction");
            obj.put("type", "pk_invite");
            // The invited party comes from the second argument, FaqiRen. The id and classification
            // arguments are not sent.
            obj.put("jieshouren", FaqiRen);
            obj.put("time", time);
            obj.put("pk_type", pkType);
            MiscUtils.logDebug("邀请pk", obj.toString());
        } catch (JSONException e) {
        }
        String tmp = CryptoUtils.encrypt(obj.toString(), AES_KEY, AES_IV);
        socket.send(tmp);
    }

    public void recallPk(String text, String room_number, String user_number) {
        if (null == socket || !socket.isOpen()) {
            return;
        }
        JSONObject obj = new JSONObject();
        try {
            obj.put("action", "pkAction");
            obj.put("type", "pk_recall");
        } catch (JSONException e) {
        }
        String tmp = CryptoUtils.encrypt(obj.toString(), AES_KEY, AES_IV);
        socket.send(tmp);
    }

    public void refusePk(String faqiren, String usernumber, String room_number) {
        if (null == socket || !socket.isOpen()) {
            return;
        }
        JSONObject obj = new JSONObject();
        try {
            obj.put("action", "pkAction");
            obj.put("type", "pk_refuse");
            obj.put("faqiren", faqiren);
        } catch (JSONException e) {
        }
        String tmp = CryptoUtils.encrypt(obj.toString(), AES_KEY, AES_IV);
        socket.send(tmp);
    }

    public void agreePk(String faqiren, String jieshouren, String time, String pkType) {
        if (null == socket || !socket.isOpen()) {
            return;
        }
        JSONObject obj = new JSONObject();
        try {
            obj.put("action", "pkAction");
            obj.put("type", "pk_agree");
            // The accept sends inputtype "0" and a fixed mix value along with the initiator, time
            // and pk type.
            obj.put("inputtype", "0");
            obj.put("faqiren", faqiren);
            obj.put("time", time);
            obj.put("mix", "zego");
            obj.put("pk_type", pkType);
        } catch (JSONException e) {
        }
        String tmp = CryptoUtils.encrypt(obj.toString(), AES_KEY, AES_IV);
        socket.send(tmp);
    }

    public void sendMicroomAgree(String id) {
        if (null == socket || !socket.isOpen()) {
            return;
        }
        JSONObject obj = new JSONObject();
        try {
            obj.put("action", "microom_agree");
            obj.put("from_userid", id);
            obj.put("status", "0");
        } catch (JSONException e) {
        }
        socket.send(obj.toString());
    }

    private RoomActivity roomActivity;

    public void onGiftResult(JSONObject jsonObject) {
        // The gift, from and to fields are ",|@"-joined records. gift needs 8 fields, from needs
        // 13 and to needs 6, and a short record drops the whole result in handleMessage's catch.
        String[] gift = jsonObject.optString("gift").split(",\\|@");
        String[] from = jsonObject.optString("from").split(",\\|@");
        String[] to = jsonObject.optString("to").split(",\\|@");
        SGGInfo sggInfo = new SGGInfo();

        sggInfo.setGiftimg(gift[3]);
        sggInfo.setGiftname(gift[2]);
        sggInfo.fansGroupLevel = (from[12]);
        sggInfo.setToid(to[0]);
        sggInfo.setToname(to[2]);

        sggInfo.setFromid(from[0]);
        sggInfo.toAvatar = (to[3]);
        sggInfo.fromAvatar = (from[3]);

        // Both avatars and, further down, both nicknames are stored under these keys, where the
        // last gift result overwrites the previous one.
        ConfigStore.instance.putMmkvString("fc_from_avarta", sggInfo.fromAvatar);
        ConfigStore.instance.putMmkvString("fc_to_avarta", sggInfo.toAvatar);

        sggInfo.setDpoint(to[5]);
        String formusernumber = from[1];
        // The sender's level is field 8 when the sender's number equals roomNumber, and field 7
        // otherwise.
        if (formusernumber.equals(roomNumber)) {
            sggInfo.setFromlevel(from[8]);
        }
        else {
            sggInfo.setFromlevel(from[7]);
        }
        sggInfo.shower_level = from[8];
        sggInfo.user_level = from[7];
        sggInfo.setFromname(from[2]);
        ConfigStore.instance.putMmkvString("fc_from_nick_name", sggInfo.getFromname());
        ConfigStore.instance.putMmkvString("fc_to_nick_name", sggInfo.getToname());

        sggInfo.setGiftid(gift[0]);
        sggInfo.setGiftflash(gift[5]);
        sggInfo.setAttach(gift[7]);
        sggInfo.setGiftcount(gift[1]);

        sggInfo.guard = (from[10]);
        sggInfo.is_fav = (from[11]);
        sggInfo.multi = (jsonObject.optString("multi"));
        // The activity id is always the last gift field. For example, a 9-field record gives index
        // 8, whatever the count.
        sggInfo.setActivityId(gift[gift.length - 1]);
        try {
            String imgspath = jsonObject.optString("roadpoints");
            // Empty roadpoints are skipped. Otherwise the text is parsed as a list of float pairs,
            // and a syntax error leaves imgspath unset but still delivers the gift.
            if (!TextUtils.isEmpty(imgspath)) { // 这里对可能出现的空读取做修正
                sggInfo.imgspath = (new Gson()).fromJson(imgspath,
                        new TypeToken<ArrayList<ArrayList<Float>>>() {
                        }.getType());
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

        roomActivity.onSendGiftResult(sggInfo);
    }

    /**
     * Parses msg into a WelcomInfo with Gson and adds the images, source, showers and the optional
     * top info. The alert and notice lines run outside the try, so they reach the activity even
     * when msg fails to parse, each only when non-empty.
     */
    private void onWelcomeInfo(String source, String nickname, String msg, String alert, String notice,
            String img, String imgh, JSONObject topJson,
            ArrayList<LiveSoketRankResponse.Data> showers) {
        try {
            WelcomInfo info = (new Gson()).fromJson(msg, new TypeToken<WelcomInfo>() {
            }.getType());
            info.setImg(img);
            info.setImgh(imgh);
            info.source = source;
            info.showers = showers;
            if (topJson != null) {
                TopInfo topInfo = new TopInfo();
                topInfo.msg = topJson.optString("msg");
                topInfo.top = topJson.optString("top");
                info.setTopinfo(topInfo);
            }
            roomActivity.onWelcome(info);
        } catch (Exception e) {
            Log.e(LOG_TAG, e.toString(), e);
        }
        if (!lib.util.StringUtil.isEmpty(alert)) {
            roomActivity.onStringAlert(alert);
        }
        if (!lib.util.StringUtil.isEmpty(notice)) {
            roomActivity.onStringNotice(notice);
        }
    }

    /**
     * Wraps plain text in an AlertInfo with no type and shows it through onAlert.
     */
    private void showAlert(String msg) {
        AlertInfo info = new AlertInfo();
        info.setMsg(msg);
        roomActivity.onAlert(info);
    }

    /**
     * 发送ping心跳
     */
    private void sendPing() {
        // Sent as plain JSON and only while the socket is open. Both the timer and every received
        // pong call this.
        if (null != socket && socket.isOpen()) {
            final JSONObject object = new JSONObject();
            try {
                object.put("action", "ping");
            } catch (JSONException e) {
            }
            socket.send(object.toString());
        }
    }

    /**
     * One SocketDraft is created on first use and reused, so the client built in connect() keeps
     * the same draft.
     */
    private SocketDraft getDraft() {
        if (null == draftCache) {
            draftCache = new SocketDraft();
        }
        return draftCache;
    }

    public void showToast(String msg) {
        roomActivity.showToastShort(msg);
    }

    /**
     * Wraps a user id in an AddAdmin. handleMessage calls it for both admin additions and
     * removals.
     */
    public void addAdmin(String userid) {
        AddAdmin admin = new AddAdmin();
        admin.setUserid(userid);
        roomActivity.onAddAdmin(admin);
    }

    private void finishActivity() {
        roomActivity.finish();
    }

    public void finishRoom() {
        roomActivity.finish();
    }

    public void sendSendMsg(String content) {
        // The chat text is sent as it is and encrypted. Nothing happens while the socket is
        // closed.
        if (null != socket && socket.isOpen()) {
            final JSONObject object = new JSONObject();
            try {
                object.put("action", "sendMsg");
                object.put("msg", content);
            } catch (JSONException e) {
            }
            String tmp = CryptoUtils.encrypt(object.toString(), AES_KEY, AES_IV);
            socket.send(tmp);
        }
    }

    /**
     * Every map entry becomes a top-level key of the payload, which is logged in clear and then
     * encrypted. HashMap order does not matter because the keys are named.
     */
    public void sendParamMap(Map<String, String> args) {
        if (null == socket || !socket.isOpen()) {
            return;
        }
        JSONObject obj = new JSONObject();
        for (Map.Entry<String, String> entry : args.entrySet()) {
            try {
                obj.put(entry.getKey(), entry.getValue());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        MiscUtils.logDebug("web_socket", obj.toString());
        String tmp = CryptoUtils.encrypt(obj.toString(), AES_KEY, AES_IV);
        socket.send(tmp);
    }

    public void sendShowerBreak() {
        // lc_roomnumber is added only when a value is stored under fc_close_vedio_id. Otherwise
        // only the action and type are sent.
        String fc_close_vedio_id = ConfigStore.instance.getMmkvString("fc_close_vedio_id");
        Map<String, String> args = new HashMap<>();
        args.put("action", "lcAction");
        args.put("type", "lc_shower_break");
        if (!TextUtils.isEmpty(fc_close_vedio_id)) {
            args.put("lc_roomnumber", fc_close_vedio_id);
        }
        sendParamMap(args);
    }

    public void sendUserBreak() {
        Map<String, String> args = new HashMap<>();
        args.put("action", "lcAction");
        args.put("type", "lc_user_break");
        sendParamMap(args);
    }

    /**
     * This method does not check that the socket is open. It is meant for onOpen, and with a null
     * socket the send throws an exception that only JSONException is caught for.
     */
    public void sendIntoRoom() {
        JSONObject object = new JSONObject();
        try {
            object.put("action", "into");
            // An empty or null roomNumber is sent as an empty string rather than being left out.
            if (!TextUtils.isEmpty(roomNumber)) {
                object.put("roomnumber", roomNumber);
            }
            else {
                object.put("roomnumber", "");
            }
            // Both branches send the current value and then set it to 1. For example, the first
            // into after the constructor sends "0", and every later one, including reconnects,
            // sends "1".
            if (reconnectFlag == 0) {
                object.put("reconnect", reconnectFlag + "");
                reconnectFlag = 1;
            }
            else {
                object.put("reconnect", reconnectFlag + "");
                reconnectFlag = 1;
            }
            object.put("platform", "android");
            object.put("version", DeviceUtil.getAppVersion(application) + "");
            // The token set through setToken goes in clear inside the payload, which is then
            // encrypted as a whole.
            object.put("token", token);
            String tmp = CryptoUtils.encrypt(object.toString(), AES_KEY, AES_IV);
            socket.send(tmp);
        } catch (JSONException e) {
            Log.e(LOG_TAG, e.toString(), e);
        }
    }

    public void sendGift3(String toUserId, String toUserName, String fromUserId, String fromUserName,
            String giftWords, String showId, String reserved) {
        // A fixed gift id with count 1 and attach 0. sendGift65 and sendGift90 follow the same
        // pattern with their own ids.
        sendGiftInternal("3", 1, 0, toUserId, toUserName, fromUserId, fromUserName, giftWords, showId,
                reserved, false);
    }

    public void sendVideoStart() {
        if (null == socket || !socket.isOpen()) {
            return;
        }
        JSONObject obj = new JSONObject();
        try {
            obj.put("action", "avAction");
            obj.put("type", "video_start");
        } catch (JSONException e) {
        }
        final String tmp = CryptoUtils.encrypt(obj.toString(), AES_KEY, AES_IV);
        socket.send(tmp);
    }

    public void sendGiftInternal(String giftId, int giftNum, int attach,
                                 String toUserId, String toUserName, String fromUserId, String fromUserName,
                                 String giftWords, String showId, String reserved, boolean isBp) {
        if (null == socket || !socket.isOpen()) {
            return;
        }
        JSONObject obj = new JSONObject();
        try {
            // The payload holds the action, gift id, attach, count and words, plus is_bp "1" when
            // isBp is set. The user and show arguments are not placed in it.
            obj.put("action", "sendGift");
            obj.put("giftid", giftId);
            obj.put("attach", attach);
            obj.put("giftnum", giftNum);
            obj.put("giftwords", giftWords);
            if (isBp) {
                obj.put("is_bp", "1");
            }
        } catch (JSONException e) {
        }
        String tmp = CryptoUtils.encrypt(obj.toString(), AES_KEY, AES_IV);
        socket.send(tmp);
    }

    public void sendGiftWithFlags(String giftId, int giftNum, int attach, String giftWords, boolean isBp,
                                  boolean isVote) {
        if (null == socket || !socket.isOpen()) {
            return;
        }
        JSONObject obj = new JSONObject();
        try {
            obj.put("action", "sendGift");
            obj.put("giftid", giftId);
            obj.put("attach", attach);
            obj.put("giftnum", giftNum);
            obj.put("giftwords", giftWords);
            // is_vote and is_bp are each added as "1" only when their flag is true. Otherwise the
            // payload matches sendGiftInternal's.
            if (isVote) {
                obj.put("is_vote", "1");
            }
            if (isBp) {
                obj.put("is_bp", "1");
            }
        } catch (JSONException e) {
        }
        String tmp = CryptoUtils.encrypt(obj.toString(), AES_KEY, AES_IV);
        socket.send(tmp);
    }

    public void sendVideoStop() {
        if (null == socket || !socket.isOpen()) {
            return;
        }
        JSONObject obj = new JSONObject();
        try {
            obj.put("action", "avAction");
            obj.put("type", "video_stop");
        } catch (JSONException e) {
        }
        final String tmp = CryptoUtils.encrypt(obj.toString(), AES_KEY, AES_IV);
        socket.send(tmp);
    }

    public void sendGift65(String toUserId, String toUserName, String fromUserId, String fromUserName,
            String giftWords, String showId, String reserved) {
        sendGiftInternal("65", 1, 0, toUserId, toUserName, fromUserId, fromUserName, giftWords, showId,
                reserved, false);

    }

    public void sendGift90(String toUserId, String toUserName, String fromUserId, String fromUserName,
            String giftWords, String showId, String reserved) {
        sendGiftInternal("90", 1, 0, toUserId, toUserName, fromUserId, fromUserName, giftWords, showId,
                reserved, false);
    }

    public void sendGraffitiGift(ArrayList<PathImageTouchView.SendGift> img, ArrayList<String> arr) {
        if (null == socket || !socket.isOpen()) {
            return;
        }
        JSONObject obj = new JSONObject();
        try {
            obj.put("action", "sendGraffitiGift");
            // Gson turns both lists into JSON text, so gifts and roadpoints arrive as string
            // values, not as nested arrays.
            obj.put("gifts", new Gson().toJson(img));
            obj.put("roadpoints", new Gson().toJson(arr));
        } catch (JSONException e) {
        }
        String tmp = CryptoUtils.encrypt(obj.toString(), AES_KEY, AES_IV);
        socket.send(tmp);
    }

    public void sendGift(String giftId, int giftNum, int attach,
                         String toUserId, String toUserName, String fromUserId, String fromUserName,
                         String giftWords, String showId, String reserved,
                         ArrayList<ArrayList<String>> arrayLists) {
        if (null == socket || !socket.isOpen()) {
            return;
        }
        JSONObject obj = new JSONObject();
        try {
            obj.put("action", "sendGift");
            obj.put("giftid", giftId);
            obj.put("giftnum", giftNum);
            obj.put("giftwords", giftWords);
            obj.put("touserid", toUserId);
            obj.put("showid", showId);
            obj.put("tousername", toUserName);
            obj.put("fromuserid", fromUserId);
            obj.put("fromusername", fromUserName);
            obj.put("sofaid", 0);
            // attach is added only when positive, as text. An attach of 0 or less leaves the key
            // out.
            if (attach > 0) {
                obj.put("attach", "" + attach);
            }
            // Each inner list must hold at least two entries. Only the first two are sent as one
            // point, so [["10","20"],["30","40"]] becomes two two-item arrays under roadpoints.
            if (!ListUtil.isEmpty(arrayLists)) {
                JSONArray road = new JSONArray();
                for (ArrayList<String> arrayList : arrayLists) {
                    JSONArray point = new JSONArray();
                    point.put(arrayList.get(0));
                    point.put(arrayList.get(1));
                    road.put(point);
                }
                obj.put("roadpoints", road);
            }
        } catch (JSONException e) {
        }
        String tmp = CryptoUtils.encrypt(obj.toString(), AES_KEY, AES_IV);
        socket.send(tmp);
    }

    public void sendGiftVote(String voteTime, String markA, String markB, String giftIdA, String giftIdB,
                             boolean create) {
        if (null == socket || !socket.isOpen()) {
            return;
        }
        JSONObject obj = new JSONObject();
        try {
            obj.put("action", "giftVoteAction");
            obj.put("vote_time", voteTime);
            // Both marks are URL-encoded as UTF-8 before encryption. For example, "A B" becomes
            // "A+B".
            obj.put("mark_a", URLEncoder.encode(markA, "UTF-8"));
            obj.put("mark_b", URLEncoder.encode(markB, "UTF-8"));
            obj.put("gift_id_a", giftIdA);
            obj.put("gift_id_b", giftIdB);
            // create selects the type create, and false sends finish with the same fields.
            if (create) {
                obj.put("type", "create");
            }
            else {
                obj.put("type", "finish");
            }
        } catch (JSONException | UnsupportedEncodingException e) {
        }
        String tmp = CryptoUtils.encrypt(obj.toString(), AES_KEY, AES_IV);
        socket.send(tmp);
    }

    public void applyLianmai(String usernumber, String num, String real_info, String img, String audio_version) {
        // Like invitePk, this first breaks any PK and link session and tells the activity to
        // remove "10". Then it sends the link request, which carries only the action and type.
        breakPk();
        sendUserBreak();
        sendShowerBreak();
        roomActivity.onStringRemoved("10");
        if (null == socket || !socket.isOpen()) {
            return;
        }
        JSONObject obj = new JSONObject();
        try {
            obj.put("action", "lmAction");
            obj.put("type", "lm_apply");
        } catch (JSONException e) {
        }
        String tmp = CryptoUtils.encrypt(obj.toString(), AES_KEY, AES_IV);
        socket.send(tmp);
    }

    public void sendActivityBox(String activityId, String number) {
        if (null == socket || !socket.isOpen()) {
            return;
        }
        final JSONObject obj = new JSONObject();
        try {
            // money carries the number argument as text.
            obj.put("action", "activityBox");
            obj.put("activity_id", activityId);
            obj.put("money", number);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String tmp = CryptoUtils.encrypt(obj.toString(), AES_KEY, AES_IV);
        socket.send(tmp);
    }

    public boolean isConnected() {
        // False when no client has been built yet, otherwise the client's own open state.
        return socket != null ? socket.isOpen() : false;
    }

    /**
     * 将 emoji 等特殊字符编码为 <{u十六进制}> 形式
     */
    public String encodeEmoji(String text) {
        // Returns null for null input. Other text is walked by code point, so a character stored
        // as two chars counts as one step.
        if (text == null) {
            return null;
        }
        int codePointCount = text.codePointCount(0, text.length());
        StringBuilder builder = new StringBuilder(text.length());
        for (int i = 0; i < codePointCount; i++) {
            // offsetByCodePoints starts again from 0 on every step, which turns the char index of
            // the i-th code point into the position that codePointAt reads.
            int codePoint = text.codePointAt(text.offsetByCodePoints(0, i));
            // A code point that isEmojiCharacter accepts becomes <{u + lowercase hex + }>. For
            // example, 128512 becomes <{u1f600}> and 9728 becomes <{u2600}>.
            if (isEmojiCharacter(codePoint)) {
                String hex = Integer.toHexString(codePoint);
                builder.append("<{u");
                builder.append(hex);
                builder.append("}>");
            }
            else {
                // Every code point of 65536 or more is treated as an emoji above, so this char
                // cast only ever receives values that fit in one char.
                builder.append((char) codePoint);
            }
        }
        return builder.toString();
    }

    /**
     * 将 <{u十六进制}> 形式还原为字符
     */
    public String decodeEmoji(String text) {
        // Each <{u...}> group is parsed as hexadecimal and replaced with its chars, so <{u1f600}>
        // turns back into two surrogate chars. text must not be null, and a group that is not
        // valid hex makes Integer.parseInt throw NumberFormatException out of this method.
        for (String hex : matchGroups(text, "\\<\\{u(.+?)\\}\\>")) {
            text = text.replace("<{u" + hex + "}>",
                    new StringBuilder().append(Character.toChars(Integer.parseInt(new String(hex), 16))).toString());
        }
        return text;
    }

    /**
     * Collects capture group 1 of every match in order, so regex must contain at least one group.
     * Repeated matches appear once for each occurrence.
     */
    public List<String> matchGroups(String text, String regex) {
        List<String> list = new ArrayList<>();
        Matcher matcher = Pattern.compile(regex).matcher(text);
        while (matcher.find()) {
            list.add(matcher.group(1));
        }
        return list;
    }

    /**
     * True for every code point of 65536 or more and for the listed ranges below that. For
     * example, 65 returns false and 8252 returns true.
     */
    private boolean isEmojiCharacter(int codePoint) {
        return codePoint >= 9728 && codePoint <= 10175 || codePoint == 12349 || codePoint == 8265
                || codePoint == 8252 || codePoint >= 8192 && codePoint <= 8207
                || codePoint >= 8232 && codePoint <= 8239 || codePoint == 8287
                || codePoint >= 8293 && codePoint <= 8303 || codePoint >= 8448 && codePoint <= 8527
                || codePoint >= 8960 && codePoint <= 9215 || codePoint >= 11008 && codePoint <= 11263
                || codePoint >= 10496 && codePoint <= 10623
                || codePoint >= 12800 && codePoint <= 13055 || codePoint >= 55296 && codePoint <= 57343
                || codePoint >= 57344 && codePoint <= 63743
                || codePoint >= 65024 && codePoint <= 65039 || codePoint >= 65536;
    }

    public void onPause() {
    }

}
