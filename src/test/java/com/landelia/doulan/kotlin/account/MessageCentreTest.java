/*
 * Drives the message centre end to end against the stub server: users are signed in and made to
 * like, comment on, follow or get a share change through direct server posts, then MessageActivity
 * is built and its six-row list is read and clicked. The helpers form a chain: row scrolls to one
 * row and lays it out, and open clicks that row and hands the started intent to
 * SocialScreensTest.next, which builds the next screen. Sign-in order matters, because each test
 * signs the owner back in before any screen is built.
 */
package com.landelia.doulan.kotlin.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.landelia.doulan.AppTest;
import com.landelia.doulan.R;
import com.landelia.doulan.kotlin.activity.FollowMsgActivity;
import com.landelia.doulan.kotlin.activity.LikeMsgActivity;
import com.landelia.doulan.kotlin.activity.MessageActivity;
import com.landelia.doulan.kotlin.activity.OfficialMsgActivity;
import com.landelia.doulan.kotlin.activity.ShareChangeActivity;
import com.landelia.doulan.kotlin.activity.UnionMsgActivity;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.RewardApi;

/** The message centre as the home page's message icon opens it: like, comment and fan notices with their times, then the official and assistant lists. */
@RunWith(RobolectricTestRunner.class)
public class MessageCentreTest extends AppTest {

    /** A picture post made as another client would (multipart, like the publish screen); returns its id. */
    public static String postPicture(String phone) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(base + "v4/user/add_photo").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=xx");
        // The token comes from StubServer.tokenOf for this phone, so the post belongs to that user
        // whatever session is current. Each part is opened by --xx and the body ends with --xx--,
        // matching the boundary named in the header.
        String body = "--xx\r\nContent-Disposition: form-data; name=\"token\"\r\n\r\n" + stubs.server.StubServer.tokenOf(phone)
                + "\r\n--xx\r\nContent-Disposition: form-data; name=\"title\"\r\n\r\nsunset"
                + "\r\n--xx\r\nContent-Disposition: form-data; name=\"img0\"; filename=\"a.png\"\r\nContent-Type: image/png\r\n\r\npng\r\n--xx--\r\n";
        // Closing the stream in try-with-resources finishes the request body before the response
        // is read. HttpURLConnection's getInputStream throws on an error status, so a refused post
        // fails the caller instead of returning an id.
        try (OutputStream o = c.getOutputStream()) {
            o.write(body.getBytes(StandardCharsets.UTF_8));
        }
        // The id is read from data.photoid in the JSON reply.
        return new JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("data").getString("photoid");
    }

    /** The message centre's row at this position (rows: system, fans, likes, comments, official, assistant). */
    static View row(RecyclerView rows, int position) {
        // Scrolling alone doesn't bind the row; idling the main looper runs the layout pass, and
        // only then can findViewHolderForAdapterPosition find it. A row that is still not laid out
        // gives null.
        rows.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        RecyclerView.ViewHolder h = rows.findViewHolderForAdapterPosition(position);
        return h == null ? null : h.itemView;
    }

    /**
     * The click must have started an activity of the given type: next asserts that class and
     * builds the screen from the same intent, so its extras arrive as the centre set them.
     */
    static <T extends Activity> T open(Activity from, RecyclerView rows, int position, Class<T> type) {
        row(rows, position).performClick();
        return SocialScreensTest.next(from, type);
    }

    /** A time as the lists show it, to the minute. */
    static final String MINUTE = "\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d";

    @Test
    public void likeNoticeReadThenEmptyOfficialAndAssistantLists() throws Exception {
        loadConfig();
        // The owner signs in and posts a picture, then the second user (fan) likes it, comments on
        // it and follows the owner, and the owner signs in again so the centre loads the owner's
        // notices.
        signIn("13833330001");
        String id = postPicture("13833330001");
        String fan = signIn("13833330002");
        post("13833330002", "v4/user/photo_like", "photo_id=" + id);
        post("13833330002", "v4/user/photo_add_comments", "photo_id=" + id + "&content=nice");
        // The follow target is the owner's usernumber, cut from the raw myself_info reply by a
        // regex that keeps the first usernumber value. That inner request is sent with the owner's
        // phone.
        post("13833330002", "v4/user/add_follow", "room_number=" + post("13833330001", "v4/user/myself_info", "").replaceAll("(?s).*?\"usernumber\":\"([^\"]*)\".*", "$1"));
        signIn("13833330001");

        MessageActivity centre = Robolectric.buildActivity(MessageActivity.class).setup().get();
        RecyclerView rows = centre.findViewById(R.id.id_7f0906dc);
        // Six rows are expected, in the order row documents: fans at 1, likes at 2, comments at 3,
        // official at 4 and assistant at 5.
        await(() -> rows.getAdapter().getItemCount() == 6);
        View like = row(rows, 2);
        assertEquals("点赞", ((TextView) like.findViewById(R.id.atv_title)).getText().toString());
        // Exactly one like was sent, so the badge count reads 1.
        assertEquals("1", ((TextView) like.findViewById(R.id.atv_num)).getText().toString());
        assertTrue(((TextView) like.findViewById(R.id.atv_time)).getText().toString().matches(MINUTE));
        FollowMsgActivity fans = open(centre, rows, 1, FollowMsgActivity.class);
        RecyclerView fanRows = fans.findViewById(R.id.recyclerView);
        await(() -> fanRows.getChildCount() == 1);
        assertTrue(((TextView) fanRows.getChildAt(0).findViewById(R.id.tv_crate_time)).getText().toString().matches(MINUTE));
        LikeMsgActivity likes = open(centre, rows, 2, LikeMsgActivity.class);
        assertEquals("赞", text(likes, R.id.tv_title));
        RecyclerView likeRows = likes.findViewById(R.id.recyclerView);
        await(() -> likeRows.getChildCount() == 1);
        // nick looks the fan up as the owner sees them, so the row must show the name the server
        // returns for that user.
        assertEquals(SocialScreensTest.nick("13833330001", fan), ((TextView) likeRows.getChildAt(0).findViewById(R.id.tv_c_nickname)).getText().toString());
        assertEquals("sunset", ((TextView) likeRows.getChildAt(0).findViewById(R.id.tv_dynamic_title)).getText().toString());
        // Opening the row marked it read: the badge goes.
        await(() -> row(rows, 2).findViewById(R.id.atv_num).getVisibility() == View.GONE);
        assertEquals("评论", ((TextView) row(rows, 3).findViewById(R.id.atv_title)).getText().toString());
        // Comments open the same LikeMsgActivity as likes; only the title and the rows differ.
        LikeMsgActivity comments = open(centre, rows, 3, LikeMsgActivity.class);
        assertEquals("评论", text(comments, R.id.tv_title));
        RecyclerView commentRows = comments.findViewById(R.id.recyclerView);
        await(() -> commentRows.getChildCount() == 1);
        // endsWith leaves room for text shown before the comment itself.
        assertTrue(((TextView) commentRows.getChildAt(0).findViewById(R.id.tv_content)).getText().toString().endsWith("nice"));

        OfficialMsgActivity official = open(centre, rows, 4, OfficialMsgActivity.class);
        // No official or assistant notice was created, so each list settles on its empty group.
        await(() -> official.findViewById(R.id.group_empty).getVisibility() == View.VISIBLE);
        UnionMsgActivity union = open(centre, rows, 5, UnionMsgActivity.class);
        await(() -> union.findViewById(R.id.group_empty).getVisibility() == View.VISIBLE);
        // No crash was recorded while any of these screens ran.
        assertTrue(crashes.isEmpty());
    }

    @Test
    public void likeOfAPostWithoutPictureListed() throws Exception {
        loadConfig();
        signIn("13833330004");
        // The post is sent as a plain form with no image part, so it has a title but no picture.
        // The like row must still list it under that title.
        String id = new JSONObject(post("13833330004", "v4/user/add_photo", "title=words")).getJSONObject("data").getString("photoid");
        signIn("13833330005");
        post("13833330005", "v4/user/photo_like", "photo_id=" + id);
        signIn("13833330004");
        // As the message centre's like row opens it.
        LikeMsgActivity likes = Robolectric.buildActivity(LikeMsgActivity.class, new Intent().putExtra("type", "13")).setup().get();
        RecyclerView likeRows = likes.findViewById(R.id.recyclerView);
        await(() -> likeRows.getChildCount() == 1);
        assertEquals("words", ((TextView) likeRows.getChildAt(0).findViewById(R.id.tv_dynamic_title)).getText().toString());
        assertTrue(crashes.isEmpty());
    }

    @Test
    public void recreatedCentreShowsOneList() throws Exception {
        loadConfig();
        signIn("13833330004");
        // setup runs create, start and resume, so the list has loaded before the activity is
        // recreated.
        ActivityController<MessageActivity> c = Robolectric.buildActivity(MessageActivity.class).setup();
        RecyclerView rows = c.get().findViewById(R.id.id_7f0906dc);
        await(() -> rows.getAdapter().getItemCount() == 6);
        // Turned (or brought back by the system): the restored list is the only one.
        c.recreate();
        // Two children would mean the activity added its list again on top of the one restored
        // from saved state.
        assertEquals(1, ((ViewGroup) c.get().findViewById(R.id.frame_layout)).getChildCount());
    }

    @Test
    public void shareRatioChangeFromTheAssistantList() throws Exception {
        loadConfig();
        signIn("13833330003");
        // RewardApi.proposeShare sets up one share change for this user, and the assistant list
        // shows it as its single item.
        RewardApi.proposeShare("13833330003", "60");
        MessageActivity centre = Robolectric.buildActivity(MessageActivity.class).setup().get();
        RecyclerView rows = centre.findViewById(R.id.id_7f0906dc);
        await(() -> rows.getAdapter().getItemCount() == 6);
        UnionMsgActivity union = open(centre, rows, 5, UnionMsgActivity.class);
        RecyclerView items = union.findViewById(R.id.recyclerView);
        await(() -> items.getChildCount() == 1);
        assertEquals("直播收益分成比变更", ((TextView) items.getChildAt(0).findViewById(R.id.tv_content)).getText().toString());
        assertTrue(((TextView) items.getChildAt(0).findViewById(R.id.tv_create_time)).getText().toString().matches(MINUTE));
        items.getChildAt(0).performClick();
        ShareChangeActivity change = SocialScreensTest.next(union, ShareChangeActivity.class);
        // The new ratio appears only after a load, so it is awaited. The original ratio is checked
        // after the new one has shown.
        await(() -> "60".equals(text(change, R.id.tv_profit_ratio)));
        assertEquals("50", text(change, R.id.tv_origin_profit_ratio));
        // Opened without a record (a harmless mistake): the screen stays empty.
        ShareChangeActivity none = Robolectric.buildActivity(ShareChangeActivity.class).setup().get();
        // Nothing is meant to change, so there is no condition to wait for. A fixed pause lets
        // background work end, and idling the looper delivers anything it posted before the field
        // is checked.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertEquals("", text(none, R.id.tv_profit_ratio));
    }
}
