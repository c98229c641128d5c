/*
 * Callback with one navigation method taking an address, new-tab flag, tab id and navigation flag.
 */
package unnamed;

public interface NavigationListener2
{
    void onNavigate(String address, boolean openInNewTab, int tabId, boolean isNavigation);
}
