package com.opera.android;

import android.content.Context;
import android.text.Spannable;
import android.text.Spanned;
import android.util.AttributeSet;

import com.opera.android.custom_views.ObservableEditText;

/**
 * The omnibar's text field.
 */
public class UrlField extends ObservableEditText {

    public UrlField(Context context) {
        super(context);
    }

    public UrlField(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UrlField(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Marks the text as the query of a category (a search chip shown before the field). The
     * marker covers the whole text and is exclusive at both ends, so the editor drops it once the
     * text is deleted, which ends the category.
     */
    public static final class CategorySpan {
        private static final CategorySpan MARKER = new CategorySpan();

        private CategorySpan() {
        }

        public static boolean isAttached(Spannable text) {
            return text.getSpanStart(MARKER) >= 0;
        }

        public static void attach(Spannable text) {
            text.removeSpan(MARKER);
            // An exclusive span may not be empty.
            if (text.length() > 0) {
                text.setSpan(MARKER, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        public static void detach(Spannable text) {
            text.removeSpan(MARKER);
        }
    }
}
