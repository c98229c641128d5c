/*
 * A tab event that adds the boolean flag fromUser.
 */
package unnamed;

public class TabUserEvent extends TabEvent {
    public final boolean fromUser;

    public TabUserEvent(TabController2 tab, boolean m) {
        super(tab);
        fromUser = m;
    }
}
