package unnamed;

public interface Expandable {
	/**
	 * Whether the implementer is currently in its expanded state.
	 */
	boolean isExpanded();
}
