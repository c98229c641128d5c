/*
 * Int constants NORMAL and COMPACT, numbered from 1.
 */
package unnamed;

public final class ToolbarMode {
    public static final int
            NORMAL = 1,
            COMPACT = 2;
}
