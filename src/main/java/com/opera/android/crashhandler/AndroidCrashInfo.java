/*
 * Java handle for one native crash record whose fields are read and written through ACHJNI using
 * the held pointer. Records link through next, and getNext returns null at a zero pointer, which
 * ends a walk over a list such as the one from AndroidCrashHandler.GetCrashInfoList. Only the
 * public constructor makes an owning handle. Every handle a getter or the crash handler returns is
 * non-owning, so delete never passes its record to delete_AndroidCrashInfo.
 */
package com.opera.android.crashhandler;

public class AndroidCrashInfo {
    protected boolean swigCMemOwn;
    private long swigCPtr;

    protected AndroidCrashInfo(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    protected static long getCPtr(AndroidCrashInfo obj) {
        return obj == null ? 0 : obj.swigCPtr;
    }

    /**
     * Calls delete when the object is collected, so an owning handle keeps its native record until
     * then unless delete runs earlier.
     */
    protected void finalize() {
        delete();
    }

    public synchronized void delete() {
        // Zeroing the pointer makes later calls, including the one from finalize, do nothing.
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                ACHJNI.delete_AndroidCrashInfo(this.swigCPtr);
            }
            this.swigCPtr = 0;
        }
    }

    /**
     * Setters pass only the value's native pointer, 0 for null; ownership stays with the value's
     * own Java handle.
     */
    public void setCrash_context(AndroidCrashContext value) {
        ACHJNI.AndroidCrashInfo_crash_context_set(this.swigCPtr, this, AndroidCrashContext.getCPtr(value), value);
    }

    /**
     * Each call wraps the pointer in a new non-owning handle, so two calls give distinct objects
     * for the same native context.
     */
    public AndroidCrashContext getCrash_context() {
        long cPtr = ACHJNI.AndroidCrashInfo_crash_context_get(this.swigCPtr, this);
        return cPtr == 0 ? null : new AndroidCrashContext(cPtr, false);
    }

    public void setJava_header(AndroidJavaThreadInfo value) {
        ACHJNI.AndroidCrashInfo_java_header_set(this.swigCPtr, this, AndroidJavaThreadInfo.getCPtr(value), value);
    }

    public AndroidJavaThreadInfo getJava_header() {
        long cPtr = ACHJNI.AndroidCrashInfo_java_header_get(this.swigCPtr, this);
        return cPtr == 0 ? null : new AndroidJavaThreadInfo(cPtr, false);
    }

    public void setJava_stack(AndroidJavaThreadInfo value) {
        ACHJNI.AndroidCrashInfo_java_stack_set(this.swigCPtr, this, AndroidJavaThreadInfo.getCPtr(value), value);
    }

    public AndroidJavaThreadInfo getJava_stack() {
        long cPtr = ACHJNI.AndroidCrashInfo_java_stack_get(this.swigCPtr, this);
        return cPtr == 0 ? null : new AndroidJavaThreadInfo(cPtr, false);
    }

    public void setNext(AndroidCrashInfo value) {
        ACHJNI.AndroidCrashInfo_next_set(this.swigCPtr, this, getCPtr(value), value);
    }

    public AndroidCrashInfo getNext() {
        long cPtr = ACHJNI.AndroidCrashInfo_next_get(this.swigCPtr, this);
        return cPtr == 0 ? null : new AndroidCrashInfo(cPtr, false);
    }

    public void setStack_depth(int value) {
        ACHJNI.AndroidCrashInfo_stack_depth_set(this.swigCPtr, this, value);
    }

    public int getStack_depth() {
        return ACHJNI.AndroidCrashInfo_stack_depth_get(this.swigCPtr, this);
    }

    public void setTid(long value) {
        ACHJNI.AndroidCrashInfo_tid_set(this.swigCPtr, this, value);
    }

    public long getTid() {
        return ACHJNI.AndroidCrashInfo_tid_get(this.swigCPtr, this);
    }

    public void setUnwinded_data(AndroidUnwindedData value) {
        ACHJNI.AndroidCrashInfo_unwinded_data_set(this.swigCPtr, this, AndroidUnwindedData.getCPtr(value), value);
    }

    public AndroidUnwindedData getUnwinded_data() {
        long cPtr = ACHJNI.AndroidCrashInfo_unwinded_data_get(this.swigCPtr, this);
        return cPtr == 0 ? null : new AndroidUnwindedData(cPtr, false);
    }

    /**
     * Allocates the record through ACHJNI.new_AndroidCrashInfo and owns it, so delete or finalize
     * hands it to delete_AndroidCrashInfo.
     */
    public AndroidCrashInfo() {
        this(ACHJNI.new_AndroidCrashInfo(), true);
    }
}
