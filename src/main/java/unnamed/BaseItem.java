/*
 * Abstract holder for a title, subtitle, selection flag (initially false) and owning
 * NotificationBuilder.
 */
package unnamed;

public abstract class BaseItem {
    CharSequence subtitle;
    boolean selected = false;
    CharSequence title;
    NotificationBuilder owner;
}
