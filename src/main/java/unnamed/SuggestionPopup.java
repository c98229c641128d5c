/*
 * Builds the URL suggestion dropdown. A SuggestionController, fed by a provider over the
 * suggestion manager, is bound to the host's ListView. The list is shown in a PopupWindow below
 * the omnibar container. An AnchorLayoutListener2 runs once at once and then on every global
 * layout of the anchor's tree to keep the popup aligned.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.opera.android.OmniBar;
import com.opera.android.custom_views.LayoutDirectionFrameLayout;
import com.opera.android.op.OpSuggestionManager;

public final class SuggestionPopup
{
	public final SuggestionController adapter;
	public final PopupWindow popup;
	public final View anchor;
	public final LayoutDirectionFrameLayout container;
	public ViewTreeObserver.OnGlobalLayoutListener layoutListener;

	public SuggestionPopup(OmniBarHost host, DropdownCallback callback, UrlClickListener itemlistener)
	{
		adapter = new SuggestionController(SearchEngineManager.instance);
		OpSuggestionManager sugmanager=null;
		try
		{
			// A NullPointerException from the lookup is swallowed, and the provider is then built
			// with a null manager.
			sugmanager = AppServices.getSuggestionManager();
		}
		catch (NullPointerException ignored) {}
		adapter.setProvider(new SuggestionProvider2(sugmanager));

		container = host.getLayout();

		ListView sugitems = (ListView) host.getLayout().findViewById(R.id.suggestions);
		// The omnibar is used only with the omnibar layout setting. Otherwise the listener gets
		// null and only re-anchors the popup.
		OmniBar omniBar = AppServices.getSettings().isOmniBarLayout() ? host.getOmniBar() : null;
		View anchorView = host.activity.findViewById(R.id.omnibar_container);

		if (omniBar != null)
			sugitems.setVerticalFadingEdgeEnabled(true);

		sugitems.setEmptyView(host.activity.findViewById(R.id.suggestions_empty));

		adapter.bind(sugitems, callback, itemlistener);

		popup = new PopupWindow(container, -1, -2);
		popup.setInputMethodMode(1);
		popup.setSoftInputMode(17);
		popup.showAsDropDown(anchorView);

        // This must be assigned before the listener first runs, because that listener reads
        // owner.anchor and owner.popup.
        anchor = anchorView;

        ViewTreeObserver anchormutator = anchorView.getViewTreeObserver();
		layoutListener = new AnchorLayoutListener2(this, omniBar);
		// Running once here places the popup before any layout pass. layoutListener keeps the
		// reference needed to remove the listener later.
		layoutListener.onGlobalLayout();

		anchormutator.addOnGlobalLayoutListener(layoutListener);
	}
}
