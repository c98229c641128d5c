/*
 * Immutable description of one fragment change: the fragment, transit kind, transit style, tag,
 * back-stack flag and state-loss flag. The public constructors take their kind and style from the
 * alternate-transitions setting at the moment of construction. The static factories always use the
 * ALTERNATE kind.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

public class FragmentTransition
{
	public final Fragment fragment;
	public final int transit;
	public final int transitStyle;
	public final String tag;
	public final boolean addToBackStack;
	public final boolean allowStateLoss;

	public FragmentTransition(Fragment fragment)
	{
		// No tag, not added to the back stack, and state loss is not allowed.
		this(fragment, defaultTransit(), defaultTransitStyle(), null, false, false);
	}

	public FragmentTransition(Fragment fragment, String tag, boolean addToBackStack)
	{
		this(fragment, defaultTransit(), defaultTransitStyle(), tag, addToBackStack, false);
	}

	/**
	 * The caller picks the kind; the style follows the setting, with no tag and no back stack.
	 */
	public FragmentTransition(Fragment fragment, int transit)
	{
		this(fragment, transit, defaultTransitStyle(), false);
	}

	private FragmentTransition(Fragment fragment, int transit, int transitStyle, boolean allowStateLoss)
	{
		this(fragment, transit, transitStyle, null, false, allowStateLoss);
	}

	private FragmentTransition(Fragment fragment, int transit, int transitStyle, String tag, boolean addToBackStack, boolean allowStateLoss)
	{
		this.fragment = fragment;
		this.transit = transit;
		this.transitStyle = transitStyle;
		this.tag = tag;
		this.addToBackStack = addToBackStack;
		this.allowStateLoss = allowStateLoss;
	}

	public static FragmentTransition create(Fragment fragment)
	{
		// The kind is ALTERNATE whatever the setting is, and only the style follows the setting;
		// with the setting off, the style is -1.
		return createWithTransit(fragment, defaultTransitStyle());
	}

	public static FragmentTransition createWithTransit(Fragment fragment, int transitStyle)
	{
		return new FragmentTransition(fragment, TransitKind.ALTERNATE, transitStyle, false);
	}

	public static FragmentTransition createPop(Fragment fragment)
	{
		// Uses TRANSIT_FRAGMENT_OPEN as the style and is the only factory that allows state loss.
		return new FragmentTransition(fragment, TransitKind.ALTERNATE, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, true);
	}

	private static int defaultTransit()
	{
		// Example: setting on gives ALTERNATE with TRANSIT_FRAGMENT_OPEN; setting off gives
		// STANDARD with -1.
		return AppSettings.useAlternateTransitions() ? TransitKind.ALTERNATE : TransitKind.STANDARD;
	}

	private static int defaultTransitStyle()
	{
		return AppSettings.useAlternateTransitions() ? FragmentTransaction.TRANSIT_FRAGMENT_OPEN : -1;
	}
}
