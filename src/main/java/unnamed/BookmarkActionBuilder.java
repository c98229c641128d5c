package unnamed;

public final class BookmarkActionBuilder {
    BookmarkFolder folder;
    private final BookmarkItem item;
    private boolean useFolderView;

    BookmarkActionBuilder(BookmarkItem item, boolean useFolderView) {
        this.item = item;
        this.useFolderView = useFolderView;
    }

    public final BookmarkPlan build() {
        // A set flag selects SimplePlan, a cleared one FolderPlan. folder stays null unless it is
        // assigned before build().
        BookmarkPlan basePlan = useFolderView ? new SimplePlan() : new FolderPlan();
        return BookmarkPlan.forEdit(item, folder, basePlan);
    }
}
