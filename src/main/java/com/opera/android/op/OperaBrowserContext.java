/*
 * Wraps a native browser context as a subclass of BrowserContext and gathers mostly static entry
 * points. These fetch the default and private contexts, clear browsing data and visited URLs,
 * flush cookies, handle app shutdown and pass delegates to the native side. Contexts and download
 * managers returned here are non-owning wrappers. Delete on an owning context throws because the
 * native destructor is not accessible. Only IsHandledUrl acts on a specific instance.
 */
package com.opera.android.op;

public class OperaBrowserContext extends BrowserContext {
  private long swigCPtr;
  
  public OperaBrowserContext(long cPtr, boolean cMemoryOwn) {
    // The base class gets the pointer converted by the upcast call, while this class keeps the
    // original; delete zeroes this one before calling super.delete.
    super(OpJNI.OperaBrowserContext_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(OperaBrowserContext obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        
        throw new UnsupportedOperationException("C++ destructor does not have public access");
      }
      swigCPtr = 0;
    }
    super.delete();
  }
  
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj instanceof OperaBrowserContext) {
      return ((OperaBrowserContext) obj).swigCPtr == swigCPtr;
    }
    return false;
  }
  
  public int hashCode() {
    return (int) swigCPtr;
  }
  
  public static DownloadManager GetDownloadManager(OperaBrowserContext browser_context) {
    long cPtr = OpJNI.OperaBrowserContext_GetDownloadManager(OperaBrowserContext.getCPtr(browser_context), browser_context);
    // A null context is sent as pointer 0, and a zero result yields null rather than a wrapper.
    return (cPtr == 0) ? null : new DownloadManager(cPtr, false);
  }
  
  public static void ClearBrowsingData() {
    OpJNI.OperaBrowserContext_ClearBrowsingData();
  }
  
  public static void ClearPrivateBrowsingData() {
    OpJNI.OperaBrowserContext_ClearPrivateBrowsingData();
  }
  
  public static void FlushCookieStorage() {
    OpJNI.OperaBrowserContext_FlushCookieStorage();
  }
  
  public static void OnAppDestroy() {
    OpJNI.OperaBrowserContext_OnAppDestroy();
  }
  
  public static OperaBrowserContext GetDefaultBrowserContext() {
    long cPtr = OpJNI.OperaBrowserContext_GetDefaultBrowserContext();
    // Every call builds a new wrapper, so compare contexts with equals, which matches on the
    // native pointer, not with ==.
    return (cPtr == 0) ? null : new OperaBrowserContext(cPtr, false);
  }
  
  public static OperaBrowserContext GetPrivateBrowserContext() {
    long cPtr = OpJNI.OperaBrowserContext_GetPrivateBrowserContext();
    return (cPtr == 0) ? null : new OperaBrowserContext(cPtr, false);
  }
  
  public static void OnResourceDispatcherHostDelegateCreated(OperaResourceDispatcherHostDelegate delegate) {
    // Only the pointer and the Java object are passed; this method leaves the delegate's ownership
    // flag as it is.
    OpJNI.OperaBrowserContext_OnResourceDispatcherHostDelegateCreated(OperaResourceDispatcherHostDelegate.getCPtr(delegate), delegate);
  }
  
  public static void OnTurboDelegateCreated(TurboDelegate delegate) {
    OpJNI.OperaBrowserContext_OnTurboDelegateCreated(TurboDelegate.getCPtr(delegate), delegate);
  }
  
  public static void AddVisitedURL(GURL url) {
    OpJNI.OperaBrowserContext_AddVisitedURL(GURL.getCPtr(url), url);
  }
  
  public static void RemoveVisitedURL(GURL url) {
    OpJNI.OperaBrowserContext_RemoveVisitedURL(GURL.getCPtr(url), url);
  }
  
  public static void ClearVisitedURLs() {
    OpJNI.OperaBrowserContext_ClearVisitedURLs();
  }
  
  public boolean IsHandledUrl(GURL url) {
    return OpJNI.OperaBrowserContext_IsHandledUrl(swigCPtr, this, GURL.getCPtr(url), url);
  }
  
  public static String GetAcceptLanguagesHeader() {
    return OpJNI.OperaBrowserContext_GetAcceptLanguagesHeader();
  }
  
}
