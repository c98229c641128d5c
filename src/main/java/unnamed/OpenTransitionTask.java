package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.opera.android.tabs.tabmenu.TabMenu;

/**
 * A card transition of the tab menu that waits for the current tab's page snapshot. When the
 * snapshot arrives the transition is posted to start with it; cancelling removes the post.
 */
public final class OpenTransitionTask extends CancelableTask {
    final TabMenu menu;
    public final TabController2 tab;
    public final boolean cardsIn;
    public final Animation animation;
    /** The view the start of the transition is posted to. */
    public final View view;
    /** The posted start, once the snapshot has come; null before. */
    public Runnable runnable;

    public OpenTransitionTask(TabMenu menu, TabController2 tab, boolean cardsIn, Animation animation) {
        this.menu = menu;
        this.tab = tab;
        this.cardsIn = cardsIn;
        this.animation = animation;
        this.view = menu;
    }

    @Override
    public final void accept(Object result) {
        if (this.cancelled || this.runnable != null) {
            return;
        }
        // The result may be recycled once this returns, so its snapshot is held until the post
        // runs.
        final PooledBitmap2 snapshot = result != null ? ((NavigationResult) result).getSnapshot() : null;
        if (snapshot != null) {
            snapshot.acquire();
        }
        this.runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    if (!OpenTransitionTask.this.cancelled) {
                        TabMenu.startPendingTransition(OpenTransitionTask.this.menu, OpenTransitionTask.this, snapshot);
                    }
                } finally {
                    if (snapshot != null) {
                        snapshot.release();
                    }
                }
            }
        };
        this.view.post(this.runnable);
    }
}
