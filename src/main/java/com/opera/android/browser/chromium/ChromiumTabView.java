/*
 * Places one browser tab's content inside its tab container, lays a pull-to-refresh crash page
 * over that content when asked, and forwards touches to the content view. attach(true) adds this
 * view to container.view and adds the content view to the inner fl_content_view_container frame.
 * attach(false) removes both again. Visibility changes reach the content view, and reach
 * authController as showTab or hideTab. Touch events also toggle the container observer's controls
 * host. container, contentView and authController must be set before attach or any visibility or
 * touch callback runs, since those paths dereference them without null checks.
 */
package com.opera.android.browser.chromium;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.opera.android.R;
import com.opera.android.browser.BrowserFragment;

import org.chromium.content.browser.ContentViewCore;

import android.support.v4.app.FragmentActivity;
import unnamed.ChromiumJsDialogDelegate;
import unnamed.ChromiumTabImpl;
import unnamed.ContentBoundsListener;
import unnamed.Dialog2;
import unnamed.FpsCounter;
import unnamed.PlaceholderView;
import unnamed.PullRefreshHandler;
import unnamed.TabActivityController;
import unnamed.TabContainer;
import unnamed.TabController;
import unnamed.TabObserver;
import unnamed.TabViewHelper;
import unnamed.TabViewObserver;

/**
 * Hosts one tab inside container.view. Attaching, visibility and touch handling all act on
 * the view returned by contentViewCore.a().
 */
public class ChromiumTabView extends FrameLayout {
    public Dialog2 dialog;
    public TabContainer container;
    public PullRefreshHandler pullRefreshHandler;
    /**
     * Null until showCrashView creates the crash page, and null again after hideCrashView;
     * isShowingCrashView also checks that it is still a child of the content view.
     */
    public View crashView;
    public ContentViewCore contentView;
    public TabViewHelper helper;
    public TabController bridge;
    public ChromiumTabImpl authController;
    /**
     * Private and reached only through the static getTabInfo and setTabInfo helpers.
     */
    private ChromiumJsDialogDelegate jsDialogDelegate;
    /**
     * Last value passed to attach, read by other classes through isAttached.
     */
    private boolean attached;
    /**
     * Set from outside through setPlaceholderView; showCrashView removes it from this view and
     * clears the field.
     */
    private PlaceholderView placeholderView;
    private FpsCounter fpsCounter;
    /**
     * Built during construction with a reference to this view, so it exists before container or
     * contentView has been assigned.
     */
    public TabObserver tabObserver = new TabViewObserver(this);
    public TabActivityController activityController;

    /**
     * Static setters like this one store the value and return it, so a caller can assign and use
     * it in one expression.
     */
    public static Dialog2 setDialog(ChromiumTabView view, Dialog2 dialog) {
        view.dialog = dialog;
        return dialog;
    }

    public static PlaceholderView setPlaceholderView(ChromiumTabView view, PlaceholderView placeholderView) {
        view.placeholderView = placeholderView;
        return placeholderView;
    }

    /**
     * Returns jsDialogDelegate despite its name; setTabInfo writes the same field.
     */
    public static ChromiumJsDialogDelegate getTabInfo(ChromiumTabView view) {
        return view.jsDialogDelegate;
    }

    public static ChromiumJsDialogDelegate setTabInfo(ChromiumTabView view, ChromiumJsDialogDelegate delegate) {
        view.jsDialogDelegate = delegate;
        return delegate;
    }

    public static FpsCounter setFpsCounter(ChromiumTabView view, FpsCounter fpsCounter) {
        view.fpsCounter = fpsCounter;
        return fpsCounter;
    }

    public static ChromiumTabImpl getAuthController(ChromiumTabView view) {
        return view.authController;
    }

    public static ContentViewCore getContentView(ChromiumTabView view) {
        return view.contentView;
    }

    public static TabContainer getContainer(ChromiumTabView view) {
        return view.container;
    }

    public static PlaceholderView getPlaceholderView(ChromiumTabView view) {
        return view.placeholderView;
    }

    public static FpsCounter getFpsCounter(ChromiumTabView view) {
        return view.fpsCounter;
    }

    public static boolean isAttached(ChromiumTabView view) {
        return view.attached;
    }

    public static TabViewHelper getHelper(ChromiumTabView view) {
        return view.helper;
    }

    public static PullRefreshHandler getPullRefreshHandler(ChromiumTabView view) {
        return view.pullRefreshHandler;
    }

    // Puts the crash page over the content view and drops the placeholder.
    public static void showCrashView(ChromiumTabView view) {
        // A crash view that already exists is left alone, so repeated calls never add a second
        // crash page.
        if (view.crashView == null) {
            ViewGroup a = view.contentView.a();
            // create uses the content view's group only for layout params, so the addView below is
            // what attaches the page, filling its parent (-1 is MATCH_PARENT).
            view.crashView = TabCrashView.create(view.getContext(), a, view.pullRefreshHandler);
            a.addView(view.crashView, new LayoutParams(-1, -1));
            if (view.placeholderView != null) {
                view.removeView(view.placeholderView);
                view.placeholderView = null;
            }
        }
    }

    /**
     * Removes the crash page only while it is still attached to the content view, then clears the
     * field in every case, so the next showCrashView inflates a fresh page.
     */
    public static void hideCrashView(ChromiumTabView view) {
        if (view.isShowingCrashView()) {
            view.contentView.a().removeView(view.crashView);
        }
        view.crashView = null;
    }

    /**
     * Finds the browser fragment by numeric id in the support fragment manager. The context must
     * be a FragmentActivity or the cast throws, and the result is null if no fragment has that id.
     */
    public final BrowserFragment getBrowserFragment() {
        return (BrowserFragment) ((FragmentActivity) getContext()).getSupportFragmentManager().findFragmentById(2131624272);
    }

    public ChromiumTabView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    public final void attach(boolean z) {
        this.attached = z;
        if (z) {
            this.container.view.addView(this);
            bringToFront();
            this.container.view.renderView.a(this.contentView);
            // Coming from a hidden state, setVisibility(0) reaches onVisibilityChanged, which
            // makes the content view visible and calls authController.showTab.
            setVisibility(0);
            this.authController.showAuthenticationDialogIfNecessary();
            ((FrameLayout) findViewById(R.id.fl_content_view_container)).addView(this.contentView.a());
            this.contentView.a(new ContentBoundsListener(this, (byte) 0));
            return;
        }
        // Detaching reverses attach. If the view was visible, hiding it first reaches
        // onVisibilityChanged, which hides the content view and calls authController.hideTab; then
        // the content view leaves the inner frame and this view leaves the container.
        setVisibility(8);
        ((FrameLayout) findViewById(R.id.fl_content_view_container)).removeView(this.contentView.a());
        this.container.view.removeView(this);
    }

    protected void onVisibilityChanged(View view, int i) {
        super.onVisibilityChanged(view, i);
        // Changes reported for the container itself are ignored. INVISIBLE and GONE both hide the
        // inner view as GONE. A change reported for this view, also on being added to a hidden
        // container, follows its own flag, so the inner view shows when the container does.
        if (view != this.container.view) {
            // Example: when an ancestor above the container turns GONE, view is that ancestor and
            // i is 8, so the tab is hidden while this view's own flag stays VISIBLE.
            switch (view == this ? getVisibility() : i) {
                case 0:
                    this.contentView.a().setVisibility(0);
                    this.authController.showTab();
                    return;
                case 4:
                case 8:
                    this.contentView.a().setVisibility(8);
                    this.authController.hideTab();
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Takes every touch from the children unless the crash page is showing, so normally events go
     * to onTouchEvent below; while the crash page shows, the children, crash page included,
     * receive them.
     */
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        return !isShowingCrashView();
    }

    public boolean onTouchEvent(MotionEvent motionEvent) {
        // ACTION_DOWN (0) enables the controls host, and ACTION_UP (1) disables it and then calls
        // its onStart; other actions, such as moves, leave it untouched.
        switch (motionEvent.getAction()) {
            case 0:
                this.container.tabObserver.controlsHost.setEnabled(true);
                break;
            case 1:
                this.container.tabObserver.controlsHost.setEnabled(false);
                this.container.tabObserver.controlsHost.onStart();
                break;
        }
        // Every event is handed on to the content view, and its result decides whether this view
        // keeps receiving the gesture.
        return this.contentView.a().onTouchEvent(motionEvent);
    }

    /**
     * Marks whether this tab is the active one of its activity. activityController must be set
     * first.
     */
    public final void setActive(boolean active) {
        this.activityController.active = active;
    }

    /**
     * True only when a crash page exists, contentView is set, and the page is a direct child of
     * the content view's group; a page removed elsewhere counts as not showing even though
     * crashView still holds it.
     */
    public final boolean isShowingCrashView() {
        return this.crashView != null && this.contentView != null && this.crashView.getParent() == this.contentView.a();
    }
}
