/*
 * Immutable holder for a single int position set at construction.
 */
package unnamed;

public class PositionHolder
{
	public final int position;

	public PositionHolder(int p)
	{
		position = p;
	}
}
