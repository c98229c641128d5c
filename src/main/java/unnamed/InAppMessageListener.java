/*
 * Handles clicks on in-app messages shown by the manager that AppboyTracker registers. Every
 * message is shown at once. A click on a message with a URI action posts an OpenUrlEvent, and a
 * click on a button with a URI action goes through UrlRouter. Returning true tells the manager the
 * click was handled, and other click actions return false and are left to the manager.
 */
package unnamed;

import com.appboy.enums.inappmessage.ClickAction;
import com.appboy.models.IInAppMessage;
import com.appboy.models.MessageButton;
import com.appboy.ui.inappmessage.IInAppMessageManagerListener;
import com.appboy.ui.inappmessage.InAppMessageCloser;
import com.appboy.ui.inappmessage.InAppMessageOperation;

final class InAppMessageListener implements IInAppMessageManagerListener {
    final AppboyTracker owner;

    InAppMessageListener(final AppboyTracker owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onInAppMessageReceived(IInAppMessage message) {
        // Returning false leaves the received message to the manager's normal handling.
        return false;
    }

    @Override
    public final InAppMessageOperation beforeInAppMessageDisplayed(IInAppMessage message) {
        return InAppMessageOperation.DISPLAY_NOW;
    }

    @Override
    public final boolean onInAppMessageClicked(IInAppMessage inAppMessage, InAppMessageCloser inAppMessageCloser) {
        if (inAppMessage.getClickAction() == ClickAction.URI) {
            // Opens the message URI as an external tab with the default open mode.
            EventBus.post(new OpenUrlEvent(inAppMessage.getUri().toString(), TabOpenSource.External, UrlOpenMode.DEFAULT));
            // Closes the message with animation, while button clicks close it without animation.
            inAppMessageCloser.close(true);

            return true;
        }

        return false;
    }

    @Override
    public final boolean onInAppMessageButtonClicked(MessageButton messageButton, InAppMessageCloser inAppMessageCloser) {
        // Button URIs go through UrlRouter, so internal-scheme links can open browser views.
        // Button clicks with other click actions are left to the manager.
        if (messageButton.getClickAction() == ClickAction.URI) {
            UrlRouter.handleUrl(messageButton.getUri().toString());
            inAppMessageCloser.close(false);

            return true;
        }

        return false;
    }

    @Override
    public final void onInAppMessageDismissed(IInAppMessage message) {
    }
}
