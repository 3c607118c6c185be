/*
 * Takes the start panel through to a game show and checks what the server records, then checks the
 * floating window service. The first case signs in, posts identity auth, grants camera, audio and
 * location permissions, and opens the push screen from the main screen's play dialog. It then
 * picks channels and landscape, starts the show, and reads show_type and game_type back as another
 * user. The second case starts the floating service directly and reads its private fields by
 * reflection to follow the pusher's mute and screen-capture state.
 */
package com.landelia.doulan.module.room.start;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.landelia.doulan.AppTest;
import com.landelia.doulan.R;
import com.landelia.doulan.kotlin.activity.KMainActivity;
import com.landelia.doulan.module.room.anchor.normal.FullScreenPushActivity;
import com.landelia.doulan.service.FloatingService;
import com.tencent.rtmp.TXLivePusher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.util.ReflectionHelpers;

/** A game show from the start panel: the game channel (type "1") offers landscape; viewers learn the room's channel and orientation. */
@RunWith(RobolectricTestRunner.class)
public class GameShowTest extends AppTest {

    /**
     * Opens the channel dialog and clicks every row whose text equals name. It then idles the main
     * looper so the choice reaches tv_channel before the check.
     */
    static void channel(FullScreenPushActivity push, String name) {
        push.findViewById(R.id.channelLL).performClick();
        ViewGroup list = ShadowDialog.getLatestDialog().findViewById(R.id.selectLL);
        for (int i = 0; i < list.getChildCount(); i++) if (((TextView) list.getChildAt(i)).getText().toString().equals(name)) list.getChildAt(i).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(name, text(push, R.id.tv_channel));
    }

    @Test
    public void aLandscapeGameShowReachesTheViewers() throws Exception {
        String phone = "13800006111";
        loadConfig();
        // The account signs in again after identity_auth, so the session the app works from is
        // taken after verification.
        signIn(phone);
        post(phone, "v4/user_auth/identity_auth", "truename=a&idcard=110101199001011234");
        signIn(phone);
        Application app = RuntimeEnvironment.getApplication();
        // Granted beforehand, so the permission checks in the screens that follow find them
        // already granted.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        KMainActivity main = Robolectric.buildActivity(KMainActivity.class, new Intent(app, KMainActivity.class).putExtra("isVisible", true)).setup().get();
        main.findViewById(R.id.iv_play).performClick();
        ShadowLooper.idleMainLooper();
        main.getPlayDialog().findViewById(R.id.ll_live).performClick();
        Intent next;
        // Takes started intents until it reaches the push screen's, skipping any the main screen
        // started earlier.
        do next = shadowOf(main).getNextStartedActivity(); while (!FullScreenPushActivity.class.getName().equals(next.getComponent().getClassName()));
        ActivityController<FullScreenPushActivity> c = Robolectric.buildActivity(FullScreenPushActivity.class, next).setup();
        FullScreenPushActivity push = c.get();
        // The channel text comes from the server, so the case waits for it and for an open room
        // socket before choosing.
        await(() -> push.findViewById(R.id.tv_channel) != null && !text(push, R.id.tv_channel).isEmpty() && push.roomHelper.socket != null && push.roomHelper.socket.isOpen());

        channel(push, "才艺"); // not a game channel: no orientation choice
        assertEquals(View.GONE, push.findViewById(R.id.game_rotate_LL).getVisibility());
        assertEquals(View.VISIBLE, push.findViewById(R.id.beautyLL).getVisibility());
        channel(push, "热门"); // channel type "1", the game channel
        assertEquals(View.VISIBLE, push.findViewById(R.id.game_rotate_LL).getVisibility());
        // One click on the rotate row switches to landscape, which the label shows as 横屏.
        push.findViewById(R.id.game_rotate_LL).performClick();
        assertEquals("横屏", text(push, R.id.tv_rotate));

        ((EditText) push.findViewById(R.id.et_title)).setText("Game night");
        push.findViewById(R.id.tv_startshow_startview).performClick();
        await(() -> push.findViewById(R.id.readyLL) == null && push.findViewById(R.id.roomMsgRL).getVisibility() == View.VISIBLE);
        // Read while signed in as a different user, so the values come from the server's room
        // record and not from the anchor's screen.
        JsonObject room = JsonParser.parseString(post("13800006112", "v4/zhibo/room_info", "room_number=" + push.roomNumber)).getAsJsonObject()
                .getAsJsonObject("data").getAsJsonObject("room");
        // On failure, the message is the whole room object.
        assertEquals(room.toString(), "1", room.get("show_type").getAsString());
        assertEquals("1", room.get("game_type").getAsString());
        // Takes the push screen through pause, stop and destroy, ending its lifecycle before the
        // case returns.
        c.pause().stop().destroy();
    }

    @Test
    public void theFloatingWindowsVoiceButtonTurnsTheSoundOffAndOnAndTheWindowGoesWithTheService() throws Exception {
        signIn("13800006113");
        // The window a game show puts over the game once drawing over other apps is allowed.
        ShadowSettings.setCanDrawOverlays(true);
        // startCommand(0, 1) passes flags 0 and start id 1.
        ServiceController<FloatingService> sc = Robolectric.buildService(FloatingService.class).create().startCommand(0, 1);
        FloatingService s = sc.get();
        // floatView and livePusher are private fields read by reflection; muted and screenCapture
        // are fields of the pusher object itself.
        View window = ReflectionHelpers.getField(s, "floatView");
        // Each click on voiceLL flips the state: the first click mutes and shows 关闭, and the
        // second unmutes and shows 开启.
        window.findViewById(R.id.voiceLL).performClick();
        assertEquals("关闭", ((TextView) window.findViewById(R.id.tv_voice)).getText().toString());
        assertTrue(ReflectionHelpers.getField(ReflectionHelpers.getField(s, "livePusher"), "muted"));
        window.findViewById(R.id.voiceLL).performClick();
        assertEquals("开启", ((TextView) window.findViewById(R.id.tv_voice)).getText().toString());
        assertFalse(ReflectionHelpers.getField(ReflectionHelpers.getField(s, "livePusher"), "muted"));
        // Stopped by the app or the system rather than by its end button: the window and the capture go with it.
        TXLivePusher pusher = ReflectionHelpers.getField(s, "livePusher");
        // Before destroy, the window is attached and screen capture is on.
        assertNotNull(window.getParent());
        assertTrue(ReflectionHelpers.getField(pusher, "screenCapture"));
        // Destroying the service without its end button must detach the window and stop capture;
        // the looper idles first so that any posted work runs.
        sc.destroy();
        ShadowLooper.idleMainLooper();
        assertNull(window.getParent());
        assertFalse(ReflectionHelpers.getField(pusher, "screenCapture"));
    }
}
