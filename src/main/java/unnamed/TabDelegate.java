/*
 * Receives the native tab's callbacks for one ChromiumTabImpl. Navigation, active-entry,
 * certificate-error and find events go to each observer in the tab's list, in list order. Dialog,
 * permission, audio and viewport requests go to the TabHost given at construction, which
 * ChromiumTabImpl builds from its view. Navigation vetoes are decided by the tab's popup policy.
 */
package unnamed;

import com.opera.android.browser.Referrer;
import com.opera.android.op.GURL;
import com.opera.android.op.MultipleChoiceDialogDelegate;
import com.opera.android.op.NativeChromiumTabDelegate;
import com.opera.android.op.NativeChromiumTabDelegate$MultipleChoiceDialogType;
import com.opera.android.op.NativeChromiumTabDelegate$PermissionDialogType;
import com.opera.android.op.NativeJavaScriptDialogManagerDelegate;
import com.opera.android.op.PermissionDialogDelegate;
import com.opera.android.op.PermissionType;
import com.opera.android.op.WebAudioElementPlayState;
import com.opera.android.op.WebReferrerPolicy;

final class TabDelegate extends NativeChromiumTabDelegate {
	final ChromiumTabImpl tab;
	/**
	 * Host for dialogs and UI state; ChromiumTabImpl passes a TabDialogDelegate built on its view.
	 */
	private TabHost uiDelegate;

	@Override
	public final Object GetChromiumTab() {
		return tab;
	}

	public TabDelegate(ChromiumTabImpl chromiumTab, TabHost uiDelegate) {
		this.tab = chromiumTab;
		this.uiDelegate = uiDelegate;
	}

	@Override
	public final void UpdatePlayState(WebAudioElementPlayState playState) {
		this.uiDelegate.setAudioState(playState);
	}

	@Override
	public final NativeJavaScriptDialogManagerDelegate GetJavaScriptDialogManagerDelegate() {
		return this.uiDelegate.getDelegate();
	}

	@Override
	public final void ActiveNavigationEntryChanged() {
		for (TabObserver observer : (Iterable<TabObserver>) this.tab.observers) {
			observer.onActiveEntryChanged();
		}
	}

	@Override
	public final void Navigated(int entryId, GURL url, GURL virtualUrl,
			GURL referrerUrl, String title, boolean isReload, int backForwardEntryCount) {

		for (TabObserver observer : (Iterable<TabObserver>) this.tab.observers) {
			// The GURLs are turned into spec strings inside the loop, once for each observer.
			observer.onNavigated(this.tab, entryId, url.spec(), virtualUrl.spec(),
					referrerUrl.spec(), title, isReload, backForwardEntryCount);
		}
	}

	@Override
	public final void MainFrameLoadingStateChanged(boolean isLoading) {
		// isLoading is passed straight on, so dialog suppression follows main-frame loading.
		this.uiDelegate.setDialogsSuppressed(isLoading);
	}

	@Override
	public final void OnCertificateErrorResponse(boolean isFatal) {

		for (TabObserver observer : (Iterable<TabObserver>) this.tab.observers) {
			observer.onCertificateError(this.tab, isFatal);
		}
	}

	@Override
	public final void MediaStreamState(boolean isFullScreen) {
		this.uiDelegate.setTopControlsVisible(isFullScreen);
	}

	@Override
	public final boolean ShouldIgnoreNavigation(GURL url, GURL referrerUrl,
			WebReferrerPolicy referrerPolicy, boolean isRedirect,
			boolean isMainFrameRedirect, int initiatorPid) {
		// Builds a Referrer from the referrer's spec and from the policy mapped by
		// AndroidUtils.getReferrerPolicy. Together with isMainFrameRedirect and initiatorPid, it
		// goes to the same popup policy that TabContentsDelegate2 asks with a null referrer.
		String urlSpec = url.spec();
		Referrer referrer = new Referrer(referrerUrl.spec(),
				AndroidUtils.getReferrerPolicy(referrerPolicy));
		return this.tab.popupPolicy.shouldIgnoreNavigation(urlSpec, referrer, isMainFrameRedirect, initiatorPid);
	}

	@Override
	public final void Focus() {
		// The page asked for focus: its tab is brought to the front.
		this.uiDelegate.hideDialogs();
	}

	@Override
	public final boolean IsActive() {
		// Answers whatever the host's isBlocked() reports.
		return this.uiDelegate.isBlocked();
	}

	/**
	 * Two overloads: the one with frame and resolution IDs goes to showPermissionRequest, and the
	 * typed-dialog one goes to showPermissionDialog.
	 */
	@Override
	public final void RequestPermissionDialog(PermissionType type, int frameTreeNodeId,
			int resolutionTreeId, String url, PermissionDialogDelegate delegate) {
		this.uiDelegate.showPermissionRequest(type, frameTreeNodeId, resolutionTreeId, url, delegate);
	}

	@Override
	public final void RequestPermissionDialog(
			NativeChromiumTabDelegate$PermissionDialogType type, String url,
			PermissionDialogDelegate delegate) {
		this.uiDelegate.showPermissionDialog(type, url, delegate);
	}

	@Override
	public final void RequestMultipleChoiceDialog(
			NativeChromiumTabDelegate$MultipleChoiceDialogType type, String url,
			MultipleChoiceDialogDelegate delegate) {
		// The host receives only the type and the delegate.
		this.uiDelegate.showMultipleChoiceDialog(type, delegate);
	}

	@Override
	public final void CancelPermissionDialog(int width, int height) {
		this.uiDelegate.setViewportSize(width, height);
	}

	@Override
	public final void FindReply(int requestId, int numberOfMatches,
			int activeMatchOrdinal) {

		for (TabObserver observer : (Iterable<TabObserver>) this.tab.observers) {
			// Find results reach each observer unchanged.
			observer.onFindReply(requestId, numberOfMatches, activeMatchOrdinal);
		}
	}
}
