/*
 * Keeps HTTP cookies in a sorted set in memory and persists the persistent ones to shared
 * preferences under indexed keys. The constructor reads saved cookies back through addCookie.
 * Every change that touches persistent state schedules a delayed write on the main looper, which
 * SaveCookiesRunnable carries out by calling save, and flush cancels any pending write and saves
 * at once. Each public method locks the store.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

import org.apache.http.client.CookieStore;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.cookie.BasicClientCookie;

public final class CookieStore2 implements CookieStore {
	/**
	 * Shared by every store, so pending writes always run on the main thread.
	 */
	private static final Handler handler;
	private final SharedPreferences prefs;
	private final Runnable saveRunnable;
	/**
	 * Ordered by CookieComparator, so two cookies with the same name, domain and path occupy one
	 * slot.
	 */
	private final TreeSet cookies;

	static {
		handler = new Handler(Looper.getMainLooper());
	}

	public CookieStore2(String name, Context context) {
		this.saveRunnable = new SaveCookiesRunnable(this);
		this.cookies = new TreeSet(new CookieComparator());
		prefs = context.getSharedPreferences(name, 0);
		load();
	}

	@Override
	public synchronized void addCookie(Cookie cookie) {
		if (cookie != null) {
			// Removing first makes a new cookie replace its equal, so an already expired cookie
			// works as a delete of its match.
			boolean replaced = cookies.remove(cookie);
			if (!cookie.isExpired(new Date())) {
				cookies.add(cookie);
				// Session cookies change memory only and trigger a save only when they replace a cookie.
				if (cookie.isPersistent()) {
					scheduleSave();
				}
			}
			if (replaced) {
				scheduleSave();
			}
		}
	}

	@Override
	public synchronized List getCookies() {
		return new ArrayList(cookies);
	}

	@Override
	public synchronized boolean clearExpired(Date date) {
		boolean removed;
		// A null date removes nothing and returns false.
		if (date == null) {
			removed = false;
		} else {
			removed = false;
			boolean hasPersistentCookies = false;
			Iterator iterator = cookies.iterator();
			while (iterator.hasNext()) {
				Cookie cookie = (Cookie) iterator.next();
				if (cookie.isExpired(date)) {
					// Only removing a persistent cookie changes stored state, so only that case
					// schedules a write.
					hasPersistentCookies = hasPersistentCookies
						|| cookie.isPersistent();
					iterator.remove();
					removed = true;
				}
			}
			if (hasPersistentCookies) {
				scheduleSave();
			}
		}
		return removed;
	}

	@Override
	public synchronized void clear() {
		cookies.clear();
		scheduleSave();
	}

	@Override
	public synchronized String toString() {
		return cookies.toString();
	}

	public synchronized void flush() {
		handler.removeCallbacks(saveRunnable);
		save();
	}

	// Persisting is deferred by three minutes so that bursts of changes are written once.
	private void scheduleSave() {
		handler.removeCallbacks(saveRunnable);
		handler.postDelayed(saveRunnable, 180000L);
	}

	void save() {
		SharedPreferences.Editor editor = prefs.edit();
		int saved = 0;
		// Session cookies are skipped, and saved numbers the stored ones from 0 without gaps, so
		// count ends as the last index plus one.
		for (Cookie cookie : (TreeSet<Cookie>) cookies) {
			if (cookie.isPersistent()) {
				String prefix = "cookie" + saved;
				editor.putString(prefix + "_name", cookie.getName());
				editor.putString(prefix + "_value", cookie.getValue());
				if (cookie.getComment() != null) {
					editor.putString(prefix + "_comment", cookie.getComment());
				} else {
					editor.remove(prefix + "_comment");
				}
				editor.putString(prefix + "_domain", cookie.getDomain());
				if (cookie.getExpiryDate() != null) {
					editor.putLong(prefix + "_expire", cookie.getExpiryDate().getTime());
				}
				editor.putString(prefix + "_path", cookie.getPath());
				editor.putInt(prefix + "_version", cookie.getVersion());
				editor.putBoolean(prefix + "_secure", cookie.isSecure());
				saved++;
			}
		}
		// load reads only entries below count, so keys left over from a larger earlier save are
		// ignored.
		editor.putInt("count", saved);
		editor.apply();
	}

	private void load() {
		// Entries are read from index count minus one down to 0; with a count of 3 the loop loads
		// cookie2, cookie1 and cookie0, then stops when remaining reaches 0.
		int count = prefs.getInt("count", 0);
		while (true) {
			int remaining = count;
			count--;
			if (remaining <= 0) {
				return;
			}
			String prefix = "cookie" + count;
			String name = prefs.getString(prefix + "_name", "");
			String value = prefs.getString(prefix + "_value", null);
			BasicClientCookie cookie = new BasicClientCookie(name, value);
			cookie.setComment(prefs.getString(prefix + "_comment", null));
			cookie.setDomain(prefs.getString(prefix + "_domain", null));
			// Without a stored expiry the cookie loads as a session cookie.
			if (prefs.contains(prefix + "_expire")) {
				cookie.setExpiryDate(new Date(prefs.getLong(prefix + "_expire", 0L)));
			}
			cookie.setPath(prefs.getString(prefix + "_path", null));
			cookie.setVersion(prefs.getInt(prefix + "_version", 0));
			cookie.setSecure(prefs.getBoolean(prefix + "_secure", false));
			// addCookie drops a cookie that expired while stored, and schedules a rewrite for each
			// persistent one loaded.
			addCookie(cookie);
		}
	}
}
