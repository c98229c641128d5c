package unnamed;

/**
 * A view that changes its look with the orientation of the bar or screen it sits in.
 * OrientationLinearLayout finds these among its descendants and tells them of each change.
 */
public interface SplashListener {

	/**
	 * isVertical is false when flipped (horizontal, compact).
	 */
	void onOrientationChanged(boolean isVertical);
}
