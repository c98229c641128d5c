package unnamed;

/**
 * The process-wide manager of the browser's own pages, made once by AppServices.getWebUiManager()
 * and shared by the start page as its data source.
 */
public final class WebUiManager implements StartPageDataSource {
}
