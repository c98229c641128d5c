/*
 * A scrollable popup menu with a column of items and a row of buttons, whose content and placement
 * depend on one of three layout modes read from the app settings. update() computes the mode and,
 * only when it changed, rebuilds the item column, reassigns the existing button views and moves
 * the compression layout to the holder that fits the mode and orientation. show() and hide() run
 * animators. The hide animator reports to this view, which disables clicks at its start, then
 * hides the view and runs the pending callback at its end. Clicks go to the MenuListener or become
 * EventBus events. onFinishInflate() must run before update() or show(), and tabHolder must be set
 * before show(), refreshButtons or a long press.
 */
package com.opera.android;

import android.animation.Animator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import com.opera.android.custom_views.CompressionLayout;
import com.opera.android.custom_views.StylingImageButton;
import com.opera.android.custom_views.StylingImageView;
import com.opera.android.custom_views.StylingTextView;

import unnamed.AndroidUtils;
import unnamed.AppServices;
import unnamed.AnimationStyles;
import unnamed.ButtonSpec;
import unnamed.DimmedPopup;
import unnamed.EventBus;
import unnamed.Fraction;
import unnamed.MenuAnimator;
import unnamed.MenuClickListener;
import unnamed.MenuCloseEvent;
import unnamed.MenuHideEvent;
import unnamed.MenuItemSpec;
import unnamed.MenuListener;
import unnamed.MenuState;
import unnamed.MenuStateHandler;
import unnamed.Presenter;
import unnamed.SelectionListener;
import unnamed.ShowTabsEvent;
import unnamed.TabManager2;
import unnamed.TabController2;
import unnamed.ThreadTarget;
import unnamed.MenuView;
import unnamed.ToolbarMode;
import unnamed.ContentActivity;
import unnamed.ActionState;
import unnamed.UrlUtils;

public class OperaMenu extends ScrollView implements MenuView, Animator.AnimatorListener,
        View.OnClickListener, View.OnLongClickListener, SelectionListener, Presenter {

    /**
     * Listens for different menu click events.
     */
    protected MenuListener listener;
    /**
     * Determines type of compression layout.
     */
    protected boolean compressed = true;
    /**
     * Layout containing compression toolbar
     */
    protected CompressionLayout compressionLayout;

    /**
     * Read through currentTab by show(), refreshButtons and onLongClick, so it must be set before
     * any of them.
     */
    TabManager2 tabHolder;

    /**
     * Set by show() and consumed by the next onAnimationStart, which returns focus to it.
     */
    private View anchorView;

    /**
     * Runs once when the hide animation ends; a second hide() before then replaces it.
     */
    private Runnable hideCallback;
    /**
     * True for COMPACT and FULL modes and false for SMALL. It selects the background, the vertical
     * gravity in show() and the orientation of the compression layout.
     */
    private boolean leftSide = true;
    /**
     * update rebuilds only when the computed mode differs from this value.
     */
    private int menuMode = 0;

    private final MenuItemSpec smallMenuItems[] = {
            new MenuItemSpec(R.id.menu_home, R.drawable.ic_home, R.string.home),
            new MenuItemSpec(R.id.menu_new_tab, R.drawable.ic_plus, R.string.new_tab),
            new MenuItemSpec(R.id.menu_menu, R.drawable.ic_menu, R.string.menu),
    };

    /**
     * Only this list starts with menu_show_tabs, which update() skips, so FULL mode shows the
     * remaining four items.
     */
    private final MenuItemSpec fullMenuItems[] = {
            new MenuItemSpec(R.id.menu_show_tabs, R.drawable.ic_tabs, R.string.show_pages),
            new MenuItemSpec(R.id.menu_home, R.drawable.ic_home, R.string.home),
            new MenuItemSpec(R.id.menu_new_tab, R.drawable.ic_plus, R.string.new_tab),
            new MenuItemSpec(R.id.menu_switch_tab,
                    R.drawable.ic_return,
                    R.string.recently_visited),
            new MenuItemSpec(R.id.menu_menu, R.drawable.ic_menu, R.string.menu)
    };

    private final MenuItemSpec compactMenuItems[] = {
            new MenuItemSpec(R.id.menu_menu, R.drawable.ic_menu, R.string.menu),
            new MenuItemSpec(R.id.menu_home, R.drawable.ic_home, R.string.home),
            new MenuItemSpec(R.id.menu_new_tab, R.drawable.ic_plus, R.string.new_tab)
    };

    private final ButtonSpec fullButtons[] = {
            new ButtonSpec(R.id.menu_refresh, R.drawable.ic_refresh, R.string.refresh_page),
            new ButtonSpec(R.id.menu_back, R.drawable.ic_arrow_left, R.string.back),
            new ButtonSpec(R.id.menu_forward, R.drawable.ic_arrow_right, R.string.forward),
            new ButtonSpec(R.id.menu_toggle,
                    R.drawable.ic_navigation_toggle_down,
                    R.string.toggle_top_panel),
    };

    private final ButtonSpec compactButtons[] = {
            new ButtonSpec(R.id.menu_show_tabs, R.drawable.ic_tabs, R.string.show_pages),
            new ButtonSpec(R.id.menu_back, R.drawable.ic_arrow_left, R.string.back),
            new ButtonSpec(R.id.menu_forward, R.drawable.ic_arrow_right, R.string.forward),
            new ButtonSpec(R.id.menu_switch_tab,
                    R.drawable.ic_return,
                    R.string.toggle_management_panel),
    };

    /**
     * Aliases compactButtons, so COMPACT and SMALL modes configure the same button specs.
     */
    private final ButtonSpec[] activeButtons = compactButtons;

    /**
     * Field initializers run after the ScrollView constructor, so getResources() is available
     * here. onMeasure switches item heights between these two values.
     */
    private final int expandedHeight = getResources().getDimensionPixelSize(
            R.dimen.menu_item_height);
    private final int collapsedHeight = getResources().getDimensionPixelSize(
            R.dimen.menu_item_reduced_height);

    public static void refreshButtons(OperaMenu menu) {
        menu.updateButtonStates();
    }

    public OperaMenu(Context context) {
        super(context);
    }

    public OperaMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OperaMenu(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        compressionLayout = (CompressionLayout) findViewById(R.id.flip_layout);

        // compressionLayout has to be found here before update(), show() or setPortrait() use it.
        EventBus.register(new MenuStateHandler(this, (byte) 0), ThreadTarget.Main);
    }

    public final void setListener(MenuListener listener) {
        this.listener = listener;
    }

    public final boolean isMenuVisible() {
        return getVisibility() == VISIBLE;
    }

    public final void update() {
        // Decide screen size dependent mode and spec
        final MenuItemSpec[] items;
        final ButtonSpec[] buttons;
        final boolean isMainMenu;

        // Compact wins over small; the mode is FULL only when neither setting is on.
        int newMenuMode = AppServices.getSettings().isCompactLayout() ? MenuState.COMPACT :
                (AppServices.getSettings().isSmallLayout() ? MenuState.SMALL : MenuState.FULL);

        if (menuMode == newMenuMode) return; // No change in mode, return

        menuMode = newMenuMode;

        switch (menuMode) {
            case MenuState.COMPACT:
                items = compactMenuItems;
                buttons = activeButtons;
                isMainMenu = true;
                break;
            case MenuState.SMALL:
                items = smallMenuItems;
                buttons = compactButtons;
                isMainMenu = false;
                break;
            case MenuState.FULL:
                items = fullMenuItems;
                buttons = fullButtons;
                isMainMenu = true;
                break;
            default:
                return; // No mode specified
        }

        // Children end up alternating item and separator. Four items give item, separator, item,
        // separator, item, separator, item, so items sit at even indices, which setItemsHeight
        // relies on.
        ViewGroup menuLayout = (ViewGroup) findViewById(R.id.menu_items_holder);
        menuLayout.removeAllViews();

        LayoutInflater inflater = LayoutInflater.from(getContext());
        int i = 0;
        // Starting at 1 drops the show-tabs entry from the column.
        if (items[0].id == R.id.menu_show_tabs) {
            AppServices.getWebUiManager();
            i = 1;
        }
        menuLayout.addView(createItemView(inflater, menuLayout, items[i]));

        for (i++; i < items.length; ++i) {
            inflater.inflate(R.layout.menu_separator, menuLayout, true);
            menuLayout.addView(createItemView(inflater, menuLayout, items[i]));
        }

        ViewGroup buttonsLayout = (ViewGroup) findViewById(R.id.menu_buttons_holder);
        for (i = 0; i < buttons.length; ++i) {
            // The button views already exist in the layout and are reused across modes. Spec i
            // goes to child 2*i, so the four specs fill children 0, 2, 4 and 6.
            StylingImageButton buttonView = (StylingImageButton) buttonsLayout.getChildAt(2 * i);
            ButtonSpec d = buttons[i];

            buttonView.setEnabled(true);
            buttonView.setId(d.id);
            buttonView.setImageResource(d.iconRes);
            buttonView.setContentDescription(buttonView.getContext().getResources().getString(d.descriptionRes));
            buttonView.setOnClickListener(this);
            // Only refresh keeps a long-press handler. Because the views are reused with new ids,
            // a long-click listener left from a previous mode must be cleared on the others.
            if (buttons[i].id == R.id.menu_refresh){
                buttonView.setOnLongClickListener(this);
            } else {
                buttonView.setOnLongClickListener(null);
                buttonView.setLongClickable(false);
            }
        }

        // The background changes only when switching between SMALL and one of the other two modes.
        if (leftSide != isMainMenu) {
            leftSide = isMainMenu;
            updateBackground();
        }
        placeCompressionLayout();
        updateCompressionLayout();
    }

    /**
     * Inflated unattached so that update() controls the order; menu_item must hold the icon at
     * child 0 and the label at child 1.
     */
    private View createItemView(LayoutInflater inflater, ViewGroup menuItemsHolder,
            MenuItemSpec itemDescription) {
        ViewGroup menuItem = (ViewGroup) inflater.inflate(R.layout.menu_item, menuItemsHolder,
                false);
        menuItem.setId(itemDescription.id);
        menuItem.setOnClickListener(this);
        ((StylingImageView) menuItem.getChildAt(0)).setImageResource(itemDescription.iconRes);
        ((StylingTextView) menuItem.getChildAt(1)).setText(itemDescription.textRes);
        return menuItem;
    }

    private void setItemsHeight(int height) {
        ViewGroup menuItemsHolder = (ViewGroup) findViewById(R.id.menu_items_holder);
        // Steps over the separators at odd indices and sets the height on the items at even
        // indices.
        for (int i = 0; i < menuItemsHolder.getChildCount(); i += 2) {
            View separator = menuItemsHolder.getChildAt(i);
            ViewGroup.LayoutParams params = separator.getLayoutParams();
            params.height = height; // Only height of menu item is changed
            separator.setLayoutParams(params);
        }
    }

    @Override
    public void onMeasure(int maxWidth, int maxHeight) {
        // Measures first at full item height. If the view then comes out shorter than
        // menu_holder's measured content, for example 400 px against 450 px, and the reduced
        // height is smaller, it measures again with reduced items.
        setItemsHeight(expandedHeight);
        super.onMeasure(maxWidth, maxHeight);
        int menuItemsHeight = getMeasuredHeight();
        if (menuItemsHeight < findViewById(
                R.id.menu_holder).getMeasuredHeight() && collapsedHeight < expandedHeight) {
            setItemsHeight(collapsedHeight);
            super.onMeasure(maxWidth, maxHeight);
        }
    }

    private void placeCompressionLayout() {
        // There are three placements. When the mode is not COMPACT and the menu is not compressed,
        // the layout goes to flip_layout_holder with its label. Otherwise SMALL uses the small
        // holder, and COMPACT or FULL use the main menu holder. FULL and compressed, for example,
        // lands in menu_flip_layout_holder at index 1.
        boolean showFullCompressionLayout = menuMode == MenuState.COMPACT || compressed;
        boolean showFlipLayoutLabel = !showFullCompressionLayout;
        boolean showShortCompressionLayout = menuMode == MenuState.SMALL;

        ViewGroup newParent;
        if (showFlipLayoutLabel) {
            newParent = (ViewGroup) findViewById(R.id.flip_layout_holder);
        } else if (showShortCompressionLayout) {
            newParent = (ViewGroup) findViewById(R.id.menu_flip_layout_holder_small);
        } else {
            newParent = (ViewGroup) findViewById(R.id.menu_flip_layout_holder);
        }

        ViewGroup oldParent = (ViewGroup) compressionLayout.getParent();
        // Moves only on a change of holder: the old holder is hidden, the new one is shown, and
        // the left border is hidden whenever the full compression layout is used.
        // compressionLayout must already have a parent.
        if (oldParent != newParent) {
            oldParent.removeView(compressionLayout);
            newParent.addView(compressionLayout,
                    showFlipLayoutLabel || showShortCompressionLayout ? 0 : 1);
            oldParent.setVisibility(GONE);
            newParent.setVisibility(VISIBLE);

            findViewById(R.id.menu_left_border).setVisibility(
                    showFullCompressionLayout ? GONE : VISIBLE);
        }
    }

    private void updateBackground() {
        boolean rtl = AndroidUtils.isLayoutRtl(this);
        // Picks one of four drawables by leftSide and by layout direction.
        int res = leftSide ? (rtl ? R.drawable.menu_background_expanded_left_bottom_ltr :
                R.drawable.menu_background_expanded_top_ltr) :
                (rtl ? R.drawable.menu_background_expanded_bottom_ltr :
                        R.drawable.menu_background_expanded_right_bottom_ltr);
        setBackgroundResource(res);
    }
    /**
     * Portrait screens use the compressed layout of the data-savings switch. Nothing changes when
     * the value is the same.
     */
    public final void setPortrait(boolean compressed) {
        if (this.compressed != compressed) {
            this.compressed = compressed;
            placeCompressionLayout();
            updateCompressionLayout();
        }
    }
    private void updateCompressionLayout() {
        // Side by side is used in COMPACT mode, when compressed, or in SMALL mode (leftSide
        // false); the label shrinks exactly when compressed. A layout request is made only for a
        // value that changed.
        final boolean vertical =
                menuMode == MenuState.COMPACT || compressed || !leftSide;
        if (compressionLayout.sideBySide != vertical) {
            compressionLayout.sideBySide = vertical;
            compressionLayout.requestLayout();
        }
        if (compressionLayout.shrinkLabel != compressed) {
            compressionLayout.shrinkLabel = compressed;
            compressionLayout.requestLayout();
        }
    }

    @Override
    public final void clearAnchor() {
        anchorView = null;
    }

    @Override
    public final void show(View anchorView) {
        this.anchorView = anchorView;
        findViewById(R.id.menu_holder).requestFocus();
        // Only FULL and COMPACT post ActionState here, matching the MenuHideEvent that hide()
        // posts for the same modes.
        if (menuMode == MenuState.FULL || menuMode == MenuState.COMPACT) {
            EventBus.post(new ActionState());
        }
        updateButtonStates();
        compressionLayout.updateText();
        // Horizontal gravity is right, or left in RTL; vertical gravity is top except in SMALL
        // mode. SMALL in LTR therefore gives RIGHT|BOTTOM.
        int gravity =
                (AndroidUtils.isLayoutRtl(this) ? Gravity.LEFT : Gravity.RIGHT)
                        | (leftSide ? Gravity.TOP : Gravity.BOTTOM);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        params.gravity = gravity;
        setLayoutParams(params);
        updateBackground();
        final Animator animator = MenuAnimator.createShowAnimator(
                this,
                getAnimationResource());
        animator.start();
        setEnabled(true);
        setVisibility(VISIBLE);
        // Requests layout on this view and on every ancestor up to the root, so the changed
        // gravity is applied all the way up.
        for (View view = this; view != null; ) {
            view.requestLayout();
            ViewParent parent = view.getParent();
            view = parent instanceof View ? (View) parent : null;
        }
    }

    private int getAnimationResource() {
        boolean rtl = AndroidUtils.isLayoutRtl(this);
        int resource = rtl ? AnimationStyles.TOP_RTL : AnimationStyles.TOP_LTR;
        int smallResource = rtl ? AnimationStyles.BOTTOM_RTL : AnimationStyles.BOTTOM_LTR;
        // SMALL animates with the bottom variants and the other modes with the top ones; SMALL in
        // RTL uses BOTTOM_RTL.
        return menuMode == MenuState.SMALL ? smallResource : resource;
    }

    @Override
    public final void hide(Runnable callback) {
        hideCallback = callback;
        if (menuMode == MenuState.FULL || menuMode == MenuState.COMPACT) {
            EventBus.post(new MenuHideEvent());
        }
        Animator animator = MenuAnimator.createHideAnimator(
                this,
                getAnimationResource());
        // This view is the hide animator's listener, so onAnimationStart disables the menu and
        // onAnimationEnd hides it and runs the callback.
        animator.addListener(this);
        animator.start();
    }

    /**
     * Refreshing acts on the page, so it is offered only while the activity allows page actions
     * (a tab with a page).
     */
    public final void setPageActionsEnabled(boolean enabled) {
        setChildEnabled(R.id.menu_refresh, enabled);
    }

    private void setChildEnabled(int id, boolean enable) {
        View view = findViewById(id);
        // Ids absent from the current mode's buttons, such as menu_refresh outside FULL mode, make
        // this a no-op.
        if (view != null) {
            view.setEnabled(enable);
        }
    }

    //*************************************
    //    OnLongClickListener
    //*************************************
    @Override
    public boolean onLongClick(View v) {
        TabController2 tab = tabHolder.currentTab;
        // Returning false leaves the long press unconsumed when no sheet applies. The context must
        // be a ContentActivity for the cast below.
        if(!AndroidUtils.shouldShowFor(tab, false)) return false;
        Context context = getContext();
        DimmedPopup sheet = AndroidUtils.createSheetView(
                context,
                tab,
                false,
                getRootView().findViewById(R.id.dimmedRegion));
        ((ContentActivity) context).showView(sheet);
        EventBus.post(new MenuCloseEvent());
        return true;
    }

    //*************************************
    //    OnClickListener
    //*************************************
    @Override
    public void onClick(View v) {
        // The menu is disabled from the start of the hide animation, so clicks made while it hides
        // are dropped.
        if (!isEnabled()) return;

        int id = v.getId();
        if (id == R.id.menu_refresh) {
            listener.onReloadClicked();
        } else if (id == R.id.menu_forward) {
            listener.onForward();
        } else if (id == R.id.menu_show_tabs) {
            EventBus.post(ShowTabsEvent.INSTANCE);
        } else if (id == R.id.menu_back) {
            listener.onBack();
        } else if (id == R.id.menu_new_tab) {
            listener.onNewTab();
        } else if (id == R.id.menu_switch_tab) {
            listener.onSwitchToggled();
        } else if (id == R.id.menu_home) {
            listener.onHome();
        } else if (id == R.id.menu_menu) {
            // Of all the items, only menu_menu also closes the menu, before notifying the
            // listener, so that what the listener shows stays open.
            EventBus.post(new MenuCloseEvent());
            listener.onMenu();
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // Focus returns to the anchor only if it is still shown; the reference is dropped either
        // way, so later animations do not reuse it.
        if (anchorView != null) {
            if (anchorView.isShown()) {
                anchorView.requestFocus();
            }
            anchorView = null;
        }
        setEnabled(false);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The callback is cleared after running, so it fires at most once per hide().
        setVisibility(GONE);
        if (hideCallback != null) {
            hideCallback.run();
            hideCallback = null;
        }
    }

    private void updateButtonStates() {
        TabController2 tab = tabHolder.currentTab;

        final String url = tab.url;
        // isJavaScript is true only for a URL outside the Opera UI that looks like a URL and has a
        // non-empty display URL; such a tab enables both refresh and back. Otherwise refresh needs
        // a discover-page URL and back needs tab.isReady().
        final boolean isJavaScript =
                !UrlUtils.isOperaUiUrl(url) && UrlUtils.looksLikeUrl(url)
                        && !TextUtils.isEmpty(tab.displayUrl);
        boolean isDiscoverPage = isJavaScript || UrlUtils.isOperaUiDiscoverUrl(url);
        boolean isInterfaceOrJS = isJavaScript || tab.isReady();
        setChildEnabled(R.id.menu_refresh, isDiscoverPage);
        setChildEnabled(R.id.menu_back, isInterfaceOrJS);
        setChildEnabled(R.id.menu_forward, tab.canGoForward());
    }

    public final void setToggleIcon(boolean large) {
        View toggleButton = findViewById(R.id.menu_toggle);
        if (toggleButton != null) {
            // The toggle exists only among the FULL buttons. Its new listener replaces the menu's
            // own click listener until update() next rebuilds the buttons.
            int icon = large ? R.drawable.ic_navigation_toggle_up
                    : R.drawable.ic_navigation_toggle_down;
            ((StylingImageView) toggleButton).setImageResource(icon);
            toggleButton.setOnClickListener(new MenuClickListener(this, large));
        }
    }

    public final void onInteractionEnd() {
        // Interaction end always closes a visible menu; the other callbacks close it only when
        // their flag is true.
        closeIfVisible(true);
    }

    @Override
    public final void onHeightChanged(int height) {
        FrameLayout.LayoutParams container = (FrameLayout.LayoutParams) getLayoutParams();
        container.topMargin = height;
        setLayoutParams(container);
    }

    @Override
    public final void onStateChanged(boolean vertical, boolean title) {
        closeIfVisible(vertical);
    }

    @Override
    public final void onCheckedChanged(boolean vertical) {
        closeIfVisible(vertical);
    }

    private void closeIfVisible(boolean vertical) {
        // Posts a MenuCloseEvent instead of calling hide() directly.
        if (vertical && isMenuVisible()) {
            EventBus.post(new MenuCloseEvent());
        }
    }
}
