package unnamed;

/**
 * Asks for the downloads list, with the index of a download to show, or -1.
 */
public final class ShowDownloadsEvent {

    public final int index;

    public ShowDownloadsEvent(int index) {
        this.index = index;
    }
}
