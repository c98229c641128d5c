/*
 * A card request for refreshing the current page. When a bind arrives that it still owns, it binds
 * like its parent, then clears every other page. If the value passed as i differs from the page
 * count, it sets that value as the new count.
 */
package unnamed;

final class NewsRefreshLoader extends NewsCardLoader {
    final NewsPagerAdapter owner2;
    private final NewsPagerAdapter2 adapter;

    NewsRefreshLoader(NewsPagerAdapter newsPagerAdapter, NewsPagerAdapter2 newsPagerAdapter2, String str, NewsPageHolder newsPageHolder, int i, int i2) {
        super(newsPagerAdapter, str, newsPageHolder, i, i2, newsPagerAdapter2);
        this.owner2 = newsPagerAdapter;
        this.adapter = newsPagerAdapter2;
    }

    @Override // unnamed.NewsCardLoader, unnamed.NewsItemRenderer
    public final void bindItem(PooledBitmap pooledBitmap, int i, NewsItem newsItem) {
        if (this.holder.loader == this) {
            super.bindItem(pooledBitmap, i, newsItem);
            this.adapter.resetOtherItems(this.holder);
            if (this.adapter.getCount() != i) {
                this.adapter.setSelectedIndex(i);
            }
        }
    }
}
