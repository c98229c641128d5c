package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.opera.android.tabs.tabmenu.TabMenu;

/**
 * The card transition of the tab menu: the panel (tab_menu_background, behind the menu) that
 * scales between the page and its card, with the page snapshot shown in it, and the tasks of the
 * transition that is running or waiting for its snapshot.
 */
public final class TabMenuBinder {
    public final TabMenu menu;
    public final FrameLayout panel;
    /** Shows the snapshot inside the panel; faded in or out when the snapshot had to be made. */
    public final ImageView shadow;
    /** The card is drawn over a page that has no web view (a start-page tab). */
    public boolean overlayMode;
    public TabController2 targetTab;
    public OpenTransitionTask openTask;
    public TabAnimationTask animationTask;
    /** The task the current tab's session delivers its snapshot to, while one is awaited. */
    public CancelableTask pendingTask;
    private PooledBitmap2 snapshot;

    public TabMenuBinder(TabMenu menu, FrameLayout panel) {
        this.menu = menu;
        this.panel = panel;
        this.shadow = new ImageView(panel.getContext());
        this.shadow.setScaleType(ImageView.ScaleType.FIT_XY);
        panel.addView(shadow, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        panel.setVisibility(View.INVISIBLE);
    }

    /** Holds one reference to the snapshot while it is shown; null clears it. */
    public final void setSnapshot(PooledBitmap2 snapshot) {
        if (snapshot != this.snapshot) {
            if (snapshot != null) {
                snapshot.acquire();
            }
            if (this.snapshot != null) {
                this.snapshot.release();
            }
            this.snapshot = snapshot;
            shadow.setImageBitmap(snapshot != null ? snapshot.bitmap : null);
        }
    }
}
