package unnamed;

import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.ViewGroup;

import com.opera.android.custom_views.VerticalViewPager;

/**
 * Vertical pager that shows one channel through its own NewsPagerAdapter2, or a placeholder
 * adapter when there is no channel.
 */
public final class NewsViewPager extends VerticalViewPager {
    public NewsPagerAdapter2 adapter;
    public boolean postApplyPendingChanges;
    final NewsPagerAdapter owner;

    NewsViewPager(NewsPagerAdapter newsPagerAdapter, Context context) {
        super(context);
        this.owner = newsPagerAdapter;
    }

    final void setChannel(String str) {
        this.postApplyPendingChanges = false;
        if (str != null) {
            // A new adapter is created only when the channel changes. The same channel keeps its
            // pages and loaded cards.
            if (this.adapter == null || !this.adapter.channelId.equals(str)) {
                this.adapter = new NewsPagerAdapter2(this.owner, str);
                setAdapter(this.adapter);
                ViewScroller viewScroller = this.adapter.scroller;
                if (Build.VERSION.SDK_INT >= 11) {
                    boolean z = viewScroller != null;
                    // True when a transformer is being added or removed, not only replaced. Only
                    // then must pages be repopulated.
                    boolean z2 = z != (this.pageTransformer != null);
                    this.pageTransformer = viewScroller;
                    if (Build.VERSION.SDK_INT >= 7) {
                        if (this.childrenDrawingOrderMethod == null) {
                            try {
                                // The method is looked up once and cached. A lookup failure is
                                // logged and not rethrown.
                                this.childrenDrawingOrderMethod = ViewGroup.class.getDeclaredMethod("setChildrenDrawingOrderEnabled", new Class[]{Boolean.TYPE});
                            } catch (NoSuchMethodException e) {
                                Log.e("VerticalViewPager", "Can't find setChildrenDrawingOrderEnabled", e);
                            }
                        }
                        try {
                            this.childrenDrawingOrderMethod.invoke(this, new Object[]{Boolean.valueOf(z)});
                        } catch (Exception e2) {
                            Log.e("VerticalViewPager", "Error changing children drawing order", e2);
                        }
                    }
                    this.drawingOrder = z ? 2 : 0;
                    if (z2) {
                        populate();
                    }
                }
            }
        } else {
            // With no channel, the count is set to 0 before the placeholder adapter takes over.
            setOffscreenPageLimit(1);
            if (this.adapter != null) {
                this.adapter.setSelectedIndex(0);
                this.adapter = null;
                setAdapter(NewsPagerAdapter.placeholder);
            }
        }
    }
}
