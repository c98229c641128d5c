/*
 * Callback that receives the user's choice from a ChoiceDialog.
 */
package unnamed;

public interface ChoiceCallback {
    void onChoice(int choice);
}
