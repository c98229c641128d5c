// Stand-in for Google Play services' GooglePlayServicesRepairableException, under its obfuscated name.
package unnamed;

final class ms extends Exception {
}
