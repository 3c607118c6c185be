/*
 * Tests the comment screen of a dynamic. The author creates a dynamic through add_photo, and its
 * data is parsed into the DynamicItem that CommentActivity receives under DYNAMIC. The reader then
 * opens the screen. The test subscribes to EventBus and collects each comment list delivered, so
 * it can wait for the first load before sending anything. A blank send and then a real one are
 * made. The screen must show one comment and a count of 1, and the server must hold exactly that
 * comment.
 */
package com.landelia.doulan.newpro.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.landelia.doulan.AppTest;
import com.landelia.doulan.R;
import com.landelia.doulan.newpro.module.dynamic.CommentActivity;
import com.landelia.doulan.newpro.module.dynamic.pojo.DynamicCommentResponse;
import com.landelia.doulan.newpro.module.dynamic.pojo.DynamicItem;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Comments of a dynamic (CommentActivity, as the dynamic list opens it): a blank comment is not sent, a comment is listed and counted. */
@RunWith(RobolectricTestRunner.class)
public class CommentTest extends AppTest {
    private final List<DynamicCommentResponse> lists = new CopyOnWriteArrayList<>();

    /** The comment lists the app loads (the screen shows each). */
    @Subscribe
    public void onList(DynamicCommentResponse r) { lists.add(r); }

    @Test
    public void blankRefusedThenListed() throws Exception {
        loadConfig();
        String author = "13822220061", reader = "13822220062";
        signIn(author);
        // add_photo answers with the new dynamic under data, which gives its photoid.
        String made = post(author, "v4/user/add_photo", "title=今天的晚霞");
        DynamicItem item = new Gson().fromJson(JsonParser.parseString(made).getAsJsonObject().get("data"), DynamicItem.class);
        // Signing in as the reader after creating the dynamic makes the comment the reader's.
        signIn(reader);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentActivity.class).putExtra("DYNAMIC", item);
        // Registers before the screen is built, so its first list load is counted.
        EventBus.getDefault().register(this);
        Activity a = Robolectric.buildActivity(CommentActivity.class, intent).setup().get();
        RecyclerView list = a.findViewById(R.id.listRV);
        // The screen shows "0" before its list is in; the list reloaded after a comment would be dropped while the first is in flight.
        await(() -> lists.size() == 1 && "0".equals(text(a, R.id.tv_num)));
        // The first send has an empty input.
        a.findViewById(R.id.tv_send).performClick();
        ((EditText) a.findViewById(R.id.input_edit)).setText("真好看");
        a.findViewById(R.id.tv_send).performClick();
        await(() -> "1".equals(text(a, R.id.tv_num)) && list.getAdapter().getItemCount() == 1);
        // Only the second send reached the server.
        String all = post(reader, "v4/user/video_comments", "photoid=" + item.photoid);
        assertEquals(1, JsonParser.parseString(all).getAsJsonObject().getAsJsonObject("data").getAsJsonArray("comments").size());
        assertTrue(all.contains("真好看"));
    }
}
