// Stand-in for Google Play services' GooglePlayServicesNotAvailableException, under its obfuscated name.
package unnamed;

final class mt extends Exception {
    mt(int result) {
        super("Google Play services not available, result " + result);
    }
}
