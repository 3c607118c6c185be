/*
 * Abstract service base for subclasses that receive titled messages; onBind returns null, so
 * clients cannot bind.
 */
package com.landelia.firbase;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class BaseFirbasemessageService extends Service{
	
	/**
	 * 收到消息
	 */
	protected abstract void onMessageReceived(String message ,String title);

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}


}
