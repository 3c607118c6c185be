/*
 * Signs in an account and opens the anchor centre. Once the centre's info has loaded, its
 * customer-service entry must refuse with the level toast. The customer-service page is then
 * opened directly, and both service codes are saved into DCIM under external storage. Each save
 * must show the success toast and add one file there.
 */
package com.landelia.doulan.kotlin.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.landelia.doulan.AppTest;
import com.landelia.doulan.R;
import com.landelia.doulan.kotlin.activity.MyCustomerServiceActivity;
import com.landelia.doulan.kotlin.activity.NewAnchorCenterActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The anchor's customer-service page (the anchor centre's entry needs level 5; the page opened directly): saving a service code to the gallery. */
@RunWith(RobolectricTestRunner.class)
public class CustomerServiceTest extends AppTest {

    @Test
    public void savesTheServiceCodes() throws Exception {
        loadConfig();
        signIn("13822220311");
        NewAnchorCenterActivity centre = Robolectric.buildActivity(NewAnchorCenterActivity.class).setup().get();
        // The entry is tapped only after the centre info exists, since the level check needs it.
        await(() -> NewAnchorCenterActivity.Companion.getAnchorCenterInfo() != null);
        // a new anchor is below the level the server asks for: the entry only tells so
        centre.findViewById(R.id.customerRL).performClick();
        assertEquals("主播等级达到5级才可享受专属客服服务哦", ShadowToast.getTextOfLatestToast());
        // Cleared so the next assertion reads the toast of the save, not the refusal.
        ShadowToast.reset();
        MyCustomerServiceActivity s = Robolectric.buildActivity(MyCustomerServiceActivity.class).setup().get();
        File dcim = new File(Environment.getExternalStorageDirectory(), "DCIM");
        s.findViewById(R.id.tv_down1).performClick();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // One file means DCIM held nothing before this first save.
        assertEquals(1, dcim.list().length);
        ShadowToast.reset();
        // Waiting until the clock passes the first file's timestamp gives the second save a later
        // name, so it adds a file instead of overwriting the first and leaving one.
        await(() -> System.currentTimeMillis() > Long.parseLong(dcim.list()[0].replace(".png", ""))); // files are named by the time
        s.findViewById(R.id.tv_down2).performClick();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals(2, dcim.list().length);
        // The second listed file must hold bytes, not merely exist.
        assertTrue(new File(dcim, dcim.list()[1]).length() > 0);
    }
}
