/*
 * Immutable pair of a display label and an integer type code.
 */
package unnamed;

public final class LabeledItem {
  public final String label;
  private final int type;
  public LabeledItem(String label, int type) {
    this.label = label;
    this.type = type;
  }
}
