package unnamed;

import android.view.View;

import com.opera.android.FindInPage;
import com.opera.android.R;

/**
 * The find bar's buttons: previous and next move the active match, close ends the search.
 */
public final class FindInPageClickListener implements View.OnClickListener {
    private final FindInPage page;

    public FindInPageClickListener(FindInPage page) {
        this.page = page;
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        if (id == R.id.fip_close) {
            page.submitSearch();
            page.setVisibility(View.GONE);
            return;
        }
        NavigationCommand request = FindInPage.getSearchRequest(page);
        // The request still carries the text of the last search.
        if (id == R.id.fip_next) {
            request.type = NavigationCommandType.RELOAD;
        } else if (id == R.id.fip_previous) {
            request.type = NavigationCommandType.CLEAR_HISTORY;
        } else {
            return;
        }
        FindInPage.hideKeyboard(page);
        EventBus.post(request);
    }
}
