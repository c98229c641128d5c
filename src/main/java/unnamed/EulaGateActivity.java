/*
 * Holds back every launch until the EULA is accepted: intents queued by IntentQueueActivity are
 * passed to handleIntent by flushPendingIntents, which then finishes the activity. Until the
 * eula_accepted setting is true, EulaFragment is shown, and acceptance through onAccept or
 * onTermsAccepted stores the setting and flushes. EulaEventHandler is registered on the event bus
 * between onCreate and onDestroy.
 */
package unnamed;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.opera.android.OperaMainActivity;
import com.opera.android.webapps.WebappActivity;

/**
 * Activity that shows the Eula flow if the user has never accepted the
 * Eula. Afterwards, it forwards any intents sent to it.
 */
public abstract class EulaGateActivity extends IntentQueueActivity implements TermsAcceptListener, EulaAcceptListener {

    /**
     * Created with the field so the same instance is registered in onCreate and unregistered in
     * onDestroy.
     */
    private final EulaEventHandler eulaListener = new EulaEventHandler(this, (byte) 0);
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.register(eulaListener);

        AndroidUtils.handleProtectedIntent(getIntent());

        boolean eulaAccepted = AppServices.getSettings().getBoolean("eula_accepted");
        if (eulaAccepted) {
            // When already accepted, no layout is set; queued intents are forwarded and the
            // activity finishes at once.
            flushPendingIntents();
        } else {
            setContentView(R.layout.eula_activity);

            // On recreation the fragment manager restores the existing fragment, so adding it
            // again would stack a duplicate.
            if (savedInstanceState == null) {
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.add(R.id.main_content, new EulaFragment()).commit();
            }

            if (FlagGate.hasFlags(64)) {
                Resources res = getResources();
                showMessage(res.getString(R.string.night_mode_info_first_run_body, res.getString(R.string.app_name)));
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.unregister(eulaListener);
    }

    private void acceptEula() {
        AppServices.getSettings().putBoolean("eula_accepted", true);
        flushPendingIntents();
    }

    @Override
    public final void onTermsAccepted() {
        // Disabling both buttons stops a second tap from running acceptEula again while the
        // activity finishes.
        findViewById(R.id.terms_back_button).setEnabled(false);
        findViewById(R.id.terms_accept_button).setEnabled(false);
        acceptEula();
    }

    @Override
    public final void onAccept() {
        acceptEula();
    }

    @Override
    protected final void handleIntent(Intent siteLaunchIntent) {
        String action = siteLaunchIntent.getAction();
        // A null or different action falls to the else branch and opens the main activity.
        if (action != null && action.equals("com.opera.android.ACTION_START_WEBAPP")) {
            String extraId = siteLaunchIntent.getStringExtra("com.opera.android.webapp.extra_id");
            siteLaunchIntent.setPackage(getBaseContext().getPackageName());

            boolean isApiEligible = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP);
            String className = WebappActivity.class.getName();
            // Below API 21 each webapp runs in a numbered activity class, e.g. slot index 2 gives
            // WebappActivity's class name followed by "2".
            if (!isApiEligible) {
                // Pick the activity slot already used by this webapp, or reuse the first slot
                WebappSlotList manager = WebappSlotList.getInstance(getBaseContext());
                int id;
                // The labeled block sets id to the index of the last slot in the list whose
                // webappId matches, or to -1 when none does or extraId is null.
                findSlot: {
                    if (extraId != null) {
                        for (int i = manager.slots.size() - 1; i >= 0; i--) {
                            if (extraId.equals(((WebappSlot) manager.slots.get(i)).webappId)) {
                                id = ((WebappSlot) manager.slots.get(i)).index;
                                break findSlot;
                            }
                        }
                    }
                    id = -1;
                }
                // The new slot keeps slot 0's index but records this webapp id, so later launches
                // of the same id find it in the scan above.
                if (id == -1) {
                    id = ((WebappSlot) manager.slots.get(0)).index;
                    WebappSlot slot = new WebappSlot(id, extraId);
                    manager.slots.set(0, slot);
                }
                manager.register(id, extraId);
                className += String.valueOf(id);
            }
            siteLaunchIntent.setClassName(getBaseContext(), className);
            siteLaunchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } else {
            siteLaunchIntent.setClass(getBaseContext(), OperaMainActivity.class);
            // The intent starting the activity is not considered an
            // application and therefore needs FLAG_ACTIVITY_NEW_TASK.
            siteLaunchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        startActivity(siteLaunchIntent);
    }

    public abstract void showMessage(String message);

}
