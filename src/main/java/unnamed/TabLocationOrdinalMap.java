package unnamed;

/**
 * Maps OmniLayoutMode values to the switch cases of OmniLayout. Modes start at 1, hence the minus
 * one; HIDDEN keeps 0 and takes the default branches.
 */
public final class TabLocationOrdinalMap {
    public static final int[] cases = new int[7];

    static {
        cases[OmniLayoutMode.DEFAULT - 1] = 1;
        cases[OmniLayoutMode.EXPANDED - 1] = 2;
        cases[OmniLayoutMode.LARGE_TABLET - 1] = 3;
        cases[OmniLayoutMode.TABLET - 1] = 4;
        cases[OmniLayoutMode.PRIVATE - 1] = 5;
        cases[OmniLayoutMode.OVERLAY - 1] = 6;
    }

    private TabLocationOrdinalMap() {
    }
}
