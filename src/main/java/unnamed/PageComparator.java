/*
 * Orders NewsItemRenderer items by descending getItemWidth, so startNextPage renders the widest
 * first.
 */
package unnamed;

import java.util.Comparator;

final class PageComparator implements Comparator {
	@Override
	public final int compare(Object elem1, Object elem2) {
		NewsItemRenderer item1 = (NewsItemRenderer) elem1;
		NewsItemRenderer item2 = (NewsItemRenderer) elem2;
		// Widths 300 and 200 give 200-300 = -100, which puts the 300-wide item first.
		return item2.getItemWidth() - item1.getItemWidth();
	}

	PageComparator() {
	}

	@Override
	public final boolean equals(Object object) {
		return object == this;
	}

	@Override
	public final int hashCode() {
		throw new UnsupportedOperationException();
	}
}
