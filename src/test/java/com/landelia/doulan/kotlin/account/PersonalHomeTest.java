/*
 * Drives another user's page as a second signed-in user. The router's launcher intent is turned
 * into the real activity, and the follow button is checked first at the server and then on the
 * button. The more-menu's blacklist and remark entries are then followed through to the server's
 * answers. A second test hosts the own data tab in a bare activity and checks that its add-label
 * entry passes the user's number on.
 */
package com.landelia.doulan.kotlin.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.landelia.doulan.AppTest;
import com.landelia.doulan.R;
import com.landelia.doulan.module.room.extra.yingxiang.AddZhuBoTagActivity;
import com.landelia.doulan.kotlin.activity.ModifyRemarkNameActivity;
import com.landelia.doulan.kotlin.fragment.PersonalDataFragment;
import com.landelia.doulan.kotlin.media.FeedsTest;
import com.landelia.doulan.module.room.viewer.ViewerTest;
import com.landelia.doulan.newpro.module.tab_four.cache.UserCache;
import com.landelia.doulan.router.ActivityRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Another user's page (PersonalHomeFragment in the router's user page): follow, then the more-menu's blacklist and remark entries. */
@RunWith(RobolectricTestRunner.class)
public class PersonalHomeTest extends AppTest {

    /**
     * Opens the more-menu and returns the newest dialog Robolectric has seen; if the click showed
     * none, an older dialog would come back instead, so callers rely on the click showing one at
     * once.
     */
    static Dialog more(Activity page) {
        page.findViewById(R.id.iv_more).performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void followBlacklistAndRemarkFromUserPage() throws Exception {
        loadConfig();
        // The first user's returned id is the page to visit; the second sign-in is the viewer that
        // every server check below is made as.
        String other = signIn("13888880001");
        signIn("13888880002");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityRouter.getLauncher("UserDetailActivity1").start(host, new Intent().putExtra("userid", other));
        // Robolectric records started activities instead of launching them, so the router's intent
        // is read back and its target class is built by name with the intent's extras.
        Intent i = shadowOf(host).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Activity page = Robolectric.buildActivity((Class<Activity>) Class.forName(i.getComponent().getClassName()), i).setup().get();
        // A filled name marks the visited user as loaded before the follow button is read.
        await(() -> !text(page, R.id.tv_name).isEmpty());

        // The follow button says its state: 关注, then 已关注.
        assertEquals("关注", page.findViewById(R.id.iv_focus).getContentDescription().toString());
        page.findViewById(R.id.iv_focus).performClick();
        // The follow is first awaited in the server's user_info answer for the visited user, then
        // on the button's description.
        await(() -> SocialScreensTest.has("13888880002", "v4/user/user_info", "user_id=" + other, "\"is_follow\":\"1\""));
        await(() -> "已关注".contentEquals(page.findViewById(R.id.iv_focus).getContentDescription()));

        Dialog menu = more(page);
        assertEquals("拉黑", ((android.widget.TextView) menu.findViewById(R.id.to_black_list_tips)).getText().toString());
        menu.findViewById(R.id.to_black_list_btn).performClick();
        await(() -> SocialScreensTest.has("13888880002", "v4/zhibo/user_black_list", "", "\"userid\":\"" + other + "\""));
        // The page loads the user again on the answer: its menu now offers to undo the blacklist.
        await(() -> { Dialog d = more(page); d.dismiss(); return "取消拉黑".contentEquals(((TextView) d.findViewById(R.id.to_black_list_tips)).getText()); });

        // A third menu: each call to more opens a fresh dialog, and the awaited check above
        // dismisses every one it opens so they do not pile up.
        more(page).findViewById(R.id.modify_remark_name_btn).performClick();
        Intent remark = shadowOf(page).getNextStartedActivity();
        assertEquals(ModifyRemarkNameActivity.class.getName(), remark.getComponent().getClassName());
        assertEquals(other, remark.getStringExtra("remarkUserId"));
        // One remark field shows, and the control beside the title saves what is typed there.
        ModifyRemarkNameActivity edit = Robolectric.buildActivity(ModifyRemarkNameActivity.class, remark).setup().visible().get();
        ViewerTest.draw(edit);
        assertFalse(edit.findViewById(R.id.noticeName).isShown());
        ((TextView) edit.findViewById(R.id.modify_remark_name_edit)).setText("老同学");
        // 保存 is found by its word on the remark screen and tapped there.
        tapOn(word(edit.getWindow().getDecorView(), "保存"));
        // The remark is confirmed as user_mark in the viewer's user_info answer for the visited
        // user.
        await(() -> SocialScreensTest.has("13888880002", "v4/user/user_info", "user_id=" + other, "\"user_mark\":\"老同学\""));
        // No crash may have been recorded anywhere along the flow.
        assertTrue(crashes.isEmpty());
    }

    @Test
    public void ownDataTabAddsALabel() throws Exception {
        loadConfig();
        signIn("13888880003");
        // Read from the cache right after sign-in; the data tab must show this number and hand the
        // same one to the label editor.
        String number = UserCache.getInstance().getCache().user_info.usernumber;
        // The own page's data tab: once the user has loaded, its add-label entry opens the label editor.
        PersonalDataFragment data = FeedsTest.host(new PersonalDataFragment());
        TextView no = data.requireView().findViewById(R.id.tv_doulan_no);
        await(() -> no.getText().toString().contains(number));
        data.requireView().findViewById(R.id.tv_add_label).performClick();
        // The editor is only recorded as started, so its intent is checked rather than a screen.
        Intent label = shadowOf(data.requireActivity()).getNextStartedActivity();
        assertEquals(AddZhuBoTagActivity.class.getName(), label.getComponent().getClassName());
        assertEquals(number, label.getStringExtra("ROOMNUMBER"));
    }
}
