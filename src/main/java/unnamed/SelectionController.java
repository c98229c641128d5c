package unnamed;

/**
 * Checked and enabled state of a selectable control, plus its listener.
 */
public interface SelectionController {
    void clearSelection();

    boolean isChecked();

    boolean isEnabled();

    void setChecked(boolean z);

    void setEnabled(boolean z);

    void setListener(SelectionListener selectionListener);
}
