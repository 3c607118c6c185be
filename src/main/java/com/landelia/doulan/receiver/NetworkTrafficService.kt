/*
 * Samples the device's total sent plus received byte count each time the CountdownTimer fires,
 * compares it with the total saved on the previous firing, and broadcasts the difference as a
 * rate. The running total is kept in ConfigStore between firings, so each tick reads the old total
 * before computing and writes the new one last. The timer is built and started in onCreate and
 * cancelled in onDestroy, and the service refuses binding.
 */
package com.landelia.doulan.receiver

import android.app.Service
import android.content.Intent
import android.net.TrafficStats
import android.os.IBinder
import com.landelia.doulan.timer.CountdownTimer
import com.landelia.doulan.util.ConfigStore
import com.landelia.doulan.util.MiscUtils
import java.math.BigDecimal

class NetworkTrafficService : Service() {
    lateinit var timerThread:CountdownTimer

    override fun onCreate() {
        super.onCreate()
        timerThread = CountdownTimer(2000, object : CountdownTimer.OnTimerListener() {
            override fun onTimer() {
                super.onTimer()
                val newTxBytes = TrafficStats.getTotalTxBytes()
                val newRxBytes = TrafficStats.getTotalRxBytes()
                val newTraffic = newTxBytes + newRxBytes
                // A missing stored value falls back to 0, which the check below treats as the
                // first sample, so no broadcast goes out until a real previous total exists.
                val lastTraffic = (ConfigStore.instance.getMmkvString("") ?: "0").toLong()
                MiscUtils.logDebug("hhhhhh", "$newTraffic*$lastTraffic")
                val delta = newTraffic - lastTraffic
                // Bytes per second over the two-second timer interval
                val speed = delta/2
                var result: String
                // The branches use strict greater-than, so exactly 1024 bytes stays in the last
                // branch as 1024.0, while 1,572,864 gives 1.5. setScale(1, 4) rounds half up to
                // one decimal. The string carries no unit, so receivers must tell the unit from
                // the raw speed extra.
                if (speed > 1024 * 1024) {
                    result = BigDecimal(speed.toDouble() / 1024.0 / 1024.0).setScale(1, 4).toDouble().toString()
                } else if (speed > 1024) {
                    result = BigDecimal(speed.toDouble() / 1024.0).setScale(1, 4).toDouble().toString()
                } else {
                    result = BigDecimal(speed.toDouble()).setScale(1, 4).toDouble().toString()
                }

                if (lastTraffic != 0.toLong()) {
                    val intent = Intent("action_net_traffic")
                    intent.putExtra("net_traffic", result)
                    intent.putExtra("net_traffic_speed", speed)
                    sendBroadcast(intent)
                }

                ConfigStore.instance.putMmkvString("", newTraffic.toString())
            }
        })
        timerThread.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        timerThread.cancel()
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        return Service.START_REDELIVER_INTENT
    }
}
