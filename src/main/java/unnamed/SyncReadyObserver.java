package unnamed;

import com.opera.android.op.Sync;
import com.opera.android.op.SyncObserver;

final class SyncReadyObserver extends SyncObserver {
	final BookmarkManager owner;

	SyncReadyObserver(BookmarkManager owner) {
		this.owner = owner;
	}

	@Override
	public void SyncIsReady() {
		owner.model = Sync.GetInstance().GetBookmarkModel();
		owner.model.AddObserver(owner.modelObserver);
		// Detaches after the first ready signal, so the model observer is attached only once.
		Sync.GetInstance().RemoveObserver(this);
		owner.syncObserver = null;
		//Load is either already complete or in progress but not complete
		if(owner.model.loaded()) {
			owner.runnableQueue.open();
		}
	}
}
