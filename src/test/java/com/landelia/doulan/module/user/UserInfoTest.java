package com.landelia.doulan.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.landelia.doulan.AppTest;
import com.landelia.doulan.R;
import com.landelia.doulan.kotlin.activity.KMainActivity;
import com.landelia.doulan.module.dynamic.user.UserProfileFragment;
import com.landelia.doulan.cache.gift.GiftCache;
import com.landelia.doulan.module.message.chat.ChatActivity;
import com.landelia.doulan.module.user.activity.UserInfoActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** A user's page: name and number from the server, the gift panel's categories; its private-chat button opens the chat, but not for a user that does not exist. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class UserInfoTest extends AppTest {

    static UserInfoActivity page(String userId) {
        return Robolectric.buildActivity(UserInfoActivity.class, new Intent().putExtra("USERID", userId)).setup().visible().get();
    }

    /** A finger's tap at the middle of the view, where the page shows it. */
    @Test
    public void pageOpensThePrivateChat() throws Exception {
        String other = signIn("13800000902");
        signIn("13800000901");
        UserInfoActivity missing = page("999999");
        Thread.sleep(500);
        await(() -> true);
        missing.findViewById(R.id.tv_private).performClick();
        assertNull(shadowOf(missing).getNextStartedActivity());

        // The main screen, which the app starts on, fetches the gift categories.
        Robolectric.buildActivity(KMainActivity.class, new Intent().putExtra("isVisible", true)).setup();
        await(() -> GiftCache.getCateCache(RuntimeEnvironment.getApplication()) != null);
        UserInfoActivity a = page(other);
        await(() -> !text(a, R.id.tv_name).isEmpty());
        String number = String.valueOf(100000 + Integer.parseInt(other));
        assertEquals("用户" + number, text(a, R.id.tv_name));
        assertEquals(number, text(a, R.id.tv_number));
        // The send-gift button opens the gift panel with the server's gift category.
        a.findViewById(R.id.sendgiftLL).performClick();
        RecyclerView cates = a.findViewById(R.id.rv_cate);
        await(() -> {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            return cates.getChildCount() == 1;
        });
        assertEquals("礼物", ((TextView) cates.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        // 私信 on the page as shown (the gift panel closed again)
        a.findViewById(R.id.giftParentRL).performClick();
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        tapOn(a.findViewById(R.id.tv_private));
        Intent chat;
        // (the shown page's earlier intents without a screen, e.g. permission requests, left out)
        while ((chat = shadowOf(a).getNextStartedActivity()) != null && chat.getComponent() == null) { }
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(other, chat.getStringExtra("USERID"));
        assertEquals("用户" + number, chat.getStringExtra("NICKNAME"));
    }

    /** The page's profile tab shows the tags the user chose. */
    @Test
    public void profileShowsTheUsersTags() throws Exception {
        String other = signIn("13800000903");
        post("13800000903", "v4/mine/add_yinxiang", "type=2,3");
        signIn("13800000904");
        UserInfoActivity a = page(other);
        Fragment profile = a.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof UserProfileFragment).findFirst().get();
        ViewGroup tags = profile.requireView().findViewById(R.id.biaoqianView);
        await(() -> tags.getVisibility() == View.VISIBLE);
        assertEquals("声音好听", ((TextView) tags.getChildAt(0)).getText().toString());
        assertEquals("幽默风趣", ((TextView) tags.getChildAt(1)).getText().toString());
        assertEquals(View.GONE, tags.getChildAt(2).getVisibility());
    }
}
