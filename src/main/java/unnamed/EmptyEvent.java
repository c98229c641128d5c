/*
 * Event with no payload beyond what BaseEvent holds.
 */
package unnamed;

public final class EmptyEvent extends BaseEvent {
}
