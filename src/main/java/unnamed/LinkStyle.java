package unnamed;

import android.view.View;

/**
 * The terms link inside the EULA text: tapping it posts a ShowTermsEvent, which the EULA gate
 * answers by showing the full terms.
 */
public final class LinkStyle extends PressableSpan {

    public LinkStyle(int textColor, int highlightColor) {
        super(textColor, highlightColor);
    }

    @Override
    public final void onClick(View view) {
        EventBus.post(new ShowTermsEvent());
    }
}
