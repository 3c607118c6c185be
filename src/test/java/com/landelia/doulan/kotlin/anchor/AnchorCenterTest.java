/*
 * Drives an anchor from having no shows to one ended show with gifts, then checks the screens read
 * back what the stub server holds. The playback list is empty first. After one show that received
 * 100 of gift 1, the anchor centre shows 100 for both income figures. The playback list then has
 * one row, and tapping it opens the video screen on a path under the anchor's id. Screens are
 * opened from the intents the previous screen started.
 */
package com.landelia.doulan.kotlin.anchor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.landelia.doulan.AppTest;
import com.landelia.doulan.R;
import com.landelia.doulan.kotlin.activity.AnchorCenterActivity;
import com.landelia.doulan.kotlin.activity.LivePlayBackActivity;
import com.landelia.doulan.kotlin.activity.LivePlaybackVideoActivity;
import com.landelia.doulan.kotlin.activity.NewAnchorCenterActivity;
import com.landelia.doulan.newpro.module.tab_four.personal.adapter.PersonalFunctionAdapter;
import com.landelia.doulan.newpro.module.tab_four.personal.pojo.PersonalFunctionItem;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/** The anchor centre shows the anchor's income and shows as the server holds them; an ended show can be played back. */
@RunWith(RobolectricTestRunner.class)
public class AnchorCenterTest extends AppTest {

    /**
     * Peeking leaves the intent in place while waiting, so the get that follows consumes exactly
     * the one that appeared.
     */
    private static Intent opened(Activity from) throws InterruptedException {
        await(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    @SuppressWarnings("unchecked")
    @Test
    public void anchorCentreShowsIncomeAndPlayback() throws Exception {
        loadConfig();
        String fan = "13900000981", phone = "13800000981";
        signIn(fan);
        StubServer.grant(fan, 100);
        String id = signIn(phone);
        // Before any show: nothing to play back.
        LivePlayBackActivity none = Robolectric.buildActivity(LivePlayBackActivity.class).setup().get();
        await(() -> none.findViewById(R.id.emptyRL).getVisibility() == View.VISIBLE);
        post(phone, "v4/zhibo/start_show", "show_title=t");
        post(fan, "v4/zhibo/re_give_user", "touserid=" + id + "&giftid=1&num=100");
        post(phone, "v4/zhibo/end_show", "");

        // A bare activity hosts the adapter, so the anchor-centre intent can be read from its
        // shadow.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PersonalFunctionItem item = new PersonalFunctionItem();
        item.type = "shower";
        // A row of type "shower" in the mine tab's function list is what starts the anchor centre;
        // its listener is invoked directly, without a view.
        new PersonalFunctionAdapter(host, new ArrayList<>()).new ItemClickListener(item).onClick(null);
        AnchorCenterActivity a = Robolectric.buildActivity(AnchorCenterActivity.class, opened(host)).setup().get();
        // Both figures reach 100 only after the server's totals arrive, so the test polls instead
        // of reading once.
        await(() -> text(a, R.id.tv_all_start).equals("100") && text(a, R.id.tv_start).equals("100"));

        NewAnchorCenterActivity center = Robolectric.buildActivity(NewAnchorCenterActivity.class).setup().get();
        center.findViewById(R.id.live_play_backRL).performClick();
        LivePlayBackActivity p = Robolectric.buildActivity(LivePlayBackActivity.class, opened(center)).setup().get();
        RecyclerView rv = p.findViewById(R.id.rv_list);
        await(() -> rv.getAdapter().getItemCount() == 1);
        RecyclerView.Adapter<RecyclerView.ViewHolder> ad = (RecyclerView.Adapter<RecyclerView.ViewHolder>) rv.getAdapter();
        // Builds and binds row 0 directly through the adapter, which gives a clickable item view
        // without the RecyclerView's own layout pass.
        RecyclerView.ViewHolder h = ad.createViewHolder(rv, ad.getItemViewType(0));
        ad.bindViewHolder(h, 0);
        h.itemView.findViewById(R.id.rv_content).performClick();
        Intent video = opened(p);
        assertEquals(LivePlaybackVideoActivity.class.getName(), video.getComponent().getClassName());
        // The path is included in the failure message; containing the anchor id ties the recording
        // to this anchor.
        assertTrue(video.getStringExtra("VIDEOPATH"), video.getStringExtra("VIDEOPATH").contains("playback/" + id + "/"));
    }
}
