/*
 * Holds an integer numerator and denominator. The one-argument constructor makes a whole number,
 * so 3 becomes 3/1.
 */
package unnamed;

public class Fraction {
    public final int numerator;
    public final int denominator;

    public Fraction(int numerator) {
        this(numerator, 1);
    }

    public Fraction(int numerator, int denominator) {
        this.numerator = numerator;
        this.denominator = denominator;
    }
}
