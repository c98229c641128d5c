/*
 * Supplies the two items of the edit toolbar that BookmarksFragment builds in its constructor. The
 * first item's click runs BookmarksFragment.editSelection and the second's runs
 * BookmarksFragment.deleteSelection, both on the held fragment.
 */
package unnamed;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

final class ActionProvider2 implements ItemProvider {
    final BookmarksFragment fragment;

    private ActionProvider2(BookmarksFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The byte argument is not used; it only routes to the private constructor.
     */
    ActionProvider2(BookmarksFragment fragment, byte ignored) {
        this(fragment);
    }

    @Override
    public final List getItems(final Context context) {
        ToolbarItem[] items = new ToolbarItem[2];
        ToolbarItem firstItem = ItemListRenderer.createItem(
                GlyphDrawables.loadDrawable(context, 2131362335),
                new DeleteClickListener(this),
                2131623955);
        // The first item starts disabled; BookmarksFragment.updateHeader later looks up the view
        // with this same id and sets its enabled state from the selection.
        firstItem.enabled = false;
        items[0] = firstItem;
        items[1] = ItemListRenderer.createItem(
                GlyphDrawables.loadDrawable(context, 2131362333),
                new MoveClickListener(this),
                2131623956);
        return Arrays.asList(items);
    }
}
