/*
 * Pairs each filter with an int code for native calls; the shared SwigNext counter numbers the
 * codes from 0 in declaration order.
 */
package com.opera.android.op;

/**
 * Whether private registries (such as appspot.com) count as registry suffixes in domain comparisons.
 */
public enum PrivateRegistryFilter {
  EXCLUDE_PRIVATE_REGISTRIES,
  INCLUDE_PRIVATE_REGISTRIES;

  private final int swigValue;

  PrivateRegistryFilter() {
    this.swigValue = SwigNext.next++;
  }

  PrivateRegistryFilter(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue + 1;
  }

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Linear search over all values; an unknown code, for example 2, throws
   * IllegalArgumentException.
   */
  public static PrivateRegistryFilter swigToEnum(int swigValue) {
    for (PrivateRegistryFilter e : values()) {
      if (e.swigValue == swigValue) {
        return e;
      }
    }
    throw new IllegalArgumentException("No enum " + PrivateRegistryFilter.class + " with value " + swigValue);
  }

  /**
   * A nested holder because an enum constructor may not read its own enum's non-constant static
   * fields.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
