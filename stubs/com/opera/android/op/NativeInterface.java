// Stand-in for the native core's binding of the app interface (SWIG director NativeInterface):
// once the library is loaded the app registers one (JavaBridge.SetNativeInterface), and the native
// core asks it for the download and settings delegates and for a browser restart. The app supplies
// every answer, so the methods are left to the app's subclass.
package com.opera.android.op;

public abstract class NativeInterface extends NativeInterfaceBase {
  public NativeInterface() {
    super(0, false);
  }

  /** A delegate for the downloads of a normal (false) or private (true) profile. */
  public abstract OperaDownloadManagerDelegate GetDownloadManagerDelegate(boolean incognito);

  /** The delegate through which the native core reads the app's settings. */
  public abstract SettingsManagerDelegate GetSettingsManagerDelegate();

  /** The native core asks for the browser to be restarted. */
  public abstract void RestartBrowser();
}
