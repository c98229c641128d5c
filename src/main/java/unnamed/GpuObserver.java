/*
 * Forwards the GPU data manager's update notifications to a GpuInfoFetcher, which reloads its info
 * and runs any pending callback.
 */
package unnamed;

import com.opera.android.op.GpuDataManagerObserver;

final class GpuObserver extends GpuDataManagerObserver {
    final GpuInfoFetcher fetcher;

    GpuObserver(GpuInfoFetcher fetcher) {
        this.fetcher = fetcher;
    }

    @Override
    public final void OnGpuInfoUpdate() {
        fetcher.loadGpuInfo();
    }
}
