/*
 * Base for the Robolectric job tests, holding the state and helpers they share. startServer runs
 * once per class before any test: it starts StubServer, keeps its base URL for post and publishes
 * it as the doulan.server property. signOut runs after each test; it empties the user cache and
 * drops EventBus's default instance. The helpers build on each other: await pumps the main looper
 * until a condition holds, tapOn sends real touch events, selectPicture calls tapOn inside await,
 * and signIn and balance use post with the token StubServer issued. The two shadows named in
 * @Config apply to every subclass.
 */
package com.landelia.doulan;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.landelia.doulan.application.AppService;
import com.landelia.doulan.config.ApiUrls;
import com.landelia.doulan.module.launch.LaunchConfigLoader;
import com.landelia.doulan.module.login.login.LoginManager;
import com.landelia.doulan.newpro.module.tab_four.cache.UserCache;
import com.landelia.doulan.pojo.config.ConfigCache;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** Shared by the job tests: the server replacement, a sign-in through the app's own classes, waiting, a direct call. */
@Config(shadows = {AppTest.NullTextToast.class, AppTest.LiteralAddress.class})
public abstract class AppTest {

    /** The app's ToastManager calls makeText(context, null, ...) then setText: Android allows it, Robolectric's shadow does not. */
    @Implements(Toast.class)
    public static class NullTextToast extends ShadowToast {
        /**
         * Builds the toast without any text and keeps only the duration; the caller's later
         * setText supplies the text.
         */
        @Implementation
        protected static Toast makeText(Context context, CharSequence text, int duration) {
            Toast toast = new Toast(context);
            toast.setDuration(duration);
            return toast;
        }
    }

    /** Android takes only a literal address as numeric (so the OSS SDK addresses a bucket's domain by its name); Robolectric's shadow looks any name up. */
    @Implements(className = "libcore.net.InetAddressUtils", isInAndroidSdk = false, minSdk = 29)
    public static class LiteralAddress {
        @Implementation
        protected static InetAddress parseNumericAddressNoThrow(String address) {
            try {
                return address != null && address.matches("[0-9.]+|.*:.*") ? InetAddress.getByName(address) : null;
            } catch (UnknownHostException e) {
                return null;
            }
        }
    }

    // Server base URL set in startServer; post puts it in front of every path.
    protected static String base;
    /** Exceptions that ended a thread of the app (e.g. a coroutine touching views off the main thread). */
    protected static final List<Throwable> crashes = new CopyOnWriteArrayList<>();

    /** In the sandbox, so that the app and the test reach the same server. */
    @BeforeClass
    public static void startServer() throws Exception {
        // Set before the server starts, so an uncaught exception on any thread without its own
        // handler is recorded in crashes.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> crashes.add(e));
        base = StubServer.start(0).baseUrl();
        System.setProperty("doulan.server", base);
    }

    /** Signs out as the app does (an empty user cache), since the cache outlives each test's application. */
    @After
    public void signOut() throws ReflectiveOperationException {
        UserCache.getInstance().saveCache("");
        // EventBus outlives the test's main looper; a main-thread delivery still queued when the looper is reset
        // would leave its poster waiting for good, and no later test would get main-thread events.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    // Up to 300 rounds, each running due main-looper work, testing the condition and sleeping 50
    // ms, which is about 15 s of wall time before fail; the check comes after idling, so a
    // condition that is already true returns in the first round.
    protected static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            ShadowLooper.idleMainLooper();
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        fail("timed out");
    }

    // Casts without a check, so the id must name a TextView on the screen.
    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** A small picture file, as a gallery holds one. */
    public static File picture(String name) throws IOException {
        // Written to the app's cache dir, replacing any file of the same name, as an 8x8
        // single-colour PNG.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap b = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
            b.eraseColor(0xFF3366CC);
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /** Taps the control, which opens the picture selector, and answers as the selector does when the user picks this picture (and crops it, where asked). */
    public static void selectPicture(Activity a, View control, File picture, boolean cropped) throws InterruptedException {
        // A one-element array, so that the lambda below can set the intent it finds.
        Intent[] pick = new Intent[1];
        // The selector ignores an open within 800 ms (its own clock) of the last one: the user taps again.
        await(() -> {
            tapOn(control);
            // Every pending for-result start is drained each round; only one aimed at
            // PictureSelectorActivity is kept, and a later match replaces an earlier one.
            for (ShadowActivity.IntentForResult s; (s = shadowOf(a).getNextStartedActivityForResult()) != null; ) {
                if (s.intent.getComponent() != null && PictureSelectorActivity.class.getName().equals(s.intent.getComponent().getClassName())) pick[0] = s.intent;
            }
            return pick[0] != null;
        });
        // The picked item as the selector returns it; when cropped, the crop path is the same
        // file.
        LocalMedia m = new LocalMedia();
        m.setPath(picture.getPath());
        m.setMimeType("image/png");
        if (cropped) {
            m.setCut(true);
            m.setCutPath(picture.getPath());
        }
        // Delivers RESULT_OK with the selector's own result extras to the activity, for the intent
        // it started.
        shadowOf(a).receiveResult(pick[0], Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(List.of(m))));
    }

    /** What the start screen does first: fetch the server's config and put it in use. */
    protected static void loadConfig() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        new LaunchConfigLoader(app).start();
        // initConfig runs only after a config with a list has been cached, so it reads the fetched
        // values.
        await(() -> ConfigCache.getCache(app) != null && ConfigCache.getCache(app).list != null);
        AppService.initConfig(app);
    }

    /** Signs the phone's user in (made by the server on first sign-in) with the app's LoginManager; returns the user id. */
    protected static String signIn(String phone) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The code is asked for directly: the app's SendCodeManager keeps a resend countdown for the whole run.
        post(phone, ApiUrls.sendCodePath, "mobile=" + phone + "&from=login");
        // Signed out first: signing the same phone in again would otherwise end the wait at once, on the old token.
        UserCache.getInstance().saveCache("");
        // The code passed is the one StubServer last issued for this phone, which was requested
        // just above.
        new LoginManager(app).mobileLogin("1", phone, StubServer.lastCode(phone), "");
        // Three checks: a cached user, a token on the server, and a cached mobile equal to this
        // phone, so a cache left by another user cannot end the wait.
        await(() -> UserCache.getInstance().getCache() != null && StubServer.tokenOf(phone) != null
                && phone.equals(UserCache.getInstance().getCache().user_info.mobile));
        return UserCache.getInstance().getCache().user_info.userid;
    }

    /** A call to the server outside the app (as another client would make it); returns the body. */
    protected static String post(String phone, String path, String form) throws Exception {
        // Posts a form body that always starts with the phone's token as StubServer holds it; a
        // null token is written as the text null.
        HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream o = c.getOutputStream()) {
            o.write(("token=" + StubServer.tokenOf(phone) + "&" + form).getBytes(StandardCharsets.UTF_8));
        }
        // HttpURLConnection throws here on an error status, so a failing call surfaces as an
        // exception, not as a body.
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** A finger's tap where the screen shows the control: down and up at its centre, given to its window (after a frame). */
    protected static void tapOn(View control) {
        // Lets a pending frame lay out the views before their sizes are read.
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        View w = control.getRootView();
        // Summed up the tree (getLocationInWindow gives 0,0 in a window not yet attached).
        float x = control.getWidth() / 2f, y = control.getHeight() / 2f;
        // Example: a 100x40 control at left 20, top 300, in a parent at 0,0 with no scroll and no
        // translation, gives x = 50 + 20 = 70 and y = 20 + 300 = 320.
        for (View p = control; p.getParent() instanceof View; p = (View) p.getParent()) {
            x += p.getLeft() + p.getTranslationX() - ((View) p.getParent()).getScrollX();
            y += p.getTop() + p.getTranslationY() - ((View) p.getParent()).getScrollY();
        }
        // Fails for a hidden or unsized control, or for a centre beyond the window's width or
        // height.
        if (!control.isShown() || control.getWidth() == 0 || x >= w.getWidth() || y >= w.getHeight()) fail("not on screen: " + control);
        long t = SystemClock.uptimeMillis();
        w.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up comes 50 ms after the down at the same point, so the window sees a tap, not a
        // long press.
        w.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // A button in a scrolling list clicks once its deferred press has passed.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
    }

    /** The shown text under the view that reads the word, or null. */
    protected static TextView word(View v, String text) {
        // Depth-first, and the first match wins; isShown is also false when an ancestor is hidden,
        // so text under a hidden group never matches.
        if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = word(((ViewGroup) v).getChildAt(i), text);
            if (t != null) return t;
        }
        return null;
    }

    /** The user's diamonds as the server holds them. */
    protected static long balance(String phone) {
        try {
            // Reads data.user_info.balance from the server's own-info reply for this phone's
            // token; any failure, whether network or parse, becomes an IllegalStateException.
            return com.google.gson.JsonParser.parseString(post(phone, "v4/user/myself_info", "")).getAsJsonObject().getAsJsonObject("data")
                    .getAsJsonObject("user_info").get("balance").getAsLong();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
