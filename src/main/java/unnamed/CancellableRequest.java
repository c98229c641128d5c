package unnamed;

/**
 * A request handed to the native engine by the engine bridge (StubBridge.createRequest); the
 * engine calls cancel when it no longer wants the answer.
 */
public abstract class CancellableRequest {
    public abstract void cancel();
}
