/*
 * Receives priorities from ListenerRegistry, whose dispatch always passes true as
 * waitingForConnection.
 */
package unnamed;

public interface PriorityListener {
	void onPriorityChanged(UpdatePriority updatePriority, boolean waitingForConnection, boolean force);
}
