package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.opera.android.downloads.DownloadView;

import java.util.Collections;
import java.util.List;

/**
 * Rows of the downloads list: the downloads of DownloadManager2, newest first. One row at a time
 * shows its buttons; the buttons act on the row's download.
 */
public final class DownloadsAdapter extends BaseAdapter implements DownloadListener {
    final ListView listView;
    /** Registered on the event bus while the list is attached; refreshes the rows. */
    public final DownloadsEventListener eventListener = new DownloadsEventListener(this);
    /** The download whose row shows its buttons, or null. */
    Download expanded;

    public DownloadsAdapter(ListView listView) {
        this.listView = listView;
    }

    private static List downloads() {
        return Collections.unmodifiableList(DownloadManager2.getInstance().downloads);
    }

    @Override
    public int getCount() {
        return downloads().size();
    }

    @Override
    public Object getItem(int position) {
        return downloads().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DownloadView view = (DownloadView) convertView;
        if (view == null) {
            view = (DownloadView) LayoutInflater.from(parent.getContext()).inflate(R.layout.download_view, parent, false);
            view.listener = this;
        }
        Download download = (Download) getItem(position);
        view.setDownload(download, download == expanded);
        return view;
    }

    /**
     * Shows the buttons of the row at position, or hides them when they are shown already; other
     * rows hide theirs.
     */
    public final void toggle(int position) {
        Download download = (Download) getItem(position);
        expanded = (expanded == download) ? null : download;
        notifyDataSetChanged();
    }

    /** Shows the buttons of the row at position and scrolls it into view. */
    public final void show(int position) {
        if (position >= 0 && position < getCount()) {
            expanded = (Download) getItem(position);
            notifyDataSetChanged();
            listView.setSelection(position);
        }
    }

    /**
     * Pauses a running download, resumes a paused one, starts a failed one again and opens a
     * finished one.
     */
    @Override
    public void onActionButtonClick(Download download) {
        switch (download.getState()) {
            case IN_PROGRESS:
                download.pause();
                break;
            case PAUSED:
            case FAILED:
                download.resume();
                break;
            case COMPLETED:
                DownloadManager2.open(download, listView.getContext());
                break;
        }
    }

    /** Deletes the download: a finished one with its file, any other stopped where it is. */
    @Override
    public void onSecondaryButtonClick(Download download) {
        if (download.getState() == DownloadState.COMPLETED) {
            DownloadManager2.getInstance().stop(download);
        } else {
            DownloadManager2.getInstance().cancel(download);
        }
        if (expanded == download) {
            expanded = null;
        }
        notifyDataSetChanged();
    }
}
