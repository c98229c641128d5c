package com.opera.android.op;

/**
 * The native context-menu helper of one page's WebContents: when the user presses long on the
 * page, the native core reports what lies under the press through showContextMenu.
 */
public abstract class NativeContextMenuHelper {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected NativeContextMenuHelper(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        OpJNI.delete_NativeContextMenuHelper(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public NativeContextMenuHelper(Object web_contents) {
    this(OpJNI.new_NativeContextMenuHelper(web_contents), true);
    OpJNI.NativeContextMenuHelper_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

  /**
   * Native code calls this through the director link: the element's kind, the link's URL, text
   * and unfiltered URL, the media source URL, the selected or title text, the page URL, whether
   * the element is editable, the referrer and its policy, the save permissions, the media and
   * edit capability flags and the page's security information.
   */
  public abstract void showContextMenu(WebContextMenuData$MediaType media_type, String link_url, String link_text, String unfiltered_link_url, String src_url, String title_text, String page_url, boolean is_editable, String referrer_url, WebReferrerPolicy referrer_policy, boolean can_save_media, boolean can_save_as, int media_capabilities, int capabilities, String security_info);
}
