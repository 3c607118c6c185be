/*
 * These tests check tab one's room lists against the stub server. Rooms are started and ended
 * through post, then each fragment is added to its own empty FragmentActivity, and its list's
 * adapter count is awaited. The first test expects the near list and the router's HOTFRAGMENT each
 * to list only the two rooms still on air. The second expects a LiveFragment for channel 3 to list
 * one room, both before and after its activity is recreated; it ends both rooms in finally.
 */
package com.landelia.doulan.newpro.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.landelia.doulan.AppTest;
import com.landelia.doulan.R;
import com.landelia.doulan.kotlin.fragment.LiveFragment;
import com.landelia.doulan.newpro.module.tab_one.fragment.LiveListFragment;
import com.landelia.doulan.router.ActivityRouter;

import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Tab one's lists as the old home screen adds them (near: LiveListFragment; hot: the router's HOTFRAGMENT): rooms on air only. */
@RunWith(RobolectricTestRunner.class)
public class HomeListsTest extends AppTest {

    /**
     * Each fragment gets a fresh host. commitNow adds it at once, so its view exists when this
     * returns.
     */
    private static Fragment show(Fragment f) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        return f;
    }

    private static int rows(Fragment f) {
        RecyclerView list = f.getView().findViewById(R.id.rv_list);
        // Returns -1 while no adapter is set, which keeps "not loaded yet" apart from an empty
        // list (0).
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    private static String nick(String phone) throws Exception {
        // (?s) lets . match newlines; the lazy .*? stops at the first nickname field, and the
        // whole body is replaced by its value, e.g. {"nickname":"Ann"} gives Ann. If no nickname
        // field is found, the body is returned unchanged.
        return post(phone, "v4/user/myself_info", "").replaceAll("(?s).*?\"nickname\":\"([^\"]*)\".*", "$1");
    }

    @Test
    public void roomsOnAirOnly() throws Exception {
        loadConfig();
        // All three accounts start a show, then gone ends its own, so exactly two rooms are on
        // air; a fourth account views.
        String a = "13822220081", b = "13822220082", gone = "13822220083";
        for (String p : new String[]{a, b, gone}) {
            signIn(p);
            post(p, "v4/zhibo/start_show", "show_title=" + p);
        }
        post(gone, "v4/zhibo/end_show", "");
        signIn("13822220084");

        Fragment near = show(new LiveListFragment());
        await(() -> near.getView() != null && rows(near) == 2);

        Fragment hot = show((Fragment) ActivityRouter.buildFragment("HOTFRAGMENT").create());
        // A non-empty tv_name1 shows the hot list has been bound. It must hold one of the two live
        // hosts, and tv_name3 must stay empty because only two rooms exist.
        await(() -> hot.getView() != null && rows(hot) == 2 && !text(hot, R.id.tv_name1).isEmpty());
        assertTrue(Set.of(nick(a), nick(b)).contains(text(hot, R.id.tv_name1)));
        assertEquals("", text(hot, R.id.tv_name3));
    }

    /** A channel page of the home tab lists that channel's rooms, also when the framework makes it again. */
    @Test
    public void channelPageKeepsItsChannelWhenMadeAgain() throws Exception {
        // The two rooms use show_type 2 and 3, and the page is for channel 3, so only talent's
        // room belongs on it.
        String looks = "13822220085", talent = "13822220086";
        signIn(looks);
        post(looks, "v4/zhibo/start_show", "show_title=a&show_type=2");
        signIn(talent);
        post(talent, "v4/zhibo/start_show", "show_title=b&show_type=3");
        signIn("13822220087");

        try {
            ActivityController<FragmentActivity> c = Robolectric.buildActivity(FragmentActivity.class).setup();
            c.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new LiveFragment("3", 100)).commitNow();
            await(() -> channelRows(c.get()) == 1);
            // As after a settings change or a restored process: the page is made again, for the same channel.
            c.recreate();
            // Waits for any rows and then requires exactly 1, so a rebuilt page that lists rooms
            // of another channel as well, 2 rows, fails.
            await(() -> channelRows(c.get()) > 0);
            assertEquals(1, channelRows(c.get()));
        } finally { // the other case counts the rooms on air
            post(looks, "v4/zhibo/end_show", "");
            post(talent, "v4/zhibo/end_show", "");
        }
    }

    private static int channelRows(FragmentActivity a) {
        // The fragment is looked up by container on every call, because recreate replaces the
        // earlier instance; -1 is returned until the fragment, its view, the list and its adapter
        // all exist.
        Fragment f = a.getSupportFragmentManager().findFragmentById(android.R.id.content);
        RecyclerView list = f == null || f.getView() == null ? null : f.getView().findViewById(R.id.list);
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    private static String text(Fragment f, int id) {
        return ((android.widget.TextView) f.getView().findViewById(id)).getText().toString();
    }
}
