/*
 * First-run agreement screen that fills its body text with the app name, hides two views, turns a
 * marker in the login terms text into a styled clickable link, and reports the continue button to
 * the host activity through EulaAcceptListener.
 */
package unnamed;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public final class EulaFragment extends Fragment implements View.OnClickListener {
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_eula, container, false);
        v.findViewById(R.id.eula_continue_button).setOnClickListener(this);

        TextView text = (TextView) v.findViewById(R.id.eula_text);
        Resources res = getResources();
        // The app name fills the format argument of the body string resource.
        text.setText(res.getString(R.string.terms_body_with_opera, res.getString(R.string.app_name)));

        v.findViewById(2131624383).setVisibility(View.GONE);
        v.findViewById(2131624384).setVisibility(View.GONE);

        int linkColor = v.getResources().getColor(R.color.theme_color_text);
        int activeColor = v.getResources().getColor(R.color.theme_color_very_light);
        LinkStyle eventHolder = new LinkStyle(linkColor, activeColor);

        // The "_EULA_LINK_" marker in the terms_text_login text is handed to applyClickableSpan
        // together with the two string resources and the colour holder.
        ViewUtils.applyClickableSpan((TextView) v.findViewById(R.id.terms_text_login),
                eventHolder, "_EULA_LINK_", R.string.terms_link_inline, R.string.terms_linkname_inline);
        
        return v;
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        if (id == R.id.eula_continue_button) {
            // The host activity must implement EulaAcceptListener, or this cast throws
            // ClassCastException; EulaGateActivity does.
            EulaAcceptListener activity = (EulaAcceptListener) getActivity();
            activity.onAccept();
        }
    }
}
