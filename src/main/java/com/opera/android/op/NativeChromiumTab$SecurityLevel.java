package com.opera.android.op;

/**
 * Security state of the page shown in a native tab.
 */
public enum NativeChromiumTab$SecurityLevel {
  INSECURE,
  SECURE;
}
