// Stand-in for the Appboy marketing SDK (com.appboy.models.IInAppMessage): an in-app message as its listener sees it.
package com.appboy.models;

import android.net.Uri;

import com.appboy.enums.inappmessage.ClickAction;

public interface IInAppMessage {
    ClickAction getClickAction();

    Uri getUri();
}
