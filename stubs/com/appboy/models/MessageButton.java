// Stand-in for the Appboy marketing SDK (com.appboy.models.MessageButton): a button of an in-app message and the link it opens.
package com.appboy.models;

import android.net.Uri;

public final class MessageButton {
    private final Uri uri;

    public MessageButton(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }
}
