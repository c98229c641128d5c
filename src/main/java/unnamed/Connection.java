package unnamed;

/**
 * What the engine bridge's connect hands back to the native engine. No engine here opens one:
 * StubBridge.connect throws.
 */
public abstract class Connection {
}
