/*
 * Bookmark browser that shows one folder at a time and keeps a stack of FolderState frames for
 * navigation, with the root frame at the bottom. The view is built in onCreateView, but the root
 * frame is pushed and the adapter subscribed only when the action posted to the bookmark manager
 * runs. refreshList points the adapter at the top frame's folder, sets the title and add button,
 * and restores the saved scroll position. Opening a folder pushes a frame, going back pops one and
 * dismisses on an empty stack, and a listener drops frames for moved folders. Subclasses supply
 * the list view and adapter.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Stack;

/**
 * Base fragment component of bookmark UI. Contains a list view with folder
 * navigation logic and delegates functional details to subclasses.
 */
public abstract class BookmarkListFragment extends BaseFragment2
        implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    /** Stack of navigated folders. Root folder is always on the bottom. */
    protected final Stack<FolderState> folderStack = new Stack<FolderState>();

    /**
     * Holds the posted setup action until it runs; non-null means the root frame has not been
     * pushed yet.
     */
    Runnable restoreTask;

    protected final BookmarkController bookmarks =
            AppServices.getBookmarkManager();

    private ListView listView;

    BookmarkListAdapter adapter;

    private final BookmarkListener bookmarkListener =
            new NoOpTimelineListener() {

        @Override
        public final void onItemMoved(BookmarkItem entry,
                BookmarkFolder targetFolder) {
            removeFromStack(entry);
        }

        @Override
        public final void onItemsMoved(Collection<BookmarkItem> entries,
                BookmarkFolder targetFolder) {
            for (BookmarkItem entry : entries) {
                removeFromStack(entry);
            }
        }

        // Trims the stack to root plus the top frame by removing index 1 repeatedly, then pops the
        // top frame. For example, a stack of four leaves only the root. A stack holding just the
        // root is left alone.
        @Override
        public final void onChanged() {
            while (folderStack.size() > 2) {
                folderStack.remove(1);
            }
            if (folderStack.size() == 2) {
                navigateUp();
            }
        }

        // FolderState equality compares folders, so a new frame finds any frame for the same
        // folder. A moved top folder is left through navigateUp, a middle frame is removed
        // silently, and the root at index 0 or a folder not on the stack is kept.
        private void removeFromStack(BookmarkItem entry) {
            if (entry.isFolder()) {
                int index = folderStack.indexOf(
                        new FolderState((BookmarkFolder) entry));
                if (index == folderStack.size() - 1) {
                    navigateUp();
                } else if (index > 0) {
                    folderStack.remove(index);
                }
            }
        }
    };

    /**
     * The toolbar gets a single add icon with id R.id.add; its click records a tracking event and
     * re-evaluates the button.
     */
    protected BookmarkListFragment() {
        controller.setToolbarItems(ItemListRenderer.create(
                new ItemProvider() {
            @Override
            public final List getItems(Context context) {
                return Arrays.asList(new IconItem(R.drawable.bar_add_icon,
                        null, 0, new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        AndroidUtils.trackEvent("bm");
                        updateAddButton();
                    }
                }, R.id.add, (byte) 0));
            }
        }));
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        return AndroidUtils.loadAnimationOrDefault(getActivity(),
                super.onCreateAnimation(transit, enter, nextAnim),
                enter, nextAnim);
    }

    /**
     * The adapter is created and attached before the setup action is posted, so the action can
     * subscribe it to the bookmark manager.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        onInflateView(view, inflater, savedInstanceState);

        listView = findListView(view);
        listView.setEmptyView(ItemViewBuilder
                .forTextAndIcon(R.string.bookmarks_toplevel_empty_label,
                        R.string.glyph_empty_folder)
                .inflateInto(this.container));
        listView.setOnScrollListener(createScrollListener());

        adapter = createAdapter();
        adapter.onAttached();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);

        restoreTask = bookmarks.postAction(new Runnable() {
            @Override
            public final void run() {
                // Cleared first so onDestroyView no longer treats the setup as pending.
                restoreTask = null;
                folderStack.push(new FolderState(bookmarks.getRootFolder()));
                bookmarks.addListener(adapter);
                refreshList();
            }
        });

        EventBus.register(syncListener);

        return view;
    }

    /**
     * The add button depends on the current folder accepting additions, or on the sync condition
     * checked in setAddButtonVisible.
     */
    private void updateAddButton() {
        AndroidUtils.setLevelForTheme(
                (ImageView) controller.findView(R.id.add), false);
        BookmarkFolder folder = getCurrentFolder();
        setAddButtonVisible(folder != null && AndroidUtils.canAddTo(folder));
    }

    private void setAddButtonVisible(boolean visible) {
        // The requested state is widened to true while sync is active and the icon theme resource
        // equals SyncLinkMode.MODE_PRIMARY.
        visible = visible || AndroidUtils.isSyncActive()
                && AndroidUtils.getIconThemeRes(false) == SyncLinkMode.MODE_PRIMARY;
        View button = controller.findView(R.id.add);
        button.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    protected void onInflateView(View view, LayoutInflater inflater,
            Bundle savedInstanceState) {}

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        updateAddButton();
        // Before the setup action runs the stack is empty, so this refresh shows no folder, with
        // the default title and add state.
        if (folderStack.empty()) {
            refreshList();
        }
        bookmarks.addListener(bookmarkListener);
    }

    @Override
    public void onDestroyView() {
        EventBus.unregister(syncListener);
        bookmarks.removeListener(bookmarkListener);
        if (restoreTask != null) {
            bookmarks.runAfterLayout(restoreTask);
            restoreTask = null;
        }
        if (adapter != null) {
            bookmarks.removeListener(adapter);
        }
        super.onDestroyView();
    }

    protected void refreshList() {
        // Detaching the adapter before invalidating and reattaching it makes the list rebuild all
        // rows for the new folder.
        listView.setAdapter(null);

        final FolderState frame = getTopFrame();
        final BookmarkFolder currentFolder = frame == null ? null
                : frame.folder;
        adapter.currentFolder = currentFolder;
        adapter.invalidate();
        listView.setAdapter(adapter);

        // A folder that is not open gets its own title and an add state based on canAddTo; the
        // open-folder case and the empty-stack case get the generic title.
        if ((currentFolder != null) && !currentFolder.isOpen()) {
            controller.setTitle(AndroidUtils.getFolderTitle(
                    currentFolder, getResources()));
            setAddButtonVisible(AndroidUtils.canAddTo(currentFolder));
        } else {
            controller.setTitle(getResources().getString(R.string.bookmarks));
            setAddButtonVisible(false);
        }

        // Restores the scroll position saved by the scroll listener when this frame was last
        // shown.
        if (frame != null && frame.scrollState != null) {
            listView.onRestoreInstanceState(frame.scrollState);
        }
    }

    protected final BookmarkFolder getCurrentFolder() {
        FolderState frame = getTopFrame();
        return frame == null ? null : frame.folder;
    }

    protected final FolderState getTopFrame() {
        return folderStack.empty() ? null : folderStack.peek();
    }

    /**
     * Returns the frame below the top; it is null when the stack holds one frame or none.
     */
    protected final BookmarkFolder getParentFolder() {
        return folderStack.size() > 1 ? folderStack.get(folderStack.size() - 2).folder
                : null;
    }

    /**
     * True when the item is the folder one level up, which makes openBookmark pop instead of push.
     */
    protected final boolean isCurrentFolder(BookmarkItem item) {
        BookmarkFolder parent = getParentFolder();
        return parent != null ? parent.equals(item) : false;
    }

    ListView getListView() {
        return listView;
    }

    protected abstract ListView findListView(View view);
    protected abstract BookmarkListAdapter createAdapter();

    protected BookmarkListAdapter getAdapter() {
        return adapter;
    }

    /**
     * Opening a folder changes the stack and redraws the list in place. Opening a bookmark with a
     * non-empty query dismisses the fragment and loads the query after a delay.
     */
    protected final void openBookmark(BookmarkItem entry) {
        if (entry.isFolder()) {
            if (isCurrentFolder(entry)) {
                folderStack.pop();
            } else {
                folderStack.push(new FolderState((BookmarkFolder) entry));
            }
            refreshList();
        } else {
            final String url = ((BookmarkEntry) entry).getBookmark().query;
            if (!TextUtils.isEmpty(url)) {
                runAfterDelay(new Runnable() {
                    @Override
                    public final void run() {
                        NavigationParams.forBookmark(url).load();
                    }
                });
            }
        }
    }

    @Override
    public void onDismiss(boolean byBackButton) {
        navigateBack();
    }

    protected void navigateUp() {
        navigateBack();
    }

    /**
     * Pops the top frame and dismisses when nothing is left, so popping the root frame closes the
     * fragment.
     */
    private void navigateBack() {
        if (folderStack.isEmpty()) {
            dismiss();
        } else {
            folderStack.pop();
            if (folderStack.isEmpty()) {
                dismiss();
            } else {
                refreshList();
            }
        }
    }

    /**
     * Dismisses first on the next loop pass, then runs the command 150 ms later on the same
     * handler.
     */
    protected final void runAfterDelay(final Runnable command) {
        final Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public final void run() {
                dismiss();
                handler.postDelayed(command, 150);
            }
        });
    }

    protected final AbsListView.OnScrollListener createScrollListener() {
        return new AbsListView.OnScrollListener() {
            private boolean scrolling;

            @Override
            public final void onScrollStateChanged(AbsListView v, int scrollState) {
                // True for every state except a fling, so positions during a fling are not saved
                // frame by frame; the final state change still saves.
                scrolling = scrollState != SCROLL_STATE_FLING;
                saveScrollState(v);
            }

            @Override
            public final void onScroll(AbsListView v,
                    int f, int s, int t) {
                if (scrolling) {
                    saveScrollState(v);
                }
            }

            private void saveScrollState(AbsListView v) {
                FolderState frame = getTopFrame();
                if (frame != null) {
                    frame.scrollState = v.onSaveInstanceState();
                }
            }
        };
    }

    /**
     * Subscribes to SyncStateEvent2 through EventBus between onCreateView and onDestroyView,
     * re-evaluating the add button on each sync change.
     */
    private final Object syncListener = new Object() {
        @Subscribe
        public final void onEvent(SyncStateEvent2 event) {
            updateAddButton();
        }
    };
}
