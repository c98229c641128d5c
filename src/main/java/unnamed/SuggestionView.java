/*
 * Row view for one suggestion. bind stores the suggestion, picks an icon by type and shows its
 * display URL, and the setters rewrite the title or URL text with the typed input bolded.
 * buildHighlight matches case-insensitively on the first occurrence only. When a suffix is set, it
 * formats the text together with the suffix through a string resource before styling.
 */
package unnamed;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class SuggestionView extends FrameLayout {
    /**
     * Set by SuggestionAdapter for each row; null means the text is used without formatting.
     */
    CharSequence suffix;
    private Suggestion2 suggestion;

    public abstract void setText2(CharSequence charSequence);

    public SuggestionView(Context context) {
        super(context);
    }

    public SuggestionView(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs);
    }

    public SuggestionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind(Suggestion2 suggestion2) {
        this.suggestion = suggestion2;
        ImageView iconView = (ImageView) findViewById(2131624377);
        // Default icon, kept for types not listed below, such as TYPED and WEBUI.
        int resId = 2131362290;
        switch (this.suggestion.getType()) {
            case HISTORY:
                resId = 2131362291;
                break;
            case FAVORITE:
                resId = 2131362292;
                break;
            case BOOKMARK:
                resId = 2131362293;
                break;
            case SEARCH:
            case SEARCH_SUGGESTION:
            case SEARCH_HISTORY:
            case SEARCH_FOR_URL:
                resId = 2131362294;
                break;
        }
        iconView.setImageResource(resId);
        ((TextView) findViewById(2131624378)).setText(getDisplayUrl());
    }

    public String getTitle() {
        return this.suggestion.getTitle();
    }

    public String getDisplayUrl() {
        // This display form is used both for the row text and for matching in setUrlText.
        return UrlUtils.decodeSafeEscapes(this.suggestion.getUrl());
    }

    public final void setTitleText(CharSequence input) {
        setHighlightedText((TextView) findViewById(2131624497), input, getTitle());
    }

    public final void setUrlText(CharSequence input) {
        setHighlightedText((TextView) findViewById(2131624378), input, getDisplayUrl());
    }

    /**
     * Writes to the same URL text view as setUrlText, but bolds everything except the match.
     */
    public final void setHighlightedTitle(CharSequence input) {
        ((TextView) findViewById(2131624378)).setText(buildHighlight(input.toString(), getDisplayUrl().toString(), true));
    }

    private void setHighlightedText(TextView view, CharSequence input, CharSequence text) {
        view.setText(buildHighlight(input.toString(), text.toString(), false));
    }

    // Bolds the matched input, or with isTitle set, everything around the match
    private SpannableString buildHighlight(String input, String text, boolean isTitle) {
        String lcInput = input.toLowerCase();
        SpannableString result = new SpannableString(this.suffix == null ? text : getResources().getString(2131361922, text, this.suffix));
        // Empty input or no match leaves the text unstyled.
        if (!lcInput.isEmpty()) {
            int position = text.toLowerCase().indexOf(lcInput, 0);
            if (position >= 0) {
                StyleSpan boldSpan = new StyleSpan(1);
                if (isTitle) {
                    // For example, input "ex" with text "example.com" gives position 0, so there
                    // is no leading span, and since 2 < 11 the range 2 to 11 is bolded; without
                    // isTitle only 0 to 2 is bolded.
                    if (position > 0) {
                        result.setSpan(boldSpan, 0, position, 0);
                    }
                    if (input.length() + position < text.length()) {
                        result.setSpan(new StyleSpan(1), input.length() + position, text.length(), 0);
                    }
                } else {
                    result.setSpan(boldSpan, position, input.length() + position, 0);
                }
            }
        }
        return result;
    }
}
