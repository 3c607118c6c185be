/*
 * Checks that a system notice passed to the viewer's room screen shows up as a bar holding its
 * text, using the inherited helpers to put an anchor on air and to sign a viewer in and open the
 * room.
 */
package com.landelia.doulan.module.room;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.landelia.doulan.R;
import com.landelia.doulan.module.room.viewer.normal.NewFullScreenPullActivity;
import com.landelia.live.entity.SYSInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SysMsgTest extends RoomTest {
    /**
     * Searches the view tree depth first for a layoutCL row that still has a parent and whose
     * tv_msg matches the text exactly; a row only containing the text as part of longer text does
     * not count.
     */
    static boolean has(View v, String text) {
        if (v.getId() == R.id.layoutCL && v.getParent() != null) {
            TextView t = v.findViewById(R.id.tv_msg);
            if (t != null && text.contentEquals(t.getText())) return true;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) if (has(g.getChildAt(i), text)) return true;
        }
        return false;
    }

    @Test
    public void aSystemNoticeShowsItsBarInTheRoom() throws Exception {
        String[] anchor = onAir("13800000191", "Sys");
        loadConfig();
        signIn("13800000192");
        NewFullScreenPullActivity pull = watch(anchor);
        SYSInfo info = new SYSInfo();
        info.popup = "0";
        info.setMsg("系统公告测试");
        pull.onSysInfo(info);
        // One drain runs the callbacks posted by onSysInfo; the wait then covers a bar that
        // appears after later posts.
        ShadowLooper.idleMainLooper();
        await(() -> has(pull.getWindow().getDecorView(), "系统公告测试"));
    }
}
