package unnamed;

/**
 * secondary always starts null and is public for later assignment.
 */
public class DualHolder {
    public TabRef value;
    public TabController2 secondary;
    
    public DualHolder(final TabRef value) {
        this.value = value;
        this.secondary = null;
    }
}
