/*
 * Holds a name along with the wall-clock time in milliseconds at construction.
 */
package unnamed;

import java.util.Date;

public final class TimestampedValue {

    private long timestamp;
    private String name;

    public TimestampedValue(String name) {
        super();
        this.name = name;
        this.timestamp = new Date().getTime();
    }
}
