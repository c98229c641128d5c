/*
 * A view visitor that sets the clickable flag of every visited object to a fixed value; each
 * object must be a View.
 */
package unnamed;

import android.view.View;

final class ClickableSetter implements ViewVisitor {
    private final boolean clickable;

    ClickableSetter(boolean clickable) {
        this.clickable = clickable;
    }

    @Override
    public final void visit(Object obj) {
        ((View) obj).setClickable(clickable);
    }
}
