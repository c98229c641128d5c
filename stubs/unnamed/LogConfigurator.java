// Stand-in for the analytics SDK's log configuration: one per process, holding the level of the
// SDK's own log output. The stand-in writes no log of its own.
package unnamed;

import android.content.Context;

public final class LogConfigurator {
    public static final class Config {
        public LogLevel level;
    }

    private static LogConfigurator instance;

    public final Config config = new Config();

    private LogConfigurator() {
    }

    public static synchronized LogConfigurator get(Context context) {
        if (instance == null) {
            instance = new LogConfigurator();
        }
        return instance;
    }
}
