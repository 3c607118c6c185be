/*
 * Tests LoginManager and SendCodeManager directly, without any activity and without AppTest. The
 * class starts its own StubServer and publishes the server's base URL as the doulan.server
 * property. The test requests a login code, then logs in with a wrong code and with the issued
 * code. LoginData events are collected through EventBus, and the cached user is checked after each
 * attempt.
 */
package com.landelia.doulan.module.login.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.app.Application;

import com.landelia.doulan.module.getcode.SendCodeManager;
import com.landelia.doulan.newpro.module.tab_four.cache.UserCache;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.StubServer;

/** Phone sign-in: the code the server sends, then the login that creates the user. */
@RunWith(RobolectricTestRunner.class)
public class LoginManagerTest {

    /** In the sandbox, so that the app and the test reach the same server. */
    @org.junit.BeforeClass
    public static void startServer() {
        try {
            // The property is set once for the class, before any test creates a manager that talks
            // to the server.
            System.setProperty("doulan.server", StubServer.start(0).baseUrl());
        } catch (java.io.IOException e) {
            // Wrapping the checked IOException makes a failed server start fail the whole class.
            throw new IllegalStateException(e);
        }
    }

    /**
     * onLogin fills this list, and the test only reads it through await conditions.
     */
    private final List<LoginData> results = new ArrayList<>();

    /**
     * Receives every LoginData posted while this instance is registered, which happens only from
     * the register call in the test onward.
     */
    @Subscribe
    public void onLogin(LoginData data) {
        results.add(data);
    }

    @After
    public void tearDown() {
        // Unregistering after each test keeps this instance from receiving later tests' events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Polls up to 300 times. Each pass idles the main looper, checks the condition, and sleeps 50
     * ms, so the test fails after roughly 15 seconds without success.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            ShadowLooper.idleMainLooper();
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        fail("timed out");
    }

    /**
     * Requests a login code and waits until the server has recorded one for the phone, then
     * returns that code.
     */
    private static String requestCode(Application app, String phone) throws InterruptedException {
        new SendCodeManager(app).requestCode(phone, "login");
        await(() -> StubServer.lastCode(phone) != null);
        return StubServer.lastCode(phone);
    }

    /** A wrong code leaves the user signed out; the code the server issued signs in. */
    @Test
    public void onlyTheIssuedCodeSignsIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String code = requestCode(app, "13800000001");
        EventBus.getDefault().register(this);
        // Appending "9" gives a seven-character code, which can never equal the issued one.
        new LoginManager(app).mobileLogin("1", "13800000001", code + "9", "");
        // A wrong code is expected to produce no success event to wait for, so a fixed sleep and
        // one looper idle give its answer time to arrive.
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        assertNull(UserCache.getInstance().getCache());
        new LoginManager(app).mobileLogin("1", "13800000001", code, "");
        // Success is any collected LoginData whose status is SUCCESS, and a cached user must exist
        // afterwards.
        await(() -> results.stream().anyMatch(d -> d.status == LoginData.SUCCESS));
        assertNotNull(UserCache.getInstance().getCache());
    }
}
