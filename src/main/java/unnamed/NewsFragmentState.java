/*
 * The navigation state for the news fragment. It records the selected pager page, its adapter
 * position, a scroll offset and a search origin, and restores them into the pager. Visibility,
 * attachment and host pause each set a flag, and updateOffscreenLimit keeps two offscreen pages
 * only while all three flags are true; otherwise it keeps one. The content-URL and title lookups
 * map the page to an item index and resolve it against loaded adapter pages, SDK channels or
 * source headers.
 */
package unnamed;

import android.view.View;

public final class NewsFragmentState extends FragmentState {
    private boolean active;
    private boolean attached;
    int pageIndex;
    int position;
    String origin;
    final NewsFragment fragment;
    int scrollOffset;
    private boolean visible;

    protected NewsFragmentState(NewsFragment newsFragment) {
        super(newsFragment, newsFragment.pager);
        // The state starts active, so only visibility and attachment still need to be set before
        // the larger offscreen limit applies.
        this.active = true;
        this.fragment = newsFragment;
    }

    @Override // unnamed.FragmentState
    public final View getView() {
        return this.fragment.rootView;
    }

    @Override // unnamed.FragmentState
    public final String getUrl() {
        return NewsFragment.buildUrl(this.position, this.scrollOffset, this.origin);
    }

    /**
     * Three sources are tried in order: a loaded adapter page in the range that starts at
     * leadingCount, then an SDK channel at that index, then, for negative indexes only, a source
     * header. Returns null when none of them gives a URL.
     */
    public final String getContentUrl() {
        NewsPagerAdapter newsPagerAdapter = (NewsPagerAdapter) this.fragment.pager.getAdapter();
        int itemIndex = newsPagerAdapter.toItemIndex(this.pageIndex);
        NewsSourceHeader newsSourceHeader;
        if (itemIndex >= newsPagerAdapter.leadingCount && itemIndex < newsPagerAdapter.leadingCount + newsPagerAdapter.items.size()) {
            NewsPageData newsPageData = (NewsPageData) newsPagerAdapter.items.get(itemIndex - newsPagerAdapter.leadingCount);
            if (newsPageData != null) {
                return newsPageData.channel != null ? DiscoverSdk.getChannelUrl(newsPageData.channel.handle) : null;
            }
        }
        if (itemIndex >= 0 && itemIndex < DiscoverSdk.getChannelCount()) {
            NativeStringRef channel = DiscoverSdk.getChannel(itemIndex);
            if (channel != null) {
                String url = DiscoverSdk.getChannelUrl(channel.handle);
                // The channel reference is released right after its URL is read and is not used
                // again.
                channel.release();
                return url;
            }
        }
        if (itemIndex < 0) {
            // Negative indexes encode header slots as -1 - n. For example, item index -1 is header
            // 0 and -3 is header 2.
            itemIndex = (-1) - itemIndex;
            if (itemIndex < newsPagerAdapter.placeholders.size()) {
                newsSourceHeader = (NewsSourceHeader) newsPagerAdapter.placeholders.get(itemIndex);
                if (newsSourceHeader.item != null) {
                    return DiscoverSdk.getSourceUrl(newsSourceHeader.item.handle);
                }
            }
        }
        return null;
    }

    @Override // unnamed.FragmentState
    protected final void onEnterState() {
        this.visible = true;
        updateOffscreenLimit();
    }

    private void updateOffscreenLimit() {
        if (this.visible && this.attached && this.active) {
            this.fragment.pager.setOffscreenPageLimit(2);
        } else {
            this.fragment.pager.setOffscreenPageLimit(1);
        }
    }

    @Override // unnamed.FragmentState
    protected final void onRestoreState() {
        this.fragment.pager.setSearchQuery(this.origin);
        // The search query is set before the page, and pageIndex is read back from the pager, so
        // it reflects whatever page the pager actually settled on.
        this.fragment.pager.setPage(this.position);
        this.pageIndex = this.fragment.pager.getCurrentItem();
    }

    @Override // unnamed.FragmentState
    protected final void onSaveState() {
        this.pageIndex = this.fragment.pager.getCurrentItem();
        this.position = this.fragment.pager.toAdapterPosition(this.fragment.pager.getCurrentItem());
        // Saving resets the scroll offset, so a URL built from a saved state always carries
        // page=0.
        this.scrollOffset = 0;
        NewsPagerAdapter newsPagerAdapter = (NewsPagerAdapter) this.fragment.pager.getAdapter();
        this.origin = newsPagerAdapter != null ? newsPagerAdapter.query : null;
    }

    @Override // unnamed.FragmentState
    protected final void onLeaveState() {
        this.visible = false;
        updateOffscreenLimit();
    }

    @Override // unnamed.FragmentState
    public final void onAttach() {
        this.attached = true;
        updateOffscreenLimit();
    }

    @Override // unnamed.FragmentState
    public final void onDetach() {
        this.attached = false;
        updateOffscreenLimit();
    }

    @Override // unnamed.FragmentState
    public final void onHostPause() {
        this.fragment.webView.onAttach();
        this.active = false;
        updateOffscreenLimit();
    }

    @Override // unnamed.FragmentState
    public final void onHostResume() {
        this.fragment.webView.onDetach();
        this.active = true;
        updateOffscreenLimit();
    }

    @Override // unnamed.FragmentState
    protected final String getTitleText() {
        // Uses the pager page index, not the adapter position kept in the position field.
        return this.fragment.pager.getAdapter().getPageTitle(this.pageIndex).toString();
    }

    @Override // unnamed.FragmentState
    public final void onPageSelected(int i) {
        String str;
        this.pageIndex = i;
        this.position = this.fragment.pager.toAdapterPosition(i);
        NewsFragment newsFragment = this.fragment;
        NewsPagerAdapter newsPagerAdapter = (NewsPagerAdapter) newsFragment.pager.getAdapter();
        int itemIndex = newsPagerAdapter.toItemIndex(this.pageIndex);
        NewsPageData newsPageData;
        NativeStringRef channel;
        // Finds the channel name the same way getContentUrl finds URLs, but without the
        // source-header fallback. A name is posted on the event bus only after the base class has
        // handled the selection.
        if (itemIndex >= newsPagerAdapter.leadingCount && itemIndex < newsPagerAdapter.leadingCount + newsPagerAdapter.items.size() && (newsPageData = (NewsPageData) newsPagerAdapter.items.get(itemIndex - newsPagerAdapter.leadingCount)) != null) {
            str = newsPageData.channel != null ? newsPageData.channel.name : null;
        } else if (itemIndex < 0 || itemIndex >= DiscoverSdk.getChannelCount() || (channel = DiscoverSdk.getChannel(itemIndex)) == null) {
            str = null;
        } else {
            str = channel.name;
            channel.release();
        }
        super.onPageSelected(i);
        if (str != null) {
            EventBus.post(new NameHolder(str));
        }
    }

    public final boolean isLoading() {
        return false;
    }

    @Override // unnamed.FragmentState
    public final void requestResult(ResultCallback3 resultCallback3) {
        this.fragment.handleResult(this, resultCallback3);
    }
}
