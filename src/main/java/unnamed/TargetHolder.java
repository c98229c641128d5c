/*
 * Holds one mutable DialogFragment reference, replaceable after construction.
 */
package unnamed;

import android.support.v4.app.DialogFragment;

public class TargetHolder {
    public DialogFragment target;
    
    public TargetHolder(final DialogFragment target) {
        this.target = target;
    }
}
