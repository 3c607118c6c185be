/*
 * Drives the edit-info screens the router opens: clicking a row starts an editor, which is built
 * from the intent Robolectric recorded. One test saves a nickname and a summary and checks both
 * UserCache and the server's myself_info answer. The other clicks four hobby tags and checks that
 * only the last three are saved, in click order. The next helper here is reused by the other edit
 * tests.
 */
package com.landelia.doulan.newpro.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.landelia.doulan.AppTest;
import com.landelia.doulan.R;
import com.landelia.doulan.newpro.module.tab_four.cache.UserCache;
import com.landelia.doulan.router.ActivityRouter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Edit info as the router opens it (EDITINFOACTIVITY): the nickname and summary editors save to the server. */
@RunWith(RobolectricTestRunner.class)
public class EditInfoTest extends AppTest {

    /** Starts the screen the activity asked for last. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from) throws ClassNotFoundException {
        // Consumes the last recorded intent and builds the class named in its component, so it
        // works only for explicit intents. If nothing was started, or the intent has no component,
        // this throws a NullPointerException.
        Intent i = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity((Class<T>) Class.forName(i.getComponent().getClassName()), i).setup().get();
    }

    /** Clicks the row and starts the screen it opens. */
    private static Activity open(Activity from, int row) throws ClassNotFoundException {
        from.findViewById(row).performClick();
        return next(from);
    }

    @Test
    public void nicknameAndSummaryReachServer() throws Exception {
        loadConfig();
        String phone = "13822220001";
        signIn(phone);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityRouter.getRoute("EDITINFOACTIVITY").start(host, null);
        Activity info = next(host);
        // The info screen must show the nickname UserCache already holds for the signed-in user.
        assertEquals(UserCache.getInstance().getCache().user_info.nickname, text(info, R.id.tv_nickname));

        Activity nick = open(info, R.id.nickLL);
        ((EditText) nick.findViewById(R.id.et_what)).setText("");
        nick.findViewById(R.id.tv_save).performClick();
        // An empty nickname is refused: the editor stays open.
        assertFalse(nick.isFinishing());
        ((EditText) nick.findViewById(R.id.et_what)).setText("新昵称");
        nick.findViewById(R.id.tv_save).performClick();
        // Both the editor closing and the cache holding the new nickname are needed, so a save
        // that closes without updating the cache keeps the test waiting.
        await(() -> nick.isFinishing() && "新昵称".equals(UserCache.getInstance().getCache().user_info.nickname));

        // Opened from the same info activity, whose earlier recorded intent the previous next call
        // already consumed.
        Activity summary = open(info, R.id.summaryLL);
        ((EditText) summary.findViewById(R.id.et_what)).setText("爱唱歌");
        summary.findViewById(R.id.tv_save).performClick();
        // The summary editor closes as it sends: its save reaches the server after that.
        await(() -> summary.isFinishing() && server(phone, "\"gxqm\":\"爱唱歌\"") && server(phone, "\"nickname\":\"新昵称\""));
    }

    /** SELFHOBBYACTIVITY: at most three hobbies are kept (a fourth click drops the first), and they are saved. */
    @Test
    public void hobbiesKeepLastThree() throws Exception {
        loadConfig();
        String phone = "13822220002";
        signIn(phone);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityRouter.getRoute("SELFHOBBYACTIVITY").start(host,
                new Intent().putExtra("ROOMNUMBER", UserCache.getInstance().getCache().user_info.usernumber));
        Activity hobby = next(host);
        List<TextView> tags = new ArrayList<>();
        // Tags arrive asynchronously, so the list is cleared and rebuilt on every check. Without
        // the clear, each poll would append duplicates and the size would pass early.
        await(() -> {
            tags.clear();
            return collect(hobby.findViewById(R.id.tagsLL), tags) >= 4;
        });
        for (int i = 0; i < 4; i++) {
            tags.get(i).performClick();
        }
        hobby.findViewById(R.id.titleRightBT).performClick();
        // With tags 0 to 3 clicked, the expected value is tags 1, 2 and 3 joined by commas. For
        // example, tags a, b, c, d give "b,c,d".
        String want = tags.get(1).getText() + "," + tags.get(2).getText() + "," + tags.get(3).getText();
        await(() -> server(phone, "\"hobby\":\"" + want + "\""));
    }

    /**
     * Any failed request reads as false, so the awaited condition simply tries again.
     */
    private static boolean server(String phone, String part) {
        try {
            return post(phone, "v4/user/myself_info", "").contains(part);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Depth-first walk that appends every TextView under v in child order, treating each TextView
     * as a leaf. It returns the list's total size, which includes anything already in it.
     */
    private static int collect(View v, List<TextView> into) {
        if (v instanceof TextView) {
            into.add((TextView) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), into);
            }
        }
        return into.size();
    }
}
