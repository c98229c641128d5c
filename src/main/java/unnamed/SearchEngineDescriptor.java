/*
 * Reads one predefined search engine from a provider start tag in an XML resource into plain
 * fields. Its icon name is resolved to a drawable resource id in the given package.
 */
package unnamed;

import android.content.res.Resources;

import java.io.IOException;
import java.util.MissingResourceException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

final class SearchEngineDescriptor {
    public boolean isDefault;
    public boolean isProtected;
    public String name;
    public String url;
    public String id;
    public String suggestUrl;
    public int iconRes;

    private SearchEngineDescriptor() {
    }

    /**
     * Returns null when the parser is not at a provider start tag or reading fails. A missing icon
     * drawable instead throws MissingResourceException, which is not caught here.
     */
    public static SearchEngineDescriptor parse(XmlPullParser parser, Resources resources, String str) {
        SearchEngineDescriptor engine = new SearchEngineDescriptor();
        try {
            parser.require(XmlPullParser.START_TAG, null, "provider");
            // Absent default or protected attributes become false, because parseBoolean returns
            // false for null. Other absent attributes stay null.
            engine.isDefault = Boolean.parseBoolean(parser.getAttributeValue(null, "default"));
            engine.isProtected = Boolean.parseBoolean(parser.getAttributeValue(null, "protected"));
            engine.name = parser.getAttributeValue(null, "name");
            engine.url = parser.getAttributeValue(null, "url");
            engine.id = parser.getAttributeValue(null, "id");
            engine.suggestUrl = parser.getAttributeValue(null, "suggest");
            String iconName = parser.getAttributeValue(null, "icon");
            // getIdentifier returns 0 when the package has no drawable of that name, and the check
            // below turns that into an exception.
            engine.iconRes = resources.getIdentifier(iconName, "drawable", str);

            if (engine.iconRes == 0) {
                throw new MissingResourceException("Unable to find icon drawable ('" + iconName + "') for predefined search engine: " + engine.name, null, iconName);
            }

        } catch (XmlPullParserException | IOException ignored) {
            engine = null;
        }

        return engine;
    }
}
