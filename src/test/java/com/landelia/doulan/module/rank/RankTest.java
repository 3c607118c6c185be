/*
 * Tests the rank boards against the stub server. Users sign in, one is granted funds and gives a
 * gift to another, and each board's text is then read from its fragment's views. The static
 * helpers texts, page and tab turn a view tree into a string, find a board fragment by class and
 * tap one of its tabs. The tests check which nickname each board shows, that the month board shows
 * the tab tapped last, and that each sender is one cell of the contributions grid.
 */
package com.landelia.doulan.module.rank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.landelia.doulan.AppTest;
import com.landelia.doulan.R;
import com.landelia.doulan.module.message.contacts.ContactsTest;
import com.landelia.doulan.module.rank.activity.RankMainActivity;
import com.landelia.doulan.module.rank.fragment.month.MonthRankFragment;
import com.landelia.doulan.module.rank.fragment.tuhao.TuHaoRankFragment;
import com.landelia.doulan.module.rank.fragment.zhubo.ZhuBoRankFragment;
import com.landelia.doulan.module.user.activity.UserContributionActivity;
import com.landelia.doulan.newpro.module.tab_four.cache.UserCache;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StubServer;

/** The boards: today's gift puts the anchor on the anchors' board and the sender on the spenders' board (not the other way round). */
@RunWith(RobolectricTestRunner.class)
public class RankTest extends AppTest {

    /** All the text a view shows, its children's included. */
    public static String texts(View v) {
        // A TextView, or any subclass of it, ends the walk. Each text is followed by "|" so
        // neighbouring texts don't run together.
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder b = new StringBuilder();
        // Children are visited in order; a view that is neither a TextView nor a ViewGroup gives
        // "".
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    /** The text of the page of this class, once laid out. */
    public static String page(androidx.fragment.app.FragmentActivity a, Class<?> c) {
        // The activity is laid out first, so list rows exist as views before they are read.
        ContactsTest.laidOut(a);
        // Uses the first fragment of the class that has a view, and returns "" when there is none
        // yet, so an await on contains just keeps polling.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (c.isInstance(f) && f.getView() != null) return texts(f.getView());
        return "";
    }

    @Test
    public void giftMakesTheBoards() throws Exception {
        // The anchor signs in first to get its id. Each nickname is read from the cache right
        // after that user's sign-in, before the next sign-in.
        String anchorId = signIn("13800001502");
        String anchor = UserCache.getInstance().getCache().user_info.nickname;
        signIn("13800001501");
        String sender = UserCache.getInstance().getCache().user_info.nickname;
        // Gives the sender 100 so the gift can be paid; then one gift with id 3 goes to the
        // anchor.
        StubServer.grant("13800001501", 100);
        post("13800001501", "v4/zhibo/re_give_user", "touserid=" + anchorId + "&giftid=3&num=1");

        RankMainActivity a = Robolectric.buildActivity(RankMainActivity.class).setup().get();
        await(() -> page(a, ZhuBoRankFragment.class).contains(anchor));
        assertFalse(page(a, ZhuBoRankFragment.class).contains(sender));
        await(() -> page(a, TuHaoRankFragment.class).contains(sender));
        assertFalse(page(a, TuHaoRankFragment.class).contains(anchor));
    }

    /** Taps the tab of this name on the board's page. */
    public static void tab(FragmentActivity a, Class<?> board, String name) {
        ArrayList<View> tab = new ArrayList<>();
        // With this flag, findViewsWithText collects views whose text contains the name, ignoring
        // case. get() throws if no fragment of that class is present.
        a.getSupportFragmentManager().getFragments().stream().filter(board::isInstance).findFirst().get().requireView()
                .findViewsWithText(tab, name, View.FIND_VIEWS_WITH_TEXT);
        ((View) tab.get(0).getParent()).performClick();
    }

    /** The month board, its tabs tapped in quick turn (spenders, anchors, spenders), each before the last one's list has come: it shows the spenders. */
    @Test
    public void monthBoardShowsTheTabTakenLast() throws Exception {
        String anchorId = signIn("13800001504");
        String anchor = UserCache.getInstance().getCache().user_info.nickname;
        signIn("13800001503");
        String sender = UserCache.getInstance().getCache().user_info.nickname;
        StubServer.grant("13800001503", 100);
        post("13800001503", "v4/zhibo/re_give_user", "touserid=" + anchorId + "&giftid=3&num=1");

        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment at once, so page can find it right away.
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MonthRankFragment()).commitNow();
        // The board first shows the anchor, so its first list has arrived before any tab is
        // tapped.
        await(() -> page(a, MonthRankFragment.class).contains(anchor));
        // Three taps with no wait between them, so each comes before the previous tab's list.
        tab(a, MonthRankFragment.class, "富豪榜");
        tab(a, MonthRankFragment.class, "主播榜");
        tab(a, MonthRankFragment.class, "富豪榜");
        await(() -> page(a, MonthRankFragment.class).contains(sender));
        // The pause and an already true condition give the earlier tabs' late replies time to
        // arrive and be handled. If one of them replaced the list, the anchor would show.
        Thread.sleep(500);
        await(() -> true);
        assertFalse(page(a, MonthRankFragment.class).contains(anchor));
    }

    /** A user's contributors: each sender to the anchor is one cell of the grid. */
    @Test
    public void userContributionListsEachSenderOnce() throws Exception {
        String anchorId = signIn("13800001506");
        // Two senders, each granted 100, give one gift each to the same anchor.
        for (String p : new String[]{"13800001507", "13800001508"}) {
            signIn(p);
            StubServer.grant(p, 100);
            post(p, "v4/zhibo/re_give_user", "touserid=" + anchorId + "&giftid=3&num=1");
        }

        Intent i = new Intent(RuntimeEnvironment.getApplication(), UserContributionActivity.class).putExtra("USERID", anchorId);
        UserContributionActivity a = Robolectric.buildActivity(UserContributionActivity.class, i).setup().get();
        RecyclerView list = a.findViewById(R.id.rv_list);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // Exactly 2, one cell per sender.
        assertEquals(2, list.getAdapter().getItemCount());
    }
}
