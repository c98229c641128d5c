/*
 * Shows the soft keyboard for the owner's name field; TitleEditCallback posts it so it runs after
 * that field requests focus.
 */
package unnamed;

final class FocusEditTextRunnable implements Runnable {
    final TitleEditCallback owner;

    FocusEditTextRunnable(TitleEditCallback callback) {
        owner = callback;
    }

    @Override
    public final void run() {
        AndroidUtils.showSoftKeyboard(owner.nameField);
    }
}
