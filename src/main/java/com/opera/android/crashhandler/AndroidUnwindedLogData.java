/*
 * Java handle for a native record holding library name, symbol name, pc offset, relative pc and
 * status, each read and written through ACHJNI. A caller can build an owning record with the
 * public constructor and pass it to AndroidCrashHandler.GetUnwindedLogData, which returns a
 * separate non-owning handle or null. Status values cross as ints, as in AndroidUnwindedData.
 */
package com.opera.android.crashhandler;

public class AndroidUnwindedLogData {
    protected boolean swigCMemOwn;
    private long swigCPtr;

    protected AndroidUnwindedLogData(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    protected static long getCPtr(AndroidUnwindedLogData obj) {
        return obj == null ? 0 : obj.swigCPtr;
    }

    /**
     * Calls delete on collection; only an owning handle, made by the public constructor, reaches
     * delete_AndroidUnwindedLogData.
     */
    protected void finalize() {
        delete();
    }

    public synchronized void delete() {
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                ACHJNI.delete_AndroidUnwindedLogData(this.swigCPtr);
            }
            this.swigCPtr = 0;
        }
    }

    public void setLibrary_name(String value) {
        ACHJNI.AndroidUnwindedLogData_library_name_set(this.swigCPtr, this, value);
    }

    public String getLibrary_name() {
        return ACHJNI.AndroidUnwindedLogData_library_name_get(this.swigCPtr, this);
    }

    public void setPc_offset(long value) {
        ACHJNI.AndroidUnwindedLogData_pc_offset_set(this.swigCPtr, this, value);
    }

    public long getPc_offset() {
        return ACHJNI.AndroidUnwindedLogData_pc_offset_get(this.swigCPtr, this);
    }

    public void setRelative_pc(long value) {
        ACHJNI.AndroidUnwindedLogData_relative_pc_set(this.swigCPtr, this, value);
    }

    public long getRelative_pc() {
        return ACHJNI.AndroidUnwindedLogData_relative_pc_get(this.swigCPtr, this);
    }

    public void setStatus(AndroidCrashHandlerStatus value) {
        // A null status throws NullPointerException, since swigValue is called on it.
        ACHJNI.AndroidUnwindedLogData_status_set(this.swigCPtr, this, value.swigValue());
    }

    public AndroidCrashHandlerStatus getStatus() {
        // Throws IllegalArgumentException when the native status matches none of the five
        // constants.
        return AndroidCrashHandlerStatus.swigToEnum(ACHJNI.AndroidUnwindedLogData_status_get(this.swigCPtr, this));
    }

    public void setSymbol_name(String value) {
        ACHJNI.AndroidUnwindedLogData_symbol_name_set(this.swigCPtr, this, value);
    }

    public String getSymbol_name() {
        return ACHJNI.AndroidUnwindedLogData_symbol_name_get(this.swigCPtr, this);
    }

    public AndroidUnwindedLogData() {
        this(ACHJNI.new_AndroidUnwindedLogData(), true);
    }
}
