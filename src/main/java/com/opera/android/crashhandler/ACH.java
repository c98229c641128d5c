package com.opera.android.crashhandler;

/**
 * Constants of the native crash handler module.
 */
public class ACH {
  /** The most native frames a crash record keeps. */
  public final static int ANDROID_STACK_MAX_DEPTH = ACHJNI.ANDROID_STACK_MAX_DEPTH_get();
  /** Permission bit of an executable mapping in a map-info record. */
  public final static int ANDROID_MAP_INFO_PERMISSION_EXECUTE = ACHJNI.ANDROID_MAP_INFO_PERMISSION_EXECUTE_get();
}
