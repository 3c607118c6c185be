/*
 * Turns second counts into clock-style text, and epoch-millisecond timestamps held as strings into
 * date text in the device's default time zone.
 */
package com.landelia.doulan.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object TimeFormatUtil {

    fun formatDuration(seconds: Long): String? {
        return when {
            seconds <= 0 -> {
                "00:00"
            }
            seconds < 60 -> {
                // Example: 45 gives 00:45.
                String.format(Locale.getDefault(), "00:%02d", seconds % 60)
            }
            seconds < 3600 -> {
                String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60)
            }
            else -> {
                // Example: 3725 gives 01:02:05; hours are not capped, so 360000 gives 100:00:00.
                String.format(
                    Locale.getDefault(), "%02d:%02d:%02d",
                    seconds / 3600,
                    (seconds % 3600) / 60,
                    seconds % 60
                )
            }
        }
    }

    fun formatDateTime(timeStamp: String): String {
        // timeStamp must be decimal epoch milliseconds; toLong throws NumberFormatException on
        // other text, and a new formatter is built on each call.
        return SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(timeStamp.toLong()))
    }

    fun formatDate(timeStamp: String): String {
        return SimpleDateFormat("yyyy-MM-dd").format(Date(timeStamp.toLong()))
    }

    fun formatMonthDayTime(timeStamp: String): String {
        return SimpleDateFormat("MM月dd日 HH:mm").format(Date(timeStamp.toLong()))
    }
}
