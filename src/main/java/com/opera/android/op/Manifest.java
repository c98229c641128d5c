package com.opera.android.op;

/**
 * A page's web app manifest, as far as the Java side reads it: its display mode.
 */
public class Manifest {

  /**
   * How a web app asks to be shown. The value is the ordinal, which a home-screen shortcut carries
   * in its launch intent (ShortcutCreateListener) and WebappActivity reads back with swigToEnum;
   * a missing value, 0, is UNSPECIFIED.
   */
  public enum DisplayMode {
    DISPLAY_MODE_UNSPECIFIED,
    DISPLAY_MODE_BROWSER,
    DISPLAY_MODE_MINIMAL_UI,
    DISPLAY_MODE_STANDALONE,
    DISPLAY_MODE_FULLSCREEN;

    public final int swigValue() {
      return ordinal();
    }

    public static DisplayMode swigToEnum(int swigValue) {
      DisplayMode[] values = values();
      if (swigValue >= 0 && swigValue < values.length) {
        return values[swigValue];
      }
      throw new IllegalArgumentException("No enum " + DisplayMode.class + " with value " + swigValue);
    }
  }
}
