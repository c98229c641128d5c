/*
 * Operations a tab needs from its host UI. These include showing permission and multiple-choice
 * dialogs, hiding or suppressing dialogs, and reporting audio play state, viewport size and top
 * controls visibility. The host also says whether the tab is blocked and supplies the JavaScript
 * dialog delegate.
 */
package unnamed;

import com.opera.android.op.MultipleChoiceDialogDelegate;
import com.opera.android.op.NativeChromiumTabDelegate$MultipleChoiceDialogType;
import com.opera.android.op.NativeChromiumTabDelegate$PermissionDialogType;
import com.opera.android.op.NativeJavaScriptDialogManagerDelegate;
import com.opera.android.op.PermissionDialogDelegate;
import com.opera.android.op.PermissionType;
import com.opera.android.op.WebAudioElementPlayState;

interface TabHost {
    void showPermissionRequest(PermissionType type, int first, int second, String origin, PermissionDialogDelegate delegate);

    void showMultipleChoiceDialog(NativeChromiumTabDelegate$MultipleChoiceDialogType type, MultipleChoiceDialogDelegate delegate);

    void showPermissionDialog(NativeChromiumTabDelegate$PermissionDialogType type, String origin, PermissionDialogDelegate delegate);

    void setDialogsSuppressed(boolean suppressed);

    void hideDialogs();

    void setAudioState(WebAudioElementPlayState state);

    void setViewportSize(int width, int height);

    boolean isBlocked();

    void setTopControlsVisible(boolean visible);

    NativeJavaScriptDialogManagerDelegate getDelegate();
}
