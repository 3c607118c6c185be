/*
 * Tests RegistEditInfoActivity and the TimePickWheelView date wheel it uses. The nickname test
 * submits a blank name, then a real one, waits first on a toast and then on the user cache, and
 * confirms the name on the server. The birthday test turns the dialog's year, month and day wheels
 * in turn and reads the resulting text. The last test builds the wheel by itself.
 */
package com.landelia.doulan.module.login.regist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.EditText;

import com.landelia.doulan.AppTest;
import com.landelia.doulan.R;

import java.util.GregorianCalendar;

import lib.wheelview.one.TimePickWheelView;
import lib.wheelview.one.widget.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The profile form after registering: a blank nickname is refused by the server; a new one is saved and cached; a birthday on the 31st moved to April stays in April. Its date wheel, given no end time, opens on the chosen date. */
@RunWith(RobolectricTestRunner.class)
public class RegistEditInfoTest extends AppTest {

    @Test
    public void nicknameSaved() throws Exception {
        // signIn returns the user's id, used below in the detail path.
        String me = signIn("13800001901");
        RegistEditInfoActivity a = Robolectric.buildActivity(RegistEditInfoActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.et_nick)).setText("  ");
        a.findViewById(R.id.tv_submit).performClick();
        await(() -> "昵称不能为空".equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) a.findViewById(R.id.et_nick)).setText("小蓝");
        a.findViewById(R.id.tv_submit).performClick();
        // The save is asynchronous, so the test waits until the cache in
        // com.landelia.doulan.cache.user holds the new name.
        await(() -> "小蓝".equals(com.landelia.doulan.cache.user.UserCache.getInstance().getCache().nickname));
        String detail = post("13800001901", "v2/users/detail/" + me, "");
        assertEquals(true, detail.contains("\"nickname\":\"小蓝\""));
    }

    @Test
    public void birthdayKeepsChosenMonth() {
        RegistEditInfoActivity a = Robolectric.buildActivity(RegistEditInfoActivity.class).setup().get();
        a.findViewById(R.id.birthLL).performClick();
        // The date group's children are the year, month and day wheels, in that order.
        ViewGroup date = ShadowDialog.getLatestDialog().findViewById(R.id.tw_date);
        ((WheelView<?>) date.getChildAt(0)).setSelection(99); // last year
        ((WheelView<?>) date.getChildAt(1)).setSelection(0); // January
        ((WheelView<?>) date.getChildAt(2)).setSelection(30); // the 31st
        ((WheelView<?>) date.getChildAt(1)).setSelection(3); // April
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        // April has 30 days, so the chosen 31st becomes the 30th. The birthday text is passed as
        // the failure message.
        assertTrue(text(a, R.id.tv_birth), text(a, R.id.tv_birth).endsWith("-04-30"));
    }

    @Test
    public void dateWheelWithoutEndTimeOpensOnChosenDate() {
        RegistEditInfoActivity a = Robolectric.buildActivity(RegistEditInfoActivity.class).setup().get();
        // The wheel is built directly, and no end time is ever set on it.
        TimePickWheelView date = new TimePickWheelView(a);
        // GregorianCalendar months count from 0, so 5 is June, giving 15 June 2000.
        long chosen = new GregorianCalendar(2000, 5, 15).getTimeInMillis();
        date.setSelectedTime(chosen);
        date.refresh();
        assertEquals(Integer.valueOf(2000), ((WheelView<?>) date.getChildAt(0)).getSelectionItem());
        // The time read back equals the one set, to the millisecond.
        assertEquals(chosen, date.getSelectedTimeLong());
    }
}
