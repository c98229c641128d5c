/*
 * Answers the settings delegate's queries from SettingsManager, with most getters reading a single
 * settings key. Values are read on every call and not kept here, so a changed setting shows up on
 * the next query.
 */
package unnamed;

import com.opera.android.op.SettingsManagerDelegate;

public final class SettingsDelegate extends SettingsManagerDelegate {

  private SettingsManager settings;

  public SettingsDelegate(SettingsManager settings) {
    this.settings = settings;
  }

  @Override
  public final boolean GetJavaScript(){
    return settings.getBoolean("javascript");
  }

  @Override
  public final int GetUserAgentInt() {
    // The user agent comes from SettingsManager's index method instead of a raw key lookup.
    return settings.getUserAgentIndex();
  }

  @Override
  public final int GetBlockPopupsInt() {
    return settings.getInt("block_popups");
  }

  @Override
  public final int GetCookiesInt() {
    return settings.getInt("accept_cookies");
  }

  @Override
  public final boolean GetTextWrap() {
    return settings.getBoolean("text_wrap");
  }

  @Override
  public final boolean GetFraudProtection() {
    // Fixed answer; no setting is consulted.
    return true;
  }

  @Override
  public final boolean GetCompression() {
    return settings.getBoolean("compression");
  }

  @Override
  public final int GetImageModeInt() {
    return settings.getInt("image_mode");
  }

  @Override
  public final String GetTurboClientId() {
    return settings.getString("turbo_client_id");
  }

  @Override
  public final String GetTurboDeviceId() {
    // The device id is the device model, not a stored setting.
    return SettingsManager.getDeviceModel();
  }

  @Override
  public final String GetTurboSuggestedServer() {
    return settings.getString("turbo_suggested_server");
  }
}
