/*
 * Renders NewGuiZuActivity for a user who has just signed in and checks it against the stub
 * server's noble data: three price rows, two privilege icons, and a pay panel that iv_is_pay
 * reveals. The second test fixes a 360x640 dp screen and waits until the avatar has loaded as a
 * bitmap and a "360" text exists. It then draws the activity through ViewerTest.draw and requires
 * each named label and the confirm button to lie fully inside the visible window.
 */
package com.landelia.doulan.newpro.guizu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.landelia.doulan.AppTest;
import com.landelia.doulan.R;
import com.landelia.doulan.module.room.viewer.ViewerTest;
import com.landelia.doulan.newpro.module.guizu.activity.NewGuiZuActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The noble page (NewGuiZuActivity): a user without a noble level sees the first level not opened, its prices and privileges, and may open the pay panel. */
@RunWith(RobolectricTestRunner.class)
public class NobleTest extends AppTest {

    @Test
    public void levelsForUserWithoutNoble() throws Exception {
        loadConfig();
        signIn("13822220131");
        Activity a = Robolectric.buildActivity(NewGuiZuActivity.class).setup().get();
        RecyclerView prices = a.findViewById(R.id.rv_buy_list), rights = a.findViewById(R.id.rv_icon_list);
        // The wait covers only the status and the price count, so the privilege count below relies
        // on having been filled by the same point.
        await(() -> "暂未开通".equals(text(a, R.id.tv_status)) && prices.getAdapter().getItemCount() == 3);
        assertEquals(2, rights.getAdapter().getItemCount());
        a.findViewById(R.id.iv_is_pay).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.payLL).getVisibility());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void levelsAndConfirmOnScreenOnceAvatarCame() throws Exception {
        loadConfig();
        signIn("13822220132");
        Activity a = Robolectric.buildActivity(NewGuiZuActivity.class).setup().get();
        View root = a.getWindow().getDecorView();
        // The avatar bitmap is awaited before measuring, because layout checked before it arrives
        // would not be the layout the user finally sees.
        await(() -> ((ImageView) a.findViewById(R.id.iv_head)).getDrawable() instanceof BitmapDrawable && word(root, "360") != null);
        ViewerTest.draw(a);
        for (View v : new View[] {word(root, "子爵"), word(root, "公爵"), word(root, "360"), a.findViewById(R.id.tv_confirm)}) {
            Rect shown = new Rect();
            // getGlobalVisibleRect returns false for a view entirely off screen, and a clipped
            // view gives a shorter rect, so equal heights mean the view is wholly shown; a null
            // from word fails here with an exception.
            assertTrue(v.getGlobalVisibleRect(shown) && shown.height() == v.getHeight());
        }
    }
}
