/*
 * Implements the recording listener that the record screen attaches to its pusher; recording
 * events, progress and completion results are received without any action.
 */
package com.landelia.doulan.module.room.anchor.normal

import android.os.Bundle
import com.tencent.ugc.TXRecordCommon

class RecordListener : TXRecordCommon.ITXVideoRecordListener {
    override fun onRecordEvent(event: Int, param: Bundle?) {

    }

    override fun onRecordProgress(milliSecond: Long) {}

    override fun onRecordComplete(result: TXRecordCommon.TXRecordResult?) {

    }
}
