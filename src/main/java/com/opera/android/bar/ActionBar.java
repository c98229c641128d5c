/*
 * Runs the browser's top bar. onFinishInflate wires the child views to this class as click,
 * long-click and touch listener, and the handlers turn gestures into EventBus events, listener
 * callbacks or a long-press sheet. setMode switches between the omnibox, the find-in-page panel
 * and a tab bar that is inflated on first use and tied to tabManager's current tab and the popup
 * host. Those two fields must be set before that mode or a long press is used. The progress bar
 * draws a clipped ShimmerDrawable that animates only while a load is in progress.
 */
package com.opera.android.bar;

import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.opera.android.FindInPage;
import com.opera.android.R;
import com.opera.android.bar.tablet.TabletTabBar;
import com.opera.android.custom_views.StylingImageView;
import com.opera.android.custom_views.TabCountButton;
import com.opera.android.custom_views.ToolbarProgressBar;

import unnamed.ActionBarBounds;
import unnamed.ActionBarMode;
import unnamed.AndroidUtils;
import unnamed.AppServices;
import unnamed.AppSettings;
import unnamed.BarItem;
import unnamed.BarItemRegistry;
import unnamed.DimmedPopup;
import unnamed.EventBus;
import unnamed.FindAction;
import unnamed.FindEvent;
import unnamed.FragmentHost;
import unnamed.IconClickListener;
import unnamed.MenuHostCallback;
import unnamed.ModeHolder;
import unnamed.MenuEvent;
import unnamed.Fraction;
import unnamed.OmniLayoutMode;
import unnamed.PopupMode;
import unnamed.Refreshable;
import unnamed.ShimmerDrawable;
import unnamed.SearchEngineManager;
import unnamed.SourceHolder;
import unnamed.TabBarPanel;
import unnamed.TabBarSupport;
import unnamed.TabCountEvent;
import unnamed.TabCountTouchEvent;
import unnamed.TabController2;
import unnamed.TabManager2;
import unnamed.ToolbarMode;
import unnamed.ViewUtils;

public class ActionBar extends FrameLayout implements View.OnClickListener, View.OnLongClickListener, View.OnTouchListener, Refreshable
{
    /**
     * State added to the drawable state while privateMode is set, so state-aware backgrounds can
     * style the private bar differently.
     */
    private static final int[] SELECTED_STATE_SET = new int[] {2130772018};
    public boolean busy;
    public OmniLayout omniLayout;
    public View extraView;
    public boolean laidOut;
    public boolean privateMode;
    public boolean tabletMode;
    public MenuHostCallback listener;
    /**
     * Runnable to run once the view has received its first size; see onSizeChanged.
     */
    public Runnable pendingAction;
    public final TabBarSupport tabBarSupport;
    /**
     * Current ActionBarMode value; setMode compares against it to skip repeated requests.
     */
    public int mode;
    public ToolbarProgressBar progressBar;
    public TabCountButton tabCountButton;
    private final ShimmerDrawable progressAnimation;
    public FragmentHost popup;
    public TabManager2 tabManager;
    public TabletTabBar tabletTabBar;
    // Whether actions on the current page may be offered (see setPageActionsEnabled)
    private boolean pageActionsEnabled;

    public static boolean isBusy(ActionBar actionBar)
    {
        return actionBar.busy;
    }

    public static TabCountButton getTabCountButton(ActionBar actionBar)
    {
        return actionBar.tabCountButton;
    }

    /**
     * Swaps the mode icon between two drawables and replaces its click listener with an
     * IconClickListener carrying the same flag, so the click handler knows which state the icon
     * shows.
     */
    public final void setIconMode(boolean enabled)
    {
        int iconRes;
        if(enabled)
            iconRes = 2131362316;
        else
            iconRes = 2131362315;
        StylingImageView icon = (StylingImageView)findViewById(R.id.mode_icon);
        icon.setImageResource(iconRes);
        icon.setOnClickListener(new IconClickListener(this, enabled));
    }

    public ActionBar(Context context)
    {
        super(context);
        tabBarSupport = new TabBarSupport();
        progressAnimation = new ShimmerDrawable();
    }

    public ActionBar(Context context, AttributeSet attributeset)
    {
        super(context, attributeset);
        tabBarSupport = new TabBarSupport();
        progressAnimation = new ShimmerDrawable();
    }

    public ActionBar(Context context, AttributeSet attributeset, int defStyle)
    {
        super(context, attributeset, defStyle);
        tabBarSupport = new TabBarSupport();
        progressAnimation = new ShimmerDrawable();
    }

    /**
     * Must run before any other method touches omniLayout, tabCountButton or progressBar, since
     * they are looked up here; the search and url backgrounds get both click and long-click
     * handling.
     */
    public void onFinishInflate()
    {
        View view = findViewById(R.id.search_background);
        View view1 = findViewById(R.id.url_background);
        view.setOnLongClickListener(this);
        view1.setOnLongClickListener(this);
        view.setOnClickListener(this);
        view1.setOnClickListener(this);
        tabCountButton = (TabCountButton)findViewById(R.id.tab_count);
        tabCountButton.setOnClickListener(this);
        tabCountButton.setOnTouchListener(this);
        findViewById(R.id.mode_icon).setOnClickListener(this);
        findViewById(R.id.action_menu).setOnClickListener(this);
        findViewById(R.id.action_combo).setOnClickListener(this);
        omniLayout = (OmniLayout)findViewById(R.id.omni_layout);
        omniLayout.actionBar = this;
        omniLayout.clickListener = this;
        extraView = findViewById(R.id.lights_off);
        progressBar = (ToolbarProgressBar)findViewById(R.id.progress_bar);
        // Clip from the right in RTL layouts, from the left otherwise
        ClipDrawable progressDrawable = new ClipDrawable(progressAnimation, AndroidUtils.isLayoutRtl(this) ? 5 : 3, 1);
        progressBar.setProgressDrawable(progressDrawable);
        progressAnimation.tint = getContext().getResources().getColorStateList(2131427515);
        super.onFinishInflate();
    }

    /**
     * The first size change marks the bar as laid out and posts pendingAction through a new
     * Handler on this thread's looper, so it runs after the current pass rather than inside it.
     * The field is then cleared so the action runs once, and later size changes add nothing.
     */
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        if(!laidOut)
        {
            laidOut = true;
            if(pendingAction != null)
            {
                (new Handler()).post(pendingAction);
                pendingAction = null;
            }
        }
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * Reserves extra room for SELECTED_STATE_SET in private mode, since mergeDrawableStates writes
     * into free slots of the array the superclass returns.
     */
    public int[] onCreateDrawableState(int extraSpace)
    {
        int states[];
        if(privateMode)
        {
            states = super.onCreateDrawableState(extraSpace + SELECTED_STATE_SET.length);
            mergeDrawableStates(states, SELECTED_STATE_SET);
        } else
        {
            states = super.onCreateDrawableState(extraSpace);
        }
        return states;
    }

    /**
     * Tablet layouts take LARGE_TABLET or TABLET depending on screen size. Otherwise PRIVATE is
     * chosen whenever the side bar is visible and DEFAULT when it is not. Settings are read on
     * each call, so the result follows the current configuration.
     */
    public static int resolveMode()
    {
        if(AppServices.getSettings().isTabletLayout())
        {
            boolean largeScreen = AppSettings.isLargeScreen();
            int omniMode;
            if(largeScreen)
                omniMode = OmniLayoutMode.LARGE_TABLET;
            else
                omniMode = OmniLayoutMode.TABLET;
            return omniMode;
        }
        if(AppServices.getSettings().isSideBarVisible())
            return OmniLayoutMode.PRIVATE;
        else
            return OmniLayoutMode.DEFAULT;
    }

    /**
     * A repeat of the current mode does nothing. Otherwise the omnibox mode is adjusted first,
     * then visibilities are set per mode, and finally the tab bar is attached when entering
     * TAB_BAR or detached when leaving it.
     */
    public final void setMode(int newMode)
    {
        int showTabBar = 1;
        // The tab bar and overlay modes are not used with the tablet layout
        if(mode != newMode && (!AppServices.getSettings().isTabletLayout() || newMode != ActionBarMode.TAB_BAR && newMode != ActionBarMode.OVERLAY)) {
            // Entering OVERLAY puts OmniLayout directly in its overlay mode. Leaving it restores
            // the omnibox, with animation, to the mode from resolveMode.
            if(newMode == ActionBarMode.OVERLAY)
                omniLayout.setMode(OmniLayoutMode.OVERLAY);
            else
                if(mode == ActionBarMode.OVERLAY)
                    updateOmniLayout(true);
            // previousMode is kept because the tab bar teardown below must know whether TAB_BAR
            // was the mode being left.
            int previousMode = mode;
            mode = newMode;
            int findInPageVisibility;
            switch(mode)
            {
            // Find-in-page hides the omnibox and shows the find panel (0 is VISIBLE, 8 is GONE).
            case ActionBarMode.FIND_IN_PAGE:
                omniLayout.setVisibility(8);
                showTabBar = 0;
                findInPageVisibility = 0;
                break;
            case ActionBarMode.TAB_BAR:
                {
                    TabBarSupport support = tabBarSupport;
                    // The tab bar view lives in a ViewStub and is inflated only the first time
                    // TAB_BAR is entered; a non-null panel marks it as already bound.
                    if(support.panel == null)
                    {
                        // Inflate the tab bar on first use
                        LayoutInflater inflater = LayoutInflater.from(getContext());
                        support.view = ((ViewStub)findViewById(2131624343)).inflate();
                        TabBarPanel panel = TabBarPanel.create(0, support, true);
                        panel.embedded = true;
                        support.panel = panel;
                        support.panel.bind(support.view, inflater);
                        support.update();
                    }
                    omniLayout.setVisibility(8);
                    findInPageVisibility = 8;
                    break;
                }
            // Every other mode shows the omnibox and hides both the find panel and the tab bar.
            default:
                omniLayout.setVisibility(0);
                showTabBar = 0;
                findInPageVisibility = 8;
                break;
            }
            FindInPage findInPage = (FindInPage)findViewById(R.id.find_in_page);
            // The find panel may be absent from the layout, in which case only the omnibox and tab
            // bar visibility change.
            if(findInPage != null)
            {
                findInPage.setVisibility(findInPageVisibility);
                // Entering find-in-page resets the panel. The search field text is selected and
                // focused, and the buttons take the private-mode styling. Match counters are
                // zeroed and hidden, the keyboard opens, and a START FindEvent with an empty query
                // is posted.
                if(mode == ActionBarMode.FIND_IN_PAGE)
                {
                    FindInPage page = (FindInPage)findViewById(R.id.find_in_page);
                    boolean privateMode = this.privateMode;
                    page.searchField.selectAll();
                    page.searchField.requestFocus();
                    page.previousButton.setPrivateMode(privateMode);
                    page.nextButton.setPrivateMode(privateMode);
                    page.closeButton.setPrivateMode(privateMode);
                    page.currentMatch = 0;
                    page.matchCount = 0;
                    page.searchPending = false;
                    page.updateButtons();
                    page.matchCountView.setVisibility(8);
                    ViewUtils.showKeyboard(page.searchField);
                    EventBus.post(new FindEvent(FindAction.START, ""));
                }
            }
            // Attaching binds the tab bar to the current tab and popup host, registers its event
            // handler and selects the panel entry whose id matches the registry's selected id. The
            // early return skips the teardown, which cannot apply here because the previous mode
            // differed.
            if(showTabBar != 0)
            {
                TabBarSupport support = tabBarSupport;
                TabController2 tab = tabManager.currentTab;
                FragmentHost host = popup;
                support.tab = tab;
                EventBus.register(support.eventHandler);
                support.update();
                String selectedId = BarItemRegistry.getSelectedId();
                for(BarItem item : BarItemRegistry.getItems())
                {
                    if(item.id.equals(selectedId))
                    {
                        support.panel.select(item.value);
                        break;
                    }
                }
                support.view.setVisibility(0);
                support.host = host;
                support.host.register(support);
                return;
            }
            // Leaving TAB_BAR undoes the attach above: the tab reference is cleared, any open menu
            // is dismissed, the event handler is unregistered, the view is hidden and the host is
            // unregistered.
            if(previousMode == ActionBarMode.TAB_BAR)
            {
                TabBarSupport support = tabBarSupport;
                support.tab = null;
                if(support.menu.isShowing())
                    support.menu.dismiss();
                EventBus.unregister(support.eventHandler);
                support.view.setVisibility(8);
                support.host.unregister(support);
                support.host = null;
            }
        }
    }

    public final void refreshOmniLayout()
    {
        updateOmniLayout(true);
    }

    /**
     * Chooses between an animated transition and an immediate switch to resolveMode's result;
     * refreshOmniLayout and leaving OVERLAY both use the animated path.
     */
    public final void updateOmniLayout(boolean animate)
    {
        int omniMode = resolveMode();
        if(animate)
            omniLayout.transitionTo(omniMode);
        else
            omniLayout.setMode(omniMode);
    }

    private void setIcon(Drawable drawable)
    {
        ((ImageView) findViewById(R.id.url_icon)).setImageDrawable(drawable);
    }

    /**
     * Posts TabCountTouchEvent on touch down (action 0) of the tab counter. Returning false leaves
     * the touch to normal click handling, so a tap later also reaches onClick.
     */
    public boolean onTouch(View view, MotionEvent motionevent)
    {
        if(view.getId() == R.id.tab_count && motionevent.getAction() == 0)
        {
            EventBus.post(new TabCountTouchEvent());
        }
        return false;
    }

    /**
     * Each recognised id maps to one posted event or callback, and other ids are ignored. The
     * search and url backgrounds post Fraction with NORMAL and COMPACT respectively.
     */
    public void onClick(View view)
    {
        int id = view.getId();
        if(id == R.id.action_menu)
            EventBus.post(new MenuEvent());
        else if(id == R.id.tab_count)
            EventBus.post(new TabCountEvent());
        else if(id == R.id.action_combo)
            EventBus.post(new ModeHolder());
        else if(id == R.id.omni_bar_text)
            showOmni(false);
        else if(id == R.id.omnibar_url)
            listener.onSearchClicked();
        else if(id == R.id.search_background)
            EventBus.post(new Fraction(ToolbarMode.NORMAL));
        else if(id == R.id.url_background)
            EventBus.post(new Fraction(ToolbarMode.COMPACT));
    }

    /**
     * Long-pressing the search background passes back=true and the url background back=false. The
     * sheet is built and posted only when AndroidUtils.shouldShowFor allows it for the current
     * tab, and only then is true returned so the long press is consumed.
     */
    public boolean onLongClick(View view)
    {
        boolean handled = false;
        int id = view.getId();
        if(id == R.id.search_background || id == R.id.url_background)
        {
            TabController2 tab = tabManager.currentTab;
            boolean back;
            if(id == R.id.search_background)
                back = true;
            else
                back = false;
            if(AndroidUtils.shouldShowFor(tab, back))
            {
                DimmedPopup sheet = AndroidUtils.createSheetView(getContext(), tab, back, new ActionBarBounds(this, view), PopupMode.AVOID_ABOVE);
                EventBus.post(new SourceHolder(sheet));
                handled = true;
            }
        }
        return handled;
    }

    /**
     * Whether the actions on the current page may be offered; the activity sets it when the
     * active tab changes.
     */
    public final void setPageActionsEnabled(boolean enabled)
    {
        pageActionsEnabled = enabled;
    }

    public final void showOmni(boolean focus)
    {
        omniLayout.show(focus, true);
    }

    /**
     * hasActiveState is set for any non-zero progress, including 100. The shimmer runs only
     * strictly between 0 and 100 and is started or stopped only when its running state must
     * change. For example, setProgress(40) starts it, a later setProgress(70) leaves it running,
     * and setProgress(100) stops it.
     */
    public final void setProgress(int progress)
    {
        int j = 1;
        progressBar.hasActiveState = progress != 0;
        progressBar.setProgress(progress);
        ShimmerDrawable shimmer = progressAnimation;
        // Animate only while loading is in progress
        int animate;
        if(progress != 0 && progress != 100)
            animate = j;
        else
            animate = 0;
        if(!shimmer.animator.isRunning() && animate != 0)
            shimmer.start();
        else
            if(shimmer.animator.isRunning() && animate == 0)
                shimmer.stop();
    }

    /**
     * Shows the current search engine's icon in the url field, or clears it when no engine is
     * selected.
     */
    @Override
    public final void refresh()
    {
        if(SearchEngineManager.instance.current != null)
            setIcon(SearchEngineManager.instance.current.getIcon(getContext()));
        else
            setIcon(null);
    }
}
