/*
 * Tests two contract screens. In the first, a platform direct-sign offer is opened from the live
 * assistant list. A refusal is cancelled at its confirm dialog, the offer is accepted, and the
 * server then refuses to handle it again; an offer id that is not the user's closes the screen. In
 * the second, the guild lookup reached from the withdrawal identity check refuses an empty id with
 * a toast and an unknown id with a dialog, and shows the name and id of a real guild. The helper
 * next builds each screen from the Intent its caller just started, after checking its class.
 */
package com.landelia.doulan.kotlin.family;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.landelia.doulan.AppTest;
import com.landelia.doulan.R;
import com.landelia.doulan.kotlin.activity.PlatformDirectSignActivity;
import com.landelia.doulan.kotlin.activity.UnionMsgActivity;
import com.landelia.doulan.kotlin.activity.VerifyGuildContractActivity;
import com.landelia.doulan.kotlin.activity.VerifyNewIdentificationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubs.server.FamilyApi;

/** Contracts: the platform's direct-sign offer answered from the live assistant list; a guild looked up by its id before verification. */
@RunWith(RobolectricTestRunner.class)
public class ContractTest extends AppTest {

    /**
     * Takes the start the last click recorded, without waiting, so it only suits clicks that start
     * the screen at once. It fails on a wrong target class before anything is built.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(type, i).setup().get();
    }

    @Test
    public void directSignOfferIsAcceptedOnce() throws Exception {
        loadConfig();
        String anchor = "13800000961";
        signIn(anchor);
        String offer = FamilyApi.offerDirectSign(anchor, "70%");
        UnionMsgActivity list = Robolectric.buildActivity(UnionMsgActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UnionMsgActivity.class).putExtra("type", "500")).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // Child views are counted rather than adapter items, because the click below needs an
        // attached row view at index 0.
        await(() -> rows.getChildCount() == 1);
        rows.getChildAt(0).performClick();
        PlatformDirectSignActivity a = next(list, PlatformDirectSignActivity.class);
        await(() -> "70%".equals(text(a, R.id.tv_profit_ratio)));
        assertEquals(View.VISIBLE, a.findViewById(R.id.group_all).getVisibility());
        // Refusing asks first; cancelling leaves the offer open.
        a.findViewById(R.id.tv_refuse).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_change_cancel).performClick();
        // Agreeing right after the cancelled refusal shows that the cancel left the offer open to
        // an answer.
        a.findViewById(R.id.tv_agree).performClick();
        await(() -> "已同意平台直签".equals(text(a, R.id.tv_status)));
        // Refusing the same offer through the server after it was accepted returns "已处理", so an
        // offer can be answered only once.
        assertTrue(post(anchor, "v4/family_shower/shower_refuse_profit_change", "profit_id=" + offer).contains("已处理"));
        // Another user's offer (a wrong id) is not shown: the screen closes.
        Activity wrong = Robolectric.buildActivity(PlatformDirectSignActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PlatformDirectSignActivity.class).putExtra("profit_id", "1")).setup().get();
        // Finishing is awaited rather than checked at once, since the screen closes only after
        // setup has run.
        await(wrong::isFinishing);
    }

    @Test
    public void guildIsLookedUpById() throws Exception {
        loadConfig();
        signIn("13800000962");
        // The guild is created under the first account and the second account is signed in next,
        // so the lookup runs as a user who is not the guild's leader.
        String guild = FamilyApi.createFamily("13800000962", "北辰公会");
        signIn("13800000963");
        // As the withdrawal's identity check opens it from its organisation row.
        VerifyNewIdentificationActivity v = Robolectric.buildActivity(VerifyNewIdentificationActivity.class).setup().get();
        v.findViewById(R.id.rv_family).performClick();
        VerifyGuildContractActivity a = next(v, VerifyGuildContractActivity.class);
        a.findViewById(R.id.iv_search).performClick();
        // An empty id is refused with a toast straight away, with nothing awaited.
        assertEquals("请输入机构ID", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.et_id)).setText("99");
        a.findViewById(R.id.iv_search).performClick();
        // The test counts on "99" matching no guild, so the server's not-found answer comes as a
        // dialog, and that dialog is awaited.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("公会不存在", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_txt)).getText().toString());
        ((EditText) a.findViewById(R.id.et_id)).setText(guild);
        a.findViewById(R.id.iv_search).performClick();
        await(() -> "北辰公会".equals(text(a, R.id.tv_guild_name)));
        // The id label wraps the looked-up id, e.g. "(ID:12)" for a guild id of "12".
        assertEquals("(ID:" + guild + ")", text(a, R.id.tv_guild_id));
        // A guild takes anchors by invitation only: confirming just closes the screen.
        a.findViewById(R.id.rl_determine).performClick();
        // Idling lets the click's posted work run before finishing is checked.
        ShadowLooper.idleMainLooper();
        assertTrue(a.isFinishing());
    }
}
