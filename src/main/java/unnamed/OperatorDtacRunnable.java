/*
 * Turns the "compression" setting on when the referrer's utm_source is "operator_dtac"; otherwise
 * it changes nothing.
 */
package unnamed;

public final class OperatorDtacRunnable implements Runnable {
	@Override
	public final void run() {
		SettingsManager settings = AppServices.getSettings();
		if("operator_dtac".equals(AppSettings.getReferrerParameter("utm_source"))) {
			settings.putBoolean("compression", true);
		}

	}
}
