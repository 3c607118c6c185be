/*
 * Keeps cookies in memory, grouped by request host, and copies every change into SharedPreferences
 * so they survive a restart. The constructor rebuilds the map from the stored entries. add stores
 * or drops a cookie depending on its expiry. get returns the live cookies that match the URL and
 * prunes expired ones from both memory and storage.
 */
package lib.okhttp.cookie;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * 按 host 保存 cookie，持久化到 SharedPreferences（键为 host|name|domain|path，值为 Set-Cookie 文本）
 */
public class CookieStore {

	private final SharedPreferences prefs;
	/**
	 * The outer key is HttpUrl.host(). The inner key is name|domain|path, so a new cookie with the
	 * same three parts replaces the old one.
	 */
	private final Map<String, Map<String, Cookie>> cookies = new HashMap<>();

	public CookieStore(SharedPreferences prefs) {
		this.prefs = prefs;
		for (Map.Entry<String, ?> e : prefs.getAll().entrySet()) {
			// With a limit of 2, parts[0] is the host and parts[1] is the whole name|domain|path
			// rest, which is exactly the inner key that add uses.
			String[] parts = e.getKey().split("\\|", 2);
			if (parts.length < 2 || !(e.getValue() instanceof String)) continue;
			// Cookie.parse needs a request URL, so one is built from the stored host. An entry
			// whose host or cookie text fails to parse is skipped.
			HttpUrl url = HttpUrl.parse("http://" + parts[0] + "/");
			Cookie c = url == null ? null : Cookie.parse(url, (String) e.getValue());
			if (c != null) hostMap(parts[0]).put(parts[1], c);
		}
	}

	private Map<String, Cookie> hostMap(String host) {
		Map<String, Cookie> m = cookies.get(host);
		if (m == null) {
			m = new HashMap<>();
			cookies.put(host, m);
		}
		return m;
	}

	private static String key(Cookie c) {
		return c.name() + "|" + c.domain() + "|" + c.path();
	}

	public synchronized void add(HttpUrl url, Cookie cookie) {
		String host = url.host();
		String key = key(cookie);
		// A cookie that has already expired removes any copy held in memory or storage instead of
		// being stored.
		if (cookie.expiresAt() < System.currentTimeMillis()) {
			hostMap(host).remove(key);
			prefs.edit().remove(host + "|" + key).apply();
		} else {
			hostMap(host).put(key, cookie);
			prefs.edit().putString(host + "|" + key, cookie.toString()).apply();
		}
	}

	public synchronized List<Cookie> get(HttpUrl url) {
		List<Cookie> result = new ArrayList<>();
		Map<String, Cookie> m = cookies.get(url.host());
		if (m == null) return result;
		long now = System.currentTimeMillis();
		// An explicit iterator lets expired entries be removed inside the loop without a
		// ConcurrentModificationException.
		for (Iterator<Map.Entry<String, Cookie>> it = m.entrySet().iterator(); it.hasNext(); ) {
			Map.Entry<String, Cookie> e = it.next();
			if (e.getValue().expiresAt() < now) {
				it.remove();
				prefs.edit().remove(url.host() + "|" + e.getKey()).apply();
			} else if (e.getValue().matches(url)) {
				result.add(e.getValue());
			}
		}
		return result;
	}
}
