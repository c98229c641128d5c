/*
 * Callback that receives a radio-choice selection or a cancel.
 */
package unnamed;

public interface RadioChoiceCallback {
    void onCancel();

    void onSelect(String value);
}
