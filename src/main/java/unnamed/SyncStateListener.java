package unnamed;

/**
 * Kept in SyncController.listeners; told when the sync state changes or a sync push has brought
 * new data.
 */
interface SyncStateListener {
    void onSyncChanged();
}
