/*
 * After the pager's global layout, snapshots its view hierarchy into the shared static savedState;
 * a snapshot that already exists is never overwritten.
 */
package unnamed;

import android.util.SparseArray;

final class StartPageSaveListener implements LayoutCallback {
    
    final StartPageView owner;

    StartPageSaveListener(StartPageView owner) {
        this.owner = owner;
    }

    @Override
    public final void onLayout() {
        if (StartPageView.savedState == null) {
            StartPageView.savedState = new SparseArray();
            owner.pager.saveHierarchyState(StartPageView.savedState);
        }
    }
}
