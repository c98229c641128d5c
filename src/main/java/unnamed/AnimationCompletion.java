/*
 * Completion action shared by one animation run. Each finished row animation decrements the
 * pending counter, and once it reaches zero or below, the callback, if present, receives the
 * animation's item list.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

final class AnimationCompletion implements Runnable {
    final BookmarkAnimation animation;
    final AtomicInteger pending;
    final ItemsCallback callback;

    AnimationCompletion(BookmarkAnimation animation, AtomicInteger pending, ItemsCallback callback) {
        this.animation = animation;
        this.pending = pending;
        this.callback = callback;
    }

    @Override
    public final void run() {
        if (this.pending.decrementAndGet() <= 0 && this.callback != null) {
            this.callback.onComplete(this.animation.items);
        }
    }
}
