/*
 * Event carrying a mutable text field that stays null until assigned.
 */
package unnamed;

public final class StringEvent extends BaseEvent {
    public String text;
}
