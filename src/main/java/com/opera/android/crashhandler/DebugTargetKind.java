/*
 * Typesafe enum wrapping integer values shared with native code: each constant pairs a name with
 * an int, and swigToEnum maps an int back to its constant.
 */
package com.opera.android.crashhandler;

public final class DebugTargetKind {
  /**
   * The first constant takes its value from native code and sets the counter, so the next two get
   * that value plus one and plus two.
   */
  public final static DebugTargetKind kDebugTargetUnknown = new DebugTargetKind("kDebugTargetUnknown", ACHJNI.kDebugTargetUnknown_get());
  public final static DebugTargetKind kDebugTargetLog = new DebugTargetKind("kDebugTargetLog");
  public final static DebugTargetKind kDebugTargetFile = new DebugTargetKind("kDebugTargetFile");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * Tries the value as an array index first, then scans every constant; an unmatched value throws
   * IllegalArgumentException.
   */
  public static DebugTargetKind swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + DebugTargetKind.class + " with value " + swigValue);
  }

  private DebugTargetKind(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private DebugTargetKind(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private DebugTargetKind(String swigName, DebugTargetKind swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * Same order as the declarations, so the index shortcut in swigToEnum hits when values run from
   * zero.
   */
  private static DebugTargetKind[] swigValues = { kDebugTargetUnknown, kDebugTargetLog, kDebugTargetFile };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
