package unnamed;

/**
 * How a URL is opened.
 */
public enum UrlOpenMode {
    DEFAULT
}
