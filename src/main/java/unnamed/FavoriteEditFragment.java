/*
 * Dialog fragment that edits a favorite's title and address. newInstance stores the favorite's id
 * in the arguments, onCreate looks the favorite up from the root folder, and onCreateView fills
 * both fields. Every edit runs the text watcher, which enables or disables the save button through
 * isInputValid. The save and cancel listeners read this fragment's fields and close it.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.opera.android.op.GURL;

public final class FavoriteEditFragment extends BaseFragment2 {
    FavoriteItem favorite;
    Suggestion urlInfo;
    protected final SpeedDialManager store;
    private final TextWatcher textWatcher;
    private View cancelButton;
    private View saveButton;
    EditText urlField;
    EditText titleField;

    static FavoriteEditFragment newInstance(FavoriteItem favorite) {
        FavoriteEditFragment fragment = new FavoriteEditFragment();
        Bundle args = new Bundle();
        // Only the id is stored, so the favorite is looked up again on each creation.
        args.putLong("favorite-id", favorite.getId());
        fragment.setArguments(args);
        return fragment;
    }

    public FavoriteEditFragment() {
        super(R.layout.start_page_window, R.string.favorite_edit_dialog_title, false);
        this.store = AppServices.getStorage();
        this.textWatcher = new FieldTextWatcher(this);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = this.getArguments();
        long id = args.getLong("favorite-id", 0L);
        // An id of 0 skips the lookup and leaves favorite null, while onCreateView expects it to
        // be set.
        if (id != 0L) {
            this.favorite = (FavoriteItem) this.store.findFirstMatch(new IdFilter(this.store, id), this.store.getRootFolder());
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        inflater.inflate(R.layout.favorite_edit_content, this.container);
        this.titleField = (EditText) this.container.findViewById(R.id.favorite_edit_title);
        // Text is set before the watcher is attached, so filling the field does not call
        // updateSaveButton while saveButton is still null.
        this.titleField.setText(this.favorite.getTitle());
        this.titleField.addTextChangedListener(this.textWatcher);
        this.titleField.setHint(R.string.favorite_edit_field_name);
        GURL gurl = new GURL(this.favorite.getDescription());
        // A parseable address goes through the rewrite match; anything else is shown as stored.
        if (gurl.is_valid()) {
            this.urlInfo = AndroidUtils.matchUrlRewrite(gurl);
        } else {
            this.urlInfo = new Suggestion(this.favorite.getDescription());
        }

        this.urlField = (EditText) this.container.findViewById(R.id.favorite_edit_url);
        this.urlField.setText(this.urlInfo.displayText);
        // Saved pages keep their address, so the field is disabled for them.
        this.urlField.setEnabled(this.isUrlEditable());
        this.urlField.addTextChangedListener(this.textWatcher);
        this.urlField.setHint(R.string.favorite_edit_field_address);
        this.cancelButton = this.container.findViewById(R.id.favorite_edit_cancel);
        this.cancelButton.setOnClickListener(new CancelClickListener(this));
        this.saveButton = this.container.findViewById(R.id.favorite_edit_save);
        this.saveButton.setOnClickListener(new SaveClickListener3(this));
        this.controller.setMode(0);
        return view;
    }

    final boolean isUrlEditable() {
        return !(this.favorite instanceof SavedPageItem);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has assigned every field, and sets the button's initial enabled
        // state.
        this.updateSaveButton();
    }

    final void updateSaveButton() {
        boolean valid = isInputValid();
        this.saveButton.setEnabled(valid);
    }

    final boolean isInputValid() {
        String url = this.urlField.getText().toString();
        return !TextUtils.isEmpty(url)
                && (!this.isUrlEditable()
                || isValidUrl(url)
                || (TextUtils.isEmpty(UrlUtils.getUrlScheme(url)) && isValidUrl("http://" + url)));
    }

    private static boolean isValidUrl(String url) {
        GURL gurl = new GURL(url);
        return gurl.is_valid();
    }
}
