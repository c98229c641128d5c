package unnamed;

/**
 * State of a sign-in field's icon; SignInFragment.setIconState shows drawable level state - 1.
 */
final class IconState {
    static final int NONE = 1;
    static final int VALID = 2;
    static final int ERROR = 3;

    private IconState() {
    }
}
