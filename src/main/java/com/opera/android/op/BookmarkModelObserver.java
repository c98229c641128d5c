/*
 * Abstract observer whose native peer is created by the no-argument constructor and linked to this
 * Java object, so native bookmark events can reach Java overrides. Subclasses must implement the
 * seven abstract callbacks, while the six others have bodies that forward to native code. Each
 * forwarding method picks its native entry by runtime class: an object of exactly this class uses
 * the plain entry, and any subclass uses the matching SwigExplicit entry. The ownership flag
 * decides whether delete, also run by finalize, frees the peer.
 */
package com.opera.android.op;

public abstract class BookmarkModelObserver {
	private long swigCPtr;
	protected boolean swigCMemOwn;

	public BookmarkModelObserver(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	public static long getCPtr(BookmarkModelObserver obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	protected void finalize() {
		delete();
	}

	/**
	 * Zeroes swigCPtr after the native free, so a later finalize or a second call does nothing.
	 */
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				OpJNI.delete_BookmarkModelObserver(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	/**
	 * Clears ownership first, so delete only forgets the handle and leaves the native peer alive.
	 */
	protected void swigDirectorDisconnect() {
		swigCMemOwn = false;
		delete();
	}

	/**
	 * The Java flag and the native side are updated together; after release, delete and finalize
	 * no longer free the peer.
	 */
	public void swigReleaseOwnership() {
		swigCMemOwn = false;
		OpJNI.BookmarkModelObserver_change_ownership(this, swigCPtr, false);
	}

	public void swigTakeOwnership() {
		swigCMemOwn = true;
		OpJNI.BookmarkModelObserver_change_ownership(this, swigCPtr, true);
	}

	public boolean equals(Object obj) {
		if (obj instanceof BookmarkModelObserver) {
			BookmarkModelObserver other_obj = (BookmarkModelObserver) obj;
			return other_obj.swigCPtr == swigCPtr;
		}
		return false;
	}

	/**
	 * Truncates the handle to int, so equal objects, which share a handle, also share a hash.
	 */
	public int hashCode() {
		return (int) swigCPtr;
	}

	/**
	 * director_connect has to run after this(...) stores the handle; the new peer starts owned, so
	 * swigCMemOwn is true by this point.
	 */
	public BookmarkModelObserver() {
		this(OpJNI.new_BookmarkModelObserver(), true);
		OpJNI.BookmarkModelObserver_director_connect(this, swigCPtr,
				swigCMemOwn, true);
	}

	public abstract void BookmarkAllUserNodesRemoved(BookmarkModel model);

	public abstract void BookmarkModelLoaded(BookmarkModel model,
			boolean ids_reassigned);

	public abstract void BookmarkNodeAdded(BookmarkModel model, BookmarkNode parent, int index);

	public abstract void BookmarkNodeChanged(BookmarkModel model, BookmarkNode node);

	public abstract void BookmarkNodeChildrenReordered(BookmarkModel model, BookmarkNode node);

	public abstract void BookmarkNodeMoved(BookmarkModel model,
			BookmarkNode oldParent, int oldIndex, 
			BookmarkNode newParent, int newIndex);

	public abstract void BookmarkNodeRemoved(BookmarkModel model,
			BookmarkNode parent, int oldIndex, BookmarkNode node);

	/**
	 * Passes the model both as handle and as Java object, and a null model goes as handle 0.
	 */
	public void BookmarkModelBeingDeleted(BookmarkModel model) {
		if (getClass() == BookmarkModelObserver.class)
			OpJNI.BookmarkModelObserver_BookmarkModelBeingDeleted(swigCPtr,
					this, BookmarkModel.getCPtr(model), model);
		else
			OpJNI
					.BookmarkModelObserver_BookmarkModelBeingDeletedSwigExplicitBookmarkModelObserver(
							swigCPtr, this, BookmarkModel.getCPtr(model),
							model);
	}

	/**
	 * Same dispatch rule as BookmarkModelBeingDeleted, with parent and node each sent as a handle
	 * plus the object.
	 */
	public void OnWillRemoveBookmarks(BookmarkModel bookmark_model,
			BookmarkNode parent, int index, BookmarkNode node) {
		if (getClass() == BookmarkModelObserver.class)
			OpJNI.BookmarkModelObserver_OnWillRemoveBookmarks(swigCPtr, this,
					BookmarkModel.getCPtr(bookmark_model), bookmark_model,
					BookmarkNode.getCPtr(parent), parent, index,
					BookmarkNode.getCPtr(node), node);
		else
			OpJNI
					.BookmarkModelObserver_OnWillRemoveBookmarksSwigExplicitBookmarkModelObserver(
							swigCPtr, this, BookmarkModel.getCPtr(
									bookmark_model), bookmark_model,
							BookmarkNode.getCPtr(parent), parent, index,
							BookmarkNode.getCPtr(node), node);
	}

	/**
	 * Each Beginning and Ended method here and below is a separate native entry; this wrapper does
	 * no pairing or counting of its own.
	 */
	public void ExtensiveBookmarkChangesBeginning(BookmarkModel model) {
		if (getClass() == BookmarkModelObserver.class)
			OpJNI
					.BookmarkModelObserver_ExtensiveBookmarkChangesBeginning(
							swigCPtr, this, BookmarkModel.getCPtr(model),
							model);
		else
			OpJNI
					.BookmarkModelObserver_ExtensiveBookmarkChangesBeginningSwigExplicitBookmarkModelObserver(
							swigCPtr, this, BookmarkModel.getCPtr(model),
							model);
	}

	public void ExtensiveBookmarkChangesEnded(BookmarkModel model) {
		if (getClass() == BookmarkModelObserver.class)
			OpJNI.BookmarkModelObserver_ExtensiveBookmarkChangesEnded(swigCPtr,
					this, BookmarkModel.getCPtr(model), model);
		else
			OpJNI
					.BookmarkModelObserver_ExtensiveBookmarkChangesEndedSwigExplicitBookmarkModelObserver(
							swigCPtr, this, BookmarkModel.getCPtr(model),
							model);
	}

	public void GroupedBookmarkChangesBeginning(BookmarkModel model) {
		if (getClass() == BookmarkModelObserver.class)
			OpJNI
					.BookmarkModelObserver_GroupedBookmarkChangesBeginning(
							swigCPtr, this, BookmarkModel.getCPtr(model),
							model);
		else
			OpJNI
					.BookmarkModelObserver_GroupedBookmarkChangesBeginningSwigExplicitBookmarkModelObserver(
							swigCPtr, this, BookmarkModel.getCPtr(model),
							model);
	}

	public void GroupedBookmarkChangesEnded(BookmarkModel model) {
		if (getClass() == BookmarkModelObserver.class)
			OpJNI.BookmarkModelObserver_GroupedBookmarkChangesEnded(swigCPtr,
					this, BookmarkModel.getCPtr(model), model);
		else
			OpJNI
					.BookmarkModelObserver_GroupedBookmarkChangesEndedSwigExplicitBookmarkModelObserver(
							swigCPtr, this, BookmarkModel.getCPtr(model),
							model);
	}

}
