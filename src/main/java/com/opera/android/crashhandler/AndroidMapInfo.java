/*
 * Java handle for one native map-info entry with start, end, permissions and name fields, each
 * read and written through ACHJNI, and a next link to the following entry.
 * AndroidCrashHandler.GetMapInfoList, RegenerateMapInfoList and getNext return non-owning handles.
 * Only the public constructor creates a handle that delete or finalize passes to
 * delete_AndroidMapInfo.
 */
package com.opera.android.crashhandler;

public class AndroidMapInfo {
    protected boolean swigCMemOwn;
    private long swigCPtr;

    protected AndroidMapInfo(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    protected static long getCPtr(AndroidMapInfo obj) {
        return obj == null ? 0 : obj.swigCPtr;
    }

    protected void finalize() {
        delete();
    }

    public synchronized void delete() {
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                ACHJNI.delete_AndroidMapInfo(this.swigCPtr);
            }
            this.swigCPtr = 0;
        }
    }

    public void setNext(AndroidMapInfo value) {
        // Stores only the next entry's pointer, 0 for null, which getNext then reads back as null.
        ACHJNI.AndroidMapInfo_next_set(this.swigCPtr, this, getCPtr(value), value);
    }

    public AndroidMapInfo getNext() {
        long cPtr = ACHJNI.AndroidMapInfo_next_get(this.swigCPtr, this);
        // Null marks the end of the list; each non-null result is a new non-owning handle.
        return cPtr == 0 ? null : new AndroidMapInfo(cPtr, false);
    }

    public void setStart(long value) {
        ACHJNI.AndroidMapInfo_start_set(this.swigCPtr, this, value);
    }

    public long getStart() {
        return ACHJNI.AndroidMapInfo_start_get(this.swigCPtr, this);
    }

    public void setEnd(long value) {
        ACHJNI.AndroidMapInfo_end_set(this.swigCPtr, this, value);
    }

    public long getEnd() {
        return ACHJNI.AndroidMapInfo_end_get(this.swigCPtr, this);
    }

    public void setPermissions(short value) {
        ACHJNI.AndroidMapInfo_permissions_set(this.swigCPtr, this, value);
    }

    public short getPermissions() {
        return ACHJNI.AndroidMapInfo_permissions_get(this.swigCPtr, this);
    }

    public void setName(String value) {
        ACHJNI.AndroidMapInfo_name_set(this.swigCPtr, this, value);
    }

    public String getName() {
        return ACHJNI.AndroidMapInfo_name_get(this.swigCPtr, this);
    }

    public AndroidMapInfo() {
        this(ACHJNI.new_AndroidMapInfo(), true);
    }
}
