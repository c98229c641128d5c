/*
 * Callback pair for the start of a page load and its end, with the url and an error flag.
 */
package unnamed;

public interface PageLoadListener {
    void onLoadStarted();

    void onLoadFinished(String url, boolean isError);
}
