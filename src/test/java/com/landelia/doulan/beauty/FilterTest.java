/*
 * Drives the record screen's beauty panel to its filter tab, picks one filter, and checks three
 * things: the FilterEvent the screen receives, the lookup file on disk and the strength saved in
 * BeautyConfigCache. The test registers itself on the default EventBus, so its on method collects
 * every FilterEvent into filters. That list is a CopyOnWriteArrayList, so adds from whichever
 * thread posts the event do not clash with the test thread's reads. Choosing the none entry
 * afterwards must post a second event with an empty path and clear the saved filter.
 */
package com.landelia.doulan.beauty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.landelia.commonbase.config.StoragePaths;
import com.landelia.doulan.R;
import com.landelia.doulan.beauty.cache.BeautyConfigCache;
import com.landelia.doulan.newpro.module.live.pojo.FilterEvent;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

/** The filter tab of the record screen's beauty panel: the server's lookup tables, downloaded, applied and their strength kept. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FilterTest extends RecordScreenTest {
    final List<FilterEvent> filters = new CopyOnWriteArrayList<>();

    /** Seen as the record screen sees it (it hands each to its beauty manager). */
    @Subscribe
    public void on(FilterEvent e) { filters.add(e); }

    @Test
    public void aFilterIsDownloadedAppliedAndItsStrengthKept() throws Exception {
        signInAnchor();
        EventBus.getDefault().register(this);
        View panel = openPanel();
        // Each filter is listed by its name without the server's "filter_style_" prefix.
        tap(panel, R.id.rv_titles, "滤镜");
        tap(panel, R.id.rv_list, "暖阳");
        // The lookup file must already be on disk once the first event is seen, as the asserts
        // below check.
        await(() -> !filters.isEmpty());
        File lut = new File(StoragePaths.tempDir + "/filter/暖阳/lookup.png");
        // The event carries the filter's folder, not the lookup file: for 暖阳 it is
        // tempDir/filter/暖阳.
        assertEquals(lut.getParent(), filters.get(0).path);
        // More than 1000 bytes rules out a missing or empty file.
        assertTrue(lut.length() > 1000);
        // A newly chosen filter starts at strength 0.5.
        assertEquals(0.5f, filters.get(0).val, 0);
        bar(panel).setProgress(80);
        float[] kept = BeautyConfigCache.getCache(RuntimeEnvironment.getApplication());
        // Progress 80 is kept as 0.8 in slot 27 of the cached array, that is progress divided by
        // 100. Slot 28 is expected to hold 2 while a filter is chosen.
        assertEquals(0.8f, kept[27], 1e-4);
        assertEquals(2f, kept[28], 0);

        // "None" takes the filter off: an empty path, and no filter kept.
        click(panel, R.id.rv_list, "无");
        await(() -> filters.size() == 2);
        assertEquals("", filters.get(1).path);
        assertEquals(0f, BeautyConfigCache.getCache(RuntimeEnvironment.getApplication())[28], 0);
        EventBus.getDefault().unregister(this);
    }
}
