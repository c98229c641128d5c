package unnamed;

/**
 * Builds the dialogs for a page's JavaScript dialogs. Each reports its answer to the listener:
 * onLoadFinished(text, checkbox) for OK, onLoadStarted() for cancel.
 */
public final class DialogFactory {
    private DialogFactory() {
    }

    /**
     * alert(): titled by the page's origin, with the box that stops further dialogs of the page,
     * answered with OK only.
     */
    public static DialogController createMessageDialog(PageLoadListener listener, String origin,
            String message) {
        MessageDialog alert = new MessageDialog(listener, true, origin, message, (byte) 0);
        alert.showCancel = false;
        return alert;
    }

    /**
     * prompt(): as alert, plus a text field holding defaultText.
     */
    public static DialogController createInputDialog(PageLoadListener listener, String origin,
            String message, String defaultText) {
        return new InputDialog(listener, origin, message, defaultText);
    }

    /**
     * confirm(): OK or Cancel, with the box that stops further dialogs of the page.
     */
    public static DialogController createChoiceDialog(PageLoadListener listener, String origin,
            String message) {
        return new MessageDialog(listener, true, origin, message, (byte) 0);
    }

    /**
     * onbeforeunload: the page's message, answered OK (leave, or reload when isReload) or Cancel
     * (stay). It has no title and no box, since the page's origin is not given.
     */
    public static DialogController createFlagDialog(PageLoadListener listener, String message,
            boolean isReload) {
        return new MessageDialog(listener, false, null, message, (byte) 0);
    }
}
