/*
 * Read-only view of a native bookmark tree node that Java can neither create nor free. Parent and
 * child lookups return new non-owning wrappers, or null for handle 0. url and date_folder_modified
 * wrap the returned handle in non-owning GURL and Time objects without a null check.
 */
package com.opera.android.op;

public class BookmarkNode {
	private long swigCPtr;
	protected boolean swigCMemOwn;

	public BookmarkNode(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	public static long getCPtr(BookmarkNode obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	/**
	 * Owning wrappers throw here; those built by this class's own lookups are non-owning and just
	 * reset swigCPtr.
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
		if (obj instanceof BookmarkNode) {
			BookmarkNode other_obj = (BookmarkNode) obj;
			return other_obj.swigCPtr == swigCPtr;
		}
		return false;
	}

	public int hashCode() {
		return (int) swigCPtr;
	}

	public String GetTitle() {
		return OpJNI.BookmarkNode_GetTitle(swigCPtr, this);
	}

	public long id() {
		return OpJNI.BookmarkNode_id(swigCPtr, this);
	}

	/**
	 * Unlike parent and GetChild, a 0 handle still yields a GURL object rather than null.
	 */
	public GURL url() {
		return new GURL(OpJNI.BookmarkNode_url(swigCPtr, this), false);
	}

	public Time date_folder_modified() {
		return new Time(OpJNI.BookmarkNode_date_folder_modified(swigCPtr, this),
				false);
	}

	public boolean is_folder() {
		return OpJNI.BookmarkNode_is_folder(swigCPtr, this);
	}

	public boolean is_url() {
		return OpJNI.BookmarkNode_is_url(swigCPtr, this);
	}

	public BookmarkNode parent() {
		long cPtr = OpJNI.BookmarkNode_parent(swigCPtr, this);
		return (cPtr == 0) ? null : new BookmarkNode(cPtr, false);
	}

	public boolean is_root() {
		return OpJNI.BookmarkNode_is_root(swigCPtr, this);
	}

	public int child_count() {
		return OpJNI.BookmarkNode_child_count(swigCPtr, this);
	}

	public boolean empty() {
		return OpJNI.BookmarkNode_empty(swigCPtr, this);
	}

	public int GetTotalNodeCount() {
		return OpJNI.BookmarkNode_GetTotalNodeCount(swigCPtr, this);
	}

	/**
	 * Each call builds a new wrapper, so compare children with equals, not with ==.
	 */
	public BookmarkNode GetChild(int index) {
		long cPtr = OpJNI.BookmarkNode_GetChild(swigCPtr, this, index);
		return (cPtr == 0) ? null : new BookmarkNode(cPtr, false);
	}

	/**
	 * A null node is sent as handle 0, and the result comes straight from native code.
	 */
	public int GetIndexOf(BookmarkNode node) {
		return OpJNI.BookmarkNode_GetIndexOf(swigCPtr, this, BookmarkNode
				.getCPtr(node), node);
	}

	public boolean HasAncestor(BookmarkNode ancestor) {
		return OpJNI.BookmarkNode_HasAncestor(swigCPtr, this, BookmarkNode
				.getCPtr(ancestor), ancestor);
	}

}
