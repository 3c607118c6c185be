package com.landelia.doulan.module.room.anchor;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.landelia.doulan.R;
import com.landelia.doulan.module.room.anchor.normal.FullScreenPushActivity;
import com.landelia.doulan.module.room.viewer.ViewerTest;
import com.landelia.doulan.newpro.module.tab_four.personal.helper.UserQueryHelper;
import com.landelia.doulan.newpro.module.tab_four.personal.pojo.FollowEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicInteger;

import stubs.server.StubServer;

/** The anchor taps a viewer in the room's viewer list, opens the user card's manage dialog and mutes, then kicks the viewer out, each by a tap on a phone-sized screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
// The card case runs last, so the manage case finds no other show or open card left from it.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ManageViewerTest extends AnchorTest {

    /** Viewer list -> user card -> manage -> the given button of the manage dialog, each tapped where the screen shows it; returns the manage dialog. */
    static Dialog manage(FullScreenPushActivity push, int button) throws Exception {
        RecyclerView rv = find(push.findViewById(R.id.roomUserListRL));
        await(() -> rv.getAdapter().getItemCount() == 1);
        ViewerTest.draw(push);
        tapOn(rv.getChildAt(0));
        View card = push.findViewById(R.id.userCardRL);
        await(card::isShown);
        ViewerTest.draw(push);
        // The card's manage button works once the card has loaded the viewer.
        Dialog old = ShadowDialog.getLatestDialog();
        await(() -> {
            tapOn(card.findViewById(R.id.ganli_text));
            return ShadowDialog.getLatestDialog() != old && ShadowDialog.getLatestDialog().isShowing();
        });
        Dialog choices = ShadowDialog.getLatestDialog();
        tapOn(choices.findViewById(button));
        return choices;
    }

    /** Taps the button of the confirm dialog the manage dialog opened. */
    static void confirm(int button) throws Exception {
        await(() -> ShadowDialog.getLatestDialog().findViewById(button) != null && ShadowDialog.getLatestDialog().isShowing());
        tapOn(ShadowDialog.getLatestDialog().findViewById(button));
    }

    /** The manage dialog's cancel, then a tap beside the open card, in the middle of the screen, closes them. */
    static void close(FullScreenPushActivity push, Dialog choices) {
        tapOn(choices.findViewById(R.id.cancel_btn));
        assertFalse(choices.isShowing());
        ViewerTest.draw(push);
        View d = push.getWindow().getDecorView();
        long t = SystemClock.uptimeMillis();
        d.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, d.getWidth() / 2f, d.getHeight() / 3f, 0));
        d.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, d.getWidth() / 2f, d.getHeight() / 3f, 0));
        ShadowLooper.idleMainLooper();
        assertFalse(push.findViewById(R.id.userCardRL).isShown());
    }

    @Test
    public void muteThenKickOutAViewer() throws Exception {
        FullScreenPushActivity push = onAir("13800000221", "Managed show");
        Viewer v = new Viewer("13800000222", push.roomNumber);
        Dialog choices = manage(push, R.id.no_speek_btn);
        confirm(R.id.no_btn);
        v.send("action", "sendMsg", "msg", "still talking");
        await(() -> said(push, "still talking"));

        close(push, choices);
        choices = manage(push, R.id.no_speek_btn);
        confirm(R.id.ok_btn);
        await(() -> v.got("banChat"));
        v.send("action", "sendMsg", "msg", "muted words");
        await(() -> v.got("你已被禁言"));
        assertFalse(said(push, "muted words"));

        close(push, choices);
        manage(push, R.id.kick_out_btn);
        confirm(R.id.ok_btn);
        await(() -> v.got("closeUser"));
        Viewer again = new Viewer("13800000222", push.roomNumber);
        await(() -> again.got("closeUser"));
        v.close();
        again.close();
    }

    /** Counts the follow results the app's main thread gets (after the open card has had them). */
    public static class Follows {
        final AtomicInteger n = new AtomicInteger();
        @Subscribe(threadMode = ThreadMode.MAIN) public void on(FollowEvent e) { n.incrementAndGet(); }
    }

    /** The viewer's open card keeps the viewer's follow state when another user is followed meanwhile; its own follow button sets it. */
    @Test
    public void theOpenCardKeepsItsUsersFollowState() throws Exception {
        FullScreenPushActivity push = onAir("13800000226", "Card show");
        Viewer v = new Viewer("13800000227", push.roomNumber);
        post("13800000228", "v4/user/sendCode", "mobile=13800000228");
        post("13800000228", "v4/user/mobile_login", "mobile=13800000228&code=" + StubServer.lastCode("13800000228"));
        String other = com.google.gson.JsonParser.parseString(post("13800000228", "v4/user/myself_info", "")).getAsJsonObject()
                .getAsJsonObject("data").getAsJsonObject("user_info").get("usernumber").getAsString();
        RecyclerView rv = find(push.findViewById(R.id.roomUserListRL));
        await(() -> rv.getAdapter().getItemCount() == 1);
        ViewerTest.draw(push);
        tapOn(rv.getChildAt(0));
        View card = push.findViewById(R.id.userCardRL);
        TextView follow = card.findViewById(R.id.tv_follow);
        await(() -> v.nick.equals(((TextView) card.findViewById(R.id.tv_name)).getText().toString()));
        assertEquals("+关注", follow.getText().toString());

        Follows follows = new Follows();
        EventBus.getDefault().register(follows);
        new UserQueryHelper(push.getApplication()).addFollow(other);
        await(() -> follows.n.get() == 1);
        assertEquals("+关注", follow.getText().toString());

        ViewerTest.draw(push);
        tapOn(follow);
        await(() -> follows.n.get() == 2);
        assertEquals("已关注", follow.getText().toString());
        EventBus.getDefault().unregister(follows);
        v.close();
    }
}
