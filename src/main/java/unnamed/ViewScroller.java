package unnamed;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Page transformer of a channel's vertical pager (NewsViewPager): it undoes the horizontal
 * placement of each page and moves it by the same number of pages down instead. position is the
 * page's offset from the current one in page widths, so 1 is the next page, placed one page
 * height below.
 */
final class ViewScroller implements ViewPager.PageTransformer {

    @Override
    public final void transformPage(View page, float position) {
        page.setTranslationX(page.getWidth() * -position);
        page.setTranslationY(position * page.getHeight());
    }
}
