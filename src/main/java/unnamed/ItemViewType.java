package unnamed;

import android.view.View;

/**
 * The kinds of tiles in the favorites grid, each with the layout it is inflated from, the id of
 * its IconView (0 for none) and that icon's level, and whether a long press gives haptic feedback
 * (tiles that can be dragged).
 */
public enum ItemViewType {
    SINGLE_FAVORITE_VIEW_TYPE(R.layout.speed_dial_favorite, R.id.favicon, 0, true),
    FOLDER_VIEW_TYPE(R.layout.speed_dial_folder, 0, 0, true),
    SAVED_PAGE_FOLDER_VIEW_TYPE(R.layout.speed_dial_glyph_folder, 0, 0, true),
    BOOKMARK_FOLDER_VIEW_TYPE(R.layout.speed_dial_glyph_folder, 0, 0, true),
    SYNCED_FAVORITE_VIEW_TYPE(R.layout.speed_dial_synced_favorite, 0, 0, false),
    PLUS_BUTTON_VIEW_TYPE(R.layout.speed_dial_plus_button, 0, 0, false);

    public final int layoutResId;
    public final int iconViewId;
    public final int iconLevel;
    public final boolean hapticFeedbackEnabled;

    ItemViewType(int layoutResId, int iconViewId, int iconLevel, boolean hapticFeedbackEnabled) {
        this.layoutResId = layoutResId;
        this.iconViewId = iconViewId;
        this.iconLevel = iconLevel;
        this.hapticFeedbackEnabled = hapticFeedbackEnabled;
    }

    /**
     * Puts a tile view that leaves the grid back to its resting look (a drag or a removal
     * animation may have faded or scaled it), so it can show another item of this kind.
     */
    public final void attachView(View view) {
        view.setAlpha(1.0F);
        view.setScaleX(1.0F);
        view.setScaleY(1.0F);
        view.setVisibility(View.VISIBLE);
    }
}
