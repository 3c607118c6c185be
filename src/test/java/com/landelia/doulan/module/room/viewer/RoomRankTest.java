/*
 * Checks the contribution ranking a viewer opens from the popularity badge, both before and after
 * another account sends a gift. It also checks that an operator's contribution dialog, and its
 * viewer list child, keep their room number when their activity is recreated. ranking taps the
 * badge, finds the FansGroupDialog among the pull screen's fragments, and waits for its nickname
 * field to fill before returning the dialog's window view.
 */
package com.landelia.doulan.module.room.viewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.landelia.doulan.R;
import com.landelia.doulan.dialog.LiveAnchorContributionDialog;
import com.landelia.doulan.kotlin.fragment.LiveViewerListFragment;
import com.landelia.doulan.module.room.viewer.normal.NewFullScreenPullActivity;
import com.landelia.doulan.newpro.module.live.fansgroup.dialog.FansGroupDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubs.server.StubServer;

/** The room's contribution ranking (the fans group page of the popularity badge): who gave the anchor most today. */
@RunWith(RobolectricTestRunner.class)
public class RoomRankTest extends ViewerTest {

    /** Taps the popularity badge; returns the page it opens once the ranking has come. */
    static View ranking(NewFullScreenPullActivity pull) throws Exception {
        pull.findViewById(R.id.renqiLL).performClick();
        // A one-element array lets the lambda store the fragment it found, for use after await.
        DialogFragment[] d = new DialogFragment[1];
        await(() -> (d[0] = (DialogFragment) pull.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FansGroupDialog).findFirst().orElse(null)) != null && d[0].getDialog() != null);
        View page = d[0].getDialog().getWindow().getDecorView();
        await(() -> ((android.widget.TextView) page.findViewById(R.id.nickname)).getText().length() > 0);
        return page;
    }

    @Test
    public void theRankingShowsWhoGaveMost() throws Exception {
        String[] anchor = onAir("13800000241", "");
        account("13800000242");
        // The giver needs a balance before sending the gift below.
        StubServer.grant("13800000242", 30);
        loadConfig();
        signIn("13800000243");
        NewFullScreenPullActivity pull = open(tap(anchor));
        String giver = me("13800000242").get("nickname").getAsString().substring(0, 5); // the list cuts long names

        View page = ranking(pull);
        // Before any gift the ranking is empty: the empty view shows and the adapter has no rows.
        assertEquals(View.VISIBLE, page.findViewById(R.id.empty_ll).getVisibility());
        assertEquals(0, ((RecyclerView) page.findViewById(R.id.mv_list)).getAdapter().getItemCount());
        ((FansGroupDialog) pull.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof FansGroupDialog).findFirst().get()).dismiss();

        Guest g = new Guest("13800000242", anchor[1]);
        // The gift goes as JSON over the guest's raw socket, and sendGiftResult confirms it before
        // the ranking is reopened.
        g.ws.send("{\"action\":\"sendGift\",\"giftid\":\"2\",\"giftnum\":\"2\"}");
        await(() -> g.count("sendGiftResult") > 0);
        page = ranking(pull);
        View list = page.findViewById(R.id.mv_list);
        // An effectively final copy of page, for use inside the lambda.
        View shown = page;
        // Draws the page on each try, so rows the adapter has bound are laid out before shows
        // looks for the name.
        await(() -> { draw(shown); return shows(list, giver); });
        // The giver's row also shows 20, and it is the only row.
        assertTrue(shows(list, "20"));
        assertEquals(1, ((RecyclerView) list).getAdapter().getItemCount());
    }

    @Test
    public void theOperatorsViewerPanelComesBackWhenItsScreenIsMadeAgain() throws Exception {
        String[] anchor = onAir("13800000244", "");
        loadConfig();
        signIn("13800000245");
        // The panel an operator's tap on the popularity badge shows, on a screen the framework makes again
        // (as after a settings change or a restored process).
        ActivityController<FragmentActivity> c = Robolectric.buildActivity(FragmentActivity.class).setup();
        // Shown with the room number, the anchor's user id and "fans"; the checks below read the
        // room number back.
        new LiveAnchorContributionDialog(anchor[1], anchor[0], "fans").show(c.get().getSupportFragmentManager(), "");
        await(() -> c.get().getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof LiveAnchorContributionDialog));
        // recreate destroys and rebuilds the activity, so the dialog found afterwards is the one
        // the fragment manager restored.
        c.recreate();
        LiveAnchorContributionDialog d = (LiveAnchorContributionDialog) c.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof LiveAnchorContributionDialog).findFirst().get();
        assertEquals(anchor[1], d.getRoomNumber());
        // The viewer list is a child fragment restored in the dialog's own manager, and it must
        // carry the same room number.
        LiveViewerListFragment viewers = (LiveViewerListFragment) d.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof LiveViewerListFragment).findFirst().get();
        assertEquals(anchor[1], viewers.getRoomNumber());
    }
}
