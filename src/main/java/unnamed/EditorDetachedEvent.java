package unnamed;

/**
 * Posted when the folder editor is detached.
 */
public final class EditorDetachedEvent {
}
