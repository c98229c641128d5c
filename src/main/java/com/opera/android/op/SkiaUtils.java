package com.opera.android.op;

import android.graphics.Bitmap;

/**
 * Native pixel work on bitmaps: conversion to and from Java bitmaps, encoding, decoding, cropping
 * and scaling.
 */
public class SkiaUtils {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public SkiaUtils(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(SkiaUtils obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        OpJNI.delete_SkiaUtils(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public boolean equals(Object obj) {
    return obj instanceof SkiaUtils && ((SkiaUtils) obj).swigCPtr == swigCPtr;
  }

  public int hashCode() {
    return (int) swigCPtr;
  }

  /**
   * A native copy of the Java bitmap's pixels; null when it cannot be converted.
   */
  public static SkBitmap CreateFromJavaBitmap(Bitmap bitmap) {
    long cPtr = OpJNI.SkiaUtils_CreateFromJavaBitmap(bitmap);
    return (cPtr == 0) ? null : new SkBitmap(cPtr, true);
  }

  /**
   * Copies the pixels into the Java bitmap, which must have the same size.
   */
  public static void CopyToJavaBitmap(SkBitmap bitmap, Bitmap java_bitmap) {
    OpJNI.SkiaUtils_CopyToJavaBitmap(SkBitmap.getCPtr(bitmap), bitmap, java_bitmap);
  }

  public static AndroidBitmapFormat GetFormat(SkBitmap bitmap) {
    return AndroidBitmapFormat.swigToEnum(OpJNI.SkiaUtils_GetFormat(SkBitmap.getCPtr(bitmap), bitmap));
  }

  /**
   * Encodes the bitmap at the given quality (0 to 100); null when encoding fails.
   */
  public static SkData Encode(SkBitmap bitmap, int quality) {
    long cPtr = OpJNI.SkiaUtils_Encode(SkBitmap.getCPtr(bitmap), bitmap, quality);
    return (cPtr == 0) ? null : new SkData(cPtr, true);
  }

  /**
   * Decodes encoded image data; null when it is not an image.
   */
  public static SkBitmap Decode(SkData data) {
    long cPtr = OpJNI.SkiaUtils_Decode(SkData.getCPtr(data), data);
    return (cPtr == 0) ? null : new SkBitmap(cPtr, true);
  }

  /**
   * Scales the whole bitmap into the whole Java bitmap.
   */
  public static boolean Scale(SkBitmap bitmap, Bitmap java_bitmap) {
    return OpJNI.SkiaUtils_Scale(SkBitmap.getCPtr(bitmap), bitmap, java_bitmap);
  }

  /**
   * Scales the whole bitmap into the top left width x height of the Java bitmap.
   */
  public static boolean DrawScaled(SkBitmap bitmap, Bitmap java_bitmap, int width, int height) {
    return OpJNI.SkiaUtils_DrawScaled(SkBitmap.getCPtr(bitmap), bitmap, java_bitmap, width, height);
  }

  /**
   * A copy of the given rectangle of the bitmap; null when the rectangle holds no pixels.
   */
  public static SkBitmap Crop(SkBitmap bitmap, int x, int y, int width, int height) {
    long cPtr = OpJNI.SkiaUtils_Crop(SkBitmap.getCPtr(bitmap), bitmap, x, y, width, height);
    return (cPtr == 0) ? null : new SkBitmap(cPtr, true);
  }

  /**
   * The most common colour of the given rectangle of the bitmap.
   */
  public static int HistogramColor(SkBitmap bitmap, int x, int y, int width, int height) {
    return OpJNI.SkiaUtils_HistogramColor(SkBitmap.getCPtr(bitmap), bitmap, x, y, width, height);
  }
}
