package unnamed;

final class EulaEventHandler {
    final EulaGateActivity activity;

    private EulaEventHandler(EulaGateActivity activity) {
        this.activity = activity;
    }

    EulaEventHandler(EulaGateActivity activity, byte b) {
        this(activity);
    }

    /**
     * Shows the terms screen with the accept button enabled in the main content container.
     */
    @cau
    public final void onEulaRequested(ShowTermsEvent event) {
        al ft = activity.getSupportFragmentManager().a();
        ft.b(R.id.main_content, TermsFragment.newInstance(true));
        ft.a(4099);
        ft.a((String) null);
        ft.a();
    }

    /**
     * Only stores the acceptance; it does not flush queued intents or finish the activity.
     */
    @cau
    public final void onEulaAccepted(EulaAcceptedEvent event) {
        AppServices.getSettings().set("eula_accepted", true);
    }
}
