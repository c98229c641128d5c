/*
 * The find-in-page bar: a search field, previous, next and close buttons, and a "current of total"
 * match label. Its views and listeners are wired up in onFinishInflate, where it also registers an
 * event handler on the main thread. Searches go out by posting one reused NavigationCommand on the
 * event bus; match counts come back through the static setters, and updateButtons redraws the
 * buttons and label from them. The static accessors expose private state and actions to the helper
 * listener classes.
 */
package com.opera.android;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.opera.android.custom_views.LayoutDirectionLinearLayout;
import com.opera.android.custom_views.ObservableEditText;
import com.opera.android.custom_views.PrivateStateButton;

import unnamed.NavigationCommand;
import unnamed.NavigationCommandType;
import unnamed.ViewUtils;
import unnamed.EventBus;
import unnamed.ThreadTarget;
import unnamed.FindInPageClickListener;
import unnamed.FindInPageTextWatcher;
import unnamed.FindInPageEditorActionListener;
import unnamed.FindInPageFocusListener;
import unnamed.FindInPageEventHandler;

public class FindInPage extends LayoutDirectionLinearLayout {

    private LayoutDirectionLinearLayout buttonBar;
    public PrivateStateButton nextButton;
    public PrivateStateButton previousButton;
    public ObservableEditText searchField;
    public TextView matchCountView;
    public PrivateStateButton closeButton;
    /**
     * One command object is reused for every post; each search or submit rewrites its fields
     * before posting.
     */
    private NavigationCommand searchRequest;
    public int matchCount;
    public int currentMatch;
    /**
     * Set by startSearch from its firstPress argument and cleared through clearSearchPending.
     */
    public boolean searchPending;
    private final OnClickListener clickListener = new FindInPageClickListener(this);
    private final TextWatcher textWatcher = new FindInPageTextWatcher(this);
    private final TextView.OnEditorActionListener editorActionListener = new FindInPageEditorActionListener(this);
    private final OnFocusChangeListener focusListener = new FindInPageFocusListener(this);

    public FindInPage(Context context) {
        super(context);
    }

    public FindInPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * defStyle is ignored; this delegates to the two-argument constructor.
     */
    public FindInPage(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs);
    }

    public void onFinishInflate() {
        super.onFinishInflate();
        closeButton = (PrivateStateButton) findViewById(R.id.fip_close);
        previousButton = (PrivateStateButton) findViewById(R.id.fip_previous);
        nextButton = (PrivateStateButton) findViewById(R.id.fip_next);
        matchCountView = (TextView) findViewById(R.id.fip_info);
        searchField = (ObservableEditText) findViewById(R.id.fip_text);
        buttonBar = (LayoutDirectionLinearLayout) findViewById(R.id.fip_buttonbar);
        closeButton.setOnClickListener(clickListener);
        previousButton.setOnClickListener(clickListener);
        nextButton.setOnClickListener(clickListener);
        searchField.addTextChangedListener(textWatcher);
        searchField.setOnEditorActionListener(editorActionListener);
        searchField.setOnFocusChangeListener(focusListener);

        // Created here, not at field initialization, so startSearch and submitSearch only work
        // after inflation.
        searchRequest = new NavigationCommand(NavigationCommandType.LOAD_URL, "");
        EventBus.register(new FindInPageEventHandler(this, (byte) 0), ThreadTarget.Main);
    }

    /*
     * Search methods
     */
    public static void startSearch(FindInPage page, String text, boolean firstPress) {
        // The search text travels in the command's url field with type LOAD_URL.
        page.searchRequest.url = text;
        page.searchRequest.type = NavigationCommandType.LOAD_URL;
        page.searchPending = firstPress;
        EventBus.post(page.searchRequest);
    }

    public final void submitSearch() {
        // Only the type changes; the text from the last startSearch stays in the shared command
        // and is posted again.
        searchRequest.type = NavigationCommandType.TOGGLE_FULLSCREEN;
        EventBus.post(searchRequest);
        dismissKeyboard();
    }

    public final void updateButtons() {
        // Both buttons need at least two matches; with 0 or 1 match there is nowhere else to move.
        previousButton.setEnabled(matchCount > 1);
        nextButton.setEnabled(matchCount > 1);

        // The label shows only while the field has text, even if matchCount is stale.
        matchCountView.setVisibility((searchField.getText().length() > 0) ? View.VISIBLE : View.GONE);
        // The status string is filled with currentMatch and matchCount in that order, for example
        // 2 and 5.
        matchCountView.setText(getResources().getString(R.string.find_in_page_status, currentMatch, matchCount));
        // Any match at all gives the result color; 0 gives the no-results color.
        matchCountView.setTextColor(matchCount > 0 ? getResources().getColor(R.color.find_in_page_result) : getResources().getColor(R.color.find_in_page_no_results));
    }

    /*
     * Helper methods
     */
    private void dismissKeyboard() {
        // Looks the field up again by id; it is the same view held in searchField.
        View view = findViewById(R.id.fip_text);
        ViewUtils.hideKeyboard(view);
    }

    /* Accessors */

    public static int setMatchCount(FindInPage page, int matchCount) {
        // Returns the value it stored, so callers can assign and use it in one expression.
        page.matchCount = matchCount;
        return matchCount;
    }

    public static void refreshButtons(FindInPage page) {
        page.updateButtons();
    }

    public static int setCurrentMatch(FindInPage page, int currentMatch) {
        page.currentMatch = currentMatch;
        return currentMatch;
    }

    public static boolean isSearchPending(FindInPage page) {
        return page.searchPending;
    }

    public static int getMatchCount(FindInPage page) {
        return page.matchCount;
    }

    public static void hideKeyboard(FindInPage page) {
        page.dismissKeyboard();
    }

    public static NavigationCommand getSearchRequest(FindInPage page) {
        return page.searchRequest;
    }

    /**
     * Always returns false, the value just stored.
     */
    public static boolean clearSearchPending(FindInPage page) {
        page.searchPending = false;
        return false;
    }

    public static LayoutDirectionLinearLayout getButtonBar(FindInPage page) {
        return page.buttonBar;
    }

    public static ObservableEditText getSearchField(FindInPage page) {
        return page.searchField;
    }
}
