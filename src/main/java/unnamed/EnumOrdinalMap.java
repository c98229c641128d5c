/*
 * Builds a lookup table from each ReadFlow ordinal to a nonzero case number; any slot left unset
 * reads as zero.
 */
package unnamed;

// Maps ReadFlow constants to switch case indices.
final class EnumOrdinalMap {
	static final int[] readFlowSwitch = new int[ReadFlow.values().length];

	static {
		// Each assignment is guarded separately, so a constant missing at run time leaves only its
		// own slot zero instead of failing class setup.
		try {
			readFlowSwitch[ReadFlow.MANUAL.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			readFlowSwitch[ReadFlow.AUTOMATIC.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			readFlowSwitch[ReadFlow.MIXED.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
		}
	}
}
