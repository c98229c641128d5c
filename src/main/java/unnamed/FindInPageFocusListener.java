/*
 * Gaining focus opens the soft keyboard on the search field that FindInPage gives for the page;
 * losing focus closes it through FindInPage's own hide call.
 */
package unnamed;

import android.view.View;

import com.opera.android.FindInPage;

/**
 * The keyboard follows the find field's focus.
 */
public final class FindInPageFocusListener implements View.OnFocusChangeListener {
    private final FindInPage page;

    public FindInPageFocusListener(FindInPage page) {
        this.page = page;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            ViewUtils.showKeyboard(FindInPage.getSearchField(page));
        } else {
            FindInPage.hideKeyboard(page);
        }
    }
}
