/*
 * Slide-in panel that lists the search engines as tappable rows in a container view, built from
 * SearchEngineManager and rebuilt on each manager notification. Tapping a row makes its engine
 * current and closes the panel. Long-pressing an enabled engine starts a drag through DragHandler,
 * and a deletion drop comes back through PanelEventHandler on the EventBus. The constructor
 * registers the manager listener, the bus handler and the drag handler and slides the panel in.
 * dismiss releases all three once and slides the panel out, and the disabled panel then ignores
 * touches.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.doffman.dragarea.DragArea;

public final class SuggestionPanel implements View.OnClickListener, View.OnLongClickListener, View.OnTouchListener, Refreshable, DragEventListener {
    private final ViewGroup container;
    final View panel;
    private PanelEventHandler busHandler;
    /**
     * Once any dismiss call sets it, it stays true.
     */
    boolean dismissRequested;
    private DragHandler dragController;
    final SearchEngineManager engineManager;
    PanelDismissCallback panelListener;
    /**
     * The row being dragged. It is hidden during the drag and shown again in onEnd.
     */
    View longPressedView;

    /**
     * Row icon currently drawn as pressed by onTouch.
     */
    private View pressedChild;

    public SuggestionPanel(OmniBarHost host, SearchEngineManager engineMgr) {
        engineManager = engineMgr;

        View panelView = host.activity.findViewById(R.id.search_suggestion_panel);
        // The first panel replaces a ViewStub by inflating it; later panels find the inflated view
        // already in place.
        if (panelView instanceof ViewStub) {
            panel = ((ViewStub) panelView).inflate();
        } else
            panel = panelView;

        panel.setEnabled(true);

        container = (ViewGroup) host.activity.findViewById(R.id.searchEngines);
        if (engineManager != null) {
            // addListener refreshes at once, so the rows exist before the container is measured
            // below.
            engineManager.addListener(this);
        }

        // Measuring with UNSPECIFIED before layout gives the container's full natural height,
        // which is used as the slide distance.
        int contentSize = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        container.measure(contentSize, contentSize);

        int animationDuration = panel.getResources().getInteger(R.integer.suggestion_animation_duration);
        int containerHeight = container.getMeasuredHeight();

        // Slides from one container height above its place down into it.
        TranslateAnimation animation = new TranslateAnimation(0, 0, -containerHeight, 0);
        animation.setDuration(animationDuration);
        panel.setVisibility(View.VISIBLE);
        panel.startAnimation(animation);

        busHandler = new PanelEventHandler(this, (byte) 0);
        EventBus.register(busHandler);

        dragController = DragHandler.create(panel, (DragArea) host.activity.findViewById(R.id.drag_area));
        dragController.session = this;
    }

    public final void dismiss(boolean dismissRequested) {
        this.dismissRequested |= dismissRequested;

        // A null drag controller means dismiss has already run, so a repeated call only updates
        // dismissRequested.
        if (dragController == null) {
            return;
        }

        dragController.reset();
        dragController = null;
        EventBus.unregister(busHandler);
        busHandler = null;
        // Disabling the panel makes the touch, click and long-click handlers ignore input during
        // the exit animation.
        panel.setEnabled(false);

        if (engineManager != null) {
            engineManager.removeListener(this);
        }

        int animationDuration = panel.getResources().getInteger(R.integer.suggestion_animation_duration);
        // The laid-out height is used here because the panel is already on screen.
        int containerHeight = container.getHeight();

        TranslateAnimation animation = new TranslateAnimation(0, 0, 0, -containerHeight);
        animation.setDuration(animationDuration);

        animation.setAnimationListener(new PanelHideAnimationListener(this));
        panel.startAnimation(animation);
    }

    @Override
    public final void refresh() {
        // The child at position 0 and one child after the rows are kept; rows start at position 1.
        // Old rows are reused in order while more than two children remain, and leftover rows are
        // removed at the end. Example: with children [head, r1, r2, r3, tail] and two unpinned
        // engines, r1 and r2 are rebound in place as the count drops from 5 to 3, and the last
        // loop removes r3 at position 3.
        int engineCount = engineManager.getCount();
        int viewCount = 1;
        int containerChildCount = container.getChildCount();

        for (int index = 0; index < engineCount; ++index) {
            // Pinned engines get no row.
            if (engineManager.getAt(index).isPinned()) {
                continue;
            }

            View viewToRemove = null;
            if (containerChildCount > 2) {
                viewToRemove = container.getChildAt(viewCount);
                // A reused row may have been hidden by a drag, so it is made visible again.
                viewToRemove.setVisibility(View.VISIBLE);
                container.removeViewAt(viewCount);
                --containerChildCount;
            }

            ViewGroup containerView = container;
            Context context = containerView.getContext();

            if (viewToRemove == null) {
                viewToRemove = LayoutInflater.from(context).inflate(
                    R.layout.design_layout_tab_text,
                    containerView,
                    false);
            }

            ImageView icon = (ImageView) viewToRemove.findViewById(R.id.bookmark_icon);
            TextView title = (TextView) viewToRemove.findViewById(R.id.bookmark_title);
            ImageView selector = (ImageView) viewToRemove.findViewById(R.id.bookmark_selector);

            SearchEngine2 engine = engineManager.getAt(index);

            icon.setImageDrawable(engine.getSmallIcon(context));
            title.setText(engine.getTitle());
            // The selector mark is shown only on the current engine's row.
            selector.setVisibility(engine.equals(engineManager.current) ? View.VISIBLE : View.GONE);

            viewToRemove.setOnClickListener(this);
            viewToRemove.setOnLongClickListener(this);
            viewToRemove.setOnTouchListener(this);
            // The tag is the engine's index in the manager, not the row's position, so the click
            // handlers find the right engine even when pinned engines are skipped.
            viewToRemove.setTag(index);

            container.addView(viewToRemove, viewCount);
            viewCount++;
        }

        for (; containerChildCount > 2; --containerChildCount) {
            container.removeViewAt(viewCount);
        }
    }

    private void releasePressed() {
        if (pressedChild != null) {
            pressedChild.setPressed(false);
            pressedChild = null;
        }
    }

    @Override
    public final boolean onTouch(View pressed, MotionEvent event) {
        if (!panel.isEnabled()) {
            releasePressed();
        } else {
            int action = event.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                // The press highlight goes on the row's icon view. Returning false below lets
                // click and long-click handling continue.
                pressedChild = pressed.findViewById(R.id.searchIconView);
                pressedChild.setPressed(true);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                releasePressed();
            }
        }
        return false;
    }

    @Override
    public final void onClick(View view) {
        if (!panel.isEnabled()) {
            releasePressed();
        } else {
            int engineId = (Integer) view.getTag();
            ViewGroup containerView = container;
            SearchEngine2 engine = engineManager.getAt(engineId);

            // Selecting notifies the manager's listeners, SearchBoxController among them, before
            // the panel starts to close.
            engineManager.setCurrent(engine);
            dismiss(true);
        }
    }

    @Override
    public final boolean onLongClick(View view) {
        boolean consumed;
        if (!panel.isEnabled()) {
            releasePressed();
            consumed = false;
        } else {
            int engineId = (Integer) view.getTag();
            ViewGroup containerView = container;

            SearchEngine2 engine = engineManager.getAt(engineId);

            // Only enabled engines can be dragged. The long press is still consumed for disabled
            // ones, so no click follows it.
            if (engine.isEnabled()) {
                longPressedView = view;
                dragController.onBind(view, engine);
            } else {
                releasePressed();
            }
            consumed = true;
        }
        return consumed;
    }

    @Override
    public final void onStartAt(DragHandler dragView, Object data, View target, float touchX, float touchY) {
        if (data instanceof SearchEngine2) {
            // Tells bus listeners that a search engine drag has started, and hides the source row.
            EventBus.post(ItemConfig.ofSearchEngine());
            longPressedView.setVisibility(4);
        }
    }

    @Override public final void onStart(DragHandler dragView, Object data, View target) {}
    @Override public final void onMove(DragHandler dragView, Object data, View target) {}
    @Override public final void onMoveAt(DragHandler dragView, Object data, View target, float touchX, float touchY) {}
    @Override public final void onEndAt(DragHandler dragView, Object data, View target, float touchX, float touchY) {}

    @Override
    public final void onEnd(DragHandler dragView, Object data, View target) {
        if (data instanceof SearchEngine2) {
            // Posts the empty config to end the drag state on the bus. The row is shown again
            // unless PanelEventHandler has already cleared it for deletion.
            EventBus.post(ItemConfig.empty());
            if (longPressedView != null) {
                longPressedView.setVisibility(0);
                longPressedView = null;
            }
            releasePressed();
        }
    }
}
