package unnamed;

/**
 * One step to run when something it waits for is over, such as the end of a view's animation.
 */
public interface Action {
    void perform();
}
