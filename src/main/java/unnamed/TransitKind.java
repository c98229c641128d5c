package unnamed;

/**
 * How a fragment goes into the menu container: STANDARD replaces what is there, ALTERNATE is
 * added on top of it. The values start at 1 for ViewModeMap's table.
 */
public final class TransitKind {
    public static final int STANDARD = 1;
    public static final int ALTERNATE = 2;

    private TransitKind() {
    }
}
