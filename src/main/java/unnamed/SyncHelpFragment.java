/*
 * Shows the sync help text. It builds its base view through BaseFragment2 and inflates its own
 * layout into the inherited container. It then fills the text view with a raw HTML resource
 * rendered by Html.fromHtml and makes the links in it tappable. newInstance stores a title and a
 * close-all flag in the arguments under the same keys SyncLinkDialogFragment uses.
 */
package unnamed;

import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;

public final class SyncHelpFragment extends BaseFragment2 {
    public SyncHelpFragment() {
        super(2130903246, 2131362223);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, parent, savedInstanceState);
        // Inflated into the inherited container, not into parent; the sync_help_text view found
        // next must be inside root.
        inflater.inflate(2130903207, container);

        TextView textView = (TextView) root.findViewById(R.id.sync_help_text);

        // The resource is read into one buffer sized by available() and decoded with the platform
        // default charset; an IOException only prints the stack trace, so the text view keeps no
        // help text.
        try (InputStream stream = getResources().openRawResource(2131230731)) {
            byte[] buffer = new byte[stream.available()];
            stream.read(buffer);
            textView.setText(Html.fromHtml(new String(buffer), null, null));
            // LinkMovementMethod is what makes the links in the rendered HTML respond to taps.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        } catch (IOException e) {
            e.printStackTrace();
        }

        return root;
    }

    public static SyncHelpFragment newInstance(String title, boolean closeAll) {
        SyncHelpFragment fragment = new SyncHelpFragment();
        Bundle args = new Bundle();
        args.putString("fragment_name", title);
        args.putBoolean("close_all_key", closeAll);
        fragment.setArguments(args);
        return fragment;
    }
}
