/*
 * Callback for a custom CheckBox whose state has changed; the changed box is passed in.
 */
package unnamed;

import com.opera.android.custom_views.CheckBox;

public interface CheckBoxListener {

    void onCheckBoxChanged(CheckBox status);
}
