/*
 * Mutable pair of a dialog controller and a tab controller; the second starts null.
 */
package unnamed;

public class DualHolder {
    public DialogController value;
    public TabController2 secondary;
    
    public DualHolder(final DialogController value) {
        this.value = value;
        this.secondary = null;
    }
}
