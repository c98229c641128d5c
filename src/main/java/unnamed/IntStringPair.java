/*
 * Immutable pair of an int and a string held in public fields.
 */
package unnamed;

public final class IntStringPair {
    public final int number;
    public final String text;

    public IntStringPair(int number, String text) {
        this.number = number;
        this.text = text;
    }
}
