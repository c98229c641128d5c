/*
 * Message dialog with the checkbox shown and no other changes to the base binding.
 */
package unnamed;

public final class SimpleMessageDialog extends MessageDialog {

    public SimpleMessageDialog(PageLoadListener listener, String title, String message) {
        super(listener, true, title, message, (byte) 0);
    }
}
