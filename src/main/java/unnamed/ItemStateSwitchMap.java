/*
 * Lookup table sized to ItemState.values(), storing 1 to 4 at the slots for FIRST, SECOND, FOURTH
 * and THIRD in that order; other slots stay 0.
 */
package unnamed;

public final class ItemStateSwitchMap {
   public static final int[] indices = new int[ItemState.values().length];

   static {
      // Each store is guarded separately, so a missing constant leaves only its own slot at 0.
      try {
         indices[ItemState.FIRST - 1] = 1;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         indices[ItemState.SECOND - 1] = 2;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         indices[ItemState.FOURTH - 1] = 3;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         indices[ItemState.THIRD - 1] = 4;
      } catch (NoSuchFieldError ignored) {
      }

   }
}
