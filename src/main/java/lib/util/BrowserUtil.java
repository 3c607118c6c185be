/*
 * Returns the browser Intent built by IntentUtils.createBrowserIntent for the url.
 */
package lib.util;

import android.content.Intent;

public class BrowserUtil {

	public static Intent getBrowserIntent(String url) {
		return IntentUtils.createBrowserIntent(url);
	}
}
