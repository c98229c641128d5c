/*
 * Backs the start page pager with a page list. rebuildPages fixes the ids {0, 1, 2} and maps each
 * one to a StartPageItem, reusing an old item whose id matches. The replaced array stays in
 * oldPages until finishUpdate clears it, so destroyItem during that update reaches the old items.
 * Each page view is tagged with its page id, which getItemPosition turns back into an index.
 * Selection, titles and page cards are looked up by position in the current arrays.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.opera.android.startpage.StartPageViewPager;

/**
 * Adapter for StartPageViewPager page layouts.
 */
public final class StartPageAdapter extends PagerAdapter {
    
    final StartPageDataSource dataSource;
    public StartPageViewPager pager;
	private final Context context;
	private final TabManager2 owner;
	StartPageItem[] pages;
	private StartPageItem[] oldPages;
	/**
	 * Parallel to pages: pageIds[i] is the id of pages[i].
	 */
	int[] pageIds;
	
	/**
	 * Page id last reported selected, or -1 before any selection; deselecting never resets it.
	 */
	int selectedId = -1;
	
	
	public StartPageAdapter(Context context, TabManager2 tabManager) {
        this.context = context;
        this.owner = tabManager;
        this.dataSource = AppServices.getWebUiManager();
        rebuildPages();
    }
	

    @Override
    public final CharSequence getPageTitle(int position) {
        return getPageTitleText(position);
    }
	
    final void rebuildPages() {
    	int[] oldPageIds = this.pageIds;
    	// The previous ids and pages are kept so that a page whose id survives moves across
    	// instead of being recreated.
    	this.oldPages = this.pages;
    	StartPageDataSource dataSource = this.dataSource;
		this.pageIds = new int[] {0, 1, 2};
    	this.pages = new StartPageItem[this.pageIds.length];
    	for (int i = 0; i < this.pageIds.length; i++) {
    		boolean reused = false;
    		if (oldPageIds != null) {
		        for (int j = 0; j < oldPageIds.length; j++) {
		            if (oldPageIds[j] == this.pageIds[i]) {
		                // move the existing page over and drop it from the old set
		                this.pages[i] = this.oldPages[j];
		                this.oldPages[j] = null;
		                reused = true;
		                break;
		            }
		        }
    		}
    		if (!reused) {
		        TabManager2 tabManager2 = this.owner;
		        StartPageItem startPageItem;
		        // Ids 0 and 1 get their own page types; every other id gets a news page.
		        switch (this.pageIds[i]) {
		            case 0:
		                startPageItem = new HistoryFragment();
			            break;
		            case 1:
		                startPageItem = new FavoritesPage(tabManager2);
		                break;
		            default:
		            	startPageItem = new NewsPage();
		            	break;
		        }
		        this.pages[i] = startPageItem;
    		}
    	}
	}

    public final int indexOfPageId(int pageId) {
        for (int i = 0; i < pageIds.length; i++) {
            if (pageIds[i] == pageId) {
                return i;
            }
        }
        // -2 is PagerAdapter.POSITION_NONE, so getItemPosition makes the pager drop a view whose
        // id is gone; other callers test for it.
        return -2;
    }

    @Override
    public final int getItemPosition(Object object) {
        return indexOfPageId(((Integer) ((View) object).getTag()).intValue());
    }

    public final PagerItem getPageCard(int position) {
        return pages[position].getBox();
    }
    
    public final void setPageSelected(int position, boolean selected) {
        if (selected) {
            selectedId = pageIds[position];
        }
        pages[position].onSelectedChanged(selected);
    }
    
    
    public final String getPageTitleText(int index) {
        return pages[index].getTitle(context);
    }

    
    @Override
    public final int getCount() {
        return pages.length;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        int pageId = pageIds[position];
        StartPageItem page = pages[position];
        
        // prepare page view
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View pageView = page.createView(inflater, container);
        
        // support scroll events in page box if possible
        PagerItem card = page.getBox();
        if (card != null) {
            // The listener keeps the page id, not the position, and maps it back to an index on
            // each scroll.
            card.setScrollListener(new StartPageScrollListener(this, pageId));
        }
        
        // add view to page set
        container.addView(pageView, 0);
        page.onViewAttached(pageView);
        
        // pager must be set before the first page is instantiated, or this call fails.
        StartPageViewPager viewPager = pager;
        if (position == viewPager.getCurrentItem()) {
            viewPager.setCurrentItem(position);
        }
        
        pageView.setTag(Integer.valueOf(pageId));
        return pageView;
    }
    
    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        // Between rebuildPages and finishUpdate, the positions passed here refer to the old page
        // array.
        if (oldPages != null) {
            oldPages[position].onShow();
        } else {
            pages[position].onShow();
        }
        container.removeView((View) object);
    }

    @Override
    public final void finishUpdate(ViewGroup container) {
        super.finishUpdate(container);
        this.oldPages = null;
    }
    
    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return object == view;
    }
}
