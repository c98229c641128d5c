package unnamed;

/**
 * Posted when the theme changes.
 */
public final class ThemeEvent {
}
