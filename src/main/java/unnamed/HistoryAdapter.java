/*
 * Supplies the rows of the history list: day labels, single visits, and groups of visits that
 * share a host, kept in display order in items. HistoryCallback rebuilds the rows. The constructor
 * installs it on the HistoryManager, and it fills sections and items and then calls
 * notifyDataSetChanged. bindView inflates one of two layouts and fills a HistoryViewHolder, and it
 * rebuilds that holder when timeFormatVersion has changed. A configuration change event calls
 * initFormats again and forces a history update.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.opera.android.history.HistoryAdapterView;
import com.opera.android.op.HistoryManager;
import com.opera.android.op.OpCallback;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * Adapter showing history entries in a list.
 */
public final class HistoryAdapter extends BaseAdapter {

    /**
     * This is a shared static format in the default locale. HistoryCallback uses it to label
     * sections older than yesterday.
     */
    static final DateFormat dateFormat = DateFormat.getDateInstance();

    /**
     * The rows shown, with the children of expanded groups included.
     */
    final List items = new ArrayList();
    /**
     * Holds one list per day, each starting with its StringItem label and followed by that day's
     * visits. HistoryCallback reuses these lists across updates.
     */
    final List sections = new ArrayList();
    public final HistoryManager historyManager;
    /**
     * Ids of the expanded groups.
     */
    public final ArrayList expandedKeys = new ArrayList();
    /**
     * Holds the visits keyed by history id, filled by HistoryCallback on each update.
     */
    final HistoryAdapterState entriesById = new HistoryAdapterState(this, (byte) 0);
    final String todayLabel;
    final String yesterdayLabel;
    /**
     * Goes up by one on each initFormats call. Holders built under an older value are rebuilt in
     * bindView, so the time column width fits the new format.
     */
    int timeFormatVersion;
    HistoryAdapterView adapterView;
    /**
     * HistoryViewHolder reads this format to measure and size the time column.
     */
    DateFormat utcTimeFormat;
    private DateFormat timeFormat;
    private final OpCallback callback = new HistoryCallback(this);

    private final String singleDateFormat;
    private final String rangeFormat;
    private final String countFormat;

    /**
     * Creates the history adapter.
     *
     * @param context        Context used for resources and formats.
     * @param historyManager History manager supplying the entries.
     */
    public HistoryAdapter(Context context, HistoryManager historyManager) {
        Resources res = context.getResources();

        todayLabel = res.getString(2131362088);
        yesterdayLabel = res.getString(2131362089);
        // singleDateFormat takes one formatted time, rangeFormat takes two, and countFormat takes
        // the child count, as used in bindView.
        singleDateFormat = res.getString(2131361895);
        rangeFormat = res.getString(2131361894);
        countFormat = res.getString(2131362032);

        // The time formats must exist before the first bindView, because formatTime and
        // HistoryViewHolder read them.
        initFormats(context);

        this.historyManager = historyManager;
        // From this point on, each history update arrives through HistoryCallback.Run.
        this.historyManager.SetCallback(callback);
        // The listener runs on the main thread, where the adapter's lists are also read.
        EventBus.register(new HistoryEventListener(this), ThreadTarget.Main);
    }

    void initFormats(Context context) {
        timeFormat = android.text.format.DateFormat.getTimeFormat(context);
        // Same format in UTC, used to measure the width of the time column.
        utcTimeFormat = android.text.format.DateFormat.getTimeFormat(context);
        // A separate instance is made so that changing its time zone leaves timeFormat, which is
        // shown to the user, in the local zone.
        utcTimeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        timeFormatVersion++;
    }

    @Override
    public int getCount() {
        // The count includes the children of expanded groups, because HistoryCallback inserts them
        // into items.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getEntry(position);
    }


    /**
     * Gets a row of the list.
     *
     * @param position the position of the row
     */
    public HistoryItem getEntry(int position) {
        return (HistoryItem) items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // A visit's id is its history id. A group's id combines its key hash with its section
        // index.
        return ((HistoryItem) items.get(position)).getId();
    }

    @Override
    public int getViewTypeCount() {
        return ViewType.values().length;
    }

    @Override
    public int getItemViewType(int position) {
        // Android requires view types from 0 to getViewTypeCount() - 1, so the item's type is
        // lowered by one.
        return ((HistoryItem) items.get(position)).getType() - 1;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        // Day label rows cannot be clicked.
        return ((HistoryItem) items.get(position)).getType() != ViewType.TEXT;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HistoryItem item = (HistoryItem) items.get(position);
        return bindView(item, convertView, parent);
    }

    /**
     * Creates or updates the view showing a {@link HistoryItem}.
     */
    public View bindView(HistoryItem item, View view, ViewGroup parent) {
        View result = view;
        // A layout is inflated only when there is no view to recycle. TEXT rows use one layout,
        // and visits and groups share the other.
        if (view == null) {
            Context context = parent.getContext();
            int viewType = item.getType();
            if (viewType != ViewType.VISIT && viewType != ViewType.GROUP) {
                result = LayoutInflater.from(context).inflate(2130903143, parent, false);
            } else {
                result = LayoutInflater.from(context).inflate(2130903142, parent, false);
            }
        }

        // The item is stored under a keyed tag, so the plain tag stays free for the view holder.
        result.setTag(R.id.history_item_tag_item, item);

        int type = item.getType();
        if (type != ViewType.TEXT) {
            HistoryViewHolder holder = (HistoryViewHolder) result.getTag();
            // A new holder stores itself as the view's tag and measures the time column again. A
            // holder from an older format version is therefore replaced rather than reused.
            if (holder == null || holder.version != timeFormatVersion) {
                holder = new HistoryViewHolder(result, this);
            }

            TextView countView;
            int countVisibility;
            if (type == ViewType.VISIT) {
                HistoryVisit visit = (HistoryVisit) item;

                // Time of the visit
                holder.timeView.setText(formatTime(this, visit.visitTime));
                holder.timeView.setVisibility(View.VISIBLE);

                // Title, or the host if there is none
                String title = visit.title;
                String url = UrlUtils.decodeSafeEscapes(visit.url);
                // An empty or null title falls back to the host of the decoded URL.
                if (TextUtils.isEmpty(title)) {
                    title = UrlUtils.getDisplayHost(url);
                }
                holder.titleView.setText(title);

                // URL details
                String displayUrl = UrlUtils.maskUrlPassword(url);
                holder.detailView.setText(displayUrl);

                // The count is cleared and hidden, so a view recycled from a group row shows no
                // stale count.
                holder.countView.setText(null);
                countView = holder.countView;
                countVisibility = View.GONE;
            } else {
                HistoryGroup group = (HistoryGroup) item;
                long minTime = group.minTime;
                long maxTime = group.maxTime;

                // INVISIBLE keeps the time column's space, so group titles line up with visit
                // titles.
                holder.timeView.setVisibility(View.INVISIBLE);

                // Group name
                holder.titleView.setText(group.key);

                // A single time if both ends fall in the same minute, else a range
                String timeRange;
                Calendar maxTimeData = truncateToMinute(maxTime);
                Calendar minTimeData = truncateToMinute(minTime);
                // Both calendars come from getInstance, so they differ only by time. For example,
                // 10:15:05 and 10:15:50 both become 10:15:00 and show one time, while 10:15:05 and
                // 10:16:01 show a range.
                if (minTimeData.equals(maxTimeData)) {
                    timeRange = String.format(singleDateFormat, formatTime(this, group.maxTime));
                } else {
                    timeRange = String.format(rangeFormat,
                            formatTime(this, group.minTime),
                            formatTime(this, group.maxTime));
                }

                holder.detailView.setText(timeRange);
                holder.countView.setText(String.format(countFormat, group.children.size()));
                countView = holder.countView;
                // An expanded group hides its count, because its children are listed below it.
                // INVISIBLE still keeps the layout in place.
                countVisibility = group.expanded ? View.INVISIBLE : View.VISIBLE;
            }
            countView.setVisibility(countVisibility);
        } else {
            StringItem stringItem = (StringItem) item;
            // Label rows use no holder, so the text view is looked up on each bind.
            TextView textView = (TextView) result.findViewById(R.id.history_day_label);
            textView.setText(stringItem.title);
        }

        return result;
    }

    /**
     * @param time Time in millis.
     * @return The time with seconds and milliseconds cleared.
     */
    private static Calendar truncateToMinute(long time) {

        // getInstance uses the default time zone, so minutes are compared in local time.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);

        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.SECOND, 0);

        return calendar;
    }

    /**
     * @param timeMillis Time in milliseconds.
     * @return The time of day in the user's time format and time zone.
     */
    private static String formatTime(HistoryAdapter adapter, long timeMillis) {
        // timeFormat uses the local zone, unlike utcTimeFormat, which is only used for measuring.
        return adapter.timeFormat.format(new Date(timeMillis));
    }

}
