package com.landelia.doulan.module.login.regist;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.landelia.doulan.AppTest;
import com.landelia.doulan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The profile form after registering: a blank nickname is refused by the server; a new one is saved and cached. */
@RunWith(RobolectricTestRunner.class)
public class RegistEditInfoTest extends AppTest {

    @Test
    public void nicknameSaved() throws Exception {
        String me = signIn("13800001901");
        RegistEditInfoActivity a = Robolectric.buildActivity(RegistEditInfoActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.et_nick)).setText("  ");
        a.findViewById(R.id.tv_submit).performClick();
        await(() -> "昵称不能为空".equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) a.findViewById(R.id.et_nick)).setText("小蓝");
        a.findViewById(R.id.tv_submit).performClick();
        await(() -> "小蓝".equals(com.landelia.doulan.cache.user.UserCache.getInstance().getCache().nickname));
        String detail = post("13800001901", "v2/users/detail/" + me, "");
        assertEquals(true, detail.contains("\"nickname\":\"小蓝\""));
    }
}
