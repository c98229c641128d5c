// Stand-in for the Appboy marketing SDK (com.appboy.ui.inappmessage.InAppMessageCloser): closes the in-app message on screen.
package com.appboy.ui.inappmessage;

public interface InAppMessageCloser {
    void close(boolean animate);
}
