package com.opera.android.custom_views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The news page's menu spinner (news_page layout, id menu). Its popup is the framework spinner's
 * own; NewsPopupHandler dismisses it while it shows.
 */
public class DismissablePopupSpinner extends android.widget.Spinner {
    public DismissablePopupSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
