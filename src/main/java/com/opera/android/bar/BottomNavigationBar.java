/*
 * Runs the bottom navigation bar and decides whether it, or a smaller popup button in its place,
 * is on screen. shouldShow combines the expanded setting, visibilityController's enabled and
 * checked state, the orientation flag flipped, the privateTab flag and the keyboard-driven hidden
 * flag. A change to any of these ends in updateVisibility, which either sets visibilities at once
 * or slides the bar with a TranslateAnimation, posting a ScrollEvent with the bar height. Taps and
 * long presses become EventBus events or a history sheet for the current tab.
 */
package com.opera.android.bar;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import com.opera.android.R;
import com.opera.android.custom_views.OrientationButton;
import com.opera.android.custom_views.OrientationLinearLayout;
import com.opera.android.custom_views.StylingImageButton;
import com.opera.android.custom_views.StylingImageView;
import com.opera.android.custom_views.TabCountButton;

import java.util.List;

import unnamed.AndroidUtils;
import unnamed.AppSettings;
import unnamed.BottomBarClickListener;
import unnamed.BottomBarEventHandler;
import unnamed.BottomBarHideAnimationListener;
import unnamed.BottomBarRefresher;
import unnamed.BottomBarTapEvent;
import unnamed.DimmedPopup;
import unnamed.EventBus;
import unnamed.Fraction;
import unnamed.MenuEvent;
import unnamed.SplashListener;
import unnamed.PopupMode;
import unnamed.ScrollDirection;
import unnamed.ScrollEvent;
import unnamed.SelectionController;
import unnamed.SelectionListener;
import unnamed.SourceHolder;
import unnamed.TabController2;
import unnamed.TabCountEvent;
import unnamed.TabCountTouchEvent;
import unnamed.TabManager2;
import unnamed.BottomBarBounds;
import unnamed.ThreadTarget;
import unnamed.ToolbarMode;
import unnamed.UrlUtils;
import unnamed.WindowFlag;
import unnamed.WindowUtils;

public class BottomNavigationBar extends OrientationLinearLayout
        implements View.OnClickListener, View.OnLongClickListener,
        View.OnTouchListener, ViewTreeObserver.OnGlobalLayoutListener,
        SelectionListener
{
    /**
     * Drawable state merged in while selected is true, that is while the current tab is in private
     * mode.
     */
    private static final int[] PRESSED_STATE = {2130772018};

    // Minimum shrink of the visible frame, in dp, that counts as the soft keyboard being shown
    private final static int KEYBOARD_THRESHOLD_DP =
            ("Meizu".equalsIgnoreCase(Build.MANUFACTURER) && "mx2".equalsIgnoreCase(Build.DEVICE)) ? 160 : 100;

    /**
     * Supplies the enabled, checked and suspended state that shouldShow and updateChildren
     * consult; it must be set before the bar is laid out or shown.
     */
    public SelectionController visibilityController;

    /**
     * Parent height seen by the last onGlobalLayout, so the keyboard check runs only when that
     * height changes.
     */
    private int lastHeight;
    // the layout shows the bar until the activity applies the layout setting (setExpanded)
    private boolean expanded = true;
    /**
     * Non-null while a show or hide slide is pending; updateVisibility does nothing until
     * clearPendingAnimation resets it.
     */
    private Animation animation;

    /**
     * True while the soft keyboard is judged to be open in a resizing window; the bar is then kept
     * gone.
     */
    private boolean hidden;

    public TabManager2 tabs;
    public StylingImageButton popupButton;

    // true while the current tab shows an Opera discover page
    private boolean privateTab;
    // mirrors the private mode of the current tab
    private boolean selected;
    // whether actions on the current page may be offered (see setPageActionsEnabled)
    private boolean pageActionsEnabled;

    /**
     * Any state or checked change from the selection controller re-evaluates visibility with
     * animation.
     */
    @Override
    public final void onStateChanged(boolean first, boolean second)
    {
        updateVisibility(true);
    }

    @Override
    public final void onCheckedChanged(boolean checked)
    {
        updateVisibility(true);
    }

    public static void setTabCount(BottomNavigationBar navigationbottombar, int count)
    {
        ((TabCountButton)navigationbottombar.findViewById(R.id.bottombar_tabs)).setCount(count);
    }

    /**
     * Brings the bar in line with a tab. A change in private mode flips the orientation buttons
     * and the drawable state, and back and forward always follow the tab's history. A change in
     * the discover-URL check re-runs updateVisibility with animation.
     */
    public static void updateFromTabs(BottomNavigationBar bottomNavigationBar, TabController2 tabcontroller2)
    {
        boolean privateMode = tabcontroller2.privateMode;
        if(bottomNavigationBar.selected != privateMode)
        {
            bottomNavigationBar.selected = privateMode;
            for(SplashListener child : (List<SplashListener>) bottomNavigationBar.orientableChildren)
            {
                if(child instanceof OrientationButton)
                {
                    OrientationButton orientationbutton = (OrientationButton)child;
                    // Buttons get the inverse of selected, so a private tab passes false.
                    orientationbutton.onOrientationChanged(!bottomNavigationBar.selected);
                }
            }


            bottomNavigationBar.refreshDrawableState();
        }
        bottomNavigationBar.findViewById(R.id.bottombar_back).setEnabled(tabcontroller2.canGoBack());
        bottomNavigationBar.findViewById(R.id.bottombar_forward).setEnabled(tabcontroller2.canGoForward());
        boolean isDiscover = UrlUtils.isOperaUiDiscoverUrl(tabcontroller2.url);
        if(isDiscover != bottomNavigationBar.privateTab)
        {
            bottomNavigationBar.privateTab = isDiscover;
            bottomNavigationBar.updateVisibility(true);
        }
    }

    public static boolean wantsToBeShown(BottomNavigationBar bar)
    {
        return bar.shouldShow();
    }

    public static void refreshVisibility(BottomNavigationBar bar)
    {
        bar.updateVisibility(true);
    }

    public static StylingImageButton getPopupButton(BottomNavigationBar bar)
    {
        return bar.popupButton;
    }

    public static boolean expandedAndReady(BottomNavigationBar bar)
    {
        return bar.isExpandedAndReady();
    }

    public static int getBarHeight(BottomNavigationBar bar)
    {
        return bar.computeBarHeight();
    }

    /**
     * Clears the pending slide so updateVisibility can act again; it always returns null.
     */
    public static Animation clearPendingAnimation(BottomNavigationBar bar)
    {
        bar.animation = null;
        return null;
    }

    public BottomNavigationBar(Context context)
    {
        super(context);
    }

    public BottomNavigationBar(Context context, AttributeSet attributeset)
    {
        super(context, attributeset);
    }

    public BottomNavigationBar(Context context, AttributeSet attributeset, int defStyle)
    {
        super(context, attributeset, defStyle);
    }

    /**
     * Only OrientationButton children among orientableChildren get click handling here. Back and
     * forward also get long-press handling for the history sheet, and the tabs button gets a touch
     * listener. The event handler is registered for delivery on the main thread.
     */
    public void onFinishInflate()
    {
        super.onFinishInflate();
        for(SplashListener child : (List<SplashListener>) orientableChildren)
        {
            if(child instanceof OrientationButton)
                ((OrientationButton)child).setOnClickListener(this);
        }


        findViewById(R.id.bottombar_action_menu_container).setOnClickListener(this);
        findViewById(R.id.bottombar_tabs).setOnTouchListener(this);
        findViewById(R.id.bottombar_back).setOnLongClickListener(this);
        findViewById(R.id.bottombar_forward).setOnLongClickListener(this);
        BottomBarEventHandler eventhandler = new BottomBarEventHandler(this, (byte)0);
        EventBus.register(eventhandler, ThreadTarget.Main);
    }

    /**
     * The array grows by PRESSED_STATE's length before merging, since mergeDrawableStates writes
     * into free slots of the returned array.
     */
    public int[] onCreateDrawableState(int extraSpace)
    {
        int states[];
        if(selected)
        {
            states = super.onCreateDrawableState(extraSpace + PRESSED_STATE.length);
            mergeDrawableStates(states, PRESSED_STATE);
        } else
        {
            states = super.onCreateDrawableState(extraSpace);
        }
        return states;
    }

    /**
     * Whether the actions on the current page may be offered; the activity sets it when the
     * active tab changes.
     */
    public final void setPageActionsEnabled(boolean enabled)
    {
        pageActionsEnabled = enabled;
    }

    /**
     * A real change re-evaluates visibility without animation, so applying the layout setting
     * moves the bar at once.
     */
    public final void setExpanded(boolean value)
    {
        if(expanded != value)
        {
            expanded = value;
            updateVisibility(false);
        }
    }

    /**
     * True only when the bar is expanded, the controller is enabled and flipped is set; this value
     * is passed in each ScrollEvent.
     */
    private boolean isExpandedAndReady()
    {
        boolean isExpandAndReady;
        if(expanded && visibilityController.isEnabled() && flipped)
            isExpandAndReady = true;
        else
            isExpandAndReady = false;
        return isExpandAndReady;
    }

    /**
     * Runs after the superclass updates its children. The tabs and popup containers appear only
     * when flipped, the height switches to the matching dimension, and the controller is suspended
     * whenever flipped is clear. Visibility is then re-evaluated with animation.
     */
    @Override
    public final void updateChildren()
    {
        boolean suspend = false;
        super.updateChildren();
        int visibility;
        if(flipped)
            visibility = 0;
        else
            visibility = 8;
        findViewById(R.id.bottombar_tabs_container).setVisibility(visibility);
        findViewById(R.id.bottombar_popup_container).setVisibility(visibility);
        getLayoutParams().height = computeBarHeight();
        if(!flipped)
            suspend = true;
        visibilityController.setSuspended(suspend);
        updateVisibility(true);
    }

    /**
     * Every click first posts BottomBarTapEvent, then the event for its id. The popup container
     * checks the controller and the vertical tab list background unchecks it.
     */
    public void onClick(View view)
    {
        int id = view.getId();
        EventBus.post(new BottomBarTapEvent());
        if(id == R.id.bottombar_back)
            EventBus.post(new Fraction(ToolbarMode.NORMAL));
        else if(id == R.id.bottombar_forward)
            EventBus.post(new Fraction(ToolbarMode.COMPACT));
        else if(id == R.id.bottombar_tabs)
            EventBus.post(new TabCountEvent());
        else if(id == R.id.bottombar_action_menu_container)
            EventBus.post(new MenuEvent());
        else if(id == R.id.bottombar_popup_container)
            visibilityController.setChecked(true);
        else if(id == R.id.bottombar_vertical_tablist_background)
            visibilityController.setChecked(false);
    }

    /**
     * Posts TabCountTouchEvent on touch down (action 0) and returns false so the touch still
     * proceeds to normal handling.
     */
    public boolean onTouch(View view, MotionEvent motionevent)
    {
        if(view.getId() == R.id.bottombar_tabs && motionevent.getAction() == 0)
            EventBus.post(new TabCountTouchEvent());
        return false;
    }

    /**
     * Returns false without showing anything when AndroidUtils.shouldShowFor rejects the current
     * tab. Otherwise the sheet, placed from BottomBarBounds with PopupMode.AVOID_BELOW, is posted
     * in a SourceHolder.
     */
    public final boolean showTabMenu(boolean back, View view)
    {
        TabController2 tabcontroller2 = tabs.currentTab;
        boolean shown;
        if(!AndroidUtils.shouldShowFor(tabcontroller2, back))
        {
            shown = false;
        } else
        {
            DimmedPopup dimmedpopup = AndroidUtils.createSheetView(getContext(), tabcontroller2, back, new BottomBarBounds(this, view), PopupMode.AVOID_BELOW);
            EventBus.post(new SourceHolder(dimmedpopup));
            shown = true;
        }
        return shown;
    }

    /**
     * Infers the soft keyboard from the window's visible frame whenever the parent's height
     * changes, then hides or restores the bar.
     */
    public void onGlobalLayout()
    {
        int parentHeight = ((View) getParent()).getHeight();
        if(parentHeight != lastHeight)
        {
            lastHeight = parentHeight;
            Rect rect = new Rect();
            getWindowVisibleDisplayFrame(rect);
            int visibleHeight = rect.height();
            boolean keyboardShown;
            // The keyboard counts as shown when the visible frame is more than the threshold in
            // pixels shorter than the screen. For example, with density 2.0 and a threshold of 100
            // dp the limit is 200 px, so a 1920 px screen with a 1500 px frame (420 px less)
            // counts as shown.
            if(AppSettings.getScreenHeight() - visibleHeight > (float)KEYBOARD_THRESHOLD_DP * getResources().getDisplayMetrics().density)
                keyboardShown = true;
            else
                keyboardShown = false;
            if(hidden != keyboardShown)
            {
                // The bar hides for the keyboard only when the window resizes for it; in any other
                // window mode hidden is forced back to false.
                if(WindowUtils.getMode() == WindowFlag.RESIZE)
                    hidden = keyboardShown;
                else
                    hidden = false;
                if(hidden)
                {
                    // Hiding is immediate, without animation, and a ScrollEvent reports the bar as
                    // not shown.
                    setVisibility(8);
                    if(popupButton != null)
                        popupButton.setVisibility(8);
                    EventBus.post(new ScrollEvent(false, false, computeBarHeight(), ScrollDirection.DIRECT));
                } else
                {
                    // Showing again is left to a BottomBarRefresher posted to run after the
                    // current layout pass.
                    post(new BottomBarRefresher(this));
                }
            }
        }
    }

    /**
     * Long-pressing back or forward opens the sheet for that direction and consumes the press even
     * when showTabMenu shows nothing.
     */
    public boolean onLongClick(View view)
    {
        boolean handled = false;
        int id = view.getId();
        if(id == R.id.bottombar_back || id == R.id.bottombar_forward)
        {
            boolean back;
            if(id == R.id.bottombar_back)
                back = true;
            else
                back = false;
            showTabMenu(back, view);
            handled = true;
        }
        return handled;
    }

    /**
     * Swaps the popup icon between two drawables and gives it a BottomBarClickListener carrying
     * the same flag.
     */
    public final void setPopupIcon(boolean enabled)
    {
        int iconRes;
        if(enabled)
            iconRes = 2131362322;
        else
            iconRes = 2131362321;
        StylingImageView stylingimageview = (StylingImageView)findViewById(R.id.bottombar_popup);
        stylingimageview.setImageResource(iconRes);
        stylingimageview.setOnClickListener(new BottomBarClickListener(this, enabled));
    }

    /**
     * flipped selects the horizontal height dimension, otherwise the vertical one; the result is
     * in pixels.
     */
    private int computeBarHeight()
    {
        int dimenRes;
        if(flipped)
            dimenRes = R.dimen.bottom_nav_bar_horizontal_height;
        else
            dimenRes = R.dimen.bottom_nav_bar_vertical_height;
        return getResources().getDimensionPixelSize(dimenRes);
    }

    /**
     * Showing needs all of these: expanded, no active controller (enabled while flipped), no
     * keyboard, no discover page and the controller unchecked. For example, an expanded bar with
     * the controller enabled but flipped clear is shown.
     */
    private boolean shouldShow()
    {
        boolean controllerActive;
        if(visibilityController.isEnabled() && flipped)
            controllerActive = true;
        else
            controllerActive = false;
        return expanded && !controllerActive && !hidden && !privateTab && !visibilityController.isChecked();
    }

    /**
     * Applies shouldShow to the bar and its popup button. honoursAnimation chooses a slide over an
     * immediate switch, and every path that changes something posts a ScrollEvent.
     */
    private void updateVisibility(boolean honoursAnimation)
    {
        boolean show = shouldShow();
        int popupVisibility;
        // The popup button stands in for the bar when the bar is expanded but not shown, provided
        // the controller is unchecked and no discover page is open.
        if(expanded && !show && !visibilityController.isChecked() && !privateTab)
            popupVisibility = 0;
        else
            popupVisibility = 8;
        // Nothing changes while a slide is pending or the keyboard has hidden the bar;
        // onGlobalLayout handles the keyboard case itself.
        if(animation == null && !hidden)
        {
            int wanted;
            if(show)
                wanted = 1;
            else
                wanted = 0;
            int current;
            if(getVisibility() == 0)
                current = 1;
            else
                current = 0;
            // When the bar already has the wanted visibility, only the popup button may need
            // updating.
            if(wanted == current)
            {
                if(expanded && !show && popupButton != null)
                {
                    popupButton.setVisibility(popupVisibility);
                    EventBus.post(new ScrollEvent(false, isExpandedAndReady(), computeBarHeight(), ScrollDirection.DIRECT));
                }
            } else
            if(popupButton == null)
            {
                // Without a popup button the bar simply toggles between GONE and VISIBLE.
                boolean hide;
                if(show)
                    hide = false;
                else
                    hide = true;
                setVisibility(hide ? 8 : 0);
                EventBus.post(new ScrollEvent(show, isExpandedAndReady(), computeBarHeight(), ScrollDirection.DIRECT));
            } else
            {
                View view = findViewById(R.id.bottombar_popup_container);
                // Showing the bar hides the popup button at once. When hiding, the button's new
                // visibility is handed to the slide's listener or applied directly below.
                if(show)
                    popupButton.setVisibility(8);
                LinearLayout.LayoutParams layoutparams = (LinearLayout.LayoutParams)getLayoutParams();
                // During a slide the popup container and button are disabled so they cannot be
                // tapped mid-animation.
                if(honoursAnimation)
                {
                    view.setEnabled(false);
                    popupButton.setEnabled(false);
                    int barHeight = computeBarHeight();
                    int fromY;
                    int toY;
                    // The bar is laid out with a bottom margin of -barHeight, which shifts it down
                    // by its own height. Showing slides it from 0 up to -barHeight, and hiding
                    // slides it from -barHeight back to 0. With a 56 px bar, showing runs from 0
                    // to -56.
                    if(show)
                    {
                        fromY = 0;
                        toY = -barHeight;
                    } else
                    {
                        fromY = -barHeight;
                        toY = 0;
                    }
                    animation = new TranslateAnimation(0.0F, 0.0F, fromY, toY);
                    animation.setDuration(getResources().getInteger(2131689492));
                    animation.setAnimationListener(new BottomBarHideAnimationListener(this, view, show, popupVisibility, layoutparams));
                    layoutparams.bottomMargin = -barHeight;
                    requestLayout();
                    // The bar must be visible during the slide, even when hiding; clearAnimation
                    // drops any earlier animation before the new one starts.
                    setVisibility(0);
                    clearAnimation();
                    startAnimation(animation);
                    EventBus.post(new ScrollEvent(show, isExpandedAndReady(), computeBarHeight(), ScrollDirection.ANIMATED));
                } else
                {
                    // Without animation, showing resets the margin to 0, while hiding makes the
                    // bar GONE and applies the popup button's visibility directly.
                    if(show)
                    {
                        layoutparams.bottomMargin = 0;
                        setVisibility(0);
                    } else
                    {
                        setVisibility(8);
                        popupButton.setVisibility(popupVisibility);
                    }
                    EventBus.post(new ScrollEvent(show, isExpandedAndReady(), computeBarHeight(), ScrollDirection.DIRECT));
                    requestLayout();
                }
            }
        }
    }
}
