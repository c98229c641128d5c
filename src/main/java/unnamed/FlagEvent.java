/*
 * An event that carries one boolean; the no-argument form carries true.
 */
package unnamed;

public class FlagEvent {
    public final boolean flag;

    public FlagEvent() {
        this.flag = true;
    }
    public FlagEvent(boolean flag) {
        this.flag = flag;
    }
}
