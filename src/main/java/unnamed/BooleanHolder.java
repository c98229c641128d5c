/*
 * Immutable wrapper that carries a single boolean value.
 */
package unnamed;

public class BooleanHolder {
   public final boolean value;

   public BooleanHolder(boolean value) {
      this.value = value;
   }
}
