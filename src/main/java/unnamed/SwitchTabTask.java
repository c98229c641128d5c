/*
 * Switch step that TabManager2.switchTo runs at once on a tablet layout, or schedules otherwise.
 * It does nothing if the target was orphaned meanwhile.
 */
package unnamed;

final class SwitchTabTask implements Runnable {
    final TabController2 target;
    final TabManager2 manager;

    SwitchTabTask(TabManager2 mgr, TabController2 t) {
        manager = mgr;
        target = t;
    }

    @Override
    public final void run() {
        if (!(target).isOrphaned()) {
            (manager).setCurrentTab(target);
        }
    }
}
