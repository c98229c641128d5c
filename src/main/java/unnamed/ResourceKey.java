/*
 * Key whose equality and hash depend only on its name string, so equal names make interchangeable
 * map keys. A null name makes both equals and hashCode throw.
 */
package unnamed;

public final class ResourceKey
{
	@Override
	public final boolean equals(Object o)
	{
	    boolean isEqual = true;
	    
		if (this == o){
			isEqual = true;
		}
		else if ((o == null) || (getClass() != o.getClass()))
		{
			isEqual = false;
		} else {
			ResourceKey key = (ResourceKey)o;

			if (!this.name.equals(key.name))
				isEqual = false;
		}

		return isEqual;
	}

	@Override
	public final int hashCode()
	{
		return this.name.hashCode();
	}

	public ResourceKey(String name)
	{
		this.name = name;
	}

	private final String name;
}
