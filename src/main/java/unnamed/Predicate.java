package unnamed;

/**
 * Callback of a folder picker: matches tells whether a row may be picked, onResult gets the
 * picked row.
 */
public interface Predicate {
    boolean matches(Object row);

    void onResult(Object row);
}
