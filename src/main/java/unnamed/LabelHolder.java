/*
 * Immutable holder for one label string. When a LabelHolder is posted on the bus, AboutFragment's
 * subscriber refreshes all preferences.
 */
package unnamed;

public class LabelHolder {
  public final String label;

  LabelHolder(String label) {
    this.label = label;
  }
}
