/*
 * Calls a listener repeatedly on a java.util.Timer. Both start and stop are synchronized on the
 * instance, so they never interleave on the timer field, and cancel and stopTimer both lead to
 * stop.
 */
package com.landelia.doulan.timer;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Calls its listener every period until stopped. The listener runs on the timer's own thread.
 */
public class CountdownTimer {

    private final long period;
    private final OnTimerListener listener;
    private Timer timer;

    public CountdownTimer(long period, OnTimerListener listener) {
        this.period = period;
        this.listener = listener;
    }

    /** Starts ticking, the first tick one period from now; a running timer starts over. */
    public synchronized void start() {
        stop();
        // The true argument makes the timer thread a daemon, so it does not keep the JVM from
        // exiting.
        timer = new Timer(true);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                listener.onTimer();
            }
        }, period, period);
    }

    public synchronized void stop() {
        // The field is null before the first start and after a stop; stop then does nothing.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public void cancel() {
        stop();
    }

    public void stopTimer() {
        stop();
    }

    public abstract static class OnTimerListener {
        public void onTimer() {
        }
    }
}
