package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.ContextThemeWrapper;

public class ThemeColors
{
	/**
	 * Reads the text highlight colour of the default text appearance and passes it to native code.
	 */
	public static void initHighlightColor(final Context activity)
	{
		// Read the highlight colour from the default text appearance, falling back to 0.
		TypedArray a = new ContextThemeWrapper(activity, android.R.style.TextAppearance).getTheme().obtainStyledAttributes(new int[] {android.R.attr.textColorHighlight});
		// Stays 0 when the theme has no highlight colour, and that 0 is still sent to native code.
		int hidco = 0;
		if (a.getIndexCount() > 0)
			hidco = a.getColor(a.getIndex(0), 0);
		
		// Safe to recycle here because the colour is already copied into hidco.
		a.recycle();
		
		ThemeColors.a(hidco);
	}
	
	private static native void a(int colour);
}
