package com.landelia.doulan.kotlin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.TextView;

import com.landelia.doulan.R;
import com.landelia.doulan.application.App;
import com.landelia.doulan.cache.welcome.WelcomeImgCache;
import com.landelia.doulan.pojo.launcher.ImgItem;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.StubServer;

/** The start path: App from the manifest, the splash, and the main screen's tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartPathTest {

    /** In the sandbox, so that the app and the test reach the same server. */
    @org.junit.BeforeClass
    public static void startServer() {
        try {
            System.setProperty("doulan.server", StubServer.start(0).baseUrl());
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void cacheSplash(Application app) throws Exception {
        File file = new File(app.getFilesDir(), "splash.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImgItem item = new ImgItem();
        item.localfile = file.getPath();
        ArrayList<ImgItem> list = new ArrayList<>();
        list.add(item);
        WelcomeImgCache.saveCache(app, list);
    }

    @Test
    public void splashCountsDownThenOpensMain() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        cacheSplash(RuntimeEnvironment.getApplication());
        WelcomeActivity a = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertNull(shadowOf(a).getNextStartedActivity());
        Intent next = null;
        boolean counted = false;
        for (int i = 0; i < 60 && next == null; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
            counted |= ((TextView) a.findViewById(R.id.tv_skip)).getText().toString().startsWith("3");
            next = shadowOf(a).getNextStartedActivity();
        }
        assertTrue(counted);
        assertEquals(KMainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void skipOpensMainAtOnce() throws Exception {
        cacheSplash(RuntimeEnvironment.getApplication());
        WelcomeActivity a = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        a.findViewById(R.id.tv_skip).performClick();
        assertEquals(KMainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mainTabsSwitch() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KMainActivity.class).putExtra("isVisible", true);
        KMainActivity a = Robolectric.buildActivity(KMainActivity.class, intent).setup().get();
        a.findViewById(R.id.cl_dynamic).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, a.getCurrentTab());
        a.findViewById(R.id.cl_home).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, a.getCurrentTab());
    }
}
