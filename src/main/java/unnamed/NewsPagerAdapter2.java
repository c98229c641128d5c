/*
 * A vertical pager adapter for the cards of one channel. Its pages are NewsPageHolder slots in
 * items, indexed by position. Destroyed slots hand their NewsCardView to recycled. finishUpdate
 * attaches recycled or new views to live slots, and loadItem fills each card from the bitmap pool,
 * from a kept preview, or by queueing a NewsCardLoader. selectedIndex is the page count, and
 * loaded blocks any loading until a count has been set. restoring means pendingContent and
 * pendingLayout hold a preview for page 0.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public final class NewsPagerAdapter2 extends PagerAdapter implements View.OnClickListener {
    final String channelId;
    public final List items;
    public final NewsPagerAdapter owner;
    NewsItem pendingLayout;
    PooledBitmap pendingContent;
    private final List recycled;
    final ViewScroller scroller;
    private int currentPosition;
    int selectedIndex;
    boolean loaded;
    boolean restoring;

    // Shows a single page and clears the content of the others.
    static void access$1400(NewsPagerAdapter2 newsPagerAdapter2) {
        newsPagerAdapter2.loaded = true;
        newsPagerAdapter2.selectedIndex = 1;
        newsPagerAdapter2.resetOtherItems((NewsPageHolder) null);
    }

    // Binds the preview to the first page, or keeps it until that page has a view.
    static void applyBitmap(NewsPagerAdapter2 newsPagerAdapter2, PooledBitmap pooledBitmap, NewsItem newsItem) {
        NewsPageHolder first;
        boolean bound;
        if (newsPagerAdapter2.items.size() > 0 && (first = (NewsPageHolder) newsPagerAdapter2.items.get(0)) != null && first.view != null) {
            first.view.bind(pooledBitmap, newsItem, newsPagerAdapter2);
            bound = true;
        } else {
            bound = false;
        }
        if (!bound) {
            // A preview that is already pending is released before it is replaced, and the new one
            // is retained, so only one kept reference exists at a time.
            if (newsPagerAdapter2.restoring) {
                if (newsPagerAdapter2.pendingContent != null) {
                    newsPagerAdapter2.pendingContent.release();
                }
            } else {
                newsPagerAdapter2.restoring = true;
            }
            newsPagerAdapter2.pendingLayout = newsItem;
            newsPagerAdapter2.pendingContent = pooledBitmap;
            if (pooledBitmap != null) {
                pooledBitmap.retain();
            }
        }
    }

    NewsPagerAdapter2(NewsPagerAdapter newsPagerAdapter, String str) {
        this.owner = newsPagerAdapter;
        this.channelId = str;
        this.items = new ArrayList();
        this.recycled = new ArrayList();
        // The adapter starts with a count of one page until a selection sets another count.
        this.selectedIndex = 1;
        this.scroller = new ViewScroller();
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // A card click loads the channel's URL with the source set to News. Before its reference
        // is released, the channel is given the owner's current query.
        NativeStringRef channel = DiscoverSdk.findChannel(this.channelId);
        if (channel != null) {
            String url = DiscoverSdk.getChannelUrl(channel.handle);
            channel.setValue(this.owner.query);
            channel.release();
            NavigationParamsBuilder fromUrl = NavigationParams.forUrl(url);
            fromUrl.source = TabOpenSource.News;
            fromUrl.load();
        }
    }

    @Override // unnamed.PagerAdapter2
    public final int getItemPosition(Object obj) {
        // Pages at or past the count return -2, so the pager removes them, and earlier pages
        // return -1, so they stay. With a count of 3, page 3 is dropped and page 2 is kept.
        return ((NewsPageHolder) obj).position >= this.selectedIndex ? -2 : -1;
    }

    public final void setSelectedIndex(int i) {
        // Setting the same count again after loading has started only retries loading on pages
        // that have views. A new count, or the first call, sets loaded and makes the pager
        // re-query its items.
        if (this.loaded && i == this.selectedIndex) {
            for (NewsPageHolder newsPageHolder : (List<NewsPageHolder>) this.items) {
                if (!(newsPageHolder == null || newsPageHolder.view == null)) {
                    loadItem(newsPageHolder);
                }
            }
            return;
        }
        this.loaded = true;
        this.selectedIndex = i;
        notifyDataSetChanged();
    }

    final void resetOtherItems(NewsPageHolder newsPageHolder) {
        for (NewsPageHolder newsPageHolder2 : (List<NewsPageHolder>) this.items) {
            if (!(newsPageHolder2 == null || newsPageHolder2 == newsPageHolder || newsPageHolder2.view == null)) {
                newsPageHolder2.view.bind(null, null, null);
            }
        }
        notifyDataSetChanged();
    }

    @Override // unnamed.PagerAdapter2
    public final int getCount() {
        return this.selectedIndex;
    }

    @Override // unnamed.PagerAdapter2
    public final boolean isViewFromObject(View view, Object obj) {
        return ((NewsPageHolder) obj).view == view;
    }

    @Override // unnamed.PagerAdapter2
    public final Object instantiateItem(ViewGroup viewGroup, int i) {
        // Pads items with nulls so that index i exists. For i=4 on a two-entry list, three nulls
        // are added and slot 4 then gets a fresh holder.
        while (i >= this.items.size()) {
            this.items.add(null);
        }
        NewsPageHolder newsPageHolder = (NewsPageHolder) this.items.get(i);
        if (newsPageHolder == null) {
            newsPageHolder = new NewsPageHolder(i);
            this.items.set(i, newsPageHolder);
        }
        // A reused holder gets its position back, because destroyItem had set it to -1.
        newsPageHolder.position = i;
        return newsPageHolder;
    }

    @Override // unnamed.PagerAdapter2
    public final void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        NewsPageHolder newsPageHolder = (NewsPageHolder) obj;
        // Withdraws any pending request from the controller, and clearing the field keeps a late
        // bind from reaching this dead page.
        if (newsPageHolder.loader != null) {
            newsPageHolder.loader.release();
            newsPageHolder.loader = null;
        }
        if (newsPageHolder.view != null) {
            viewGroup.removeView(newsPageHolder.view);
            // The view is cleared, which releases its bitmap, and it is kept in recycled for
            // finishUpdate to reuse or remove.
            newsPageHolder.view.bind(null, null, null);
            this.recycled.add(newsPageHolder.view);
            newsPageHolder.view = null;
        }
        // Position -1 marks the slot as dead, and finishUpdate then sets it to null in items.
        newsPageHolder.position = -1;
    }

    @Override // unnamed.PagerAdapter2
    public final void setPrimaryItem(ViewGroup viewGroup, int i, Object obj) {
        this.currentPosition = i;
        int index = DiscoverSdk.indexOf(this.channelId);
        // The owner's offset is only updated while this channel is the owner's selected one.
        if (index >= 0 && this.owner.selectedIndex == index) {
            this.owner.selectedOffset = i;
        }
    }

    @Override // unnamed.PagerAdapter2
    public final void finishUpdate(ViewGroup viewGroup) {
        int i;
        // The first pass gives recycled views to slots that have none, and stops at the first slot
        // it cannot serve. The second pass picks up from that slot and creates new views. Any
        // recycled views left over are then removed from the pager.
        for (i = 0; i < this.items.size(); i++) {
            NewsPageHolder newsPageHolder = (NewsPageHolder) this.items.get(i);
            if (newsPageHolder != null) {
                if (newsPageHolder.position < 0) {
                    this.items.set(i, null);
                } else {
                    if (newsPageHolder.view == null) {
                        if (this.recycled.isEmpty()) {
                            break;
                        }
                        NewsCardView newsCardView = (NewsCardView) this.recycled.remove(0);
                        newsPageHolder.view = newsCardView;
                        viewGroup.addView(newsCardView, -1, -1);
                    }
                    loadItem(newsPageHolder);
                }
            }
        }
        for (; i < this.items.size(); i++) {
            NewsPageHolder newsPageHolder2 = (NewsPageHolder) this.items.get(i);
            if (newsPageHolder2 != null && newsPageHolder2.position < 0) {
                this.items.set(i, null);
            } else if (newsPageHolder2 != null) {
                if (newsPageHolder2.view == null) {
                    NewsCardView newsCardView2 = new NewsCardView(viewGroup.getContext());
                    viewGroup.addView(newsCardView2);
                    newsPageHolder2.view = newsCardView2;
                }
                loadItem(newsPageHolder2);
            }
        }
        while (!this.recycled.isEmpty()) {
            viewGroup.removeView((View) this.recycled.remove(0));
        }
        // By this point every live slot has had its chance to load, so a preview that is still
        // pending is dropped and its reference released.
        if (this.restoring) {
            if (this.pendingContent != null) {
                this.pendingContent.release();
            }
            this.pendingContent = null;
            this.pendingLayout = null;
            this.restoring = false;
        }
        int scrollX = viewGroup.getScrollX();
        int childCount = viewGroup.getChildCount();
        // Reapplies the scroller transform to every non-decor child, with each child's offset
        // measured in page widths. For example, a child at left 1080 with scrollX 0, in a content
        // area 1080 pixels wide, gets 1.0.
        for (int i2 = 0; i2 < childCount; i2++) {
            View childAt = viewGroup.getChildAt(i2);
            if (!((ViewPager.LayoutParams) childAt.getLayoutParams()).isDecor) {
                this.scroller.transformPage(childAt, ((float) (childAt.getLeft() - scrollX)) / ((float) ((viewGroup.getMeasuredWidth() - viewGroup.getPaddingLeft()) - viewGroup.getPaddingRight())));
            }
        }
    }

    private void loadItem(NewsPageHolder newsPageHolder) {
        // Loads only when counting has started, no request is pending, the card is empty and the
        // slot is live.
        if (this.loaded && newsPageHolder.loader == null && newsPageHolder.view.content == null && newsPageHolder.position >= 0) {
            PooledBitmap findInPool = PooledBitmap.findInPool(this.channelId, newsPageHolder.position, NewsPagerAdapter.getWidth(this.owner), NewsPagerAdapter.getHeight2(this.owner));
            if (findInPool != null) {
                // bind retains the pooled bitmap before this call releases the reference from the
                // lookup.
                newsPageHolder.view.bind(findInPool, findInPool.key.item, this);
                findInPool.release();
            } else if (newsPageHolder.position != 0 || !this.restoring) {
                NewsPagerAdapter.getController(this.owner).onItemAdd(new NewsCardLoader(this.owner, this.channelId, newsPageHolder, NewsPagerAdapter.getWidth(this.owner), NewsPagerAdapter.getHeight2(this.owner), this));
            } else {
                newsPageHolder.view.bind(this.pendingContent, this.pendingLayout, this);
                if (this.pendingContent != null) {
                    this.pendingContent.release();
                }
                this.pendingContent = null;
                this.pendingLayout = null;
                this.restoring = false;
            }
        }
    }

    final void reloadSelected() {
        // Replaces any pending request for the current page with a NewsRefreshLoader. After
        // binding, that loader clears the other pages and adopts the value it was given as the
        // page count.
        if (this.loaded && this.currentPosition < this.items.size()) {
            NewsPageHolder newsPageHolder = (NewsPageHolder) this.items.get(this.currentPosition);
            if (newsPageHolder != null) {
                if (newsPageHolder.loader != null) {
                    newsPageHolder.loader.release();
                    newsPageHolder.loader = null;
                }
                NewsRefreshLoader newsRefreshLoader = new NewsRefreshLoader(this.owner, this, this.channelId, newsPageHolder, NewsPagerAdapter.getWidth(this.owner), NewsPagerAdapter.getHeight2(this.owner));
                NewsPagerAdapter.getController(this.owner).onItemAdd(newsRefreshLoader);
            }
        }
    }
}
