/*
 * Covers the birthday and address pickers reached from edit info, and four single-field editors
 * started directly. pick sets a WheelView's item and then sends a down and an up touch. The server
 * and a rebuilt info screen must then show the chosen birthday year and the province and city.
 * typed drives each editor through an optional refused empty save and a real save, then reads the
 * value the editor returns under its extra key.
 */
package com.landelia.doulan.newpro.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;

import com.contrarywind.view.WheelView;
import com.landelia.doulan.AppTest;
import com.landelia.doulan.R;
import com.landelia.doulan.newpro.module.tab_four.editinfo.widget.Edit1v1priceActivity;
import com.landelia.doulan.newpro.module.tab_four.editinfo.widget.EditHeightActivity;
import com.landelia.doulan.newpro.module.tab_four.editinfo.widget.EditJobActivity;
import com.landelia.doulan.newpro.module.tab_four.editinfo.widget.EditXingGeActivity;
import com.landelia.doulan.router.ActivityRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Edit info's birthday and address pickers, and the height, job, character and 1v1 price editors. */
@RunWith(RobolectricTestRunner.class)
public class EditProfileTest extends AppTest {

    private static boolean server(String phone, String part) {
        try {
            return post(phone, "v4/user/myself_info", "").contains(part);
        } catch (Exception e) {
            return false;
        }
    }

    /** Turns the picker's wheel to the item and lets go, as a finger would. */
    private static void pick(Activity a, int wheel, int item) {
        WheelView w = a.findViewById(wheel);
        w.setCurrentItem(item);
        long t = SystemClock.uptimeMillis();
        // Down and up share one timestamp and the point (5, 5), so no movement lies between press
        // and release.
        w.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        w.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    @Test
    public void birthdayAndAddress() throws Exception {
        loadConfig();
        String phone = "13822220141";
        signIn(phone);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityRouter.getRoute("EDITINFOACTIVITY").start(host, null);
        Activity info = EditInfoTest.next(host);

        info.findViewById(R.id.birthLL).performClick(); // no birthday yet: the picker starts on today
        Activity birth = EditInfoTest.next(info);
        // The year wheel's index is the year minus 1900, so 1995 is item 95.
        pick(birth, R.id.year, 1995 - 1900);
        birth.findViewById(R.id.second_text).performClick();
        // Only the year is picked, so the server check matches just the prefix "1995-".
        await(() -> birth.isFinishing() && server(phone, "\"birthday\":\"1995-"));

        info.findViewById(R.id.addressLL).performClick(); // no address yet: the picker starts on the first
        Activity address = EditInfoTest.next(info);
        // The province wheel fills asynchronously, so the test waits for more than two items
        // before picking index 2.
        await(() -> address.findViewById(R.id.options1) != null
                && ((WheelView) address.findViewById(R.id.options1)).getItemsCount() > 2);
        // Item 2 of the first wheel and item 1 of the second must be the province and city the
        // server check below expects.
        pick(address, R.id.options1, 2);
        pick(address, R.id.options2, 1);
        address.findViewById(R.id.second_text).performClick();
        await(() -> address.isFinishing() && server(phone, "\"province\":\"广东省\"") && server(phone, "\"city\":\"深圳市\""));

        Activity again = Robolectric.buildActivity(info.getClass(), info.getIntent()).setup().get();
        // The rebuilt screen must join province and city with one space.
        await(() -> "广东省 深圳市".equals(text(again, R.id.tv_address)) && text(again, R.id.tv_birth).startsWith("1995-"));
    }

    /** Each editor refuses an empty value (the price one turns a zero into its default) and hands the value back. */
    @Test
    public void editorsHandBackTheirValue() throws Exception {
        loadConfig();
        signIn("13822220142");
        // Height and job save through the same view id. Job is called with checksEmpty false, so
        // its empty case is not exercised.
        assertEquals("180", typed(EditHeightActivity.class, R.id.id_7f090b69, "HEIGHT", "180", true));
        assertEquals("歌手", typed(EditJobActivity.class, R.id.id_7f090b69, "JOB", "歌手", false));
        assertEquals("开朗", typed(EditXingGeActivity.class, R.id.tvHeadRight, "XINGGE", "开朗", true));
        assertEquals("30", typed(Edit1v1priceActivity.class, R.id.tv_submit, "PRICE", "30", true));
        // A typed price of 0 comes back as 15.
        assertEquals("15", typed(Edit1v1priceActivity.class, R.id.tv_submit, "PRICE", "0", true));
    }

    /** Types the value (after an empty try, which the editor must refuse, when it checks for one) and saves; returns what it hands back. */
    private static String typed(Class<? extends Activity> screen, int save, String key, String value, boolean checksEmpty) {
        // Each editor is built with no intent, so it starts without extras.
        Activity a = Robolectric.buildActivity(screen).setup().get();
        EditText what = a.findViewById(R.id.et_what);
        if (checksEmpty) {
            what.setText("");
            a.findViewById(save).performClick();
            assertFalse(a.isFinishing());
        }
        what.setText(value);
        a.findViewById(save).performClick();
        assertTrue(a.isFinishing());
        // The result must be RESULT_OK, and the value is read from the result intent under key. A
        // missing result intent would throw here.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        return shadowOf(a).getResultIntent().getStringExtra(key);
    }
}
