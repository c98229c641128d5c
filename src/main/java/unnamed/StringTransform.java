/*
 * Declares a function that maps one string to another string.
 */
package unnamed;

interface StringTransform {
    String transform(String str);
}
