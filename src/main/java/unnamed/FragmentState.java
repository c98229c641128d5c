package unnamed;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * One history entry of a BaseFragment: the fragment's single view and pager are shared by all its
 * entries (in every tab), and each entry keeps its own place in them. Showing the entry puts its
 * place back into the pager (onRestoreState) and then runs onEnterState; hiding it records the
 * place (onSaveState) and then runs onLeaveState. While shown, it follows the pager's page changes,
 * and each page change tells the owning tab that the entry (its URL and title) changed.
 */
public abstract class FragmentState implements NavigationState, ViewPager.OnPageChangeListener {
    protected final BaseFragment fragmentOwner;
    private final ViewPager pager;
    private ViewOwner viewOwner;
    private boolean shown;

    protected FragmentState(BaseFragment owner, ViewPager pager) {
        this.fragmentOwner = owner;
        this.pager = pager;
    }

    @Override
    public abstract View getView();

    @Override
    public abstract String getUrl();

    /** The title of the entry as it is now; null when it has none. */
    protected abstract String getTitleText();

    /** Never null: an entry without a title gives "". */
    @Override
    public String getTitle() {
        String title = getTitleText();
        return title != null ? title : "";
    }

    @Override
    public String getDisplayTitle() {
        return getTitle();
    }

    /** The browser's own pages are always valid history entries. */
    @Override
    public boolean isSecure() {
        return true;
    }

    @Override
    public void setOwner(ViewOwner owner) {
        this.viewOwner = owner;
    }

    @Override
    public void onAttach() {
    }

    @Override
    public void onDetach() {
    }

    @Override
    public final void onShow() {
        if (shown) {
            return;
        }
        shown = true;
        // The place is put back before the listener is added, so restoring it is not reported as
        // a page change.
        onRestoreState();
        pager.addOnPageChangeListener(this);
        onEnterState();
    }

    @Override
    public final void onHide() {
        if (!shown) {
            return;
        }
        shown = false;
        onSaveState();
        pager.removeOnPageChangeListener(this);
        onLeaveState();
    }

    /** Puts this entry's place back into the shared pager; runs first when shown. */
    protected void onRestoreState() {
    }

    /** Records this entry's place in the shared pager; runs first when hidden. */
    protected void onSaveState() {
    }

    /** Runs after the entry is shown and its place restored. */
    protected void onEnterState() {
    }

    /** Runs after the entry is hidden and its place saved. */
    protected void onLeaveState() {
    }

    @Override
    public void onHostPause() {
    }

    @Override
    public void onHostResume() {
    }

    @Override
    public void requestResult(ResultCallback3 callback) {
        fragmentOwner.handleResult(this, callback);
    }

    @Override
    public void requestAlternateResult(ResultCallback3 callback) {
        fragmentOwner.handleResult(this, callback);
    }

    @Override
    public void destroy() {
        onHide();
        viewOwner = null;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /** A new page changes the entry's URL and title, so the tab showing it is told. */
    @Override
    public void onPageSelected(int position) {
        if (viewOwner != null) {
            viewOwner.onViewChanged();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
