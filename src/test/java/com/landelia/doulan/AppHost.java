/*
 * Drives the app end to end from one method. The anchor's setup goes straight to StubServer
 * through AppTest.post, and the screens are then followed by reading each activity's started
 * intents with next and building that class with open. Every screen passes through settle, which
 * runs timers and lets server replies land, and through show, which prints the visible text with
 * collect and saves a picture. The field n numbers the pictures and also bounds the start-up walk,
 * so picture and the loop share that one counter.
 */
package com.landelia.doulan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.landelia.doulan.databinding.ActivityVideoLoginBinding;
import com.landelia.doulan.newpro.module.tab_four.cache.UserCache;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URLEncoder;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.StubServer;

/**
 * The README's start command: runs the app under Robolectric, its host here. It starts the server
 * replacement (AppTest), lets another user go on air through the server's own paths, launches the
 * manifest's launcher activity and lets the app's own code move on from screen to screen (launch page
 * with its agreement, main screen); then a new user taps "mine", signs in on the app's sign-in screens
 * with a phone number and the code the server issued, is back on the main screen with the live list,
 * and taps "mine" again to see the own profile.
 * For each screen it prints its visible text and writes a PNG under target/screens.
 * Not part of the test run (surefire excludes it); start it with `mvn -q test -Dtest=AppHost`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppHost extends AppTest {

    /**
     * Count of pictures written so far; picture raises it before naming the file, so names start
     * at 1-, and the start-up loop stops once it reaches 5.
     */
    private int n;

    @Test
    public void run() throws Exception {
        String anchor = "13900000000", phone = "13800138000";
        // The anchor gets a code, signs in with it and starts a show, so the live list has an
        // entry; each post sends the token StubServer holds for that phone at that moment.
        post(anchor, "v4/user/sendCode", "mobile=" + anchor);
        post(anchor, "v4/user/mobile_login", "mobile=" + anchor + "&code=" + StubServer.lastCode(anchor));
        post(anchor, "v4/zhibo/start_show", "show_title=" + URLEncoder.encode("欢迎来到直播间", "UTF-8"));

        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0);
        Intent next = new Intent(RuntimeEnvironment.getApplication(), Class.forName(found.get(0).activityInfo.name));
        ActivityController<? extends Activity> main = null;
        // The step runs only after the body has set main, so the null start value is never
        // dereferenced; the walk ends when a screen starts nothing or five pictures exist.
        for (; next != null && n < 5; next = next(main.get())) {
            main = open(next);
            Dialog d = ShadowDialog.getLatestDialog();
            // Only a showing dialog that has a tv_confirm button counts as the agreement; it is
            // confirmed and the looper run so the screen can go on.
            if (d != null && d.isShowing() && d.findViewById(R.id.tv_confirm) != null) {
                StringBuilder text = new StringBuilder();
                collect(d.getWindow().getDecorView(), text);
                System.out.println("== the agreement on first start ==" + text);
                picture(d.getWindow().getDecorView(), "agreement");
                d.findViewById(R.id.tv_confirm).performClick();
                settle();
            }
        }
        main.get().findViewById(R.id.cl_mine).performClick();
        // Paused while the sign-in screens are in front and resumed afterwards, as Android does
        // when the user returns to it.
        main.pause();
        Activity first = open(next(main.get())).get();
        first.findViewById(R.id.iv_phone_login).performClick();
        Activity login = open(next(first)).get();
        // The layout's root is the first child of android.R.id.content, and that is the view the
        // binding is bound to.
        ActivityVideoLoginBinding b = ActivityVideoLoginBinding.bind(((ViewGroup) login.findViewById(android.R.id.content)).getChildAt(0));
        // The fields are filled as the binding names them: the phone goes into verificationCodeEt
        // here, and the server's code into mobileNumberEt below.
        b.verificationCodeEt.setText(phone);
        b.tvGetVideoCode.performClick();
        // The code request runs asynchronously, so this waits until StubServer has recorded a code
        // for this phone.
        await(() -> StubServer.lastCode(phone) != null);
        System.out.println("SMS to " + phone + ": " + StubServer.lastCode(phone));
        b.mobileNumberEt.setText(StubServer.lastCode(phone));
        b.ivWarn.performClick();
        b.loginBtn.performClick();
        await(() -> UserCache.getInstance().getCache() != null && login.isFinishing());
        show(login);
        main.resume();
        settle();
        show(main.get());
        main.get().findViewById(R.id.cl_mine).performClick();
        settle();
        show(main.get());
    }

    @SuppressWarnings("unchecked")
    private ActivityController<? extends Activity> open(Intent intent) throws Exception {
        ActivityController<? extends Activity> c = Robolectric.buildActivity(
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().visible();
        settle();
        show(c.get());
        return c;
    }

    /** Lets the screen's timers run and the server's answers arrive. */
    private static void settle() throws InterruptedException {
        // Forty rounds of 100 ms real sleep and 200 ms of looper time give about 4 s of wall time
        // and 8 s of main-looper time, long enough for background replies to be posted and then
        // handled.
        for (int i = 0; i < 40; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        }
    }

    /** The screen started last (Robolectric hands the newest first; earlier starts and permission requests left out), or null. */
    private static Intent next(Activity a) {
        Intent next = null;
        // Draining the whole queue leaves nothing for the next call to see; of the drained
        // intents, only the first with a component is kept.
        for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null; ) {
            if (next == null && i.getComponent() != null) {
                next = i;
            }
        }
        return next;
    }

    private void show(Activity a) throws Exception {
        View root = a.getWindow().getDecorView();
        StringBuilder text = new StringBuilder();
        collect(root, text);
        System.out.println("== " + a.getClass().getName() + " ==" + text);
        picture(root, a.getClass().getSimpleName());
    }

    private void picture(View root, String name) throws Exception {
        // Names follow the counter, e.g. the agreement drawn after two screens becomes
        // 3-agreement.png.
        File png = new File("target/screens", ++n + "-" + name + ".png");
        png.getParentFile().mkdirs();
        // At least 1x1, since a view that has not been laid out reports 0 and createBitmap rejects
        // a zero size.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   picture: " + png.getPath());
    }

    private static void collect(View v, StringBuilder text) {
        // Depth-first in child order; a view that is not shown adds nothing, and neither does
        // anything under it; empty texts are skipped.
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            text.append("\n   ").append(((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), text);
            }
        }
    }
}
