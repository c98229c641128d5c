/*
 * Finds the saved page whose file URL matches the tab's current URL by searching the storage's
 * current folder, and reports whether one exists.
 */
package unnamed;

public final class CurrentEntryLookup {
    public final ChromiumTabImpl tab;

    public CurrentEntryLookup(ChromiumTabImpl tab) {
        this.tab = tab;
    }

    public final SavedPageItem getCurrentEntry() {
        SpeedDialManager manager = AppServices.getStorage();
        String url = this.tab.contentView.b().b();
        FolderItem currentFolder = manager.getCurrentFolder();
        // With no current folder this gives null, so hasCurrentEntry reports false.
        return currentFolder == null ? null :
                (SavedPageItem)manager.findFirstMatch(new FileUrlFilter(manager, url), currentFolder);
    }

    public final boolean hasCurrentEntry() {
        return this.getCurrentEntry() != null;
    }
}
