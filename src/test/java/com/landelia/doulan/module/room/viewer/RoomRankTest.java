/*
 * Checks the popularity badge's fans group page before and after a gift. ranking() taps the badge,
 * waits for a FansGroupDialog fragment with a live dialog, then for its nickname text to fill, and
 * returns the dialog's decor view. The test opens the page empty and dismisses it. Another funded
 * account then sends a gift over its own room socket, and the page is opened again to find the
 * giver and the amount.
 */
package com.landelia.doulan.module.room.viewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.landelia.doulan.R;
import com.landelia.doulan.module.room.viewer.normal.NewFullScreenPullActivity;
import com.landelia.doulan.newpro.module.live.fansgroup.dialog.FansGroupDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/** The room's contribution ranking (the fans group page of the popularity badge): who gave the anchor most today. */
@RunWith(RobolectricTestRunner.class)
public class RoomRankTest extends ViewerTest {

    /** Taps the popularity badge; returns the page it opens once the ranking has come. */
    static View ranking(NewFullScreenPullActivity pull) throws Exception {
        pull.findViewById(R.id.renqiLL).performClick();
        // A one-slot array lets the await lambda store the fragment it finds, since locals
        // captured by a lambda must be effectively final.
        DialogFragment[] d = new DialogFragment[1];
        await(() -> (d[0] = (DialogFragment) pull.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FansGroupDialog).findFirst().orElse(null)) != null && d[0].getDialog() != null);
        View page = d[0].getDialog().getWindow().getDecorView();
        // A non-empty nickname marks the page's data as arrived.
        await(() -> ((android.widget.TextView) page.findViewById(R.id.nickname)).getText().length() > 0);
        return page;
    }

    @Test
    public void theRankingShowsWhoGaveMost() throws Exception {
        String[] anchor = onAir("13800000241", "");
        account("13800000242");
        StubServer.grant("13800000242", 30);
        loadConfig();
        signIn("13800000243");
        NewFullScreenPullActivity pull = open(tap(anchor));
        // Only the first five characters of the giver's name are matched.
        String giver = me("13800000242").get("nickname").getAsString().substring(0, 5); // the list cuts long names

        View page = ranking(pull);
        assertEquals(View.VISIBLE, page.findViewById(R.id.empty_ll).getVisibility());
        assertEquals(0, ((RecyclerView) page.findViewById(R.id.mv_list)).getAdapter().getItemCount());
        ((FansGroupDialog) pull.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof FansGroupDialog).findFirst().get()).dismiss();

        Guest g = new Guest("13800000242", anchor[1]);
        // The gift frame goes straight over the Guest socket, two of giftid "2"; its result frame
        // is awaited before the page is reopened.
        g.ws.send("{\"action\":\"sendGift\",\"giftid\":\"2\",\"giftnum\":\"2\"}");
        await(() -> g.count("sendGiftResult") > 0);
        page = ranking(pull);
        View list = page.findViewById(R.id.mv_list);
        // A final copy of page for the lambda, since page itself is reassigned.
        View shown = page;
        // Drawing each round lays out rows that have arrived since the last check.
        await(() -> { draw(shown); return shows(list, giver); });
        assertTrue(shows(list, "20"));
        assertEquals(1, ((RecyclerView) list).getAdapter().getItemCount());
    }
}
