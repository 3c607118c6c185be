/*
 * Checks two message lists for accounts created through the Accounts helpers. The second account
 * follows the first, and the first signs in again. The fan list is then built with the type extra
 * the message list passes, and the system list with its own type. The fan row must show the
 * follower's nickname, taken from the User returned at sign-in.
 */
package com.landelia.doulan.kotlin.account;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.landelia.doulan.R;
import com.landelia.doulan.kotlin.activity.FollowMsgActivity;
import com.landelia.doulan.kotlin.activity.SystemMsgActivity;
import com.landelia.doulan.newpro.module.tab_four.personal.pojo.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Message lists as MsgListFragment opens them: a new fan's notice, and an empty system list. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest extends Accounts {

    @Test
    public void followNoticeAndEmptySystemList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        loadConfig();
        User a = Accounts.signIn(app, "13811110007");
        User b = Accounts.signIn(app, "13811110008");
        // The follow is sent as b, the last account signed in, and targets a by usernumber.
        // Signing a in again makes the lists load a's notices.
        Accounts.follow(app, a.user_info.usernumber);
        Accounts.signIn(app, "13811110007");

        FollowMsgActivity fans = Robolectric.buildActivity(FollowMsgActivity.class,
                new Intent(app, FollowMsgActivity.class).putExtra("type", "11")).setup().get();
        RecyclerView rows = fans.findViewById(R.id.recyclerView);
        Accounts.await(() -> rows.getChildCount() == 1);
        assertEquals(b.user_info.nickname, ((TextView) rows.getChildAt(0).findViewById(R.id.tv_c_nickname)).getText().toString());

        SystemMsgActivity system = Robolectric.buildActivity(SystemMsgActivity.class,
                new Intent(app, SystemMsgActivity.class).putExtra("type", "1000")).setup().get();
        // No system notice exists, so the list shows its empty group and its adapter holds no
        // items.
        Accounts.await(() -> system.findViewById(R.id.group_empty).getVisibility() == View.VISIBLE);
        assertEquals(0, ((RecyclerView) system.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }
}
