/*
 * Declares a layout-direction host that links to a parent host, holds a resolver and is told of
 * direction changes.
 */
package unnamed;

public interface DirectionHost {
	DirectionHost getParentDirectionHost();

	LayoutDirectionResolver getDirectionResolver();

	void onDirectionChanged(boolean rtl);
}
