/*
 * Derives a cache key from a url as HashUtil's lowercase MD5 hex.
 */
package lib.util;

public class CacheKeyUtil {

	public static String fromUrl(String url) {
		return HashUtil.hash(url);
	}
}
