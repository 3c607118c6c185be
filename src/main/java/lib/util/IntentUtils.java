/*
 * Builds intents from URL strings: a view intent that can start from any context, and a parser for
 * intent-scheme URIs.
 */
package lib.util;

import android.content.Intent;
import android.net.Uri;

import java.net.URISyntaxException;

public class IntentUtils {

	/**
	 * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context, such as an application context, start
	 * the intent.
	 */
	public static Intent createBrowserIntent(String url) {
		return new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	}

	public static Intent getBrowserIntent(String url) {
		return createBrowserIntent(url);
	}

	/**
	 * Reads the string as an intent-scheme URI, whose extras and component are encoded in the URI,
	 * and throws URISyntaxException when it is malformed.
	 */
	public static Intent parseUri(String uri) throws URISyntaxException {
		return Intent.parseUri(uri, Intent.URI_INTENT_SCHEME);
	}
}
