package unnamed;

/**
 * Base class for things using deferred initialisation of GPU info
 *
 */
public class DeferredGpuInfo {
    /**
     * GPU info for the currently rendering GPU
     *
     * May be null if the value has not yet completed loading.
     */
    public GpuDescription gpuInfo;

    ResetListener pendingCallback;

    /**
     * Invokes a callback when the GPU info finishes loading
     *
     * @param callback The action to run
     */
    public void whenReady(ResetListener callback) {
        // Holds a single callback, so a second call before loading replaces the first. If the info
        // is already present, the callback runs right away.
        if (gpuInfo == null) {
            pendingCallback = callback;
        } else {
            callback.onReady();
        }
    }
}
