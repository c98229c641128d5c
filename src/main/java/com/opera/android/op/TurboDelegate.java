/*
 * Java peer of a native delegate: the constructor creates a native object and connects it as a
 * director, so native code calls the eight abstract methods on the Java subclass. These calls
 * supply country data, keys and headers, and report client ids, byte totals and suggested servers.
 * Ownership can move between the two sides through swigReleaseOwnership and swigTakeOwnership.
 */
package com.opera.android.op;

public abstract class TurboDelegate {
  private long swigCPtr;
  protected boolean swigCMemOwn;
  
  public TurboDelegate(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(TurboDelegate obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        OpJNI.delete_TurboDelegate(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Clearing ownership first makes delete only drop the pointer without freeing the native object.
   */
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  /**
   * After this, delete no longer frees the native object, and the native side is told it now
   * manages this peer.
   */
  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    OpJNI.TurboDelegate_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    OpJNI.TurboDelegate_change_ownership(this, swigCPtr, true);
  }

  public boolean equals(Object obj) {
    return obj instanceof TurboDelegate && ((TurboDelegate)obj).swigCPtr == swigCPtr;
  }
  
  public int hashCode() {
    return (int)swigCPtr;
  }
  
  public TurboDelegate() {
   this(OpJNI.new_TurboDelegate(), true);

    OpJNI.TurboDelegate_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

  public abstract CountryInformation GetCountryInformation();
  public abstract void SpoofMCCMNC(String mcc, String mnc);
  public abstract String GetPrivateDataKey();
  public abstract StringList GetHelloHeaders(boolean isOnHttps);
  public abstract void OnTurboClientId(String cid);
  public abstract void OnTurboStatistics(long totalRequestBytes, long totalResponseBytes);
  public abstract void OnTurboSuggestedServer(String main);
  public abstract void FetchZeroRatingRules();

}
