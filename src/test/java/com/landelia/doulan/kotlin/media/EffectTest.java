/*
 * Opens EffectActivity and checks that its effect list is split into one page fragment per twelve
 * effects, with one dot per page, and that no crash was recorded.
 */
package com.landelia.doulan.kotlin.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.landelia.doulan.AppTest;
import com.landelia.doulan.R;
import com.landelia.doulan.kotlin.activity.EffectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The effect panel: the server's effects in pages of twelve, one dot per page. */
@RunWith(RobolectricTestRunner.class)
public class EffectTest extends AppTest {

    @Test
    public void effectsPagedWithDots() throws Exception {
        loadConfig();
        signIn("13866660010");
        EffectActivity panel = Robolectric.buildActivity(EffectActivity.class).setup().get();
        await(() -> !panel.getFragments().isEmpty());
        // Ceiling division: 25 effects give (25 + 11) / 12 = 3 pages, while 24 give 2.
        int pages = (panel.getList().size() + 11) / 12;
        assertEquals(pages, panel.getFragments().size());
        assertEquals(pages, ((RecyclerView) panel.findViewById(R.id.dot_recycler_view)).getAdapter().getItemCount());
        // No crash may have been recorded while the pages were built.
        assertTrue(crashes.isEmpty());
    }
}
