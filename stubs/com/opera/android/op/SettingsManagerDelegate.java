// Stand-in for the native core's settings binding (SWIG director SettingsManagerDelegate): the
// native core reads the user's settings (JavaScript, user agent, pop-ups, cookies, text wrap,
// fraud protection, compression, images, data-savings ids) through it. The app's subclass reads
// them from its own store, so every getter is left to it.
package com.opera.android.op;

public abstract class SettingsManagerDelegate {
  public SettingsManagerDelegate() {
  }

  public abstract boolean GetJavaScript();

  public abstract int GetUserAgentInt();

  public abstract int GetBlockPopupsInt();

  public abstract int GetCookiesInt();

  public abstract boolean GetTextWrap();

  public abstract boolean GetFraudProtection();

  public abstract boolean GetCompression();

  public abstract int GetImageModeInt();

  public abstract String GetTurboClientId();

  public abstract String GetTurboDeviceId();

  public abstract String GetTurboSuggestedServer();
}
