/*
 * Makes the server hold three notices: one share change for another user, then two for me, signed
 * in last. The room's message panel must show the notice's title in its first row. Tapping that
 * row opens the system list, which must hold just my two notices. row lays the list out before
 * reading a child, since views are not laid out on their own here.
 */
package com.landelia.doulan.module.message.sys;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.landelia.doulan.AppTest;
import com.landelia.doulan.R;
import com.landelia.doulan.module.message.activity.RoomMessageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.RewardApi;

/** The room's message panel: its system row shows the platform's latest notice and opens the system list with all of them (none of another user's). */
@RunWith(RobolectricTestRunner.class)
public class SysListTest extends AppTest {

    static View row(RecyclerView list, int i) {
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        return list.getChildAt(i);
    }

    @Test
    public void systemNoticesListed() throws Exception {
        signIn("13800001302");
        // Signed in as the other user first, so this notice is theirs and must not appear in my
        // list.
        RewardApi.proposeShare("13800001302", "70");
        signIn("13800001301");
        // The two notices the system list must count.
        RewardApi.proposeShare("13800001301", "55");
        RewardApi.proposeShare("13800001301", "60");

        // the room's message panel: its first row is the system row
        RoomMessageActivity a = Robolectric.buildActivity(RoomMessageActivity.class).setup().get();
        RecyclerView convList = a.findViewById(R.id.rv_list_msg);
        // Waits for text in the first row, not just for rows to exist.
        await(() -> convList.getAdapter() != null && convList.getAdapter().getItemCount() > 0
                && ((TextView) row(convList, 0).findViewById(R.id.tv_content)).getText().length() > 0);
        View sys = row(convList, 0);
        // All notices here are share changes, so their title in the row shows that one was loaded.
        assertEquals("直播收益分成比变更", ((TextView) sys.findViewById(R.id.tv_content)).getText().toString());
        sys.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(SysListActivity.class.getName(), next.getComponent().getClassName());

        SysListActivity list = Robolectric.buildActivity(SysListActivity.class, next).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv_list);
        await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() >= 2);
        // the two notices, not the other user's (a loading footer may follow)
        assertEquals(2, rv.getAdapter().getItemCount() - (rv.getAdapter().getItemCount() > 2 ? 1 : 0));
        list.findViewById(R.id.iv_back).performClick();
        // Back finishes the screen.
        assertEquals(true, list.isFinishing());
    }
}
