/*
 * Wraps a native bookmark model that Java cannot destroy, and exposes its tree through
 * BookmarkNode handles. Every node it returns is a non-owning wrapper, or null when the native
 * side gives handle 0, so dropping a node never frees native memory. Observers and nodes are
 * passed to native code as both handle and Java reference.
 */
package com.opera.android.op;

public class BookmarkModel {
	protected boolean swigCMemOwn;
	private long swigCPtr;

	public BookmarkModel(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	public static long getCPtr(BookmarkModel obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	/**
	 * An owning wrapper throws instead of freeing; only non-owning wrappers reach the reset of
	 * swigCPtr.
	 */
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				throw new UnsupportedOperationException(
						"C++ destructor does not have public access");
			}
			swigCPtr = 0;
		}
	}

	public boolean equals(Object obj) {
		if (obj instanceof BookmarkModel) {
			BookmarkModel other_obj = (BookmarkModel) obj;
			return other_obj.swigCPtr == swigCPtr;
		}
		return false;
	}

	/**
	 * Keeps the low 32 bits of the handle, so handles 0x100000005 and 0x5 hash alike but are not
	 * equal.
	 */
	public int hashCode() {
		return (int) swigCPtr;
	}

	public boolean loaded() {
		return OpJNI.BookmarkModel_loaded(swigCPtr, this);
	}

	/**
	 * Each call builds a fresh non-owning wrapper, and two calls give objects that are equal
	 * because equality compares handles.
	 */
	public BookmarkNode root_node() {
		long cPtr = OpJNI.BookmarkModel_root_node(swigCPtr, this);
		return (cPtr == 0) ? null : new BookmarkNode(cPtr, false);
	}

	public BookmarkNode bookmark_bar_node() {
		long cPtr = OpJNI.BookmarkModel_bookmark_bar_node(swigCPtr, this);
		return (cPtr == 0) ? null : new BookmarkNode(cPtr, false);
	}

	public BookmarkNode other_node() {
		long cPtr = OpJNI.BookmarkModel_other_node(swigCPtr, this);
		return (cPtr == 0) ? null : new BookmarkNode(cPtr, false);
	}

	public BookmarkNode mobile_node() {
		long cPtr = OpJNI.BookmarkModel_mobile_node(swigCPtr, this);
		return (cPtr == 0) ? null : new BookmarkNode(cPtr, false);
	}

	public void AddObserver(BookmarkModelObserver observer) {
		OpJNI.BookmarkModel_AddObserver(swigCPtr, this,
				BookmarkModelObserver.getCPtr(observer), observer);
	}

	public void RemoveObserver(BookmarkModelObserver observer) {
		OpJNI.BookmarkModel_RemoveObserver(swigCPtr, this,
				BookmarkModelObserver.getCPtr(observer), observer);
	}

	public void Remove(BookmarkNode node) {
		OpJNI.BookmarkModel_Remove(swigCPtr, this,
				BookmarkNode.getCPtr(node), node);
	}

	/**
	 * index gets no range check here, and a null parent or url is sent as handle 0.
	 */
	public BookmarkNode AddURL(BookmarkNode parent, int index, String title,
			GURL url) {
		long cPtr = OpJNI.BookmarkModel_AddURL(swigCPtr, this,
				BookmarkNode.getCPtr(parent), parent, index, title,
				GURL.getCPtr(url), url);
		return (cPtr == 0) ? null : new BookmarkNode(cPtr, false);
	}

	public BookmarkNode AddFolder(BookmarkNode parent, int index, String name) {
		long cPtr = OpJNI.BookmarkModel_AddFolder(swigCPtr, this,
				BookmarkNode.getCPtr(parent), parent, index, name);
		return (cPtr == 0) ? null : new BookmarkNode(cPtr, false);
	}

	public void Move(BookmarkNode node, BookmarkNode newParent, int index) {
		OpJNI.BookmarkModel_Move(swigCPtr, this, BookmarkNode.getCPtr(node),
				node, BookmarkNode.getCPtr(newParent), newParent, index);
	}

	public void SetTitle(BookmarkNode node, String title) {
		OpJNI.BookmarkModel_SetTitle(swigCPtr, this, BookmarkNode.getCPtr(node),
				node, title);
	}

	public void SetURL(BookmarkNode node, GURL url) {
		OpJNI.BookmarkModel_SetURL(swigCPtr, this, BookmarkNode.getCPtr(node),
				node, GURL.getCPtr(url), url);
	}

	public void CommitPendingChanges() {
		OpJNI.BookmarkModel_CommitPendingChanges(swigCPtr, this);
	}

}
