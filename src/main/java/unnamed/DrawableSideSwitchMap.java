/*
 * Fills the lookup table used by DrawableTouchHelper.checkTouch. Any side without an entry stays
 * 0, which falls to the default case there.
 */
package unnamed;

/**
 * Maps {@link DrawableSide} values to switch case indices.
 */
final class DrawableSideSwitchMap {
	static final int[] CASES = new int[DrawableSide.values().length];

	static {
		try {
			// Each side is stored at its value minus one; a NoSuchFieldError leaves that slot at
			// 0.
			CASES[DrawableSide.LEFT - 1] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			CASES[DrawableSide.TOP - 1] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			CASES[DrawableSide.RIGHT - 1] = 3;
		} catch (NoSuchFieldError e) {
		}
		try {
			CASES[DrawableSide.BOTTOM - 1] = 4;
		} catch (NoSuchFieldError e) {
		}
	}
}
