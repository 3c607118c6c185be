/*
 * Tests the version check against versions published on StubServer. check registers a new Results,
 * starts AppUpdateChecker, waits for the expected VersionCheckStatus and unregisters, so each
 * check counts only its own statuses. The settings screen stays in front throughout, so pages the
 * checker starts show up as its next started intents. The cases are: nothing published, the same
 * version, an older one, a newer forced one and a newer optional one.
 */
package com.landelia.doulan.module.versioncheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.landelia.doulan.AppTest;
import com.landelia.doulan.R;
import com.landelia.doulan.module.setting.SettingActivity;
import com.landelia.doulan.module.versioncheck.activity.VersionUpdateActivity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import lib.util.DeviceUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** The version check: nothing published, this very version (the manifest's) or an older one published is no update; a newer forced version opens the update page over the app's screen, which shows its notes and refuses to close; the settings' update row says when the app is up to date, and opens an optional one, which closes. */
@RunWith(RobolectricTestRunner.class)
public class VersionUpdateTest extends AppTest {

    /**
     * Statuses may be added by EventBus while await reads them, so the list is copy-on-write.
     */
    public static class Results {
        final List<Integer> seen = new CopyOnWriteArrayList<>();
        @Subscribe public void on(VersionCheckStatus s) { seen.add(s.status); }
    }

    static void check(int expected) throws InterruptedException {
        Results r = new Results();
        EventBus.getDefault().register(r);
        AppUpdateChecker.startCheck(); // as the main screens ask for it
        // contains rather than the first value, since a check may post more than one status.
        await(() -> r.seen.contains(expected));
        EventBus.getDefault().unregister(r);
    }

    @Test
    public void checkAndUpdatePage() throws Exception {
        // the app's settings screen in front (the checker opens the page over the app's top screen)
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // the settings' update row runs the check: nothing newer, and it says so
        settings.findViewById(R.id.tv_update).performClick();
        // The up-to-date toast appears, and no page is started.
        await(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(settings).getNextStartedActivity());
        check(VersionCheckStatus.STATUS_UNFIND);
        // the app's own version (the manifest's) and an older one are no update
        assertEquals("2.7.4", DeviceUtil.getAppVersion(settings));
        // The third argument marks the update forced; 2.7.4 equals the app's version, so it is not
        // newer.
        StubServer.publishVersion("2.7.4", "同一版本", true);
        check(VersionCheckStatus.STATUS_UNFIND);
        StubServer.publishVersion("0.0.1", "旧版本", true);
        check(VersionCheckStatus.STATUS_UNFIND);
        assertNull(shadowOf(settings).getNextStartedActivity());

        StubServer.publishVersion("99.0", "修复问题||提升速度", true);
        check(VersionCheckStatus.STATUS_FIND);
        VersionUpdateActivity forced = Robolectric.buildActivity(VersionUpdateActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        assertEquals("修复问题\n提升速度", text(forced, R.id.tv_update_content));
        forced.findViewById(R.id.iv_close).performClick();
        // A forced update keeps its page open and shows the forced-update tip instead.
        assertFalse(forced.isFinishing());
        assertEquals(forced.getString(R.string.Update_tip_forceupdate), ShadowToast.getTextOfLatestToast());

        // an optional update is opened by the settings' update row (the checker opens it itself only over a main screen)
        StubServer.publishVersion("99.1", "修复问题", false);
        settings.findViewById(R.id.cl_update).performClick();
        // A one-slot array, because the lambda cannot assign a local variable.
        Intent[] page = new Intent[1];
        await(() -> (page[0] = shadowOf(settings).getNextStartedActivity()) != null);
        VersionUpdateActivity optional = Robolectric.buildActivity(VersionUpdateActivity.class, page[0]).setup().get();
        // The page shows the version with a V prefix.
        assertEquals("V99.1", text(optional, R.id.tv_updata_code));
        optional.findViewById(R.id.iv_close).performClick();
        // With forced set to false, close finishes the page.
        assertTrue(optional.isFinishing());
    }
}
