/*
 * Interface for a usage-stats sender that is linked to its StatsUploader through setReporter.
 */
package unnamed;

public interface UsageStatsListener {
    void sendUsageStats(String str, int i);

    void setReporter(StatsUploader statsUploader);
}
