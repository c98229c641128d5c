/*
 * Fullscreen state shared by FullscreenVideoController and FullscreenStateHandler; controller is
 * non-null only while fullscreen.
 */
package unnamed;

final class FullscreenSession {
    ChromiumTabImpl tab;
    boolean fullscreen;
    SystemUiVisibilityController controller;
}
