/*
 * Checks the two modes of MyDynamicActivity with one post by each user and one like. Mode 1 must
 * list only the user's own post, and mode 2 only the post the user liked. shown opens the screen
 * in a mode, collects the rows' text once a post appears, and destroys the screen before the next
 * mode is opened.
 */
package com.landelia.doulan.module.dynamic;

import static org.junit.Assert.assertFalse;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.landelia.doulan.AppTest;
import com.landelia.doulan.R;
import com.landelia.doulan.module.dynamic.activity.MyDynamicActivity;
import com.landelia.doulan.module.rank.RankTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** My dynamics (mode 1) lists only my own; my likes (mode 2) only the ones I liked. */
@RunWith(RobolectricTestRunner.class)
public class MyDynamicTest extends AppTest {

    static String shown(int mode) throws InterruptedException {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MyDynamicActivity.class).putExtra("MODE", mode);
        ActivityController<MyDynamicActivity> c = Robolectric.buildActivity(MyDynamicActivity.class, i).setup();
        MyDynamicActivity a = c.get();
        RecyclerView rv = a.findViewById(R.id.rv_list);
        String[] text = {""};
        // Each poll lays the list out on a tall area so the rows get child views. It then reads
        // their text through RankTest.texts, until some row contains "post".
        await(() -> {
            rv.measure(0, 0);
            rv.layout(0, 0, 480, 3000);
            text[0] = RankTest.texts(rv);
            return text[0].contains("post");
        });
        c.pause().stop().destroy(); // its list comes as an app-wide event, which a second copy would take too
        return text[0];
    }

    @Test
    public void ownAndLikedDynamics() throws Exception {
        signIn("13800002102");
        String theirs = post("13800002102", "v4/user/add_photo", "title=their post");
        // The other user's photoid comes from the "data" of its add_photo answer, and the star
        // request uses it to like that post.
        String id = JsonParser.parseString(theirs).getAsJsonObject().getAsJsonObject("data").get("photoid").getAsString();
        signIn("13800002101");
        post("13800002101", "v4/user/add_photo", "title=my post");
        post("13800002101", "v2/post/star/" + id, "");

        String mine = shown(1);
        // The listed text must include "my post" and must not include "their post".
        assertFalse(mine, mine.contains("their post") || !mine.contains("my post"));
        String liked = shown(2);
        // The liked list is the reverse: it must show "their post" and not "my post".
        assertFalse(liked, liked.contains("my post") || !liked.contains("their post"));
    }
}
