package com.lornetec.live800lib.live800sdk.manager;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.lornetec.live800lib.live800sdk.listener.LIVReceiverServiceListener;

/**
 * 绑定接收服务后保存轮询监听
 */
class LIVManager$MyServiceConnection implements ServiceConnection {
    final LIVManager manager;


    /**
     * Only a binder implementing the polling interface is stored; any other binder leaves
     * serviceListener null.
     */
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        if (service instanceof LIVReceiverServiceListener) {
            manager.serviceListener = (LIVReceiverServiceListener) service;
        }
    }

    /**
     * The old listener is kept on disconnect.
     */
    @Override
    public void onServiceDisconnected(ComponentName name) {

    }

    LIVManager$MyServiceConnection(LIVManager liviManager) {
        manager = liviManager;
    }
}
