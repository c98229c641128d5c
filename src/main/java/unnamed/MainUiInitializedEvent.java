package unnamed;

/**
 * Posted once the main UI of the main activity is initialized.
 */
public final class MainUiInitializedEvent {
}
