/*
 * Drives the start page from bus events. Show and busy events raise a count, and hide and idle
 * events lower it. The dimmer is shown with the callback from the first raise and hidden once the
 * count is back to zero. A reset event rebuilds the adapter's pages, reloads each live tab and
 * prunes cleared references, then resettles the pager on its current item.
 */
package unnamed;

import com.opera.android.startpage.StartPageViewPager;

import java.lang.ref.WeakReference;
import java.util.Iterator;

final class StartPageEventHandler {

	final StartPageView owner;
	private Dismissable busyToken;
	private int refCount;

	private StartPageEventHandler(StartPageView owner) {
		this.owner = owner;
		this.refCount = 0;
	}

	StartPageEventHandler(StartPageView owner, byte unused) {
		this(owner);
	}

	private void acquire(Dismissable callback) {
		int i = this.refCount + 1;
		this.refCount = i;
		// Nested raises keep the first token: a show followed by a busy gives a count of 2, with
		// the ready callback still held.
		if (i <= 1) {
			this.busyToken = callback;
			this.owner.dimmer.showWithDuration(this.busyToken, 0, 0);
		}
	}

	private void release() {
		int i = this.refCount - 1;
		this.refCount = i;
		if (i <= 0) {
			this.owner.dimmer.hide(this.busyToken);
			this.busyToken = null;
		}
	}

	@Subscribe
	public final void onShowEvent(ShowEvent e) {
		acquire(new StartPageReadyCallback(this));
	}

	@Subscribe
	public final void onHideEvent(HideEvent e) {
		release();
	}

	@Subscribe
	public final void onBusyEvent(BusyEvent e) {
		acquire(new StartPageNoopCallback(this));
	}

	@Subscribe
	public final void onIdleEvent(IdleEvent e) {
		release();
	}

	@Subscribe
	public final void onLayoutEvent(SourceHolder e) {
		this.owner.pager.layoutPending = true;
	}

	@Subscribe
	public final void onResetEvent(ResetEvent e) {
		this.owner.pager.setPrimaryItem((PagerItem) null);
		StartPageAdapter adapter = this.owner.adapter;
		adapter.rebuildPages();
		adapter.notifyDataSetChanged();
		Iterator<WeakReference> it = this.owner.pendingPages.iterator();
		while (it.hasNext()) {
			StartPageTab item = (StartPageTab) ((WeakReference) it.next()).get();
			if (item != null) {
				item.reload();
			} else {
				it.remove();
			}
		}
		StartPageViewPager pager = this.owner.pager;
		pager.setCurrentItem(pager.getCurrentItem());
		pager.settle(true, false);
	}
}
