/*
 * Wraps a native GPU description record so Java can read and write it one field at a time through
 * OpJNI calls keyed by swigCPtr. No value is cached in Java: each getter asks the native side, and
 * each setter writes through at once. A wrapper either owns its record and frees it in delete(),
 * or borrows it and frees nothing. It owns the record when made by the no-argument constructor or
 * passed a pointer with cMemoryOwn true.
 */
package com.opera.android.op;

public class GPUInfo {
  /**
   * True while this wrapper must free the native record; delete() clears it before freeing, so the
   * native delete runs at most once.
   */
  protected boolean swigCMemOwn;
  /**
   * Native address of the record; 0 means none or already deleted, and every accessor passes it to
   * OpJNI without checking.
   */
  private long swigCPtr;

  public GPUInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Unwraps for native calls and treats null as absent, so a null GPUInfo becomes address 0.
   */
  public static long getCPtr(GPUInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Lets the garbage collector free an owned record that was never deleted explicitly; for a
   * borrowed record it only clears the pointer.
   */
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized and idempotent, so finalize and an explicit call cannot both free the record:
   * after the first call swigCPtr is 0 and later calls do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        OpJNI.delete_GPUInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Identity is the native address, so two wrappers over the same record are equal whatever their
   * ownership, and any two deleted wrappers (both 0) are equal too.
   */
  public boolean equals(Object obj) {
    return obj instanceof GPUInfo && ((GPUInfo) obj).swigCPtr == swigCPtr;
  }

  public int hashCode() {
    // The cast keeps only the low 32 bits, e.g. addresses 0x100000010 and 0x10 both hash to 16;
    // equal pointers still give equal hashes, as equals requires.
    return (int) swigCPtr;
  }

  public void setInitialization_time(SWIGTYPE_p_base__TimeDelta value) {
    // Only the native address of value is sent; a null value is sent as 0.
    OpJNI.GPUInfo_initialization_time_set(swigCPtr, this, SWIGTYPE_p_base__TimeDelta.getCPtr(value));
  }

  public SWIGTYPE_p_base__TimeDelta getInitialization_time() {
    // Each call builds a separate wrapper marked as owner of the value OpJNI returns, so every
    // result is its own object to delete or let the collector finalize.
    return new SWIGTYPE_p_base__TimeDelta(OpJNI.GPUInfo_initialization_time_get(swigCPtr, this), true);
  }

  public void setOptimus(boolean value) {
    OpJNI.GPUInfo_optimus_set(swigCPtr, this, value);
  }

  public boolean getOptimus() {
    return OpJNI.GPUInfo_optimus_get(swigCPtr, this);
  }

  public void setAmd_switchable(boolean value) {
    OpJNI.GPUInfo_amd_switchable_set(swigCPtr, this, value);
  }

  public boolean getAmd_switchable() {
    return OpJNI.GPUInfo_amd_switchable_get(swigCPtr, this);
  }

  public void setLenovo_dcute(boolean value) {
    OpJNI.GPUInfo_lenovo_dcute_set(swigCPtr, this, value);
  }

  public boolean getLenovo_dcute() {
    return OpJNI.GPUInfo_lenovo_dcute_get(swigCPtr, this);
  }

  public void setAdapter_luid(SWIGTYPE_p_uint64 value) {
    OpJNI.GPUInfo_adapter_luid_set(swigCPtr, this, SWIGTYPE_p_uint64.getCPtr(value));
  }

  public SWIGTYPE_p_uint64 getAdapter_luid() {
    // Like getInitialization_time, this builds a fresh wrapper marked as owning what OpJNI
    // returns.
    return new SWIGTYPE_p_uint64(OpJNI.GPUInfo_adapter_luid_get(swigCPtr, this), true);
  }

  /**
   * String fields cross the boundary as Java Strings, converted by the OpJNI call on every set and
   * get.
   */
  public void setDriver_vendor(String value) {
    OpJNI.GPUInfo_driver_vendor_set(swigCPtr, this, value);
  }

  public String getDriver_vendor() {
    return OpJNI.GPUInfo_driver_vendor_get(swigCPtr, this);
  }

  public void setDriver_version(String value) {
    OpJNI.GPUInfo_driver_version_set(swigCPtr, this, value);
  }

  public String getDriver_version() {
    return OpJNI.GPUInfo_driver_version_get(swigCPtr, this);
  }

  public void setDriver_date(String value) {
    OpJNI.GPUInfo_driver_date_set(swigCPtr, this, value);
  }

  public String getDriver_date() {
    return OpJNI.GPUInfo_driver_date_get(swigCPtr, this);
  }

  public void setPixel_shader_version(String value) {
    OpJNI.GPUInfo_pixel_shader_version_set(swigCPtr, this, value);
  }

  public String getPixel_shader_version() {
    return OpJNI.GPUInfo_pixel_shader_version_get(swigCPtr, this);
  }

  public void setVertex_shader_version(String value) {
    OpJNI.GPUInfo_vertex_shader_version_set(swigCPtr, this, value);
  }

  public String getVertex_shader_version() {
    return OpJNI.GPUInfo_vertex_shader_version_get(swigCPtr, this);
  }

  public void setMachine_model_name(String value) {
    OpJNI.GPUInfo_machine_model_name_set(swigCPtr, this, value);
  }

  public String getMachine_model_name() {
    return OpJNI.GPUInfo_machine_model_name_get(swigCPtr, this);
  }

  public void setMachine_model_version(String value) {
    OpJNI.GPUInfo_machine_model_version_set(swigCPtr, this, value);
  }

  public String getMachine_model_version() {
    return OpJNI.GPUInfo_machine_model_version_get(swigCPtr, this);
  }

  public void setGl_version(String value) {
    OpJNI.GPUInfo_gl_version_set(swigCPtr, this, value);
  }

  public String getGl_version() {
    return OpJNI.GPUInfo_gl_version_get(swigCPtr, this);
  }

  public void setGl_vendor(String value) {
    OpJNI.GPUInfo_gl_vendor_set(swigCPtr, this, value);
  }

  public String getGl_vendor() {
    return OpJNI.GPUInfo_gl_vendor_get(swigCPtr, this);
  }

  public void setGl_renderer(String value) {
    OpJNI.GPUInfo_gl_renderer_set(swigCPtr, this, value);
  }

  public String getGl_renderer() {
    return OpJNI.GPUInfo_gl_renderer_get(swigCPtr, this);
  }

  public void setGl_extensions(String value) {
    OpJNI.GPUInfo_gl_extensions_set(swigCPtr, this, value);
  }

  public String getGl_extensions() {
    return OpJNI.GPUInfo_gl_extensions_get(swigCPtr, this);
  }

  public void setGl_ws_vendor(String value) {
    OpJNI.GPUInfo_gl_ws_vendor_set(swigCPtr, this, value);
  }

  public String getGl_ws_vendor() {
    return OpJNI.GPUInfo_gl_ws_vendor_get(swigCPtr, this);
  }

  public void setGl_ws_version(String value) {
    OpJNI.GPUInfo_gl_ws_version_set(swigCPtr, this, value);
  }

  public String getGl_ws_version() {
    return OpJNI.GPUInfo_gl_ws_version_get(swigCPtr, this);
  }

  public void setGl_ws_extensions(String value) {
    OpJNI.GPUInfo_gl_ws_extensions_set(swigCPtr, this, value);
  }

  public String getGl_ws_extensions() {
    return OpJNI.GPUInfo_gl_ws_extensions_get(swigCPtr, this);
  }

  public void setCan_lose_context(boolean value) {
    OpJNI.GPUInfo_can_lose_context_set(swigCPtr, this, value);
  }

  public boolean getCan_lose_context() {
    return OpJNI.GPUInfo_can_lose_context_get(swigCPtr, this);
  }

  public void setSoftware_rendering(boolean value) {
    OpJNI.GPUInfo_software_rendering_set(swigCPtr, this, value);
  }

  public boolean getSoftware_rendering() {
    return OpJNI.GPUInfo_software_rendering_get(swigCPtr, this);
  }

  public void setSandboxed(boolean value) {
    OpJNI.GPUInfo_sandboxed_set(swigCPtr, this, value);
  }

  public boolean getSandboxed() {
    return OpJNI.GPUInfo_sandboxed_get(swigCPtr, this);
  }

  /**
   * Allocates a new native record and takes ownership of it, so delete() or finalization frees it.
   */
  public GPUInfo() {
    this(OpJNI.new_GPUInfo(), true);
  }

}
