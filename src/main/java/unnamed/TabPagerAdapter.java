/*
 * Pager adapter over the pages of a TabbedPagerFragment. notifyDataSetChanged re-reads getPages
 * and the count. Each page is built by the fragment as a PagerPageHolder, which serves as the
 * pager's key object. instantiateItem adds the holder's container, fills its date label and
 * attaches the fragment's list adapter; destroyItem undoes this and recycles the holder.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

final class TabPagerAdapter extends PagerAdapter {
    /**
     * Snapshot from getPages; it stays null, with count 0, until notifyDataSetChanged first runs.
     */
    private Object[] items;
    final TabbedPagerFragment owner;
    private int count = 0;

    public TabPagerAdapter(TabbedPagerFragment owner2) {
        this.owner = owner2;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        return this.owner.getPageTitle(this.items[position]);
    }

    @Override
    public final void notifyDataSetChanged() {
        this.items = this.owner.getPages();
        this.count = this.items.length;
        super.notifyDataSetChanged();
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        Object item = this.items[position];
        PagerPageHolder holder = this.owner.createPage(container, item);
        ViewGroup pageView = holder.container;
        container.addView(pageView);
        ((TextView) pageView.findViewById(R.id.page_holder_date))
                .setText(container.getContext().getResources().getString(2131362254, AndroidUtils.formatDate(this.owner.getPageDate(item))));
        holder.adapterView.setAdapter(this.owner.createAdapter(item));
        return holder;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        PagerPageHolder holder = (PagerPageHolder) object;
        container.removeView(holder.container);
        // The list adapter is detached before recycle, so the recycled holder keeps no bound data.
        holder.adapterView.setAdapter(null);
        holder.recycle();
    }

    @Override
    public final int getCount() {
        return this.count;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == ((PagerPageHolder) object).container;
    }

    @Override
    public final int getItemPosition(Object object) {
        Object item = ((PagerPageHolder) object).item;
        boolean found = false;
        int i = 0;
        int length = this.items.length;
        while (i < length) {
            // Uses identity comparison, so an equal but distinct item object counts as removed.
            if (this.items[i] == item) {
                found = true;
                break;
            }
            i++;
        }
        // -2 marks a page whose item is gone so the pager drops it
        return found ? super.getItemPosition(object) : -2;
    }
}
