/*
 * A preview request for the first card of a channel page. Like NewsCardLoader, it claims the
 * page's tab slot in its constructor and only acts while it still holds that slot. bindItem keys
 * the bitmap and passes it to the owner's applyPreview. recycle makes the page's vertical pager
 * fall back to a single page. The request always reports page 0.
 */
package unnamed;

public final class NewsPageTab implements NewsItemRenderer {
    private final NewsPageData page;
    public final NewsPagerAdapter owner;
    public int startIndex;
    private final String title;
    public int endIndex;

    NewsPageTab(NewsPagerAdapter newsPagerAdapter, NewsPageData newsPageData, int i, int i2) {
        this.owner = newsPagerAdapter;
        this.page = newsPageData;
        NewsPageData newsPageData2 = this.page;
        newsPageData2.tab = this;
        // Reads channel.name, so the page must have a channel when the request is built. The title
        // then stays fixed and serves as both the item id and the bitmap key.
        this.title = newsPageData2.channel.name;
        this.startIndex = i;
        this.endIndex = i2;
    }

    @Override // unnamed.NewsItemRenderer
    public final String getItemId() {
        return this.title;
    }

    @Override // unnamed.NewsItemRenderer
    public final int getItemWidth() {
        return this.page.channel != null ? NewsPagerAdapter.priorityFor(this.owner, DiscoverSdk.getIndexOfHandle(this.page.channel.handle), 0) : 0;
    }

    @Override // unnamed.NewsItemRenderer
    public final int getItemHeight() {
        return 0;
    }

    @Override // unnamed.NewsItemRenderer
    public final int getBitmapWidth() {
        return this.startIndex;
    }

    @Override // unnamed.NewsItemRenderer
    public final int getBitmapHeight() {
        return this.endIndex;
    }

    @Override // unnamed.NewsItemRenderer
    public final void bindItem(PooledBitmap pooledBitmap, int i, NewsItem newsItem) {
        if (this.page.tab == this) {
            this.page.tab = null;
            if (pooledBitmap != null) {
                pooledBitmap.setKey(this.title, 0, i, newsItem);
            }
            this.owner.applyPreview(this.page, pooledBitmap, i, newsItem);
        }
    }

    @Override // unnamed.NewsItemRenderer
    public final void recycle() {
        if (this.page.tab == this) {
            this.page.tab = null;
            if (this.page.pager != null) {
                NewsViewPager newsViewPager = this.page.pager;
                // The reset only happens if the pager currently has a channel adapter.
                // pendingReset is set first, then access$1400 limits the pager to one page and
                // clears the others.
                if (newsViewPager.adapter != null) {
                    newsViewPager.pendingReset = true;
                    NewsPagerAdapter2.access$1400(newsViewPager.adapter);
                }
            }
        }
    }
}
