/*
 * Drives the app from a cold start to its main screen: the agreement dialog on first launch, the
 * downloaded launch image and its countdown splash, tab switching, and the rows and lists the main
 * tabs fill from the stub server. Screens are never run for real. Each test reads the intents that
 * activities start through their shadows and builds the next activity from them by hand. Started
 * intents pile up app-wide, so the helpers drain stale ones before they read the one a step
 * opened. The launch-image test also listens on the default EventBus and counts WelcomeState
 * posts.
 */
package com.landelia.doulan.kotlin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.landelia.doulan.AppTest;
import com.landelia.doulan.R;
import com.landelia.doulan.application.App;
import com.landelia.doulan.config.ApiUrls;
import com.landelia.doulan.module.setting.SettingActivity;
import com.landelia.doulan.widget.activity.share.ShareChooseActivity;
import com.landelia.doulan.widget.activity.web.WebActivity;
import com.landelia.doulan.module.launcher.welcome.WelcomeImgLoader;
import com.landelia.doulan.module.launcher.welcome.WelcomeState;
import com.landelia.doulan.pojo.config.ConfigCache;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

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

    /**
     * Counts WelcomeState events, which are posted off the main thread, so the field is volatile
     * for the awaits that read it.
     */
    private volatile int launchImages;

    /**
     * Receives events only while the test instance is registered with EventBus, which happens just
     * inside the launch-image test.
     */
    @Subscribe
    public void onLaunchImages(WelcomeState state) {
        launchImages++;
    }

    /** The next screen the activity starts (the permission request, which names none, is passed over). */
    private static Intent next(Activity a) throws InterruptedException {
        // A one-slot array lets the await lambda hand the intent it found back out.
        Intent[] next = new Intent[1];
        // Each poll takes the next intent, so one with no component is thrown away and the next
        // poll looks at the one after it.
        await(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null && next[0].getComponent() != null);
        return next[0];
    }

    @Test
    public void firstLaunchFetchesConfigAndAsksAgreement() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof App);
        StartActivity exit = Robolectric.buildActivity(StartActivity.class).setup().get();
        // On first launch the agreement dialog appears, and its exit button finishes the activity
        // without recording acceptance.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_exit).performClick();
        assertTrue(exit.isFinishing());
        assertFalse(ConfigCache.getLoginState(app));

        // A fresh start shows the dialog again, because the login state is still false.
        StartActivity a = Robolectric.buildActivity(StartActivity.class).setup().get();
        // The config is fetched asynchronously, so the test waits for its list before it confirms.
        await(() -> ConfigCache.getCache(app).list != null);
        // Confirming stores the login state as true; the next test sets it directly to skip the
        // dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertTrue(ConfigCache.getLoginState(app));
        // The main screen is started twice: first with isVisible false, then with it true, after
        // which the start screen finishes.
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
        // A 4×4 PNG is the smallest real image the stub can serve for WelcomeImgLoader to cache.
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        StubServer.welcome(png.toByteArray());
        EventBus.getDefault().register(this);
        StartActivity first = Robolectric.buildActivity(StartActivity.class).setup().get(); // downloads the image (in time for itself or not)
        // The first start only fetches the image, and only a later start finds it cached and opens
        // the splash.
        await(() -> launchImages == 1 && new WelcomeImgLoader(app).hasCache());
        // Started screens are kept app-wide, the last one first: let the first start open its main screen (2 s on its
        // timer thread) and pass over it before the next start, or it could come out as this start's.
        await(first::isFinishing);
        // Takes intents until none remain, so the next start's first intent is its own.
        while (shadowOf(app).getNextStartedActivity() != null) { }
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        Intent splash = next(start);
        assertEquals(WelcomeActivity.class.getName(), splash.getComponent().getClassName());
        await(() -> launchImages == 2); // this start fetches the image again: let it be written
        EventBus.getDefault().unregister(this);
        // The splash is built from the intent the start screen produced, so it gets the same
        // extras.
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
        // The countdown is expected to show a text beginning with 3 before it opens the main
        // screen on its own; the list goes into the failure message.
        assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.startsWith("3")));
        assertEquals(KMainActivity.class.getName(), main[0].getComponent().getClassName());

        // A second splash from the same intent checks that tapping skip starts the next screen at
        // once.
        WelcomeActivity skipped = Robolectric.buildActivity(WelcomeActivity.class, splash).setup().get();
        skipped.findViewById(R.id.tv_skip).performClick();
        assertNotNull(shadowOf(skipped).getNextStartedActivity());
    }

    @Test
    public void mainTabsSwitch() {
        // isVisible true matches the second, shown start from the launcher.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KMainActivity.class).putExtra("isVisible", true);
        KMainActivity a = Robolectric.buildActivity(KMainActivity.class, intent).setup().get();
        a.findViewById(R.id.cl_dynamic).performClick();
        // Click handlers may post work to the main looper, so it is idled before the tab index is
        // read.
        ShadowLooper.idleMainLooper();
        assertEquals(1, a.getCurrentTab());
        // On the dynamic tab's dark bar the tab words are white.
        assertEquals(android.graphics.Color.WHITE, ((TextView) a.findViewById(R.id.tv_home)).getCurrentTextColor());
        a.findViewById(R.id.cl_home).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, a.getCurrentTab());
        assertTrue(((TextView) a.findViewById(R.id.tv_mine)).getCurrentTextColor() != android.graphics.Color.WHITE);
    }

    /** The main screen as the start screen opens it, on the tab whose button is clicked. */
    private static KMainActivity main(int tab) {
        // Same intent as the launcher's shown start.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KMainActivity.class).putExtra("isVisible", true);
        KMainActivity a = Robolectric.buildActivity(KMainActivity.class, intent).setup().get();
        a.findViewById(tab).performClick();
        ShadowLooper.idleMainLooper();
        // Drains whatever the tab opened by itself, so next() later returns only what a row click
        // starts.
        while (shadowOf(a).getNextStartedActivity() != null) { }
        return a;
    }

    /** The mine tab's function row of that name (each row is scrolled to, so that it is laid out). */
    private static View row(RecyclerView list, String name) {
        // Rows outside the viewport have no view holder, so each position is scrolled to and laid
        // out before it is looked up.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            // Idles 20 ms so the scroll's layout pass runs.
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(i);
            TextView t = h == null ? null : h.itemView.findViewById(R.id.tv_name);
            if (t != null && name.equals(t.getText().toString())) return h.itemView;
        }
        // Null means no row of that name exists; the awaits poll on that until the list has
        // loaded.
        return null;
    }

    @Test
    public void mineTabRowsOpenTheirScreens() throws Exception {
        loadConfig();
        String me = "13822220052", friend = "13822220051";
        // signIn returns the user id, which the invite later names as the inviter.
        String myId = signIn(me);
        KMainActivity a = main(R.id.cl_mine);
        RecyclerView rows = a.findViewById(R.id.recyclerView_fun);
        // The settings row is assumed always present, so its arrival marks the list as loaded.
        await(() -> row(rows, "设置") != null);
        // Not verified: becoming an anchor, no anchor centre; nobody invited: no agent page.
        assertNull(row(rows, "主播中心"));
        assertNull(row(rows, "推广中心"));
        // Pairs each row label with the activity its click must start, checked one after another
        // against the same main screen.
        Object[][] opens = {{"设置", SettingActivity.class}, {"主播认证", CertifyActivity.class}, {"收益提现", MyProfitActivity.class}, {"分享", ShareChooseActivity.class}};
        for (Object[] o : opens) {
            row(rows, (String) o[0]).performClick();
            assertEquals(((Class<?>) o[1]).getName(), next(a).getComponent().getClassName());
        }

        // Identity verification is what should swap the certification row for the anchor-centre
        // row.
        post(me, "v4/user_auth/identity_auth", "truename=王五&idcard=110101199003070052");
        post(friend, ApiUrls.sendCodePath, "mobile=" + friend + "&from=login");
        // The friend registers with the code the stub issued and my uid, which makes me the
        // inviter, so the promotion row appears.
        post(friend, "share/invite/register", "uid=" + myId + "&mobile=" + friend + "&code=" + StubServer.lastCode(friend));
        // A fresh main screen is needed because the first one's rows were loaded before these
        // changes.
        KMainActivity again = main(R.id.cl_mine);
        RecyclerView more = again.findViewById(R.id.recyclerView_fun);
        await(() -> row(more, "推广中心") != null);
        assertNull(row(more, "主播认证"));
        row(more, "主播中心").performClick();
        assertEquals(AnchorCenterActivity.class.getName(), next(again).getComponent().getClassName());
        row(more, "推广中心").performClick();
        Intent web = next(again);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The page the web screen loads, as its WebView would.
        try (InputStream in = new URL(web.getStringExtra("URL")).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("邀请好友 1 人"));
        }
    }

    @Test
    public void followTabListsFollowedUsers() throws Exception {
        loadConfig();
        String anchor = "13822220053", me = "13822220054";
        signIn(anchor);
        String info = post(anchor, "v4/user/myself_info", "");
        // Each regex pulls one JSON field out of the raw body; if the field were missing,
        // replaceAll would return the whole body unchanged.
        String nick = info.replaceAll("(?s).*?\"nickname\":\"([^\"]*)\".*", "$1"), number = info.replaceAll("(?s).*?\"usernumber\":\"([^\"]*)\".*", "$1");
        signIn(me);
        // Following uses the anchor's room number, not their user id.
        post(me, "v4/user/add_follow", "room_number=" + number);
        KMainActivity a = main(R.id.cl_msg);
        RecyclerView list = a.findViewById(R.id.live_list);
        // Exactly one child means the followed anchor's row is the only one shown.
        await(() -> list.getChildCount() == 1);
        // A name of more than 6 characters shows its first 5.
        assertEquals(nick.substring(0, 5) + "...", ((TextView) list.getChildAt(0).findViewById(R.id.anchor_name)).getText().toString());
        // Never on air: no live badge, no PK badge.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.live_status).getVisibility());
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.pk_status).getVisibility());
        // crashes is kept by AppTest; it must be empty, so the list was bound without errors.
        assertTrue(crashes.isEmpty());
    }
}
