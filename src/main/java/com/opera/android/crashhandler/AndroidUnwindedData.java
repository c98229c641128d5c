/*
 * Java handle for a native record pairing a pc value with a status, read and written through
 * ACHJNI; the status crosses as the constant's int swigValue and comes back through swigToEnum.
 */
package com.opera.android.crashhandler;

public class AndroidUnwindedData {
    protected boolean swigCMemOwn;
    private long swigCPtr;

    protected AndroidUnwindedData(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    protected static long getCPtr(AndroidUnwindedData obj) {
        return obj == null ? 0 : obj.swigCPtr;
    }

    protected void finalize() {
        delete();
    }

    public synchronized void delete() {
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                ACHJNI.delete_AndroidUnwindedData(this.swigCPtr);
            }
            this.swigCPtr = 0;
        }
    }

    public void setPc(long value) {
        ACHJNI.AndroidUnwindedData_pc_set(this.swigCPtr, this, value);
    }

    public long getPc() {
        return ACHJNI.AndroidUnwindedData_pc_get(this.swigCPtr, this);
    }

    public void setStatus(AndroidCrashHandlerStatus value) {
        // A null value throws NullPointerException here, since swigValue is called on it.
        ACHJNI.AndroidUnwindedData_status_set(this.swigCPtr, this, value.swigValue());
    }

    public AndroidCrashHandlerStatus getStatus() {
        // A native status that matches no constant makes swigToEnum throw
        // IllegalArgumentException.
        return AndroidCrashHandlerStatus.swigToEnum(ACHJNI.AndroidUnwindedData_status_get(this.swigCPtr, this));
    }

    public AndroidUnwindedData() {
        this(ACHJNI.new_AndroidUnwindedData(), true);
    }
}
