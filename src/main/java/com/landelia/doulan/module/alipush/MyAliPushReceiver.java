/*
 * Handles incoming push messages: a message titled "1v1" that arrives while the screen is on opens
 * PlayLiveActivity, with the message body passed as the "extraMap" extra.
 */
package com.landelia.doulan.module.alipush;

import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import com.landelia.alipush.AbsAliPushReceiver;
import com.landelia.doulan.module.room.PlayLiveActivity;

public class MyAliPushReceiver extends AbsAliPushReceiver {

	@Override
	protected boolean handleMessage(String title, String cotent) {
		if ("1v1".equals(title)) {
			// 判断屏幕状态
			PowerManager pm = (PowerManager) getContext().getSystemService(Context.POWER_SERVICE);
			if (pm.isScreenOn()) {
				Intent intent = new Intent();
				intent.putExtra("extraMap", cotent);
				PlayLiveActivity.startFrom(getContext(), intent);
				return true;
			}
		}
		// Any other title, or a screen that is off, reaches this false result.
		return false;
	}
}
