/*
 * Static entry points that forward download tasks for a DownloadManager to native code through
 * OpJNI: reading saved downloads, migrating one entry, and reading or setting the default download
 * path. Each call passes both the manager's native pointer and the manager object, and getCPtr
 * turns a null argument into pointer 0. The static methods do not need an instance, which only
 * wraps a raw pointer.
 */
package com.opera.android.op;

public class DownloadHelper {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public DownloadHelper(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(DownloadHelper obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Only a non-owning wrapper can be released. If it owns the pointer, the flag is cleared and the
   * call throws with the pointer still set, so a second call then zeroes it.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        throw new UnsupportedOperationException("C++ destructor does not have public access");
      }
      swigCPtr = 0;
    }
  }

  public boolean equals(Object obj) {
    boolean equal = false;
    if (obj instanceof DownloadHelper)
      equal = ((DownloadHelper)obj).swigCPtr == this.swigCPtr;
    return equal;
  }

  public int hashCode() {
    return (int)swigCPtr;
  }

  public static void ReadDownloadsFromDisk(DownloadManager manager, DownloadReadFromDiskObserver observer) {
    OpJNI.DownloadHelper_ReadDownloadsFromDisk(DownloadManager.getCPtr(manager), manager, DownloadReadFromDiskObserver.getCPtr(observer), observer);
  }

  public static void MigrateDownload(DownloadManager manager, String from, String to, String display_name, int downloads, int time, boolean remove_original_timestamp) {
    OpJNI.DownloadHelper_MigrateDownload(DownloadManager.getCPtr(manager), manager, from, to, display_name, downloads, time, remove_original_timestamp);
  }

  public static String GetDefaultDownloadPath(DownloadManager manager) {
    return OpJNI.DownloadHelper_GetDefaultDownloadPath(DownloadManager.getCPtr(manager), manager);
  }

  public static void SetDefaultDownloadPath(DownloadManager manager, String path) {
    OpJNI.DownloadHelper_SetDefaultDownloadPath(DownloadManager.getCPtr(manager), manager, path);
  }

}
