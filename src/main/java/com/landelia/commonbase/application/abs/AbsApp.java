package com.landelia.commonbase.application.abs;

import android.app.Activity;
import android.app.Application;

import java.util.Stack;

/**
 * 所有APP的父类，封装了一些公用给所有的方法
 */
public abstract class AbsApp extends Application {

    //Activity的堆栈管理
    private static Stack<Activity> activityStack;

    //全局的Application对象
    private static AbsApp instance;

    //application 的全局get 方法
    public static AbsApp getApp() {
        // Null until onCreate has run.
        return instance;
    }

    //初始化变量部分
    private void initStack() {
        // The stack is static, so a second initialisation keeps the activities already registered.
        if (activityStack == null) {
            activityStack = new Stack<>();
        }
    }

    //返回倒数第三个界面
    public Activity getThirdActivity() {
        //获取栈的大小 如果为>=3
        if (activityStack.size() >= 3) {
            //则返回 倒数第三个界面
            return activityStack.get(activityStack.size() - 3);
        }
        // Needs at least three entries; with fewer, null is returned.
        return null;
    }

    //注册堆栈
    public void pushActivity(Activity activity) {
        //如果中没有这个元素则添加到堆中管理
        if (!activityStack.contains(activity)) {
            // Duplicates are skipped, so each activity appears at most once.
            activityStack.add(activity);
        }
    }

    //退出APP
    public void exitApp() {
        //退出全部的 Activity
        exit(true);
    }

    /**
     * 退出APP,结束全部Activity
     *
     */
    public void exit(boolean isBackground) {
        //结束所有堆栈的Activity
        finishAllActivities();
        // System.exit runs only when isBackground is false; exitApp passes true, so it finishes
        // activities without killing the process.
        if (!isBackground) {
            //直接结束应用
            System.exit(0);
        }
    }

    //移除所有的Activity
    public void finishAllActivities() {
        //遍历所有的Activity 将其全部移除堆栈
        while (!activityStack.isEmpty()) {
            // Pops top first, so activities finish from newest to oldest and the stack ends empty.
            activityStack.pop().finish();
        }
    }

    //除了某个Activity其他的都移除堆栈
    public void finishOthers(Activity activity) {
        boolean kept = activityStack.remove(activity);
        //遍历所有的Activity 将其全部移除堆栈
        while (!activityStack.isEmpty()) {
            // The kept activity was taken out beforehand and is pushed back afterwards, so it
            // stays tracked.
            Activity top = activityStack.pop();
            //注意比较Acitivity
            if (top != activity) {
                //结束其他的Activity
                top.finish();
            }
        }
        if (kept) {
            activityStack.push(activity);
        }
    }

    //移除当前的Activity
    public void finishCurrentActivity() {
        //判断如果堆中的Acitivy 不为空，则将其栈顶的Activity移除
        if (!activityStack.isEmpty()) {
            activityStack.pop().finish();
        }
    }

    //当前程序堆栈信息
    public Stack<Activity> getActivityStack() {
        return activityStack;
    }

    //栈顶Activity
    public Activity getTopActivity() {
        // Throws on an empty stack instead of returning null.
        return activityStack.get(activityStack.size() - 1);
    }

    //从堆栈中移除指定的Activity
    public void removeActivity(Activity activity) {
        // The contains check avoids a needless remove call; remove alone would also leave the
        // stack unchanged.
        if (activityStack.contains(activity)) {
            activityStack.remove(activity);
        }
    }

    //Application 生命周期入口
    @Override
    public void onCreate() {
        super.onCreate();
        //赋值自己，便于getApp()调用
        instance = this;
        //初始化堆栈
        initStack();
    }

    public static final String TINKER_LOADER_CLASS = "com.tencent.tinker.loader.TinkerLoader";

}
