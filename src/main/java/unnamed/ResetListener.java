package unnamed;

/**
 * Called by DeferredGpuInfo once the GPU info has loaded.
 */
public interface ResetListener {
    void onReady();
}
