/*
 * Maps native format codes to constants; the codes are not consecutive.
 */
package com.opera.android.op;

/**
 * Pixel format of a native bitmap, with the values of the NDK's AndroidBitmapFormat.
 */
public enum AndroidBitmapFormat {
  ANDROID_BITMAP_FORMAT_NONE(0),
  ANDROID_BITMAP_FORMAT_RGBA_8888(1),
  ANDROID_BITMAP_FORMAT_RGB_565(4),
  ANDROID_BITMAP_FORMAT_RGBA_4444(7),
  ANDROID_BITMAP_FORMAT_A_8(8);

  private final int swigValue;

  AndroidBitmapFormat(int swigValue) {
    this.swigValue = swigValue;
  }

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Scans all constants linearly: swigToEnum(4) gives ANDROID_BITMAP_FORMAT_RGB_565, while a code
   * with no constant, such as 2, throws IllegalArgumentException.
   */
  public static AndroidBitmapFormat swigToEnum(int swigValue) {
    for (AndroidBitmapFormat e : values()) {
      if (e.swigValue == swigValue) {
        return e;
      }
    }
    throw new IllegalArgumentException("No enum " + AndroidBitmapFormat.class + " with value " + swigValue);
  }
}
