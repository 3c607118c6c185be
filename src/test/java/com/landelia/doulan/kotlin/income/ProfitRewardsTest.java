/*
 * Holds static helpers that the other income tests share. opened() waits for and takes the next
 * intent an activity started. row() binds a fresh view holder for a list position. clickRow()
 * clicks the row whose name view matches, and open() builds an activity from an intent. The test
 * pays three rewards with amounts and extra fields through the stub wallet API, then checks each
 * detail screen and a refusal toast for an unknown key id. It also checks an exchange record that
 * is empty at first and then holds one exchange.
 */
package com.landelia.doulan.kotlin.income;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.landelia.doulan.AppTest;
import com.landelia.doulan.R;
import com.landelia.doulan.kotlin.activity.MyProfitActivity;
import com.landelia.doulan.kotlin.activity.MyProfitDayRankRewardDetailActivity;
import com.landelia.doulan.kotlin.activity.MyProfitExchangeDiamondActivity;
import com.landelia.doulan.kotlin.activity.MyProfitExchangeDiamondRecordActivity;
import com.landelia.doulan.kotlin.activity.MyProfitSeasonRewardActivity;
import com.landelia.doulan.kotlin.activity.MyProfitTaskRewardDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.server.WalletApi;

/** Rewards the operators pay into the income account are listed in my profit and open their details; exchanges are in the record. */
@RunWith(RobolectricTestRunner.class)
public class ProfitRewardsTest extends AppTest {

    /**
     * Polls with peek, which leaves the intent queued, then takes it with get, so each started
     * intent is returned once. A second call for the same click waits for a later start instead.
     */
    static Intent opened(Activity from) throws InterruptedException {
        await(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /** Binds the list's rows and clicks the one whose view `nameId` shows `name` (view `clickId`); returns what it opened. */
    static Intent clickRow(Activity a, RecyclerView rv, int nameId, String name, int clickId) throws InterruptedException {
        // Every matching row is clicked, but only the first started intent is returned. With no
        // match, opened() waits for a start that never happens.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View v = row(rv, i);
            if (((TextView) v.findViewById(nameId)).getText().toString().equals(name)) v.findViewById(clickId).performClick();
        }
        return opened(a);
    }

    @SuppressWarnings("unchecked")
    static View row(RecyclerView rv, int i) {
        // The unchecked cast lets createViewHolder and bindViewHolder be called with the adapter's
        // own holder type.
        RecyclerView.Adapter<RecyclerView.ViewHolder> ad = (RecyclerView.Adapter<RecyclerView.ViewHolder>) rv.getAdapter();
        // A new holder is created and bound for each call, with rv as the parent, but it is never
        // attached to the list. Callers get a detached view whose clicks depend only on listeners
        // set during binding.
        RecyclerView.ViewHolder h = ad.createViewHolder(rv, ad.getItemViewType(i));
        ad.bindViewHolder(h, i);
        return h.itemView;
    }

    static <T extends Activity> T open(Class<T> c, Intent i) {
        // setup() takes the activity through create, start and resume before it is returned.
        return Robolectric.buildActivity(c, i).setup().get();
    }

    @Test
    public void rewardsAreListedWithTheirDetails() throws Exception {
        String phone = "13800001101";
        signIn(phone);
        // The reward types differ in their detail fields: the first carries a ranking and points,
        // the second task points and a live time in seconds, the third a reason text.
        WalletApi.reward(phone, "19", 5, "ranking", "3", "level_point", "5");
        // A live time of 5400 seconds is shown as one hour thirty minutes: 5400 / 3600 gives 1,
        // and the 1800 seconds left are 30 minutes.
        WalletApi.reward(phone, "20", 2.5, "task_point", "10", "task_live_time", "5400");
        WalletApi.reward(phone, "21", 8, "reason", "赛季前十");
        MyProfitActivity a = Robolectric.buildActivity(MyProfitActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv_list);
        await(() -> rv.getAdapter().getItemCount() == 3);

        MyProfitDayRankRewardDetailActivity day = open(MyProfitDayRankRewardDetailActivity.class, clickRow(a, rv, R.id.tv_type_name, "日榜奖励", R.id.itemRL));
        // Amounts are shown with two decimals: 5 becomes ¥5.00, and 2.5 becomes ¥2.50.
        await(() -> text(day, R.id.tv_balance).equals("¥5.00"));
        assertEquals("3", text(day, R.id.tv_day_rank));
        // The level point "5" is shown with a ≥ prefix, and so is the task point "10".
        assertEquals("≥5", text(day, R.id.tv_star));
        MyProfitTaskRewardDetailActivity task = open(MyProfitTaskRewardDetailActivity.class, clickRow(a, rv, R.id.tv_type_name, "任务中心奖励", R.id.itemRL));
        await(() -> text(task, R.id.tv_balance).equals("¥2.50"));
        assertEquals("≥1小时30分钟", text(task, R.id.tv_live_time));
        assertEquals("≥10", text(task, R.id.tv_star));
        MyProfitSeasonRewardActivity season = open(MyProfitSeasonRewardActivity.class, clickRow(a, rv, R.id.tv_type_name, "赛季奖励", R.id.itemRL));
        await(() -> text(season, R.id.tv_money).equals("¥8.00"));
        assertEquals("赛季前十", text(season, R.id.tv_reason));
        // Another's or an unknown reward: the server's refusal is shown.
        Intent wrong = new Intent(RuntimeEnvironment.getApplication(), MyProfitSeasonRewardActivity.class).putExtra("key_id", "1");
        open(MyProfitSeasonRewardActivity.class, wrong);
        await(() -> "记录不存在".equals(ShadowToast.getTextOfLatestToast()));

        // Exchanges: none yet, then the one made is in the month's record with the diamonds got.
        a.findViewById(R.id.tv_transform_diamond).performClick();
        MyProfitExchangeDiamondActivity ex = open(MyProfitExchangeDiamondActivity.class, opened(a));
        ex.findViewById(R.id.tv_exchange_record).performClick();
        MyProfitExchangeDiamondRecordActivity empty = open(MyProfitExchangeDiamondRecordActivity.class, opened(ex));
        // Before any exchange, the record screen shows its no-data view.
        await(() -> empty.findViewById(R.id.tv_no_data).getVisibility() == View.VISIBLE);
        // The exchange is made directly on the stub server, and the record is opened again from
        // the same exchange screen.
        post(phone, "v4/user_wallet/wallet_exchange", "money=2");
        ex.findViewById(R.id.tv_exchange_record).performClick();
        MyProfitExchangeDiamondRecordActivity rec = open(MyProfitExchangeDiamondRecordActivity.class, opened(ex));
        RecyclerView list = rec.findViewById(R.id.record_list);
        await(() -> list.getAdapter().getItemCount() == 1);
        View row = row(list, 0);
        assertEquals("￥2.00", ((TextView) row.findViewById(R.id.tv_rmb)).getText().toString());
        // 2.00 exchanged gives 20 diamonds, the same 10 per yuan as in ProfitExchangeTest.
        assertEquals("20", ((TextView) row.findViewById(R.id.tv_detail)).getText().toString());
    }
}
