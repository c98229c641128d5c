/*
 * Three constants, in ordinal order USER, SESSION, then HIT.
 */
package unnamed;

enum HitType {
	USER,
	SESSION,
	HIT
}
