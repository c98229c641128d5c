/*
 * Handles confirming the search field: it adds the typed text as a speed-dial page, then closes
 * the panel. A suggestion with an equivalent URL supplies the title.
 */
package unnamed;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.TextView;

import java.util.Collections;
import java.util.Iterator;

final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final BookmarkSearchFragment fragment;

    private SearchEditorActionListener(BookmarkSearchFragment bookmarkSearchFragment) {
        this.fragment = bookmarkSearchFragment;
    }

    SearchEditorActionListener(BookmarkSearchFragment bookmarkSearchFragment, byte b) {
        this(bookmarkSearchFragment);
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // Only editor action code 6 or an Enter key-down is handled; anything else returns false
        // so the field handles it.
        if (i != 6 && !AndroidUtils.isEnterKeyDown(keyEvent)) {
            return false;
        }
        final String charSequence = textView.getText().toString();
        String str = "";
        // Scans the suggestions now shown. The first one whose URL is equivalent to the typed text
        // gives the title; with no match the title stays empty.
        Iterator it = Collections.unmodifiableList(this.fragment.suggestions.adapter.items).iterator();
        while (it.hasNext()) {
            Suggestion2 suggestion = (Suggestion2) it.next();
            if (UrlUtils.areUrlsEquivalent(suggestion.getUrl(), charSequence)) {
                str = suggestion.getTitle();
                break;
            }
        }
        // Empty input returns false, so nothing is added and the panel stays open.
        if (TextUtils.isEmpty(charSequence)) {
            return false;
        }
        if (UrlUtils.looksLikeUrl(charSequence)) {
            this.fragment.speedDialManager.addPageWithTitle(str, charSequence, charSequence);
        } else {
            // Text that does not look like a URL is converted through toGurl, and the raw text is
            // kept as the fallback URL.
            this.fragment.speedDialManager.addPageWithTitle(str, AndroidUtils.toGurl(charSequence).spec(), charSequence);
        }
        this.fragment.dismiss();
        return true;
    }
}
