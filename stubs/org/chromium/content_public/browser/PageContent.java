// Stand-in for the web engine (Chromium content layer): reads a page that lives on this machine
// (file: and data: URLs; a saved page, an MHTML archive, by its HTML part) and takes its title and
// visible text. Nothing is fetched from a network: pages under other schemes have no text, and
// their title is their URL.
package org.chromium.content_public.browser;

import android.net.Uri;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class PageContent {
    /** Network error codes as the engine reports them to observers. */
    static final int ERR_FILE_NOT_FOUND = -6;
    static final int ERR_ACCESS_DENIED = -10;
    static final int ERR_INVALID_URL = -300;
    static final int ERR_ABORTED = -3;

    private static final int MAX_BYTES = 8 * 1024 * 1024;
    private static final Pattern TITLE = Pattern.compile("<title[^>]*>(.*?)</title\\s*>",
            Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
    private static final Pattern HIDDEN = Pattern.compile(
            "<(head|script|style|noscript|template)\\b[^>]*>.*?</\\1\\s*>|<!--.*?-->",
            Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
    private static final Pattern TAG = Pattern.compile("<[^>]*>", Pattern.DOTALL);
    /** The meta tag by which a page asks to be added to the home screen as a web app. */
    private static final Pattern WEBAPP_CAPABLE = Pattern.compile(
            "<meta\\s+name=[\"']?mobile-web-app-capable[\"']?\\s+content=[\"']?yes",
            Pattern.CASE_INSENSITIVE);
    private static final Pattern LOOKS_HTML = Pattern.compile(
            "<\\s*(!doctype|html|head|body|title|p|div|span|a|br|h[1-6]|table|ul)\\b",
            Pattern.CASE_INSENSITIVE);
    /** The boundary of an MHTML archive's parts, from its Content-Type header. */
    private static final Pattern MHTML_BOUNDARY = Pattern.compile(
            "^Content-Type:\\s*multipart/related;.*?boundary=\"?([^\"\\r\\n;]+)",
            Pattern.CASE_INSENSITIVE | Pattern.MULTILINE);
    private static final Pattern PART_HTML = Pattern.compile("^Content-Type:\\s*text/html",
            Pattern.CASE_INSENSITIVE | Pattern.MULTILINE);
    private static final Pattern ENTITY = Pattern.compile("&(#[0-9]+|#[xX][0-9a-fA-F]+|[a-zA-Z]+);");

    /** 0 when the page was read (or has nothing to read), else a network error code. */
    int error;
    String title;
    String text = "";
    boolean webappCapable;

    private PageContent() {
    }

    static PageContent read(String url) {
        PageContent page = new PageContent();
        String lower = url.toLowerCase(Locale.US);
        try {
            if (lower.startsWith("file:")) {
                String path = Uri.parse(url).getPath();
                File file = path == null ? null : new File(path);
                if (file == null || !file.isFile()) {
                    page.error = ERR_FILE_NOT_FOUND;
                } else if (!file.canRead()) {
                    page.error = ERR_ACCESS_DENIED;
                } else {
                    String body = readFile(file);
                    String saved = savedPage(body);
                    if (saved != null) {
                        page.fill(saved, true);
                    } else {
                        page.fill(body, isHtmlName(lower) || LOOKS_HTML.matcher(body).find());
                    }
                }
            } else if (lower.startsWith("data:")) {
                int comma = url.indexOf(',');
                if (comma < 0) {
                    page.error = ERR_INVALID_URL;
                } else {
                    String header = url.substring(5, comma).toLowerCase(Locale.US);
                    String data = url.substring(comma + 1);
                    String body;
                    if (header.endsWith(";base64")) {
                        body = new String(Base64.decode(Uri.decode(data), Base64.DEFAULT),
                                StandardCharsets.UTF_8);
                    } else {
                        body = Uri.decode(data);
                    }
                    // A data: URL without a media type is plain text.
                    page.fill(body, header.startsWith("text/html")
                            || header.startsWith("application/xhtml"));
                }
            }
        } catch (IOException | IllegalArgumentException e) {
            page.error = ERR_FILE_NOT_FOUND;
        }
        if (page.title == null || page.title.isEmpty()) {
            page.title = url;
        }
        return page;
    }

    private void fill(String body, boolean html) {
        if (!html) {
            text = body;
            return;
        }
        webappCapable = WEBAPP_CAPABLE.matcher(body).find();
        Matcher m = TITLE.matcher(body);
        if (m.find()) {
            title = collapse(unescape(TAG.matcher(m.group(1)).replaceAll("")));
        }
        String visible = HIDDEN.matcher(body).replaceAll(" ");
        text = collapse(unescape(TAG.matcher(visible).replaceAll(" ")));
    }

    /**
     * The HTML of a saved page: the first text/html part of an MHTML archive (a MIME message of
     * type multipart/related), or null when body is no such archive.
     */
    private static String savedPage(String body) {
        int headersEnd = body.indexOf("\r\n\r\n");
        Matcher m = MHTML_BOUNDARY.matcher(headersEnd < 0 ? "" : body.substring(0, headersEnd));
        if (!m.find()) {
            return null;
        }
        String[] parts = body.split(Pattern.quote("--" + m.group(1)));
        for (int i = 1; i < parts.length; i++) {
            int partHeadersEnd = parts[i].indexOf("\r\n\r\n");
            if (partHeadersEnd >= 0 && PART_HTML.matcher(parts[i].substring(0, partHeadersEnd)).find()) {
                return parts[i].substring(partHeadersEnd + 4);
            }
        }
        return null;
    }

    private static boolean isHtmlName(String url) {
        String path = url;
        int cut = path.indexOf('?');
        if (cut >= 0) {
            path = path.substring(0, cut);
        }
        return path.endsWith(".html") || path.endsWith(".htm") || path.endsWith(".xhtml")
                || path.endsWith(".mht") || path.endsWith(".mhtml");
    }

    private static String readFile(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0 && out.size() < MAX_BYTES) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    private static String collapse(String s) {
        return s.replaceAll("\\s+", " ").trim();
    }

    private static String unescape(String s) {
        Matcher m = ENTITY.matcher(s);
        StringBuffer out = new StringBuffer();
        while (m.find()) {
            String name = m.group(1);
            String value;
            try {
                if (name.startsWith("#x") || name.startsWith("#X")) {
                    value = new String(Character.toChars(Integer.parseInt(name.substring(2), 16)));
                } else if (name.startsWith("#")) {
                    value = new String(Character.toChars(Integer.parseInt(name.substring(1))));
                } else {
                    switch (name) {
                        case "amp": value = "&"; break;
                        case "lt": value = "<"; break;
                        case "gt": value = ">"; break;
                        case "quot": value = "\""; break;
                        case "apos": value = "'"; break;
                        case "nbsp": value = " "; break;
                        default: value = m.group(); break;
                    }
                }
            } catch (IllegalArgumentException e) {
                value = m.group();
            }
            m.appendReplacement(out, Matcher.quoteReplacement(value));
        }
        m.appendTail(out);
        return out.toString();
    }

    /**
     * Counts the places where needle occurs in text, without overlaps. Case is ignored unless
     * matchCase is set.
     */
    static int countMatches(String text, String needle, boolean matchCase) {
        if (needle == null || needle.isEmpty() || text == null) {
            return 0;
        }
        String hay = matchCase ? text : text.toLowerCase(Locale.ROOT);
        String what = matchCase ? needle : needle.toLowerCase(Locale.ROOT);
        int count = 0;
        for (int at = hay.indexOf(what); at >= 0; at = hay.indexOf(what, at + what.length())) {
            count++;
        }
        return count;
    }
}
