/*
 * Static entry points into the native crash handler, each forwarding its arguments to the matching
 * ACHJNI call. Calls that return structures wrap a nonzero pointer in a new non-owning handle and
 * turn 0 into null. Handle arguments are unwrapped with getCPtr, which maps null to 0. Instances
 * can only come from the protected constructor, and there is no finalizer.
 */
package com.opera.android.crashhandler;

public class AndroidCrashHandler {
    protected boolean swigCMemOwn;
    private long swigCPtr;

    protected AndroidCrashHandler(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    protected static long getCPtr(AndroidCrashHandler obj) {
        return obj == null ? 0 : obj.swigCPtr;
    }

    /**
     * A non-owning handle just has its pointer zeroed. An owning one has its flag cleared and then
     * throws UnsupportedOperationException before the pointer is zeroed, so a second call zeroes
     * it without throwing.
     */
    public synchronized void delete() {
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                throw new UnsupportedOperationException("C++ destructor does not have public access");
            }
            this.swigCPtr = 0;
        }
    }

    public static void Create(String baseCrashPath) {
        ACHJNI.AndroidCrashHandler_Create(baseCrashPath);
    }

    public static void SetUmaskRestricted() {
        ACHJNI.AndroidCrashHandler_SetUmaskRestricted();
    }

    public static void ClearPendingCrash() {
        ACHJNI.AndroidCrashHandler_ClearPendingCrash();
    }

    public static AndroidCrashInfo GetCrashInfoList() {
        long cPtr = ACHJNI.AndroidCrashHandler_GetCrashInfoList();
        return cPtr == 0 ? null : new AndroidCrashInfo(cPtr, false);
    }

    public static AndroidMapInfo RegenerateMapInfoList() {
        long cPtr = ACHJNI.AndroidCrashHandler_RegenerateMapInfoList();
        return cPtr == 0 ? null : new AndroidMapInfo(cPtr, false);
    }

    public static AndroidMapInfo GetMapInfoList() {
        long cPtr = ACHJNI.AndroidCrashHandler_GetMapInfoList();
        return cPtr == 0 ? null : new AndroidMapInfo(cPtr, false);
    }

    /**
     * Passes both handles as pointer plus object; the result is always a fresh non-owning handle
     * or null, never the unwindedLogData object passed in, even if the pointer is the same.
     */
    public static AndroidUnwindedLogData GetUnwindedLogData(AndroidUnwindedLogData unwindedLogData, AndroidCrashInfo crashInfo, int indx) {
        long cPtr = ACHJNI.AndroidCrashHandler_GetUnwindedLogData(AndroidUnwindedLogData.getCPtr(unwindedLogData), unwindedLogData, AndroidCrashInfo.getCPtr(crashInfo), crashInfo, indx);
        return cPtr == 0 ? null : new AndroidUnwindedLogData(cPtr, false);
    }

    /**
     * signal goes through unchanged, and a null info or context reaches native code as pointer 0.
     */
    public static void HandleCrash(int signal, SWIGTYPE_p_siginfo_t info, SWIGTYPE_p_void context) {
        ACHJNI.AndroidCrashHandler_HandleCrash(signal, SWIGTYPE_p_siginfo_t.getCPtr(info), SWIGTYPE_p_void.getCPtr(context));
    }

    public static void HandleDumpOnDemand() {
        ACHJNI.AndroidCrashHandler_HandleDumpOnDemand();
    }

    public static void HandleSignal(int signal, SWIGTYPE_p_siginfo_t info, SWIGTYPE_p_void context) {
        ACHJNI.AndroidCrashHandler_HandleSignal(signal, SWIGTYPE_p_siginfo_t.getCPtr(info), SWIGTYPE_p_void.getCPtr(context));
    }

    public static void PerformNativeCrash() {
        ACHJNI.AndroidCrashHandler_PerformNativeCrash();
    }

    public static void SaveJavaVm(SWIGTYPE_p_JavaVM vm, int version) {
        ACHJNI.AndroidCrashHandler_SaveJavaVm(SWIGTYPE_p_JavaVM.getCPtr(vm), version);
    }
}
