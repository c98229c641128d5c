/*
 * Declares a chainable transaction over support-library fragments. Each mutating method returns
 * the transaction for chaining, and commit ends the chain with an int result.
 */
package unnamed;

import android.support.v4.app.Fragment;

public abstract class FragmentTransaction {
	
	public abstract int getId();

	public abstract FragmentTransaction setTransitionStyle(int i);

	public abstract FragmentTransaction setCustomAnimations(int i, int j,
			int k, int l);

	public abstract FragmentTransaction replace(int i, Fragment fragment);

	public abstract FragmentTransaction remove(Fragment toReplace);

	public abstract FragmentTransaction add(Fragment fragment, String string);

	public abstract FragmentTransaction addToBackStack(String type);

	public abstract int commit();

	public abstract FragmentTransaction add(int int1, Fragment fragment);
	
}
