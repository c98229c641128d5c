/*
 * Orders LanguageInfo regions with country code "zz" first, and orders all others by the picker's
 * display name.
 */
package unnamed;

import java.util.Comparator;

final class LocaleComparator
implements Comparator {

    @Override
    public final int compare(Object lhs, Object rhs) {
        LanguageInfo language;
        LanguageInfo language2;
        // Equal objects return 0 before any cast.
        if (lhs.equals(rhs)) {
            return 0;
        }
        language = (LanguageInfo) lhs;
        language2 = (LanguageInfo) rhs;
        // Entries with country code "zz" are sorted first
        if (language.countryCode.equals("zz")) {
            return language2.countryCode.equals("zz") ? 0 : -1;
        }
        if (language2.countryCode.equals("zz")) {
            return 1;
        } else {
            // getDisplayName adds the native name for shared country codes, so those entries sort
            // by the combined text.
            return RegionPickerDialog.getDisplayName(language)
                .compareTo(RegionPickerDialog.getDisplayName(language2));
        }
    }

    @Override
    public final boolean equals(Object object) {
        return object == this;
    }
}
