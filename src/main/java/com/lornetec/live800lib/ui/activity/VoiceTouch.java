/*
 * Runs hold-to-talk voice recording. A press starts recording after a debounce and a
 * microphone-permission check. Dragging upward switches the overlay between cancel and normal
 * states, and releasing stops the recording and sends the file with its length in whole seconds
 * unless it was cancelled or too short. A daemon timer ticks every 16 ms on the UI thread to add
 * up the elapsed time and stops and sends the recording on its own at 60 seconds. The flags
 * isVoice, isLongVoice and isCancel are shared between touch events and that timer.
 */
package com.lornetec.live800lib.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.lornetec.live800lib.live800sdk.data.LIVChatData;
import com.lornetec.live800lib.ui.data.ChatData;
import com.lornetec.live800lib.ui.mode.voice.MediaRecord;
import com.lornetec.live800lib.ui.view.VoiceInfoView;
import com.lornetec.live800lib.util.MResource;
import com.lornetec.live800lib.util.permission.LIVPermissions;
import com.lornetec.live800lib.util.permission.PermissionAssistant;
import com.lornetec.live800lib.util.permission.RequestPermissionsCallback;

import java.io.File;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class VoiceTouch implements View.OnTouchListener {
    /**
     * True once the 60-second limit has stopped and sent the recording, so that the later release
     * does not stop or send it again. It is reset on the next start.
     */
    boolean isLongVoice = false;
    Activity activity;
    VoiceInfoView voiceInfoView;
    SendMesageVoiceListener sendMesageVoiceListener;
    public static final int MILLISECONDS_1000 = 1000;
    public MediaRecord record = null;
    /**
     * Set by an upward drag or a failed stop; when it is true, releasing discards the recording
     * instead of sending it.
     */
    public boolean isCancel = false;
    /**
     * Recorded length in whole seconds, derived from voiceTimeLong and passed to the send
     * listener.
     */
    int voidceTimeInt = 0;
    /**
     * True while no recording is in progress. onUp starts a recording only when this is true, and
     * the timer ticks only while it is false.
     */
    boolean isVoice = true;
    public float downY; // 记录按下时的坐标
    TimerTask task;
    Timer timer;
    Long voiceTimeLong = 0L;
    /**
     * Time of the last accepted press, used for the 1000 ms debounce.
     */
    private long lastTime = 0;

    public VoiceTouch(Activity activity, VoiceInfoView voiceInfoView, SendMesageVoiceListener sendMesageVoiceListener) {
        this.activity = activity;
        this.voiceInfoView = voiceInfoView;
        this.sendMesageVoiceListener = sendMesageVoiceListener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                long clickTime = System.currentTimeMillis();
                // Presses within one second of the last accepted press are ignored. For example,
                // with a press accepted at 5000 ms, a press at 5600 is dropped and one at 6000 is
                // accepted. Only accepted presses update lastTime.
                if (clickTime - lastTime < MILLISECONDS_1000) {
                    break;
                }
                lastTime = clickTime;
                boolean permissionStatus = LIVPermissions.isPermissionGranted(activity, Manifest.permission.RECORD_AUDIO);
                if (!permissionStatus) {
                    // When permission is missing, the callbacks only react to denial; a grant does
                    // not start recording, so the user must press again.
                    LIVPermissions.with(activity)
                            .permission(Manifest.permission.RECORD_AUDIO)
                            .request(new RequestPermissionsCallback() {
                                @Override
                                public void hasPermission(List<String> granted, boolean isAllGranted) {

                                }

                                @Override
                                public void noPermission(List<String> denied, List<String> quickDenied, boolean isAllDenied) {
                                    PermissionAssistant.showDialogTipUserGoToAppSetting(activity, false);
                                }
                            });
                } else {
                    // From API 23 the runtime check above is enough; on older versions
                    // PermissionAssistant.haveAudioPermission is consulted before recording.
                    if (Build.VERSION.SDK_INT >= 23) {
                        onUp(event, v);
                    } else if (!PermissionAssistant.haveAudioPermission()) {//并没有给予声音录制权限
                        PermissionAssistant.showDialogTipUserGoToAppSetting(activity, false);
                    } else {
                        onUp(event, v);
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float moveY = event.getY();// 获取手指滑动的位置
                // Drag feedback applies only while a recording is running and has not been stopped
                // by the time limit.
                if (!isLongVoice && !isVoice) {//如果录音时间没超过1分钟
                    // Moving more than 200 px above the press point marks the recording as
                    // cancelled, for example downY 800 and moveY 550 give 250. Between 50 and 200
                    // px the current state is kept, so the overlay does not flicker.
                    if (downY - moveY > 200) {
                        isCancel = true;
                        voiceInfoView.setVisibility(View.VISIBLE);
                        voiceInfoView.setCode(1);
                    }
                    // Coming back within 50 px of the press point, for example moveY 760, clears
                    // the cancel mark.
                    if (downY - moveY < 50) {
                        isCancel = false;
                        voiceInfoView.setVisibility(View.VISIBLE);
                        voiceInfoView.setCode(0);
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            // CANCEL is handled like UP, so a gesture taken over by a parent view still stops the
            // timer and the recording.
            case MotionEvent.ACTION_UP:
                actionUp();
                break;
            default:
                break;
        }
        return true;
    }

    private void actionUp() {
        ChatData.getInstance().setRecordingAudio(false);
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        voiceInfoView.setVisibility(View.GONE);
        // After the time limit has fired, the recording was already sent from the timer, so
        // release only hides the overlay.
        if (!isLongVoice) {
            if (record != null) {
                // A recording is sent only if stopRecord reports success and the user did not drag
                // to cancel.
                if (record.stopRecord() && !isCancel) {//录音没被取消
                    // Any recording under one full second is rejected; for example 900 ms of ticks
                    // gives voidceTimeInt 0.
                    if (voidceTimeInt < 1) {
                        Toast.makeText(activity, activity.getString(
                                MResource.getIdByName(LIVChatData.getInstance().getContext(), "string", "recording_time_too_short")),
                                Toast.LENGTH_SHORT).show();
                        // On the too-short path, isVoice is restored through a posted Runnable
                        // that runs on a later pass of the handler's looper. The method then
                        // returns without sending.
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                isVoice = true;
                            }
                        });
                        return;
                    }
                    sendMesageVoiceListener.sendVoiceMessage(new File(record.getFilePath()), voidceTimeInt);
                } else {//录音被取消
                    isCancel = true;
                }
                isVoice = true;
            }
        }
    }

    /**
     * Despite its name, this starts a recording. It runs on the UI thread because it touches views
     * and the state the timer's posted runnables read.
     */
    public void onUp(final MotionEvent event, final View v) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (timer != null) {
                    timer.cancel();
                }
                // A press that arrives while a recording is still running does not start a second
                // one.
                if (isVoice) {
                    try {
                        record = new MediaRecord();
                        record.startRecording(activity);
                        isLongVoice = false;
                        isCancel = false;
                        isVoice = false;
                        voiceInfoView.setVisibility(View.GONE);
                        voiceTimeLong = 0L;
                        voidceTimeInt = 0;
                        downY = event.getY(); // 获取按下时的Y坐标
                    } catch (Exception e) {
                        e.printStackTrace();
                        record = null;
                        Toast.makeText(v.getContext(), activity.getResources().getString(MResource.getIdByName(LIVChatData.getInstance().getContext(), "string", "dialog_permissions_always_deny_content")),
                                Toast.LENGTH_SHORT).show();
                        return;
                    }
                    voiceInfoView.setVisibility(View.VISIBLE);
                    voiceInfoView.setCode(0);
                    // The TimerTask runs on the Timer's own thread and posts each tick to the
                    // view, so every change to the shared state happens on the UI thread.
                    task = new TimerTask() {
                        @Override
                        public void run() {
                            voiceInfoView.post(new Runnable() {
                                @Override
                                public void run() {
                                    // 60 * 1000 = 60000 ms, which is reached after 3750 ticks of
                                    // 16 ms. The timer is cancelled before the stop so that no
                                    // further tick can send a second time.
                                    if (!isVoice && voiceTimeLong >= 60 * 1000) {//当录音时间超过1分钟
                                        isLongVoice = true;
                                        isVoice = true;
                                        timer.cancel();
                                        timer.purge();
                                        timer = null;
                                        voiceInfoView.setVisibility(View.GONE);
                                        if (record.stopRecord()) {
                                            sendMesageVoiceListener.sendVoiceMessage(new File(record.getFilePath()), voidceTimeInt);
                                        }
                                    } else {
                                        if (!isVoice) {//如果没有停止录音
                                            // The elapsed time is counted in ticks rather than
                                            // read from a clock, so it adds 16 ms for each tick
                                            // that actually runs.
                                            voiceTimeLong += 16;
                                            // Integer division floors to whole seconds, for
                                            // example 1008 ms gives 1, and the value only ever
                                            // rises.
                                            int time = (int) (voiceTimeLong / 1000);
                                            if (time > voidceTimeInt) {//设置录音时间
                                                voidceTimeInt = time;
                                            }
                                        }
                                    }
                                }
                            });
                        }
                    };
                    // Passing true makes the Timer a daemon thread. The first tick comes after 16
                    // ms and then every 16 ms until the timer is cancelled.
                    timer = new Timer(true);
                    timer.schedule(task, 16, 16);
                }
            }
        });
    }

    /**
     * Receives the recorded file and its length in whole seconds, called once per recording that
     * is sent.
     */
    public interface SendMesageVoiceListener {
        void sendVoiceMessage(File filePath, int voidceTime);
    }
}
