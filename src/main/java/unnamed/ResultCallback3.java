/*
 * Callback taking one result object of unspecified type.
 */
package unnamed;

public interface ResultCallback3 {
    void accept(Object result);
}
