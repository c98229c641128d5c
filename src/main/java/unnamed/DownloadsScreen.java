package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.opera.android.downloads.DownloadsView;

/**
 * The downloads list as a screen of its own, shown in the activity's fullscreen container.
 * While it is shown, a ShowDownloadsEvent points it at a download.
 */
public final class DownloadsScreen extends Fragment {
    private DownloadsView downloadsView;

    /** Whether the screen is shown in the activity, so that an event can reach it. */
    public static boolean isAvailable(FragmentActivity activity) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.fullscreen_frag_container);
        return fragment instanceof DownloadsScreen && fragment.isAdded() && !fragment.isRemoving();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        downloadsView = (DownloadsView) inflater.inflate(R.layout.downloads_view, container, false);
        return downloadsView;
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.register(this);
    }

    @Override
    public void onStop() {
        EventBus.unregister(this);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        downloadsView = null;
        super.onDestroyView();
    }

    /** Shows the buttons of the download at the event's index; -1 points at none. */
    @Subscribe
    public final void onShowDownloads(ShowDownloadsEvent event) {
        if (downloadsView != null && event.index >= 0) {
            DownloadsView.getAdapter(downloadsView).show(event.index);
        }
    }
}
