package unnamed;

/**
 * How text is being typed: DEFAULT is the on-screen keyboard, HARDWARE_KEYBOARD a physical
 * keyboard that is open.
 */
public enum InputMode {
    DEFAULT,
    HARDWARE_KEYBOARD
}
