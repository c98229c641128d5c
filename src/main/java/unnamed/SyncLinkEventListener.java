/*
 * EventBus subscriber owned by SyncLinkDialogFragment. A SyncLinkEvent whose mode is
 * MessageKind.HELP posts a transition to a SyncHelpFragment built from the owner's title and
 * close-all arguments, and other modes are ignored.
 */
package unnamed;

final class SyncLinkEventListener {
    final SyncLinkDialogFragment owner;

    private SyncLinkEventListener(SyncLinkDialogFragment fragment) {
        owner = fragment;
    }

    /**
     * The byte parameter only tells this package-visible constructor apart from the private one.
     */
    SyncLinkEventListener(SyncLinkDialogFragment fragment, byte dummy) {
        this(fragment);
    }

    @Subscribe
    public final void onLinkEvent(SyncLinkEvent event) {
        if (event.mode == MessageKind.HELP) {
            EventBus.post(FragmentTransition.createWithTransit(SyncHelpFragment.newInstance(
                            owner.getArguments().getString("fragment_name"),
                            owner.getArguments().getBoolean("close_all_key")), 4099));
        }
    }
}
