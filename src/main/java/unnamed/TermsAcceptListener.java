package unnamed;

/**
 * Called when the user accepts the full terms shown by TermsFragment.
 */
public interface TermsAcceptListener {
    void onTermsAccepted();
}
