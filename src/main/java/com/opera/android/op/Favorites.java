/*
 * Java handle to the native favorites store, reached through the static instance(), which returns
 * null when native code returns pointer 0. It configures titles, directories and graphics sizes,
 * returns the root, bookmark and saved-page folders, and creates, looks up and removes entries by
 * id. Every Folder or SavedPage it returns wraps the native pointer without owning it, and null
 * stands for a zero pointer. Plain entries go through Favorite.CreateFromCPtr, so the Java type
 * matches the native kind.
 */
package com.opera.android.op;

public class Favorites {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public Favorites(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(Favorites obj) {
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

  public boolean equals(Object obj) {
    boolean equal = false;
    if (obj instanceof Favorites)
      equal = ((Favorites)obj).swigCPtr == this.swigCPtr;
    return equal;
  }

  public int hashCode() {
    return (int)swigCPtr;
  }

  /**
   * Each call builds a new non-owning wrapper. Two results compare equal under equals when native
   * code returns the same pointer.
   */
  public static Favorites instance() {
    long cPtr = OpJNI.Favorites_instance();
    return (cPtr == 0) ? null : new Favorites(cPtr, false);
  }

  public boolean IsReady() {
    return OpJNI.Favorites_IsReady(swigCPtr, this);
  }

  public boolean IsLoaded() {
    return OpJNI.Favorites_IsLoaded(swigCPtr, this);
  }

  public Folder devices_root() {
    long cPtr = OpJNI.Favorites_devices_root(swigCPtr, this);
    return (cPtr == 0) ? null : new Folder(cPtr, false);
  }

  public Folder local_root() {
    long cPtr = OpJNI.Favorites_local_root(swigCPtr, this);
    return (cPtr == 0) ? null : new Folder(cPtr, false);
  }

  public Folder bookmarks_folder() {
    long cPtr = OpJNI.Favorites_bookmarks_folder(swigCPtr, this);
    return (cPtr == 0) ? null : new Folder(cPtr, false);
  }

  public Folder saved_pages() {
    long cPtr = OpJNI.Favorites_saved_pages(swigCPtr, this);
    return (cPtr == 0) ? null : new Folder(cPtr, false);
  }

  public void SetBookmarksFolderTitle(String title) {
    OpJNI.Favorites_SetBookmarksFolderTitle(swigCPtr, this, title);
  }

  public void SetSavedPagesTitle(String title) {
    OpJNI.Favorites_SetSavedPagesTitle(swigCPtr, this, title);
  }

  public void SetRequestGraphicsSizes(int width, int height) {
    OpJNI.Favorites_SetRequestGraphicsSizes(swigCPtr, this, width, height);
  }

  public void SetBaseDirectory(String directory) {
    OpJNI.Favorites_SetBaseDirectory(swigCPtr, this, directory);
  }

  public void SetSavedPageDirectory(String directory) {
    OpJNI.Favorites_SetSavedPageDirectory(swigCPtr, this, directory);
  }

  /**
   * The two overloads call separate native entry points, and this one passes no type argument.
   */
  public Folder CreateFolder(int index, String title) {
    long cPtr = OpJNI.Favorites_CreateFolder__SWIG_0(swigCPtr, this, index, title);
    return (cPtr == 0) ? null : new Folder(cPtr, false);
  }

  public Folder CreateFolder(int index, String title, int type) {
    long cPtr = OpJNI.Favorites_CreateFolder__SWIG_1(swigCPtr, this, index, title, type);
    return (cPtr == 0) ? null : new Folder(cPtr, false);
  }

  /**
   * The parent's pointer and object are passed together, and a null parent gives pointer 0.
   * CreateFromCPtr types the result as Favorite, Folder or SavedPage, does not own it, and returns
   * null for zero.
   */
  public Favorite CreateFavorite(Folder parent, int index, String type, GURL title) {
    return Favorite.CreateFromCPtr(OpJNI.Favorites_CreateFavorite(swigCPtr, this, Folder.getCPtr(parent), parent, index, type, GURL.getCPtr(title), title), false);
  }

  public SavedPage CreateSavedPage(String type, GURL title, String localDirectory) {
    long cPtr = OpJNI.Favorites_CreateSavedPage(swigCPtr, this, type, GURL.getCPtr(title), title, localDirectory);
    return (cPtr == 0) ? null : new SavedPage(cPtr, false);
  }

  /**
   * Removal is by the long value passed, not by a wrapper object.
   */
  public void Remove(long favorite) {
    OpJNI.Favorites_Remove(swigCPtr, this, favorite);
  }

  /**
   * A zero native result gives null. Otherwise the result is a non-owning wrapper of the matching
   * subclass.
   */
  public Favorite GetFavorite(long id) {
    return Favorite.CreateFromCPtr(OpJNI.Favorites_GetFavorite(swigCPtr, this, id), false);
  }

  /**
   * A null observer is passed as pointer 0 together with the null reference.
   */
  public void AddObserver(FavoritesObserver observer) {
    OpJNI.Favorites_AddObserver(swigCPtr, this, FavoritesObserver.getCPtr(observer), observer);
  }

  public void ImportFromBream() {
    OpJNI.Favorites_ImportFromBream(swigCPtr, this);
  }

  public void Flush() {
    OpJNI.Favorites_Flush(swigCPtr, this);
  }

  public boolean IsLocal(long id) {
    return OpJNI.Favorites_IsLocal(swigCPtr, this, id);
  }

}
