package unnamed;

/**
 * The UiFactory of the main activity.
 */
public final class DefaultUiFactory implements UiFactory {
}
