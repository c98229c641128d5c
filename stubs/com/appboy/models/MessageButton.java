// Stand-in for the Appboy marketing SDK (com.appboy.models.MessageButton): a button of an in-app message and the link it opens.
package com.appboy.models;

import android.net.Uri;

import com.appboy.enums.inappmessage.ClickAction;

public final class MessageButton {
    private final Uri uri;

    public MessageButton(Uri uri) {
        this.uri = uri;
    }

    public ClickAction getClickAction() {
        return uri != null ? ClickAction.URI : ClickAction.NONE;
    }

    public Uri getUri() {
        return uri;
    }
}
