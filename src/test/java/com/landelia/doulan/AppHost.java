package com.landelia.doulan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.StubServer;

/**
 * The README's start command: runs the app under Robolectric, its host here. It starts the server
 * replacement, launches the manifest's launcher activity, lets the app's own code move on from
 * screen to screen, and for each screen prints its visible text and writes a PNG under target/.
 * Not part of the test run (surefire excludes it); start it with `mvn -q test -Dtest=AppHost`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppHost {

    /** In the sandbox, so that the app and the test reach the same server. */
    @org.junit.BeforeClass
    public static void startServer() {
        try {
            System.setProperty("doulan.server", StubServer.start(0).baseUrl());
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void run() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0);
        Class<?> cls = Class.forName(found.get(0).activityInfo.name);
        Intent next = new Intent(RuntimeEnvironment.getApplication(), cls);
        File dir = new File("target/screens");
        dir.mkdirs();
        for (int n = 1; next != null && n <= 5; n++) {
            @SuppressWarnings("unchecked")
            Activity a = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next)
                    .setup().visible().get();
            ShadowLooper.idleMainLooper(4, java.util.concurrent.TimeUnit.SECONDS);
            show(a, new File(dir, n + "-" + a.getClass().getSimpleName() + ".png"));
            next = shadowOf(a).getNextStartedActivity();
            while (next != null && next.getComponent() == null) {
                next = shadowOf(a).getNextStartedActivity();
            }
        }
    }

    private static void show(Activity a, File png) throws Exception {
        View root = a.getWindow().getDecorView();
        StringBuilder text = new StringBuilder();
        collect(root, text);
        System.out.println("== " + a.getClass().getName() + " ==" + text);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   picture: " + png.getPath());
    }

    private static void collect(View v, StringBuilder text) {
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
