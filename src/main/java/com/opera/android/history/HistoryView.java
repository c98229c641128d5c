/*
 * A FrameLayout that finds its history list child after inflation and keeps the expanded groups of
 * an externally assigned HistoryAdapter across instance-state save and restore. Saving wraps the
 * superclass state and the expanded keys in one Bundle. Restoring reads them back, replaces the
 * adapter's keys, forces a history update, and hands the inner state to the superclass. The public
 * adapter field is never set here, so callers must assign it before either state call runs.
 */
package com.opera.android.history;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.opera.android.R;

import java.util.ArrayList;

import unnamed.HistoryAdapter;

public class HistoryView extends FrameLayout {
    public HistoryAdapterView listView;
    public HistoryAdapter adapter;

    public HistoryView(Context context) {
        super(context);
    }
    public HistoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public HistoryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        // The lookup runs in onFinishInflate because the children defined in the layout exist only
        // once inflation has finished.
        listView = (HistoryAdapterView) findViewById(R.id.history_page);
        super.onFinishInflate();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable parcelable = super.onSaveInstanceState();
        // The state Bundle holds two entries: "instance_state" for the superclass state and
        // "adapter_state" for a nested Bundle; onRestoreInstanceState reads the same keys.
        Bundle stateBundle = new Bundle();
        stateBundle.putParcelable("instance_state", parcelable);
        HistoryAdapter adapters = adapter;
        Bundle adapterBundle = new Bundle();
        // The keys are copied into a new ArrayList because putIntegerArrayList accepts only an
        // ArrayList of Integer.
        adapterBundle.putIntegerArrayList("expanded_groups",
                new ArrayList<>(adapters.expandedKeys));
        stateBundle.putParcelable("adapter_state", adapterBundle);
        return stateBundle;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle b = (Bundle) state;
            HistoryAdapter adapters = adapter;
            Parcelable adapterState = b.getParcelable("adapter_state");
            if (adapterState instanceof Bundle) {
                // The keys are cleared before adding, so the restored set replaces the current one
                // rather than merging with it.
                adapters.expandedKeys.clear();
                adapters.expandedKeys.addAll(((Bundle) adapterState)
                        .getIntegerArrayList("expanded_groups"));
            }
            // ForceUpdate runs for any Bundle state, even one without an "adapter_state" entry.
            adapters.historyManager.ForceUpdate();
            state = b.getParcelable("instance_state");
        }
        // A state that is not a Bundle reaches the superclass unchanged.
        super.onRestoreInstanceState(state);
    }
}
