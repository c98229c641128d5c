package unnamed;

import android.net.Uri;
import android.view.View;

/**
 * A browser page of its own URLs (operaui://host) with one view shared by all its history
 * entries. The browser fragment asks it for an entry per URL (createView); each entry is a
 * FragmentState that keeps its own place in the shared view. The toolbar container tells it its
 * height, and the part of the view under the toolbar (findContentView) is padded by it.
 */
public abstract class BaseFragment implements ProtocolHandler, MenuView {
    public final TabManager2 tabManager;
    public final View rootView;

    protected BaseFragment(TabManager2 tabManager, View rootView) {
        this.tabManager = tabManager;
        this.rootView = rootView;
    }

    /** A new, empty entry of this page. */
    protected abstract FragmentState createState();

    /** The entry for uri: a new entry set to the place the URL names. */
    public abstract NavigationState stateFor(Uri uri);

    /** Whether state is one of this page's entries. */
    protected abstract boolean isOwnState(NavigationState state);

    /** The part of view that sits under the toolbar; null when there is none. */
    protected abstract View findContentView(View view);

    /** A new entry, for stateFor to set up. */
    protected final FragmentState getState() {
        return createState();
    }

    @Override
    public final NavigationState createView(Uri uri) {
        return stateFor(uri);
    }

    @Override
    public final void onHeightChanged(int height) {
        View content = findContentView(rootView);
        if (content != null) {
            content.setPadding(content.getPaddingLeft(), height, content.getPaddingRight(),
                    content.getPaddingBottom());
        }
    }

    /**
     * Renders the shared view for state. The view shows an entry only while it is the current
     * tab's page, so any other entry (or a view not laid out yet) gets null at once.
     */
    public final void handleResult(FragmentState state, ResultCallback3 callback) {
        TabController2 tab = tabManager.currentTab;
        NavigationState shown = tab != null ? tab.webView : null;
        if (shown == state && isOwnState(shown) && rootView.getWidth() > 0 && rootView.getHeight() > 0) {
            BitmapUtils.renderView(rootView, callback);
        } else {
            callback.accept(null);
        }
    }
}
