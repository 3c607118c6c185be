/*
 * Puts a relay between the app and the room socket server, then stops every link it has so far
 * from forwarding, to see the app drop the quiet link and join the room again. Path accepts on a
 * loopback port, opens a connection to the real server for each accepted one, and copies both ways
 * on daemon threads. links counts connections, and silent marks the highest link that no longer
 * forwards. The cached socket address is rewritten to the relay's port before sign-in, so the
 * viewer goes through the relay, while the Guest is made before the relay exists.
 */
package com.landelia.doulan.module.room.viewer;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.landelia.doulan.pojo.config.ConfigCache;
import com.landelia.doulan.pojo.config.ConfigData;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The room socket's watch: a link that has gone silent (no frame for a minute, nothing closed) is dropped and the room joined again. */
@RunWith(RobolectricTestRunner.class)
public class RoomSocketTest extends ViewerTest {

    /** A network path to the room socket; the links open when it goes silent carry nothing more either way, without closing. */
    static final class Path {
        final ServerSocket in = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        /**
         * volatile because relay threads and the test thread share them; only the single accept
         * thread increments links.
         */
        volatile int links, silent;

        Path(URI to) throws Exception {
            daemon(() -> {
                while (true) {
                    Socket a = in.accept(), b = new Socket(to.getHost(), to.getPort());
                    // Each link keeps its number n; once silent reaches n, its copies still read
                    // but no longer write, so neither end sees a close.
                    int n = ++links;
                    daemon(() -> copy(a.getInputStream(), b.getOutputStream(), n));
                    daemon(() -> copy(b.getInputStream(), a.getOutputStream(), n));
                }
            });
        }

        void copy(InputStream from, OutputStream to, int link) throws Exception {
            byte[] b = new byte[8192];
            // A read of 0 or -1 ends the copy; data is written only while the link's number is
            // above silent.
            for (int r; (r = from.read(b)) > 0; ) if (link > silent) { to.write(b, 0, r); to.flush(); }
        }

        interface Job { void run() throws Exception; }

        static void daemon(Job j) {
            // Exceptions end the thread quietly, which is how a relay side stops when its socket
            // fails.
            Thread t = new Thread(() -> { try { j.run(); } catch (Exception ignored) { } });
            t.setDaemon(true);
            t.start();
        }
    }

    @Test
    public void aSilentLinkIsDroppedAndTheRoomJoinedAgain() throws Exception {
        String[] anchor = onAir("13800000281", "");
        loadConfig();
        Guest a = new Guest("13800000281", anchor[1]);
        Application app = RuntimeEnvironment.getApplication();
        ConfigData config = ConfigCache.getCache(app);
        URI server = URI.create(config.list.socket);
        Path path = new Path(server);
        config.list.socket = server.toString().replace(":" + server.getPort(), ":" + path.in.getLocalPort());
        ConfigCache.saveCache(app, config);
        String me = signIn("13800000282");
        // This text in the Guest's frames marks the viewer joining; it must be seen once, then
        // once more after the silence.
        String joined = "\"userinfo\":\"" + me + ",|@";
        open(tap(anchor));
        await(() -> a.count(joined) == 1);
        // Every link opened so far goes quiet; the app's next link gets a higher number and
        // forwards.
        path.silent = path.links;
        // 1800 rounds of at least 50 ms give over 90 seconds, past the minute of silence the watch
        // allows.
        for (int i = 0; i < 1800 && a.count(joined) < 2; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertEquals(2, a.count(joined));
        // Exactly two links: the one that went quiet and the one opened to rejoin.
        assertEquals(2, path.links);
    }
}
