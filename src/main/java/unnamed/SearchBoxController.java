/*
 * Coordinates the omnibar's search UI: an engine panel or an engine popup window, plus a
 * suggestion dropdown under the URL field. Each of the three is tracked by a field that is
 * non-null while it is shown. The dismiss listeners and SuggestionPanelListener set these fields
 * back to null, and the has* checks read them. Typed text arrives through setText and is queried
 * on the dropdown's adapter. Engine changes from SearchEngineManager call refresh, which
 * re-queries the current URL text, and EventBus mode events call show or dismissAll.
 */
package unnamed;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.util.Collections;

public final class SearchBoxController implements Refreshable, SearchBarListener {
    OmniBarHost host;
    SuggestionPanel suggestionPanel;
    FocusablePopupWindow popup;
    SuggestionPopup dropdown;

    /**
     * Supplies the current tab. When it, or its current tab, is null, updateSuggestions sends no
     * query.
     */
    private final TabManager2 settings;

    public SearchBoxController(OmniBarHost host, TabManager2 settings) {
        this.host = host;
        this.settings = settings;

        EventBus.register(new BusEventHandler(this, (byte) 0));

        if (SearchEngineManager.instance != null) {
            // addListener calls refresh at once, so construction already re-queries if the URL
            // field has focus.
            SearchEngineManager.instance.addListener(this);
        }
    }

    @Override
    public final void setText(CharSequence text) {
        updateSuggestions(text.toString());
    }

    @Override
    public final void refresh() {
        // Only the dropdown path re-queries, and not while the panel is open. Cancelling first
        // empties the old results before the current text is sent again.
        if (host.getOmniBar().hasUrlFocus() && !hasSuggestionPanel()) {
            cancelDropdownRequest();
            submitText();
        }

        host.getOmniBar().hideCategory();
    }

    public final void show() {
        // show acts as a toggle: calling it while the popup or panel is up closes them instead of
        // opening another.
        if (hasPopup() || hasSuggestionPanel()) {
            dismissAll(true);
            return;
        }

        OmniBarHost host = this.host;
        // The setting chooses between the slide-in engine panel and the popup window. The dropdown
        // is closed first so it does not sit over the panel.
        if (AppServices.getSettings().isEnginePanelEnabled()) {
            dismissDropdown();

            // An existing panel is kept. A new panel animates in and fills its rows from its own
            // constructor.
            if (this.suggestionPanel == null) {
                this.suggestionPanel = new SuggestionPanel(this.host, SearchEngineManager.instance);
                this.suggestionPanel.panelListener = new SuggestionPanelListener(this);
            }
        } else {
            this.popup = new FocusablePopupWindow(this.host.activity.getLayoutInflater().inflate(R.layout.web_search_popup, (ViewGroup) this.host.activity.findViewById(2131624271), false));
            // The popup hangs below the toolbar container, pushed down by one toolbar height.
            this.popup.showAsDropDown(this.host.activity.findViewById(R.id.toolbar_container), 0,
                this.host.activity.getResources().getDimensionPixelSize(R.dimen.omnibar_toolbar_height));
            this.popup.setOnDismissListener(new PopupDismissListener(this));
        }
    }

    @Override public final void onShow() {}
    @Override public final void onHide() {}
    @Override public final void onClear() {}

    @Override
    public final void setEnabled(boolean enabled) {
        // Disabling closes every search element. The dropdown is closed separately because
        // dismissAll leaves it alone.
        if (enabled) {
            showDropdown();
        } else {
            dismissAll(false);
            dismissDropdown();
        }
    }

    final void submitText() {
        updateSuggestions(host.getOmniBar().getUrlField().getText().toString());
    }

    private void updateSuggestions(String url) {
        // While the panel is open, text changes close the panel instead of querying.
        if (hasSuggestionPanel()) {
            dismissAll(true);
            return;
        }

        // A focused URL field gets a dropdown on demand. Without focus no dropdown is created, but
        // an existing one still receives the query.
        if (!hasDropdown() && host.getOmniBar().hasUrlFocus()) {
            showDropdown();
        }

        // Without a current tab the dropdown keeps its previous content. A private tab turns the
        // suggestions off.
        if (hasDropdown() && settings != null && settings.currentTab != null) {
            SuggestionPopup dropdown = this.dropdown;
            boolean enableSuggestions = !settings.currentTab.privateMode;
            dropdown.adapter.query(url, enableSuggestions);
            // The dropdown's layout direction follows the query text: right-to-left text selects
            // mode 1, anything else mode 0.
            dropdown.container.getDirectionResolver().setMode(AndroidUtils.isRtlText(host.activity, url) ? 1 : 0);
        }
    }

    private void showDropdown() {
        // When a dropdown is already up, this only cancels its pending request and leaves the
        // popup open.
        if (hasDropdown()) {
            cancelDropdownRequest();
            return;
        }

        SuggestionPopup dropdown = new SuggestionPopup(host, new DropdownResultListener(this), new DropdownTextListener(this));
        this.dropdown = dropdown;

        SuggestionPopup suggestionPopup = this.dropdown;
        DropdownDismissListener listener = new DropdownDismissListener(this);
        // The listener clears the controller's dropdown field whenever the popup closes, whatever
        // closed it.
        suggestionPopup.popup.setOnDismissListener(listener);
    }

    private boolean hasSuggestionPanel() {
        return suggestionPanel != null;
    }

    private boolean hasPopup() {
        return popup != null;
    }

    private boolean hasDropdown() {
        return dropdown != null;
    }

    private void cancelDropdownRequest() {
        if (hasDropdown()) {
            SuggestionProvider2 provider = dropdown.adapter.provider;
            // Clears the results, cancels outstanding fetches and pushes an empty read-only list
            // for the last query to the listener, so the dropdown shows nothing until the next
            // query answers.
            provider.suggestions.clear();
            provider.manager.Cancel();
            provider.listener.update(provider.lastQuery, Collections.unmodifiableList(provider.suggestions));
        }
    }

    /**
     * Closes the panel and the popup window but not the dropdown. The animated flag is passed only
     * to the panel.
     */
    final void dismissAll(boolean animated) {
        if (hasSuggestionPanel()) {
            suggestionPanel.dismiss(animated);
        }

        if (hasPopup()) {
            popup.dismiss();
        }
    }

    private void dismissDropdown() {
        if (hasDropdown()) {
            SuggestionPopup dropdown = this.dropdown;
            ViewTreeObserver observer = dropdown.anchor.getViewTreeObserver();

            // Calling remove on a dead ViewTreeObserver throws IllegalStateException, so the
            // layout listener is detached only while the observer is alive.
            if (observer.isAlive()) {
                observer.removeGlobalOnLayoutListener(dropdown.layoutListener);
                dropdown.layoutListener = null;
            }

            // Dismissing the popup fires DropdownDismissListener, which is what clears the
            // controller's dropdown field.
            dropdown.popup.dismiss();
        }
    }
}
