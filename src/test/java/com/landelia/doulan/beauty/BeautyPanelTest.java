/*
 * Checks that the record screen's beauty panel keeps its levels in BeautyConfigCache. It first
 * stores an unparsable cache value, so the panel has to start from its defaults. It then moves the
 * slider on several rows and reads back the saved float array. A second panel shows those levels
 * again, and a one-key preset hides the slider while its choice is still saved.
 */
package com.landelia.doulan.beauty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.view.View;

import com.landelia.doulan.R;
import com.landelia.doulan.beauty.cache.BeautyConfigCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

/** The beauty panel of the record screen: levels and presets, kept in BeautyConfigCache for the next show. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BeautyPanelTest extends RecordScreenTest {

    @Test
    public void levelsAreSavedAndComeBackOnTheNextShow() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A cache that does not parse is dropped: the panel starts from its defaults.
        app.getSharedPreferences("BEAUTYCONFIG_BASE", Context.MODE_PRIVATE).edit().putString("BEAUTYCONFIG_BASE", "{broken").commit();
        signInAnchor();
        View panel = openPanel();
        tap(panel, R.id.rv_titles, "美颜");
        tap(panel, R.id.rv_list, "磨皮");
        assertEquals(View.VISIBLE, bar(panel).getVisibility());
        assertTrue(bar(panel).getWidth() > panel.getWidth() / 2);
        // 75 is the default smoothing level shown when there is no valid cache.
        assertEquals(75, bar(panel).getProgress());
        bar(panel).setProgress(60);
        click(panel, R.id.rv_list, "美白");
        bar(panel).setProgress(55);
        click(panel, R.id.rv_list, "大眼");
        bar(panel).setProgress(40);
        click(panel, R.id.rv_list, "瘦脸");
        bar(panel).setProgress(35);
        click(panel, R.id.rv_titles, "美型");
        click(panel, R.id.rv_list, "脸宽");
        bar(panel).setProgress(20);
        // Each row stores its slider percent divided by 100 in its own slot: 磨皮 60 goes to slot 0
        // as 0.6, 美白 55 to slot 1, 大眼 40 to slot 3, 瘦脸 35 to slot 4 and 脸宽 20 to slot 6.
        float[] kept = BeautyConfigCache.getCache(app);
        assertEquals(0.6f, kept[0], 1e-4);
        assertEquals(0.55f, kept[1], 1e-4);
        assertEquals(0.4f, kept[3], 1e-4);
        assertEquals(0.35f, kept[4], 1e-4);
        assertEquals(0.2f, kept[6], 1e-4);

        // The next show's panel reads them back.
        View again = openPanel();
        click(again, R.id.rv_titles, "美颜");
        click(again, R.id.rv_list, "大眼");
        assertEquals(40, bar(again).getProgress());
        // A one-key preset has no strength: the slider hides, and the preset is kept.
        click(again, R.id.rv_titles, "一键美颜");
        click(again, R.id.rv_list, "女神");
        assertEquals(View.INVISIBLE, bar(again).getVisibility());
        // Slot 29 records the chosen preset, here 3 for 女神.
        assertEquals(3f, BeautyConfigCache.getCache(app)[29], 0);
    }
}
