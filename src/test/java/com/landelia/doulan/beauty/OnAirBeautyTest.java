/*
 * Robolectric tests that take a signed-in anchor from the main screen onto the air and then open
 * entries of the room's more-function panel. onAir drives the screens and waits on their state,
 * and more opens the panel and taps an entry by its title. The first test registers itself on
 * EventBus and collects the FilterEvent and EffectEvent objects the panels post, then checks their
 * paths and values and the stored beauty level. The second checks the gift view's two switches
 * after the gift-effect entry is tapped.
 */
package com.landelia.doulan.beauty;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.landelia.commonbase.config.StoragePaths;
import com.landelia.doulan.R;
import com.landelia.doulan.beauty.cache.BeautyConfigCache;
import com.landelia.doulan.dialog.EffectDialog;
import com.landelia.doulan.kotlin.activity.KMainActivity;
import com.landelia.doulan.module.room.anchor.normal.FullScreenPushActivity;
import com.landelia.doulan.newpro.module.live.pojo.EffectEvent;
import com.landelia.doulan.newpro.module.live.pojo.FilterEvent;
import com.landelia.doulan.widget.view.roomlux.LuxGiftView;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The broadcast screen on air: its more-function panel's beauty and effect entries; levels kept, a filter and a sticker handed to the screen. */
@RunWith(RobolectricTestRunner.class)
public class OnAirBeautyTest extends RecordScreenTest {
    /**
     * Copy-on-write because EventBus's default delivery runs subscribers on the posting thread,
     * which may not be the test thread that reads the lists through await.
     */
    final List<FilterEvent> filters = new CopyOnWriteArrayList<>();
    final List<EffectEvent> effects = new CopyOnWriteArrayList<>();

    /** Seen as the broadcast screen sees them (it hands each to its beauty manager). */
    @Subscribe public void on(FilterEvent e) { filters.add(e); }
    @Subscribe public void on(EffectEvent e) { effects.add(e); }

    /** Main screen -> play -> live; a title, start, and the room is on air. */
    static FullScreenPushActivity onAir() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Camera and audio are granted up front so the live screen's permission checks pass.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        KMainActivity main = Robolectric.buildActivity(KMainActivity.class, new Intent(app, KMainActivity.class).putExtra("isVisible", true)).setup().get();
        // Waits until the filter configuration has been stored in MMKV before moving on.
        await(() -> com.landelia.doulan.util.ConfigStore.INSTANCE.getMmkvString("fc_filter_data") != null);
        main.findViewById(R.id.iv_play).performClick();
        // Idling lets the play dialog appear before it is read.
        ShadowLooper.idleMainLooper();
        main.getPlayDialog().findViewById(R.id.ll_live).performClick();
        Intent next;
        // Skips any other activities the main screen started until the live screen's intent
        // appears, then builds that activity from it.
        do next = shadowOf(main).getNextStartedActivity(); while (!FullScreenPushActivity.class.getName().equals(next.getComponent().getClassName()));
        FullScreenPushActivity push = Robolectric.buildActivity(FullScreenPushActivity.class, next).setup().get();
        // Waits until the room socket is open, so the show starts with a connection.
        await(() -> push.findViewById(R.id.et_title) != null && push.roomHelper.socket != null && push.roomHelper.socket.isOpen());
        ((EditText) push.findViewById(R.id.et_title)).setText("Beauty show");
        push.findViewById(R.id.tv_startshow_startview).performClick();
        // On air means the ready layout is gone and the message area is shown.
        await(() -> push.findViewById(R.id.readyLL) == null && push.findViewById(R.id.roomMsgRL).getVisibility() == View.VISIBLE);
        return push;
    }

    /** The room's more button, then the named entry of its function panel. */
    static void more(FullScreenPushActivity push, String name) {
        push.findViewById(R.id.iv_bottom_more).performClick();
        ShadowLooper.idleMainLooper();
        // The latest dialog is the function panel just opened.
        RecyclerView rv = ShadowDialog.getLatestDialog().findViewById(R.id.rv_functions);
        // The dialog's list is not laid out on its own here, so it is measured and laid out at
        // 1080 by 1920 to create its rows. Only rows that fit are searched.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            if (name.contentEquals(((TextView) row.findViewById(R.id.tv_title)).getText())) { row.performClick(); ShadowLooper.idleMainLooper(); return; }
        }
        // Fails when no laid-out row carries that title.
        fail("no entry " + name);
    }

    @Test
    public void beautyAndEffectsOnAirReachTheScreen() throws Exception {
        signInAnchor();
        // Registered before going on air so that no event is missed.
        EventBus.getDefault().register(this);
        FullScreenPushActivity push = onAir();
        more(push, "美颜");
        View panel = ShadowDialog.getLatestDialog().findViewById(R.id.ob_view);
        click(panel, R.id.rv_titles, "美颜");
        click(panel, R.id.rv_list, "大眼");
        bar(panel).setProgress(45);
        // Progress 45 is stored as 0.45 at index 3 of the cached beauty levels.
        assertEquals(0.45f, BeautyConfigCache.getCache(RuntimeEnvironment.getApplication())[3], 1e-4);
        click(panel, R.id.rv_titles, "滤镜");
        click(panel, R.id.rv_list, "暖阳");
        await(() -> !filters.isEmpty());
        assertEquals(new File(StoragePaths.tempDir + "/filter/暖阳").getPath(), filters.get(0).path);
        assertEquals(0.5f, filters.get(0).val, 0);
        // Dismissed so that the next call to more finds its own dialog as the latest.
        ShadowDialog.getLatestDialog().dismiss();

        more(push, "特效");
        // The one-element array lets the lambda hand out the view pager it found.
        View[] pager = new View[1];
        await(() -> push.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof EffectDialog
                && (pager[0] = f.requireView().findViewById(R.id.view_pager)) != null && ((ViewPager) pager[0]).getAdapter().getCount() == 1));
        ShadowLooper.idleMainLooper();
        View ears = StickerTest.row((ViewGroup) pager[0], "猫耳");
        ears.performClick();
        await(() -> !effects.isEmpty());
        assertEquals(new File(StoragePaths.tempDir + "/effect/猫耳.zip").getAbsolutePath(), effects.get(0).path);
        assertTrue(new File(effects.get(0).path).isFile());
        // Tapping the chosen sticker again takes it off.
        ears.performClick();
        await(() -> effects.size() == 2);
        // Removing the sticker arrives as an event with an empty path.
        assertEquals("", effects.get(1).path);
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void giftEffectEntryLeavesGiftSoundAsItIs() throws Exception {
        signInAnchor();
        FullScreenPushActivity push = onAir();
        LuxGiftView lux = push.findViewById(R.id.luxGiftView);
        more(push, "送礼特效");
        // After the entry is tapped, the luxury gift effect is off while gift music stays on.
        assertFalse(lux.isGiftLuxOn());
        assertTrue(lux.isGiftMusicOn());
    }
}
