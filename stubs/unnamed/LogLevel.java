// Stand-in for the analytics SDK's log levels.
package unnamed;

public enum LogLevel {
    INFO
}
