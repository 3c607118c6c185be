/*
 * Hosts KDynamicFragment in a bare activity and checks that it lists only posts by users the
 * viewer follows. The test registers itself on the default EventBus, so onPage counts every feed
 * page the app posts. The first test waits on that count to be sure the empty state came from a
 * real answer. The second checks that sharing a text-only post sends an empty picture extra.
 */
package com.landelia.doulan.kotlin.media;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.landelia.doulan.AppTest;
import com.landelia.doulan.R;
import com.landelia.doulan.kotlin.fragment.KDynamicFragment;
import com.landelia.doulan.newpro.module.dynamic.pojo.DynamicResponse;
import com.landelia.doulan.widget.activity.share.ShareRoomNewActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The follow tab's dynamics page (KDynamicFragment): posts of followed users only. */
@RunWith(RobolectricTestRunner.class)
public class DynamicFollowTest extends AppTest {
    /**
     * Raised by EventBus deliveries and read inside await lambdas; volatile so each read sees the
     * latest count.
     */
    private volatile int pages;

    /** The feed pages the app loads (each goes to every open page). */
    @Subscribe
    public void onPage(DynamicResponse r) { pages++; }

    @Test
    public void followedUsersPostsOnly() throws Exception {
        loadConfig();
        String author = signIn("13866660001");
        // The author's post points at a video the stub serves under its files path.
        post("13866660001", "v4/user/add_photo", "title=morning&video_address=" + base + "files/v.mp4");
        signIn("13866660002");
        // Following nobody: the page says there is nothing.
        EventBus.getDefault().register(this);
        // Registered before the fragment is hosted, so the first page's event is not missed.
        KDynamicFragment none = FeedsTest.host(new KDynamicFragment());
        // Its answer comes first (the empty text shows before it): the app drops a request equal to one in flight.
        await(() -> pages > 0 && none.requireView().findViewById(R.id.no_data).getVisibility() == View.VISIBLE);

        // A new fragment is hosted after the follow, so its first load is made with the follow
        // already in place.
        post("13866660002", "v4/user/add_follow", "userid=" + author);
        KDynamicFragment feed = FeedsTest.host(new KDynamicFragment());
        RecyclerView rows = feed.requireView().findViewById(R.id.rv_list);
        // no_data must return to GONE once a row is shown.
        await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1 && feed.requireView().findViewById(R.id.no_data).getVisibility() == View.GONE);
        assertEquals("morning", feed.getItems().get(0).title);
        assertEquals(author, feed.getItems().get(0).userid);
    }

    @Test
    public void textPostIsShared() throws Exception {
        loadConfig();
        String author = signIn("13866660004");
        // In the form body "+" decodes to a space, which is why the title reads "words only".
        post("13866660004", "v4/user/add_photo", "title=words+only");
        signIn("13866660005");
        post("13866660005", "v4/user/add_follow", "userid=" + author);
        KDynamicFragment feed = FeedsTest.host(new KDynamicFragment());
        RecyclerView rows = feed.requireView().findViewById(R.id.rv_list);
        // getChildCount of 1 means the row is laid out, so getChildAt(0) below exists.
        await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1 && "words only".equals(feed.getItems().get(0).title) && rows.getChildCount() == 1);
        // A post without pictures opens the share sheet, which shows no picture.
        rows.getChildAt(0).findViewById(R.id.commentLL).performClick();
        // The share sheet is started from the activity that hosts the fragment.
        Intent share = shadowOf(feed.requireActivity()).getNextStartedActivity();
        assertEquals(ShareRoomNewActivity.class.getName(), share.getComponent().getClassName());
        // The share sheet needs every extra it reads; the picture is empty.
        assertEquals("", share.getStringExtra("SHAREPIC"));
    }
}
