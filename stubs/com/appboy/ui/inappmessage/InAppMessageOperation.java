// Stand-in for the Appboy marketing SDK (com.appboy.ui.inappmessage.InAppMessageOperation): what the manager does with a message about to be shown.
package com.appboy.ui.inappmessage;

public enum InAppMessageOperation {
    DISPLAY_NOW
}
