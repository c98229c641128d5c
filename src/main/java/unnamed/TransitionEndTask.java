/*
 * Runnable that calls fire on the ShowTransition it was built with.
 */
package unnamed;

final class TransitionEndTask implements Runnable {
	
	final ShowTransition transition;
	
	TransitionEndTask(ShowTransition transition) {
		super();
		this.transition = transition;
	}
	
	@Override
	public final void run() {
		transition.fire();
	}

}
