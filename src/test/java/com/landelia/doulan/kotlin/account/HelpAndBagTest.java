/*
 * Drives three account screens against the stub server. They are the help screen with hot
 * questions and feedback history, the backpack that lists bought cars and switches which one is
 * used, and an anchor's reward list. Each test signs in its own number and builds the screen once
 * to see the empty state. It then changes data on the server through post or a stub helper, and
 * builds a new instance to see the change.
 */
package com.landelia.doulan.kotlin.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.landelia.doulan.AppTest;
import com.landelia.doulan.R;
import com.landelia.doulan.kotlin.activity.HelpActivity;
import com.landelia.doulan.kotlin.activity.MyBagActivity;
import com.landelia.doulan.kotlin.activity.MyRewardActivity;
import com.landelia.doulan.kotlin.activity.NoFeedBackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.RewardApi;
import stubs.server.StubServer;

/** The function list's help entry (hot questions, feedback history), its backpack (cars owned), and an anchor's rewards. */
@RunWith(RobolectricTestRunner.class)
public class HelpAndBagTest extends AppTest {

    @Test
    public void helpShowsQuestionsAndFeedbackHistory() throws Exception {
        loadConfig();
        signIn("13855550001");
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        RecyclerView hot = help.findViewById(R.id.hot_rv);
        // The screen is ready when hot questions are listed and the red dot reads 0, before any
        // feedback is sent.
        await(() -> hot.getAdapter().getItemCount() > 0 && "0".equals(text(help, R.id.red_dot)));
        // No feedback yet: the history icon opens the empty page, whose button leads to the feedback form.
        help.findViewById(R.id.right_img).performClick();
        NoFeedBackActivity none = SocialScreensTest.next(help, NoFeedBackActivity.class);
        none.findViewById(R.id.feed_back_btn).performClick();
        // The form is not built; only the class name of the started activity is checked.
        assertTrue(shadowOf(none).getNextStartedActivity().getComponent().getClassName().endsWith("OpinionFeedBackActivity"));

        post("13855550001", "v4/user/feedback_add", "content=app+freezes");
        HelpActivity again = Robolectric.buildActivity(HelpActivity.class).setup().get();
        // One feedback sent makes the red dot read 1.
        await(() -> "1".equals(text(again, R.id.red_dot)));
        again.findViewById(R.id.right_img).performClick();
        // With history present, the same icon opens a page whose URL extra carries the feedback
        // chat address instead of the empty page.
        Intent chat = shadowOf(again).getNextStartedActivity();
        assertTrue(chat.getStringExtra("URL").contains("v4/user/feed_chat?id="));
    }

    @Test
    public void backpackListsBoughtCarAndRidesIt() throws Exception {
        loadConfig();
        signIn("13855550002");
        MyBagActivity empty = Robolectric.buildActivity(MyBagActivity.class).setup().get();
        await(() -> empty.findViewById(R.id.no_data).getVisibility() == View.VISIBLE);

        // The user is granted 6000 on the stub server first so that both purchases go through.
        StubServer.grant("13855550002", 6000);
        post("13855550002", "v4/zhibo/horse_buy", "gift_id=102");
        post("13855550002", "v4/zhibo/horse_buy", "gift_id=101");
        MyBagActivity bag = Robolectric.buildActivity(MyBagActivity.class).setup().get();
        RecyclerView rows = bag.findViewById(R.id.recycler_view);
        // Two rows, one per car bought.
        await(() -> rows.getChildCount() == 2);
        TextView second = rows.getChildAt(1).findViewById(R.id.is_use_btn);
        // The first row starts out in use and the second does not.
        assertEquals("正在使用", ((TextView) rows.getChildAt(0).findViewById(R.id.is_use_btn)).getText().toString());
        assertEquals("使用", second.getText().toString());
        second.performClick();
        // Using the second moves the in-use mark to it, and the first row goes back to 使用.
        await(() -> "正在使用".equals(((TextView) rows.getChildAt(1).findViewById(R.id.is_use_btn)).getText().toString()));
        assertEquals("使用", ((TextView) rows.getChildAt(0).findViewById(R.id.is_use_btn)).getText().toString());
    }

    @Test
    public void anchorRewardsOfTheMonth() throws Exception {
        loadConfig();
        signIn("13855550003");
        // As the income page's "my rewards" entry opens it: nothing paid yet.
        MyRewardActivity empty = Robolectric.buildActivity(MyRewardActivity.class).setup().get();
        await(() -> empty.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        // One reward of 12.5 is recorded for this anchor on the stub server, and a fresh screen
        // lists it as one row.
        RewardApi.reward("13855550003", "2", 12.5);
        MyRewardActivity paid = Robolectric.buildActivity(MyRewardActivity.class).setup().get();
        RecyclerView rows = paid.findViewById(R.id.rv_list);
        await(() -> rows.getChildCount() == 1);
        assertEquals("任务奖励", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_type)).getText().toString());
        // The amount is shown with a ¥ sign and two decimals, so 12.5 becomes ¥12.50.
        assertEquals("¥12.50", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_money)).getText().toString());
    }
}
