/*
 * Base for one start-page page: subclasses must build its view and supply its title. Every
 * lifecycle hook defaults to doing nothing, and getBox defaults to null.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class StartPageItem {
    public abstract View createView(LayoutInflater layoutInflater, ViewGroup viewGroup);

    public abstract String getTitle(Context context);

    public void onViewAttached(View view) {
    }

    public void onSelectedChanged(boolean selected) {
    }

    public void onPrimaryChanged(boolean primary) {
    }

    public void onVisibilityChanged(boolean visible) {
    }

    public void onShow() {
    }

    public void onHide() {
    }

    public void onDestroy() {
    }

    /**
     * Subclasses without a PagerItem keep this null default.
     */
    public PagerItem getBox() {
        return null;
    }
}
