package com.landelia.doulan.kotlin.account;

import static org.junit.Assert.fail;

import android.app.Application;

import com.landelia.doulan.application.AppService;
import com.landelia.doulan.module.getcode.SendCodeManager;
import com.landelia.doulan.module.launch.LaunchConfigLoader;
import com.landelia.doulan.module.login.login.LoginManager;
import com.landelia.doulan.newpro.module.tab_four.cache.UserCache;
import com.landelia.doulan.newpro.module.tab_four.personal.helper.UserQueryHelper;
import com.landelia.doulan.newpro.module.tab_four.personal.pojo.FollowEvent;
import com.landelia.doulan.newpro.module.tab_four.personal.pojo.User;
import com.landelia.doulan.pojo.config.ConfigCache;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.BeforeClass;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.StubServer;

/** Shared steps: the server replacement, waiting for answers, signing a user in through the app. */
public abstract class Accounts {

    /** In the sandbox, so that the app and the test reach the same server. */
    @BeforeClass
    public static void startServer() {
        try {
            System.setProperty("doulan.server", StubServer.start(0).baseUrl());
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Signs out, so that the next test (a fresh app) starts with nobody signed in. */
    @After
    public void signOut() {
        UserCache.getInstance().saveCache("");
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper();
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        fail("timed out");
    }

    /** SendCodeManager keeps its countdown end per process, while the clock restarts per test: as a fresh process. */
    static void resetCountdown() throws Exception {
        java.lang.reflect.Field end = SendCodeManager.class.getDeclaredField("countdownEnd");
        end.setAccessible(true);
        end.setLong(null, 0);
    }

    /** What the start screen does first: fetch the server's config and put it in use. */
    static void loadConfig(Application app) throws Exception {
        resetCountdown();
        new LaunchConfigLoader(app).start();
        await(() -> ConfigCache.getCache(app).list != null);
        AppService.initConfig(app);
    }

    /** Counts the FollowEvents the app posts after a follow the server accepted. */
    public static class Follows {
        int count;

        @Subscribe
        public void onFollow(FollowEvent e) {
            count++;
        }
    }

    /** Follows the user with this number as PersonalHomeFragment's follow button does. */
    static void follow(Application app, String usernumber) throws InterruptedException {
        Follows f = new Follows();
        EventBus.getDefault().register(f);
        new UserQueryHelper(app).addFollow(usernumber);
        await(() -> f.count > 0);
        EventBus.getDefault().unregister(f);
    }

    /** Signs the user with this phone in (creating them), and returns the cached user. */
    static User signIn(Application app, String phone) throws Exception {
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        new SendCodeManager(app).requestCode(phone, "login");
        await(() -> StubServer.lastCode(phone) != null);
        new LoginManager(app).mobileLogin("1", phone, StubServer.lastCode(phone), "");
        await(() -> UserCache.getInstance().getCache() != null && phone.equals(UserCache.getInstance().getCache().user_info.mobile));
        resetCountdown();
        return UserCache.getInstance().getCache();
    }
}
