/*
 * Reacts to connectivity-change broadcasts by recomputing a per-receiver status object from the
 * network info carried in the intent. Wi-Fi or mobile data is marked usable only when that network
 * is both connected and available, and a usable mobile link is written to the debug log.
 */
package com.landelia.doulan.module.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class NetWorkChangeReceiver extends BroadcastReceiver {

    private NetWorkStatus networkStatus;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // 如果相等的话就说明网络状态发生了变化
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            if(networkStatus == null){
                networkStatus = new NetWorkStatus();
            }
            // Both flags are cleared first, so a broadcast with no network info, or one for
            // another network type, leaves both false.
            networkStatus.isWifiValied = false;
            networkStatus.is4GValied = false;
            NetworkInfo info = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
            if (info != null) {

                // Example: a mobile network that is CONNECTED and available sets is4GValied and
                // produces the log line; a Wi-Fi network that is disconnecting leaves both flags
                // false.
                if (NetworkInfo.State.CONNECTED == info.getState()&&info.isAvailable()){
                    if(info.getType() == ConnectivityManager.TYPE_WIFI){
                        networkStatus.isWifiValied = true;
                    }else if(info.getType() == ConnectivityManager.TYPE_MOBILE){
                        networkStatus.is4GValied = true;
                    }
                }else{
                    if(info.getType() == ConnectivityManager.TYPE_WIFI){
                        networkStatus.isWifiValied = false;
                    }else if(info.getType() == ConnectivityManager.TYPE_MOBILE){
                        networkStatus.is4GValied = false;
                    }
                }
            }


            if(networkStatus.is4GValied){
                Log.d("NetWorkChangeReceiver", "onReceive: 4g");
            }
        }
    }
}
