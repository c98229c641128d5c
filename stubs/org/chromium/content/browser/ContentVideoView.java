// Stand-in for the web engine (Chromium content layer): the fullscreen video view. The plain
// engine plays no video, so no such view is ever shown.
package org.chromium.content.browser;

public class ContentVideoView {
    private static ContentVideoView current;

    /** The fullscreen video view being shown, or null. */
    public static ContentVideoView a() {
        return current;
    }

    /** Leaves fullscreen video; releaseMediaPlayer also ends playback. */
    public void a(boolean releaseMediaPlayer) {
        if (current == this) {
            current = null;
        }
    }
}
