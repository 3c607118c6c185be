/*
 * Opens the guild invitation confirm screen with a type and a guild name. It checks the title, the
 * masked phone hint and that the stub server recorded a new code for this phone. The confirm
 * dialog must name the guild. It must refuse a missing name and then a missing code with toasts
 * while staying visible, and it must hide on cancel.
 */
package com.landelia.doulan.newpro.guild;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.landelia.doulan.AppTest;
import com.landelia.doulan.R;
import com.landelia.doulan.newpro.module.guild.GuildInvitationDetermineActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** A guild's invitation to confirm: a code goes to the user's own phone, and the confirm dialog wants a name and that code. */
@RunWith(RobolectricTestRunner.class)
public class GuildInvitationTest extends AppTest {

    @Test
    public void codeSentAndFormChecked() throws Exception {
        loadConfig();
        String phone = "13822220191";
        signIn(phone);
        // The code held before opening is kept so the wait below accepts only a code sent
        // afterwards; null counts as not yet sent.
        String before = StubServer.lastCode(phone);
        android.content.Intent open = new android.content.Intent(RuntimeEnvironment.getApplication(), GuildInvitationDetermineActivity.class)
                .putExtra("type", "1").putExtra("name", "星光");
        Activity a = Robolectric.buildActivity(GuildInvitationDetermineActivity.class, open).setup().get();
        assertEquals("公会邀约", text(a, R.id.title_txt));
        // The hint keeps the phone's first two and last two digits and replaces the seven between
        // them with exactly five asterisks.
        assertEquals("已向你13*****91手机号发送验证码", text(a, R.id.tv_hint));
        await(() -> StubServer.lastCode(phone) != null && !StubServer.lastCode(phone).equals(before));

        a.findViewById(R.id.confirmRL).performClick();
        assertEquals("确认加入星光公会", text(a, R.id.tv_dialog_txt));
        a.findViewById(R.id.tv_dialog_confirm).performClick(); // no name
        await(() -> "请输入姓名".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) a.findViewById(R.id.ed_name)).setText("张三");
        a.findViewById(R.id.tv_dialog_confirm).performClick(); // no code
        await(() -> "请输验证码".equals(ShadowToast.getTextOfLatestToast()));
        // Failed checks leave the dialog open.
        assertEquals(View.VISIBLE, a.findViewById(R.id.dialogRL).getVisibility());
        a.findViewById(R.id.tv_dialog_cancel).performClick();
        assertEquals(View.GONE, a.findViewById(R.id.dialogRL).getVisibility());
    }
}
