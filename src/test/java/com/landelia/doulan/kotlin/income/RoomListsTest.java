/*
 * Walks an anchor's room management against the server. It covers the speaking-level picker, read
 * back through live_center_my_info, and a room's muted, kicked and black lists after a kick,
 * including undoing the kick and the lists' room number after recreation. It ends with the anchor
 * centre's playbacks after a show ends. The fan signs in first so its id and nickname can be read
 * before the anchor's sign-in takes over the cache.
 */
package com.landelia.doulan.kotlin.income;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.contrarywind.view.WheelView;
import com.landelia.doulan.AppTest;
import com.landelia.doulan.R;
import com.landelia.doulan.kotlin.activity.AnchorCenterActivity;
import com.landelia.doulan.kotlin.activity.BlackListDialog;
import com.landelia.doulan.kotlin.activity.LivePlaybackVideoActivity;
import com.landelia.doulan.kotlin.activity.LiveRoomSettingActivity;
import com.landelia.doulan.kotlin.activity.SendSpeakLevelActivity;
import com.landelia.doulan.kotlin.fragment.LiveBlackListFragment;
import com.landelia.doulan.kotlin.fragment.LiveKickOutFragment;
import com.landelia.doulan.kotlin.fragment.LiveNoSpeekFragment;
import com.landelia.doulan.kotlin.fragment.LivePlaybackFragment;
import com.landelia.doulan.newpro.module.tab_four.cache.UserCache;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The room's lowest speaking level is kept by the server; the room's kicked/muted/black lists and the anchor centre's playbacks show what it holds. */
@RunWith(RobolectricTestRunner.class)
public class RoomListsTest extends AppTest {

    /**
     * Pulls min_fayan_level out of the anchor's centre info with a regex; if the field is missing,
     * replaceAll matches nothing and the whole answer comes back, so the comparison fails showing
     * it.
     */
    private static String level(String phone) throws Exception {
        return post(phone, "v4/user/live_center_my_info", "").replaceAll(".*\"min_fayan_level\":\"(\\d+)\".*", "$1");
    }

    @Test
    public void speakLevelRoomListsAndPlayback() throws Exception {
        loadConfig();
        String fan = "13900001105", phone = "13800001105";
        String fanId = signIn(fan);
        // Read now, because the next sign-in replaces the cached user.
        String fanNick = UserCache.getInstance().getCache().user_info.nickname;
        String id = signIn(phone);

        LiveRoomSettingActivity setting = Robolectric.buildActivity(LiveRoomSettingActivity.class).setup().get();
        setting.findViewById(R.id.levelRL).performClick();
        // The level screen is built from the intent the setting row started.
        SendSpeakLevelActivity s = ProfitRewardsTest.open(SendSpeakLevelActivity.class, ProfitRewardsTest.opened(setting));
        // Confirming before the levels have come does nothing.
        s.findViewById(R.id.tv_determine).performClick();
        // Five levels loaded, while the server still holds 0, shows the early confirm sent
        // nothing.
        await(() -> s.getLevelList().size() == 5);
        assertEquals("0", level(phone));
        ((WheelView) s.findViewById(R.id.options1)).setCurrentItem(2);
        // Cleared so an earlier toast cannot satisfy the wait below.
        ShadowToast.reset();
        // Wheel position 2 is confirmed here; the server then reports 10.
        s.findViewById(R.id.tv_determine).performClick();
        await(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("10", level(phone));

        // The anchor takes the fan out of the room: the kicked list has the fan, the muted and black lists are empty.
        post(phone, "v4/zhibo/user_kick_black", "userid=" + fanId);
        // The anchor's own number, since the anchor signed in last; the lists are opened for this
        // room.
        String number = UserCache.getInstance().getCache().user_info.usernumber;
        ActivityController<BlackListDialog> dc = Robolectric.buildActivity(BlackListDialog.class,
                new Intent(RuntimeEnvironment.getApplication(), BlackListDialog.class).putExtra("USER_NUMBER", number)).setup();
        BlackListDialog d = dc.get();
        // The dialog's list holds the tabs in this order: muted, kicked, black.
        Fragment muted = d.getList().get(0), kicked = d.getList().get(1), black = d.getList().get(2);
        ViewPager pager = d.findViewById(R.id.view_pager);
        await(() -> muted.requireView().findViewById(R.id.no_data).getVisibility() == View.VISIBLE);
        // ViewPager builds the current page and one on each side by default, so page 2's view is
        // made only by moving there; page 1 is shown last for its row.
        pager.setCurrentItem(2);
        await(() -> black.requireView().findViewById(R.id.no_data).getVisibility() == View.VISIBLE);
        pager.setCurrentItem(1);
        RecyclerView kickedList = kicked.requireView().findViewById(R.id.recycler_view);
        // The adapter may still be unset until the kicked list arrives.
        await(() -> kickedList.getAdapter() != null && kickedList.getAdapter().getItemCount() == 1);
        // Measured and laid out so the row gets a view holder; without a layout the lookup below
        // finds none.
        kickedList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        kickedList.layout(0, 0, 1080, 1920);
        View row = kickedList.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(fanNick, ((TextView) row.findViewById(R.id.name_tv)).getText().toString());
        row.findViewById(R.id.cancel_tv).performClick();
        // Checked straight after the click: undoing the kick drops the row at once.
        assertEquals(0, kickedList.getAdapter().getItemCount());
        // Made again by the framework (a settings change, a restored process), the three lists keep the room's number.
        dc.recreate();
        List<String> numbers = new ArrayList<>();
        for (Fragment f : dc.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof LiveNoSpeekFragment) numbers.add(((LiveNoSpeekFragment) f).getUserNumber());
            if (f instanceof LiveKickOutFragment) numbers.add(((LiveKickOutFragment) f).getUserNumber());
            if (f instanceof LiveBlackListFragment) numbers.add(((LiveBlackListFragment) f).getUserNumber());
        }
        // Exactly three lists, each with the room number, after the framework made them again.
        assertEquals(List.of(number, number, number), numbers);

        // An ended show is in the anchor centre's playbacks and plays from there.
        post(phone, "v4/zhibo/start_show", "show_title=t");
        // A started and then ended show leaves one playback.
        post(phone, "v4/zhibo/end_show", "");
        AnchorCenterActivity a = Robolectric.buildActivity(AnchorCenterActivity.class).setup().get();
        ((ViewPager) a.findViewById(R.id.viewpager)).setCurrentItem(1);
        LivePlaybackFragment p = null;
        // The playback tab is found by type among the centre's fragments.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (f instanceof LivePlaybackFragment) p = (LivePlaybackFragment) f;
        RecyclerView grid = p.requireView().findViewById(R.id.grid_recycler_view);
        await(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 1);
        ProfitRewardsTest.row(grid, 0).findViewById(R.id.iv_video).performClick();
        Intent video = ProfitRewardsTest.opened(a);
        assertEquals(LivePlaybackVideoActivity.class.getName(), video.getComponent().getClassName());
        // The path must lie under playback/ and the anchor's id; on failure the message is the
        // path itself.
        assertTrue(video.getStringExtra("VIDEOPATH"), video.getStringExtra("VIDEOPATH").contains("playback/" + id + "/"));
    }
}
