/*
 * Holds no state; its package-private constructor does nothing.
 */
package unnamed;

public final class EmptyHolder {
   EmptyHolder() {}
}
