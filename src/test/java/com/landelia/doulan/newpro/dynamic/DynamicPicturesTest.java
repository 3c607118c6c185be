/*
 * Checks the picture grid's tap targets when four pictures are shown on a 1080-pixel square. The
 * grid is attached to a bare Robolectric activity through setActivity and setContentView. This
 * lets each click start an intent that the shadow records. The test then asserts that picView4 and
 * picView5 start intents with POSITION 2 and 3.
 */
package com.landelia.doulan.newpro.dynamic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.landelia.doulan.AppTest;
import com.landelia.doulan.newpro.module.dynamic.view.DynamicSixPicView;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A dynamic's picture grid: a tap on a picture opens the viewer at that picture. */
@RunWith(RobolectricTestRunner.class)
public class DynamicPicturesTest extends AppTest {

    @Test
    public void secondRowOfFourPicturesOpensItsOwn() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        DynamicSixPicView grid = new DynamicSixPicView(a);
        grid.setActivity(a);
        a.setContentView(grid);
        grid.setImags(new ArrayList<>(Arrays.asList("1.png", "2.png", "3.png", "4.png")));
        grid.layout(0, 0, 1080, 1080);
        // four pictures stand two by two: the second row shows the third and the fourth
        grid.picView4.performClick();
        // getNextStartedActivity consumes the recorded intent, so the second assertion reads only
        // the intent picView5 starts. A missing POSITION extra falls back to -1 and fails the
        // assertion.
        assertEquals(2, shadowOf(a).getNextStartedActivity().getIntExtra("POSITION", -1));
        grid.picView5.performClick();
        assertEquals(3, shadowOf(a).getNextStartedActivity().getIntExtra("POSITION", -1));
    }
}
