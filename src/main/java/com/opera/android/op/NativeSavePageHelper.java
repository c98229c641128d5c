package com.opera.android.op;

/**
 * Static entry points into the native code that saves a page or a frame's resource.
 */
public class NativeSavePageHelper {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public NativeSavePageHelper(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(NativeSavePageHelper obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Downloads the resource at url, fetched with the given referrer, as a download of the tab
   * that shows web_contents.
   */
  public static void SaveFrame(Object web_contents, GURL url, GURL referrer, WebReferrerPolicy policy) {
    OpJNI.NativeSavePageHelper_SaveFrame(web_contents, GURL.getCPtr(url), url, GURL.getCPtr(referrer), referrer, policy.ordinal());
  }

  /**
   * True when the page that web_contents shows can be saved whole (as MHTML); false for a single
   * resource such as an image, which is saved as its own file.
   */
  public static boolean IsSavable(Object web_contents) {
    return OpJNI.NativeSavePageHelper_IsSavable(web_contents);
  }

  /**
   * Saves the page that web_contents shows to the file at path. True when it was written.
   */
  public static boolean SavePage(Object web_contents, String path) {
    return OpJNI.NativeSavePageHelper_SavePage(web_contents, path);
  }

}
