package unnamed;

/**
 * Maps {@link Mode} values to switch case indices.
 */
public final class ModeSwitchMap {
	public static final int[] CASES = new int[Mode.values().length];

	static {
		try {
			// Mode constants start at 1, hence the minus one. A missing constant leaves its slot
			// at 0.
			CASES[Mode.THIRD - 1] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			CASES[Mode.SECOND - 1] = 2;
		} catch (NoSuchFieldError e) {
		}
	}
}
