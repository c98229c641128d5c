/*
 * A FrameLayout that tells registered MenuView objects about its height: once with the current
 * height when each one is added, and again whenever its height changes.
 */
package com.opera.android.bar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.LinkedList;
import java.util.List;

import unnamed.MenuView;
import unnamed.ToolbarDelegate;

public class ToolbarContainer extends FrameLayout {

    public ToolbarDelegate delegate;

    // track listeners waiting for size updates
    public List<MenuView> listeners;

    public static ToolbarDelegate getDelegate(ToolbarContainer container) {
        return container.delegate;
    }

    public static void setTopMargin(ToolbarContainer view, int newMargin) {
        // The layout params must be MarginLayoutParams, or the cast throws; they are set back so
        // the parent sees the new margin.
        ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        marginParams.topMargin = newMargin;
        view.setLayoutParams(marginParams);
        view.requestLayout();
    }

    {
        listeners = new LinkedList<MenuView>();
    }

    public ToolbarContainer(Context context) {
        super(context);
    }

    public ToolbarContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ToolbarContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final void addListener(MenuView view) {
        listeners.add(view);
        // Reports the current height at once, which is 0 if the container has not been laid out
        // yet; a view added twice is notified twice.
        view.onHeightChanged(getHeight());
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Width-only changes are not reported.
        if (h != oldh) {
            for (MenuView view : listeners) {
                view.onHeightChanged(h);
            }
        }
    }

}
