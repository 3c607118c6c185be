/*
 * Exercises HelpFeedBackTagListActivity as a for-result child of the feedback form. openTypes
 * starts the list through its static start method, takes the intent that Robolectric recorded, and
 * builds the list from it; rows waits until the list has laid out a row. One test runs three
 * rounds against the same form. Going back with nothing picked gives RESULT_CANCELED, and tapping
 * a row gives RESULT_OK with the choice as the "data" extra. Passing that choice back in marks the
 * first row selected and keeps RESULT_OK on back.
 */
package com.landelia.doulan.newpro.help;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.landelia.doulan.AppTest;
import com.landelia.doulan.R;
import com.landelia.doulan.kotlin.activity.HelpActivity;
import com.landelia.doulan.newpro.module.tab_four.help_new.HelpFeedBackTagListActivity;

import java.io.Serializable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The feedback form's type list: leaving it without a choice returns nothing; a chosen type comes back and shows as chosen next time. */
@RunWith(RobolectricTestRunner.class)
public class HelpFeedBackTagListTest extends AppTest {

    /** Opens the type list as the form's type branch does (its layout has no type row now); returns the list. */
    private static Activity openTypes(Activity form, Serializable chosen) {
        HelpFeedBackTagListActivity.start(form, new Intent().putExtra("data", chosen));
        // Under Robolectric, start only records a for-result request on the form, so the list
        // activity has to be built here from that recorded intent.
        Intent ask = shadowOf(form).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(HelpFeedBackTagListActivity.class, ask).setup().get();
    }

    private static RecyclerView rows(Activity list) throws InterruptedException {
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // Child views exist only after layout, so row views cannot be read until this wait ends.
        await(() -> rows.getChildCount() > 0);
        return rows;
    }

    @Test
    public void typeChosenComesBack() throws Exception {
        loadConfig();
        signIn("13822220181");
        Activity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        help.findViewById(R.id.feed_back_btn).performClick();
        Activity form = HelpFeedBackTest.next(help);

        Activity list = openTypes(form, null);
        // Opened with a null choice, no row is marked as selected.
        assertEquals(View.GONE, rows(list).getChildAt(0).findViewById(R.id.iv_sel).getVisibility());
        list.findViewById(R.id.leftRL).performClick(); // back without a choice
        assertEquals(Activity.RESULT_CANCELED, shadowOf(list).getResultCode());

        Activity again = openTypes(form, null);
        rows(again).getChildAt(0).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(again).getResultCode());
        // This serialized choice is passed into the third round unchanged, which links the rounds;
        // the earlier rounds pass null, meaning nothing is preselected.
        Serializable chosen = shadowOf(again).getResultIntent().getSerializableExtra("data");

        Activity third = openTypes(form, chosen);
        assertEquals(View.VISIBLE, rows(third).getChildAt(0).findViewById(R.id.iv_sel).getVisibility());
        third.findViewById(R.id.leftRL).performClick(); // back: the choice stays
        assertEquals(Activity.RESULT_OK, shadowOf(third).getResultCode());
    }
}
