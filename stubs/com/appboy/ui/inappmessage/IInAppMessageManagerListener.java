// Stand-in for the Appboy marketing SDK (com.appboy.ui.inappmessage.IInAppMessageManagerListener): the app's hooks into in-app message display.
package com.appboy.ui.inappmessage;

import com.appboy.models.IInAppMessage;
import com.appboy.models.MessageButton;

public interface IInAppMessageManagerListener {
    boolean onInAppMessageReceived(IInAppMessage message);

    InAppMessageOperation beforeInAppMessageDisplayed(IInAppMessage message);

    boolean onInAppMessageClicked(IInAppMessage message, InAppMessageCloser closer);

    boolean onInAppMessageButtonClicked(MessageButton button, InAppMessageCloser closer);

    void onInAppMessageDismissed(IInAppMessage message);
}
