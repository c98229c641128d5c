package unnamed;

/**
 * Checked, enabled and suspended state of a selectable control, plus its listener.
 */
public interface SelectionController {
    void clearSelection();

    boolean isChecked();

    boolean isEnabled();

    void setChecked(boolean z);

    void setSuspended(boolean suspended);

    void setListener(SelectionListener selectionListener);
}
