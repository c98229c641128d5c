// Stand-in for the web engine (Chromium content layer): the page's scroll offset and size as the
// content view last laid it out, in pixels.
package org.chromium.content.browser;

public class RenderCoordinates {
    float scrollX;
    float scrollY;
    int contentHeight;

    /** Horizontal scroll offset. */
    public float a() {
        return scrollX;
    }

    /** Height of the page's content. */
    public int h() {
        return contentHeight;
    }
}
