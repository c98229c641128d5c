package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.opera.android.downloads.DownloadsView;

/**
 * A tap on a download row shows its buttons, or hides them again.
 */
public final class DownloadsItemClickListener implements AdapterView.OnItemClickListener {
    final DownloadsView view;

    public DownloadsItemClickListener(DownloadsView view) {
        this.view = view;
    }

    @Override
    public final void onItemClick(AdapterView parent, View row, int position, long id) {
        DownloadsView.getAdapter(view).toggle(position);
    }
}
