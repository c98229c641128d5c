/*
 * Bookmark list modes, normal and edit, each holding a drawable resource id for its icon.
 */
package unnamed;

public enum BookmarkMode {
    NORMAL(R.drawable.duplicate),
    EDIT(R.drawable.overview_view_mode);
    
    public final int iconRes;

    private BookmarkMode(int iconRes) {
        this.iconRes = iconRes;
    }
}
