/*
 * requestCode checks the number and silently skips while the shared countdown runs. On a 200
 * answer it stores the new end time and starts the timer through restoreCountdown. The end time is
 * static and measured on the elapsed realtime clock, so every instance sees it, while each
 * instance owns its own CountDownTimer, which stop cancels. Timer events come from the main
 * thread, because the timer is built inside a Runnable posted to the main looper.
 */
package com.landelia.doulan.module.getcode;

import android.app.Application;
import android.os.CountDownTimer;
import android.os.SystemClock;

import com.google.gson.Gson;
import com.landelia.doulan.config.ApiUrls;
import com.landelia.doulan.pojo.ResponseResult;
import com.landelia.doulan.util.HttpManager;

import org.greenrobot.eventbus.EventBus;

import lib.okhttp.simple.CallMessage;
import lib.okhttp.simple.HttpListener;

/**
 * Sends a verification code to a mobile number and counts down 60 seconds before another may be
 * asked for. The end of the countdown is kept for the process, so a screen opened again can
 * restore it. Every step is posted as CodeStatusData.
 */
public class SendCodeManager {

    /**
     * Sixty seconds in milliseconds, the wait after each accepted send.
     */
    private static final long COUNTDOWN = 60 * 1000;

    /**
     * Zero until a send succeeds; it is compared with SystemClock.elapsedRealtime, which keeps
     * counting in deep sleep and is not moved by changes to the wall clock.
     */
    private static long countdownEnd;

    private Application application;

    private CountDownTimer timer;

    public SendCodeManager(Application application) {
        this.application = application;
    }

    public void sendBindCode(String mobile) {
        requestCode(mobile, "bind");
    }

    public void sendFindPwdCode(String mobile) {
        requestCode(mobile, "forget");
    }

    public void requestCode(String mobile, String from) {
        // Accepts exactly eleven digits starting with 1: 12345678901 passes, while the ten digit
        // 1234567890 or a number with a country prefix posts status 0.
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            post(0, null, null);
            return;
        }
        // A request during the countdown is dropped without any event, so the caller gets no
        // answer for it.
        if (SystemClock.elapsedRealtime() < countdownEnd) {
            return;
        }
        HttpManager.ActionParams params = new HttpManager.ActionParams();
        params.add("mobile", mobile);
        params.add("from", from);
        // Request time in whole seconds since the epoch.
        params.add("time", String.valueOf(System.currentTimeMillis() / 1000));
        HttpManager.getInstance(application).post(ApiUrls.apiHost + ApiUrls.sendCodePath, params, new HttpListener() {
            @Override
            public void onHttpSuccess(CallMessage callMessage, String json) {
                super.onHttpSuccess(callMessage, json);
                try {
                    ResponseResult result = new Gson().fromJson(json, ResponseResult.class);
                    // Any code other than 200 posts status 5 with the server message; an empty
                    // body makes Gson return null, getCode then throws, and the catch posts status
                    // 6.
                    if ("200".equals(result.getCode())) {
                        post(1, null, null);
                        // The end must be set before restoreCountdown, which reads it to work out
                        // the time left.
                        countdownEnd = SystemClock.elapsedRealtime() + COUNTDOWN;
                        restoreCountdown();
                    } else {
                        post(5, result.getMsg(), null);
                    }
                } catch (Exception e) {
                    post(6, null, null);
                }
            }

            @Override
            public void onException(CallMessage callMessage, Throwable t) {
                super.onException(callMessage, t);
                post(4, null, null);
            }
        });
    }

    /**
     * Starts ticking again when a countdown is still running.
     */
    public void restoreCountdown() {
        // Example: with 42500 ms left, the timer first reports 42 seconds, counts down each second
        // and then posts status 3; with no time left, nothing starts and no event is posted.
        final long left = countdownEnd - SystemClock.elapsedRealtime();
        if (left <= 0) {
            return;
        }
        // Cancels a timer this instance already runs, so one instance never has two timers posting
        // ticks.
        stop();
        // CountDownTimer delivers its callbacks through a Handler tied to the looper of the thread
        // that creates it, so the timer is built on the main looper whatever thread calls this
        // method.
        new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                timer = new CountDownTimer(left, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        post(2, null, String.valueOf(millisUntilFinished / 1000));
                    }

                    @Override
                    public void onFinish() {
                        post(3, null, null);
                    }
                }.start();
            }
        });
    }

    /**
     * Only cancels this instance's ticking; countdownEnd stays, so requestCode keeps refusing
     * until the 60 seconds pass, and restoreCountdown can resume the display.
     */
    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Static, so the HTTP callbacks and the timer post in the same way; each call makes a new
     * event object.
     */
    private static void post(int status, String msg, String time) {
        EventBus.getDefault().post(new CodeStatusData(status, msg, time));
    }
}
