package unnamed;

/**
 * Makes the parts of the main UI (see OperaMainActivity.createUiFactory).
 */
public interface UiFactory {
}
