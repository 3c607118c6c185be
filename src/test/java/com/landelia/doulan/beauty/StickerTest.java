package com.landelia.doulan.beauty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.landelia.commonbase.config.StoragePaths;
import com.landelia.doulan.R;
import com.landelia.doulan.dialog.EffectDialog;
import com.landelia.doulan.module.room.anchor.normal.RecordScreenActivity;
import com.landelia.doulan.newpro.module.live.pojo.EffectEvent;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.ZipFile;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The record screen's sticker panel: the server's head decorations, downloaded, then applied; a second tap takes it off. */
@RunWith(RobolectricTestRunner.class)
public class StickerTest extends RecordScreenTest {
    final List<EffectEvent> effects = new CopyOnWriteArrayList<>();

    /** Whether each effect's file was there when the record screen was told to apply it. */
    final List<Boolean> present = new CopyOnWriteArrayList<>();

    /** Seen as the record screen sees it (it hands each to its beauty manager). */
    @Subscribe
    public void on(EffectEvent e) {
        present.add(new File(e.path).isFile());
        effects.add(e);
    }

    static View row(ViewGroup root, String name) {
        if (root instanceof RecyclerView) {
            root.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1000, 1000);
        }
        for (int i = 0; i < root.getChildCount(); i++) {
            View c = root.getChildAt(i);
            TextView t = c.findViewById(R.id.effect_name);
            if (root instanceof RecyclerView && t != null && name.contentEquals(t.getText())) return c;
            if (c instanceof ViewGroup && row((ViewGroup) c, name) != null) return row((ViewGroup) c, name);
        }
        return null;
    }

    @Test
    public void aDecorationIsDownloadedThenAppliedAndTakenOffAgain() throws Exception {
        signInAnchor();
        EventBus.getDefault().register(this);
        RecordScreenActivity rec = openRecordScreen();
        rec.findViewById(R.id.effectsLL).performClick();
        View[] pager = new View[1];
        await(() -> rec.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof EffectDialog
                && (pager[0] = f.requireView().findViewById(R.id.view_pager)) != null && ((ViewPager) pager[0]).getAdapter().getCount() == 1));
        ShadowLooper.idleMainLooper();
        View ears = row((ViewGroup) pager[0], "猫耳");
        ears.performClick();
        await(() -> !effects.isEmpty());
        File zip = new File(StoragePaths.tempDir + "/effect/猫耳.zip");
        assertEquals(zip.getAbsolutePath(), effects.get(0).path);
        assertTrue(present.get(0));
        try (ZipFile z = new ZipFile(zip)) {
            assertTrue(z.getEntry("猫耳/params.txt") != null);
        }
        // Tapping the chosen decoration again takes it off.
        ears.performClick();
        await(() -> effects.size() == 2);
        assertEquals("", effects.get(1).path);
        EventBus.getDefault().unregister(this);
    }

    /** The sticker panel's pager on the screen, once its one page of the server's stickers is there. */
    static ViewGroup pager(FragmentActivity a) throws Exception {
        View[] pager = new View[1];
        await(() -> a.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof EffectDialog
                && (pager[0] = f.requireView().findViewById(R.id.view_pager)) != null && ((ViewPager) pager[0]).getAdapter().getCount() == 1));
        ShadowLooper.idleMainLooper();
        return (ViewGroup) pager[0];
    }

    @Test
    public void theStickerPanelComesBackWhenItsScreenIsMadeAgain() throws Exception {
        signInAnchor();
        ActivityController<FragmentActivity> c = Robolectric.buildActivity(FragmentActivity.class).setup();
        new EffectDialog(c.get()).show(c.get().getSupportFragmentManager(), "");
        assertTrue(row(pager(c.get()), "猫耳") != null);
        // As after a settings change or a restored process: the framework makes the panel and its page again.
        c.recreate();
        assertTrue(row(pager(c.get()), "猫耳") != null);
    }
}
