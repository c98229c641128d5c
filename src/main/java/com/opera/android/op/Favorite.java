/*
 * Wraps one native favorites entry, which may be a plain favorite, a folder or a saved page, and
 * reads or changes its title, URL, parent, thumbnail path and permissions through OpJNI.
 * CreateFromCPtr is the factory that Favorites and Folder use: it asks native code for the entry's
 * kind and returns the matching Java subclass. Wrappers cannot free native entries, so delete
 * throws for an owning one.
 */
package com.opera.android.op;

public class Favorite {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public Favorite(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(Favorite obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        throw new UnsupportedOperationException("C++ destructor does not have public access");
      }
      swigCPtr = 0;
    }
  }

  /**
   * A zero pointer gives null without any native call. The folder test runs before the saved-page
   * test, so an entry for which both report true becomes a Folder, and any other kind falls back
   * to a plain Favorite. delete_ptr only sets the ownership flag.
   */
  static Favorite CreateFromCPtr(long ptr, boolean delete_ptr) {
    if (ptr == 0) {
      return null;
    }
    else if (CPtrIsFolder(ptr)) {
      return new Folder(ptr, delete_ptr);
    }
    else if (CPtrIsSavedPage(ptr)) {
      return new SavedPage(ptr, delete_ptr);
    }
    else {
      return new Favorite(ptr, delete_ptr);
    }
  }

  public boolean IsFolder() {
    return OpJNI.Favorite_IsFolder(swigCPtr, this);
  }

  public boolean IsSavedPage() {
    return OpJNI.Favorite_IsSavedPage(swigCPtr, this);
  }

  public boolean CanChangeTitle() {
    return OpJNI.Favorite_CanChangeTitle(swigCPtr, this);
  }

  public boolean CanTransformToFolder() {
    return OpJNI.Favorite_CanTransformToFolder(swigCPtr, this);
  }

  public boolean CanChangeParent() {
    return OpJNI.Favorite_CanChangeParent(swigCPtr, this);
  }

  public boolean IsPartnerContent() {
    return OpJNI.Favorite_IsPartnerContent(swigCPtr, this);
  }

  public long id() {
    return OpJNI.Favorite_id(swigCPtr, this);
  }

  public long parent() {
    return OpJNI.Favorite_parent(swigCPtr, this);
  }

  public String title() {
    return OpJNI.Favorite_title(swigCPtr, this);
  }

  public void SetTitle(String title) {
    OpJNI.Favorite_SetTitle(swigCPtr, this, title);
  }

  /**
   * The GURL wrapper is built without ownership of its native value.
   */
  public GURL url() {
    return new GURL(OpJNI.Favorite_url(swigCPtr, this), false);
  }

  public void SetURL(GURL url) {
    OpJNI.Favorite_SetURL(swigCPtr, this, GURL.getCPtr(url), url);
  }

  public String thumbnail_path() {
    return OpJNI.Favorite_thumbnail_path(swigCPtr, this);
  }

  public void Activated() {
    OpJNI.Favorite_Activated(swigCPtr, this);
  }

  public boolean HasAncestor(long node_id) {
    return OpJNI.Favorite_HasAncestor(swigCPtr, this, node_id);
  }

  public static boolean CPtrIsFolder(long ptr) {
    return OpJNI.Favorite_CPtrIsFolder(ptr);
  }

  public static boolean CPtrIsSavedPage(long ptr) {
    return OpJNI.Favorite_CPtrIsSavedPage(ptr);
  }

}
