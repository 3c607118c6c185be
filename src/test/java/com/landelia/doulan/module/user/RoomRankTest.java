package com.landelia.doulan.module.user;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.landelia.doulan.AppTest;
import com.landelia.doulan.module.rank.RankTest;
import com.landelia.doulan.module.rank.fragment.newromm.RoomNewRankFragment;
import com.landelia.doulan.module.rank.fragment.roomco.RoomCoRankFragment;
import com.landelia.doulan.module.rank.fragment.roommeili.RoomMeiliRankFragment;
import com.landelia.doulan.module.user.activity.RoomRankActivity;
import com.landelia.doulan.newpro.module.tab_four.cache.UserCache;
import com.landelia.doulan.router.ActivityRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubs.server.StubServer;

/** The room's board (opened as the audio room opens it): today's senders to this anchor, not to another. */
@RunWith(RobolectricTestRunner.class)
public class RoomRankTest extends AppTest {

    @Test
    public void roomBoardListsTheAnchorsSenders() throws Exception {
        String anchorId = signIn("13800002002");
        String anchor = UserCache.getInstance().getCache().user_info.nickname;
        String otherId = signIn("13800002003");
        signIn("13800002001");
        String sender = UserCache.getInstance().getCache().user_info.nickname;
        StubServer.grant("13800002001", 100);
        post("13800002001", "v4/zhibo/re_give_user", "touserid=" + anchorId + "&giftid=3&num=1");

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Intent i = new Intent();
        i.putExtra("USERID", anchorId);
        ActivityRouter.build("ROOMRANKACTIVITY").navigate(host, i);
        ActivityController<RoomRankActivity> ca = Robolectric.buildActivity(RoomRankActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        RoomRankActivity a = ca.get();
        await(() -> RankTest.page(a, RoomNewRankFragment.class).contains(sender));

        // another anchor's board (the first one closed: each board takes every list the app loads): only the one who gave to him
        ca.pause().stop().destroy();
        StubServer.grant("13800002002", 100);
        post("13800002002", "v4/zhibo/re_give_user", "touserid=" + otherId + "&giftid=3&num=1");
        i.putExtra("USERID", otherId);
        ActivityRouter.build("ROOMRANKACTIVITY").navigate(host, i);
        RoomRankActivity b = Robolectric.buildActivity(RoomRankActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        await(() -> RankTest.page(b, RoomNewRankFragment.class).contains(anchor));
        assertFalse(RankTest.page(b, RoomNewRankFragment.class).contains(sender));
    }

    /** Taps the board's 贡献榜 tab (its first tab asks for nothing); returns once the user is listed. */
    private static void contribution(FragmentActivity a, Class<? extends Fragment> board, String user) throws Exception {
        await(() -> RankTest.page(a, board).contains("贡献榜"));
        RankTest.tab(a, board, "贡献榜");
        await(() -> RankTest.page(a, board).contains(user));
    }

    /** The contribution board lists the anchor's senders, the charm board the anchor. */
    @Test
    public void contributionBoardComesBackWhenItsScreenIsMadeAgain() throws Exception {
        String anchorId = signIn("13800002005");
        String anchor = UserCache.getInstance().getCache().user_info.nickname;
        signIn("13800002004");
        String sender = UserCache.getInstance().getCache().user_info.nickname;
        StubServer.grant("13800002004", 100);
        post("13800002004", "v4/zhibo/re_give_user", "touserid=" + anchorId + "&giftid=3&num=1");

        ActivityController<FragmentActivity> c = Robolectric.buildActivity(FragmentActivity.class).setup();
        c.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new RoomCoRankFragment(anchorId))
                .add(android.R.id.content, new RoomMeiliRankFragment(anchorId)).commitNow();
        contribution(c.get(), RoomCoRankFragment.class, sender);
        contribution(c.get(), RoomMeiliRankFragment.class, anchor);
        // As after a settings change or a restored process: the framework makes the boards again, for the same anchor.
        c.recreate();
        contribution(c.get(), RoomCoRankFragment.class, sender);
        contribution(c.get(), RoomMeiliRankFragment.class, anchor);
    }
}
