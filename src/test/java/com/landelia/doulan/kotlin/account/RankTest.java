/*
 * Sets up a gift on air through direct server posts, then reads the rank screens as each user sees
 * them. The anchor starts a show, the sender gets a balance through StubServer.grant and gives one
 * gift, and the boards are checked for both names. podium reads one text view from a board
 * fragment, and RankActivity exposes those fragments through getList in tab order. The second test
 * uses the same setup to edit a contribution row's remark.
 */
package com.landelia.doulan.kotlin.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.landelia.doulan.AppTest;
import com.landelia.doulan.R;
import com.landelia.doulan.kotlin.activity.ContributionRankActivity;
import com.landelia.doulan.kotlin.activity.RankActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.StubServer;

/** After a gift on air: the anchor and rich boards (RankActivity) and the anchor's contribution board. */
@RunWith(RobolectricTestRunner.class)
public class RankTest extends AppTest {

    /**
     * requireView throws if the fragment has no view yet, so this is called only after the
     * activity is set up.
     */
    static String podium(Fragment f, int id) {
        return ((TextView) f.requireView().findViewById(id)).getText().toString();
    }

    @Test
    public void giftPutsAnchorAndSenderOnTheBoards() throws Exception {
        loadConfig();
        String anchor = signIn("13844440001");
        post("13844440001", "v4/zhibo/start_show", "show_title=hi");
        String sender = signIn("13844440002");
        StubServer.grant("13844440002", 100);
        post("13844440002", "v4/zhibo/re_give_user", "touserid=" + anchor + "&giftid=3&num=1");
        // Both nicknames are read as the sender sees them. For a ten-character name such as
        // abcdefghij the podium shows abcde..., the first five characters plus three dots, so
        // these names need at least five characters for substring to run.
        String anchorNick = SocialScreensTest.nick("13844440002", anchor), senderNick = SocialScreensTest.nick("13844440002", sender);
        // The podium cuts names longer than six characters.
        String anchorShown = anchorNick.substring(0, 5) + "...", senderShown = senderNick.substring(0, 5) + "...";

        // As the home page's rank entry opens it: two pages, anchors and the rich.
        RankActivity rank = Robolectric.buildActivity(RankActivity.class).setup().get();
        Fragment anchors = rank.getList().get(0);
        Fragment rich = rank.getList().get(1);
        // The board loads after setup, so the anchors page is awaited through its first podium
        // name.
        await(() -> anchorShown.equals(podium(anchors, R.id.no_one_nickname)));
        assertEquals("星光:52", podium(anchors, R.id.no_one_point));
        // Fewer than three on a board: the empty places say so.
        assertEquals(View.VISIBLE, anchors.requireView().findViewById(R.id.no_two_no_data).getVisibility());
        // The follow button sits on the anchors podium. Tapping it must change its label and set
        // is_follow on the server.
        assertEquals("关注", podium(anchors, R.id.no_one_follow_btn));
        anchors.requireView().findViewById(R.id.no_one_follow_btn).performClick();
        await(() -> "已关注".equals(podium(anchors, R.id.no_one_follow_btn)));
        assertTrue(SocialScreensTest.has("13844440002", "v4/user/user_info", "user_id=" + anchor, "\"is_follow\":\"1\""));
        // Selecting the second tab shows the rich page, and its podium name is awaited before
        // anything on it is read.
        rank.getTab2().select();
        await(() -> senderShown.equals(podium(rich, R.id.no_one_nickname)));
        // Unlike the anchors page, the rich podium shows no follow button.
        assertEquals(View.GONE, rich.requireView().findViewById(R.id.no_one_follow_btn).getVisibility());

        // The anchor's own contribution board (from the anchor centre).
        signIn("13844440001");
        // The anchor is signed in again, so the board lists who gave to this anchor: a single row,
        // the sender.
        ContributionRankActivity board = Robolectric.buildActivity(ContributionRankActivity.class).setup().get();
        RecyclerView rows = board.findViewById(R.id.rv_list);
        await(() -> rows.getChildCount() == 1);
        assertEquals(senderNick, ((TextView) rows.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals(View.GONE, board.findViewById(R.id.emptyRL).getVisibility());
    }

    @Test
    public void remarkFromTheContributionBoardRenamesTheRow() throws Exception {
        loadConfig();
        String anchor = signIn("13844440003");
        post("13844440003", "v4/zhibo/start_show", "show_title=hi");
        signIn("13844440004");
        StubServer.grant("13844440004", 100);
        // Same gift setup as the first test, with its own pair of accounts.
        post("13844440004", "v4/zhibo/re_give_user", "touserid=" + anchor + "&giftid=3&num=1");
        signIn("13844440003");
        ContributionRankActivity board = Robolectric.buildActivity(ContributionRankActivity.class).setup().get();
        RecyclerView rows = board.findViewById(R.id.rv_list);
        await(() -> rows.getChildCount() == 1);
        rows.getChildAt(0).findViewById(R.id.iv_edit_name).performClick();
        // Tapping the row's edit icon shows the remark dialog, taken as the latest dialog. Its OK
        // button sends the typed remark.
        Dialog remark = ShadowDialog.getLatestDialog();
        ((TextView) remark.findViewById(R.id.edit)).setText("老主顾");
        remark.findViewById(R.id.common_dialog_ok_btn).performClick();
        // The server saved it: the row shows the remark.
        await(() -> "老主顾".equals(((TextView) rows.getChildAt(0).findViewById(R.id.tv_name)).getText().toString()));
    }
}
