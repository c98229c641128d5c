package unnamed;

/**
 * Result of a find in page: the number of matches and the active match.
 */
public final class FindInPageResultEvent {

    public final int numberOfMatches;
    public final int activeMatchOrdinal;

    public FindInPageResultEvent(int numberOfMatches, int activeMatchOrdinal) {
        this.numberOfMatches = numberOfMatches;
        this.activeMatchOrdinal = activeMatchOrdinal;
    }
}
