package unnamed;

/**
 * Where the start page takes its pages from. StartPageView and StartPageAdapter hold the shared
 * one (AppServices.getWebUiManager()); the page ids they build (history, favorites, news) are fixed
 * by the adapter.
 */
public interface StartPageDataSource {
}
