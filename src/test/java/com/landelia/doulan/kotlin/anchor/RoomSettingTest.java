/*
 * Walks the anchor centre's room settings against the stub server: the admin count, the empty
 * blacklist, the blocked-word list, and adding one operator by searching their user number. A
 * viewer signs in first only so their number can be read. The anchor then signs in and opens the
 * centre, whose info must load before the settings screen. open clicks a row, checks which screen
 * it started and builds that screen. tapRow binds a row directly through the adapter and taps its
 * delete control.
 */
package com.landelia.doulan.kotlin.anchor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.landelia.doulan.AppTest;
import com.landelia.doulan.R;
import com.landelia.doulan.kotlin.activity.AddOperateActivity;
import com.landelia.doulan.kotlin.activity.LiveAdminActivity;
import com.landelia.doulan.kotlin.activity.LiveBlackActivity;
import com.landelia.doulan.kotlin.activity.LiveRoomSettingActivity;
import com.landelia.doulan.kotlin.activity.NewAnchorCenterActivity;
import com.landelia.doulan.kotlin.activity.OperateManageActivity;
import com.landelia.doulan.kotlin.activity.SensitiveWordActivity;
import com.landelia.doulan.newpro.module.tab_four.cache.UserCache;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The anchor centre's room settings: sensitive words and operators are kept by the server. */
@RunWith(RobolectricTestRunner.class)
public class RoomSettingTest extends AppTest {

    /**
     * The assertion fails fast if a row opens the wrong screen. Otherwise the cast to T would hide
     * it until a view lookup.
     */
    private static <T extends Activity> T open(Activity from, int row, Class<T> type) throws InterruptedException {
        from.findViewById(row).performClick();
        await(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static void tapRow(RecyclerView rv, int i) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> ad = (RecyclerView.Adapter<RecyclerView.ViewHolder>) rv.getAdapter();
        RecyclerView.ViewHolder h = ad.createViewHolder(rv, ad.getItemViewType(i));
        ad.bindViewHolder(h, i);
        h.itemView.findViewById(R.id.tv_del).performClick();
    }

    @Test
    public void sensitiveWordsAndOperatorsAreKept() throws Exception {
        loadConfig();
        signIn("13900000941");
        // Read before the anchor's sign-in replaces the cached user.
        String viewer = UserCache.getInstance().getCache().user_info.usernumber;
        String phone = "13800000941";
        signIn(phone);
        NewAnchorCenterActivity center = Robolectric.buildActivity(NewAnchorCenterActivity.class).setup().get();
        String nick = UserCache.getInstance().getCache().user_info.nickname;
        // Waits for both the centre info and the nickname, so the settings row acts on loaded
        // data.
        await(() -> NewAnchorCenterActivity.Companion.getAnchorCenterInfo() != null && text(center, R.id.tv_name).equals(nick));
        LiveRoomSettingActivity setting = open(center, R.id.settingRL, LiveRoomSettingActivity.class);

        LiveAdminActivity admin = open(setting, R.id.adminRL, LiveAdminActivity.class);
        // The title counts admins out of five; zero is expected for a new anchor.
        await(() -> text(admin, R.id.tv_title).equals("已设置管理员（0/5）"));
        LiveBlackActivity black = open(setting, R.id.blackRL, LiveBlackActivity.class);
        await(() -> black.findViewById(R.id.emptyRL).getVisibility() == View.VISIBLE);
        SensitiveWordActivity words = open(setting, R.id.termRL, SensitiveWordActivity.class);
        words.findViewById(R.id.tv_add).performClick();
        // An empty entry is refused synchronously, with no wait.
        assertEquals("请输入屏蔽词", ShadowToast.getTextOfLatestToast());
        ((EditText) words.findViewById(R.id.et_content)).setText("广告");
        words.findViewById(R.id.tv_add).performClick();
        // getWords must equal exactly one entry, so the word is not added twice.
        await(() -> words.getWords().equals(List.of("广告")));
        assertTrue(post(phone, "v4/zhibo_play/shower_sensitive_words", "").contains("\"sensitive_words\":\"广告\""));

        // The manage screen is built directly, because the settings row's intent is only checked.
        // This controller later drives the pause and resume.
        ActivityController<OperateManageActivity> mc = Robolectric.buildActivity(OperateManageActivity.class).setup();
        setting.findViewById(R.id.operateRL).performClick();
        assertEquals(OperateManageActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        OperateManageActivity manage = mc.get();
        await(() -> text(manage, R.id.tv_title).equals("已设置运营员（0/5）"));
        AddOperateActivity add = open(manage, R.id.iv_right, AddOperateActivity.class);
        ((EditText) add.findViewById(R.id.et_content)).setText(viewer);
        add.findViewById(R.id.tv_search).performClick();
        await(() -> add.getSearchResults().size() == 1);
        // The search answer does not say whether the user is an operator: the row starts as added, a tap clears it.
        tapRow(add.findViewById(R.id.rv_list), 0);
        // sel becomes "0" after the first tap and "1" after the second, following the server's
        // toggle.
        await(() -> "0".equals(add.getSearchResults().get(0).sel));
        tapRow(add.findViewById(R.id.rv_list), 0);
        await(() -> "1".equals(add.getSearchResults().get(0).sel));
        // Pausing and resuming the manage screen lets it reload, so its title picks up the added
        // operator.
        mc.pause().resume();
        await(() -> text(manage, R.id.tv_title).equals("已设置运营员（1/5）"));
    }
}
