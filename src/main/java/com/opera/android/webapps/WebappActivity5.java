/*
 * Declares an empty subclass whose behavior all comes from NumberedWebappActivity.
 */
package com.opera.android.webapps;

import unnamed.NumberedWebappActivity;

public class WebappActivity5 extends NumberedWebappActivity {
}
