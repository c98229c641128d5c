package unnamed;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.opera.android.custom_views.FramelessButton;
import com.opera.android.downloads.DownloadView;

/**
 * The views of one download row, found once when the row is inflated.
 */
public final class DownloadViewHolder {
    public final TextView titleText;
    public final TextView statusText;
    public final TextView sizeText;
    public final ProgressBar progressBar;
    /** Holds the two buttons; shown only for the row the user opened. */
    public final View container;
    public final FramelessButton actionButton;
    public final View secondaryButton;

    public DownloadViewHolder(DownloadView view) {
        titleText = (TextView) view.findViewById(R.id.download_view_title);
        statusText = (TextView) view.findViewById(R.id.download_view_status);
        sizeText = (TextView) view.findViewById(R.id.download_view_size);
        progressBar = (ProgressBar) view.findViewById(R.id.download_view_progress);
        container = view.findViewById(R.id.download_view_buttons);
        actionButton = (FramelessButton) view.findViewById(R.id.download_view_action_button);
        secondaryButton = view.findViewById(R.id.download_view_secondary_button);
    }
}
