/*
 * Wraps a permission delegate. On allow, disallow or cancel, it first drops its registration from
 * the tab's pending requests, then forwards the call.
 */
package unnamed;

final class TabRemovalListener implements TabEventListener2 {

    final TabController2 tab;
    private TabEventListener2 delegate;
    PrefStoredDialog registration;

    TabRemovalListener(TabController2 tab, TabEventListener2 delegate) {
        this.tab = tab;
        this.delegate = delegate;
    }

    @Override
    public final void onAllow() {
        // registration is not set by the constructor, so it must be assigned before a callback if
        // the removal is to take effect.
        tab.permissionRequests.remove(registration);
        delegate.onAllow();
    }

    @Override
    public final void onDisallow() {
        tab.permissionRequests.remove(registration);
        delegate.onDisallow();
    }

    @Override
    public final void onCancel() {
        tab.permissionRequests.remove(registration);
        delegate.onCancel();
    }
}
