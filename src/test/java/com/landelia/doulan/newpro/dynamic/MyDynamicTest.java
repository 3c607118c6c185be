/*
 * Runs the own-dynamics screen against the server the test base talks to. One user posts, then a
 * second user opens the screen with nothing posted and must see the empty view. After that user
 * posts, a new screen must list only that one dynamic. The test subscribes itself to EventBus and
 * counts ArrayList events, which tells it the first screen's load has answered. A row bound by
 * hand then checks the like icon's visible chain, the avatar's UserDetailActivity1 intent and the
 * more-sheet's delete, which is confirmed by querying the server.
 */
package com.landelia.doulan.newpro.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.landelia.doulan.AppTest;
import com.landelia.doulan.R;
import com.landelia.doulan.newpro.module.tab_four.mydynamic.activity.MyDynamicActivity;
import com.landelia.doulan.newpro.module.tab_four.user.activity.UserDetailActivity1;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** My dynamics (as tab four's "release" row opens it): none shows the empty text; one's own dynamic is listed, another's is not; its avatar opens the poster's page; its more-sheet deletes it. */
@RunWith(RobolectricTestRunner.class)
public class MyDynamicTest extends AppTest {
    /**
     * Incremented by onList and read inside the awaited condition; volatile so that read sees
     * increments made on the thread EventBus delivers on.
     */
    private volatile int lists;

    /** The lists of dynamics the app loads (each goes to every open screen). */
    @Subscribe
    public void onList(ArrayList<?> l) { lists++; }

    /**
     * Goes through MyDynamicActivity.start as the app would, then builds the real screen from the
     * intent the bare host recorded, so any extras that start adds are kept.
     */
    private static Activity open() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MyDynamicActivity.start(host);
        Intent i = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(MyDynamicActivity.class, i).setup().get();
    }

    @Test
    public void emptyThenOwn() throws Exception {
        loadConfig();
        String other = "13822220071", me = "13822220072";
        signIn(other);
        post(other, "v4/user/add_photo", "title=别人的动态");
        String myId = signIn(me);
        // Registered only after both users signed in and posted, so earlier loads are not counted
        // in lists.
        EventBus.getDefault().register(this);
        Activity none = open();
        // Its answer comes first (the empty text shows before it): the app drops a request equal to one in flight.
        await(() -> lists > 0 && none.findViewById(R.id.id_noView).getVisibility() == View.VISIBLE);

        post(me, "v4/user/add_photo", "title=我的第一条动态");
        Activity mine = open();
        RecyclerView list = mine.findViewById(R.id.recycler_view);
        // The awaited condition needs a count of exactly one, so the other user's dynamic must not
        // be listed, and the empty view must be GONE once data arrived.
        await(() -> list.getAdapter().getItemCount() == 1 && mine.findViewById(R.id.id_noView).getVisibility() == View.GONE);
        assertEquals("我的第一条动态", ((com.landelia.doulan.newpro.module.dynamic.adapter.DynamicAdapter) list.getAdapter()).getItem(0).title);
        // A dynamic without a location keeps its like on screen: the location bar is not the action bar.
        @SuppressWarnings("unchecked") RecyclerView.Adapter<RecyclerView.ViewHolder> ad = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        // A holder for position 0 is created and bound by hand, so its views can be inspected and
        // clicked without waiting for the RecyclerView to lay out a child.
        RecyclerView.ViewHolder row = ad.createViewHolder(list, ad.getItemViewType(0));
        ad.bindViewHolder(row, 0);
        // Walks from the like icon up to the row's root and requires every view on the way to be
        // VISIBLE, so a hidden ancestor bar fails too.
        for (View v = row.itemView.findViewById(R.id.iv_like); v != row.itemView; v = (View) v.getParent()) assertEquals(View.VISIBLE, v.getVisibility());
        // A tap on its avatar opens the poster's page.
        row.itemView.findViewById(R.id.iv_head_image).performClick();
        Intent user = shadowOf(mine).getNextStartedActivity();
        assertEquals(UserDetailActivity1.class.getName(), user.getComponent().getClassName());
        assertEquals(myId, user.getStringExtra("userid"));
        // Its more-sheet offers only what it does: delete (and cancel); delete removes the dynamic.
        row.itemView.findViewById(R.id.iv_share).performClick();
        android.app.Dialog sheet = ShadowDialog.getLatestDialog();
        // isShown is false when the view or any ancestor is not visible, so these checks also
        // catch options hidden by their container.
        for (int id : new int[]{R.id.tv_huifu, R.id.tv_pass, R.id.tv_delete}) assertFalse(sheet.findViewById(id).isShown());
        assertTrue(sheet.findViewById(R.id.btn_del).isShown() && sheet.findViewById(R.id.btn_cancel).isShown());
        sheet.findViewById(R.id.btn_del).performClick();
        // Deletion is confirmed on the server rather than on screen: the user's videos must no
        // longer contain the title.
        await(() -> !listed(me, myId, "我的第一条动态"));
    }

    /**
     * Wraps any request failure in an AssertionError. Reading a failure as "not listed" would let
     * the deletion check pass falsely.
     */
    private static boolean listed(String phone, String userId, String title) {
        try {
            return post(phone, "v4/user/user_videos", "user_id=" + userId).contains(title);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
