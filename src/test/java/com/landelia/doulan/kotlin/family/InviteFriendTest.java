/*
 * Signs one user in, opens the invite screen, and waits until it has loaded its invite URL and
 * raised its share dialog on its own. Clicking the dialog's link row must show a toast and put
 * text ending in that URL on the clipboard. A second number then sends for an SMS code and
 * registers through the stub server with the URL's uid and that code. A freshly opened invite
 * screen must then count one invite and show 0.00 profit.
 */
package com.landelia.doulan.kotlin.family;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;

import com.landelia.doulan.AppTest;
import com.landelia.doulan.R;
import com.landelia.doulan.config.ApiUrls;
import com.landelia.doulan.kotlin.activity.InvitationFriendActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** The invite screen's share dialog copies the invite link; a friend who signs up through it is counted on the screen. */
@RunWith(RobolectricTestRunner.class)
public class InviteFriendTest extends AppTest {

    /** Frames are held: the screen's marquee restarts itself at each end, so idling would never finish. */
    private static InvitationFriendActivity open() {
        // The pause is static Robolectric state, so it is set before setup() and is still in force
        // when open() is called the second time.
        ShadowChoreographer.setPaused(true);
        return Robolectric.buildActivity(InvitationFriendActivity.class).setup().get();
    }

    @Test
    public void sharedLinkBringsAFriend() throws Exception {
        loadConfig();
        String me = "13800000921", friend = "13800000922";
        signIn(me);
        InvitationFriendActivity a = open();
        // Both parts are polled because the URL comes from a server reply and the dialog appears
        // without any click; the count assertion after this needs the screen's load to have
        // finished.
        await(() -> !a.getUrl().isEmpty() && ShadowDialog.getLatestDialog() != null);
        assertEquals("0", text(a, R.id.tv_invitation_count));
        Dialog share = ShadowDialog.getLatestDialog();
        share.findViewById(R.id.ll_link).performClick();
        assertEquals("链接已复制", ShadowToast.getTextOfLatestToast());
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        String copied = clip.getPrimaryClip().getItemAt(0).getText().toString();
        // Only the ending is checked: the copied text is some message, a newline, then the URL.
        // The whole copied text is passed as the failure message.
        assertTrue(copied, copied.endsWith("\n" + a.getUrl()));

        // The friend opens the link and signs up there with an SMS code.
        String uid = Uri.parse(a.getUrl()).getQueryParameter("uid");
        post(friend, ApiUrls.sendCodePath, "mobile=" + friend + "&from=login");
        // StubServer.lastCode reads the code issued to the friend's number by the send-code post
        // above, so that post must come first.
        post(friend, "share/invite/register", "uid=" + uid + "&mobile=" + friend + "&code=" + StubServer.lastCode(friend));
        // A new instance is opened because the first one loaded its count before the friend
        // registered.
        InvitationFriendActivity again = open();
        await(() -> "1".equals(text(again, R.id.tv_invitation_count)));
        assertEquals("0.00", text(again, R.id.tv_my_profit));
    }
}
