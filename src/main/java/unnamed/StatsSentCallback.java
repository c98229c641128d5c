/*
 * Receives the result of each stats send for the StatsUploader given to setReporter. A failed send
 * puts the pending stat back on the queue, saves the queue and raises the retry count. The next
 * send starts only while there have been fewer than five failures.
 */
package unnamed;

import com.opera.android.op.NativeOSPReporterDelegate;

final class StatsSentCallback extends NativeOSPReporterDelegate implements UsageStatsListener {
    private StatsUploader reporter;

    @Override
    public final void onStatsSent(final boolean sent) {
        // Results that arrive before setReporter has run are ignored.
        if (this.reporter != null) {
            StatsUploader statsUploader = this.reporter;
            if (!sent) {
                String pending = statsUploader.pendingStat;
                statsUploader.statsQueue.add(pending);
                statsUploader.persistQueue();
                statsUploader.retryCount++;
            }
            statsUploader.pendingStat = null;
            // Once there have been five failures, sending stops until onActivityAttached resets
            // retryCount.
            if (statsUploader.retryCount < 5) {
                statsUploader.sendNext();
            }
        }
    }

    @Override
    public final void setReporter(final StatsUploader reporter) {
        this.reporter = reporter;
    }
}
