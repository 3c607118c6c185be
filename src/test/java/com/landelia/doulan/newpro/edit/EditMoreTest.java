/*
 * Opens edit info through the router, then the school editor and the gender chooser in turn from
 * that same info screen, each started via EditInfoTest.next. Each value must reach the server's
 * myself_info answer and UserCache. A fresh info activity built from the same class and intent
 * must then display both values.
 */
package com.landelia.doulan.newpro.edit;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;

import com.landelia.doulan.AppTest;
import com.landelia.doulan.R;
import com.landelia.doulan.newpro.module.tab_four.cache.UserCache;
import com.landelia.doulan.router.ActivityRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Edit info's school and gender rows (EDITINFOACTIVITY): each saves to the server and the info screen shows it on return. */
@RunWith(RobolectricTestRunner.class)
public class EditMoreTest extends AppTest {

    /**
     * Failed requests read as false so the awaited condition retries instead of aborting.
     */
    private static boolean server(String phone, String part) {
        try {
            return post(phone, "v4/user/myself_info", "").contains(part);
        } catch (Exception e) {
            return false;
        }
    }

    @Test
    public void schoolAndGender() throws Exception {
        loadConfig();
        String phone = "13822220121";
        signIn(phone);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityRouter.getRoute("EDITINFOACTIVITY").start(host, null);
        Activity info = EditInfoTest.next(host);

        info.findViewById(R.id.schoolLL).performClick();
        Activity school = EditInfoTest.next(info);
        ((EditText) school.findViewById(R.id.et_what)).setText("北京大学");
        school.findViewById(R.id.tv_save).performClick();
        await(() -> server(phone, "\"school\":\"北京大学\""));

        info.findViewById(R.id.genderLL).performClick();
        Activity gender = EditInfoTest.next(info);
        ShadowDialog.getLatestDialog().findViewById(R.id.id_7f090561).performClick(); // the "female" row
        // Choosing the female row must close the chooser and leave gender "0" on the server.
        await(() -> gender.isFinishing() && server(phone, "\"gender\":\"0\""));
        await(() -> "0".equals(UserCache.getInstance().getCache().user_info.gender)
                && "北京大学".equals(UserCache.getInstance().getCache().user_info.school));
        // A new instance from the same class and intent stands in for returning to the screen, so
        // its views show what it reads when created.
        Activity again = Robolectric.buildActivity(info.getClass(), info.getIntent()).setup().get();
        assertEquals(info.getString(R.string.gender_girl), text(again, R.id.tv_gender));
        assertEquals("北京大学", text(again, R.id.tv_school));
    }
}
