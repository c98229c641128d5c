/*
 * Splits the network operator code from a telephony manager that the constructor stores
 * statically: getMcc returns its first three characters and getMnc the rest.
 */
package unnamed;

import android.content.Context;
import android.telephony.TelephonyManager;

public final class IdentifierProvider {
	static TelephonyManager telephonyManager;

	public IdentifierProvider() {
		telephonyManager = (TelephonyManager) AppServices.getAppContext().getSystemService(Context.TELEPHONY_SERVICE);
	}

	public static String getMcc() {
		// Any failure, such as a short code or no manager set yet, returns an empty string.
		try {
			return telephonyManager.getNetworkOperator().substring(0, 3);
		} catch (Throwable th) {
			return "";
		}
	}

	public static String getMnc() {
		try {
			return telephonyManager.getNetworkOperator().substring(3);
		} catch (Throwable th) {
			return "";
		}
	}
}
