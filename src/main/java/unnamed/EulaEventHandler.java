/*
 * Event-bus subscriber owned by EulaGateActivity: a terms request replaces the main content with a
 * TermsFragment that shows its accept button, and an acceptance event stores the eula_accepted
 * setting.
 */
package unnamed;

import android.support.v4.app.FragmentTransaction;

final class EulaEventHandler {
    final EulaGateActivity activity;

    private EulaEventHandler(EulaGateActivity activity) {
        this.activity = activity;
    }

    EulaEventHandler(EulaGateActivity activity, byte b) {
        this(activity);
    }

    @Subscribe
    public final void onEulaRequested(ShowTermsEvent event) {
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.main_content, TermsFragment.newInstance(true));
        ft.setTransition(4099);
        // Adding to the back stack lets the terms back button pop back to the previous screen.
        ft.addToBackStack((String) null);
        ft.commit();
    }

    @Subscribe
    public final void onEulaAccepted(EulaAcceptedEvent event) {
        AppServices.getSettings().putBoolean("eula_accepted", true);
    }
}
