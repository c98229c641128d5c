/*
 * Two integer mode constants, 1 and 2, held in a class that is used only for its static fields.
 */
package unnamed;

public final class SearchModeConstants {
  public static final int FIRST = 1;
  public static final int SECOND = 2;

  private static final int[] VALUES = new int[]{FIRST, SECOND};

  protected SearchModeConstants() {
  }
}
