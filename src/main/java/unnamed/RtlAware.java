package unnamed;

/**
 * Implemented by views whose layout direction can follow a parent's.
 */
public interface RtlAware {
	RtlAware getRtlParent();

	LayoutDirectionResolver getResolver();

	void onRtlChanged(boolean rtl);
}
