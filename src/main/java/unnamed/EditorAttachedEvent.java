package unnamed;

/**
 * Posted when the folder editor is attached.
 */
public final class EditorAttachedEvent {
}
