package com.landelia.doulan.newpro;

import static org.junit.Assert.fail;

import android.app.Application;

import com.landelia.doulan.module.getcode.SendCodeManager;
import com.landelia.doulan.module.launch.LaunchConfigLoader;
import com.landelia.doulan.module.login.login.LoginManager;
import com.landelia.doulan.newpro.module.tab_four.cache.UserCache;
import com.landelia.doulan.pojo.config.ConfigCache;

import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.StubServer;

/** Shared by the tests here: the server replacement, a sign-in through the app's own classes, waiting. */
final class Signed {
    private Signed() { }

    static void startServer() {
        try {
            System.setProperty("doulan.server", StubServer.start(0).baseUrl());
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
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

    /** The resend countdown is process-wide while each test's clock starts again: leave it as a new process has it. */
    private static void clearCountdown() {
        try {
            java.lang.reflect.Field end = SendCodeManager.class.getDeclaredField("countdownEnd");
            end.setAccessible(true);
            end.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Signs out as the app does (the user cache outlives a test in one JVM). */
    static void logout() {
        UserCache.getInstance().saveCache("");
    }

    /** Loads the server config as the start screen does, then signs in the user with this phone number (made by the server on first sign-in). */
    static void login(String phone) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        new LaunchConfigLoader(app).start();
        await(() -> ConfigCache.getCache(app) != null && ConfigCache.getCache(app).list != null);
        clearCountdown();
        new SendCodeManager(app).requestCode(phone, "login");
        await(() -> StubServer.lastCode(phone) != null);
        new LoginManager(app).mobileLogin("1", phone, StubServer.lastCode(phone), "");
        await(() -> UserCache.getInstance().getCache() != null && phone.equals(UserCache.getInstance().getCache().user_info.mobile));
        clearCountdown();
    }
}
