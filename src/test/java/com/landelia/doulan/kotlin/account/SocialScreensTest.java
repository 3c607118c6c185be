/*
 * Covers the blacklist, a post's likers, the level page and the remark screen; each is set up by
 * direct server posts and then read on screen. Three helpers here are shared with the other tests
 * in this package. next turns the last started intent into the expected activity, nick reads a
 * user's nickname through user_info as a given phone sees it, and has posts a request and looks
 * for a fragment in its raw reply.
 */
package com.landelia.doulan.kotlin.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.landelia.doulan.AppTest;
import com.landelia.doulan.R;
import com.landelia.doulan.kotlin.activity.BlackListActivity;
import com.landelia.doulan.kotlin.activity.GiveLikeActivity;
import com.landelia.doulan.kotlin.activity.ModifyRemarkNameActivity;
import com.landelia.doulan.kotlin.activity.MyLevelActivity;
import com.landelia.doulan.module.room.viewer.ViewerTest;
import com.landelia.doulan.module.setting.SettingActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Blacklist (from the settings page), a post's likers, the level page and a remark name. */
@RunWith(RobolectricTestRunner.class)
public class SocialScreensTest extends AppTest {

    /**
     * Fails unless the last started activity has the expected type, then builds it from that
     * intent with setup, so the new screen is created, started and resumed.
     */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(type, i).setup().get();
    }

    static String nick(String phone, String id) throws Exception {
        return new JSONObject(post(phone, "v4/user/user_info", "user_id=" + id)).getJSONObject("data").getJSONObject("user_info").getString("nickname");
    }

    /**
     * Any failure of the request becomes an AssertionError, so a broken request fails the test
     * instead of counting as false. Having no throws clause lets it sit inside a wait condition.
     */
    static boolean has(String phone, String path, String form, String part) {
        try {
            return post(phone, path, form).contains(part);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void blackListFromSettingsThenUnblock() throws Exception {
        loadConfig();
        String b = signIn("13822220002");
        signIn("13822220001");
        // b is blacklisted directly on the server before the settings page opens, so the list has
        // one row to show.
        post("13822220001", "v4/zhibo/user_black", "black_usersid=" + b + "&type=1");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.tv_black).performClick();
        BlackListActivity list = next(settings, BlackListActivity.class);
        RecyclerView rows = list.findViewById(R.id.rv_list);
        await(() -> rows.getChildCount() == 1);
        assertEquals(nick("13822220001", b), ((TextView) rows.getChildAt(0).findViewById(R.id.tv_nickName)).getText().toString());
        rows.getChildAt(0).findViewById(R.id.tv_follow).performClick();
        // After the unblock tap the row's button reads 拉黑, and the server's blacklist no longer
        // contains b's id.
        await(() -> "拉黑".equals(((TextView) rows.getChildAt(0).findViewById(R.id.tv_follow)).getText().toString()));
        assertFalse(post("13822220001", "v4/zhibo/user_black_list", "").contains(b));
    }

    @Test
    public void likersOfAPostAndTheProfileShortcut() throws Exception {
        loadConfig();
        signIn("13822220003");
        // A plain form post with no image part is enough to get a post id.
        String id = new JSONObject(post("13822220003", "v4/user/add_photo", "title=hello")).getJSONObject("data").getString("photoid");
        String liker = signIn("13822220004");
        post("13822220004", "v4/user/photo_like", "photo_id=" + id);
        // As the feed opens it from a post's like row.
        GiveLikeActivity likes = Robolectric.buildActivity(GiveLikeActivity.class, new Intent().putExtra("photo_id", id)).setup().get();
        RecyclerView rows = likes.findViewById(R.id.rv_list);
        await(() -> rows.getChildCount() == 1);
        assertEquals(nick("13822220004", liker), ((TextView) rows.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        // As ProfileFragment opens it (no post named): an empty list, no crash.
        GiveLikeActivity none = Robolectric.buildActivity(GiveLikeActivity.class, new Intent()).setup().get();
        // With no photo_id there is nothing to wait for, so a fixed pause comes before the adapter
        // is checked for zero items.
        Thread.sleep(300);
        await(() -> true);
        assertEquals(0, ((RecyclerView) none.findViewById(R.id.rv_list)).getAdapter().getItemCount());
        assertTrue(crashes.isEmpty());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void levelPageShowsPointsToNextLevel() throws Exception {
        // The Config qualifiers set a 360 by 640 dp screen at xhdpi, so the check that views are
        // whole runs on a known size.
        loadConfig();
        String me = signIn("13822220005");
        MyLevelActivity level = Robolectric.buildActivity(MyLevelActivity.class).setup().get();
        await(() -> text(level, R.id.tv_name).length() > 0);
        assertEquals(nick("13822220005", me), text(level, R.id.tv_name));
        assertEquals("还需要1000经验值到达LV2", text(level, R.id.tv_experience_txt));
        // Once the avatar has come, the name, the points line and 返回 are whole on the screen.
        await(() -> ((ImageView) level.findViewById(R.id.rv_head)).getDrawable() instanceof BitmapDrawable);
        // Drawing after the avatar has arrived measures the final layout.
        ViewerTest.draw(level);
        for (int id : new int[] {R.id.tv_name, R.id.tv_experience_txt, R.id.left_btn}) {
            Rect shown = new Rect();
            // A view counts as whole when getGlobalVisibleRect finds it on screen and its visible
            // height equals its full height. A 40 px view with 10 px cut off gives 30 and fails.
            assertTrue(level.findViewById(id).getGlobalVisibleRect(shown) && shown.height() == level.findViewById(id).getHeight());
        }
    }

    @Test
    public void remarkNameSavedAndUnknownUserRefused() throws Exception {
        loadConfig();
        String b = signIn("13822220007");
        signIn("13822220006");
        // As PersonalHomeFragment's mark dialog opens it.
        ModifyRemarkNameActivity m = Robolectric.buildActivity(ModifyRemarkNameActivity.class,
                new Intent().putExtra("remarkUserId", b).putExtra("remark", "")).setup().get();
        ((TextView) m.findViewById(R.id.modify_remark_name_edit)).setText("老友");
        // The counter shows the typed length over the limit: the two characters of 老友 give 2/6.
        assertEquals("2/6", text(m, R.id.words_length));
        m.findViewById(R.id.right_btn).performClick();
        await(() -> has("13822220006", "v4/user/user_info", "user_id=" + b, "老友"));
        // A saved remark closes the screen with OK, so the user page reloads the user.
        await(m::isFinishing);
        // -1 is Activity.RESULT_OK.
        assertEquals(-1, shadowOf(m).getResultCode());

        ModifyRemarkNameActivity bad = Robolectric.buildActivity(ModifyRemarkNameActivity.class,
                new Intent().putExtra("remarkUserId", "999999").putExtra("remark", "x")).setup().get();
        // The server refuses an id it does not know with a toast, and the screen stays open.
        bad.findViewById(R.id.right_btn).performClick();
        await(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(bad.isFinishing());
    }
}
