/*
 * Reads the GPU vendor and renderer strings from the native GPU data manager into gpuInfo and
 * reloads them whenever the manager reports an update. Construction loads once and then registers
 * a GpuObserver, whose OnGpuInfoUpdate calls loadGpuInfo again. Each load replaces gpuInfo and
 * runs the single pending callback kept by the base class, then clears it. finalize unregisters
 * the observer from the manager.
 */
package unnamed;

import com.opera.android.op.GPUInfo;
import com.opera.android.op.GpuDataManager;
import com.opera.android.op.GpuDataManagerObserver;

/**
 * A handler for fetching GPU info.
 *
 */
public final class GpuInfoFetcher extends DeferredGpuInfo {
    /**
     * The same manager instance serves the info lookups, the complete-info requests and the
     * observer registration.
     */
    private GpuDataManager gpuManager = GpuDataManager.GetInstance();
    private GpuDataManagerObserver observer;

    public GpuInfoFetcher() {
        loadGpuInfo();
        observer = new GpuObserver(this);
        // The observer keeps a reference to this fetcher, so updates reach it only while it stays
        // registered.
        gpuManager.AddObserver(observer);
    }

    @Override
    public final void whenReady(ResetListener callback) {
        // The request's result comes back later through GpuObserver.OnGpuInfoUpdate, which reloads
        // gpuInfo and runs the stored callback.
        if (gpuInfo == null) {
            // Request the complete GPU info if it has not been loaded yet.
            gpuManager.RequestCompleteGpuInfoIfNeeded();
        }
        // The base method runs the callback at once if gpuInfo is set, or otherwise stores it as
        // pendingCallback and replaces any callback already waiting.
        super.whenReady(callback);
    }

    final void loadGpuInfo() {
        GPUInfo info = gpuManager.GetGPUInfo();
        // A new description object is built on each load, so code holding the old object keeps the
        // old strings.
        gpuInfo = new GpuDescription(info.getGl_vendor(), info.getGl_renderer());

        if (pendingCallback != null) {
            pendingCallback.onReady();
            // The callback is cleared after it runs, so a later update does not run it a second
            // time.
            pendingCallback = null;
        }
    }

    @Override
    protected final void finalize() throws Throwable {
        try {
            // The finally block makes sure super.finalize still runs if RemoveObserver throws.
            gpuManager.RemoveObserver(observer);
        } finally {
            super.finalize();
        }
    }
}
