package unnamed;

/**
 * Common supertype of the news banner events; one subscriber takes them all and tells them apart
 * by class.
 */
public abstract class BaseEvent {
}
