/*
 * Runs when the suggestion panel finishes dismissing. It clears the controller's panel reference
 * and, when the flag is set, resubmits the URL field text to the dropdown.
 */
package unnamed;

final class SuggestionPanelListener implements PanelDismissCallback {
    final SearchBoxController controller;

    SuggestionPanelListener(SearchBoxController controller) {
        this.controller = controller;
    }

    @Override
    public final void onDismissed(boolean submitText) {
        controller.suggestionPanel = null;

        if (submitText) {
            controller.submitText();
        }
    }
}
