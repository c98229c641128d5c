/*
 * A test on a view id; ChildClickListener uses it to choose an animated close.
 */
package unnamed;

public interface IdPredicate {
    boolean matches(int i);
}
