/*
 * Base editor screen for creating or editing a bookmark item. Subclasses supply the layout, the
 * validity check, the default title and how the saved item is built. onCreate reads the arguments
 * set by withArguments to find the original item and its parent folder. onCreateView inflates the
 * layout, wires the title field, parent label and buttons, and registers observer on the store
 * until onDestroyView removes it. The text watcher re-runs hasValidInput after each edit, and the
 * parent is also kept as a FolderPath so it can be rebuilt when the observer clears it.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.opera.android.bookmarks.SimpleBookmark;

public abstract class BookmarkEditorFragment extends BaseFragment2 {

    protected final BookmarkController store = AppServices.getBookmarkManager();
    BookmarkItem original;
    BookmarkFolder parent;
    private TextView parentLabel;
    private final BookmarkModelObserver2 observer = new BookmarkModelObserver2(this, (byte) 0);
    EditText titleField;
    final TextWatcher textWatcher = new TitleTextWatcher(this, (byte) 0);
    private View folderButton;
    private final int layoutId;
    private View saveButton;
    FolderPath folderPath = FolderPath.getEmpty();

    protected BookmarkEditorFragment(int layoutId) {
        super(2130903246, 0);
        this.layoutId = layoutId;
    }

    /**
     * A normal item is passed by id, while a native item is passed as a parcelable snapshot under
     * "bookmark" with no id, so onCreate leaves original null. A null item or parent leaves its
     * key out and onCreate falls back to defaults.
     */
    static BookmarkEditorFragment withArguments(BookmarkItem item, BookmarkFolder parent, BookmarkEditorFragment fragment) {
        Bundle args = new Bundle();
        if (item != null) {
            if (!AndroidUtils.isNativeItem(item)) {
                args.putLong("bookmark-id", item.getId());
            } else {
                args.putParcelable("bookmark", SimpleBookmark.fromBookmarkTree(item));
            }
        }
        if (parent != null) {
            args.putLong("bookmark-parent", parent.getId());
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // -1 marks a missing key. An id the store no longer resolves leaves original null, so the
        // screen then behaves as a new item.
        long id = args.getLong("bookmark-id", -1);
        BookmarkFolder parent = null;
        if (id != -1) {
            original = this.store.getItem(id);
            parent = original == null ? null : original.getParentFolder();
        } else {
            // Read only when there is no id, because an edited item's parent comes from the item
            // itself.
            long parentId = args.getLong("bookmark-parent", -1);
            if (parentId != -1) {
                parent = (BookmarkFolder) this.store.getItem(parentId);
            }
        }
        // Falls back to the root folder, so parent is non-null after onCreate until the observer
        // clears it.
        setParent(parent == null ? this.store.getRootFolder() : parent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        inflater.inflate(layoutId, this.container);

        titleField = (EditText) this.container.findViewById(R.id.bookmark_editor_title);
        // New items start with an empty title, and existing ones show the subclass's default
        // title.
        if (!isNewItem()) {
            titleField.setText(getDefaultTitle());
        }
        // Added after the first setText so the initial fill does not fire the watcher before
        // saveButton is assigned below.
        titleField.addTextChangedListener(textWatcher);

        View parentGroup = this.container.findViewById(R.id.bookmark_editor_parent_group);
        parentLabel = (TextView) this.container.findViewById(R.id.bookmark_editor_parent);
        updateParentLabel();
        parentLabel.setOnClickListener(new FolderPickerClickListener(this));
        // The parent picker row is hidden for new items and shown only when editing.
        parentGroup.setVisibility(isNewItem() ? View.GONE : View.VISIBLE);

        folderButton = this.container.findViewById(R.id.bookmark_editor_folder);
        folderButton.setOnClickListener(new SaveClickListener(this));

        saveButton = this.container.findViewById(R.id.bookmark_editor_save);
        saveButton.setOnClickListener(new ConfirmClickListener(this));

        // Paired with the removal in onDestroyView, so the observer is registered only while the
        // view exists.
        store.addListener(observer);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs only on first creation. A snapshot passed in the arguments then fills the fields
        // through onItemLoaded.
        if (savedInstanceState == null) {
            Parcelable parcelable = getArguments().getParcelable("bookmark");
            if (parcelable instanceof BookmarkItem) {
                onItemLoaded((BookmarkItem) parcelable);
            }
        }
        if (isNewItem()) {
            ViewUtils.showKeyboard(titleField);
        }

        // Sets the initial enabled state, because the watcher reacts only to later edits.
        updateSaveEnabled();
    }

    @Override
    public void onDestroyView() {
        store.removeListener(observer);
        super.onDestroyView();
    }

    protected void onItemLoaded(BookmarkItem item) {
        titleField.setText(getDefaultTitle());
    }

    /**
     * Needs onCreateView to have run first so that saveButton is set.
     */
    protected final void updateSaveEnabled() {
        saveButton.setEnabled(hasValidInput());
    }

    protected abstract boolean hasValidInput();

    protected abstract BookmarkItem createItem(String title, BookmarkItem item);

    private void updateParentLabel() {
        if (parentLabel != null) {
            // An open folder is labelled with the all-bookmarks root name, and any other folder
            // with its folder title.
            if (!parent.isOpen()) {
                parentLabel.setText(AndroidUtils.getFolderTitle(parent, getResources()));
            } else {
                parentLabel.setText(R.string.bookmarks_all_root_name);
            }
        }
    }

    protected final boolean isNewItem() {
        return original == null;
    }

    protected BookmarkItem getOriginal() {
        return original;
    }

    void setParent(BookmarkFolder parent) {
        // Passing the same folder again does nothing. Otherwise the path snapshot and the label
        // are refreshed.
        if (this.parent != parent) {
            this.parent = parent;
            folderPath = FolderPath.of(parent);
            updateParentLabel();
        }
    }

    protected abstract String getDefaultTitle();
}
