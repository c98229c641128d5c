/*
 * Editor for a bookmark folder, where only the title is edited. A new folder starts with a default
 * text that is selected in full. Any non-empty title is valid. createItem builds a fresh folder
 * for a new item, or copies the original folder with the chosen title.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.opera.android.bookmarks.SimpleBookmarkFolder;

public final class NewFolderFragment extends BookmarkEditorFragment {

    public NewFolderFragment() {
        super(R.layout.browser_new_folder);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (isNewItem()) {
            setTitleRes(R.string.bookmark_panel_action_title_addFolder);
            titleField.setText(getString(R.string.bookmark_editor_default_text));
        } else {
            setTitleRes(R.string.bookmark_panel_action_title_editFolder);
        }
        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Runs before the base call, which shows the keyboard for new items, so the prefilled text
        // is already selected.
        titleField.selectAll();
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected final BookmarkItem createItem(String title, BookmarkItem original) {
        SimpleBookmarkFolder folder;
        if (original == null) {
            folder = SimpleBookmarkFolder.createRootFolder(title);
        } else {
            // If the typed text still equals the displayed default title, the original's stored
            // title is kept instead of the displayed one.
            String usedTitle = getDefaultTitle().equals(title)
                    ? original.getTitle() : title;
            folder = SimpleBookmarkFolder.fromFolderWithTitle(
                    (BookmarkFolder) original,
                    usedTitle);
        }
        return folder;
    }

    @Override
    protected final boolean hasValidInput() {
        return !TextUtils.isEmpty(titleField.getText());
    }

    @Override
    protected final String getDefaultTitle() {
        return AndroidUtils.getFolderTitle((BookmarkFolder) getOriginal(), getResources());
    }
}
