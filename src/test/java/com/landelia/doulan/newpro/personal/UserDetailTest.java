/*
 * Opens a user's page the way the lists do and checks what it shows for another user and for the
 * signed-in one. open() asks the router's launcher for the tag, passing the user id as the
 * "userid" extra, catches the intent it starts from a bare host activity and builds the activity
 * class that intent names. The test signs both accounts in, renames the first through the server,
 * then opens the other's page and the signed-in user's page in turn.
 */
package com.landelia.doulan.newpro.personal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.landelia.doulan.AppTest;
import com.landelia.doulan.R;
import com.landelia.doulan.newpro.module.tab_four.editinfo.EditInfoActivity;
import com.landelia.doulan.router.ActivityRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A user's page as the lists open it (router "UserDetailActivity1" with the user id): another's name; on one's own page the edit button opens EditInfo. */
@RunWith(RobolectricTestRunner.class)
public class UserDetailTest extends AppTest {

    /**
     * Resolves the screen from the class name in the started intent rather than from a fixed
     * class, so the test follows whatever activity the tag maps to; an intent without a component
     * would throw here.
     */
    private static Activity open(String userId) throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityRouter.getLauncher("UserDetailActivity1").start(host, new Intent().putExtra("userid", userId));
        Intent i = shadowOf(host).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<Activity> c = (Class<Activity>) Class.forName(i.getComponent().getClassName());
        return Robolectric.buildActivity(c, i).setup().get();
    }

    @Test
    public void otherAndOwnPage() throws Exception {
        loadConfig();
        String other = "13822220091", me = "13822220092";
        String otherId = signIn(other);
        post(other, "v4/user/user_edit", "nickname=小明");
        // The second sign-in comes last, so it is the account whose own page carries the edit
        // button checked below.
        String myId = signIn(me);

        Activity page = open(otherId);
        // Waits until the other user's page shows the nickname set through the server just before.
        await(() -> "小明".equals(text(page, R.id.tv_name)));

        Activity own = open(myId);
        // The own page's name must have loaded and must differ from the other user's, which shows
        // the page did not keep the first user's data.
        await(() -> !text(own, R.id.tv_name).isEmpty() && !"小明".equals(text(own, R.id.tv_name)));
        own.findViewById(R.id.iv_edit).performClick();
        assertEquals(EditInfoActivity.class.getName(), shadowOf(own).getNextStartedActivity().getComponent().getClassName());
    }
}
