// Stand-in for the web engine (Chromium content layer): the engine's library or browser process
// could not be started.
package unnamed;

public class StartupException extends Exception {

    public StartupException(String message) {
        super(message);
    }
}
