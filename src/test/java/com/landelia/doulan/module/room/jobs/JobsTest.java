/*
 * Shared helpers for room tests that drive the anchor's side. onAir signs a phone in, verifies it
 * with identity_auth and signs in again. It then grants camera, microphone and location
 * permissions, goes from the main screen's play button to the push screen, and starts a show with
 * the given title. user signs a phone in through the stub server only, and next waits for an
 * activity start intent. screen holds the controller a test built, so the after-hook can pause,
 * stop and destroy it.
 */
package com.landelia.doulan.module.room.jobs;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.landelia.doulan.AppTest;
import com.landelia.doulan.R;
import com.landelia.doulan.kotlin.activity.KMainActivity;
import com.landelia.doulan.module.room.anchor.normal.FullScreenPushActivity;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.StubServer;

/** Room jobs: screens opened from the anchor's room (a verified anchor on air from the main screen's play button). */
public abstract class JobsTest extends AppTest {
    /**
     * Static and shared by every test in the process; helpers that build a screen set it and the
     * after-hook clears it, so only the last screen set is torn down.
     */
    static ActivityController<?> screen;

    @After
    public void leave() {
        // Runs the end of the screen's lifecycle in Android's order: pause, then stop, then
        // destroy.
        if (screen != null) screen.pause().stop().destroy();
        screen = null;
    }

    /** Signs the phone's user in as a verified anchor; main -> play -> live -> title -> start; returns the push screen once on air. */
    static FullScreenPushActivity onAir(String phone, String title) throws Exception {
        loadConfig();
        signIn(phone);
        post(phone, "v4/user_auth/identity_auth", "truename=a&idcard=110101199001011234");
        signIn(phone);
        Application app = RuntimeEnvironment.getApplication();
        // Granted up front so that the screens opened next already hold these permissions.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        KMainActivity main = Robolectric.buildActivity(KMainActivity.class, new Intent(app, KMainActivity.class).putExtra("isVisible", true)).setup().get();
        main.findViewById(R.id.iv_play).performClick();
        // Lets the work the click posted run before getPlayDialog is read.
        ShadowLooper.idleMainLooper();
        main.getPlayDialog().findViewById(R.id.ll_live).performClick();
        Intent next;
        // Other activities may be started on the way; their intents are skipped until the push
        // screen's intent comes up.
        do next = shadowOf(main).getNextStartedActivity(); while (!FullScreenPushActivity.class.getName().equals(next.getComponent().getClassName()));
        ActivityController<FullScreenPushActivity> c = Robolectric.buildActivity(FullScreenPushActivity.class, next).setup();
        screen = c;
        FullScreenPushActivity push = c.get();
        // Waits for the title field and an open room socket before typing, since the start button
        // is pressed right after.
        await(() -> push.findViewById(R.id.et_title) != null && push.roomHelper.socket != null && push.roomHelper.socket.isOpen());
        ((EditText) push.findViewById(R.id.et_title)).setText(title);
        push.findViewById(R.id.tv_startshow_startview).performClick();
        // readyLL being removed and showResult being set together mark the show as started.
        await(() -> push.findViewById(R.id.readyLL) == null && push.showResult != null);
        return push;
    }

    /** Signs the phone's user in on another device; returns its user info. */
    static JsonObject user(String phone) throws Exception {
        post(phone, "v4/user/sendCode", "mobile=" + phone);
        // Logs in with the code the stub server last issued for that phone, so sendCode must come
        // first.
        post(phone, "v4/user/mobile_login", "mobile=" + phone + "&code=" + StubServer.lastCode(phone));
        return JsonParser.parseString(post(phone, "v4/user/myself_info", "")).getAsJsonObject().getAsJsonObject("data").getAsJsonObject("user_info");
    }

    /**
     * Waits for the next started intent, taken from the application when from is null and
     * otherwise from that activity; the assignment inside the lambda keeps the intent it finds in
     * the one-element array.
     */
    static Intent next(Activity from) throws InterruptedException {
        Intent[] i = new Intent[1];
        await(() -> (i[0] = from == null ? shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() : shadowOf(from).getNextStartedActivity()) != null);
        return i[0];
    }
}
