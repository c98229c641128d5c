/*
 * Tells the NewsPager whether the first page (index 0) is now selected, then lets the base
 * PagerViewAdapter handle the selection.
 */
package unnamed;

import com.opera.android.news.NewsPager;

public final class NewsPagerListener extends PagerViewAdapter {
	final NewsPager pager;

	private NewsPagerListener(NewsPager pager) {
		super(pager);
		this.pager = pager;
	}

	public NewsPagerListener(NewsPager pager, byte unused) {
		this(pager);
	}

	@Override
	public final void onPageSelected(int selected) {
		NewsPager.setActive(pager, selected == 0);
		super.onPageSelected(selected);
	}
}
