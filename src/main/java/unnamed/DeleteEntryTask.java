/*
 * Removes the menu listener's visit when run; it is handed to scrollToPosition as its callback.
 */
package unnamed;

final class DeleteEntryTask implements Runnable {
    final EntryMenuItemListener parent;

    DeleteEntryTask(EntryMenuItemListener parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        parent.entry.remove();
    }
}
