/*
 * Event carrying a TabController, posted once a download confirmation dialog finishes.
 */
package unnamed;

public class CallbackEvent {
    public final TabController callback;

    public CallbackEvent(TabController controller) {
        callback = controller;
    }
}
