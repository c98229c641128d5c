package unnamed;

/**
 * Keeps the callback stack of the fragments shown over the browser; a fragment registers itself
 * when its view is created and unregisters when the view is destroyed.
 */
public interface FragmentHost {
    void register(FragmentCallbacks callbacks);

    void unregister(FragmentCallbacks callbacks);
}
