/*
 * The application subclass: it applies the server host setting and starts services at launch, and
 * offers the inherited activity stack under the method names screens call. Its static fields carry
 * values between screens; being static, they live only as long as the process and start out null
 * or false. All three instance accessors return the same object, cast from getApp().
 */
package com.landelia.doulan.application;

import android.app.Activity;
import android.graphics.Bitmap;

import com.landelia.commonbase.application.base.BaseApp;
import com.landelia.doulan.config.ServerUrls;
import com.landelia.doulan.module.versioncheck.AppUpdateChecker;
import com.lornetec.live800lib.live800sdk.manager.LIVManager;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Stack;

/**
 * The app's Application: the activity stack of AbsApp under the names the screens call, and the
 * few values that screens hand to each other.
 */
public class App extends BaseApp {

    /** The inviter's user id, sent with sign-in and phone binding when it is set. */
    public static String shareUserId;
    /** A splash picture already decoded, shown at once by the welcome screen. */
    public static Bitmap splashBitmap;
    /** Set once the main screen has started. */
    public static boolean mainStarted;
    /** The text last read from the clipboard on the sign-in screen. */
    public static String clipboardText;

    private boolean userOut;

    public static App getInstance() {
        // The cast requires getApp() to return an App.
        return (App) getApp();
    }

    public static App getContext() {
        return getInstance();
    }

    public static App getAppContext() {
        return getInstance();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs first so the host setting is in place before the chat service and the update
        // checker start.
        ServerUrls.applySetting();
        LIVManager.getInstance().init(getApplicationContext());
        // The checker is held here only through its event bus registration.
        EventBus.getDefault().register(new AppUpdateChecker(this));
    }

    /** The screen on top of the stack, or null when none is open. */
    public Activity getCurrentActivity() {
        Stack<Activity> stack = getActivityStack();
        // peek returns the most recently pushed activity; the empty check avoids
        // EmptyStackException.
        return stack == null || stack.isEmpty() ? null : stack.peek();
    }

    public ArrayList<Activity> getActivities() {
        // Returns a copy, so callers may iterate it while screens are pushed or removed.
        return new ArrayList<>(getActivityStack());
    }

    public void addActivity(Activity activity) {
        pushActivity(activity);
    }

    public void exitApp(boolean isBackground) {
        exit(isBackground);
    }

    /** Marks that the user has signed out, so the next start asks for sign-in again. */
    public void setUserOut(boolean userOut) {
        this.userOut = userOut;
    }


    /** Called before the main screen is opened directly: the user is no longer signed out. */
    public void prepareMainEntry() {
        setUserOut(false);
    }

    /** Sets up the router's launcher table before a routed screen builds its views. */
    public void initRouter() {
        if (com.landelia.doulan.router.ActivityRouter.launcherMap == null) {
            // Created only when absent, so repeated calls keep any entries already in the table.
            com.landelia.doulan.router.ActivityRouter.launcherMap = new java.util.HashMap<>();
        }
    }
}
