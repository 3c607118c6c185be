/*
 * Sends the connectivity broadcast with a built NetworkInfo, runs the main looper, and counts the
 * lines the app's receiver logged under its tag that end in 4g. The count grows across the calls
 * in one test, so the three calls expect 0, 0 and then 1.
 */
package com.landelia.doulan.module.network;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.landelia.doulan.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The connectivity broadcast reaches the app's receiver: a mobile connection is noted, a Wi-Fi one or a lost one is not. */
@RunWith(RobolectricTestRunner.class)
public class NetWorkChangeTest extends AppTest {

    static long noted(int type, NetworkInfo.State state) {
        // DetailedState follows state: CONNECTED for a connected network, DISCONNECTED for
        // anything else; subtype 0, available true.
        NetworkInfo info = ShadowNetworkInfo.newInstance(state == NetworkInfo.State.CONNECTED ? NetworkInfo.DetailedState.CONNECTED
                : NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, state);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, info));
        // The broadcast is delivered on the main looper; idling it runs the receiver before the
        // log is read.
        ShadowLooper.idleMainLooper();
        // Counts every such line so far, not just this call's, because ShadowLog keeps them for
        // the whole test.
        return ShadowLog.getLogsForTag("NetWorkChangeReceiver").stream().filter(l -> l.msg.endsWith("4g")).count();
    }

    @Test
    public void mobileConnectionNoted() {
        assertEquals(0, noted(ConnectivityManager.TYPE_WIFI, NetworkInfo.State.CONNECTED));
        assertEquals(0, noted(ConnectivityManager.TYPE_MOBILE, NetworkInfo.State.DISCONNECTED));
        // The first 4g line appears only now: the Wi-Fi and the lost mobile connection before it
        // logged none.
        assertEquals(1, noted(ConnectivityManager.TYPE_MOBILE, NetworkInfo.State.CONNECTED));
    }
}
