/*
 * Immutable search suggestion: the query to run, the text to show, and optionally the engine it
 * came from.
 */
package unnamed;

public final class Suggestion {
    public final String displayText;
    public final String query;
    public final SearchEngine2 engine;

    /**
     * The one-argument form displays the query itself and has no engine.
     */
    public Suggestion(String query) {
        this.query = query;
        this.displayText = query;
        this.engine = null;
    }

    public Suggestion(String query, String displayText, SearchEngine2 engine) {
        this.query = query;
        this.displayText = displayText;
        this.engine = engine;
    }
}
