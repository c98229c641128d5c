/*
 * Owns the Chromium-backed tabs of one context in one privacy mode. createTab inflates a tab view,
 * builds its host model, wires the context-menu, url and observer callbacks, and records the new
 * delegate in tabs. The fullscreen video controller and the top-controls controller are created
 * once and shared by every tab made here. view must be set before createTab, since its gesture
 * handler is handed to each new tab.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;

import com.opera.android.browser.chromium.ChromiumTabView;

import java.util.HashSet;

import org.chromium.content_public.browser.WebContents;

public final class TabContainer {
    public RenderViewContainer view;
    public final FullscreenVideoController session;
    public final TopControlsController tabObserver;
    private final NavigationPolicy profile;
    public Context context;
    public final boolean privateMode;
    public ResourceDelegate toolbar;
    public TurboNetworkDelegate navigator;
    public ChromiumTabImpl window;
    /**
     * HashSet keeps no order, so findTab and DownloadHandler scan every entry and match by
     * reference.
     */
    public final HashSet<ChromiumTabDelegate> tabs = new HashSet();

    public TabContainer(Context ctx, NavigationPolicy profile, boolean privateMode) {
        this.context = ctx;
        this.privateMode = privateMode;
        this.profile = profile;
        this.session = new FullscreenVideoController();
        this.tabObserver = new TopControlsController(privateMode, session.fullscreenController);
        // The top-controls controller listens to the same fullscreen controller it was built with,
        // so fullscreen changes reach it.
        session.fullscreenController.setListener(tabObserver);
    }
    
    public final ChromiumTabDelegate findTab(ChromiumTabImpl tab) {
        // A null tab returns null without scanning. Otherwise each delegate's tabContents is
        // compared by reference.
        if (tab != null) {
            for (ChromiumTabDelegate container : tabs) {
                if (container.tabContents == tab) {
                    return container;
                }
            }
        }
        return null;
    }

    public final ChromiumTabDelegate createTab(boolean openPrivate, WebContents initialContents) {
        ChromiumTabView tabView = (ChromiumTabView) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.browser_tab, null);
        tabView.container = this;

        ChromiumTabHost model = new ChromiumTabHost(
                openPrivate,
                privateMode,
                context,
                this,
                tabView,
                session.fullscreenController,
                profile
        );

        // Private containers get ContextMenuHandler2 with NewWindowCallback, which opens links in
        // a new foreground tab. Other containers get ContextMenuHandler with a plain
        // SavePageHelper.
        ContextMenuListener contextMenuController = privateMode ? new ContextMenuHandler2(new NewWindowCallback(this, model))
                : new ContextMenuHandler(new SavePageHelper(model));

        model.attachContents(initialContents, view.gestureHandler, contextMenuController, new UrlCallback(this)
        );

		model.addObserver(new WebContentsDelegate(this));

        // Only tabs of non-private containers report to the top-controls observer, while every tab
        // reports to the fullscreen video controller below.
        if (!privateMode) {
			model.addObserver(tabObserver);
		}
        
		model.addObserver(session);
        // The tab view's context is cast to Activity, so the container's context must be an
        // Activity.
        tabView.activityController = new TabActivityController(tabView.container, (Activity) tabView.getContext());
        // New tab views start inactive.
        tabView.setActive(false);
        tabView.pullRefreshHandler = new PullRefreshHandler(tabView.contentView, tabView.getContext());
        tabView.authController.addObserver(tabView.tabObserver);

        ChromiumTabDelegate tab = new ChromiumTabDelegate(model, tabView);
        // Storing the delegate lets findTab and DownloadHandler reach the tab later.
        tabs.add(tab);
        return tab;
    }

    public final void setVisibility(int visibility) {
        view.setVisibility(visibility);
    }
}
