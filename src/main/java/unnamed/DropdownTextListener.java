/*
 * Copies text clicked in the suggestion dropdown into the omnibar's URL field, looking up the
 * omnibar through the controller's host on each call.
 */
package unnamed;

import com.opera.android.OmniBar;

final class DropdownTextListener implements UrlClickListener {
    final SearchBoxController controller;

    DropdownTextListener(SearchBoxController controller) {
        this.controller = controller;
    }

    @Override
    public final void onUrlClicked(String text) {
        OmniBar bar = controller.host.getOmniBar();
        bar.setUrl(text);
    }
}
