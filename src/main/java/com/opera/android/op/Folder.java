/*
 * A favorites entry that holds ordered children, with calls to count, add, locate and fetch them
 * and to read the folder's last-modified time. It keeps its own folder pointer while the Favorite
 * base holds the upcast one, so Favorite methods and Folder methods each pass a pointer of their
 * own type. Children come back through Favorite.CreateFromCPtr as non-owning wrappers of the right
 * subclass.
 */
package com.opera.android.op;

public class Folder extends Favorite {
  private transient long swigCPtr;

  public Folder(long cPtr, boolean cMemoryOwn) {
    super(OpJNI.Folder_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(Folder obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * An owning folder throws here before super.delete runs. A non-owning one zeroes its own pointer
   * and then the base pointer.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        throw new UnsupportedOperationException("C++ destructor does not have public access");
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public boolean equals(Object obj) {
    boolean equal = false;
    if (obj instanceof Folder)
      equal = ((Folder)obj).swigCPtr == this.swigCPtr;
    return equal;
  }

  public int hashCode() {
    return (int)swigCPtr;
  }

  public boolean CanTakeMoreChildren() {
    return OpJNI.Folder_CanTakeMoreChildren(swigCPtr, this);
  }

  public int Size() {
    return OpJNI.Folder_Size(swigCPtr, this);
  }

  public void Add(Favorite favorite) {
    OpJNI.Folder_Add__SWIG_0(swigCPtr, this, Favorite.getCPtr(favorite), favorite);
  }

  public void Add(int position, Favorite favorite) {
    OpJNI.Folder_Add__SWIG_1(swigCPtr, this, position, Favorite.getCPtr(favorite), favorite);
  }

  /**
   * This getCPtr is Folder's, so the source's folder pointer is passed rather than its upcast one,
   * and null gives 0.
   */
  public void AddAll(Folder source) {
    OpJNI.Folder_AddAll(swigCPtr, this, getCPtr(source), source);
  }

  public int IndexOf(Favorite favorite) {
    return OpJNI.Folder_IndexOf__SWIG_0(swigCPtr, this, Favorite.getCPtr(favorite), favorite);
  }

  public int IndexOf(long id) {
    return OpJNI.Folder_IndexOf__SWIG_1(swigCPtr, this, id);
  }

  public Time last_modified() {
    return new Time(OpJNI.Folder_last_modified(swigCPtr, this), false);
  }

  public Favorite Child(int child_index) {
    return Favorite.CreateFromCPtr(OpJNI.Folder_Child(swigCPtr, this, child_index), false);
  }

}
