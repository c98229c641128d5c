/*
 * EventBus subscriber that acts on the owning NewsPage's layout. It dismisses the menu spinner's
 * popup and records a new pending category on the DiscoverPanel before scrolling to it. Load
 * requests go either to an immediate scroll or to the page's pendingUrl. Each handler assumes
 * page.layout is non-null, which NewsPage keeps true by registering this object in onViewAttached
 * and unregistering it before nulling layout in onShow.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import com.opera.android.custom_views.DismissablePopupSpinner;

final class NewsPopupHandler {
    final NewsPage page;

    NewsPopupHandler(NewsPage page) {
        this.page = page;
    }

    @Subscribe
    public final void dismissPopup(RunnableHolder event) {
        DismissablePopupSpinner spinner = (DismissablePopupSpinner) page.layout.findViewById(R.id.menu);
        // The popup is read through AndroidUtils by the field name mPopup, and isShowing and
        // dismiss are invoked on it by name; if the field value is null, nothing is dismissed.
        Object menuPopup = AndroidUtils.getFieldValue(spinner, "mPopup");
        if (menuPopup != null) {
            Boolean showing = (Boolean) AndroidUtils.invokeMethod(menuPopup, "isShowing", null, new Object[0]);
            // A null result from the isShowing call counts as not showing.
            if (showing != null && showing) {
                AndroidUtils.invokeMethod(menuPopup, "dismiss", null, new Object[0]);
            }
        }
    }

    @Subscribe
    public final void onNewsUrlChanged(NamedValue request) {
        DiscoverPanel controller = page.layout.controller;
        String newCategory = request.key;
        // The timestamp is renewed on every request, even for the same category. NewsView compares
        // it with its fade animation's loadTime and restarts the highlight when they differ.
        controller.lastTimestamp = SystemClock.uptimeMillis();
        if (!TextUtils.equals(controller.pendingCategory, newCategory)) {
            controller.pendingCategory = newCategory;
            // A relayout is requested only when the category actually changes.
            controller.scrollHost.requestRelayout();
        }

        // If scrolling to the anchor succeeds, the request's value, when present, is posted back
        // onto the EventBus; if it fails, the pending category just set is cleared again.
        if (controller.scrollToAnchor(request.key)) {
            if (request.value != null) {
                EventBus.post(request.value);
            }
        } else {
            controller.clearPendingCategory();
        }
    }

    @Subscribe
    public final void onNewsLoadRequested(NameHolder request) {
        // hidden is true after onDestroy. Then the view scrolls right away and any stored URL is
        // discarded. Otherwise the name is stored, replacing any earlier one, until onDestroy
        // applies it.
        if (page.hidden) {
            page.pendingUrl = null;
            page.layout.controller.scrollToAnchor(request.name);
        } else {
            page.pendingUrl = request.name;
        }

    }
}
