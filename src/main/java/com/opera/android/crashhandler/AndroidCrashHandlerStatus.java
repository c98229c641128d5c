/*
 * Enum-like class of crash handler status codes, exchanged with native code as their int
 * swigValue. The static block gives ACHS_OK the value from ACHJNI.ACHS_OK_get() and numbers each
 * later constant one higher, in declaration order. It then lists all five in swigValues for
 * swigToEnum. For example, if ACHS_OK_get() returned 0, the constants would be 0 to 4 and equal
 * their array indexes.
 */
package com.opera.android.crashhandler;

public final class AndroidCrashHandlerStatus {
    public static final AndroidCrashHandlerStatus ACHS_END_OF_STACK;
    public static final AndroidCrashHandlerStatus ACHS_FAILURE;
    public static final AndroidCrashHandlerStatus ACHS_MEMORY_READ_ERROR;
    public static final AndroidCrashHandlerStatus ACHS_OK;
    public static final AndroidCrashHandlerStatus ACHS_UNSUPPORTED;
    private static AndroidCrashHandlerStatus[] swigValues;
    private static int swigNext;
    private final String swigName;
    private final int swigValue;

    public final int swigValue() {
        return this.swigValue;
    }

    public String toString() {
        return this.swigName;
    }

    public static AndroidCrashHandlerStatus swigToEnum(int swigValue) {
        // Fast path when the value is also the index of its constant; otherwise a linear scan
        // runs, so values need not start at 0, and an unknown value throws. If ACHS_OK were 5,
        // swigToEnum(6) fails the bound check (6 is not below 5) and the scan returns
        // ACHS_END_OF_STACK.
        if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue) {
            return swigValues[swigValue];
        }
        for (int i = 0; i < swigValues.length; i++) {
            if (swigValues[i].swigValue == swigValue) {
                return swigValues[i];
            }
        }
        throw new IllegalArgumentException("No enum " + AndroidCrashHandlerStatus.class + " with value " + swigValue);
    }

    private AndroidCrashHandlerStatus(String swigName) {
        this.swigName = swigName;
        int i = swigNext;
        swigNext = i + 1;
        this.swigValue = i;
    }

    private AndroidCrashHandlerStatus(String swigName, int swigValue) {
        this.swigName = swigName;
        this.swigValue = swigValue;
        // An explicit value resets the counter, so constants created after it continue from value
        // + 1.
        swigNext = swigValue + 1;
    }

    private AndroidCrashHandlerStatus(String swigName, AndroidCrashHandlerStatus swigEnum) {
        this.swigName = swigName;
        this.swigValue = swigEnum.swigValue;
        swigNext = this.swigValue + 1;
    }

    static {
        swigNext = 0;
        ACHS_OK = new AndroidCrashHandlerStatus("ACHS_OK", ACHJNI.ACHS_OK_get());
        ACHS_END_OF_STACK = new AndroidCrashHandlerStatus("ACHS_END_OF_STACK");
        ACHS_FAILURE = new AndroidCrashHandlerStatus("ACHS_FAILURE");
        ACHS_MEMORY_READ_ERROR = new AndroidCrashHandlerStatus("ACHS_MEMORY_READ_ERROR");
        ACHS_UNSUPPORTED = new AndroidCrashHandlerStatus("ACHS_UNSUPPORTED");
        swigValues = new AndroidCrashHandlerStatus[]{ACHS_OK, ACHS_END_OF_STACK, ACHS_FAILURE, ACHS_MEMORY_READ_ERROR, ACHS_UNSUPPORTED};
        // Reset once every constant exists; only the private constructors read the counter, and
        // they run only in this block.
        swigNext = 0;
    }
}
