/*
 * Runs work on a cached thread pool and posts results back to the main looper, through one shared
 * instance. doInThread calls Task.run on a pool thread, then posts onComplete with that result to
 * the main thread; doInMain only posts.
 */
package com.lornetec.live800lib.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台执行任务、回主线程交付结果
 */
public class AsyncTask {

    public interface Task<T> {
        T run();

        void onComplete(T result);
    }

    private static final AsyncTask INSTANCE = new AsyncTask();

    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static AsyncTask getInstance() {
        return INSTANCE;
    }

    public void doInMain(Runnable runnable) {
        main.post(runnable);
    }

    public <T> void doInThread(final Task<T> task) {
        executor.execute(() -> {
            final T result = task.run();
            // If run throws, nothing is posted and onComplete is not called.
            main.post(() -> task.onComplete(result));
        });
    }
}
