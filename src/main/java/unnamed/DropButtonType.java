/*
 * Lists the two drop buttons, each with its label, icon, drop and layout resources and the drag
 * state it maps to.
 */
package unnamed;

public enum DropButtonType {
    TRASH_CAN(2131624297, 2131362297, 2131362298, DragState2.DELETE, 2131427356),
    PEN(2131624299, 2131362299, 2131362300, DragState2.EDIT, 2131427357);

    public final int labelRes;
    public final int iconRes;
    public final int dropRes;
    public final int dragType;
    public final int layoutRes;

    DropButtonType(int label, int icon, int drop, int dragType, int layout) {
        this.labelRes = label;
        this.iconRes = icon;
        this.dropRes = drop;
        this.dragType = dragType;
        this.layoutRes = layout;
    }

    public static DropButtonType fromLabelRes(int labelRes) {
        // Any label other than the trash can's, including an unknown one, maps to PEN.
        return labelRes == TRASH_CAN.labelRes ? TRASH_CAN : PEN;
    }
}
