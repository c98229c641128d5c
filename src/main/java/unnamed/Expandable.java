package unnamed;

public interface Expandable {
	/**
	 * Called by a DialogContainer when a tap outside its dialog dismisses it, before the container
	 * pops the back stack; the result is not read there.
	 */
	boolean onDismissRequested();
}
