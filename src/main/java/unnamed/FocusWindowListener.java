/*
 * Switches the window's soft-input mode with the add-to screen's focus. Gaining focus pans the
 * window. Losing focus resizes it again and hides the keyboard.
 */
package unnamed;

import android.view.View;
import android.view.Window;

import com.opera.android.AddToFragment;

public final class FocusWindowListener implements View.OnFocusChangeListener {
    final AddToFragment fragment;

    public FocusWindowListener(AddToFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        Window window = this.fragment.getActivity().getWindow();
        if (z) {
            WindowUtils.setMode(window, WindowFlag.PAN);
            return;
        }
        WindowUtils.setMode(window, WindowFlag.RESIZE);
        ViewUtils.hideKeyboard(window);
    }
}
