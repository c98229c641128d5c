/*
 * Adds show and the listener setters to DialogInterface; BaseDialog implements it.
 */
package unnamed;

import android.content.DialogInterface;

public interface Dialog2 extends DialogInterface {
    void setOnDismissListener(OnDismissListener dismissListener);

    void setOnCancelListener(OnCancelListener cancelListener);

    void show();
}
