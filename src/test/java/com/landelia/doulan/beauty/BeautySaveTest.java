/*
 * Tests that beauty levels and a filter saved on the server come back on the next broadcast.
 * openBroadcastPanel goes through the app's own path from the main screen to
 * FullScreenPushActivity's beauty dialog, and BeautyRestoreTest reuses it. restoreSmoothing
 * applies the server-saved choice and reads the smoothing slider. The test saves smoothing 60 with
 * a filter and polls the server until they are stored, then changes the local level to 10. It then
 * checks that a new panel shows the local 10, while StartShowView.beautyParams and restore give
 * the server's values.
 */
package com.landelia.doulan.beauty;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.landelia.doulan.R;
import com.landelia.doulan.beauty.dialog.BeautyOptionDialog;
import com.landelia.doulan.kotlin.activity.KMainActivity;
import com.landelia.doulan.module.room.anchor.normal.FullScreenPushActivity;
import com.landelia.doulan.module.room.anchor.start.StartShowView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The broadcast screen's beauty panel: levels and the filter saved on the server come back on the next show with "restore". */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BeautySaveTest extends RecordScreenTest {

    /** The main screen's play dialog -> "live": the broadcast screen with its start panel; its beauty button opens the panel. */
    static View openBroadcastPanel() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granted up front, so the app's permission checks pass without a request.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        KMainActivity main = Robolectric.buildActivity(KMainActivity.class, new Intent(app, KMainActivity.class).putExtra("isVisible", true)).setup().get();
        await(() -> com.landelia.doulan.util.ConfigStore.INSTANCE.getMmkvString("fc_filter_data") != null); // the filters the beauty panel lists come with the main screen
        main.findViewById(R.id.iv_play).performClick();
        ShadowLooper.idleMainLooper();
        main.getPlayDialog().findViewById(R.id.ll_live).performClick();
        Intent next;
        // Skips any other screens the main screen started until the broadcast one is found.
        do next = shadowOf(main).getNextStartedActivity(); while (!FullScreenPushActivity.class.getName().equals(next.getComponent().getClassName()));
        FullScreenPushActivity push = Robolectric.buildActivity(FullScreenPushActivity.class, next).setup().get();
        // The beauty button appears asynchronously, so this waits for it.
        await(() -> push.findViewById(R.id.beautyLL) != null);
        push.findViewById(R.id.beautyLL).performClick();
        ShadowLooper.idleMainLooper();
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof BeautyOptionDialog).findFirst().get().findViewById(R.id.ob_view); // the young-mode dialog may have come after it
    }

    /** "Restore" and its first choice, the settings saved on the server, each tapped; the panel goes back to its first tab, so the smoothing row is chosen again. */
    static int restoreSmoothing(View panel) {
        BeautyRestoreTest.restore(panel, R.id.title_text);
        tap(panel, R.id.rv_titles, "美颜");
        tap(panel, R.id.rv_list, "磨皮");
        return bar(panel).getProgress();
    }

    @Test
    public void savedLevelsComeBackOnTheNextShow() throws Exception {
        signInAnchor();
        View panel = openBroadcastPanel();
        tap(panel, R.id.rv_titles, "美颜");
        tap(panel, R.id.rv_list, "磨皮");
        bar(panel).setProgress(20);
        // Nothing saved yet: restoring gives the default level.
        assertEquals(75, restoreSmoothing(panel));

        bar(panel).setProgress(60);
        tap(panel, R.id.rv_titles, "滤镜");
        tap(panel, R.id.rv_list, "暖阳");
        // tv_save is tapped as a finger would tap it; the server is then polled with the anchor's
        // token until the stored room config holds the new smoothing value.
        tapOn(panel.findViewById(R.id.tv_save));
        await(() -> {
            try {
                return post(PHONE, "v4/zhibo/show_room_config", "").contains("|0.6,");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        click(panel, R.id.rv_titles, "美颜");
        click(panel, R.id.rv_list, "磨皮");
        // Changed after saving, so the local cache now differs from what the server holds.
        bar(panel).setProgress(10);

        // The next show reads the saved levels; this device's own cache still holds 10 until "restore".
        View again = openBroadcastPanel();
        // Waits until the new show has loaded the server's smoothing into the static params.
        await(() -> StartShowView.beautyParams[0] == 0.6f);
        // The filter comes back in its own slots: strength, then id.
        assertEquals(0.5f, StartShowView.beautyParams[27], 0);
        assertEquals(2f, StartShowView.beautyParams[28], 0);
        click(again, R.id.rv_titles, "美颜");
        click(again, R.id.rv_list, "磨皮");
        // The slider shows the local cache's 10, not the server's 60.
        assertEquals(10, bar(again).getProgress());
        // restore then brings back the server's 60.
        assertEquals(60, restoreSmoothing(again));
    }
}
