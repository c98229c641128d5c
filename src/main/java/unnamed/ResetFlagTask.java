package unnamed;

final class ResetFlagTask implements Runnable {
    final HistoryPanel controller;

    ResetFlagTask(HistoryPanel controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        // Cleared first, so refresh sees the new value when it decides visibility.
        controller.refreshing = false;
        controller.refresh();
    }
}
