package com.opera.android.op;

/**
 * Permission a frame asks for (NativeChromiumTabDelegate.RequestPermissionDialog with frame ids).
 */
public enum PermissionType {
  GEOLOCATION;
}
