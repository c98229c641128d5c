package com.opera.android;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.AbstractBookmarkRow;
import unnamed.AddShortcutEvent;
import unnamed.AddToListener;
import unnamed.AddToSubmitCallback;
import unnamed.AndroidUtils;
import unnamed.AppServices;
import unnamed.BookmarkController;
import unnamed.BookmarkFolder;
import unnamed.BookmarkItem;
import unnamed.ContentActivity;
import unnamed.DateDescendingComparator;
import unnamed.EventBus;
import unnamed.FocusWindowListener;
import unnamed.Predicate;
import unnamed.ScrollToEndTask2;
import unnamed.ViewUtils;

/**
 * The "Add to" dialog over the current page: a name field, filled with the page's title, and a
 * row of destinations: Speed Dial, Saved pages, the home screen, then the bookmark folders, the
 * most recently changed first. Picking one adds the page there under the typed name (a saved page
 * keeps the page's own title) and closes the dialog.
 */
public class AddToFragment extends Fragment {
    private static final String ARG_TITLE = "title";

    private final BookmarkController bookmarks = AppServices.getBookmarkManager();
    /** Rebuilds the folder row when folders are added, moved or changed. */
    private final AddToListener folderListener = new AddToListener(this);
    /** Gets the picked folder's row. */
    private final Predicate submitCallback = new AddToSubmitCallback(this);
    private EditText nameInput;
    private HorizontalScrollView scrollView;
    private LinearLayout folderList;

    public static AddToFragment create(String title) {
        AddToFragment fragment = new AddToFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        fragment.setArguments(args);
        return fragment;
    }

    public static EditText getNameInput(AddToFragment fragment) {
        return fragment.nameInput;
    }

    public static HorizontalScrollView getScrollView(AddToFragment fragment) {
        return fragment.scrollView;
    }

    /**
     * Closes the dialog: the dialog is the activity's shown view (ContentActivity.showView).
     */
    public static void finish(AddToFragment fragment) {
        ((ContentActivity) fragment.getActivity()).closeCurrentView();
    }

    public static void refreshFolders(AddToFragment fragment) {
        fragment.refreshFolders();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.add_to_fragment, container, false);
        nameInput = (EditText) view.findViewById(R.id.add_to_name_field);
        scrollView = (HorizontalScrollView) view.findViewById(R.id.add_to_scroll_view);
        folderList = (LinearLayout) view.findViewById(R.id.add_to_folder_list);
        Bundle args = getArguments();
        // A rotation keeps what the user typed; only a new dialog starts from the title.
        if (savedInstanceState == null && args != null) {
            nameInput.setText(args.getString(ARG_TITLE));
        }
        nameInput.setOnFocusChangeListener(new FocusWindowListener(this));
        // The folders are listed once the bookmark model has loaded.
        bookmarks.postAction(new Runnable() {
            @Override
            public void run() {
                refreshFolders();
            }
        });
        // In a right-to-left layout the row starts at its right end, so it is scrolled there once
        // it has been laid out.
        ViewUtils.runOnGlobalLayout(view, new ScrollToEndTask2(this, view));
        bookmarks.addListener(folderListener);
        return view;
    }

    @Override
    public void onDestroyView() {
        bookmarks.removeListener(folderListener);
        nameInput = null;
        scrollView = null;
        folderList = null;
        super.onDestroyView();
    }

    /**
     * Lists the destinations again: Speed Dial and Saved pages first, then every folder a bookmark
     * can go into, newest change first. Does nothing while no view is shown.
     */
    private void refreshFolders() {
        if (folderList == null) {
            return;
        }
        folderList.removeAllViews();
        TextView speedDial = createItem(getString(R.string.add_to_favorites));
        speedDial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty name falls back to the page's title.
                String name = nameInput.getText().toString();
                OperaMainActivity.addFavorite((OperaMainActivity) getActivity(),
                        name.trim().isEmpty() ? null : name);
                finish(AddToFragment.this);
            }
        });
        TextView savedPages = createItem(getString(R.string.saved_pages_folder_title));
        savedPages.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current page, saved for reading offline.
                OperaMainActivity.savePage((OperaMainActivity) getActivity(), null);
                finish(AddToFragment.this);
            }
        });
        TextView homeScreen = createItem(getString(R.string.add_to_home_screen));
        homeScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A shortcut to the current page, named in the dialog that this opens.
                finish(AddToFragment.this);
                EventBus.post(new AddShortcutEvent());
            }
        });
        for (final BookmarkFolder folder : listFolders()) {
            TextView item = createItem(AndroidUtils.getFolderTitle(folder, getResources()));
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Object row = AbstractBookmarkRow.createFolder(folder, bookmarks, true);
                    if (submitCallback.matches(row)) {
                        submitCallback.onResult(row);
                    }
                }
            });
        }
    }

    private TextView createItem(String label) {
        TextView item = new TextView(getActivity());
        item.setText(label);
        item.setSingleLine(true);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        item.setPadding(padding, padding, padding, padding);
        folderList.addView(item);
        return item;
    }

    /**
     * The root folder and all folders below it, except read-only ones.
     */
    private List<BookmarkFolder> listFolders() {
        List<BookmarkFolder> folders = new ArrayList<BookmarkFolder>();
        BookmarkFolder root = bookmarks.getRootFolder();
        folders.add(root);
        for (Object item : AndroidUtils.buildKeyIndex(new BookmarkItem[] { root })) {
            if (((BookmarkItem) item).isFolder() && AndroidUtils.canAddTo((BookmarkFolder) item)) {
                folders.add((BookmarkFolder) item);
            }
        }
        Collections.sort(folders, new DateDescendingComparator(this));
        return folders;
    }
}
