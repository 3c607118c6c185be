/*
 * Three aliases that all build the same view-URL intent through IntentUtils.createBrowserIntent.
 */
package lib.util;

import android.content.Intent;

public class IntentUtil {

	public static Intent getUrlIntent(String url) {
		return IntentUtils.createBrowserIntent(url);
	}

	public static Intent browserIntent(String url) {
		return IntentUtils.createBrowserIntent(url);
	}

	public static Intent viewUrlIntent(String url) {
		return IntentUtils.createBrowserIntent(url);
	}
}
