/*
 * Owns a native record of mobile connection data: a flag and two string codes, each read and
 * written through OpJNI get and set calls on the handle. The no-argument constructor creates and
 * owns the record, and delete, also run by finalize, frees it once.
 */
package com.opera.android.op;

public class CountryInformation {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  public CountryInformation(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(CountryInformation obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Zeroing swigCPtr makes later delete calls no-ops; getters and setters called after that pass
   * handle 0 to native code.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        OpJNI.delete_CountryInformation(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public boolean equals(Object obj) {
    if (obj instanceof CountryInformation) {
      CountryInformation other_obj = (CountryInformation) obj;
      return other_obj.swigCPtr == swigCPtr;
    }
    return false;
  }
  
  public int hashCode() {
    return (int) swigCPtr;
  }

  public void setIs_mobile_connection(boolean value) {
    OpJNI.CountryInformation_is_mobile_connection_set(swigCPtr, this, value);
  }

  public boolean getIs_mobile_connection() {
    return OpJNI.CountryInformation_is_mobile_connection_get(swigCPtr, this);
  }

  /**
   * The string is passed as it is, with no length or format check here.
   */
  public void setMobile_country_code(String value) {
    OpJNI.CountryInformation_mobile_country_code_set(swigCPtr, this, value);
  }

  public String getMobile_country_code() {
    return OpJNI.CountryInformation_mobile_country_code_get(swigCPtr, this);
  }

  public void setMobile_network_code(String value) {
    OpJNI.CountryInformation_mobile_network_code_set(swigCPtr, this, value);
  }

  public String getMobile_network_code() {
    return OpJNI.CountryInformation_mobile_network_code_get(swigCPtr, this);
  }

  public CountryInformation() {
    this(OpJNI.new_CountryInformation(), true);
  }

}
