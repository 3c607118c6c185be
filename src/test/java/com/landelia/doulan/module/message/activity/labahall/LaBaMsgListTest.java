/*
 * Drives the loudspeaker hall screen through its intent extras: open builds it for room 8801 with
 * the on-mic flag, and say types into the comment box and taps publish. The test first loads
 * conversations so that the cached multi-user chat exists. It then checks three things: an off-mic
 * user only gets a toast, an on-mic user's text reaches the server's hall record, and a newly
 * opened hall lists that one message with the sender's nickname and opens the room on tap. Each
 * screen goes through pause, stop and destroy before the next is built.
 */
package com.landelia.doulan.module.message.activity.labahall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.landelia.doulan.AppTest;
import com.landelia.doulan.R;
import com.landelia.doulan.module.message.MessageHelper;
import com.landelia.doulan.module.message.activity.labahall.adapter.LabaListAdapter;
import com.landelia.doulan.module.room.WatchLiveActivity;
import com.landelia.doulan.newpro.module.tab_four.cache.UserCache;
import com.landelia.smack.XmppCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The loudspeaker hall (opened from a voice room as it builds the intent): only a user on the mic may speak;
 *  what is said goes to the hall's multi-user chat room and is listed with the sender; a row opens the sender's room. */
@RunWith(RobolectricTestRunner.class)
public class LaBaMsgListTest extends AppTest {
    /**
     * The one user here, used both for sign-in and as the caller of the post that reads the hall
     * record.
     */
    static final String PHONE = "13800001561";

    /**
     * A row's tap hands ROOMNUMBER on to WatchLiveActivity, so the end of the test expects 8801;
     * ISONMAI decides whether publishing is allowed.
     */
    static ActivityController<LaBaMsgListActivity> open(boolean onMic) {
        return Robolectric.buildActivity(LaBaMsgListActivity.class, new Intent().putExtra("ROOMNUMBER", "8801").putExtra("ISONMAI", onMic)).setup();
    }

    /**
     * The text is set before the click so the publish handler finds it in the box.
     */
    static void say(LaBaMsgListActivity a, String text) {
        ((EditText) a.findViewById(R.id.et_comment)).setText(text);
        a.findViewById(R.id.tv_publish).performClick();
    }

    @Test
    public void onMicUserSpeaksInTheHall() throws Exception {
        signIn(PHONE);
        String nick = UserCache.getInstance().getCache().user_info.nickname;
        // the chat connects (and joins the hall) when the app loads the conversations, before the hall can be opened
        new MessageHelper(RuntimeEnvironment.getApplication()).loadConversations();
        // Polls until the cached multi-user chat exists; the on-mic publish below needs it.
        await(() -> XmppCache.getInstance(RuntimeEnvironment.getApplication()).multiUserChat != null);
        // not on the mic: told so, nothing said
        ActivityController<LaBaMsgListActivity> off = open(false);
        // An off-mic user can still open the hall; only speaking is refused.
        assertFalse(off.get().isFinishing());
        say(off.get(), "not heard");
        // Compared against the app's own string resource, so the check holds in any translation.
        assertEquals(off.get().getString(R.string.labahall_not_onmai), ShadowToast.getTextOfLatestToast());
        off.pause().stop().destroy();

        ActivityController<LaBaMsgListActivity> on = open(true);
        say(on.get(), "hello hall");
        // Polls the server's hall record; a failed request counts as not yet, so await retries
        // instead of the test failing.
        await(() -> {
            try {
                return post(PHONE, "v2/laba", "").contains("hello hall");
            } catch (Exception e) {
                return false;
            }
        });
        on.pause().stop().destroy();

        // Opened off-mic, since reading needs no mic, and the rows must come from the server, not
        // from the screen that sent them.
        LaBaMsgListActivity a = open(false).get();
        RecyclerView list = a.findViewById(R.id.rv_list);
        // an earlier, empty answer shows the placeholder adapter (one row); wait for the hall's own rows
        await(() -> list.getAdapter() instanceof LabaListAdapter && list.getAdapter().getItemCount() > 0);
        // Exactly one row: the off-mic attempt must not have been recorded.
        assertEquals(1, list.getAdapter().getItemCount());
        // EXACTLY specs give the list a real 480 by 800 size, so it creates and binds its first
        // row.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        View row = list.getChildAt(0);
        assertEquals("hello hall", ((TextView) row.findViewById(R.id.tv_content)).getText().toString());
        assertEquals(nick, ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        row.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(WatchLiveActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("8801", next.getStringExtra("ROOMNUMBER"));
        // performClick returns true only when a listener handled the click, so back must both
        // handle it and finish the screen.
        assertTrue(a.findViewById(R.id.iv_back).performClick() && a.isFinishing());
    }
}
