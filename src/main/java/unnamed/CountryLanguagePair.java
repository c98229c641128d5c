/*
 * Country and language code pair, compared by both codes, used as the region radio button tag and
 * as the picker's selection.
 */
package unnamed;

final class CountryLanguagePair {
    public final String countryCode;
    public final String languageCode;

    public CountryLanguagePair(String country, String language) {
        this.countryCode = country;
        this.languageCode = language;
    }

    @Override
    public final boolean equals(Object object) {
        return object instanceof CountryLanguagePair
                && ((CountryLanguagePair) object).countryCode.equals(this.countryCode)
                && ((CountryLanguagePair) object).languageCode.equals(this.languageCode);
    }

    @Override
    public final int hashCode() {
        // Summing both hashes keeps equal pairs at equal hashes; a null code throws.
        return countryCode.hashCode() + languageCode.hashCode();
    }

}
