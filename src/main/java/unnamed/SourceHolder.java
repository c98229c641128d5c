/*
 * Mutable holder for one PopupBase reference, which can be replaced after construction.
 */
package unnamed;

public class SourceHolder
{
	public PopupBase source;

	public SourceHolder(PopupBase s)
	{
		source = s;
	}
}
