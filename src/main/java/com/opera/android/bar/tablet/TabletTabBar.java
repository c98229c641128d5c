/*
 * Keeps ordered lists of normal and private tabs, plus a list per mode of tabs that are not
 * current, most recently hidden first, and shows one mode at a time in its TabletTabBar$Container.
 * currentTabs and hiddenTabs point at the pair for the shown mode. setPrivateMode swaps them,
 * rebuilds the container and saves the scroll offset to restore on the next switch. Tab changes
 * arrive through addTab, removeTab and setCurrentTab, and button clicks go out to the TabManager
 * in listener. Most static methods just read or set a field or forward to an instance method.
 */
package com.opera.android.bar.tablet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;

import com.opera.android.custom_views.PrivateLinearLayout;
import com.opera.android.custom_views.PrivateStateButton;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import unnamed.AndroidUtils;
import unnamed.EventBus;
import unnamed.TabController2;
import unnamed.TabAnimationCancelListener;
import unnamed.TabManager;
import unnamed.TabletTabBarDelayedUpdate;
import unnamed.TabletTabBarEventHandler;
import unnamed.TabletTabBarRefresher;
import unnamed.SyncedTabsFragment;
import unnamed.ThreadTarget;
import unnamed.TouchDelegateRunnable;

public class TabletTabBar extends PrivateLinearLayout
	implements View.OnClickListener, View.OnLongClickListener
{

    /**
     * Points at normalTabs or privateTabs, whichever the container shows; isShowingPrivate
     * compares it by identity.
     */
    private List currentTabs;
    public final List normalTabs = new LinkedList();
    public final List privateTabs = new LinkedList();
    /**
     * Per-mode tabs that are not the current tab, most recently hidden first. setCurrentTab pushes
     * the old current tab to the front, and addTab pushes new tabs there too. hiddenTabs points at
     * the list for the shown mode.
     */
    public final List hiddenNormalTabs = new LinkedList();
    private final List hiddenPrivateTabs = new LinkedList();
    private TabController2 currentTab;
    public TabManager listener;
    public TabletTabBar$Container container;
    public PrivateStateButton newTabButton;
    public PrivateStateButton switchButton;
    public List hiddenTabs;
    /**
     * Until markAnimationReady sets this, addTab inserts tab views without animation.
     */
    public boolean animationReady;
    /**
     * True only while closeTab calls getOrCreateTab; addTab then delays an add animation by
     * animationDuration.
     */
    private boolean addingTab;
    /**
     * Scroll offset saved by the last setPrivateMode, which is the offset of the mode that was
     * left; the switch button restores it.
     */
    private int savedScrollX;
    /**
     * Width seen at the previous onLayout, used to detect width changes.
     */
    public int lastWidth;
    public TabletTabBarDelayedUpdate hintAnimator;
    private boolean batchUpdating;

    public TabletTabBar(Context context)
    {
        super(context);
        currentTabs = normalTabs;
        hiddenTabs = hiddenNormalTabs;
        hintAnimator = new TabletTabBarDelayedUpdate(this, (byte)0);
    }

    public TabletTabBar(Context context, AttributeSet attributeset)
    {
        super(context, attributeset);
        currentTabs = normalTabs;
        hiddenTabs = hiddenNormalTabs;
        hintAnimator = new TabletTabBarDelayedUpdate(this, (byte)0);
    }

    public TabletTabBar(Context context, AttributeSet attributeset, int i)
    {
        super(context, attributeset);
        currentTabs = normalTabs;
        hiddenTabs = hiddenNormalTabs;
        hintAnimator = new TabletTabBarDelayedUpdate(this, (byte)0);
    }

    public static TabController2 assignCurrentTab(TabletTabBar bar, TabController2 tab)
    {
        bar.currentTab = tab;
        return tab;
    }

    public static void refreshTabButtons(TabletTabBar bar)
    {
        bar.updateTabButtons();
    }

    // Blinks the switch button the given number of times.
    public static void blinkSwitchButton(TabletTabBar bar, int count)
    {
        AlphaAnimation animation = new AlphaAnimation(1.0F, 0.25F);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        animation.setDuration(70L);
        // Each blink is a fade down and back up. Count 2 repeats 3 times for 4 runs of 70 ms, 280
        // ms in all. The run count is always even, so the button ends at full alpha.
        animation.setRepeatCount(count * 2 - 1);
        animation.setRepeatMode(Animation.REVERSE);
        View button = bar.switchButton;
        animation.setAnimationListener(new TabAnimationCancelListener(bar, button));
        button.setVisibility(View.VISIBLE);
        button.startAnimation(animation);
    }

    public static void addTabTo(TabletTabBar bar, TabController2 tab, TabController2 after)
    {
        bar.addTab(tab, after);
    }

    public static void refreshContentDescriptions(TabletTabBar bar, boolean flag)
    {
        bar.updateContentDescriptions(flag);
    }

    public static void removeTab(TabletTabBar bar, TabController2 tab)
    {
        // A removed current tab is cleared through setCurrentTab, so the bar has no current tab
        // afterwards. Any other tab is dropped from whichever hidden list holds it, trying the
        // shown mode's list first.
        if(tab == bar.currentTab)
            bar.setCurrentTab(null);
        else
        if(!bar.hiddenTabs.remove(tab))
            (bar.hiddenTabs == bar.hiddenNormalTabs ? bar.hiddenPrivateTabs : bar.hiddenNormalTabs).remove(tab);
        boolean isPrivate = tab.privateMode;
        (isPrivate ? bar.privateTabs : bar.normalTabs).remove(tab);
        // The switch button is visible exactly while any private tab exists.
        bar.switchButton.setVisibility(bar.privateTabs.size() > 0 ? View.VISIBLE : View.GONE);
        if(bar.isShowingPrivate() == isPrivate)
        {
            TabletTabBar$Container container1 = bar.container;
            View view = container1.findTabView(tab);
            // A container that is not shown drops the view at once. Otherwise the view collapses
            // with an animation and joins animatingViews, so layout follows its shrinking width.
            if(!container1.isShown())
            {
                container1.removeView(view);
            } else
            {
                container1.bringOtherViewsToFront(view);
                int width;
                // A tab that is still growing has its add animation cancelled and cleared, and the
                // collapse starts from the partial width reached so far.
                if(container1.animatingViews.contains(view))
                {
                    container1.animatingViews.remove(view);
                    if(view == container1.animatingView)
                        container1.animatingView = null;
                    width = view.getLayoutParams().width;
                    AnimationSet animationset = (AnimationSet)view.getAnimation();
                    animationset.setAnimationListener(null);
                    ((Animation)animationset.getAnimations().get(0)).cancel();
                    view.clearAnimation();
                } else
                {
                    width = view.getWidth();
                }
                view.startAnimation(container1.createRemoveAnimation(view, width));
                container1.animatingViews.add(view);
            }
        }
    }

    public static boolean markAnimationReady(TabletTabBar bar)
    {
        bar.animationReady = true;
        return true;
    }

    public static boolean setBatchUpdating(TabletTabBar bar, boolean value)
    {
        bar.batchUpdating = value;
        return value;
    }

    public static void selectTab(TabletTabBar bar, TabController2 tab)
    {
        bar.setCurrentTab(tab);
    }

    public static boolean showsPrivate(TabletTabBar bar)
    {
        return bar.isShowingPrivate();
    }

    public static List getPrivateTabs(TabletTabBar bar)
    {
        return bar.privateTabs;
    }

    public static boolean isPrivateTab(TabController2 tab)
    {
        return tab.privateMode;
    }

    public static List getHiddenPrivateTabs(TabletTabBar bar)
    {
        return bar.hiddenPrivateTabs;
    }

    public static int resetSavedScrollX(TabletTabBar bar)
    {
        bar.savedScrollX = 0;
        return 0;
    }

    public static List getCurrentTabs(TabletTabBar bar)
    {
        return bar.currentTabs;
    }

    public static TabManager getListener(TabletTabBar bar)
    {
        return bar.listener;
    }

    public static TabController2 getCurrentTab(TabletTabBar bar)
    {
        return bar.currentTab;
    }

    public static TabletTabBar$Container getContainer(TabletTabBar bar)
    {
        return bar.container;
    }

    public static List getHiddenTabs(TabletTabBar bar)
    {
        return bar.hiddenTabs;
    }

    public static boolean isBatchUpdating(TabletTabBar bar)
    {
        return bar.batchUpdating;
    }

    public static PrivateStateButton getNewTabButton(TabletTabBar bar)
    {
        return bar.newTabButton;
    }

    public static void refreshTabCount(TabletTabBar bar)
    {
        bar.updateTabCount();
    }

    public static PrivateStateButton getSwitchButton(TabletTabBar bar)
    {
        return bar.switchButton;
    }

    public static boolean isPrivateTabOf(TabController2 tab)
    {
        return tab.privateMode;
    }

    private void scrollViewIntoView(View view)
    {
        // Posts a TouchDelegateRunnable on the view's parent, so it runs later from the parent's
        // message queue rather than during inflation.
        View view1 = (View)view.getParent();
        view1.post(new TouchDelegateRunnable(this, view, view1));
    }

    private void updateTabButtons()
    {
        View view = findViewById(2131624407);
        AndroidUtils.setViewSelected((PrivateStateButton)view, true);
    }

    @Override
    public void onFinishInflate()
    {
        container = (TabletTabBar$Container)findViewById(2131624483);
        // The container reads tabBar for title colours and click handling, so this back-reference
        // must be set before any tab is added.
        container.tabBar = this;
        newTabButton = (PrivateStateButton)findViewById(2131624406);
        newTabButton.setOnClickListener(this);
        newTabButton.setOnLongClickListener(this);
        scrollViewIntoView(newTabButton);
        PrivateStateButton view = (PrivateStateButton)findViewById(2131624407);
        view.setOnClickListener(this);
        scrollViewIntoView(view);
        view.setSelected(true);
        updateTabButtons();
        switchButton = (PrivateStateButton)findViewById(2131624484);
        switchButton.setOnClickListener(this);
        scrollViewIntoView(switchButton);
        // The handler is registered for delivery on the main thread.
        EventBus.register(new TabletTabBarEventHandler(this, (byte)0), ThreadTarget.Main);
        updateContentDescriptions(isShowingPrivate());
        super.onFinishInflate();
    }

    public final void closeTab(TabController2 tab)
    {
        // Only when closing the last normal tab is a replacement normal tab requested first, with
        // addingTab set for that call; private tabs close without a replacement.
        if(!tab.privateMode && normalTabs.size() == 1)
        {
            addingTab = true;
            listener.getOrCreateTab(false, null);
        }
        listener.onTabRemoved(tab);
        addingTab = false;
    }

    @Override
    public void onClick(View view)
    {
        boolean flag = false;
        int i = view.getId();
        if(i == 2131624406)
        {
            // The new tab button acts only when no tab is animating and the button is selected,
            // and it opens a tab in the shown mode.
            if(TabletTabBar$Container.getAnimatingViews(container).isEmpty() && newTabButton.isSelected())
                listener.getOrCreateTab(isShowingPrivate(), null);
        } else
        if(i == 2131624407)
            SyncedTabsFragment.open();
        else
        if(i == 2131624484)
        {
            boolean flag1 = isShowingPrivate();
            List list;
            TabController2 tab;
            int j;
            if(flag1)
                list = hiddenNormalTabs;
            else
                list = hiddenPrivateTabs;
            // The switch button jumps to the most recently hidden tab of the other mode. With
            // none, it acts only when private mode is showing and no normal tab exists, by
            // creating a normal tab without switching.
            if(list.isEmpty())
            {
                if(flag1 && normalTabs.isEmpty())
                    listener.getOrCreateTab(false, null);
            } else
            {
                tab = (TabController2)list.get(0);
                // savedScrollX is read before setPrivateMode overwrites it with the current
                // offset, so j is the offset saved when the other mode was last left.
                j = savedScrollX;
                if(!flag1)
                    flag = true;
                setPrivateMode(flag);
                listener.onTabSelected(tab);
                ((TabletTabBar$Scroller)container.getParent()).pendingScrollX = j;
                container.focusTab(tab);
            }
        }
    }

    @Override
    public boolean onLongClick(View view)
    {
        int i = view.getId();
        boolean flag = false;
        if(i == 2131624406)
        {
            listener.onAddTabLongClick(view);
            flag = true;
        }
        return flag;
    }

    public final void setCurrentTab(TabController2 tab)
    {
        // Passing null only deselects. The old current tab goes to the front of the shown mode's
        // hidden list. Every tab passed in must have a view in the container, because
        // setTabSelected looks it up.
        if(currentTab != null)
        {
            hiddenTabs.add(0, currentTab);
            container.setTabSelected(currentTab, false);
        }
        currentTab = tab;
        if(currentTab != null)
        {
            List list;
            if(currentTab.privateMode)
                list = hiddenPrivateTabs;
            else
                list = hiddenNormalTabs;
            list.remove(currentTab);
            container.setTabSelected(currentTab, true);
        }
        updateTabCount();
    }

    @Override
    public final void setPrivateMode(boolean flag)
    {
        super.setPrivateMode(flag);
        // The scroll offset and current tab are handled before the list pointers move, so the old
        // current tab lands in its own mode's hidden list.
        savedScrollX = ((TabletTabBar$Scroller)container.getParent()).getScrollX();
        setCurrentTab(null);
        if(flag)
        {
            currentTabs = privateTabs;
            hiddenTabs = hiddenPrivateTabs;
        } else
        {
            currentTabs = normalTabs;
            hiddenTabs = hiddenNormalTabs;
        }
        TabletTabBar$Container container1 = container;
        List list1 = currentTabs;
        // The container is rebuilt: animations stopped, children removed and tabViews emptied to
        // match. Then every tab of the new mode is inserted in order without animation.
        container1.clearTabs();
        container1.removeAllViews();
        container1.tabViews.clear();
        int i = 0;
        Iterator iterator = list1.iterator();
        do
        {
            if(!iterator.hasNext())
                break;
            container1.insertTab((TabController2)iterator.next(), i);
            i++;
        } while(true);
        newTabButton.setPrivateMode(flag);
        switchButton.setPrivateMode(flag);
        updateContentDescriptions(flag);
    }

    public final boolean isShowingPrivate()
    {
        boolean flag;
        if(currentTabs == privateTabs)
            flag = true;
        else
            flag = false;
        return flag;
    }

    public final void addTab(TabController2 tab, TabController2 tab1)
    {
        List list;
        List list1;
        boolean flag = false;
        boolean flag1 = tab.privateMode;
        if(flag1)
        {
            list = privateTabs;
            list1 = hiddenPrivateTabs;
        } else
        {
            list = normalTabs;
            list1 = hiddenNormalTabs;
        }
        int i;
        // Example: with normal tabs [A, B, C], addTab(D, B) puts D at index 2, giving [A, B, D,
        // C], and later focuses it. A missing anchor, or one from the other mode, appends D at
        // index 3.
        if(tab1 != null && list.contains(tab1))
        {
            i = list.indexOf(tab1) + 1;
            flag = true;
        } else
        {
            i = list.size();
        }
        list.add(i, tab);
        // A new tab counts as hidden until it is made current.
        list1.add(0, tab);
        if(isShowingPrivate() == flag1)
        {
            // The list index doubles as the child index, relying on the container following this
            // mode's list order.
            if(!animationReady)
            {
                container.insertTab(tab, i);
            } else
            {
                TabletTabBar$Container container1 = container;
                // A final width of 0 makes the container compute the width itself.
                container1.addTabAnimated(tab, i, addingTab ? container1.animationDuration : 0, 0);
            }
            if(flag)
                container.focusTab(tab);
        } else
        if(flag1)
        {
            // A private tab added while normal tabs are shown only updates the switch button. The
            // button is revealed if needed, and hintAnimator is scheduled with 1 when the button
            // was hidden and 2 when it was already visible.
            if(switchButton.getVisibility() == View.VISIBLE)
            {
                hintAnimator.scheduleUpdate(2);
            } else
            {
                switchButton.setVisibility(View.VISIBLE);
                hintAnimator.scheduleUpdate(1);
            }
        }
    }

    public final void updateContentDescriptions(boolean flag)
    {
        // flag picks the private or normal pair of descriptions, and the tab count description is
        // refreshed as well.
        if(flag)
        {
            newTabButton.setContentDescription(getResources().getString(2131361931));
            switchButton.setContentDescription(getResources().getString(2131362115));
        } else
        {
            newTabButton.setContentDescription(getResources().getString(2131361930));
            switchButton.setContentDescription(getResources().getString(2131362116));
        }
        updateTabCount();
    }

    private void updateTabCount()
    {
        // indexOf returns -1 when there is no current tab, which gives position 0. Example: a
        // current tab second of three normal tabs, with two private tabs, yields the arguments 2,
        // 3 and 5.
        int i = 1 + currentTabs.indexOf(currentTab);
        int j = currentTabs.size();
        int k = normalTabs.size() + privateTabs.size();
        container.setContentDescription(getResources().getString(2131362118, new Object[] {
            Integer.valueOf(i), Integer.valueOf(j), Integer.valueOf(k)
        }));
    }

    @Override
    public void onLayout(boolean flag, int i, int j, int k, int l)
    {
        boolean flag1 = false;
        // A width change posts a TabletTabBarRefresher to run after this layout. Because lastWidth
        // starts at 0, the first layout with a non-zero width counts as a change.
        int i1 = k - i;
        if(i1 != lastWidth)
            flag1 = true;
        lastWidth = i1;
        super.onLayout(flag, i, j, k, l);
        if(flag1)
            post(new TabletTabBarRefresher(this));
    }
}
