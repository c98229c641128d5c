package unnamed;

/**
 * A single abstract method, so a lambda or method reference can implement it.
 */
public interface UrlCallback2 {

    /**
     * Called with a URL.
     */
    public void onUrl(String s);

}
