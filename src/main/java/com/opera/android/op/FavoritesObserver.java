/*
 * A Java subclass implements the callbacks. The no-argument constructor creates a native
 * counterpart, owns it and connects this object to it through OpJNI. Ownership can then be handed
 * to native code with swigReleaseOwnership or taken back with swigTakeOwnership. swigCMemOwn
 * decides whether delete, also run from finalize, passes the pointer to
 * OpJNI.delete_FavoritesObserver.
 */
package com.opera.android.op;

/**
 * Receives the changes of the native favorites store; native calls these methods synchronously.
 */
public abstract class FavoritesObserver {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public FavoritesObserver(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(FavoritesObserver obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        OpJNI.delete_FavoritesObserver(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void swigDirectorDisconnect() {
    // Clearing ownership first makes delete only zero the pointer, without deleting the native
    // object.
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    // After this, releasing the wrapper no longer deletes the native object; the call reports the
    // change to OpJNI.
    OpJNI.FavoritesObserver_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    OpJNI.FavoritesObserver_change_ownership(this, swigCPtr, true);
  }

  public boolean equals(Object obj) {
    return obj instanceof FavoritesObserver && ((FavoritesObserver) obj).swigCPtr == swigCPtr;
  }

  public int hashCode() {
    return (int) swigCPtr;
  }

  public FavoritesObserver() {
    this(OpJNI.new_FavoritesObserver(), true);
    // Runs after this(...) has set swigCPtr and swigCMemOwn, which it passes on.
    OpJNI.FavoritesObserver_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

  public abstract void OnReady();

  public abstract void OnLoaded();

  /**
   * parent is 0 for a child of the devices root.
   */
  public abstract void OnAdded(long id, long parent, int index);

  public abstract void OnRemoved(long id, long parent, int index, boolean reordered);

  public abstract void OnMoved(long id, long old_parent, int old_index, long new_parent, int new_index);

  /**
   * changed is a mask of OnChangedMask values.
   */
  public abstract void OnChanged(long id, long parent, long changed);

  /**
   * Bits of the change mask passed to OnChanged.
   */
  public static enum OnChangedMask {
    TITLE_CHANGED(1),
    URL_CHANGED(2),
    THUMBNAIL_CHANGED(4);

    private final int swigValue;

    OnChangedMask() {
      this.swigValue = SwigNext.next++;
    }

    OnChangedMask(int swigValue) {
      this.swigValue = swigValue;
      SwigNext.next = swigValue + 1;
    }

    public final int swigValue() {
      return swigValue;
    }

    /**
     * Matches single bits only: a changed mask of 5 (title and thumbnail) has no constant and
     * throws, so masks are tested bit by bit against swigValue().
     */
    public static OnChangedMask swigToEnum(int swigValue) {
      for (OnChangedMask e : values()) {
        if (e.swigValue == swigValue) {
          return e;
        }
      }
      throw new IllegalArgumentException("No enum " + OnChangedMask.class + " with value " + swigValue);
    }

    private static class SwigNext {
      private static int next = 0;
    }
  }
}
