/*
 * Drives the library's chat screen under Robolectric the way the help page reaches it, against a
 * stub server started once for the class. Each test signs in a fresh user by writing the user
 * cache, clicks the help page's online-service entry and builds the chat activity from the intent
 * that page started. Helpers then type and send through the input view, read what the list adapter
 * shows, read the conversation stored in the local database, and poll the main looper until a
 * condition holds. Several tests first ask for an operator, so text goes to the stub's
 * left-message store and the stub's reply comes back into the chat. The last two tests drive the
 * video and recording activities alone, with a shadow surface and shadow media players.
 */
package com.lornetec.live800lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.ListView;

import com.landelia.doulan.R;
import com.landelia.doulan.newpro.module.tab_four.cache.UserCache;
import com.landelia.doulan.newpro.module.tab_four.help_new.HelpFeedBackActivity;
import com.lornetec.live800lib.lib.imessage.message.ImageMessage;
import com.lornetec.live800lib.lib.imessage.message.TextMessage;
import com.lornetec.live800lib.lib.imessage.message.VoiceMessage;
import com.lornetec.live800lib.lib.inputview.InputView1;
import com.lornetec.live800lib.live800sdk.data.LIVChatData;
import com.lornetec.live800lib.live800sdk.db.bean.Message;
import com.lornetec.live800lib.live800sdk.db.mudole.SQLModule;
import com.lornetec.live800lib.live800sdk.manager.LIVManager;
import com.lornetec.live800lib.live800sdk.receiver.LIVReceiverService;
import com.lornetec.live800lib.ui.activity.LIVChatActivity;
import com.lornetec.live800lib.ui.activity.MediaActivity;
import com.lornetec.live800lib.ui.activity.ShowVideoActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import stubs.server.Live800Api;
import stubs.server.StubServer;

/** The customer-service chat as the help page opens it, against the server replacement's live800 API. */
@RunWith(RobolectricTestRunner.class)
public class LIVChatTest {

    /** In the sandbox, so that the app and the test reach the same server. */
    @org.junit.BeforeClass
    public static void startServer() {
        try {
            // Port 0 lets the stub take any free port; the history request in
            // historyComesBackAfterReopening builds its URL from this same property.
            System.setProperty("doulan.server", StubServer.start(0).baseUrl());
        } catch (java.io.IOException e) {
            // Rethrown unchecked, so a server that cannot start fails the whole class before any
            // test runs.
            throw new IllegalStateException(e);
        }
    }

    /**
     * JUnit builds a new instance per test, so this static counter gives each test its own user
     * id: liv1, liv2 and so on.
     */
    private static int users;
    /**
     * Each test's user keeps the left-message checks, which filter on userId, from matching
     * another test's messages.
     */
    private final String user = "liv" + (++users);
    /**
     * Stays null until open() runs; open() overwrites it, so after a reopen tearDown ends only the
     * second chat.
     */
    private ActivityController<LIVChatActivity> chat;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // Granted before init and before any activity is built.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // the system binds the library's receiver service for LIVManager.init
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, LIVReceiverService.class),
                Robolectric.setupService(LIVReceiverService.class).onBind(null));
        // as App.onCreate does
        LIVManager.getInstance().init(app);
    }

    @After
    public void tearDown() {
        // Tests that never call open(), such as the video and recording ones, leave this null.
        if (chat != null) chat.pause().stop().destroy();
    }

    /** The help page's "online service" entry opens the chat for the signed-in user. */
    private void open() throws InterruptedException {
        UserCache.getInstance().saveCache("{\"user_info\":{\"userid\":\"" + user + "\",\"nickname\":\"小鹿\",\"mobile\":\"13800000009\"}}");
        HelpFeedBackActivity help = Robolectric.buildActivity(HelpFeedBackActivity.class).setup().get();
        help.findViewById(R.id.onlineLL).performClick();
        // Building from the intent the help page started passes the chat activity whatever extras
        // that page put in it.
        chat = Robolectric.buildActivity(LIVChatActivity.class, shadowOf(help).getNextStartedActivity()).setup();
        // The greeting appears only after the connect call answers, so later steps can rely on a
        // session and token.
        await(() -> shown().contains("小鹿您好，我是智能客服，请问有什么可以帮您？"));
    }

    private void send(String text) {
        InputView1 input = chat.get().findViewById(R.id.input_view);
        input.getInputEditView().setText(text);
        // With text in the box this click sends it. With an empty box it opens the more panel, as
        // theMorePanelOpensAndTappingTheInputClosesIt relies on.
        input.getThirdView().performClick();
    }

    private List<String> shown() {
        Adapter a = ((ListView) chat.get().findViewById(R.id.liv_chat_lv)).getAdapter();
        List<String> l = new ArrayList<>();
        // A null adapter gives an empty list.
        for (int i = 0; a != null && i < a.getCount(); i++) {
            Object m = a.getItem(i);
            // Items other than text and images are added as "", so the list's size and order still
            // match the adapter's.
            l.add(m instanceof TextMessage ? ((TextMessage) m).getText() : m instanceof ImageMessage ? String.valueOf(((ImageMessage) m).getUrl()) : "");
        }
        return l;
    }

    private static String stored() {
        StringBuilder b = new StringBuilder();
        SQLModule db = SQLModule.getInstance();
        // Covers only the conversation whose id the SQL module currently holds, one content per
        // line.
        for (Message m : db.getMessageSQLModule().queryDataForConversationId(db.getConversationID())) b.append(m.getContent()).append('\n');
        return b.toString();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // There are 600 rounds of 25 ms each, so about 15 s at most. Each round first runs the
        // tasks posted to the main looper, where replies from network threads land, and only then
        // checks.
        for (int i = 0; i < 600; i++) {
            ShadowLooper.idleMainLooper();
            if (done.getAsBoolean()) return;
            Thread.sleep(25);
        }
        fail("timed out");
    }

    private void toOperator() throws InterruptedException {
        send("转人工");
        // The stub has no operator on line, so it answers with the notice asking the user to leave
        // a message. Later text then goes to the left-message store.
        await(() -> shown().contains("当前没有客服在线，请留言，我们会尽快回复您。"));
    }

    @Test
    public void opensFromTheHelpPageWithASession() throws Exception {
        open();
        String token = LIVChatData.getInstance().getLIVConnectResponse().getContent().getToken();
        // The token from the connect reply is also the msgId of the conversation saved in the
        // database.
        assertEquals(token, SQLModule.getInstance().getConversationForDB().getMsgId());
        assertTrue(stored().contains("我是智能客服"));
    }

    @Test
    public void textReachesTheRobotWhichAnswersButABlankOneIsNotSent() throws Exception {
        open();
        send("怎么充值");
        await(() -> shown().contains("充值后钻石会到账到您的账户余额，可在「我的-钱包」查看。"));
        assertTrue(shown().contains("怎么充值"));
        assertTrue(stored().contains("怎么充值") && stored().contains("充值后钻石会到账"));
        int before = shown().size();
        // A blank text is sent after the robot has answered. After one idle, the shown count must
        // not change and the box must be emptied.
        send("   ");
        ShadowLooper.idleMainLooper();
        assertEquals(before, shown().size());
        assertEquals("", ((InputView1) chat.get().findViewById(R.id.input_view)).getInputViewContent());
    }

    @Test
    public void withNoOperatorOnLineTheTextIsLeftAndTheOperatorsReplyArrives() throws Exception {
        open();
        toOperator();
        send("钻石没有到账");
        // The text must reach the stub's left messages carrying this test's userId, not only the
        // local list.
        await(() -> Live800Api.leftMessages().stream().anyMatch(m -> "钻石没有到账".equals(m.get("content")) && user.equals(m.get("userId"))));
        assertTrue(Live800Api.reply(user, "您好，钻石已补发"));
        await(() -> shown().contains("您好，钻石已补发"));
        assertTrue(stored().contains("钻石没有到账") && stored().contains("钻石已补发"));
    }

    @Test
    public void pictureIsUploadedAndSent() throws Exception {
        open();
        toOperator();
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        // Writes a real 64×48 PNG into the cache directory, so the upload has a readable file.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", photo);
        // the album returns the picked paths this way
        Intent picked = new Intent().putExtra("SendPhotoManager", "[\"" + photo.getAbsolutePath() + "\"]");
        // Delivers the picked path as if the album had returned it under the chat's own request
        // code.
        shadowOf(chat.get()).callOnActivityResult(LIVChatActivity.REQUEST_CODE_CHOOSE, Activity.RESULT_OK, picked);
        // A shown address containing "/files/" means the stub stored the upload. The same address
        // must then arrive as left content and be stored locally.
        await(() -> shown().stream().anyMatch(s -> s.contains("/files/")));
        String url = shown().stream().filter(s -> s.contains("/files/")).findFirst().get();
        assertTrue(Live800Api.leftMessages().stream().anyMatch(m -> user.equals(m.get("userId")) && url.equals(m.get("content"))));
        assertTrue(stored().contains(url));
    }

    @Test
    public void historyComesBackAfterReopening() throws Exception {
        open();
        send("怎么提现");
        await(() -> shown().contains("收益满1元即可在「我的-收益」申请提现，审核后到账。"));
        chat.pause().stop().destroy();
        // Reopening for the same user must list the earlier question again, from the stored
        // conversation.
        open();
        assertTrue(shown().contains("怎么提现"));
        String token = LIVChatData.getInstance().getLIVConnectResponse().getContent().getToken();
        // Scanner with the "\\A" delimiter reads the whole reply body in one call. The token is
        // read after reopening, so it belongs to the new session.
        String history = new Scanner(new URL(System.getProperty("doulan.server") + "live800/history?token=" + token).openStream(), "UTF-8").useDelimiter("\\A").next();
        assertTrue(history.contains("怎么提现"));
    }

    @Test
    public void theMorePanelOpensAndTappingTheInputClosesIt() throws Exception {
        open();
        toOperator();
        InputView1 input = chat.get().findViewById(R.id.input_view);
        View panel = chat.get().findViewById(R.id.multipanelview);
        // The box is still empty here, so the click opens the panel instead of sending.
        input.getThirdView().performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, panel.getVisibility());
        ShadowLooper.idleMainLooper();
        // A second idle lets the panel fill its emoji pager; that pager is expected to have
        // exactly one page.
        assertEquals(1, ((ViewGroup) chat.get().findViewById(R.id.vpEmotioin)).getChildCount());
        // laid out at another size, as when the phone is turned
        ViewGroup more = (ViewGroup) panel;
        int children = more.getChildCount();
        // Half the width and twice the height; the panel must keep the same number of children
        // after this layout.
        more.layout(0, 0, more.getWidth() / 2, more.getHeight() * 2);
        ShadowLooper.idleMainLooper();
        assertEquals(children, more.getChildCount());
        // A full down and up on the text box is what closes the panel.
        touch(input.getInputEditView(), MotionEvent.ACTION_DOWN, 10);
        touch(input.getInputEditView(), MotionEvent.ACTION_UP, 10);
        assertEquals(View.GONE, panel.getVisibility());
    }

    @Test
    public void pastedTextReplacesTheSelectedWords() throws Exception {
        open();
        EditText input = ((InputView1) chat.get().findViewById(R.id.input_view)).getInputEditView();
        input.setText("怎么充值");
        // Selecting characters 2 to 4 of a four-character text covers its last two. Pasting the
        // two-character clip leaves the first two and adds the clip.
        input.setSelection(2, 4);
        ((ClipboardManager) chat.get().getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("", "提现"));
        input.onTextContextMenuItem(android.R.id.paste);
        assertEquals("怎么提现", input.getText().toString());
    }

    @Test
    public void aVoiceClipIsSentAfterAnEarlierOneWasSlidAway() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        open();
        toOperator();
        View button = ((InputView1) chat.get().findViewById(R.id.input_view)).getInputButton();
        // The first press starts at y 500 and moves up to y 100 before release, sliding the clip
        // away.
        touch(button, MotionEvent.ACTION_DOWN, 500);
        touch(button, MotionEvent.ACTION_MOVE, 100);
        touch(button, MotionEvent.ACTION_UP, 100);
        Thread.sleep(1000);
        // The second press is held about 2 s, with the looper idled every 16 ms. It is then
        // released where it began.
        touch(button, MotionEvent.ACTION_DOWN, 500);
        for (long end = System.currentTimeMillis() + 2000; System.currentTimeMillis() < end; Thread.sleep(16)) ShadowLooper.idleMainLooper();
        touch(button, MotionEvent.ACTION_UP, 500);
        Adapter a = ((ListView) chat.get().findViewById(R.id.liv_chat_lv)).getAdapter();
        // The list's last item must become a voice message, showing the second clip was sent after
        // the first was dropped.
        await(() -> a.getItem(a.getCount() - 1) instanceof VoiceMessage);
    }

    @Test
    public void tappingAVideoBeforeItPlaysKeepsItsScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowVideoActivity.class)
                .putExtra("path", "/sdcard/clip.mp4").putExtra("with", 240).putExtra("height", 320);
        ShowVideoActivity video = Robolectric.buildActivity(ShowVideoActivity.class, intent).setup().get();
        touch(video.findViewById(R.id.surview), MotionEvent.ACTION_DOWN, 10);
        // A touch before playback has started must leave the activity open.
        assertFalse(video.isFinishing());
    }

    @Test
    public void cancelAfterTheRecordedClipPlayedToItsEndLetsItsPlayerGo() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Every shadow player reports a 2000 ms duration; the create listener keeps each player's
        // shadow in order of creation.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        MediaActivity media = Robolectric.buildActivity(MediaActivity.class).setup().get();
        SurfaceView surface = media.findViewById(R.id.main_surface_view);
        // the system hands the preview its surface
        for (SurfaceHolder.Callback c : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) c.surfaceCreated(surface.getHolder());
        View record = media.findViewById(R.id.liv_recording);
        record.performClick();
        Thread.sleep(1500);
        record.performClick();
        record.performClick();
        // Idling 3 s outlasts the 2000 ms duration, so playback started by the later clicks can
        // reach its end before cancel is clicked.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        media.findViewById(R.id.cancel).performClick();
        // The most recently created player must be in END, the state a released player takes.
        assertEquals(ShadowMediaPlayer.State.END, players.get(players.size() - 1).getState());
    }

    private static void touch(View v, int action, float y) {
        // Down and event times are 0; x is fixed at 10 and only y varies between calls, so moves
        // and releases differ by y alone.
        MotionEvent e = MotionEvent.obtain(0, 0, action, 10, y, 0);
        v.dispatchTouchEvent(e);
        // Recycled after dispatch, so the event is not reused once it has been handed on.
        e.recycle();
    }
}
