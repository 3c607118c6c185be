package com.landelia.doulan.newpro.personal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.landelia.doulan.AppTest;
import com.landelia.doulan.R;
import com.landelia.doulan.newpro.module.guild.MyGuildActivity;
import com.landelia.doulan.kotlin.activity.MyBagActivity;
import com.landelia.doulan.newpro.module.tab_four.personal.activity.PersonalActivity;
import com.landelia.doulan.newpro.module.tab_four.personal.activity.PersonalListActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Tab four (PersonalActivity, as the old bottom bar opens it): counts, the fans list, and the function rows the server grants. */
@RunWith(RobolectricTestRunner.class)
public class PersonalTest extends AppTest {

    /** The list's row of that name (each row is scrolled to, so that it is laid out). */
    private static View row(RecyclerView list, String name) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(i);
            TextView t = h == null ? null : h.itemView.findViewById(R.id.tv_name);
            if (t != null && name.equals(t.getText().toString())) return h.itemView;
        }
        return null;
    }

    @Test
    public void countsFansAndFunctions() throws Exception {
        loadConfig();
        String fan = "13822220031", me = "13822220032";
        signIn(fan);
        String fanNick = post(fan, "v4/user/myself_info", "").replaceAll("(?s).*?\"nickname\":\"([^\"]*)\".*", "$1");
        String myId = signIn(me);
        post(fan, "v4/user/add_follow", "room_number=" + post(me, "v4/user/myself_info", "").replaceAll("(?s).*?\"usernumber\":\"([^\"]*)\".*", "$1"));

        PersonalActivity tab = Robolectric.buildActivity(PersonalActivity.class).setup().get();
        RecyclerView functions = tab.findViewById(R.id.rv_list);
        await(() -> "1".equals(text(tab, R.id.tv_fannum)) && row(functions, "我的背包") != null);
        // Not in a guild: the server grants no guild row.
        assertEquals(null, row(functions, "我的公会"));
        row(functions, "我的背包").performClick();
        assertEquals(MyBagActivity.class.getName(), shadowOf(tab).getNextStartedActivity().getComponent().getClassName());

        tab.findViewById(R.id.fansLL).performClick();
        Intent list = shadowOf(tab).getNextStartedActivity();
        assertEquals(myId, list.getStringExtra("userid"));
        Activity fans = Robolectric.buildActivity(PersonalListActivity.class, list).setup().get();
        RecyclerView rows = fans.findViewById(R.id.rv_list);
        await(() -> rows.getChildCount() == 1);
        assertEquals(fanNick, ((TextView) rows.getChildAt(0).findViewById(R.id.tv_nick)).getText().toString());

        // Once a guild's member, the next visit of the tab shows its row.
        stubs.server.FamilyApi.createFamily(me, "我的家");
        PersonalActivity again = Robolectric.buildActivity(PersonalActivity.class).setup().get();
        RecyclerView more = again.findViewById(R.id.rv_list);
        await(() -> row(more, "我的公会") != null);
        row(more, "我的公会").performClick();
        assertEquals(MyGuildActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}
