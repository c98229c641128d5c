/*
 * Static string helpers for URLs: stripping scheme, www and mobile prefixes, guessing whether
 * typed text is a URL, reading query parameters by hand, decoding data: URIs and safe percent
 * escapes, masking userinfo passwords, and building navigation parameters. The prefix tables are
 * constants, and no method keeps state between calls. stripFirstPrefix stops at the first match,
 * so the order within each prefix table decides which prefix wins. isOperaOrAboutUrl,
 * startsWithOperaPrefix and hasNetworkScheme lower-case their argument first and so need a
 * non-null string.
 */
package unnamed;

import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import com.opera.android.browser.Referrer;
import com.opera.android.op.GURL;
import com.opera.android.op.OpURLFixerUpper;
import com.opera.android.op.OperaBrowserContext;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.chromium.content_public.browser.LoadUrlParams;

/** HTTP/URL utilities */
public final class UrlUtils {
    /**
     * Protocol and 'www' prefixes removed from URLs; only the first
     * matching prefix is stripped.
     */
    private static final String[] wwwPrefixes = new String[] {
            "https://www.", "http://www.", "ftp://ftp.", "ftp://www.", "https://", "http://", "ftp://"
    };

    public static final String[] topLevelDomains = new String[] {
            "net", "org", "cn", "com"
    };

    public static final String[] commonTopLevelDomains = new String[] {
            "net", "org", "com"
    };

    private static final String[] schemes = new String[] {
            "https", "http", "ftp"
    };

    private static final String[] operaPrefixes = new String[] {
            "opera://"
    };

    private static final String[] mobilePrefixes = new String[] {
            "m.", "mobile."
    };

    /**
     * Safe schemes
     */
    private static final HashSet safeSchemes = AndroidUtils.newHashSet(new String[] {"data", "filesystem", "http", "https"});

    private static final Pattern percentEncodingPattern = Pattern.compile("%[0-9a-fA-F]{2}");

    public static String stripWwwPrefix(String url) {
        return stripFirstPrefix(url, wwwPrefixes);
    }

    /**
     * Get domain without mobile or www prefix
     */
    public static String getDomainWithoutMobile(String domain) {
        String withoutWww = domain.startsWith("www.") ? domain.substring(4) : stripFirstPrefix(domain, wwwPrefixes);

        for (String mobilePrefix : mobilePrefixes) {
            if (withoutWww.startsWith(mobilePrefix)) {
                String withoutMobile = withoutWww.substring(mobilePrefix.length());
                return withoutMobile.contains(".") ? withoutMobile : withoutWww;
            }
        }

        return withoutWww;
    }

    private static String stripFirstPrefix(String url, String[] prefixes) {
        String strippedUrl = url;
        for (String prefix : prefixes) {
            if (strippedUrl.startsWith(prefix)) {
                strippedUrl = strippedUrl.substring(prefix.length());
                break;
            }
        }
        return strippedUrl;
    }

    /**
     * Try to predict whether passed string looks like URL
     */
    public static boolean looksLikeUrl(String url) {
        if (url == null || url.length() == 0) {
            return false;
        } else if (url.startsWith("file://")) {
            return true;
        } else if (url.startsWith("javascript:")) {
            return true;
        }

        // A leading or trailing dot rules the text out, as with ".com" or "end.".
        if (url.charAt(0) == '.' || url.charAt(url.length() - 1) == '.') {
            return false;
        }

        int length = url.length();
        int dotCount = 0;
        int colonCount = 0;

        for (int i = 0; i < length; ++i) {
            char c = url.charAt(i);

            if (c == ' ') {
                return false;
            } else if (c == '.') {
                ++dotCount;
            } else if (c == ':') {
                ++colonCount;
            }
        }

        // Text with no dot and no colon, such as "localhost", is rejected. A single dot with no
        // colon is rejected only if the whole text parses as a number, so "3.14" is false but
        // "a.b" is true.
        if (dotCount == 0 && colonCount == 0) {
            return false;
        } else if (dotCount == 1 && colonCount == 0) {
            // check if it's a number
            try {
                Double.parseDouble(url);
                return false;
            } catch (NumberFormatException e) {
                // Not a number
            }
        }

        return dotCount > 0 || colonCount > 0;
    }

    /**
     * A saved page is opened from its file in the saved pages folder, as file://<path> (the form
     * FileUrlFilter matches).
     */
    public static boolean isSavedPageUrl(String url) {
        return url != null
                && url.startsWith("file://" + AppServices.getStorage().getSavedPagesDir().getPath() + "/");
    }

    public static boolean isDataUri(String url) {
        return (url != null && url.startsWith("data:"));
    }

    public static boolean isOperaUiUrl(String url) {
        return (url != null && url.startsWith("operaui://"));
    }

    public static boolean isStartPageUrl(String url) {
        return (url != null && url.startsWith("operaui://startpage"));
    }

    public static boolean isOperaUiDiscoverUrl(String url) {
        return (url != null && url.startsWith("operaui://discover"));
    }


    public static boolean isOperaOrAboutUrl(String url) {
        url = url.toLowerCase();
        return (url.startsWith("opera://") || url.startsWith("about://"));
    }

    public static boolean startsWithOperaPrefix(String url) {
        url = url.toLowerCase();
        for (String protocol : operaPrefixes) {
            if (url.startsWith(protocol)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isOperaUiUri(Uri uri) {
        return (uri != null && uri.getScheme() != null && uri.getScheme().equals("operaui"));
    }

    public static boolean isOperaUi(String url) {
        return isOperaUiUrl(url);
    }

    public static boolean areUrlsEquivalent(String url1, String url2) {
        final String[] prefixes = {
                "http://www.", "http://", "www."
        };

        url1 = stripFirstPrefix(url1, prefixes);
        url2 = stripFirstPrefix(url2, prefixes);

        if (url1.indexOf('/') < 0) url1 = url1 + "/";
        if (url2.indexOf('/') < 0) url2 = url2 + "/";

        // URL examples: http://www.google.com, https://@www.google.co.uk#www.google.com?query=test
        String decoded1;
        try {
            // Both sides are percent-decoded as UTF-8. If either side has a malformed escape, the
            // catch leaves both sides undecoded before the comparison.
            decoded1 = URLDecoder.decode(url1, "UTF-8");
            url2 = URLDecoder.decode(url2, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            decoded1 = url1;
        } catch (IllegalArgumentException e) {
            decoded1 = url1;
        }

        return decoded1.equals(url2);
    }

    public static String maskUrlPassword(String url) {
        if (!TextUtils.isEmpty(url)) {
            int start = 0;

            int schemeIndex = url.indexOf("://");
            if (schemeIndex >= 0) {
                start = schemeIndex + 3;
            }

            // The authority ends at the first /, # or ? after the scheme, so an @ in the path,
            // query or fragment is ignored.
            int end = url.length();
            int pathIndex = url.indexOf('/', start);
            int fragmentIndex = url.indexOf('#', start);
            int queryIndex = url.indexOf('?', start);
            if (pathIndex >= 0) end = Math.min(pathIndex, end);
            if (fragmentIndex >= 0) end = Math.min(fragmentIndex, end);
            if (queryIndex >= 0) end = Math.min(queryIndex, end);

            int atIndex = url.indexOf('@', start);
            if (atIndex > start && atIndex < end) {
                int colonIndex = url.indexOf(':', start);
                if (colonIndex >= 0 && colonIndex + 1 < atIndex) {
                    return url.substring(0, colonIndex + 1) + "*****" + url.substring(atIndex, url.length());
                }
            }
        }
        return url;
    }

    /**
     * Decode data: URIs
     *
     * @return decoded data or null if can't be decoded
     */
    public static byte[] decodeDataUri(String url) {
        byte[] result = null;

        if (UrlUtils.isDataUri(url)) {
            // The comma search starts after the five characters of "data:".
            int commaPos = url.indexOf(',', 5);
            // "data:;base64,AAA" has its comma at 12 and ";base64" at 5..11. Malformed base64
            // gives null.
            if (commaPos >= 7 && url.substring(commaPos - 7, commaPos).equals(";base64")) {
                try {
                    result = Base64.decode(url.substring(commaPos + 1), Base64.DEFAULT);
                } catch (IllegalArgumentException ignored) {
                }
            } else if (commaPos >= 0) {
                try {
                    // URLDecoder turns '+' into a space. A bad percent escape gives null.
                    String decodedData = URLDecoder.decode(url.substring(commaPos + 1), "UTF-8");
                    result = decodedData.getBytes("UTF-8");
                } catch (UnsupportedEncodingException | IllegalArgumentException ignored) {
                }
            }
        }

        return result;
    }

    public static boolean isJavascriptUrl(String href) {
        return href != null && href.startsWith("javascript:");
    }

    public static String getQueryParameter(Uri uri, String key) {
        String value = null;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            value = uri.getQueryParameter(key);
        } else {
            // On older platforms the key is form-encoded and matched against the raw encoded
            // query, and getQueryParamValue decodes the value.
            final String query = uri.getEncodedQuery();
            if (query != null) {
                try {
                    final String escapedKey = URLEncoder.encode(key, "UTF-8");
                    value = getQueryParamValue(query, escapedKey, true);
                } catch (UnsupportedEncodingException ignored) {
                }
            }
        }

        return value;
    }

    public static Set getParamNamesWithValue(String query, String value) {
        Set ret = new HashSet();

        if (!TextUtils.isEmpty(query) && !TextUtils.isEmpty(value)) {
            int limit = query.length();
            int index = 0;
            while (true) {
                int nextDelimiterIndex = query.indexOf('&', index);
                final int endIndex = nextDelimiterIndex != -1 ? nextDelimiterIndex : limit;
                int valueIndex = query.indexOf('=', index);
                // An = that lies beyond this pair's & or is absent means the pair has no value, so
                // valueIndex is pinned to the pair's end.
                valueIndex = valueIndex > endIndex || valueIndex == -1 ? endIndex : valueIndex;
                // Values are compared raw, without decoding. For the query x=v&y=v&z=w and value v
                // the result is {x, y}; a name whose value is empty never matches.
                if (valueIndex + 1 < endIndex && value.equals(query.substring(valueIndex + 1, endIndex))) {
                    ret.add(query.substring(index, valueIndex));
                }

                if (nextDelimiterIndex == -1)
                    break;

                index = nextDelimiterIndex + 1;
            }
        }

        return ret;
    }

    public static String getQueryParamValue(String query, String key, boolean decode) {
        if (TextUtils.isEmpty(query) || TextUtils.isEmpty(key)) {
            return null;
        }

        int limit = query.length();
        int index = 0;
        while (true) {
            int nextDelimiterIndex = query.indexOf('&', index);
            final int endIndex = nextDelimiterIndex != -1 ? nextDelimiterIndex : limit;
            int valueIndex = query.indexOf('=', index);
            valueIndex = valueIndex > endIndex || valueIndex == -1 ? endIndex : valueIndex;
            // The name must match the key exactly in length and characters, so key a does not
            // match ab=1. The scan stops at the first match.
            if (valueIndex - index == key.length()
                    && query.regionMatches(index, key, 0, key.length())) {
                // A name with no = or with an empty value yields "": for a=1&b=&c, keys b and c
                // both give "".
                if (valueIndex == endIndex) {
                    return "";
                }

                String value = query.substring(valueIndex + 1, endIndex);
                if (decode) {
                    try {
                        // Only UnsupportedEncodingException maps to null. A malformed escape makes
                        // URLDecoder throw IllegalArgumentException, which reaches the caller.
                        return URLDecoder.decode(value, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        return null;
                    }
                }

                return value;
            } else if (nextDelimiterIndex == -1) {
                return null;
            }

            index = nextDelimiterIndex + 1;
        }
    }

    /**
     * Transform a string to URL. If the string (spec) doesn't
     * already specify a protocol, the http is assumed.
     *
     * A string such as www.google.com will also be transformed
     * to http://www.google.com
     *
     * @param spec The specification of the protocol with an optional URL.
     * @return URL or null if a URL can't be found.
     */
    public static URL toUrl(String spec) {
        URL url = parseUrl(spec);
        return url != null ? url : parseUrl("http://" + spec);
    }

    private static URL parseUrl(String spec) {
        URL url = null;
        try {
            url = new URL(spec);
        } catch (Exception ignored) {
        }
        return url;
    }

    public static boolean isDebugUrl(String url) {
        if (url != null) {
            url = url.toLowerCase();
            // Patterns are whole-string matches on the lower-cased URL. They allow any number of
            // slashes after the colon and one optional trailing slash.
            return url.matches("opera:/*debug-zero-rating/?") || url.matches("opera:/*fps/?");
        }
        return false;
    }

    public static boolean isFpsUrl(String url) {
        if (url == null) return false;
        url = url.toLowerCase();
        return url.matches("opera:/*fps/?");
    }

    /**
     * Get scheme of the given URL string.
     * a.k.a get the string before colon.
     */
    public static String getUrlScheme(String url) {
        String scheme = null;

        if (!TextUtils.isEmpty(url)) {
            int index = url.indexOf(':');
            // index > 0 rejects a leading colon, so ":x" gives null. No syntax check is made, so
            // "host:8080" gives "host".
            if (index > 0) {
                scheme = url.substring(0, index);
            }
        }

        return scheme;
    }

    /**
     * Strip the https, http and ftp schemes
     */
    public static String stripKnownScheme(String url) {
        String result = stripFirstPrefix(url, schemes);
        // schemes holds bare names, so the "://" left behind is removed here. An unlisted scheme
        // such as mailto:x is returned unchanged.
        if (result.startsWith("://")) {
            result = result.substring(3);
        }
        return result;
    }

    public static String stripOperaPrefix(String url) {
        return stripFirstPrefix(url, operaPrefixes);
    }

    public static String getDisplayHost(String url) {
        return Bream.instance.session.getDisplayHost(url);
    }

    public static String getHost2(String url) {
        String host = null;
        try {
            host = new URI(url).getHost();
        } catch (URISyntaxException e) {
            // leaves host set to null
        }
        // Also null when the URI parses but has no host, as with mailto:x.
        return host;
    }

    public static String[] getPathSegments(String url) {
        String stripped = stripFirstPrefix(url, wwwPrefixes);
        int index = stripped.indexOf('?');
        if (index >= 0) {
            stripped = stripped.substring(0, index);
        }
        return TextUtils.isEmpty(stripped) ? new String[0] : stripped.split("/");
    }

    public static boolean hasNetworkScheme(String url) {
        boolean result = false;
        url = url.toLowerCase();
        for (String scheme : schemes) {
            // This is a prefix check only, so any string starting with these letters counts.
            if (url.startsWith(scheme)) {
                result = true;
                break;
            }
        }
        return result;
    }

    public static boolean hasSafeScheme(String url) {
        boolean result = false;
        try {
            URI uri = new URI(url);
            result = safeSchemes.contains(uri.getScheme());
        } catch (URISyntaxException e) {
        }
        return result;
    }

    // Decodes encoded safe characters
    public static String decodeSafeEscapes(String url) {
        // percentEncodingPattern looks for 2 hex digits following a % sign, matches "%12", "%FB" etc.
        Matcher matcher = percentEncodingPattern.matcher(url);

        ByteArrayOutputStream searchStream = new ByteArrayOutputStream();
        int position = 0;
        StringBuilder result = new StringBuilder();
        while (matcher.find()) {
            int value = Integer.parseInt(url.substring(matcher.start() + 1, matcher.end()), 16);
            // Escapes of the listed reserved characters stay encoded, and every other escape is
            // decoded. For example, %41%2F becomes A%2F.
            if ("!#$%&'()*+,/.;=?@[]".indexOf(value) == -1) {
                // Consecutive decoded escapes collect in one byte buffer, so multi-byte sequences
                // decode together. Literal text between escapes flushes the buffer first.
                if (position != matcher.start()) {
                    result.append(searchStream.toString());
                    searchStream = new ByteArrayOutputStream();
                    result.append(url.substring(position, matcher.start()));
                }
                searchStream.write(value);
                position = matcher.end();
            }
        }
        // ByteArrayOutputStream.toString decodes the collected bytes with the platform default
        // charset.
        result.append(searchStream.toString());
        result.append(url.substring(position, url.length()));
        return result.toString();
    }

    public static LoadUrlParams createLoadUrlParams(String url, Referrer referrer, TabOpenSource pageType) {

        if (url == null) {
            return null;
        }

        // Fix-up runs before validation, so the params carry the fixed-up URL. A null input or an
        // invalid fixed-up URL gives null.
        url = OpURLFixerUpper.FixupURL(url, "");

        GURL gurl = new GURL(url);
        if (!gurl.is_valid()) {
            return null;
        }

        LoadUrlParams params = new LoadUrlParams(url);

        if (referrer != null) {
            // The referrer policy is passed as its enum ordinal, so the order of that enum's
            // constants matters.
            params.a(new ReferrerInfo(referrer.url, referrer.policy.ordinal()));
        }

        // Transition type of the navigation
        switch (pageType) {
            case Typed:
                params.a(33554433);
                break;
            case SearchQuery:
                params.a(33554437);
                break;
            case Link:
            case News:
                params.a(0);
                break;
            case External:
                params.a(134217728);
                break;
            case Favorite:
            case Bookmark:
            case SavedPage:
                params.a(2);
                break;
            case History:
                params.a(0);
                break;
            case Reload:
                params.a(8);
                break;
            case JavaScript:
                params.a(5);
                break;
            // A source with no case here makes no call at this step.
            default:
                break;
        }

        params.a();

        return params;
    }

    public static boolean isUrlUnhandled(String url, boolean incognito) {
        final OperaBrowserContext operaBrowserContext;
        // Incognito URLs are checked against the private browser context, and all others against
        // the default one.
        if (incognito) {
            operaBrowserContext = OperaBrowserContext.GetPrivateBrowserContext();
        } else {
            operaBrowserContext = OperaBrowserContext.GetDefaultBrowserContext();
        }
        final boolean handled = operaBrowserContext.IsHandledUrl(new GURL(url));
        return !handled;
    }
}
