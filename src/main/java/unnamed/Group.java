package unnamed;

/**
 * What the engine bridge's createGroup hands back to the native engine. No engine here makes one:
 * StubBridge.createGroup throws.
 */
public abstract class Group {
}
