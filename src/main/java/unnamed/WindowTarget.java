package unnamed;

public class WindowTarget
{

    public final String name;
    public final String url;

    @BuildMarker
    static WindowTarget create(String s, String s1)
    {
        // A "top" target always uses DiscoverSdk.defaultTitle, ignoring the passed url.
        if(s.equals("top"))
            s1 = DiscoverSdk.defaultTitle;
        return new WindowTarget(s, s1);
    }

    private WindowTarget(String s, String s1)
    {
        name = s;
        url = s1;
    }

    /**
     * equals and hashCode both use name and url, so equal targets hash alike.
     */
    @Override
    public boolean equals(Object obj)
    {
        if(obj == this)
            return true;
        if(!(obj instanceof WindowTarget))
        {
            return false;
        } else
        {
            WindowTarget other = (WindowTarget)WindowTarget.class.cast(obj);
            return name.equals(other.name) && url.equals(other.url);
        }
    }

    @Override
    public int hashCode()
    {
        return name.hashCode() + url.hashCode();
    }

    public final boolean isTop()
    {
        return name.equals("top");
    }
}
