/*
 * Lays out a single row of tab views, keeping them in tabViews in tab order while
 * bringChildToFront reorders the real children for drawing. Settled tabs share one width from
 * computeTabWidth. Views in animatingViews are growing or shrinking, and onLayout advances past
 * each of them only by its current layout-param width, so neighbours slide as it resizes.
 * TabletTabBar drives insertion, selection and removal through these methods, and clicks come back
 * through onClick, which closes or selects the tab kept in each view's tag. Each onLayout ends by
 * asking the parent TabletTabBar$Scroller to refresh its edge tabs, so the container must be that
 * scroller's direct child.
 */
package com.opera.android.bar.tablet;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.opera.android.custom_views.FadingTextView;
import com.opera.android.custom_views.PrivateLinearLayout;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import unnamed.AndroidUtils;
import unnamed.AnimatedLinearLayout;
import unnamed.ContainerRemoveAction;
import unnamed.TabFadeOutListener;
import unnamed.TabController2;
import unnamed.ResizeAnimation;
import unnamed.UrlUtils;

public class TabletTabBar$Container extends ViewGroup
	implements android.view.View.OnClickListener
{

    /**
     * Tab views in tab order. addView and removeView keep it in step with the children.
     * Measurement, layout, lookup and the scroller's edge search all walk this list rather than
     * the child array, whose order bringChildToFront changes.
     */
    public final List tabViews;
    /**
     * Views with a running resize animation. While this is non-empty, clicks that would close a
     * tab are ignored. The views' layout-param widths are taken out of the room shared by the
     * other tabs, and onLayout advances past them by that width.
     */
    public final List animatingViews;
    public TabletTabBar tabBar;
    /**
     * Measured width minus horizontal padding; set in every onMeasure and read by computeTabWidth.
     */
    public int availableWidth;
    /**
     * Lower and upper bounds for the shared tab width, read from dimension resources in
     * onFinishInflate.
     */
    private int minTabWidth;
    public int maxTabWidth;
    /**
     * The tab currently being added while its add animation runs. onMeasure keeps it on screen,
     * and setTabSelected skips its own scroll while this is set.
     */
    View animatingView;
    private long lastClickTime;
    /**
     * Length in milliseconds of every add and remove animation, read from an integer resource in
     * each constructor.
     */
    public final int animationDuration;

    public static List getAnimatingViews(TabletTabBar$Container container)
    {
        return container.animatingViews;
    }

    public static View clearAnimatingView(TabletTabBar$Container container)
    {
        container.animatingView = null;
        return null;
    }

    /**
     * Stops the running animations without removing any view; see clearTabs.
     */
    public static void clearAnimations(TabletTabBar$Container container)
    {
        container.clearTabs();
    }

    /**
     * The tab must have a view here, because findTabView returns null for any other tab.
     */
    public final void focusTab(TabController2 tab)
    {
        View view = findTabView(tab);
        requestChildFocus(view, view);
    }

    /**
     * Asks the parent to bring the view's whole bounds on screen, with immediate set to false. A
     * zero width means the view is not laid out or is fully collapsed, so nothing is requested.
     */
    public final void ensureVisible(View view)
    {
        Rect rect = new Rect(0, 0, view.getWidth(), view.getHeight());
        if(rect.width() > 0)
            getParent().requestChildRectangleOnScreen(view, rect, false);
    }

    public final void updateTabTitle(TabController2 tab)
    {
        // Only tabs of the shown mode have views here, so titles of tabs in the other mode are
        // skipped.
        if(TabletTabBar.isPrivateTab(tab) == TabletTabBar.showsPrivate(tabBar))
        {
            View view = findTabView(tab);
            String s;
            int i;
            TextView textview;
            // When UrlUtils.isOperaUiDiscoverUrl accepts the tab URL, a fixed string resource
            // replaces the page title.
            if(UrlUtils.isOperaUiDiscoverUrl(tab.url))
                s = getContext().getResources().getString(2131361896);
            else
                s = tab.getDisplayTitle();
            // The colour depends on the tab's privacy and on whether it is the bar's current tab.
            i = getTabTextColor(tab, tab == TabletTabBar.getCurrentTab(tabBar));
            textview = (TextView)view.findViewById(2131624453);
            textview.setText(s);
            textview.setTextColor(i);
        }
    }

    public final void setTabSelected(TabController2 tab, boolean flag)
    {
        // Precondition: the tab has a view in this container.
        View view = findTabView(tab);
        int i = getTabTextColor(tab, flag);
        view.setSelected(flag);
        view.findViewById(2131624453).setSelected(flag);
        FadingTextView fadingtextview = (FadingTextView)view.findViewById(2131624453);
        fadingtextview.setTextColor(i);
        fadingtextview.fadeEnabled = flag;
        fadingtextview.updatePadding();
        View view1 = view.findViewById(2131624454);
        int j;
        // 0 is VISIBLE and 8 is GONE, so the child whose click closes a tab is shown only on the
        // selected tab.
        if(flag)
            j = 0;
        else
            j = 8;
        view1.setVisibility(j);
        // While an add animation runs, onMeasure keeps animatingView in view instead, so this
        // method does not request a second scroll target.
        if(flag && animatingView == null)
            ensureVisible(view);
    }

    /**
     * i is the child index, j the start delay in milliseconds and k the final width; a k of zero
     * or less means the width is computed.
     */
    public final void addTabAnimated(TabController2 tab, int i, int j, int k)
    {
        View view = createTabView(tab);
        // onLayout advances past an animating view by its layout-param width, so the new tab
        // starts out taking no room.
        view.getLayoutParams().width = 0;
        addView(view, i);
        // The width is computed before the view joins animatingViews. computeTabWidth therefore
        // counts it among the settled tabs, and the result is the width it will settle at.
        if(k <= 0)
            k = computeTabWidth(sumTabWidths());
        animatingViews.add(view);
        // Every other tab is brought forward, so the new view is drawn beneath its neighbours
        // while it grows.
        bringOtherViewsToFront(view);
        updateTabTitle(tab);
        animatingView = view;
        AnimationSet animationset = new AnimationSet(false);
        ResizeAnimation resizeanimation = new ResizeAnimation(view, 0, k);
        resizeanimation.setInterpolator(new AccelerateDecelerateInterpolator());
        resizeanimation.setDuration(animationDuration);
        resizeanimation.setStartOffset(j);
        // Fill-before holds width 0 and alpha 0 through the start delay j.
        resizeanimation.setFillBefore(true);
        animationset.addAnimation(resizeanimation);
        AlphaAnimation alphaanimation = new AlphaAnimation(0.0F, 1.0F);
        alphaanimation.setDuration(animationDuration);
        alphaanimation.setStartOffset(j);
        alphaanimation.setFillBefore(true);
        animationset.addAnimation(alphaanimation);
        ((AnimatedLinearLayout)view).animationListener = new ContainerRemoveAction(this, view);
        view.startAnimation(animationset);
    }

    public final AnimationSet createRemoveAnimation(View view, int i)
    {
        AnimationSet animationset = new AnimationSet(false);
        // Shrinks from width i to 0 while fading out. Fill-after keeps the view collapsed and
        // transparent once the animation ends.
        ResizeAnimation resizeanimation = new ResizeAnimation(view, i, 0);
        resizeanimation.setInterpolator(new AccelerateDecelerateInterpolator());
        resizeanimation.setDuration(animationDuration);
        resizeanimation.setFillAfter(true);
        animationset.addAnimation(resizeanimation);
        AlphaAnimation alphaanimation = new AlphaAnimation(1.0F, 0.0F);
        alphaanimation.setDuration(animationDuration);
        alphaanimation.setFillAfter(true);
        animationset.addAnimation(alphaanimation);
        animationset.setAnimationListener(new TabFadeOutListener(this, view));
        return animationset;
    }

    @Override
    public void addView(View view, int i)
    {
        // Both overrides keep tabViews aligned with the children, so i must also be a valid index
        // into tabViews.
        super.addView(view, i);
        tabViews.add(i, view);
    }

    @Override
    public void removeView(View view)
    {
        super.removeView(view);
        tabViews.remove(view);
    }

    public final void insertTab(TabController2 tab, int i)
    {
        // Added without animation. Because the view is not in animatingViews, it takes the full
        // shared width at once.
        addView(createTabView(tab), i);
        updateTabTitle(tab);
    }

    public final void clearTabs()
    {
        // Only the animations are stopped and the list emptied; every view stays attached to the
        // container.
        for(Iterator iterator = animatingViews.iterator(); iterator.hasNext(); ((View)iterator.next()).clearAnimation());
        animatingViews.clear();
        animatingView = null;
    }

    final void bringOtherViewsToFront(View view)
    {
        // Bringing each other tab forward in list order leaves view as the rearmost child, so an
        // appearing or vanishing tab is drawn under the rest.
        Iterator iterator = tabViews.iterator();
        do
        {
            if(!iterator.hasNext())
                break;
            View view1 = (View)iterator.next();
            if(view1 != view)
                bringChildToFront(view1);
        } while(true);
    }

    public final int getTabTextColor(TabController2 tab, boolean flag)
    {
        int i;
        // Normal tabs use one colour whatever the selection; private tabs choose between two
        // colours by flag.
        if(!tab.privateMode)
            i = 2131427425;
        else
        if(flag)
            i = 2131427427;
        else
            i = 2131427426;
        return getResources().getColor(i);
    }

    @Override
    public void onFinishInflate()
    {
        Resources resources = getResources();
        minTabWidth = resources.getDimensionPixelSize(2131492996);
        maxTabWidth = resources.getDimensionPixelSize(2131492997);
        super.onFinishInflate();
    }

    /**
     * Total current layout-param width of the animating views, which is the room they take in the
     * row right now.
     */
    private int sumTabWidths()
    {
        int i = 0;
        for(Iterator iterator = animatingViews.iterator(); iterator.hasNext();)
            i += ((View)iterator.next()).getLayoutParams().width;

        return i;
    }

    /**
     * i is the room taken by animating views, and only non-animating children share the rest.
     * Example: with availableWidth 1000 and i 0, five tabs at maxTabWidth 180 need 900 and get
     * 180. Eight tabs would need 1440, so with minTabWidth 100 they get 1000 / 8 = 125. Twelve
     * tabs would need 1200 even at the minimum, so they get 100 and the row overflows. With no
     * settled tabs both products are 0, so the division is never reached.
     */
    private int computeTabWidth(int i)
    {
        int j = getChildCount() - animatingViews.size();
        int k;
        if(j * maxTabWidth <= availableWidth - i)
            k = maxTabWidth;
        else
        if(j * minTabWidth <= availableWidth - i)
            k = (availableWidth - i) / j;
        else
            k = minTabWidth;
        return k;
    }

    @Override
    public void onMeasure(int i, int j)
    {
        int k = android.view.View.MeasureSpec.getSize(i);
        int l = android.view.View.MeasureSpec.getSize(j);
        int i1 = getPaddingLeft() + getPaddingRight();
        int j1 = getPaddingTop() + getPaddingBottom();
        availableWidth = k - i1;
        int k1 = sumTabWidths();
        int l1 = computeTabWidth(k1);
        int i2 = getChildCount();
        int j2 = animatingViews.size();
        int k2 = i2 - j2;
        // With exactly two children that are both animating, each is measured at maxTabWidth and
        // the row takes the viewport width without adding padding back. onLayout has a matching
        // case.
        if(i2 == 2 && j2 == 2)
        {
            Iterator iterator = tabViews.iterator();
            do
            {
                if(!iterator.hasNext())
                    break;
                View view1 = (View)iterator.next();
                int k3 = view1.getLayoutParams().height;
                view1.measure(getChildMeasureSpec(i, i1, maxTabWidth), getChildMeasureSpec(j, j1, k3));
            } while(true);
            setMeasuredDimension(availableWidth, l);
        } else
        {
            // Row width is the settled tabs at the shared width plus the animating views' current
            // widths. When that falls short of the viewport, the row is stretched to it. If the
            // tabs were squeezed below maxTabWidth, the leftover pixels become i3. Example:
            // availableWidth 1003 with eight tabs gives width 125 and a total of 1000, so the
            // first three views measure 126. At maxTabWidth the gap is left empty.
            int l2 = k2 * l1 + k1;
            int i3 = 0;
            int j3;
            int k4;
            if(l2 < availableWidth)
            {
                int i4 = availableWidth;
                if(l1 < maxTabWidth)
                    i3 = availableWidth - l2;
                j3 = i4;
            } else
            {
                j3 = l2;
            }
            Iterator iterator1 = tabViews.iterator();
            do
            {
                if(!iterator1.hasNext())
                    break;
                View view = (View)iterator1.next();
                // Spread the remaining pixels over the first tabs
                if(i3 > 0)
                {
                    int l3 = 1 + l1;
                    i3--;
                    k4 = l3;
                } else
                {
                    k4 = l1;
                }
                int l4 = view.getLayoutParams().height;
                view.measure(getChildMeasureSpec(i, i1, k4), getChildMeasureSpec(j, j1, l4));
            } while(true);
            // Padding is added back, so the row can be wider than the viewport the scroller
            // measured it against, and that extra width is what scrolls.
            setMeasuredDimension(j3 + i1, l);
            // While a tab is being added, every measure pass scrolls to keep it in view.
            if(animatingView != null)
                ensureVisible(animatingView);
        }
    }

    @Override
    protected void onLayout(boolean flag, int i, int j, int k, int l)
    {
        // i1 and j1 are the inner left and right edges in this view's own coordinates.
        boolean flag1 = AndroidUtils.isLayoutRtl(this);
        int i1 = getPaddingLeft();
        int j1 = k - i - getPaddingRight();
        int k1 = i1;
        int l1 = i1;
        int i2 = getPaddingTop();
        // Both animating views take the first view's measured size. The first sits at the start
        // edge. The second overlaps it, with its right edge at paddingLeft plus its layout width,
        // or in right-to-left layout its left edge at j1 minus that width.
        if(getChildCount() == 2 && animatingViews.size() == 2)
        {
            View view = (View)tabViews.get(0);
            int j3 = view.getMeasuredWidth();
            int k3 = view.getMeasuredHeight();
            if(flag1)
                l1 = j1 - j3;
            view.layout(l1, i2, l1 + j3, i2 + k3);
            View view1 = (View)tabViews.get(1);
            int l3 = view1.getLayoutParams().width;
            int i4;
            if(flag1)
                i4 = j1 - l3;
            else
                i4 = i1 - j3 + l3;
            view1.layout(i4, i2, i4 + j3, i2 + k3);
            ((TabletTabBar$Scroller)getParent()).updateEdgeTabs();
        } else
        {
            // In right-to-left layout the cursor starts at the inner right edge and moves left.
            if(flag1)
                k1 = j1;
            Iterator iterator = tabViews.iterator();
            do
            {
                if(!iterator.hasNext())
                    break;
                View view2 = (View)iterator.next();
                int i3 = view2.getMeasuredWidth();
                int j2;
                // An animating view advances the cursor only by its current layout-param width,
                // yet it is still drawn at its full measured width.
                if(animatingViews.contains(view2))
                    j2 = view2.getLayoutParams().width;
                else
                    j2 = i3;
                int k2 = view2.getMeasuredHeight();
                int l2;
                // Example: with the cursor at 300, measured width 150 and current width 40, the
                // view spans 190 to 340 and the cursor moves to 340, so its hidden part lies under
                // the previous tab. In right-to-left layout with the cursor at 1000 it spans 960
                // to 1110 and the cursor moves to 960.
                if(flag1)
                    l2 = k1 + i3 - j2 - i3;
                else
                    l2 = k1 - i3 + j2;
                view2.layout(l2, i2, l2 + i3, i2 + k2);
                int i5;
                if(flag1)
                    i5 = -j2;
                else
                    i5 = j2;
                k1 += i5;
            } while(true);
            ((TabletTabBar$Scroller)getParent()).updateEdgeTabs();
        }
    }

    @Override
    public void onClick(View view)
    {
        int i = view.getId();
        // Clicks that would close a tab are dropped while any tab animates, and also for pinned
        // tabs. The tab is read from the tag of the child's parent, which is the tab view.
        if(i == 2131624454)
        {
            if(animatingViews.isEmpty())
            {
                TabController2 tab = getTabOf((View)view.getParent());
                if(!tab.pinned)
                    tabBar.closeTab(tab);
            }
        } else
        if(i == 2131624452)
        {
            // Ignore clicks that follow too quickly
            long l = AnimationUtils.currentAnimationTimeMillis();
            // Example: with lastClickTime 1000, a click at 1150 is dropped and leaves
            // lastClickTime unchanged, so a click at 1200 is accepted. A click on a pinned tab
            // still updates lastClickTime.
            if(l >= lastClickTime + 200L)
            {
                lastClickTime = l;
                TabController2 tab1 = getTabOf(view);
                if(!tab1.pinned)
                    tabBar.listener.onTabSelected(tab1);
            }
        }
    }

    private View createTabView(TabController2 tab)
    {
        // Inflated without attaching. The tab is stored in the view tag that getTabOf reads. Both
        // the tab view and its child that closes the tab report their clicks to onClick.
        View view = LayoutInflater.from(getContext()).inflate(2130903217, this, false);
        view.setTag(2131623940, tab);
        view.setOnClickListener(this);
        view.findViewById(2131624454).setOnClickListener(this);
        ((PrivateLinearLayout)view).setPrivateMode(tab.privateMode);
        return view;
    }

    public final View findTabView(TabController2 tab)
    {
        // Linear search by tag identity; returns null when no view holds the tab.
        Iterator iterator = tabViews.iterator();
        View view;
        while(iterator.hasNext())
        {
            view = (View)iterator.next();
            if(tab == getTabOf(view))
                return view;
        }
        view = null;
        return view;
    }

    public static TabController2 getTabOf(View view)
    {
        return (TabController2)view.getTag(2131623940);
    }

    public TabletTabBar$Container(Context context)
        {
            super(context);
            tabViews = new LinkedList();
            animatingViews = new LinkedList();
            lastClickTime = 0L;
            animationDuration = getContext().getResources().getInteger(2131689494);
        }

    public TabletTabBar$Container(Context context, AttributeSet attributeset)
        {
            super(context, attributeset);
            tabViews = new LinkedList();
            animatingViews = new LinkedList();
            lastClickTime = 0L;
            animationDuration = getContext().getResources().getInteger(2131689494);
        }

    public TabletTabBar$Container(Context context, AttributeSet attributeset, int i)
        {
            super(context, attributeset);
            tabViews = new LinkedList();
            animatingViews = new LinkedList();
            lastClickTime = 0L;
            animationDuration = getContext().getResources().getInteger(2131689494);
        }
}
