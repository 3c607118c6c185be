/*
 * Checks the PK picker's friends tab. Two anchors go on air, and the friends list stays empty
 * while only one follows the other. Once the follow is mutual the list fills with one row, and
 * inviting that row sends a pk_invite naming the first anchor's room to the other anchor's socket.
 * The Answers subscriber counts friends-list responses on the default EventBus, so the test can
 * wait for the first load to finish before reopening the tab. The after-hook unpauses the frame
 * clock that invite pauses.
 */
package com.landelia.doulan.module.room.anchor;

import static org.junit.Assert.*;
import static com.landelia.doulan.module.room.anchor.PkInviteTest.*;

import android.app.Dialog;

import androidx.recyclerview.widget.RecyclerView;

import com.landelia.doulan.R;
import com.landelia.doulan.module.room.anchor.normal.FullScreenPushActivity;
import com.landelia.doulan.newpro.module.live.pojo.LivePKFriendResponse;

import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

/** The PK picker's friends list (its own JVM: the invite dialog's countdown thread outlives a test). */
@RunWith(RobolectricTestRunner.class)
public class PkFriendTest extends AnchorTest {

    /**
     * Runs after each test because invite pauses Robolectric's frame clock; left paused, a later
     * test in the same process would get no frames.
     */
    @After
    public void unpause() {
        ShadowChoreographer.setPaused(false);
    }

    /** Counts the friends-list answers the app gets. */
    public static class Answers {
        /**
         * Read by the await lambda on the test thread; an AtomicInteger keeps the count visible
         * whichever thread posts the event.
         */
        final AtomicInteger n = new AtomicInteger();
        @Subscribe public void on(LivePKFriendResponse r) { n.incrementAndGet(); }
    }

    /** The friends list holds only mutual follows on air; inviting one reaches its room. */
    @Test
    public void inviteAFriend() throws Exception {
        FullScreenPushActivity push = onAir("13800000253", "PK show");
        Viewer b = other("13800000254");
        // Only the second anchor follows the first here, so the follow is one-way and the first
        // anchor has no friend yet.
        post("13800000254", "v4/user/add_follow", "userid=" + push.roomNumber);
        push.findViewById(R.id.iv_bottom_pk).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        RecyclerView l = d.findViewById(R.id.mv_friend_list);
        // Followed by the other anchor only: no friend yet.
        Answers answers = new Answers();
        // Registered before the tap so the first response is counted; nothing unregisters it, so
        // it keeps counting for the rest of this test.
        EventBus.getDefault().register(answers);
        d.findViewById(R.id.rv_invite).performClick();
        // The app drops a request equal to one in flight: the second load must not be sent before the first is answered.
        await(() -> answers.n.get() == 1);
        // Asks the stub server directly for the first anchor's friends list, so the empty adapter
        // is backed by an empty server answer.
        assertTrue(post("13800000253", "v4/zhibo/friends_pk_list", "").contains("\"data\":[]"));
        assertEquals(0, l.getAdapter().getItemCount());
        // This makes the follow mutual; backing out of the tab and opening it again makes the
        // picker load the list a second time.
        post("13800000253", "v4/user/add_follow", "userid=" + b.id);
        d.findViewById(R.id.iv_frend_back).performClick();
        d.findViewById(R.id.rv_invite).performClick();
        await(() -> l.getAdapter().getItemCount() == 1);
        invite(l);
        // The other anchor's frames must include both the pk_invite action and the inviting room's
        // number.
        await(() -> b.got("pk_invite") && b.got(push.roomNumber));
        b.close();
    }
}
