/*
 * Shows a bookmark list in one of two modes. In NORMAL, a tap opens a bookmark and the normal
 * toolbar panel shows; in EDIT, a tap toggles the item in a SelectedItemsObserver and the edit
 * panel shows. Mode changes in this code go through setMode, which commits pending undo, swaps the
 * list's touch listener, clears highlights when returning to NORMAL, rebinds each row and swaps
 * the toolbar views. Selection changes pass through setItemChecked or updateAddButton into
 * setAddButtonVisible and updateHeader, which update the count title and the enabled state of the
 * buttons. Bulk actions copy the selection, animate the rows and finish in callback classes that
 * change the bookmark store. Helpers are created in onViewCreated and released in onDestroyView.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import com.doffman.dragarea.DragArea;
import com.opera.android.bookmarks.BookmarksListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class BookmarksFragment extends BookmarkListFragment {

    /**
     * Selected row wrappers. It is also registered as a data-set observer on the adapter that
     * createAdapter returns.
     */
    final SelectedItemsObserver selection = new SelectedItemsObserver();
    /**
     * Controller for the edit toolbar, whose back click returns to NORMAL; the constructor chains
     * it as controller.next so that setMode can switch between the two.
     */
    private final FragmentController toolbarHolder = FragmentController.create(
            new BackClickListener(BookmarksFragment.this));

    /**
     * Only setMode assigns this, and it does nothing when the new value equals the current one.
     */
    BookmarkMode mode = BookmarkMode.NORMAL;

    private SwipeDismissTouchListener gestureHandler;
    private DragHandler dragController;
    private FilteredDragListener itemTouchHandler;

    /**
     * Both panels are read from the controllers' item after the constructor sets them up;
     * onCreateView adds their expandedView to the container.
     */
    private final ExpandableItem editPanel;
    private final ExpandableItem normalPanel;

    private DragArea dragArea;
    private ImageView actionButton;
    private ImageView selectAllButton;
    /**
     * Holds rows removed through deleteSelection until commit, which hands them to
     * ItemsChangeListener to remove from the store. commit is called on entering EDIT and in
     * refreshList, dismiss and onDestroyView.
     */
    UndoController actionMenu;

    /**
     * Inflates a row with no parent, then binds it with the currently dragged item and the current
     * mode.
     */
    static FrameLayout inflateItemView(BookmarksFragment fragment, BookmarkItemWrapper item) {
        FrameLayout layout = (FrameLayout) LayoutInflater.from(fragment.getActivity()).inflate(2130903055, null);
        AndroidUtils.bindItemView(item, layout, fragment, fragment.getFocusedItem(), fragment.mode);
        return layout;
    }

    /**
     * Needs at least one selected item when the current folder is not a folder item, because that
     * path reads element 0.
     */
    static void editSelection(BookmarksFragment fragment) {
        final int selectedCount = fragment.selection.getCount();
        final boolean isFolder = AndroidUtils.isFolderItem((BookmarkItem) fragment.getCurrentFolder());

        // With at most one selection outside a folder item, it opens the editor for that single
        // item and returns to NORMAL. In every other case it opens a folder picker, and isFolder
        // becomes MoveToFolderCallback's moveAll.
        if (!isFolder && selectedCount <= 1) {
            BookmarkItem item = ((BookmarkItemWrapper) fragment.selection.items.get(0)).item;
            EventBus.post(FragmentTransition.create(new BookmarkActionBuilder(item, item.isFolder()).build()));
            fragment.setMode(BookmarkMode.NORMAL);
        } else {
            // The picker's message id is chosen by isFolder; the picked folder arrives in
            // MoveToFolderCallback.onResult.
            int messageId = isFolder ? 2131362144 : 2131362160;
            BookmarkBaseFragment.newInstance(fragment.getCurrentFolder(), messageId, 1).callback =
                    new MoveToFolderCallback(fragment, AndroidUtils.toBookmarkItems(fragment.selection.items), isFolder);
        }
    }

    /**
     * Does nothing when the target is the current folder. Otherwise it animates a copy of the
     * selection and lets MoveItemsCallback move those rows into the target.
     */
    static void replaceFolder(BookmarksFragment fragment, BookmarkFolder folder) {
        if (!folder.equals(fragment.getCurrentFolder())) {
            // The copy keeps the animated list fixed even after setMode(NORMAL) clears the
            // selection.
            BookmarkAnimation.createFor(new ArrayList(Collections.unmodifiableList(fragment.selection.items)),
                    fragment.getListView2()).animate(new MoveItemsCallback(fragment, folder));
        }
    }

    /**
     * Entry point for ApplyItemsRunnable once the user confirms a large open.
     */
    static void openItems(BookmarksFragment fragment, List items, boolean privateMode) {
        fragment.runAction(items, privateMode);
    }

    /**
     * Opens the selectable bookmarks in the selection in new tabs. For example, 9 items first show
     * a dialog that runs ApplyItemsRunnable on confirmation, while 8 or fewer open at once.
     */
    static void openSelection(BookmarksFragment fragment, boolean privateMode) {
        List items = AndroidUtils.getSelectableItems(AndroidUtils.toBookmarkItems(fragment.selection.items));
        if (items.size() > 8) {
            // Ask before opening many tabs at once.
            ConfirmDeleteDialog dialog = ConfirmDeleteDialog.newInstance(
                    new ApplyItemsRunnable(fragment, items, privateMode), items.size());
            EventBus.post(new ShowDialogEvent(dialog));
        } else {
            fragment.runAction(items, privateMode);
        }
    }

    /**
     * Animates a copy of the selected rows and hands them through UndoAddCallback to actionMenu.
     * The mode returns to NORMAL right after the animation starts, which clears the selection, so
     * the copy is needed.
     */
    static void deleteSelection(BookmarksFragment fragment) {
        BookmarkAnimation.createFor(new ArrayList(Collections.unmodifiableList(fragment.selection.items)),
                fragment.getListView2()).animate(new UndoAddCallback(fragment));
        fragment.setMode(BookmarkMode.NORMAL);
    }

    /**
     * Opens the editor for a new entry, with no existing item, placed in the current folder;
     * isFolder picks a folder or a bookmark.
     */
    static void createInCurrentFolder(BookmarksFragment fragment, boolean isFolder) {
        BookmarkActionBuilder builder = new BookmarkActionBuilder(null, isFolder);
        builder.folder = fragment.getCurrentFolder();
        EventBus.post(FragmentTransition.create(builder.build()));
    }

    /**
     * Passes true so the count title is refreshed even when nothing is selected.
     */
    static void refreshSelectionCount(BookmarksFragment fragment) {
        fragment.setAddButtonVisible(true);
    }

    /**
     * Wires the edit controller with BookmarkEditMenuCallback and the ActionProvider2 items, then
     * wires the inherited controller with BookmarkModeMenuCallback. Each panel is read from its
     * controller's item once that controller has been set up.
     */
    public BookmarksFragment() {
        BookmarkEditMenuCallback callback2 = new BookmarkEditMenuCallback(this, (byte) 0);
        toolbarHolder.setCallbacks(callback2, callback2);
        toolbarHolder.setToolbarItems(ItemListRenderer.create(new ActionProvider2(this, (byte) 0)));
        editPanel = (ExpandableItem) toolbarHolder.item;

        final BookmarkModeMenuCallback callback1 = new BookmarkModeMenuCallback(this, (byte) 0);
        controller.setCallbacks(callback1, callback1);
        controller.next = toolbarHolder;
        normalPanel = (ExpandableItem) controller.item;
    }

    /**
     * Builds a MoveItemsRunnable that opens each item. With foreground tab disposition it runs
     * through runAfterDelay and the mode is left as it is. Otherwise it is posted to a Handler on
     * the calling thread's looper and the mode returns to NORMAL at once.
     */
    private void runAction(final List items, final boolean privateMode) {
        final TabOpenMode placement = privateMode ? TabOpenMode.PRIVATE : TabOpenMode.DEFAULT;
        final boolean foreground =
                AppServices.getSettings().getTabDisposition() == TabVisibility.FOREGROUND;

        Runnable runnable = new MoveItemsRunnable(this, items, placement, foreground);
        if (foreground) {
            runAfterDelay(runnable);
        } else {
            new Handler().post(runnable);
            setMode(BookmarkMode.NORMAL);
        }
    }

    /**
     * Selects and highlights every selectable row in the adapter, replacing the previous
     * selection. With no selectable rows the selection stays empty and the mode does not change.
     */
    final void updateAddButton() {
        selection.clearItems();
        for (BookmarkItemWrapper item : (List<BookmarkItemWrapper>) getAdapter2().getItems()) {
            if (item.type.selectable) {
                item.highlighted = true;
                selection.addItem(item);
            }
        }

        if (!selection.isEmpty()) {
            setAddButtonVisible(false);
            BookmarksListView listView = getListView2();
            int childCount = listView.getChildCount();
            for (int i = 0; i < childCount; i++) {
                // Visible rows are redrawn here because setMode returns early when already in
                // EDIT, so without this loop new highlights would not show.
                AndroidUtils.updateViewMode(
                        listView.getChildAt(i), mode);
            }
            setMode(BookmarkMode.EDIT);
        }
    }

    /**
     * Returns true only when the checked state actually changes. Unchecking the last selected row,
     * with one selected and then unchecked, leaves the selection empty and drops to NORMAL; any
     * other change keeps or enters EDIT.
     */
    public final boolean setItemChecked(
            BookmarkItemWrapper holder, boolean checked) {
        boolean itemChecked = false;

        if (holder.highlighted != checked) {
            holder.highlighted = checked;

            if (holder.highlighted) {
                selection.addItem(holder);
            } else {
                selection.items.remove(holder);
            }

            setAddButtonVisible(false);
            // Same list view that getListView2 returns.
            BookmarksListView listView = (BookmarksListView) super.getListView();
            FrameLayout itemView = listView.findChildViewFor(holder);

            AndroidUtils.updateItemMode(holder, itemView, mode);
            if (!holder.highlighted && selection.isEmpty()) {
                setMode(BookmarkMode.NORMAL);
            } else setMode(BookmarkMode.EDIT);

            itemChecked = true;
        }

        return itemChecked;
    }

    /**
     * Sets the title to the selection count when the count is above zero or force is true; for
     * example, forced with 0 selected, the title shows "0". Two edit-panel views are enabled only
     * if some selected bookmark is selectable, and the first row is then rebound through
     * navigateBack.
     */
    private void setAddButtonVisible(final boolean force) {
        final int count = selection.getCount();
        if (count > 0 || force) {
            toolbarHolder.setTitle(String.valueOf(count));
            updateHeader();
        }

        final boolean itemsVisible =
                !AndroidUtils.getSelectableItems(AndroidUtils.toBookmarkItems(selection.items)).isEmpty();
        View itemView = editPanel.expandedView;
        itemView.findViewById(2131624049).setEnabled(itemsVisible);
        itemView.findViewById(2131624050).setEnabled(itemsVisible);
        navigateBack();
    }

    /**
     * Rebinds the first adapter row with the current mode and dragged item, but only when its type
     * is movable and a view for it is found.
     */
    final void navigateBack() {
        BookmarkItemWrapper itemHolder = null;

        if (!adapter.isEmpty()) {
            BookmarkItemWrapper item = adapter.getItemAt(0);
            if (item.type.movable) {
                itemHolder = item;
            }
        }

        if (itemHolder != null) {
            BookmarksListView listView = getListView2();
            FrameLayout layout = listView.findChildViewFor(itemHolder);
            if (layout != null) {
                AndroidUtils.bindItemView(itemHolder, layout, this, getFocusedItem(), mode);
            }
        }
    }

    @Override
    protected final BookmarkListAdapter createAdapter() {
        FragmentBookmarkListAdapter adapter2 = new FragmentBookmarkListAdapter(this, (byte) 0);
        SelectedItemsObserver selection = this.selection;
        if (selection.adapter != null) {
            selection.adapter.unregisterDataSetObserver(selection);
        }
        selection.adapter = adapter2;
        selection.adapter.registerDataSetObserver(selection);
        return adapter2;
    }

    public final BookmarkManager getManager() {
        // The inherited bookmarks field is cast to BookmarkManager.
        return (BookmarkManager) bookmarks;
    }

    final BookmarksListView getListView2() {
        return (BookmarksListView) super.getListView();
    }

    protected final FragmentBookmarkListAdapter getAdapter2() {
        return (FragmentBookmarkListAdapter) super.getAdapter();
    }

    @Override
    protected final ListView findListView(final View view) {
        return (ListView) view.findViewById(2131624053);
    }

    /**
     * In NORMAL a click opens the bookmark; in EDIT it toggles selectable rows, and rows that are
     * not selectable are ignored.
     */
    @Override
    public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long itemId) {
        BookmarkItemWrapper holder = AndroidUtils.getTagItem(view);
        switch (mode) {
            case NORMAL:
                openBookmark(holder.item);
                break;
            case EDIT:
                if (holder.type.selectable) {
                    setItemChecked(holder, !holder.highlighted);
                }
                break;
        }
    }

    @Override
    public final boolean onItemLongClick(final AdapterView<?> parent, final View view, final int position, final long itemId) {
        boolean result = false;
        final BookmarkItemWrapper holder = AndroidUtils.getTagItem(view);
        if (holder.type.selectable) {
            final int selectedCount = selection.getCount();

            if ((selectedCount == 0) || (selectedCount == 1 && holder.highlighted)) {
                boolean shouldHandle = (holder.type == BookmarkItemType.NORMAL);

                if (shouldHandle) {
                    dragController.onBind(view, holder);
                }
            }

            result = setItemChecked(holder, true);
        }

        return result;
    }

    @Override
    protected final void onInflateView(View view, LayoutInflater inflater, Bundle savedInstanceState) {
        super.onInflateView(view, inflater, savedInstanceState);
        inflater.inflate(2130903058, container, true);
        actionButton = (ImageView) toolbarHolder.findView(2131623956);
        selectAllButton = (ImageView) toolbarHolder.findView(2131623955);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View baseView = super.onCreateView(inflater, container, savedInstanceState);
        container.addView(normalPanel.expandedView);
        container.addView(editPanel.expandedView);

        // The drag area must be found here because onViewCreated passes it to DragHandler and
        // BookmarkDragListener.
        dragArea = (DragArea) baseView.findViewById(2131624052);
        return baseView;
    }

    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);
        EventBus.post(new NavigateEventStart());
    }

    @Override
    public final void onDetach() {
        EventBus.post(new NavigateEventStop());
        super.onDetach();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final BookmarksListView listView = getListView2();
        final FragmentBookmarkListAdapter adapter = getAdapter2();

        actionMenu =
                UndoController.create(getActivity(), new ItemsChangeListener(this,
                        adapter), adapter, true);
        gestureHandler = SwipeDismissTouchListener.create(listView, new BookmarkSelectionCallback(this, (byte) 0))
                .setScrollListener(listView, createScrollListener());
        dragController = DragHandler.create(listView, dragArea);
        itemTouchHandler = FilteredDragListener.wrap(
                new BookmarkDragListener(this, dragArea),
                new BookmarkItemFilter(this));
        dragController.session = itemTouchHandler;
    }

    @Override
    protected final void refreshList() {
        super.refreshList();

        if (gestureHandler != null) {
            gestureHandler.cancelAll();
        }

        if (actionMenu != null) {
            actionMenu.commit();
        }

        updateButtons();
    }

    /**
     * Inside a folder item, the first two normal-panel views are disabled and the third is enabled
     * only if the list is non-empty. Otherwise the first two are enabled, and the third is
     * disabled with no rows. With exactly one row, the third is also disabled when that row is the
     * current folder or a folder item.
     */
    final void updateButtons() {
        BookmarkFolder folder = getCurrentFolder();
        if (folder != null) {
            FragmentBookmarkListAdapter adapter = getAdapter2();

            boolean empty;
            boolean enabled;
            if (AndroidUtils.isFolderItem((BookmarkItem) folder)) {
                empty = adapter.isEmpty();
                enabled = false;
            } else {
                int itemCount = adapter.getCount();
                if (itemCount >
                        1) {
                    empty = false;
                    enabled = true;
                } else if (itemCount > 0) {
                    empty = isCurrentFolder(adapter.getItemAt(0).item) || AndroidUtils.isFolderItem(adapter.getItemAt(0).item);
                    enabled = true;
                } else {
                    empty = true;
                    enabled = true;
                }
            }

            View panel = normalPanel.expandedView;
            panel.findViewById(2131624054).setEnabled(enabled);
            panel.findViewById(2131624055).setEnabled(enabled);
            panel.findViewById(2131624056).setEnabled(!empty);
        }
    }

    @Override
    public final void onDestroyView() {
        if (gestureHandler != null) {
            gestureHandler.cancelAll();
        }

        if (dragController != null) {
            dragController.reset();
            dragController = null;
        }

        itemTouchHandler = null;
        actionMenu.commit();
        super.onDestroyView();
    }

    /**
     * Returns null when no drag listener exists, as before onViewCreated or after onDestroyView.
     */
    final BookmarkItemWrapper getFocusedItem() {
        return itemTouchHandler == null ? null : ((BookmarkDragListener) itemTouchHandler.delegate).draggedItem;
    }

    @Override
    public final void dismiss() {
        if (gestureHandler != null) {
            gestureHandler.cancelAll();
        }

        if (actionMenu != null) {
            actionMenu.commit();
        }

        setMode(BookmarkMode.NORMAL);
        super.dismiss();
    }

    /**
     * A repeated mode is ignored. Entering EDIT needs actionMenu, which onViewCreated creates.
     */
    final void setMode(final BookmarkMode newMode) {
        if (mode != newMode) {
            mode = newMode;

            if (mode == BookmarkMode.EDIT) {
                actionMenu.commit();
            }

            final BookmarksListView listView = getListView2();
            // Swipe gestures are active only in NORMAL.
            listView.setOnTouchListener(mode == BookmarkMode.NORMAL ? gestureHandler : null);

            if (mode == BookmarkMode.NORMAL) {
                // Leaving selection mode clears every highlight before the selection itself, then
                // rebinds the first row.
                for (Object item2 : Collections.unmodifiableList(selection.items)) {
                    ((BookmarkItemWrapper) item2).highlighted = false;
                }
                selection.clearItems();
                navigateBack();
            }

            // Each adapter row's view is updated to the new mode.
            for (BookmarkItemWrapper item : (List<BookmarkItemWrapper>) getAdapter2().getItems()) {
                AndroidUtils.updateItemMode(item, listView.findChildViewFor(item), mode);
            }

            switch (mode) {
                case NORMAL: {
                    FragmentController toolbar = this.controller;
                    // The swapped flag records that the edit toolbar is showing. Each branch flips
                    // it only when needed and calls switchViews with the two controllers in
                    // opposite order.
                    if (toolbar.swapped) {
                        toolbar.swapped = false;
                        if (toolbar.next.item != null) {
                            toolbar.next.item.isExpandable();
                        }
                        toolbar.switchViews(toolbar, toolbar.next);
                    }
                    break;
                }
                case EDIT: {
                    // Forces the count title so that entering EDIT with nothing selected still
                    // shows a count.
                    setAddButtonVisible(true);
                    updateHeader();
                    FragmentController toolbar = this.controller;
                    if (!toolbar.swapped) {
                        toolbar.swapped = true;
                        if (toolbar.item != null) {
                            toolbar.item.isExpandable();
                        }
                        toolbar.switchViews(toolbar.next, toolbar);
                    }
                    break;
                }
            }
        }
    }

    @Override
    public final void onDismiss(boolean immediate) {
        if (immediate) {
            final boolean expandable = editPanel.isExpandable();
            if (expandable) {
                return;
            }

            if (mode != BookmarkMode.NORMAL) {
                setMode(BookmarkMode.NORMAL);
                return;
            }

            final boolean dismissHandled = normalPanel.isExpandable();
            if (dismissHandled) {
                return;
            }
        } else {
            normalPanel.isExpandable();
        }

        super.onDismiss(immediate);
    }

    @Override
    protected final void navigateUp() {
        editPanel.isExpandable();

        if (mode != BookmarkMode.NORMAL) {
            setMode(BookmarkMode.NORMAL);
        }

        normalPanel.isExpandable();

        super.navigateUp();
    }

    /**
     * Sets the action button and the select-all glyph from the current folder and the selection.
     * For example, outside a folder item with 1 selected the glyph is 2131362335, and with 2 or
     * more it is 2131362334.
     */
    private void updateHeader() {
        final BookmarkFolder currentFolder = getCurrentFolder();

        // Show or hide the action button
        if (AndroidUtils.isFolderItem((BookmarkItem) currentFolder)) {
            actionButton.setVisibility(View.GONE);
        } else {
            actionButton.setVisibility(View.VISIBLE);
            boolean actionButtonVisible = !this.selection.isEmpty();
            actionButton.setEnabled(actionButtonVisible);
        }

        // Enabled only when every selected item is a normal or Android bookmark
        boolean selectAllButtonVisible = false;
        SelectedItemsObserver selection = this.selection;
        if (!selection.items.isEmpty()) {
            selectAllButtonVisible = true;
            for (Object selected : selection.items) {
                BookmarkItemWrapper item = (BookmarkItemWrapper) selected;
                if (item.type != BookmarkItemType.NORMAL && item.type != BookmarkItemType.ANDROID_BOOKMARK) {
                    selectAllButtonVisible = false;
                    break;
                }
            }
        }

        // Change select all button icon
        int resId = AndroidUtils.isFolderItem((BookmarkItem) getCurrentFolder()) ? 2131362334 :
                (this.selection.getCount() > 1 ? 2131362334 :
                        2131362335);
        selectAllButton.setImageDrawable(GlyphDrawables.loadDrawable(getActivity(), resId));
        selectAllButton.setEnabled(selectAllButtonVisible);
    }

    @Override
    public final void refresh() {
        switch (mode) {
            case NORMAL:
                normalPanel.toggle();
                break;
            case EDIT:
                editPanel.toggle();
                break;
        }
    }
}
