/*
 * Sends empty message 1 to the benchmark thread, which PreTestState counts as the cache being
 * cleared.
 */
package unnamed;

final class ResetTaskRunnable implements Runnable { 

ResetTaskRunnable(UrlTestController r) {
    owner = r;
}

@Override
public final void run() {
    owner.tester.handler.sendEmptyMessage(1);
}
    final UrlTestController owner;
}
