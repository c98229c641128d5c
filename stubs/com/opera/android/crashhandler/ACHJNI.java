// Stand-in for the native core's crash handler library (the code the SWIG wrappers in
// com.opera.android.crashhandler reach through JNI). A plain Java class: native records are plain
// objects behind long handles. No native crash can happen here, so the crash list is empty; the
// memory map is read from /proc/self/maps.
package com.opera.android.crashhandler;

import com.opera.android.op.OpJNI;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class ACHJNI {

  // The records live in the native core stand-in's handle table.
  static long ptr(Object o) {
    return OpJNI.ptr(o);
  }

  static void free(long p) {
    OpJNI.free(p);
  }

  static void set(long p, String field, Object value) {
    OpJNI.set(p, field, value);
  }

  static Object get(long p, String field, Object dflt) {
    return OpJNI.get(p, field, dflt);
  }

  /** Record members point at other records; 0 means none. */
  static long copy(long p) {
    return p;
  }

  public static int ACHS_OK_get() {
    return 0;
  }

  public static int kDebugTargetUnknown_get() {
    return 0;
  }

  public static int ANDROID_STACK_MAX_DEPTH_get() {
    return 64;
  }

  /** Permission bits of a mapping: read 1, write 2, execute 4. */
  public static int ANDROID_MAP_INFO_PERMISSION_EXECUTE_get() {
    return 4;
  }

  private static String baseCrashPath;
  private static long mapInfoList;

  public static void AndroidCrashHandler_Create(String path) {
    baseCrashPath = path;
  }

  /** No native crash has been recorded. */
  public static long AndroidCrashHandler_GetCrashInfoList() {
    return 0;
  }

  /** Reads the process's memory map into a list of map-info records. */
  public static long AndroidCrashHandler_RegenerateMapInfoList() {
    long head = 0;
    long tail = 0;
    try (BufferedReader in = new BufferedReader(new FileReader("/proc/self/maps"))) {
      for (String line; (line = in.readLine()) != null; ) {
        String[] f = line.trim().split("\\s+", 6);
        String[] range = f[0].split("-");
        if (f.length < 2 || range.length != 2) {
          continue;
        }
        OpJNI.Rec r = new OpJNI.Rec();
        r.fields.put("start", Long.parseUnsignedLong(range[0], 16));
        r.fields.put("end", Long.parseUnsignedLong(range[1], 16));
        short perms = 0;
        perms |= (f[1].indexOf('r') >= 0) ? 1 : 0;
        perms |= (f[1].indexOf('w') >= 0) ? 2 : 0;
        perms |= (f[1].indexOf('x') >= 0) ? 4 : 0;
        r.fields.put("permissions", perms);
        r.fields.put("name", (f.length == 6) ? f[5] : "");
        long p = ptr(r);
        if (tail == 0) {
          head = p;
        } else {
          set(tail, "next", p);
        }
        tail = p;
      }
    } catch (IOException | RuntimeException e) {
      // no map to read on this system
    }
    mapInfoList = head;
    return head;
  }

  public static long AndroidCrashHandler_GetMapInfoList() {
    return (mapInfoList != 0) ? mapInfoList : AndroidCrashHandler_RegenerateMapInfoList();
  }

  /** A recorded crash has no native frames here, so every frame fails to unwind. */
  public static long AndroidCrashHandler_GetUnwindedLogData(long unwindedLogDataPtr, AndroidUnwindedLogData unwindedLogData, long crashInfoPtr, AndroidCrashInfo crashInfo, int indx) {
    set(unwindedLogDataPtr, "status", AndroidCrashHandlerStatus.ACHS_FAILURE.swigValue());
    return unwindedLogDataPtr;
  }

  public static void AndroidCrashHandler_HandleCrash(int signal, long infoPtr, long contextPtr) {
  }

  public static void AndroidCrashHandler_HandleDumpOnDemand() {
  }

  public static void AndroidCrashHandler_HandleSignal(int signal, long infoPtr, long contextPtr) {
  }

  /** The debug trigger for a native crash: here it crashes the calling thread. */
  public static void AndroidCrashHandler_PerformNativeCrash() {
    throw new IllegalStateException("native crash requested");
  }

  /** Files the crash handler writes are readable by the app only; the stand-in writes none. */
  public static void AndroidCrashHandler_SetUmaskRestricted() {
  }

  /** Forgets a crash recorded but not yet reported; none is recorded here. */
  public static void AndroidCrashHandler_ClearPendingCrash() {
  }

  public static void AndroidCrashHandler_SaveJavaVm(long vmPtr, int version) {
  }

  /** A context of a crashed thread; its register dump is not available here. */
  public static long AndroidCrashContext_Create(long userContextPtr, AndroidUserContext userContext) {
    OpJNI.Rec r = new OpJNI.Rec();
    r.fields.put("user_context", userContextPtr);
    return ptr(r);
  }

  public static long AndroidCrashContext_GetLogMessage(long p, AndroidCrashContext self) {
    return 0;
  }

  // AndroidCrashContext
  public static void delete_AndroidCrashContext(long p) {
    free(p);
  }
  // AndroidCrashInfo
  public static void delete_AndroidCrashInfo(long p) {
    free(p);
  }
  public static void AndroidCrashInfo_crash_context_set(long p, AndroidCrashInfo self, long valuePtr, AndroidCrashContext value) {
    set(p, "crash_context", copy(valuePtr));
  }
  public static long AndroidCrashInfo_crash_context_get(long p, AndroidCrashInfo self) {
    return (Long) get(p, "crash_context", 0L);
  }
  public static void AndroidCrashInfo_java_header_set(long p, AndroidCrashInfo self, long valuePtr, AndroidJavaThreadInfo value) {
    set(p, "java_header", copy(valuePtr));
  }
  public static long AndroidCrashInfo_java_header_get(long p, AndroidCrashInfo self) {
    return (Long) get(p, "java_header", 0L);
  }
  public static void AndroidCrashInfo_java_stack_set(long p, AndroidCrashInfo self, long valuePtr, AndroidJavaThreadInfo value) {
    set(p, "java_stack", copy(valuePtr));
  }
  public static long AndroidCrashInfo_java_stack_get(long p, AndroidCrashInfo self) {
    return (Long) get(p, "java_stack", 0L);
  }
  public static void AndroidCrashInfo_next_set(long p, AndroidCrashInfo self, long valuePtr, AndroidCrashInfo value) {
    set(p, "next", copy(valuePtr));
  }
  public static long AndroidCrashInfo_next_get(long p, AndroidCrashInfo self) {
    return (Long) get(p, "next", 0L);
  }
  public static void AndroidCrashInfo_stack_depth_set(long p, AndroidCrashInfo self, int value) {
    set(p, "stack_depth", value);
  }
  public static int AndroidCrashInfo_stack_depth_get(long p, AndroidCrashInfo self) {
    return (Integer) get(p, "stack_depth", 0);
  }
  public static void AndroidCrashInfo_tid_set(long p, AndroidCrashInfo self, long value) {
    set(p, "tid", value);
  }
  public static long AndroidCrashInfo_tid_get(long p, AndroidCrashInfo self) {
    return (Long) get(p, "tid", 0L);
  }
  public static void AndroidCrashInfo_unwinded_data_set(long p, AndroidCrashInfo self, long valuePtr, AndroidUnwindedData value) {
    set(p, "unwinded_data", copy(valuePtr));
  }
  public static long AndroidCrashInfo_unwinded_data_get(long p, AndroidCrashInfo self) {
    return (Long) get(p, "unwinded_data", 0L);
  }
  public static long new_AndroidCrashInfo() {
    return ptr(new OpJNI.Rec());
  }
  // AndroidJavaThreadInfo
  public static void delete_AndroidJavaThreadInfo(long p) {
    free(p);
  }
  public static long new_AndroidJavaThreadInfo() {
    return ptr(new OpJNI.Rec());
  }
  public static void AndroidJavaThreadInfo_info_set(long p, AndroidJavaThreadInfo self, String value) {
    set(p, "info", value);
  }
  public static String AndroidJavaThreadInfo_info_get(long p, AndroidJavaThreadInfo self) {
    return (String) get(p, "info", null);
  }
  public static long AndroidJavaThreadInfo_next_get(long p, AndroidJavaThreadInfo self) {
    return (Long) get(p, "next", 0L);
  }
  // AndroidLogMessage
  public static void delete_AndroidLogMessage(long p) {
    free(p);
  }
  public static String AndroidLogMessage_message_get(long p, AndroidLogMessage self) {
    return (String) get(p, "message", null);
  }
  // AndroidMapInfo
  public static void delete_AndroidMapInfo(long p) {
    free(p);
  }
  public static void AndroidMapInfo_next_set(long p, AndroidMapInfo self, long valuePtr, AndroidMapInfo value) {
    set(p, "next", copy(valuePtr));
  }
  public static long AndroidMapInfo_next_get(long p, AndroidMapInfo self) {
    return (Long) get(p, "next", 0L);
  }
  public static void AndroidMapInfo_start_set(long p, AndroidMapInfo self, long value) {
    set(p, "start", value);
  }
  public static long AndroidMapInfo_start_get(long p, AndroidMapInfo self) {
    return (Long) get(p, "start", 0L);
  }
  public static void AndroidMapInfo_end_set(long p, AndroidMapInfo self, long value) {
    set(p, "end", value);
  }
  public static long AndroidMapInfo_end_get(long p, AndroidMapInfo self) {
    return (Long) get(p, "end", 0L);
  }
  public static void AndroidMapInfo_permissions_set(long p, AndroidMapInfo self, short value) {
    set(p, "permissions", value);
  }
  public static short AndroidMapInfo_permissions_get(long p, AndroidMapInfo self) {
    return (Short) get(p, "permissions", (short) 0);
  }
  public static void AndroidMapInfo_name_set(long p, AndroidMapInfo self, String value) {
    set(p, "name", value);
  }
  public static String AndroidMapInfo_name_get(long p, AndroidMapInfo self) {
    return (String) get(p, "name", null);
  }
  public static long new_AndroidMapInfo() {
    return ptr(new OpJNI.Rec());
  }
  // AndroidUnwindedData
  public static void delete_AndroidUnwindedData(long p) {
    free(p);
  }
  public static void AndroidUnwindedData_pc_set(long p, AndroidUnwindedData self, long value) {
    set(p, "pc", value);
  }
  public static long AndroidUnwindedData_pc_get(long p, AndroidUnwindedData self) {
    return (Long) get(p, "pc", 0L);
  }
  public static void AndroidUnwindedData_status_set(long p, AndroidUnwindedData self, int value) {
    set(p, "status", value);
  }
  public static int AndroidUnwindedData_status_get(long p, AndroidUnwindedData self) {
    return (Integer) get(p, "status", 0);
  }
  public static long new_AndroidUnwindedData() {
    return ptr(new OpJNI.Rec());
  }
  // AndroidUnwindedLogData
  public static void delete_AndroidUnwindedLogData(long p) {
    free(p);
  }
  public static void AndroidUnwindedLogData_library_name_set(long p, AndroidUnwindedLogData self, String value) {
    set(p, "library_name", value);
  }
  public static String AndroidUnwindedLogData_library_name_get(long p, AndroidUnwindedLogData self) {
    return (String) get(p, "library_name", null);
  }
  public static void AndroidUnwindedLogData_pc_offset_set(long p, AndroidUnwindedLogData self, long value) {
    set(p, "pc_offset", value);
  }
  public static long AndroidUnwindedLogData_pc_offset_get(long p, AndroidUnwindedLogData self) {
    return (Long) get(p, "pc_offset", 0L);
  }
  public static void AndroidUnwindedLogData_relative_pc_set(long p, AndroidUnwindedLogData self, long value) {
    set(p, "relative_pc", value);
  }
  public static long AndroidUnwindedLogData_relative_pc_get(long p, AndroidUnwindedLogData self) {
    return (Long) get(p, "relative_pc", 0L);
  }
  public static void AndroidUnwindedLogData_status_set(long p, AndroidUnwindedLogData self, int value) {
    set(p, "status", value);
  }
  public static int AndroidUnwindedLogData_status_get(long p, AndroidUnwindedLogData self) {
    return (Integer) get(p, "status", 0);
  }
  public static void AndroidUnwindedLogData_symbol_name_set(long p, AndroidUnwindedLogData self, String value) {
    set(p, "symbol_name", value);
  }
  public static String AndroidUnwindedLogData_symbol_name_get(long p, AndroidUnwindedLogData self) {
    return (String) get(p, "symbol_name", null);
  }
  public static long new_AndroidUnwindedLogData() {
    return ptr(new OpJNI.Rec());
  }
}
