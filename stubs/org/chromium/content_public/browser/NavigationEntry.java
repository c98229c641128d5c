// Stand-in for the web engine (Chromium content layer): one entry of a tab's session history.
package org.chromium.content_public.browser;

public class NavigationEntry {
    String url;
    String referrerUrl;
    int transition;
    /** The page's title, or its URL when the page has none. */
    String title;
    /** The page's visible text, as read from this machine; empty when nothing could be read. */
    String text = "";
    /** Whether the page asks to run as a web app (its mobile-web-app-capable meta tag). */
    boolean webappCapable;

    NavigationEntry(String url, String referrerUrl, int transition) {
        this.url = url;
        this.referrerUrl = referrerUrl;
        this.transition = transition;
        this.title = url;
    }

    void update(NavigationEntry other) {
        url = other.url;
        referrerUrl = other.referrerUrl;
        transition = other.transition;
        title = other.title;
        text = other.text;
        webappCapable = other.webappCapable;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public boolean isWebappCapable() {
        return webappCapable;
    }
}
