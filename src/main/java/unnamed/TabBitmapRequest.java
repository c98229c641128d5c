package unnamed;

/**
 * A saved tab thumbnail to read back: the tab it belongs to and the app file holding it
 * ("tabbitmap_" plus the tab's key).
 */
public final class TabBitmapRequest {
    public final TabController2 key;
    public final String fileName;

    public TabBitmapRequest(TabController2 key, String fileName) {
        this.key = key;
        this.fileName = fileName;
    }
}
