/*
 * A request that a card page hands to the owner's controller so that one card bitmap gets
 * rendered. The constructor makes itself the holder's loader. bindItem and recycle only act while
 * the holder still points back to this loader, so a newer request for the same holder turns an
 * older one into a no-op. The renderer getters report the channel, the page number and the two
 * size values given at creation.
 */
package unnamed;

import android.view.View;

public class NewsCardLoader implements NewsItemRenderer {
    private final String channelId;
    private final View.OnClickListener clickListener;
    public int startIndex;
    public final NewsPagerAdapter owner;
    private final int pageIndex;
    public int endIndex;
    protected final NewsPageHolder holder;

    NewsCardLoader(NewsPagerAdapter newsPagerAdapter, String str, NewsPageHolder newsPageHolder, int i, int i2, View.OnClickListener onClickListener) {
        this.owner = newsPagerAdapter;
        // The page number is copied when the request is built. It stays fixed even after the
        // holder's position changes, or is set to -1 when the page is destroyed.
        this.pageIndex = newsPageHolder.position;
        this.holder = newsPageHolder;
        this.holder.loader = this;
        this.startIndex = i;
        this.endIndex = i2;
        this.channelId = str;
        this.clickListener = onClickListener;
    }

    final void release() {
        NewsPagerAdapter.getController(this.owner).onItemRemove(this);
    }

    @Override // unnamed.NewsItemRenderer
    public final String getItemId() {
        return this.channelId;
    }

    @Override // unnamed.NewsItemRenderer
    public final int getItemWidth() {
        int index = DiscoverSdk.indexOf(this.channelId);
        // If the SDK no longer finds the channel, this returns -1 instead of asking the owner for
        // a priority.
        if (index < 0) {
            return -1;
        }
        return NewsPagerAdapter.priorityFor(this.owner, index, this.pageIndex);
    }

    @Override // unnamed.NewsItemRenderer
    public final int getItemHeight() {
        return this.pageIndex;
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
    public void bindItem(PooledBitmap pooledBitmap, int i, NewsItem newsItem) {
        if (this.holder.loader == this) {
            this.holder.loader = null;
            if (pooledBitmap != null) {
                // Keys the bitmap with this channel and page number, so it can be looked up again
                // later.
                pooledBitmap.setKey(this.channelId, this.pageIndex, i, newsItem);
            }
            if (this.holder.view != null) {
                this.holder.view.bind(pooledBitmap, newsItem, this.clickListener);
            }
        }
    }

    @Override // unnamed.NewsItemRenderer
    public final void recycle() {
        if (this.holder.loader == this) {
            this.holder.loader = null;
            if (this.holder.view != null) {
                this.holder.view.bind(null, null, null);
            }
        }
    }
}
