/*
 * Popup fragment that edits one folder: its title field, a grid of its items and drag handling.
 * The folder id travels under "entry_id" in the arguments or in saved state. onAttach registers an
 * EditEventHandler on the EventBus and onDetach removes it. onCreateView resolves the folder,
 * binds the grid and shows two dimmers. onResume builds two drag handlers and onPause resets them.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.EditText;
import android.widget.TextView;

import com.doffman.dragarea.DragArea;
import com.opera.android.Dimmer;
import com.opera.android.custom_views.ObservableScrollView;
import com.opera.android.favorites.FavoriteGridView;

public final class EditFolderFragment extends Fragment implements TextView.OnEditorActionListener {

    /**
     * When false, the fragment leaves without a transition; set by EditEventHandler.
     */
    boolean animateEnabled = true;
    private FavoriteGridView gridView;
    FavoriteGridController scrollController;
    /**
     * Drag handler on the header view; FolderSelectionListener binds long-pressed items to it, so
     * moving a movable item closes the popup through FolderDragListener.
     */
    DragHandler dragHelper;
    FolderItem folder;
    private Dimmer topDimmer;
    private Dimmer bottomDimmer;
    private DragHandler folderDragHelper;
    private EditEventHandler busListener;
    private Dismissable dimmerListener;

    public EditFolderFragment() {
        // The dimmers call this listener to dismiss the popup; the same instance is passed to show
        // and to hide.
        dimmerListener = new EditorDismissListener(this);
    }

    public static EditFolderFragment newInstance(long folderId) {
        EditFolderFragment fragment = new EditFolderFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("entry_id", folderId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2130903115, container, false);
        Bundle args;
        // Saved state is read first so a re-created fragment finds the folder it last showed; both
        // sources use the same key.
        if (savedInstanceState != null) {
            args = savedInstanceState;
        } else {
            args = getArguments();
        }
        folder = (FolderItem) AppServices.getStorage().getRootFolder().findItemById(args.getLong("entry_id"));
        gridView = (FavoriteGridView) view.findViewById(2131624214);
        // The title is editable only when folder.isEmpty() returns true; otherwise null is passed
        // and the field is disabled.
        bindFolder(folder, view, gridView, folder.isEmpty() ? this : null);
        ObservableScrollView scrollView = (ObservableScrollView) view.findViewById(2131624213);
        scrollController = new FavoriteGridController(gridView, scrollView);
        topDimmer = (Dimmer) getActivity().findViewById(2131624425);
        topDimmer.show(dimmerListener);
        bottomDimmer = (Dimmer) getActivity().findViewById(2131624281);
        // onDetach hides both dimmers, so it depends on onCreateView having run.
        bottomDimmer.show(dimmerListener);
        return view;
    }

    /**
     * Binds a folder to a grid and its title field. It is static, so any layout with the same
     * views can reuse it. A null listener makes the field read-only, and an empty title then hides
     * it and a neighbouring view.
     */
    public static void bindFolder(FolderItem folder,
                                  View view,
                                  FavoriteGridView gridView,
                                  TextView.OnEditorActionListener listener) {
        FavoriteGridAdapter adapter = new FavoriteGridAdapter(folder);
        gridView.setColumnSpacing(SpeedDialManager.computeSpacing());
        gridView.setItemAdapter(adapter);
        // Only saved-page folders get a message shown when the grid is empty.
        if (folder.getKind() == ItemViewType.SAVED_PAGE_FOLDER_VIEW_TYPE) {
            TextView emptyTextView = (TextView) view.findViewById(2131624215);
            emptyTextView.setText(2131362262);
            gridView.setEmptyView(emptyTextView);
        }
        EditText editText = (EditText) view.findViewById(2131624210);
        String title = folder.getTitle();
        editText.setText(title);
        boolean isEnabled;
        if (listener != null) {
            isEnabled = true;
        } else {
            isEnabled = false;
        }
        editText.setEnabled(isEnabled);
        editText.setFocusable(isEnabled);
        if (isEnabled) {
            editText.setOnEditorActionListener(listener);
        } else if (TextUtils.isEmpty(title)) {
            editText.setVisibility(View.GONE);
            view.findViewById(2131624211).setVisibility(View.GONE);
        }
        Resources resources = view.getResources();
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, matching getDimension, which returns pixels.
        editText.setTextSize(0, resources.getDimension(AndroidUtils.remapLayoutId(2131492884)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Cancels auto-scroll and unhooks the scroll listener before the grid's adapter is
        // dropped.
        scrollController.reset();
        gridView = (FavoriteGridView) getView().findViewById(2131624214);
        gridView.setItemAdapter((FavoriteGridAdapter) null);
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        EventBus.post(new EditorAttachedEvent());
        busListener = new EditEventHandler(this, (byte) 0);
        EventBus.register(busListener);
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        EventBus.post(new EditorDetachedEvent());
        EventBus.unregister(busListener);
        busListener = null;
        topDimmer.hide(dimmerListener);
        bottomDimmer.hide(dimmerListener);
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Column width needs resources, so it is set once the activity exists.
        gridView.setColumnWidth(SpeedDialManager.computeGridWidth(getResources()));
    }

    @Override
    public final void onResume() {
        super.onResume();
        View view = getView().findViewById(2131624209);
        DragArea container = (DragArea) getView().getRootView().findViewById(2131623998);
        dragHelper = DragHandler.create(view, container);
        gridView.itemListener = new FolderSelectionListener(this);
        dragHelper.session = new FolderDragListener(this);
        folderDragHelper = DragHandler.create(gridView, container);
        folderDragHelper.session = new GridDragListener(this);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Cleared before dragHelper is nulled, because FolderSelectionListener dereferences
        // dragHelper on long click.
        gridView.itemListener = null;
        dragHelper.reset();
        dragHelper = null;
        folderDragHelper.reset();
        folderDragHelper = null;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the id under the key that onCreateView reads back.
        outState.putLong("entry_id", folder.getId());
    }

    @Override
    public final boolean onEditorAction(TextView textView, int inputDoneVal, KeyEvent event) {
        // Any editor action saves the title and is consumed.
        folder.setTitle(textView.getText().toString());
        ViewUtils.hideKeyboard(this);
        return true;
    }

    @Override
    public final Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        Animation animation;
        if (!enter && !animateEnabled) {
            // zero-length animation so the fragment leaves without a transition
            ScaleAnimation scaleAnimation = new ScaleAnimation(0.0F, 0.0F, 0.0F, 0.0F);
            animation = scaleAnimation;
            scaleAnimation.setDuration(0L);
        } else {
            // Entering transitions always use the default animation.
            animation = super.onCreateAnimation(transit, enter, nextAnim);
        }
        return animation;
    }
}
