package com.landelia.doulan.kotlin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.landelia.doulan.AppTest;
import com.landelia.doulan.R;
import com.landelia.doulan.application.App;
import com.landelia.doulan.module.launcher.welcome.WelcomeImgLoader;
import com.landelia.doulan.module.launcher.welcome.WelcomeState;
import com.landelia.doulan.pojo.config.ConfigCache;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.StubServer;

/** The start path: the launcher (config, agreement), the splash, and the main screen's tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartPathTest extends AppTest {

    private volatile int launchImages;

    @Subscribe
    public void onLaunchImages(WelcomeState state) {
        launchImages++;
    }

    /** The next screen the activity starts (the permission request, which names none, is passed over). */
    private static Intent next(Activity a) throws InterruptedException {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null && next[0].getComponent() != null);
        return next[0];
    }

    @Test
    public void firstLaunchFetchesConfigAndAsksAgreement() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof App);
        StartActivity exit = Robolectric.buildActivity(StartActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_exit).performClick();
        assertTrue(exit.isFinishing());
        assertFalse(ConfigCache.getLoginState(app));

        StartActivity a = Robolectric.buildActivity(StartActivity.class).setup().get();
        await(() -> ConfigCache.getCache(app).list != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertTrue(ConfigCache.getLoginState(app));
        Intent hidden = next(a);
        assertEquals(KMainActivity.class.getName(), hidden.getComponent().getClassName());
        assertFalse(hidden.getBooleanExtra("isVisible", true));
        Intent shown = next(a);
        assertTrue(shown.getBooleanExtra("isVisible", false));
        assertTrue(a.isFinishing());
    }

    @Test
    public void launchImageShowsFromTheNextStart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ConfigCache.saveLoginState(app, true);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        StubServer.welcome(png.toByteArray());
        EventBus.getDefault().register(this);
        StartActivity first = Robolectric.buildActivity(StartActivity.class).setup().get(); // downloads the image (in time for itself or not)
        await(() -> launchImages == 1 && new WelcomeImgLoader(app).hasCache());
        // Started screens are kept app-wide, the last one first: let the first start open its main screen (2 s on its
        // timer thread) and pass over it before the next start, or it could come out as this start's.
        await(first::isFinishing);
        while (shadowOf(app).getNextStartedActivity() != null) { }
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        Intent splash = next(start);
        assertEquals(WelcomeActivity.class.getName(), splash.getComponent().getClassName());
        await(() -> launchImages == 2); // this start fetches the image again: let it be written
        EventBus.getDefault().unregister(this);
        WelcomeActivity a = Robolectric.buildActivity(WelcomeActivity.class, splash).setup().get();
        // Every text the countdown shows (ticks that come during one pause are shown in one idle).
        List<String> shown = new ArrayList<>();
        ((TextView) a.findViewById(R.id.tv_skip)).addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) { shown.add(s.toString()); }
            public void beforeTextChanged(CharSequence s, int i, int j, int k) { }
            public void onTextChanged(CharSequence s, int i, int j, int k) { }
        });
        Intent[] main = new Intent[1];
        await(() -> (main[0] = shadowOf(a).getNextStartedActivity()) != null);
        assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.startsWith("3")));
        assertEquals(KMainActivity.class.getName(), main[0].getComponent().getClassName());

        WelcomeActivity skipped = Robolectric.buildActivity(WelcomeActivity.class, splash).setup().get();
        skipped.findViewById(R.id.tv_skip).performClick();
        assertNotNull(shadowOf(skipped).getNextStartedActivity());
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
