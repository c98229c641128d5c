/*
 * A fragment that hosts the news pager and an article web-view renderer, and maps its state to and
 * from discover URLs. The constructor inflates the layout, wraps the web view, and gives the pager
 * a NewsPagerAdapter that shares this renderer and a spinner. buildUrl writes idx, page and an
 * encoded origin, and stateFor parses them back into the state object. setPortrait lets the
 * adapter react to the orientation.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;

import com.opera.android.custom_views.Spinner;
import com.opera.android.news.CustomWebView;
import com.opera.android.news.NewsPager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public final class NewsFragment extends BaseFragment {
    public static final boolean debugEnabled = false;
    /**
     * This field initializer runs after the superclass constructor, so rootView has already been
     * set from the inflated layout when findViewById is called.
     */
    public final NewsPager pager = ((NewsPager) this.rootView.findViewById(2131624176));
    public final ArticleRenderer webView;

    public NewsFragment(TabManager2 tabManager2, Context context) {
        super(tabManager2, LayoutInflater.from(context).inflate(2130903102, null));
        this.webView = new ArticleRenderer((CustomWebView) this.rootView.findViewById(2131624178));
        this.pager.setAdapter(new NewsPagerAdapter(this.webView, (Spinner) this.rootView.findViewById(2131624177)));
        this.pager.setPageMargin(context.getResources().getDimensionPixelSize(2131493055));
    }

    @Override // unnamed.BaseFragment
    protected final FragmentState createState() {
        return new NewsFragmentState(this);
    }

    @Override // unnamed.BaseFragment
    public final NavigationState stateFor(Uri uri) {
        // Values that cannot be parsed fall back to 0. The page parse is nested inside the idx
        // parse, so a bad idx leaves both values at 0, while a bad page keeps the parsed idx. For
        // example, idx=7&page=x gives position 7 and scroll offset 0.
        int i = 0;
        int i2;
        try {
            i2 = Integer.parseInt(UrlUtils.getQueryParameter(uri, "idx"));
            try {
                i = Integer.parseInt(UrlUtils.getQueryParameter(uri, "page"));
            } catch (NumberFormatException e) {
            }
        } catch (NumberFormatException e2) {
            i2 = 0;
        }
        String queryParameter = UrlUtils.getQueryParameter(uri, "origin");
        NewsFragmentState newsFragmentState = (NewsFragmentState) getState();
        newsFragmentState.position = i2;
        // The pager index is derived from idx through the pager's own mapping, so the two fields
        // agree.
        newsFragmentState.pageIndex = this.pager.toPagerPosition(i2);
        newsFragmentState.scrollOffset = i;
        newsFragmentState.origin = queryParameter;
        return newsFragmentState;
    }

    public static String buildUrl(int i, int i2, String str) {
        StringBuilder sb = new StringBuilder("operaui://discover");
        sb.append("?idx=").append(i).append("&page=").append(i2);
        if (str != null) {
            try {
                sb.append("&origin=").append(URLEncoder.encode(str, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
            }
        }
        return sb.toString();
    }

    @Override // unnamed.BaseFragment
    protected final boolean isOwnState(NavigationState navigationState) {
        return navigationState instanceof NewsFragmentState;
    }

    @Override // unnamed.BaseFragment
    protected final View findContentView(View view) {
        return view.findViewById(2131624175);
    }

    public final void setPortrait(boolean z) {
        NewsPagerAdapter newsPagerAdapter = (NewsPagerAdapter) this.pager.getAdapter();
        // Skipped until the adapter has a positive size. An orientation change (adapter.ready is
        // the portrait state) triggers one refresh, and needsRefresh blocks repeats. Otherwise
        // pending changes are applied.
        if (newsPagerAdapter != null && newsPagerAdapter.width > 0 && newsPagerAdapter.height > 0) {
            if (z != newsPagerAdapter.ready) {
                if (!newsPagerAdapter.needsRefresh) {
                    newsPagerAdapter.needsRefresh = true;
                    newsPagerAdapter.controller.onAttach();
                }
                return;
            }
            newsPagerAdapter.notifyPendingChanges();
        }
    }
}
