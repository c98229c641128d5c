/*
 * Event carrying one integer code, such as the banner-disabled code.
 */
package unnamed;

public final class IntEvent extends BaseEvent {

    public final int code;

    public IntEvent(int code) {
        super();
        this.code = code;
    }

}
