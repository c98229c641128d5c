/*
 * Supplies the onboarding pager with three fixed pages plus an optional promo page. Each page
 * builds a new view when the pager asks for its position, and that view is the key the pager hands
 * back. destroyItem releases the page and removes its view, and destroy tears down every page and
 * empties the list.
 */
package unnamed;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;
import java.util.Vector;

public final class PromoPagerAdapter extends PagerAdapter {
    protected final List pages;
    private final Context context;

    @Override
    public final CharSequence getPageTitle(int position) {
        // The pages have no titles.
        return "";
    }

    public PromoPagerAdapter(Context context, boolean promo) {
        this.pages = new Vector();
        this.context = context;
        this.pages.add(new PageView(R.drawable.onboarding_invites, R.string.onboarding_invites_title, R.string.onboarding_invites_text));
        this.pages.add(new PageView(R.drawable.onboarding_savevideo, R.string.onboarding_savevideo_title, R.string.onboarding_savevideo_text));
        this.pages.add(new PageView(R.drawable.onboarding_getstories, R.string.onboarding_getstories_title, R.string.onboarding_getstories_text));
        if (promo) {
            // A PromoPage registers on the bus and schedules its timeout as soon as it is built.
            this.pages.add(new PromoPage());
        }
    }

    public final void destroy() {
        for (Page page : (List<Page>) this.pages) {
            page.destroy();
        }
        // After this, getCount returns 0.
        this.pages.clear();
    }

    @Override
    public final int getCount() {
        return this.pages.size();
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        View view = ((Page) this.pages.get(position)).createView(this.context);
        container.addView(view);
        return view;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        ((Page) this.pages.get(position)).release();
        container.removeView((View) object);
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // The key from instantiateItem is the view itself, so an identity check is enough.
        return object == view;
    }
}
