package unnamed;

/**
 * Receives navigation to typed text, with its tab source, and requests to open a URL.
 */
public interface NavigationListener
{

    public abstract void onNavigate(CharSequence charsequence, TabOpenSource taboriginenum);

    public abstract void onOpenUrl(String s, boolean flag, boolean flag1);
}
