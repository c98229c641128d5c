package unnamed;

/**
 * A tab thumbnail to save: the tab, its URL, the key its file is named by (null for tabs whose
 * thumbnail is not kept) and whether its thumbnail changed since it was last written.
 */
public final class TabBitmapEntry {
    public TabController2 tab;
    public String url;
    public String key;
    public boolean hasBitmap;
}
