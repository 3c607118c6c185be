/*
 * Opens the phone dialer with a number already filled in and does not place the call.
 */
package lib.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class PhoneUtil {

	/**
	 * 打开拨号界面
	 */
	public static void call(Activity activity, String phone) {
		// Null input does nothing. ACTION_DIAL only shows the dialer, so no call permission is
		// needed.
		if (activity == null || phone == null) return;
		activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
	}
}
