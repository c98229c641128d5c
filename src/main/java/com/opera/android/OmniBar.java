/*
 * The browser's address and search bar. It handles the URL field's text watcher, editor actions,
 * focus callbacks and paste brackets, and also the icon and action button clicks. From these it
 * keeps a category chip (a title plus span) in step with a pending search item, sets text
 * direction, strips leading javascript schemes from pasted or typed input, and tells registered
 * SearchBarListener observers about text, focus and visibility. Navigation goes to a
 * NavigationListener, and visual updates go through stateUpdater by setting its dirty flags and
 * calling schedule. initialize must run before everything else, since it finds the views and
 * creates the observer list.
 */
package com.opera.android;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.CharacterStyle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.opera.android.custom_views.LayoutDirectionLinearLayout;
import com.opera.android.custom_views.ObservableEditText;
import com.opera.android.custom_views.StylingImageButton;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import unnamed.SwipeMode;
import unnamed.TabOpenSource;
import unnamed.FocusCallback;
import unnamed.SearchEngine;
import unnamed.SearchEngine2;
import unnamed.SearchEngineManager;
import unnamed.WindowUtils;
import unnamed.WindowFlag;
import unnamed.UrlUtils;
import unnamed.ViewUtils;
import unnamed.AndroidUtils;
import unnamed.SwitchMapHolder;
import unnamed.OmniBarIconUpdater;
import unnamed.EmptyReplacementSpan;
import unnamed.OmniBarButtonMode;
import unnamed.ActionButtonListener;
import unnamed.OmniBarState;
import unnamed.SearchBarListener;
import unnamed.InsetsListener;
import unnamed.NavigationListener;

public class OmniBar extends LayoutDirectionLinearLayout implements TextWatcher, View.OnClickListener, TextView.OnEditorActionListener, FocusCallback {
    ActionButtonListener actionListener;
    NavigationListener navigationListener;
    InsetsListener iconClickListener;
    public StylingImageButton iconButton;
    protected UrlField urlField;
    /**
     * Built during field initialization with this view, before any constructor body or initialize
     * runs.
     */
    protected final OmniBarIconUpdater stateUpdater = createStateUpdater();
    private TextView titleView;
    public StylingImageButton actionButton;
    private Drawable stateIcon;
    private boolean typedFromUser;
    /**
     * Set when Enter is released, so the focus loss that follows skips clearing the observers;
     * reset on the next focus gain.
     */
    private boolean enterPressed;
    private int iconSpacing;
    /**
     * Search item whose query and chip title are shown; while set, the icon state is forced to
     * SWIPE.
     */
    private SearchEngine pendingItem;
    private boolean categoryShown;
    public boolean typedInput;
    public int iconState;
    public int actionMode;
    public int displayMode;
    public int buttonMode;
    /** Whether the action button (reload or stop) may be shown for the current page. */
    public boolean actionsEnabled;
    boolean suggestionsEnabled;
    public boolean hasInput;
    private List observers;
    /**
     * Set during a paste bracket if a single space was inserted; used once by onAfterPaste to drop
     * a leading space.
     */
    private boolean spaceTyped;
    /**
     * True between onBeforePaste and onAfterPaste, while inserted ranges are tracked.
     */
    private boolean categoryEditing;
    private final EmptyReplacementSpan categorySpan = new EmptyReplacementSpan((byte) 0);
    /**
     * Marker span covering all text inserted during the current paste bracket.
     */
    private final Object selectionSpan = new Object();
    /**
     * Input type to restore when soft input is enabled again.
     */
    private int savedInputType = 0;

    public OmniBar(Context context) {
        super(context);
    }

    public OmniBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * defStyle is ignored; this delegates to the two-argument constructor.
     */
    public OmniBar(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs);
    }

    private OmniBarIconUpdater createStateUpdater() {
        return new OmniBarIconUpdater(this);
    }

    /**
     * Must be called before the other methods; until then observers and the child views are null,
     * and addObserver or the text watcher would fail.
     */
    public final void initialize() {
        observers = new ArrayList();
        urlField = (UrlField) findViewById(R.id.omnibar_url);
        titleView = (TextView) findViewById(R.id.omnibar_title_left);
        iconButton = (StylingImageButton) findViewById(R.id.omnibar_icon);
        actionButton = (StylingImageButton) findViewById(R.id.omnibar_action);
        displayMode = OmniBarState.STATE_COLLAPSED;
        buttonMode = 0;
        actionMode = 0;
        iconState = SwipeMode.SWIPE;
        urlField.focusCallback = this;
        urlField.setOnEditorActionListener(this);
        urlField.addTextChangedListener(this);
        iconButton.setOnClickListener(this);
        actionButton.setOnClickListener(this);
        // The icon bitmaps are size wide and size minus vertical padding high: size 48 with
        // padding 8 and 8 gives 48 by 32. The height must stay positive, since a bitmap with a
        // zero or negative side cannot be created.
        iconSpacing = getResources().getInteger(R.integer.omnibar_icon_text_spacing);
        int size = getContext().getResources().getDimensionPixelSize(R.dimen.omnibar_icon_dimensions);
        int verticalPadding = getPaddingTop() + getPaddingBottom();
        Drawable def = createIcon(R.drawable.ic_favicon_default, size, size - verticalPadding);
        Drawable focus = createIcon(R.drawable.ic_favicon_default_selected, size, size - verticalPadding);
        StateListDrawable state = new StateListDrawable();
        // The pressed state comes first because a StateListDrawable uses the first matching entry;
        // the empty state set matches anything and acts as the fallback.
        state.addState(new int[] {android.R.attr.state_pressed}, focus);
        state.addState(new int[0], def);
        stateIcon = state;
    }

    /**
     * Draws the drawable once into a fixed-size bitmap, so the result no longer scales with its
     * bounds.
     */
    private Drawable createIcon(int res, int width, int height) {
        Drawable drawable = getContext().getResources().getDrawable(res);
        Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(new Canvas(b));
        return new BitmapDrawable(getContext().getResources(), b);
    }

    public final UrlField getUrlField() {
        return urlField;
    }

    public final void setUrl(CharSequence url) {
        setUrlWithItem(url, false, false, null);
    }

    public final boolean addObserver(SearchBarListener listener) {
        return observers.add(listener);
    }

    /*
     * Setters
     */

    public final void setUrlWithItem(CharSequence rawUrl, boolean typedInput, boolean typedFromUser, SearchEngine item) {
        String url = UrlUtils.decodeSafeEscapes(rawUrl.toString());
        if (url.startsWith("http://")) {
            url = url.substring(7);
        }
        // Only typed input updates typedFromUser and pendingItem; setUrl keeps both unchanged.
        if (typedInput) {
            this.typedFromUser = typedFromUser;
            pendingItem = item;
            if (pendingItem != null) {
                // With an item, the field shows the item's decoded query instead of the URL, and
                // the title shows its chip plus a colon.
                url = item.getDecodedQuery();
                String title = item.getChip();
                titleView.setText(title + ":");
                setIconState(SwipeMode.SWIPE);
            }
            updateCategoryState(false);
        }
        urlField.setText(url);
        updateCategorySpan();
        if (urlField.isFocused()) {
            // While focused, the cursor goes to the end of the new text.
            Selection.setSelection(urlField.getText(), urlField.length());
        }
        requestUpdate(true);
    }

    private void updateCategorySpan() {
        Editable text = urlField.getText();
        if (!urlField.isFocused() && text.toString().startsWith("https://")) {
            text.removeSpan(categorySpan);
            // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text typed at either edge stays outside
            // the span.
            text.setSpan(categorySpan, 0, 8, 33);
        } else {
            text.removeSpan(categorySpan);
        }
    }

    /*
     * Getters
     */

    public static Drawable getEmptyIcon() {
        // Always null.
        return null;
    }

    /*
     * State machinery
     */
    public final void setDisplayMode(int mode, boolean animated) {
        // No work when the mode is unchanged. hasInput is true when the trimmed field text does
        // not look like a URL.
        if (displayMode != mode) {
            displayMode = mode;
            hasInput = !UrlUtils.looksLikeUrl(((EditText) findViewById(R.id.omnibar_url)).getText().toString().trim());
            requestUpdate(animated);
        }
    }

    public final void setIconState(int state) {
        // A pending item forces SWIPE whatever the caller asks for.
        if (pendingItem != null) {
            state = SwipeMode.SWIPE;
        }
        // Only a real change marks the switch dirty and schedules an animated update.
        if (iconState != state) {
            iconState = state;
            stateUpdater.switchDirty = true;
            stateUpdater.animate = true;
            stateUpdater.schedule();
        }
    }

    /**
     * Schedules an update even if the value is unchanged.
     */
    public final void setTypedInput(boolean typedInput) {
        this.typedInput = typedInput;
        requestTextUpdate();
        stateUpdater.bottomIconDirty = true;
        stateUpdater.animate = true;
        stateUpdater.schedule();
    }

    /* OnClickListener iface */

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.omnibar_action) {
            // actionMode is used one-based as an index into the case table. Case 3 clears the
            // field, which runs the text watcher.
            switch (SwitchMapHolder.actionModeCases[actionMode - 1]) {
                case 1:
                    if (actionListener != null) {
                        actionListener.onReloadClicked();
                    }
                    break;
                case 2:
                    if (actionListener != null) {
                        actionListener.onStopClicked();
                    }
                    break;
                case 3:
                    urlField.setText("");
                    break;
            }
        } else if (id == R.id.omnibar_icon && buttonMode == OmniBarButtonMode.SUGGESTION) {
            // The reported area is the icon's screen bounds with the right edge moved in by one
            // button width: bounds 0 to 200 with width 48 give 0 to 152.
            Rect searchBounds = ViewUtils.getScreenBounds(iconButton);
            int buttonWidth = getContext().getResources().getDimensionPixelSize(R.dimen.urlfield_button_dimensions);
            searchBounds.right -= buttonWidth;
            if (iconClickListener != null) {
                iconClickListener.onInsetsChanged(searchBounds);
            }
        } else if (id == R.id.omnibar_icon && buttonMode == OmniBarButtonMode.INPUT) {
            // Input mode makes the field focusable again before asking for the keyboard.
            urlField.setFocusable(true);
            urlField.setFocusableInTouchMode(true);
            showKeyboard();
        }
    }

    /* TextWatcher iface */

    @Override
    public void afterTextChanged(Editable s) {
        // Once the category span is gone from the text, for example after the user deleted it, the
        // chip is forced hidden.
        if (!UrlField.CategorySpan.isAttached(urlField.getEditableText())) {
            updateCategoryState(true);
        }
        // Direction mode is 1 for right-to-left text and 0 otherwise. Gravity follows the resolved
        // layout direction.
        getDirectionResolver().setMode(AndroidUtils.isRtlText(getContext(), s.toString()) ? 1 : 0);
        boolean isRtl = AndroidUtils.isLayoutRtl(this);
        urlField.setGravity((isRtl ? Gravity.RIGHT : Gravity.LEFT) | Gravity.CENTER_VERTICAL);
        // Horizontal scrolling is off only when the field is empty in right-to-left layout.
        urlField.setHorizontallyScrolling(!(TextUtils.isEmpty(s) && isRtl));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // During a paste bracket, each change widens the marker span to the union of its old range
        // and the newly inserted text: a span at 3 to 5 plus 2 characters inserted at 5 becomes 3
        // to 7.
        if (categoryEditing) {
            if (!spaceTyped) {
                // Set once per composition when a single space character is inserted. It stays
                // true until onAfterPaste.
                spaceTyped = (count == 1 && before == 0) ? Character.isSpaceChar(s.charAt(start)) : false;
            }

            Editable editable = (Editable) s;
            int selectionStart = editable.getSpanStart(selectionSpan);
            int selectionEnd = editable.getSpanEnd(selectionSpan);

            int inputStart = selectionStart == -1 ? start : Math.min(selectionStart, start);
            int inputEnd = selectionEnd == -1 ? (start + count) : (Math.max(selectionEnd, start + count));
            editable.removeSpan(selectionSpan);
            editable.setSpan(selectionSpan, inputStart, inputEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Recomputed on every change; the top icon is refreshed only while expanded, but observers
        // get every change.
        hasInput = !UrlUtils.looksLikeUrl(s.toString().trim());
        if (displayMode == OmniBarState.STATE_EXPANDED) {
            requestTextUpdate();
        }
        for (Object observer : this.observers) {
            ((SearchBarListener) observer).setText(s);
        }
    }

    /* OnEditorActionListener iface */

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Any Enter event is consumed, but navigation happens only on release. A null event, as an
        // IME action without a key, returns false.
        if (event != null) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_ENTER:
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        // Non-URL text goes through notifyNavigate, passing whether the category
                        // is shown; URL-like text is opened as typed.
                        if (hasInput) {
                            notifyNavigate(v.getText().toString().trim(), isCategoryShown(), true);
                        } else {
                            notifyNavigateTyped(v.getText().toString().trim(), TabOpenSource.Typed);
                        }
                        enterPressed = true;
                    }
                    return true;
            }
        }
        return false;
    }

    /* Icon updater */

    private void requestUpdate(boolean animated) {
        // Marks all three parts dirty; animation depends on the caller.
        stateUpdater.topIconDirty = true;
        stateUpdater.bottomIconDirty = true;
        stateUpdater.switchDirty = true;
        stateUpdater.animate = animated;
        stateUpdater.schedule();
    }

    private void requestTextUpdate() {
        // Marks only the top icon dirty and always animates.
        stateUpdater.topIconDirty = true;
        stateUpdater.animate = true;
        stateUpdater.schedule();
    }

    /* Keyboard and edit mode handling */

    public final void showKeyboard() {
        // Soft input must be re-enabled first, or the TYPE_NULL field would not bring up the
        // keyboard.
        setSoftInputEnabled(true);
        ViewUtils.showKeyboard(urlField);
        urlField.setCursorVisible(true);
    }

    public final void setSoftInputEnabled(boolean enabled) {
        // TYPE_NULL keeps the IME from coming up while the field keeps focus;
        // the saved input type is restored when the soft input is enabled again.
        if (!enabled) {
            // Saving only when not already TYPE_NULL keeps a repeated disable from overwriting the
            // saved type with TYPE_NULL.
            if (urlField.getInputType() != InputType.TYPE_NULL) {
                savedInputType = urlField.getInputType();
                urlField.setInputType(InputType.TYPE_NULL);
                urlField.setCursorVisible(false);
            }
        } else if (urlField.getInputType() == InputType.TYPE_NULL) {
            urlField.setInputType(savedInputType);
            savedInputType = 0;
            urlField.setCursorVisible(true);
        }
    }

    /* FocusCallback iface */

    @Override
    public final void onBackKey() {
        for (Object observer : observers) {
            ((SearchBarListener) observer).onHide();
        }
    }

    @Override
    public final void onFocusChanged(boolean hasFocus) {
        // The context must be an Activity, or this cast fails.
        Activity activity = (Activity) getContext();
        if (hasFocus) {
            // While focused the window uses mode NOTHING; it goes back to RESIZE once focus is
            // lost.
            WindowUtils.setMode(activity.getWindow(), WindowFlag.NOTHING);
        }
        // Focus puts the cursor at the end; losing focus moves it to the start.
        Selection.setSelection(urlField.getText(), hasFocus ? urlField.length() : 0);
        updateCategoryState(false);
        updateCategorySpan();
        for (Object observer : observers) {
            ((SearchBarListener) observer).setEnabled(hasFocus);
        }

        // Losing focus without a preceding Enter clears the observers; after Enter the flag stays
        // set until the next focus gain.
        if (!enterPressed && !hasFocus) {
            for (Object observer : observers) {
                ((SearchBarListener) observer).onClear();
            }
        } else if (hasFocus) {
            enterPressed = false;
        }

        if (!hasFocus) {
            WindowUtils.setMode(activity.getWindow(), WindowFlag.RESIZE);
        }
    }

    @Override
    public final void onBeforePaste() {
        // Begins a paste bracket; onTextChanged tracks inserted ranges until onAfterPaste.
        categoryEditing = true;
    }

    @Override
    public final void onAfterPaste() {
        // The flags are copied and reset first so the next bracket starts clean even if the code
        // below returns early.
        boolean spaceTyped = this.spaceTyped;
        categoryEditing = false;
        this.spaceTyped = false;

        Editable e = urlField.getText();
        // All character styles from pasted text are removed so only plain text remains.
        CharacterStyle[] cs = e.getSpans(0, e.length(), CharacterStyle.class);
        int i = 0;
        while (i < cs.length) {
            e.removeSpan(cs[i]);
            i++;
        }
        int selectionStart = e.getSpanStart(selectionSpan);
        int selectionEnd = e.getSpanEnd(selectionSpan);

        // If the marker span was never set, both ends are -1 and nothing is changed.
        if (selectionStart != selectionEnd) {
            CharSequence original = e.subSequence(selectionStart, selectionEnd);
            // A leading space is dropped only when a single space was typed and the range is
            // longer than one character.
            CharSequence input = (spaceTyped && Character.isSpaceChar(original.charAt(0)) && original.length() > 1) ? original.subSequence(1, original.length()) : original;
            // Leading javascript schemes are stripped case-insensitively: " JavaScript:
            // javascript:x" becomes "x".
            CharSequence sanitizedInput = javascriptPattern.matcher(input).replaceAll("");
            // The range is replaced only when its length changed: with a typed space, " ab"
            // becomes "ab" even without a scheme.
            if (original.length() != sanitizedInput.length()) {
                e.replace(selectionStart, selectionEnd, sanitizedInput, 0, sanitizedInput.length());
            }
        }
        e.removeSpan(selectionSpan);
        for (Object observer : observers) {
            ((SearchBarListener) observer).onShow();
        }
    }

    /* Category handling */

    public final void hideCategory() {
        updateCategoryState(false);
    }

    public final boolean hasUrlFocus() {
        return (urlField != null) && urlField.hasFocus();
    }

    /**
     * forceHide skips all checks. Otherwise the chip is shown only with focus, a pending item with
     * a non-empty chip, and an item provider equal to the current search engine.
     */
    private void updateCategoryState(boolean forceHide) {
        boolean show = false;
        if (!forceHide) {
            final SearchEngine2 engine = SearchEngineManager.instance.current;
            show = isCategoryActive() && pendingItem != null && !TextUtils.isEmpty(pendingItem.getChip())
                    && engine.equals(pendingItem.getProvider());
        }

        // Acts only on a change, so repeated calls don't re-attach the span or reset the hint.
        if (show != categoryShown) {
            if (show) {
                categoryShown = true;
                titleView.setVisibility(View.VISIBLE);
                // Showing the chip clears the hint and attaches the category span; hiding restores
                // the command-line hint and detaches it.
                urlField.setHint("");
                UrlField.CategorySpan.attach(urlField.getEditableText());
            } else {
                categoryShown = false;
                titleView.setVisibility(View.GONE);
                urlField.setHint(R.string.command_line_hint);
                UrlField.CategorySpan.detach(urlField.getEditableText());
            }
        }
    }

    private boolean isCategoryActive() {
        return (urlField != null) && urlField.hasFocus() && (pendingItem != null);
    }

    public final boolean isCategoryShown() {
        // Also requires the category to be active now, so a shown chip counts only while the field
        // keeps focus.
        return isCategoryActive() && categoryShown;
    }

    /* Navigation */

    public final void notifyNavigate(String url, boolean allowSearch, boolean searchPending) {
        // No-op without a listener.
        if (navigationListener != null) {
            navigationListener.onOpenUrl(url, allowSearch, searchPending);
        }
    }

    public final void notifyNavigateTyped(CharSequence url, TabOpenSource type) {
        if (navigationListener != null) {
            navigationListener.onNavigate(url, type);
        }
    }

    // Leading "javascript:" schemes, possibly repeated and surrounded by spaces or control characters.
    private static Pattern javascriptPattern = Pattern.compile("^[\\p{Z}\\p{C}]*((?i)javascript(?-i):[\\p{Z}\\p{C}]*)+");


    /* Accessors */

    public static int getIconSpacing(OmniBar instance) {
        // Static reads of private state for code outside the class; the spacing comes from the
        // integer resource loaded in initialize.
        return instance.iconSpacing;
    }

    public static Drawable getIconDrawable(OmniBar instance) {
        return instance.stateIcon;
    }

    public static boolean isTypedFromUser(OmniBar instance) {
        return instance.typedFromUser;
    }

    public static boolean isSuggestionsEnabled(OmniBar instance) {
        return instance.suggestionsEnabled;
    }

    public static SearchEngine getPendingItem(OmniBar instance) {
        return instance.pendingItem;
    }
}
