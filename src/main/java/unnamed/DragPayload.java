/*
 * Holds dragged data together with the drop button type it targets.
 */
package unnamed;

public class DragPayload {
    public final Object data;
    public final DropButtonType buttonType;

    public DragPayload(Object data, DropButtonType buttonType) {
        this.data = data;
        this.buttonType = buttonType;
    }
}
