package unnamed;

/**
 * Posted on the first run after an install or an update; freshInstall tells which.
 */
public final class VersionChangedEvent {

    public final boolean freshInstall;

    public VersionChangedEvent(boolean freshInstall) {
        this.freshInstall = freshInstall;
    }
}
