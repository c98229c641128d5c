/*
 * Bus subscriber that launches the intent carried by an IntentEvent through the activity and marks
 * the event handled once the launch succeeds.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.opera.android.OperaMainActivity;

@ThreadSubscriber
public final class ActivityIntentHandler {

    final OperaMainActivity activity;

    private ActivityIntentHandler(OperaMainActivity activity) {
        this.activity = activity;
    }

    public ActivityIntentHandler(OperaMainActivity activity, byte b) {
        this(activity);
    }

    @Subscribe
    public final void onStartIntent(IntentEvent event) {
        PackageManager manager = activity.getPackageManager();
        // Flags 0 applies no resolve filters; a null result means no activity can take the intent,
        // so nothing is launched and handled stays unchanged.
        ResolveInfo resolve = manager.resolveActivity(event.intent, 0);
        if (resolve != null) {
            try {
                // Non-sticky intents lose any explicit component and gain the BROWSABLE category,
                // so the system picks the target by its intent filters.
                if (!event.sticky) {
                    event.intent.addCategory("android.intent.category.BROWSABLE");
                    event.intent.setComponent(null);
                }

                activity.startActivity(event.intent);
                event.handled = true;
            } catch (ActivityNotFoundException ignored) {
            }
        }

    }
}
