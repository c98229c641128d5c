package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Date;

/**
 * Holds the views of a history row.
 */
final class HistoryViewHolder {
    /**
     * The time of day displayed for this item.
     */
    public final TextView timeView;
    /**
     * The title of this item.
     */
    public final TextView titleView;
    /**
     * The secondary details for this item
     */
    public final TextView detailView;
    /**
     * The visit count of this group.
     */
    public final TextView countView;
    /**
     * The adapter's time format version this holder was measured with.
     */
    public final int version;

    /**
     * Creates the holder and stores it as the tag of the view.
     *
     * @param view The row view.
     */
    public HistoryViewHolder(View view, HistoryAdapter adapter) {
        // Stored as the plain tag, which bindView reads back.
        view.setTag(this);

        timeView = (TextView) view.findViewById(R.id.history_time);
        titleView = (TextView) view.findViewById(R.id.history_title);
        detailView = (TextView) view.findViewById(R.id.history_details);
        countView = (TextView) view.findViewById(R.id.history_group_count);

        // Size the time column from a sample time.
        timeView.setText(adapter.utcTimeFormat.format(new Date(37980000)));
        // Unspecified specs give the text's natural width.
        timeView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        ViewGroup timeContainer = (ViewGroup) timeView.getParent();
        ViewGroup.LayoutParams params = timeContainer.getLayoutParams();
        // Fixes the container at that width so times line up across rows.
        params.width = timeView.getMeasuredWidth();
        timeContainer.setLayoutParams(params);
        // Records the format version so bindView rebuilds the holder after a change.
        version = adapter.timeFormatVersion;
    }
}
