/*
 * One user is granted 100 and sends a gift worth 52 to an anchor. The test then opens the balance
 * page, taps its bill button, and builds the bill page from the intent that tap started. Each tab
 * is checked through RankTest.page, matched as |-separated text, and through its total fields.
 * screens keeps every opened controller, so close can take them all down before the anchor signs
 * in and opens his own bill page.
 */
package com.landelia.doulan.module.personalfunc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import com.landelia.doulan.AppTest;
import com.landelia.doulan.R;
import com.landelia.doulan.module.personalfunc.balance.BalanceRecordActivity;
import com.landelia.doulan.module.personalfunc.balance.MyBalanceActivity;
import com.landelia.doulan.module.personalfunc.balance.record.ChargeRecordFragment;
import com.landelia.doulan.module.personalfunc.balance.record.ReceiveListFragment;
import com.landelia.doulan.module.personalfunc.balance.record.SendListFragment;
import com.landelia.doulan.module.rank.RankTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubs.server.StubServer;

/** The balance page's bill button: the sent gift under "sent" (its name and price), the recharge under "received", both under all; a user who spent nothing sees an empty "sent" page. */
@RunWith(RobolectricTestRunner.class)
public class BalanceRecordTest extends AppTest {

    /** The screens open now: the balance page and its bill page. */
    static final List<ActivityController<?>> screens = new ArrayList<>();

    /**
     * Both controllers go into screens before the bill page is returned, so close finds them.
     */
    static BalanceRecordActivity open() {
        ActivityController<MyBalanceActivity> b = Robolectric.buildActivity(MyBalanceActivity.class).setup();
        b.get().findViewById(R.id.right_btn).performClick();
        ActivityController<BalanceRecordActivity> r = Robolectric.buildActivity(BalanceRecordActivity.class, shadowOf(b.get()).getNextStartedActivity()).setup();
        screens.add(b);
        screens.add(r);
        return r.get();
    }

    /** Closes them, as a user leaves them: an open bill page takes the tabs (RecordTopData) that another one posts app-wide and loads its lists again, with
     *  the same posts as the new page's, of which HttpClient sends only the first while it is in flight. */
    static void close() {
        // Takes each screen through pause, stop and destroy, then empties the list so the next
        // open starts fresh.
        for (ActivityController<?> c : screens) c.pause().stop().destroy();
        screens.clear();
    }

    static View view(BalanceRecordActivity a, Class<?> c, int id) {
        // Looks the id up inside the first fragment of class c; get() throws if that tab's
        // fragment has not been made.
        return a.getSupportFragmentManager().getFragments().stream().filter(c::isInstance).findFirst().get().getView().findViewById(id);
    }

    @Test
    public void sentGiftAndRechargeListed() throws Exception {
        String anchorId = signIn("13800002102");
        signIn("13800002101");
        StubServer.grant("13800002101", 100);
        // Gift 3, once, sent through the server directly rather than the UI, so the bill page only
        // has to read it.
        post("13800002101", "v4/zhibo/re_give_user", "touserid=" + anchorId + "&giftid=3&num=1");

        BalanceRecordActivity a = open();
        // The sent tab's row carries the gift name 爱心, the price 52 and the kind 送出礼物.
        await(() -> RankTest.page(a, SendListFragment.class).contains("|爱心|||52蓝钻|送出礼物|"));
        assertEquals("52", ((TextView) view(a, SendListFragment.class, R.id.tv_expend)).getText().toString());
        assertFalse(RankTest.page(a, SendListFragment.class).contains("后台充值"));
        // The received tab holds the 100 grant as a recharge.
        await(() -> RankTest.page(a, ReceiveListFragment.class).contains("|+100蓝钻|后台充值|"));
        assertEquals("100", ((TextView) view(a, ReceiveListFragment.class, R.id.tv_income)).getText().toString());
        assertFalse(RankTest.page(a, ReceiveListFragment.class).contains("爱心"));
        // all bills, the newest first
        await(() -> ((RecyclerView) view(a, ChargeRecordFragment.class, R.id.rv_users)).getAdapter().getItemCount() == 2);
        assertTrue(RankTest.page(a, ChargeRecordFragment.class).contains("|爱心|||52蓝钻|送出礼物|"));
        // The all tab's income total is the recharge, 100, not the gift sent.
        assertEquals("100", ((TextView) view(a, ChargeRecordFragment.class, R.id.tv_income)).getText().toString());

        // the anchor spent nothing: his "sent" page says so; what he received is listed
        close();
        signIn("13800002102");
        BalanceRecordActivity b = open();
        // The anchor's received tab lists the 52 the gift brought, with its name and count.
        await(() -> RankTest.page(b, ReceiveListFragment.class).contains("|+52蓝钻|收到爱心x1|"));
        // Waits for both the empty-page text to show and the spent total to read 0.
        await(() -> view(b, SendListFragment.class, R.id.tv_space_txt).getVisibility() == View.VISIBLE && "0".equals(((TextView) view(b, SendListFragment.class, R.id.tv_expend)).getText().toString()));
        assertFalse(RankTest.page(b, SendListFragment.class).contains("爱心"));
    }
}
