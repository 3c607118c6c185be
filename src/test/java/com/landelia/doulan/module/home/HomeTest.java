/*
 * Exercises HomeActivity's bottom bar. After the home's pages have been made, the test selects tab
 * 0 and then tab 1 by calling onTabSelected directly and checks which activity each one starts. It
 * then builds DynamicMainActivity from the started intent and checks that its publish icon opens
 * PlusFunctionActivity.
 */
package com.landelia.doulan.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.landelia.doulan.AppTest;
import com.landelia.doulan.R;
import com.landelia.doulan.module.dynamic.activity.DynamicMainActivity;
import com.landelia.doulan.module.main.bottom.MainBottomView;
import com.landelia.doulan.module.message.contacts.ContactsTest;
import com.landelia.doulan.module.room.PlusFunctionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The older home with its bottom bar: its pages are made; the bar's own tab does nothing, the dynamics tab opens the dynamics home, whose publish button opens the plus menu. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppTest {

    @Test
    public void homeAndDynamicsTabs() throws Exception {
        loadConfig();
        signIn("13800002901");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The home counts as ready once its fragment manager holds more than one fragment.
        // ContactsTest.laidOut supplies the laid-out activity that is checked.
        await(() -> ContactsTest.laidOut(home).getSupportFragmentManager().getFragments().size() > 1);
        MainBottomView bar = home.findViewById(R.id.mainBottom);
        // Selecting tab 0 starts no activity, and the assertNull that follows checks this.
        bar.onTabSelected(0, null);
        assertNull(shadowOf(home).getNextStartedActivity());
        // Selecting tab 1 leaves the home and starts the dynamics page.
        bar.onTabSelected(1, null);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(DynamicMainActivity.class.getName(), next.getComponent().getClassName());

        DynamicMainActivity dyn = Robolectric.buildActivity(DynamicMainActivity.class, next).setup().get();
        // The publish icon on the dynamics page starts PlusFunctionActivity.
        dyn.findViewById(R.id.iv_publish).performClick();
        assertEquals(PlusFunctionActivity.class.getName(), shadowOf(dyn).getNextStartedActivity().getComponent().getClassName());
    }
}
