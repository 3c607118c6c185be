/*
 * Shared steps for the beauty tests: signing in a verified anchor, opening the record screen and
 * its beauty panel, and clicking a named row in the panel's tab or item list. openRecordScreen
 * grants camera and audio and builds the main screen. It then waits for the stored filter list,
 * follows play and take, and builds the record screen from the intent the main screen started.
 * Subclasses call signInAnchor first, then openRecordScreen or openPanel, then click, tap and bar
 * on the panel view.
 */
package com.landelia.doulan.beauty;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.landelia.doulan.AppTest;
import com.landelia.doulan.R;
import com.landelia.doulan.beauty.ui.seekbar.DiscreteSeekBar;
import com.landelia.doulan.kotlin.activity.KMainActivity;
import com.landelia.doulan.module.room.anchor.normal.RecordScreenActivity;


import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The record screen, as a verified anchor opens it (main screen -> play -> take), and its panels' lists. */
public abstract class RecordScreenTest extends AppTest {
    /**
     * Every subclass signs in with this one number, so all the beauty tests act as the same
     * anchor.
     */
    static final String PHONE = "13800000131";

    static RecordScreenActivity openRecordScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        KMainActivity main = Robolectric.buildActivity(KMainActivity.class, new Intent(app, KMainActivity.class).putExtra("isVisible", true)).setup().get();
        await(() -> com.landelia.doulan.util.ConfigStore.INSTANCE.getMmkvString("fc_filter_data") != null); // the filters the beauty panel lists come with the main screen
        main.findViewById(R.id.iv_play).performClick();
        ShadowLooper.idleMainLooper();
        main.getPlayDialog().findViewById(R.id.ll_take).performClick();
        Intent next;
        // getNextStartedActivity returns started intents in order; any that are not the record
        // screen are skipped.
        do next = shadowOf(main).getNextStartedActivity(); while (!RecordScreenActivity.class.getName().equals(next.getComponent().getClassName()));
        return Robolectric.buildActivity(RecordScreenActivity.class, next).setup().get();
    }

    /** The beauty panel the record screen's beauty button opens. */
    static View openPanel() throws Exception {
        openRecordScreen().findViewById(R.id.beautyLL).performClick();
        ShadowLooper.idleMainLooper();
        return ShadowDialog.getLatestDialog().findViewById(R.id.ob_view);
    }
    /**
     * Signs in, submits the identity check with a name and ID number, then signs in again so the
     * sign-in in effect comes after verification.
     */
    static void signInAnchor() throws Exception {
        loadConfig();
        signIn(PHONE);
        post(PHONE, "v4/user_auth/identity_auth", "truename=a&idcard=110101199001011234");
        signIn(PHONE);
    }

    /** Clicks the row of the tab or list whose name is given. */
    static void click(View panel, int list, String name) {
        RecyclerView rv = panel.findViewById(list);
        // Measuring and laying out at 4000 by 300 makes the RecyclerView create its rows. The
        // wide, low frame fits many rows at once, but rows that do not fit stay uncreated and
        // cannot be found.
        rv.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 4000, 300);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            // Tab rows hold their name in tv_title, list rows in tv_name.
            TextView t = row.findViewById(list == R.id.rv_titles ? R.id.tv_title : R.id.tv_name);
            // The first row whose text equals the name is clicked, and the looper is idled so the
            // click's work runs before the test goes on.
            if (name.equals(t.getText().toString())) { row.performClick(); ShadowLooper.idleMainLooper(); return; }
        }
        fail("no row " + name);
    }

    /** Taps the row of the tab or list whose name is given, where the panel shows it. */
    static void tap(View panel, int list, String name) {
        // Unlike click, the list is not laid out again: only rows the panel already created can
        // match, and the row is tapped through tapOn rather than performClick.
        RecyclerView rv = panel.findViewById(list);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            TextView t = row.findViewById(list == R.id.rv_titles ? R.id.tv_title : R.id.tv_name);
            if (name.equals(t.getText().toString())) { tapOn(row); return; }
        }
        fail("no row " + name);
    }

    /**
     * The seek bar whose progress sets the level of the chosen item or filter.
     */
    static DiscreteSeekBar bar(View panel) { return panel.findViewById(R.id.beauty_seek_bar); }

}
