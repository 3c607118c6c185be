/*
 * Checks the task entry of the personal function list end to end. An item of type task is clicked
 * through the adapter's own listener, the task screen that click starts is built, and the first
 * row's status button is read and tapped. In the first round the row is in its to-do state: the
 * tap opens another screen and shows no toast. After a profile edit posted straight to the server,
 * a fresh task screen shows the claim state, the claim shows a success toast, and the row ends
 * done and disabled. The status helper lays the list out by hand each time, because rows exist
 * only after a layout pass.
 */
package com.landelia.doulan.module.personalfunc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.landelia.doulan.AppTest;
import com.landelia.doulan.R;
import com.landelia.doulan.module.personalfunc.mytask.MyTaskActivity;
import com.landelia.doulan.newpro.module.tab_four.personal.adapter.PersonalFunctionAdapter;
import com.landelia.doulan.newpro.module.tab_four.personal.pojo.PersonalFunctionItem;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The function list's task entry: a task still to do leads to its screen; a done one pays its experience once. */
@RunWith(RobolectricTestRunner.class)
public class MyTaskTest extends AppTest {

    /**
     * Measures and lays out at a fixed 480 by 1600 on every call so that children exist for the
     * row index. It returns null while the adapter has not filled that row yet, which is why every
     * await checks for null before reading the text.
     */
    static TextView status(RecyclerView list, int row) {
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        View v = list.getChildAt(row);
        return v == null ? null : v.findViewById(R.id.tv_status);
    }

    @Test
    public void profileTaskPaysOnce() throws Exception {
        signIn("13800001701");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PersonalFunctionItem item = new PersonalFunctionItem();
        item.type = "task";
        // ItemClickListener is an inner class of the adapter, so an adapter over an empty list is
        // built only to own it. The clicked view is passed as null.
        new PersonalFunctionAdapter(host, new ArrayList<>()).new ItemClickListener(item).onClick(null);
        MyTaskActivity a = Robolectric.buildActivity(MyTaskActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerView list = a.findViewById(R.id.rv_tasks);
        await(() -> status(list, 0) != null && status(list, 0).getText().toString().equals("去完成"));
        // not done yet: the profile editor opens, nothing is paid
        status(list, 0).performClick();
        // A null latest toast means no toast at all has been shown in this test so far.
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        assertNotNull(shadowOf(a).getNextStartedActivity());

        // The edit goes to the server directly, not through the screen. The first task screen is
        // left as it was, and a new one is built to read the updated state.
        post("13800001701", "v4/user/user_edit", "sign=hello");
        // Built without an intent, unlike the first screen, which came from the listener's start.
        MyTaskActivity b = Robolectric.buildActivity(MyTaskActivity.class).setup().get();
        RecyclerView again = b.findViewById(R.id.rv_tasks);
        await(() -> status(again, 0) != null && status(again, 0).getText().toString().equals("领取"));
        status(again, 0).performClick();
        await(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        // The label is awaited after the toast. The disabled state then shows that the reward
        // cannot be claimed a second time.
        await(() -> status(again, 0).getText().toString().equals("已完成"));
        assertFalse(status(again, 0).isEnabled());
    }
}
