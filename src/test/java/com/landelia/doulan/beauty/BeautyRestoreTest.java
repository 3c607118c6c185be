/*
 * Tests the broadcast panel's restore action while 脸宽, a face-shape row, is selected. restore is
 * shared with BeautySaveTest; it taps tv_resume and then the given choice in the BeautyDialog that
 * is showing. The test sets face width and smoothing and copies StartShowView.beautyParams as the
 * values restore should return to. After each of the two choices it checks the cache, the static
 * params and the slider.
 */
package com.landelia.doulan.beauty;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;

import com.landelia.doulan.R;
import com.landelia.doulan.beauty.cache.BeautyConfigCache;
import com.landelia.doulan.dialog.BeautyDialog;
import com.landelia.doulan.module.room.anchor.start.StartShowView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The broadcast screen's beauty panel: "restore" while a face-shape level is chosen puts every level back in its own slot. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BeautyRestoreTest extends RecordScreenTest {

    /** "Restore" and one of its two choices, each tapped: the saved settings (title_text) or the defaults (subtitle_text). */
    static void restore(View panel, int choice) {
        // The choice is looked up among all shown dialogs as a BeautyDialog that is still showing;
        // get throws if there is none.
        tapOn(panel.findViewById(R.id.tv_resume));
        // The main screen behind shows its young-mode dialog a second after it opened, so the latest dialog may be that one.
        tapOn(ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof BeautyDialog && d.isShowing()).findFirst().get().findViewById(choice));
    }

    @Test
    public void restoringWhileAShapeIsChosenKeepsEachLevelInItsSlot() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        signInAnchor();
        View panel = BeautySaveTest.openBroadcastPanel();
        tap(panel, R.id.rv_titles, "美型");
        tap(panel, R.id.rv_list, "脸宽");
        bar(panel).setProgress(20);
        tap(panel, R.id.rv_titles, "美颜");
        tap(panel, R.id.rv_list, "磨皮");
        bar(panel).setProgress(60);
        tap(panel, R.id.rv_titles, "美型");
        tap(panel, R.id.rv_list, "脸宽");
        // Switching rows must not lose the face-width value set before.
        assertEquals(20, bar(panel).getProgress());

        // The saved settings as this show read them (none saved here: face width 0, smoothing 0.75).
        float[] saved = StartShowView.beautyParams.clone();
        restore(panel, R.id.title_text);
        assertEquals(saved[6], BeautyConfigCache.getCache(app)[6], 0);
        assertEquals(saved[0], BeautyConfigCache.getCache(app)[0], 0);
        assertEquals(saved[6], StartShowView.beautyParams[6], 0);
        tap(panel, R.id.rv_titles, "美型");
        tap(panel, R.id.rv_list, "脸宽");
        // The slider shows the slot as a percentage, e.g. a saved 0.2 would read 20.
        assertEquals((int) (saved[6] * 100), bar(panel).getProgress());

        // The defaults, chosen while a preset is chosen: no preset, and smoothing back to 75.
        bar(panel).setProgress(30);
        tap(panel, R.id.rv_titles, "一键美颜");
        tap(panel, R.id.rv_list, "女神");
        // subtitle_text picks the defaults, so the slider's 30 and the preset are both dropped.
        restore(panel, R.id.subtitle_text);
        // Saved at once, with no further tap: the next show reads them from the cache.
        assertEquals(0f, BeautyConfigCache.getCache(app)[6], 0);
        tap(panel, R.id.rv_titles, "美颜");
        tap(panel, R.id.rv_list, "磨皮");
        assertEquals(75, bar(panel).getProgress());
        float[] kept = BeautyConfigCache.getCache(app);
        // Defaults: smoothing 0.75, face width 0, and 0 in slot 29, the preset slot.
        assertEquals(0.75f, kept[0], 1e-4);
        assertEquals(0f, kept[6], 0);
        assertEquals(0f, kept[29], 0);
    }
}
