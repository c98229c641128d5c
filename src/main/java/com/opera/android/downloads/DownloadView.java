/*
 * Renders one download row: title, size or progress text, a status line, a progress bar and two
 * buttons whose clicks go to the listener with the current download. onFinishInflate must run
 * before setDownload or updateView, since both use the holder it creates. updateView maps the
 * download's state to a button icon and label, a status text and a bar color. It rebuilds bar
 * visibility and color only when that state changes, but refreshes progress and texts on every
 * call.
 */
package com.opera.android.downloads;

import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.opera.android.custom_views.LayoutDirectionLinearLayout;

import unnamed.AndroidUtils;
import unnamed.Download;
import unnamed.DownloadListener;
import unnamed.DownloadViewHolder;
import unnamed.DownloadViewState;
import unnamed.ProgressDrawable;

public class DownloadView extends LayoutDirectionLinearLayout implements android.view.View.OnClickListener {

    /**
     * Must be set before either button is clicked, as onClick calls it without a null check.
     */
    public DownloadListener listener;
    public DownloadViewHolder holder;
    public Download download;
    /**
     * Last state applied by updateView; drawables and visibilities are touched only when it
     * changes.
     */
    private int currentState;
    /**
     * Created on the first non-finished state and only recolored afterwards, so the progress
     * drawable is installed once per view.
     */
    private ColorDrawable barDrawable;

    public DownloadView(Context context) {
        super(context);
    }

    public DownloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DownloadView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);
    }

    public void onFinishInflate() {
        holder = new DownloadViewHolder(this);
        holder.actionButton.setOnClickListener(this);
        holder.secondaryButton.setOnClickListener(this);
        // Gravity.RIGHT (5) in right-to-left layouts and Gravity.LEFT (3) otherwise, passed to
        // ProgressDrawable as its direction.
        int direction = AndroidUtils.isLayoutRtl(this) ? 5 : 3;
        int bgColor = getResources().getColor(2131427384);
        int fgColor = getResources().getColor(2131427385);
        ColorDrawable background = new ColorDrawable(bgColor);
        ProgressDrawable foreground = new ProgressDrawable(fgColor, direction);
        holder.progressBar.setIndeterminateDrawable(createLayerDrawable(background, foreground));
        super.onFinishInflate();
    }

    public final void setDownload(Download download, boolean animate) {
        this.download = download;
        // A null download still updates container visibility but leaves the row's contents as they
        // were.
        if(this.download != null)
            updateView();
        if(animate)
            holder.container.setVisibility(View.VISIBLE);
        else
            holder.container.setVisibility(View.GONE);
    }

    public final void updateView() {
        int state;
        // Ordinals 0 to 3 set their own icon, label and status; any other ordinal only yields the
        // in-progress state and keeps the current labels.
        switch(download.getState().ordinal()) {
            case 0:
                holder.actionButton.setIconResource(2130837560);
                holder.actionButton.setTextResource(2131361925);
                holder.statusText.setText(2131362191);
                // Falls through to the default state.
            default:
                state = DownloadViewState.IN_PROGRESS;
                break;
            case 1:
                holder.actionButton.setIconResource(2130837561);
                holder.actionButton.setTextResource(2131361926);
                holder.statusText.setText(2131362192);

                state = DownloadViewState.PAUSED;
                break;
            case 2: {
                // A failed download that had made progress gets a different action label than one
                // that failed at zero.
                int actionText = download.getProgress() > 0.0 ? 2131361926 : 2131361879;
                holder.actionButton.setIconResource(2130837561);
                holder.actionButton.setTextResource(actionText);
                holder.statusText.setText(2131361924);

                state = DownloadViewState.FAILED;
                break;
            }
            case 3:
                holder.actionButton.setIconResource(2130837561);
                holder.actionButton.setTextResource(2131361927);
                holder.statusText.setText(2131361923);

                state = DownloadViewState.FINISHED;
                break;
        }
        if(currentState != state) {
            currentState = state;
            if(state != DownloadViewState.FINISHED) {
                holder.progressBar.setVisibility(View.VISIBLE);
                holder.statusText.setVisibility(View.VISIBLE);
                int color;
                if(state == DownloadViewState.IN_PROGRESS) {
                    // Failed downloads use the same color resource as the indeterminate foreground
                    // set up in onFinishInflate.
                    color = 2131427386;
                } else if(state == DownloadViewState.PAUSED) {
                    color = 2131427387;
                } else if(state == DownloadViewState.FAILED) {
                    color = 2131427385;
                } else {
                    color = 2131427385;
                }
                int fgColor = getResources().getColor(color);
                if(barDrawable == null) {
                    barDrawable = new ColorDrawable(fgColor);
                    int direction = AndroidUtils.isLayoutRtl(this) ? 5 : 3;
                    // Orientation 1 is ClipDrawable.HORIZONTAL, so the bar's level clips the fill
                    // from the start side.
                    ClipDrawable foreground = new ClipDrawable(barDrawable, direction, 1);
                    int bgColor = getResources().getColor(2131427384);
                    ColorDrawable background = new ColorDrawable(bgColor);
                    LayerDrawable drawable = createLayerDrawable(background, foreground);
                    holder.progressBar.setProgressDrawable(drawable);
                } else {
                    barDrawable.setColor(fgColor);
                }
            } else {
                holder.progressBar.setVisibility(View.GONE);
                holder.statusText.setVisibility(View.GONE);
            }
        }
        if(state != DownloadViewState.FINISHED) {
            // With no known total, an in-progress download shows the indeterminate animation
            // instead of a percentage.
            boolean flag = download.totalBytes <= 0L && state == DownloadViewState.IN_PROGRESS;
            holder.progressBar.setIndeterminate(flag);
            if(!flag) {
                // The progress fraction is scaled to a percentage, e.g. 0.374 becomes 37.
                int prog = (int)Math.round(download.getProgress() * 100D);
                holder.progressBar.setProgress(prog);
            }
            String progressText = AndroidUtils.formatProgressText(getContext(), download);
            holder.sizeText.setText(progressText);
        } else {
            // Finished downloads show only their size, since the bar and status line are hidden.
            String sizeText = AndroidUtils.formatSizeOf(getContext(), download);
            holder.sizeText.setText(sizeText);
        }
        String titleText = download.getTitle();
        holder.titleText.setText(titleText);
    }

    private static LayerDrawable createLayerDrawable(Drawable background, Drawable progress) {
        LayerDrawable drawable = new LayerDrawable(
                new Drawable[] {
                        background, progress
                });
        // ProgressBar looks up these layer ids to tell the track from the layer it clips by
        // progress.
        drawable.setId(0, android.R.id.background);
        drawable.setId(1, android.R.id.progress);
        return drawable;
    }

    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.download_view_action_button) {
            listener.onActionButtonClick(download);
        } else if(id == R.id.download_view_secondary_button) {
            listener.onSecondaryButtonClick(download);
        }
    }
}
