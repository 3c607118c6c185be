package com.landelia.doulan.module.versioncheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.landelia.doulan.AppTest;
import com.landelia.doulan.R;
import com.landelia.doulan.module.setting.SettingActivity;
import com.landelia.doulan.module.versioncheck.activity.VersionUpdateActivity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The version check finds the server's version is this one (no update); the update page, opened as the checker opens it, shows the notes and only a forced update refuses to close. */
@RunWith(RobolectricTestRunner.class)
public class VersionUpdateTest extends AppTest {

    public static class Results {
        final List<Integer> seen = new CopyOnWriteArrayList<>();
        @Subscribe public void on(VersionCheckStatus s) { seen.add(s.status); }
    }

    static VersionUpdateActivity page(boolean forced) {
        VersionCheckStatus s = new VersionCheckStatus();
        s.update_desc = "修复问题||提升速度";
        s.version_show = "2.0";
        s.isForceUpDate = forced;
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        AppUpdateChecker.openUpdateActivity(main, s);
        return Robolectric.buildActivity(VersionUpdateActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    @Test
    public void checkAndUpdatePage() throws Exception {
        Results r = new Results();
        EventBus.getDefault().register(r);
        new AppUpdateChecker(RuntimeEnvironment.getApplication()).checkVersion();
        await(() -> r.seen.contains(VersionCheckStatus.STATUS_UNFIND));
        EventBus.getDefault().unregister(r);

        // the settings' update row opens the page with nothing to show: it closes at once
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.cl_update).performClick();
        Intent empty = shadowOf(settings).getNextStartedActivity();
        assertTrue(Robolectric.buildActivity(VersionUpdateActivity.class, empty).setup().get().isFinishing());

        VersionUpdateActivity forced = page(true);
        assertEquals("修复问题\n提升速度", text(forced, R.id.tv_update_content));
        forced.findViewById(R.id.iv_close).performClick();
        assertFalse(forced.isFinishing());
        assertEquals(forced.getString(R.string.Update_tip_forceupdate), ShadowToast.getTextOfLatestToast());
        VersionUpdateActivity optional = page(false);
        optional.findViewById(R.id.iv_close).performClick();
        assertTrue(optional.isFinishing());
    }
}
