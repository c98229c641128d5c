package unnamed;

/**
 * Asks for a URL to be opened, with the source and the open mode.
 */
public final class OpenUrlEvent {

    public final String url;
    public final TabOpenSource source;
    public final UrlOpenMode mode;

    public OpenUrlEvent(String url, TabOpenSource source, UrlOpenMode mode) {
        this.url = url;
        this.source = source;
        this.mode = mode;
    }
}
