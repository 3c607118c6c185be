/*
 * These Robolectric tests cover three things: a user's fans list, a long press on a friend row in
 * the room messages screen, and the fans and follows pages after the screen is rebuilt. Each test
 * first signs in accounts and creates follows through post, whose first argument is the phone of
 * the account that acts. It then builds the screen and checks which names its laid-out rows show.
 * The helpers fans, shows and laidOutShows carry the list from the built activity to the text
 * search.
 */
package com.landelia.doulan.module.user;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.landelia.doulan.AppTest;
import com.landelia.doulan.R;
import com.landelia.doulan.module.message.activity.RoomMessageActivity;
import com.landelia.doulan.module.message.contacts.ContactsTest;
import com.landelia.doulan.module.message.dialog.DeleteFriendDialog;
import com.landelia.doulan.module.rank.RankTest;
import com.landelia.doulan.module.user.friend.FriendListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** The fans list a user's page opens (its fans count): the users who follow, none for a user nobody follows. */
@RunWith(RobolectricTestRunner.class)
public class FriendListTest extends AppTest {

    /**
     * setup() runs the activity through create, start and resume, with FRIENDINDEX 0. Only the
     * activity's rv_list is returned, so callers keep the list and not the activity.
     */
    static RecyclerView fans(String userId) {
        FriendListActivity a = Robolectric.buildActivity(FriendListActivity.class,
                new Intent().putExtra("USERID", userId).putExtra("FRIENDINDEX", 0)).setup().get();
        return a.findViewById(R.id.rv_list);
    }

    /**
     * Depth-first search that stops at the first TextView whose text contains the given text as a
     * substring. Any ViewGroup is searched through its children, and any other view yields false;
     * visibility is not checked.
     */
    static boolean shows(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return true;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    /**
     * A RecyclerView binds its rows only during layout, so it is measured with 0 specs
     * (UNSPECIFIED mode, size 0) and laid out in a 480 by 1600 box before searching; rows that
     * would fall below 1600 px are not bound.
     */
    static boolean laidOutShows(RecyclerView l, String text) {
        l.measure(0, 0);
        l.layout(0, 0, 480, 1600);
        return shows(l, text);
    }

    @Test
    public void followersAreListed() throws Exception {
        // The star signs in first so its id exists before each follower posts add_follow for it.
        String star = signIn("13800001003");
        String first = signIn("13800001002");
        post("13800001002", "v4/user/add_follow", "userid=" + star);
        String me = signIn("13800001001");
        post("13800001001", "v4/user/add_follow", "userid=" + star);
        // Nobody follows me, so its list must show no name; the sleep gives the load time to land
        // before the negative check.
        RecyclerView none = fans(me);
        Thread.sleep(500);
        await(() -> true);
        // The name prefix alone matches any user name, so this fails on any row at all.
        assertFalse(laidOutShows(none, "用户"));
        RecyclerView list = fans(star);
        // The expected name is the prefix followed by 100000 plus the follower's id, e.g. id 7
        // gives 100007; the count of 2 is first and me.
        await(() -> list.getAdapter().getItemCount() == 2 && laidOutShows(list, "用户" + (100000 + Integer.parseInt(first))));
    }

    /** A long press on a friend in the room's messages offers to remove the friend, and opens no chat. */
    @Test
    public void longPressOnFriendOpensNoChat() throws Exception {
        String friend = signIn("13800001005");
        String me = signIn("13800001004");
        post("13800001004", "v4/user/add_follow", "userid=" + friend);
        post("13800001005", "v4/user/add_follow", "userid=" + me);
        // The room screen is built without extras, and tv_friend is clicked before rv_list_friend
        // is read.
        RoomMessageActivity a = Robolectric.buildActivity(RoomMessageActivity.class).setup().get();
        a.findViewById(R.id.tv_friend).performClick();
        RecyclerView list = a.findViewById(R.id.rv_list_friend);
        String name = "用户" + (100000 + Integer.parseInt(friend));
        await(() -> laidOutShows(list, name));
        // Drains an activity started during setup, so the final assertNull sees only what the long
        // press starts.
        shadowOf(a).getNextStartedActivity();
        View row = list.getChildAt(0);
        // Searches rows from index 0 until one shows the name; this relies on the await above
        // having seen the name.
        for (int i = 1; !shows(row, name); i++) row = list.getChildAt(i);
        long t = SystemClock.uptimeMillis();
        // The down event at (10,10) falls inside the row; idling the main looper for a second goes
        // past the platform's long-press timeout, so the long-press callback runs before the up
        // event.
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 10, 10, 0));
        ShadowLooper.idleMainLooper();
        // The latest dialog must be both a DeleteFriendDialog and still showing.
        assertTrue(ShadowDialog.getLatestDialog() instanceof DeleteFriendDialog && ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    /** The fans and follows pages come back, for the same user, when the framework makes the screen again (a settings change or a restored process). */
    @Test
    public void fansAndFollowsComeBackWhenTheScreenIsMadeAgain() throws Exception {
        String star = signIn("13800001008");
        String fan = signIn("13800001006");
        post("13800001006", "v4/user/add_follow", "userid=" + star);
        String followed = signIn("13800001007");
        post("13800001008", "v4/user/add_follow", "userid=" + followed);
        String fanName = "用户" + (100000 + Integer.parseInt(fan)), followedName = "用户" + (100000 + Integer.parseInt(followed));
        // The controller is kept, not just its activity, so recreate() can rebuild the screen
        // later.
        ActivityController<FriendListActivity> c = Robolectric.buildActivity(FriendListActivity.class,
                new Intent().putExtra("USERID", star).putExtra("FRIENDINDEX", 0)).setup();
        // Both pages, as the pager shows them.
        BooleanSupplier shown = () -> {
            // c.get() is read on each call, so after recreate the supplier checks the new
            // instance; the fan is expected on the fans page and the followed user on the follows
            // page.
            String t = RankTest.texts(ContactsTest.laidOut(c.get()).findViewById(R.id.cb_banner));
            return t.contains(fanName) && t.contains(followedName);
        };
        await(shown);
        c.recreate();
        await(shown);
    }
}
