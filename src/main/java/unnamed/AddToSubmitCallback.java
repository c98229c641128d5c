/*
 * Accepts any result. For the chosen folder row, it posts an ItemRequest built from the fragment's
 * name field text and that row's folder, then closes the fragment.
 */
package unnamed;

import com.opera.android.AddToFragment;

public final class AddToSubmitCallback implements Predicate {
    final AddToFragment fragment;

    public AddToSubmitCallback(AddToFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean matches(Object obj) {
        return true;
    }

    @Override
    public final void onResult(Object obj) {
        BookmarkFolderRow bookmarkFolderRow = (BookmarkFolderRow) obj;
        EventBus.post(new ItemRequest(AddToFragment.getNameInput(this.fragment).getText().toString(), (BookmarkFolder) bookmarkFolderRow.item));
        AddToFragment.finish(this.fragment);
    }
}
