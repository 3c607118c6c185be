/*
 * Drives real-name certification end to end. A function-list row of type "zhubo" must start
 * CertifyActivity. Its form first rejects a malformed ID number; with a valid number and a result
 * status set on ServiceFactory, it runs the pending query on resume and moves on to
 * InviteComeToAnchorActivity. The server's wallet must then report the user as passed under the
 * typed name. loadConfig runs first because the invitation page's URL is compared with
 * ConfigCache's h5_show_apply.
 */
package com.landelia.doulan.kotlin.verify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.alipay.mobile.android.verify.sdk.ServiceFactory;
import com.landelia.doulan.AppTest;
import com.landelia.doulan.R;
import com.landelia.doulan.kotlin.activity.CertifyActivity;
import com.landelia.doulan.kotlin.activity.InviteComeToAnchorActivity;
import com.landelia.doulan.newpro.module.tab_four.personal.adapter.PersonalFunctionAdapter;
import com.landelia.doulan.newpro.module.tab_four.personal.pojo.PersonalFunctionItem;
import com.landelia.doulan.pojo.config.ConfigCache;
import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The anchor row of the function list opens real-name certification; a passed face check makes the user verified. */
@RunWith(RobolectricTestRunner.class)
public class CertifyTest extends AppTest {

    @Test
    public void anchorRowCertifiesThroughTheFaceCheck() throws Exception {
        loadConfig();
        String phone = "13800000901";
        signIn(phone);
        // A bare, fully set-up Activity serves as the adapter's context, so the shadow records the
        // intent the row click starts.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PersonalFunctionItem item = new PersonalFunctionItem();
        item.type = "zhubo";
        // The click gets a null view, so the listener has to act on the item's type alone; the
        // empty list is never consulted for this row.
        new PersonalFunctionAdapter(host, new ArrayList<>()).new ItemClickListener(item).onClick(null);
        // Awaited rather than read at once, because the start may come only after asynchronous
        // work.
        await(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(CertifyActivity.class.getName(), open.getComponent().getClassName());

        ActivityController<CertifyActivity> c = Robolectric.buildActivity(CertifyActivity.class, open).setup();
        CertifyActivity a = c.get();
        ((EditText) a.findViewById(R.id.et_name)).setText("张三");
        ((EditText) a.findViewById(R.id.et_id_card_number)).setText("11010119900101123A");
        // The last character of this ID number is a letter other than X, so the format check must
        // refuse it before any face check runs.
        a.findViewById(R.id.certify_btn).performClick();
        await(() -> "身份证号码格式不正确".equals(ShadowToast.getTextOfLatestToast()));

        // The status must be in place before the valid attempt, because the face check reads it
        // when that attempt starts it.
        ServiceFactory.setResultStatus("9000");
        ((EditText) a.findViewById(R.id.et_id_card_number)).setText("110101199001011234");
        a.findViewById(R.id.certify_btn).performClick();
        // getPendingQuery turns true once the face check has been started and its query is
        // waiting. The pause and resume below simulate returning to the screen, which lets the
        // query run.
        await(a::getPendingQuery);
        c.pause().resume();
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(InviteComeToAnchorActivity.class.getName(), next.getComponent().getClassName());
        // The wallet is read straight from the server, so the check does not depend on any
        // screen's cached state.
        String wallet = post(phone, "v4/user_wallet/get_user_wallet", "");
        assertTrue(wallet, wallet.contains("\"pass\":\"1\"") && wallet.contains("\"truename\":\"张三\""));

        InviteComeToAnchorActivity invite = Robolectric.buildActivity(InviteComeToAnchorActivity.class, next).setup().get();
        assertEquals(ConfigCache.getCache(invite.getApplication()).list.h5_show_apply, ((WebView) invite.findViewById(R.id.web_view)).getUrl());
    }
}
