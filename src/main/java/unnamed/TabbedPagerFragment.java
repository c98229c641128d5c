/*
 * Base fragment that shows the items from getPages as swipeable pages, each with its own list, or
 * an empty view when there are none. onCreateView builds the pager with a TabPagerAdapter and
 * configures its tab strip. It then loads the pages, or, when sync is inactive, shows the empty
 * view with a fixed message. Subclasses supply the pages with their titles, dates, holders and
 * list adapters. A URL color table is loaded once for the class and shared by all instances.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.opera.android.BreamAssets;
import com.opera.android.custom_views.SpacingPagerTabStrip;
import com.opera.android.op.OpURLColorTable;

import java.io.IOException;
import java.io.InputStream;
import java.util.Date;

public abstract class TabbedPagerFragment extends BaseFragment2 {
    /**
     * Built once in the static initializer; getColorTable returns this same instance every time.
     */
    private static final OpURLColorTable colorTable;
    protected LayoutInflater inflater;
    private View emptyView;

    protected abstract View createEmptyView();

    protected abstract ListAdapter createAdapter(Object obj);

    protected abstract PagerPageHolder createPage(ViewGroup viewGroup, Object obj);

    protected abstract Date getPageDate(Object obj);

    protected abstract String getPageTitle(Object obj);

    protected abstract Object[] getPages();

    // Load the URL color table from assets; falls back to an empty table
    static {
        byte[] bytes;
        InputStream open = null;
        try {
            // Needs the application context to be available when the class first loads.
            open = AppServices.getAppContext().getAssets().open("lut_pruned.bin");
            bytes = new byte[open.available()];
            open.read(bytes);
        } catch (IOException e) {
            bytes = new byte[0];
        } finally {
            BreamAssets.closeQuietly(open);
        }
        colorTable = new OpURLColorTable(bytes, bytes.length);
    }

    public static OpURLColorTable getColorTable() {
        return colorTable;
    }

    public TabbedPagerFragment(int titleResourceId) {
        super(2130903248, titleResourceId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater2, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater2, container, savedInstanceState);
        // Pages are inflated with the activity's inflater, which is kept for subclasses; the
        // passed inflater goes only to the base class.
        this.inflater = LayoutInflater.from(getActivity());
        View layout = this.inflater.inflate(AndroidUtils.remapDrawableId(2130903211), this.container, false);
        ViewPager pager = (ViewPager) layout.findViewById(R.id.pager);
        pager.setAdapter(new TabPagerAdapter(this));
        // The layout goes into the inherited container, which refreshPages and the empty-view
        // helpers also use.
        this.container.addView(layout);
        // Any page change closes an open dialog.
        pager.addOnPageChangeListener(new PageSelectedListener(this));
        SpacingPagerTabStrip indicator = (SpacingPagerTabStrip) pager.findViewById(R.id.page_indicator);
        if (indicator != null) {
            // The tab strip starts hidden; refreshPages shows it once there are pages.
            indicator.setVisibility(8);
            indicator.resetLayout();
            indicator.setTabWidthRatio(getResources().getInteger(2131689475) / 100.0f);
            indicator.setTabIndicatorColor(getResources().getColor(2131427352));
            indicator.setIndicatorHeight((float) getResources().getDimensionPixelSize(2131492876));
            indicator.setTextSpacing(getResources().getDimensionPixelSize(2131492878));
        }
        if (AndroidUtils.isSyncActive()) {
            refreshPages();
        } else {
            showEmptyView();
            ((TextView) this.emptyView.findViewById(R.id.empty_text)).setText(2131362222);
            // The flag is set only on this no-sync path.
            AndroidUtils.setFlag("synced-fragment", true);
        }
        return this.rootView;
    }

    /**
     * Detaches the view from the container and forgets it, so showEmptyView can replace it.
     */
    private void removeEmptyView() {
        if (this.emptyView != null) {
            this.container.removeView(this.emptyView);
            this.emptyView = null;
        }
    }

    private void showEmptyView() {
        removeEmptyView();
        this.emptyView = createEmptyView();
        this.emptyView.setVisibility(0);
    }

    protected void refreshPages() {
        Object[] items = getPages();
        ViewPager pager = (ViewPager) this.container.findViewById(R.id.pager);
        SpacingPagerTabStrip indicator = (SpacingPagerTabStrip) pager.findViewById(R.id.page_indicator);
        if (items.length <= 0) {
            showEmptyView();
            pager.setVisibility(8);
            indicator.setVisibility(8);
            return;
        }
        removeEmptyView();
        pager.setVisibility(0);
        indicator.setVisibility(0);
        // The adapter calls getPages again, so pages are read twice per refresh.
        pager.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onDismiss(boolean userAction) {
        // A user dismissal first closes a dialog tagged "dialog" and stops there; the fragment
        // itself is dismissed only when no such dialog exists or the dismissal is not
        // user-initiated.
        if (!userAction || !dismissDialog()) {
            super.onDismiss(userAction);
        }
    }

    final boolean dismissDialog() {
        // The fragment under this tag must be a BaseDialogFragment, or the cast throws.
        BaseDialogFragment dialogFragment = (BaseDialogFragment) getFragmentManager().findFragmentByTag("dialog");
        if (dialogFragment == null) {
            return false;
        }
        dialogFragment.dismissSafely();
        return true;
    }

    /**
     * Builds navigation parameters for url with new-tab placement and reason as the source, then
     * calls load on them.
     */
    static void trackEvent(String url, TabOpenSource reason) {
        NavigationParamsBuilder paramsBuilder = NavigationParams.forUrl(url);
        paramsBuilder.tabPlacement = NewTabSource.NEW_TAB;
        paramsBuilder.source = reason;
        paramsBuilder.load();
    }
}
