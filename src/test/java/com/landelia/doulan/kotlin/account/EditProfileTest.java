/*
 * Two tests of the profile editor. The first opens EditProfileActivity as a fresh sign-in does and
 * checks that an empty nickname keeps the finish button inert. It then sets a nickname, picks a
 * picture and finishes, and checks the cached user's nickname, the uploaded avatar URL and the
 * unchanged id. The second reaches the editor from the mine tab's profile card and changes the
 * nickname. It confirms the change with a direct myself_info request, then resumes the main screen
 * to check the card's name.
 */
package com.landelia.doulan.kotlin.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.EditText;
import android.widget.ImageView;

import com.landelia.doulan.R;
import com.landelia.doulan.kotlin.activity.EditProfileActivity;
import com.landelia.doulan.kotlin.activity.KMainActivity;
import com.landelia.doulan.newpro.module.tab_four.cache.UserCache;
import com.landelia.doulan.newpro.module.tab_four.personal.pojo.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The profile editor a new sign-in opens, and the mine tab's profile card: the nickname and the avatar picked in the picture selector go to the server; the nickname comes back on the next fetch and shows on the card on return. */
@RunWith(RobolectricTestRunner.class)
public class EditProfileTest extends Accounts {

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void changedNicknameAndAvatarReachServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        loadConfig();
        User me = Accounts.signIn(app, "13811110002");
        // As LoginActivity / WxLoginFirstActivity open it for a sign-in whose profile is not complete.
        Intent intent = new Intent(app, EditProfileActivity.class)
                .putExtra("avatar", me.user_info.avatar).putExtra("token", me.user_info.token);
        EditProfileActivity a = Robolectric.buildActivity(EditProfileActivity.class, intent).setup().get();
        EditText name = a.findViewById(R.id.et_name);

        name.setText("");
        assertFalse(a.findViewById(R.id.tv_finish).isClickable());
        // Clicking anyway, then allowing half a second and idling the looper, must still leave the
        // editor open: nothing was submitted.
        a.findViewById(R.id.tv_finish).performClick();
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        assertFalse(a.isFinishing());

        name.setText("小蓝");
        assertTrue(a.findViewById(R.id.tv_finish).isClickable());
        // The avatar picked (and cropped) in the picture selector shows in its place and is sent with the nickname.
        ImageView avatar = a.findViewById(R.id.iv_avatar);
        Drawable before = avatar.getDrawable();
        selectPicture(a, avatar, picture("me.png"), true);
        // The picked picture counts as shown once the ImageView holds a BitmapDrawable other than
        // the one it started with.
        Accounts.await(() -> avatar.getDrawable() instanceof BitmapDrawable && avatar.getDrawable() != before);
        a.findViewById(R.id.tv_finish).performClick();
        // The cache is read only after the editor finishes, by which time the updated user must be
        // stored.
        Accounts.await(a::isFinishing);
        assertEquals("小蓝", UserCache.getInstance().getCache().user_info.nickname);
        // The avatar is now a file under base + "files/" rather than the one the editor was opened
        // with.
        assertTrue(UserCache.getInstance().getCache().user_info.avatar.startsWith(base + "files/"));
        // Same userid: the existing account was edited, not a new one made.
        assertEquals(me.user_info.userid, UserCache.getInstance().getCache().user_info.userid);
    }

    @Test
    public void mineTabCardOpensEditor() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        loadConfig();
        String phone = "13811110003";
        Accounts.signIn(app, phone);
        // The controller is kept so the main screen can be paused and resumed around the editor,
        // as when another screen covers it.
        ActivityController<KMainActivity> c = Robolectric.buildActivity(KMainActivity.class, new Intent(app, KMainActivity.class).putExtra("isVisible", true)).setup();
        KMainActivity main = c.get();
        main.findViewById(R.id.cl_mine).performClick();
        ShadowLooper.idleMainLooper();
        main.getProfileFragment().binding.profileLayout.performClick();
        Intent next;
        // Drains started intents until the editor's.
        do next = shadowOf(main).getNextStartedActivity(); while (!EditProfileActivity.class.getName().equals(next.getComponent().getClassName()));
        c.pause();
        EditProfileActivity a = Robolectric.buildActivity(EditProfileActivity.class, next).setup().get();
        ((EditText) a.findViewById(R.id.et_name)).setText("小卡");
        a.findViewById(R.id.tv_finish).performClick();
        Accounts.await(a::isFinishing);
        // Asking the server directly shows the name was saved there, not just in the app.
        assertTrue(post(phone, "v4/user/myself_info", "").contains("\"nickname\":\"小卡\""));
        // Back on the mine tab: the card shows the new name.
        c.resume();
        // The card is read only after resume, so it must show the name saved while the main screen
        // was paused.
        assertEquals("小卡", main.getProfileFragment().binding.nameText.getText().toString());
    }
}
