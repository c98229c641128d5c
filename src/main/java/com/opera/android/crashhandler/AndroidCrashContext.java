/*
 * Java handle for a native crash context, holding its raw pointer and a flag saying whether this
 * handle owns it. Create and GetLogMessage return non-owning handles, or null when native code
 * returns a zero pointer, so delete and finalize only zero their pointer.
 */
package com.opera.android.crashhandler;

public class AndroidCrashContext {
    protected boolean swigCMemOwn;
    private long swigCPtr;

    protected AndroidCrashContext(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    protected static long getCPtr(AndroidCrashContext obj) {
        // A null handle maps to pointer 0, which is how a missing object is passed to native
        // calls.
        return obj == null ? 0 : obj.swigCPtr;
    }

    protected void finalize() {
        delete();
    }

    public synchronized void delete() {
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                ACHJNI.delete_AndroidCrashContext(this.swigCPtr);
            }
            this.swigCPtr = 0;
        }
    }

    public static AndroidCrashContext Create(AndroidUserContext userContext) {
        long cPtr = ACHJNI.AndroidCrashContext_Create(AndroidUserContext.getCPtr(userContext), userContext);
        return cPtr == 0 ? null : new AndroidCrashContext(cPtr, false);
    }

    public AndroidLogMessage GetLogMessage() {
        long cPtr = ACHJNI.AndroidCrashContext_GetLogMessage(this.swigCPtr, this);
        return cPtr == 0 ? null : new AndroidLogMessage(cPtr, false);
    }
}
