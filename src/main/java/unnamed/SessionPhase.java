/*
 * Stages of session restore; SessionManager saves them in preferences by ordinal.
 */
package unnamed;

public enum SessionPhase {
    INITIALIZE,
    DESERIALIZE,
    RESTORE_STATE,
    RUNNING,
    NOT_RUNNING
}
