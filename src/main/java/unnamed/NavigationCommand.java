/*
 * Mutable message holding a NavigationCommandType value, plus a url that BrowserEventHandler reads
 * only for LOAD_URL.
 */
package unnamed;

public class NavigationCommand {
    public int type;
    public String url;

    public NavigationCommand(int type, String url) {
        this.type = type;
        this.url = url;
    }
}
