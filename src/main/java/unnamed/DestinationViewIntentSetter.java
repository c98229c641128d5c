/*
 * Intent decorator that sets the ACTION_DESTINATION_VIEW action and carries the chosen
 * DestinationView as an extra; enums are Serializable, so putExtra stores it that way.
 */
package unnamed;

import android.content.Intent;

public final class DestinationViewIntentSetter
    implements IntentDecorator
{

    public DestinationViewIntentSetter(DestinationView destinationview)
    {
        super();
        destination = destinationview;
    }

    public final void decorate(Intent intent)
    {
        intent.putExtra("DESTINATION_VIEW", destination);
        intent.setAction("ACTION_DESTINATION_VIEW");
    }

    DestinationView destination;
}
