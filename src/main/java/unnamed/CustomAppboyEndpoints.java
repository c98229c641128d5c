/*
 * Sends Appboy SDK API requests to a fixed host and leaves resource endpoints as they are. A
 * single instance is created lazily and shared.
 */
package unnamed;

import android.net.Uri;

import com.appboy.IAppboyEndpointProvider;

public final class CustomAppboyEndpoints implements IAppboyEndpointProvider
{
    private static CustomAppboyEndpoints instance;

    @Override
    public final Uri getApiEndpoint(Uri defaultEndPoint)
    {
        // Only the authority is replaced; the scheme, path and query of the default URI are kept.
        return defaultEndPoint.buildUpon().authority("sdk-orion.appboy.com").build();
    }

    @Override
    public final Uri getResourceEndpoint(Uri defaultResourceEndPoint) {
        return defaultResourceEndPoint;
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static CustomAppboyEndpoints getInstance()
    {
        if (instance == null)
        {
            instance = new CustomAppboyEndpoints();
            return instance;
        }

        return instance;
    }

}
