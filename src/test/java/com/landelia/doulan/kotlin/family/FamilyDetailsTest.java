/*
 * Sets up a family at the server: a leader, an anchor who signs and goes on air, gifts from a fan,
 * and a user who joins late. It then opens the family's anchor details from the leader's wallet
 * and checks each tab's count, the family's income, a pull-down refresh, tab clicks and a
 * recreation. A fan outside any family gets the server's refusal as a toast.
 */
package com.landelia.doulan.kotlin.family;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.landelia.doulan.AppTest;
import com.landelia.doulan.R;
import com.landelia.doulan.kotlin.activity.FamilyDetailsActivity;
import com.landelia.doulan.kotlin.activity.MyWalletActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubs.server.FamilyApi;
import stubs.server.StubServer;

/** The wallet's family income opens the family's anchor details: today's signings, today's shows with the family's income, all anchors. */
@RunWith(RobolectricTestRunner.class)
public class FamilyDetailsTest extends AppTest {

    /**
     * Text of one view on tab i, or empty while that tab's fragment has no view yet, so the awaits
     * below keep polling instead of failing on a null view.
     */
    private static String page(FamilyDetailsActivity a, int i, int id) {
        Fragment f = a.getFragments().get(i);
        return f.getView() == null ? "" : ((TextView) f.requireView().findViewById(id)).getText().toString();
    }

    /**
     * Wallet, then its family-income row, then that page's details entry. The fragment switch runs
     * at once so the title and entry can be read, and the started intent is built into the details
     * activity. The controller is returned so a test can recreate it.
     */
    private static ActivityController<FamilyDetailsActivity> openFromWallet() throws Exception {
        MyWalletActivity w = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        await(() -> !text(w, R.id.tv_diamond_count).isEmpty());
        w.findViewById(R.id.row3).performClick();
        w.getSupportFragmentManager().executePendingTransactions();
        assertEquals("家族收益", text(w, R.id.tv_title));
        w.findViewById(R.id.rl_layout2).performClick();
        Intent i = shadowOf(w).getNextStartedActivity();
        assertEquals(FamilyDetailsActivity.class.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(FamilyDetailsActivity.class, i).setup();
    }

    @Test
    public void familyAnchorsAndIncome() throws Exception {
        loadConfig();
        // Signed in in this order so the leader, signed in last, is the one whose wallet opens;
        // the late user joins only after the first count.
        String leader = "13800000951", anchor = "13800000952", fan = "13800000953", late = "13800000954";
        signIn(late);
        signIn(fan);
        // The fan is granted 100 at the server before the gifts below.
        StubServer.grant(fan, 100);
        String anchorId = signIn(anchor);
        signIn(leader);
        String family = FamilyApi.createFamily(leader, "星河家族");
        post(anchor, "v4/union_shower/accept_invite", "invite_id=" + FamilyApi.invite(family, anchor));
        // The anchor's show started today puts it into today's shows.
        post(anchor, "v4/zhibo/start_show", "show_title=t");
        post(fan, "v4/zhibo/re_give_user", "touserid=" + anchorId + "&giftid=2&num=3");

        ActivityController<FamilyDetailsActivity> c = openFromWallet();
        FamilyDetailsActivity a = c.get();
        // Two signed today before the late user joins, so the refresh below must show three.
        await(() -> page(a, 0, R.id.tv_people_count).equals("今日签约主播：2人"));
        // One more anchor signs; pulling the list down shows the first page again, not added to the one shown.
        post(late, "v4/union_shower/accept_invite", "invite_id=" + FamilyApi.invite(family, late));
        ((SmartRefreshLayout) a.getFragments().get(0).requireView().findViewById(R.id.sr_layout)).autoRefresh();
        // Advances the main looper three seconds so the refresh's delayed work runs.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        RecyclerView signed = a.getFragments().get(0).requireView().findViewById(R.id.rv_list);
        // Three rows, not the two already shown plus a page of three, shows the refresh replaced
        // the list.
        await(() -> signed.getAdapter().getItemCount() == 3);
        assertEquals("今日签约主播：3人", page(a, 0, R.id.tv_people_count));
        // Each tab loads its list when its title is clicked.
        ((View) a.getCommonNavigator().getPagerTitleView(2)).performClick();
        await(() -> page(a, 2, R.id.tv_people_count).equals("全部主播：3人"));
        ((View) a.getCommonNavigator().getPagerTitleView(1)).performClick();
        await(() -> page(a, 1, R.id.tv_people_count).equals("今日开播：1人"));
        // The anchor's 30 points of gifts today are 3 yuan, of which the family's share (10%) is 0.30.
        assertEquals("今日家族收益：0.30元", page(a, 1, R.id.tv_invitation_profit));
        // Only the anchor went on air, so today's shows hold one row.
        assertEquals(1, ((RecyclerView) a.getFragments().get(1).requireView().findViewById(R.id.rv_list)).getAdapter().getItemCount());
        // Turned (or brought back by the system): the restored page shows the same list.
        c.recreate();
        // After recreation the tab is looked up by the tag FragmentPagerAdapter gives position 1
        // of this pager, which is the instance the fragment manager restored.
        Fragment shown = c.get().getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":1");
        await(() -> "今日开播：1人".contentEquals(((TextView) shown.requireView().findViewById(R.id.tv_people_count)).getText()));

        // A user in no family: the server's answer is shown.
        signOut();
        signIn(fan);
        // The controller is not needed here: the fan's wallet still opens the details, and only
        // the server's refusal is checked.
        openFromWallet();
        await(() -> "未加入家族".equals(ShadowToast.getTextOfLatestToast()));
    }
}
