package com.landelia.doulan.module.room.viewer;

import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.landelia.doulan.R;
import com.landelia.doulan.module.room.viewer.normal.NewFullScreenPullActivity;
import com.landelia.doulan.module.user.friend.fragment.shouhu.ShouHuListFragment;
import com.landelia.doulan.newpro.module.live.guard.activity.LiveGuardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubs.server.StubServer;

/** The room's guard badge, once the anchor has a guard, opens the guard list, which shows who bought a guard. */
@RunWith(RobolectricTestRunner.class)
public class GuardListTest extends ViewerTest {

    @Test
    public void guardListShowsTheBuyer() throws Exception {
        String[] anchor = onAir("13800000241", "");
        // The room's guard list page (no guard yet) comes back when the framework makes its screen again (a settings change or a restored process).
        ActivityController<FragmentActivity> c = Robolectric.buildActivity(FragmentActivity.class).setup();
        c.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ShouHuListFragment(anchor[1])).commitNow();
        c.recreate();
        assertTrue(c.get().getSupportFragmentManager().getFragments().get(0) instanceof ShouHuListFragment);
        c.pause().stop().destroy();
        // One viewer buys a month; another, without diamonds, is refused and so is no guard.
        account("13800000243");
        assertTrue(post("13800000243", "v4/zhibo/guard_buy", "zhubo_userid=" + anchor[0] + "&gift_id=g1").contains("余额不足"));
        account("13800000242");
        StubServer.grant("13800000242", 3000);
        assertTrue(post("13800000242", "v4/zhibo/guard_buy", "zhubo_userid=" + anchor[0] + "&gift_id=g1").contains("开通守护成功"));
        String buyer = me("13800000242").get("nickname").getAsString();

        loadConfig();
        signIn("13800000243");
        NewFullScreenPullActivity pull = open(tap(anchor));
        await(() -> "1".equals(text(pull, R.id.tv_shouhunum)));
        pull.findViewById(R.id.contentRL).performClick();
        Intent i = next(pull);
        assertEquals(LiveGuardActivity.class.getName(), i.getComponent().getClassName());
        LiveGuardActivity list = Robolectric.buildActivity(LiveGuardActivity.class, i).setup().get();
        await(() -> "守护(1)".equals(text(list, R.id.tv_count)));
        assertEquals(View.GONE, list.findViewById(R.id.emptyLL).getVisibility());
        draw(list);
        assertTrue(shows(list.findViewById(R.id.recyclerView), buyer));
        assertFalse(shows(list.findViewById(R.id.recyclerView), me("13800000243").get("nickname").getAsString()));
    }
}
