/*
 * Keeps one shared Locale chosen from the stored discover language and country settings,
 * recomputed by updateLocale whenever LocaleChangeListener sees either setting change. findLocale
 * matches those codes against the platform's available locales and falls back to a caller-supplied
 * default.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Locale;

public final class LocaleManager {
	private static final LocaleManager instance = new LocaleManager();
	Locale locale;
	public final SettingsManager settings;
	
	private LocaleManager() {
		settings = AppServices.getSettings();
	}
	
	public static LocaleManager getInstance() {
		return instance;
	}
	
	public final void updateLocale() {
		// The country code is upper-cased with Locale.US before matching; the default passed is
		// null, so locale becomes null when both settings are empty or a single code matches
		// nothing.
		locale = findLocale(settings.getString("discover_selected_language"), settings.getString("discover_selected_country").toUpperCase(Locale.US), null);
	}

	static Locale findLocale(String languageCode, String countryCode, Locale defaultLocale) {
		// A longer language tag with a hyphen at index 2 is cut to its first two letters, e.g.
		// "pt-BR" becomes "pt"; other long codes pass through unchanged.
		if (!TextUtils.isEmpty(languageCode) && languageCode.length() != 2) {
			int index = languageCode.indexOf("-");
			if (index == 2) {
				languageCode = languageCode.substring(0, index);
			}
		}

		boolean country = TextUtils.isEmpty(countryCode);
		boolean lang = TextUtils.isEmpty(languageCode);
		if (!country || !lang) {
			Locale[] locales = Locale.getAvailableLocales();
			Locale candidate;
			Locale[] candidates;
			int count;
			int i;
			// With both codes present an exact language-and-country match wins, otherwise a new
			// Locale is built from them, so this branch never returns the default.
			if (!country && !lang) {
				candidates = locales;
				count = locales.length;

				for (i = 0; i < count; ++i) {
					candidate = candidates[i];
					if (candidate.getLanguage().equals(languageCode) && candidate.getCountry().equals(countryCode)) {
						return candidate;
					}
				}

				return new Locale(languageCode, countryCode);
			} else {
				// With only one code present the first available locale sharing that code is
				// returned; the language search runs before the country search.
				if (!lang) {
					candidates = locales;
					count = locales.length;

					for (i = 0; i < count; ++i) {
						candidate = candidates[i];
						if (candidate.getLanguage().equals(languageCode)) {
							return candidate;
						}
					}
				}

				if (!country) {
					candidates = locales;
					count = locales.length;

					for (i = 0; i < count; ++i) {
						candidate = candidates[i];
						if (candidate.getCountry().equals(countryCode)) {
							return candidate;
						}
					}
				}

				return defaultLocale;
			}
		} else {
			return defaultLocale;
		}
	}
}
