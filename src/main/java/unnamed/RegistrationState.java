package unnamed;

/**
 * What PushRegistrar is doing; a task is started only from IDLE.
 */
final class RegistrationState {
    static final int IDLE = 0;
    static final int REGISTERING = 1;
    static final int UNREGISTERING = 2;

    private RegistrationState() {
    }
}
