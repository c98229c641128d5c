/*
 * Listener that Platform.notifyListeners calls, with no arguments, once per registration.
 */
package unnamed;

public interface Callback
{
	void onNotify();
}
