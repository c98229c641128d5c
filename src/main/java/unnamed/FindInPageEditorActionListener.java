package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import com.opera.android.FindInPage;

/**
 * Enter in the find bar searches the text again as a first press: the keyboard goes away once
 * the reply has found a match.
 */
public final class FindInPageEditorActionListener implements TextView.OnEditorActionListener {
    private final FindInPage page;

    public FindInPageEditorActionListener(FindInPage page) {
        this.page = page;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the key up of a hardware Enter acts; its key down is consumed too.
        if (event != null && event.getAction() != KeyEvent.ACTION_UP) {
            return true;
        }
        FindInPage.startSearch(page, v.getText().toString(), true);
        return true;
    }
}
