package unnamed;

import android.text.TextUtils;

/**
 * A news region as the news SDK lists it: country and language codes, the name shown in the
 * user's language and the name in the region's own language. Two entries for the same country and
 * language are the same region.
 */
public final class LanguageInfo {
    public final String countryCode;
    public final String languageCode;
    public final String displayName;
    public final String nativeName;

    public LanguageInfo(String countryCode, String languageCode, String displayName, String nativeName) {
        this.countryCode = countryCode;
        this.languageCode = languageCode;
        this.displayName = displayName;
        this.nativeName = nativeName;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof LanguageInfo
                && TextUtils.equals(((LanguageInfo) o).countryCode, countryCode)
                && TextUtils.equals(((LanguageInfo) o).languageCode, languageCode);
    }

    @Override
    public int hashCode() {
        return (countryCode == null ? 0 : countryCode.hashCode()) * 31
                + (languageCode == null ? 0 : languageCode.hashCode());
    }
}
