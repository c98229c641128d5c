/*
 * A pull-to-refresh crash page that inflates its content layout into itself when constructed, and
 * again whenever the screen orientation changes, so the content matches the current orientation.
 */
package com.opera.android.browser.chromium;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import unnamed.PullRefreshHandler;
import unnamed.PullRefreshLayout;

public class TabCrashView extends PullRefreshLayout {
    private Context context;
    /**
     * Orientation the current content was inflated for, compared in onConfigurationChanged to skip
     * needless re-inflation.
     */
    private int orientation;

    /**
     * Inflates the outer layout without attaching it, using the parent only for layout params, and
     * stores the caller's handler in the inherited refreshHandler field; the layout's root must be
     * a TabCrashView or the cast throws.
     */
    public static View create(Context context, ViewGroup viewGroup, PullRefreshHandler handler) {
        TabCrashView tabCrashView = (TabCrashView) LayoutInflater.from(context).inflate(2130903065, viewGroup, false);
        tabCrashView.refreshHandler = handler;
        return tabCrashView;
    }

    public TabCrashView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        this.orientation = context.getResources().getConfiguration().orientation;
        inflateContent();
    }

    private void inflateContent() {
        // Clearing children first makes each call replace the content instead of stacking a second
        // copy.
        removeAllViews();
        LayoutInflater.from(this.context).inflate(2130903066, this, true);
    }

    protected void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Any configuration change other than orientation keeps the current children.
        if (this.orientation != configuration.orientation) {
            this.orientation = configuration.orientation;
            inflateContent();
        }
    }
}
