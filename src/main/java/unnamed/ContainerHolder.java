/*
 * Pairs a FrameLayout with the BookmarkListFragment it holds; both references are fixed at
 * construction.
 */
package unnamed;

import android.widget.FrameLayout;

final public class ContainerHolder {
	final public FrameLayout frame;
	final public BookmarkListFragment content;
	public ContainerHolder(FrameLayout frame, BookmarkListFragment content) {
	    this.frame = frame;
	    this.content = content;
	}
}
