// Stand-in for the native core's crash reporter binding (SWIG director NativeBreakpadReporter):
// the native core keeps the folder where minidumps are written and calls UploadDumps on the
// registered reporter when dumps are waiting. No native library here, so no dump is ever written
// by it; the folder is kept so that it can be read back.
package com.opera.android.op;

public class NativeBreakpadReporter {
  private static String crashDumpsDir;

  public NativeBreakpadReporter() {
  }

  /** Remembers where the native crash handler writes its minidumps. */
  public static void SetCrashDumpsDir(String path) {
    crashDumpsDir = path;
  }

  /** Called by the native core when minidumps are waiting to be sent; subclasses upload them. */
  public void UploadDumps() {
  }
}
