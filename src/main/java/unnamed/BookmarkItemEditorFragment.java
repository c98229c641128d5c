/*
 * Editor for a single bookmark that adds a URL field to the shared title editing. It picks an add
 * or edit screen title, fills the URL from the original entry's display text, and attaches the
 * shared watcher so editing either field refreshes the save button. Input is valid whenever the
 * URL is non-empty, whatever the title. createItem builds a new item without an id, or copies the
 * original entry with the new title and URL.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.opera.android.bookmarks.SimpleBookmarkItem;

public final class BookmarkItemEditorFragment extends BookmarkEditorFragment {

    private EditText urlField;

    public BookmarkItemEditorFragment() {
        super(R.layout.browser_new_bookmark);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (isNewItem()) {
            setTitleRes(R.string.bookmark_panel_action_title_add);
        } else {
            setTitleRes(R.string.bookmark_panel_action_title_edit);
        }
        urlField = (EditText) this.container.findViewById(R.id.bookmark_editor_url);
        if (!isNewItem()) {
            // When editing, the original must be a BookmarkEntry, or this cast throws.
            urlField.setText(((BookmarkEntry) super.getOriginal()).getBookmark().displayText);
        }
        urlField.addTextChangedListener(textWatcher);
        titleField.setHint(R.string.bookmark_editor_title_input_hint);
        urlField.setHint(R.string.bookmark_editor_url_input_hint);
        return view;
    }

    @Override
    protected final boolean hasValidInput() {
        return !TextUtils.isEmpty(urlField.getText().toString());
    }

    @Override
    protected final BookmarkItem createItem(String title, BookmarkItem original) {
        String url = urlField.getText().toString();
        return original == null ? SimpleBookmarkItem.createItemWithoutId(title, url) :
                SimpleBookmarkItem.copyItemWith(
                        (BookmarkEntry) original,
                        title,
                        url);
    }

    @Override
    protected final void onItemLoaded(BookmarkItem item) {
        super.onItemLoaded(item);
        // Runs after the base sets the title, so a snapshot from the arguments fills both fields.
        urlField.setText(((BookmarkEntry) item).getBookmark().displayText);
    }

    @Override
    protected final String getDefaultTitle() {
        return ((BookmarkEntry) super.getOriginal()).getTitle();
    }
}
