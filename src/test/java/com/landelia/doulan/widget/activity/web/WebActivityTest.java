/*
 * Builds WebActivity with the extras a home banner passes (the page address, a share title and a
 * share address), taps its share button and checks that ShareChooseActivity starts carrying the
 * same "SHAREURL". The addresses are built from base, the server address this test inherits.
 */
package com.landelia.doulan.widget.activity.web;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.landelia.doulan.AppTest;
import com.landelia.doulan.R;
import com.landelia.doulan.widget.activity.share.ShareChooseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The web page as a home banner opens it: with a share address, its share button offers the share choices. */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest extends AppTest {

    @Test
    public void shareButtonOpensShareChoices() throws Exception {
        Intent banner = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("URL", base + "h5/agent?app=android")
                .putExtra("SHARETITLE", "活动")
                .putExtra("SHAREURL", base + "h5/agent?app=android");
        WebActivity a = Robolectric.buildActivity(WebActivity.class, banner).setup().get();
        tapOn(a.findViewById(R.id.iv_share));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ShareChooseActivity.class.getName(), next.getComponent().getClassName());
        // The share address must pass through unchanged, query string included.
        assertEquals(base + "h5/agent?app=android", next.getStringExtra("SHAREURL"));
    }
}
