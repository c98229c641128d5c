package unnamed;

/**
 * Names a feed category with its URL. For the "top" category the URL is replaced by
 * DiscoverSdk.defaultTitle, and equality uses both fields.
 */
public class Category
{

    public final String name;
    public final String url;

    @BuildMarker
    static Category create(String s, String s1)
    {
        // The name must not be null, since equals is called on it.
        if(s.equals("top"))
            s1 = DiscoverSdk.defaultTitle;
        return new Category(s, s1);
    }

    private Category(String s, String s1)
    {
        name = s;
        url = s1;
    }

    /**
     * The "top" category is the feed's front page.
     */
    public final boolean isTop()
    {
        return name.equals("top");
    }

    @Override
    public boolean equals(Object obj)
    {
        if(obj == this)
            return true;
        if(!(obj instanceof Category))
        {
            return false;
        } else
        {
            Category other = (Category)Category.class.cast(obj);
            // Both fields are compared, and hashCode sums the same two hashes, so equal categories
            // always hash alike.
            return name.equals(other.name) && url.equals(other.url);
        }
    }

    @Override
    public int hashCode()
    {
        return name.hashCode() + url.hashCode();
    }
}
