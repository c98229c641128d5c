// Stand-in for the Appboy marketing SDK (com.appboy.enums.inappmessage.ClickAction): what a click on an in-app message does.
package com.appboy.enums.inappmessage;

public enum ClickAction {
    /** Open the message's URI. */
    URI,
    /** Nothing beyond closing the message. */
    NONE
}
