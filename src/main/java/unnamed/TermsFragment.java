/*
 * Shows the EULA HTML from a raw resource, with a back button that pops the back stack and an
 * optional accept button that reports through TermsAcceptListener. The text id and accept flag
 * come from newInstance arguments and are saved in onSaveInstanceState, so a recreated fragment
 * reads them from saved state first.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.opera.android.BreamAssets;

import java.io.InputStream;

public final class TermsFragment extends Fragment implements View.OnClickListener {
	private int textResId;
	private boolean showAcceptButton;

	private static String textIdKey = "textId";
	private static String showAcceptButtonKey = "showAcceptButton";

	public static TermsFragment newInstance(boolean showAcceptButton) {
		Bundle args = new Bundle();
		// The text id is stored as an argument so onCreate reads it the same way after recreation.
		args.putInt(textIdKey, R.raw.eula);
		args.putBoolean(showAcceptButtonKey, showAcceptButton);

		TermsFragment fragment = new TermsFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Arguments are the fallback used only on first creation.
		Bundle args = savedInstanceState;
		if (args == null) {
			args = getArguments();
		}
		textResId = args.getInt(textIdKey);
		showAcceptButton = args.getBoolean(showAcceptButtonKey);
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Bundle args = savedInstanceState;
		if (args == null) {
			args = getArguments();
		}
		View v = inflater.inflate(R.layout.fragment_terms, container, false);
		v.findViewById(R.id.terms_back_button).setOnClickListener(this);
		if (showAcceptButton) {
			v.findViewById(R.id.terms_accept_button).setOnClickListener(this);
		} else {
			// Without an accept button the view is removed from the layout rather than left inert.
			v.findViewById(R.id.terms_accept_button).setVisibility(View.GONE);
		}
		TextView termsText = (TextView) v.findViewById(R.id.terms_text);
		InputStream instream = null;
		try {
			instream = getResources().openRawResource(textResId);
			// The whole resource is read into one buffer sized by available() and decoded with the
			// platform default charset.
			int size = instream.available();
			byte[] buffer = new byte[size];
			instream.read(buffer);
			String str = new String(buffer);

			termsText.setText(Html.fromHtml(str, null, null));
			// LinkMovementMethod makes the links in the HTML tappable.
			termsText.setMovementMethod(LinkMovementMethod.getInstance());
		} catch (RuntimeException e) {
			// Runtime exceptions still propagate; checked ones such as IOException are dropped,
			// leaving the text view empty.
			throw e;
		} catch (Exception e) {
			// quash errors
		} finally {
			// Runs on success and failure alike, so the stream is closed even when reading fails.
			BreamAssets.closeQuietly(instream);
		}
		return v;
	}

	@Override
	public final void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt(textIdKey, textResId);
		outState.putBoolean(showAcceptButtonKey, showAcceptButton);
	}

	@Override
	public final void onClick(View v) {
		int id = v.getId();
		if (id == R.id.terms_back_button) {
			// Back removes this fragment when EulaEventHandler added it with a back-stack entry.
			getFragmentManager().popBackStack();
		} else if (id == R.id.terms_accept_button) {
			((TermsAcceptListener) getActivity()).onTermsAccepted();
		}
	}

}
