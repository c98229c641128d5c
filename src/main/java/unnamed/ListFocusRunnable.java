/*
 * Runnable that calls focusableViewAvailable on the owner's mList, passing the list itself.
 */
package unnamed;

final class ListFocusRunnable implements Runnable {
        final as owner;

        ListFocusRunnable(as owner) {
            this.owner = owner;
        }

        @Override
        public void run() {
            this.owner.mList.focusableViewAvailable(this.owner.mList);
        }
    }
