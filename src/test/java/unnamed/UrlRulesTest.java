package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules that the URL bar, history and search engines rest on. */
@RunWith(RobolectricTestRunner.class)
public class UrlRulesTest {
    @Test
    public void typedTextIsAUrlOnlyWithADotOrColonAndNoSpace() {
        assertTrue(UrlUtils.looksLikeUrl("example.com"));
        assertTrue(UrlUtils.looksLikeUrl("localhost:8080"));
        assertFalse(UrlUtils.looksLikeUrl("weather"));
        assertFalse(UrlUtils.looksLikeUrl("3.14"));
        assertFalse(UrlUtils.looksLikeUrl("news today.com"));
        assertFalse(UrlUtils.looksLikeUrl("example."));
    }

    @Test
    public void equivalentUrlsIgnoreWwwSchemeTrailingSlashAndEscapes() {
        assertTrue(UrlUtils.areUrlsEquivalent("http://www.a.com", "a.com/"));
        assertTrue(UrlUtils.areUrlsEquivalent("a.com/x%20y", "http://a.com/x y"));
        assertFalse(UrlUtils.areUrlsEquivalent("https://a.com/", "a.com/"));
        assertFalse(UrlUtils.areUrlsEquivalent("a.com/x", "b.com/x"));
    }

    @Test
    public void onlyThePasswordOfTheAuthorityIsMasked() {
        assertEquals("http://u:*****@host/p", UrlUtils.maskUrlPassword("http://u:secret@host/p"));
        assertEquals("http://host/a:b@c", UrlUtils.maskUrlPassword("http://host/a:b@c"));
        assertEquals("http://u@host/", UrlUtils.maskUrlPassword("http://u@host/"));
    }

    @Test
    public void queryValuesMatchTheWholeKey() {
        String query = "qq=c&q=a%20b&x";
        assertEquals("a b", UrlUtils.getQueryParamValue(query, "q", true));
        assertEquals("a%20b", UrlUtils.getQueryParamValue(query, "q", false));
        assertEquals("", UrlUtils.getQueryParamValue(query, "x", true));
        assertNull(UrlUtils.getQueryParamValue(query, "y", true));
    }

    @Test
    public void shownUrlsDecodeAllButReservedEscapes() {
        assertEquals("aA%2Fb\u00e9", UrlUtils.decodeSafeEscapes("a%41%2Fb%C3%A9"));
    }

    @Test
    public void typedTextTakesTheDirectionOfItsFirstStrongCharacter() {
        assertEquals(View.TEXT_DIRECTION_RTL, AndroidUtils.getTextDirection("\u05e9\u05dc\u05d5\u05dd abc"));
        assertEquals(View.TEXT_DIRECTION_LTR, AndroidUtils.getTextDirection("abc \u05e9\u05dc\u05d5\u05dd"));
    }

    @Test
    public void dataUrisThatCannotBeDecodedGiveNull() {
        assertEquals("a b", new String(UrlUtils.decodeDataUri("data:,a%20b")));
        assertNull(UrlUtils.decodeDataUri("data:;base64,A"));
        assertNull(UrlUtils.decodeDataUri("data:,100%"));
    }
}
