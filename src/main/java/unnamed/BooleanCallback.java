/*
 * Declares a callback that receives a single on-or-off state.
 */
package unnamed;

interface BooleanCallback {
    void onToggled(boolean isEnabled);
}
