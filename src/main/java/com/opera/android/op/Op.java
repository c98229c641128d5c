package com.opera.android.op;

/**
 * Free functions of the native core (the module class of the bindings).
 */
public class Op {
  public static String GetStoredException() {
    return OpJNI.GetStoredException();
  }

  public static void DumpWithoutCrashing() {
    OpJNI.DumpWithoutCrashing();
  }

  /**
   * Returns null when the model holds no node with this id.
   */
  public static BookmarkNode GetBookmarkNodeByID(BookmarkModel model, long id) {
    long cPtr = OpJNI.GetBookmarkNodeByID(BookmarkModel.getCPtr(model), model, id);
    return (cPtr == 0) ? null : new BookmarkNode(cPtr, false);
  }

  public static boolean SameDomainOrHost(GURL gurl1, GURL gurl2, PrivateRegistryFilter filter) {
    return OpJNI.SameDomainOrHost(GURL.getCPtr(gurl1), gurl1, GURL.getCPtr(gurl2), gurl2, filter.swigValue());
  }

  /**
   * Returns null when there is no old bookmark collection to open.
   */
  public static OldBookmarkCollectionContainer OpenOldBookmarkCollection() {
    long cPtr = OpJNI.OpenOldBookmarkCollection();
    return (cPtr == 0) ? null : new OldBookmarkCollectionContainer(cPtr, true);
  }

  public static String GetSuggestedFilename(GURL url, String content_disposition, String referrer_charset, String suggested_name, String mime_type, String default_name) {
    return OpJNI.GetSuggestedFilename(GURL.getCPtr(url), url, content_disposition, referrer_charset, suggested_name, mime_type, default_name);
  }
}
