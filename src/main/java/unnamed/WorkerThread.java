/*
 * Computes the owner's result on its own thread while holding the owner's lock. It then calls
 * onComputed and wakes every thread waiting on that lock.
 */
package unnamed;

final class WorkerThread extends Thread {
    final DragWorker owner;

    WorkerThread(DragWorker dragWorker, String name) {
        super(name);
        this.owner = dragWorker;
    }

    @Override
    public final void run() {
        synchronized (owner.lock) {
            owner.result = owner.compute();
            DragWorker.onComputed(owner);
            this.owner.lock.notifyAll();
        }
    }
}
