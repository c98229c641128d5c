/*
 * Orders HTTP cookies by name, then domain, then path, which gives a cookie set the identity it
 * uses to detect replacements.
 */
package unnamed;

import java.util.Comparator;

import org.apache.http.cookie.Cookie;

final class CookieComparator implements Comparator {
	CookieComparator() {
	}

	@Override
	public final int compare(Object a, Object b) {
		Cookie ca = (Cookie) a;
		Cookie cb = (Cookie) b;

		int cmp = ca.getName().compareTo(cb.getName());

		// Domains compare without regard to case; a null domain becomes empty and a dotless one
		// gains .local, so host and host.local count as equal.
		if (cmp == 0) {
			String domainA = ca.getDomain();
			if (domainA == null) {
				domainA = "";
			} else if (domainA.indexOf('.') == -1) {
				domainA = domainA + ".local";
			}
			String domainB = cb.getDomain();
			if (domainB == null) {
				domainB = "";
			} else if (domainB.indexOf('.') == -1) {
				domainB = domainB + ".local";
			}

			cmp = domainA.compareToIgnoreCase(domainB);
		}

		if (cmp == 0) {
			String pathA = ca.getPath();
			// A null path counts as the root path /.
			if (pathA == null) {
				pathA = "/";
			}
			String pathB = cb.getPath();
			if (pathB == null) {
				pathB = "/";
			}
			cmp = pathA.compareTo(pathB);
		}

		return cmp;
	}
}
