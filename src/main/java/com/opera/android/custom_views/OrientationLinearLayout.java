/*
 * Linear layout that forwards orientation changes to the orientation-aware views inside it. After
 * inflation it gathers the SplashListener views of its subtree into orientableChildren. A change
 * of its own flipped state then tells each of them, in gathering order, whether it is vertical.
 */
package com.opera.android.custom_views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedList;
import java.util.List;

import unnamed.SplashListener;

public class OrientationLinearLayout extends LayoutDirectionLinearLayout implements SplashListener {

    public boolean flipped;
    public final List<SplashListener> orientableChildren = new LinkedList<SplashListener>();

    public OrientationLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);
    }

    public OrientationLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OrientationLinearLayout(Context context) {
        super(context);
    }

    @Override
    public void onFinishInflate() {
        // Runs once at the end of inflation, so views added later are not collected unless a
        // caller adds them to the public list.
        collectChildren(this);
        super.onFinishInflate();
    }

    private void collectChildren(ViewGroup parent) {
        for (int i = 0; i < parent.getChildCount(); ++i) {
            final View child = parent.getChildAt(i);
            // A SplashListener is taken as a whole and its own children are not searched, so a
            // listener nested inside another is not collected here.
            if (child instanceof SplashListener) {
                orientableChildren.add((SplashListener) child);
            } else if (child instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) child;
                if (vg.getChildCount() > 0) {
                    // Recursively scan the child
                    collectChildren(vg);
                }
            }
        }
    }

    @Override
    public final void onOrientationChanged(boolean isVertical) {
        // flipped equal to isVertical means the state actually changes; otherwise nothing is sent.
        if (flipped == isVertical) {
            flipped = !isVertical;
            updateChildren();
        }
    }

    public void updateChildren() {
        for (SplashListener s : orientableChildren) {
            s.onOrientationChanged(!flipped);
        }
    }

}
