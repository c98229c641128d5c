/*
 * Start-page item that hosts the news panel. createView inflates the layout and links its
 * DiscoverPanel controller with a new CategoryBar. onViewAttached assembles the container views
 * and registers with DiscoverSdk and the EventBus, and onShow undoes both and drops the layout.
 * hidden and pendingUrl control anchor scrolling: NewsPopupHandler stores a requested URL while
 * hidden is false, and onDestroy scrolls to it. Selection, visibility and primary changes pass a
 * usage flag to the controller, but only while the layout exists.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.opera.android.news.NewsViewLayout;

public final class NewsPage extends StartPageItem {
    NewsViewLayout layout;
    /**
     * Subscriber registered on the EventBus in onViewAttached and unregistered in onShow; its
     * handlers read this page's layout and pending fields.
     */
    private final NewsPopupHandler eventHandler = new NewsPopupHandler(this);
    boolean hidden;
    String pendingUrl;

    @Override
    public final String getTitle(Context context) {
        return context.getResources().getString(2131361896);
    }

    @Override
    public final View createView(LayoutInflater factory, ViewGroup container) {
        // The category bar and panel reference each other. categoryBar must be assigned before
        // setBubbleSize is called on it.
        CategoryBar view = new CategoryBar(factory.getContext());
        layout = (NewsViewLayout) factory.inflate(2130903162, container, false);
        DiscoverPanel controller = layout.controller;
        controller.categoryBar = view;
        view.owner = controller;
        controller.categoryBar.setBubbleSize(controller.bubbleSize);
        return layout;
    }

    @Override
    public final void onViewAttached(View view) {
        DiscoverPanel controller = layout.controller;
        ViewGroup parent = layout;
        controller.container.setId(1001);
        controller.scrollHost.getContentView().setId(1002);
        // Content view, category bar and panel are added in that order, and the panel is then
        // brought to the front so it draws above the other two.
        controller.container.addView(controller.scrollHost.getContentView());
        controller.container.addView(controller.categoryBar);
        controller.container.addView(controller.panel);
        controller.container.bringChildToFront(controller.panel);
        // placed just below the layout's last child
        parent.addView(controller.container, parent.getChildCount() - 1, new ViewGroup.LayoutParams(-1, -1));
        DiscoverSdk.setListener(controller);
        // The zoom level is used as the content height; only a positive value reaches onSize, so
        // zero or negative leaves the controller's size unchanged.
        int contentHeight = DiscoverSdk.getZoomLevel();
        if (contentHeight > 0) {
            controller.onSize(0, contentHeight);
        }
        EventBus.register(eventHandler);
    }

    @Override
    public final void onShow() {
        // Unregistering happens before layout is nulled below, because every NewsPopupHandler
        // handler dereferences page.layout.
        EventBus.unregister(eventHandler);
        DiscoverPanel controller = layout.controller;
        ViewGroup parent = layout;
        // Removes the SDK listener that onViewAttached installed.
        DiscoverSdk.setListener((MediaControlListener) null);
        controller.container.removeAllViews();
        parent.removeView(controller.container);
        // From here on, getBox returns null and the change callbacks below do nothing until
        // createView assigns a layout again.
        this.layout = null;
        DiscoverSdk.setVisible(true);
    }

    @Override
    public final void onHide() {
        DiscoverSdk.setReady(true);
        hidden = false;
    }

    @Override
    public final void onDestroy() {
        DiscoverSdk.setReady(false);
        // A URL stored by NewsPopupHandler while hidden was false is scrolled to here once and
        // then cleared.
        if (pendingUrl != null) {
            layout.controller.scrollToAnchor(pendingUrl);
            pendingUrl = null;
        }

        // From now on, load requests scroll at once instead of being stored.
        hidden = true;
    }

    @Override
    public final PagerItem getBox() {
        return layout;
    }

    @Override
    public final void onSelectedChanged(boolean selected) {
        super.onSelectedChanged(selected);
        // layout is null before createView and after onShow, so the flag is forwarded only in
        // between.
        if (layout != null) {
            layout.controller.setUsageFlag(selected);
            if (selected) {
                // Only selection triggers onComplete; deselection just clears the usage flag.
                layout.controller.onComplete();
            }
        }
    }

    @Override
    public final void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        if (layout != null) {
            // Any visibility change, to shown or to hidden, clears the usage flag.
            layout.controller.setUsageFlag(false);
        }
    }

    @Override
    public final void onPrimaryChanged(boolean primary) {
        super.onPrimaryChanged(primary);
        if (layout != null) {
            layout.controller.setUsageFlag(primary);
        }
    }
}
