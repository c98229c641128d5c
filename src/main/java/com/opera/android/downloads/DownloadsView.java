/*
 * Hosts the downloads list: after inflation it wires a DownloadsAdapter, an empty-state view and
 * an item click listener onto the list. The adapter's event listener is registered on the EventBus
 * only while the view is attached, so events stop arriving once it leaves the window.
 */
package com.opera.android.downloads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import unnamed.DownloadsAdapter;
import unnamed.DownloadsItemClickListener;
import unnamed.EventBus;
import unnamed.ItemViewBuilder;

public class DownloadsView extends FrameLayout {

    public ListView listView;
    public DownloadsAdapter adapter;

    public DownloadsView(Context context) {
        super(context);
    }

    public DownloadsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DownloadsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void onFinishInflate() {
        listView = (ListView)findViewById(R.id.manager_list_view);
        ItemViewBuilder emptyText = ItemViewBuilder.forTextAndIcon(2131362035, 2130837559);
        // The empty-state view, with a text and an icon, is shown whenever the adapter has no
        // rows.
        listView.setEmptyView(emptyText.bind((View)this));
        adapter = new DownloadsAdapter(listView);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new DownloadsItemClickListener(this));
        super.onFinishInflate();
    }

    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Relies on onFinishInflate having created the adapter; paired with the unregister in
        // onDetachedFromWindow.
        EventBus.register(adapter.eventListener);
    }

    protected void onDetachedFromWindow() {
        EventBus.unregister(adapter.eventListener);
        super.onDetachedFromWindow();
    }

    public static ListView getListView(DownloadsView instance) {
        return instance.listView;
    }

    public static DownloadsAdapter getAdapter(DownloadsView instance) {
        return instance.adapter;
    }
}
