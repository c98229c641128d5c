// Stand-in for the Appboy marketing SDK (com.appboy.IAppboyEndpointProvider): lets the app move the SDK's server addresses.
package com.appboy;

import android.net.Uri;

public interface IAppboyEndpointProvider {
    Uri getApiEndpoint(Uri defaultEndPoint);

    Uri getResourceEndpoint(Uri defaultResourceEndPoint);
}
