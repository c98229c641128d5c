/*
 * A vertical pager for one channel page, holding at most one channel adapter at a time.
 */
package unnamed;

import android.content.Context;

import com.opera.android.custom_views.VerticalViewPager;

public final class NewsViewPager extends VerticalViewPager {
    public NewsPagerAdapter2 adapter;
    public boolean pendingReset;
    final NewsPagerAdapter owner;

    NewsViewPager(NewsPagerAdapter newsPagerAdapter, Context context) {
        super(context);
        this.owner = newsPagerAdapter;
    }

    final void setChannel(String str) {
        this.pendingReset = false;
        if (str != null) {
            // A new adapter is only made when the channel id changes, so repeated calls with the
            // same id keep the cards already loaded.
            if (this.adapter == null || !this.adapter.channelId.equals(str)) {
                this.adapter = new NewsPagerAdapter2(this.owner, str);
                setAdapter(this.adapter);
                // The channel's scroller lays the pages out vertically; pages are drawn in
                // reverse order.
                setPageTransformer(true, this.adapter.scroller);
            }
        } else {
            // A null channel first shrinks the old adapter's count to 0, then switches the pager
            // to the shared placeholder adapter.
            setOffscreenPageLimit(1);
            if (this.adapter != null) {
                this.adapter.setSelectedIndex(0);
                this.adapter = null;
                setAdapter(NewsPagerAdapter.placeholder);
            }
        }
    }
}
