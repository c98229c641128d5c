package unnamed;

/**
 * Mutable box; value can be replaced after construction.
 */
public class TabRefHolder {
    public TabRef value;
    
    public TabRefHolder(final TabRef value) {
        this.value = value;
    }
}
