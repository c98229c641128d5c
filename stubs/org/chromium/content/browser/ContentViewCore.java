// Stand-in for the web engine (Chromium content layer): joins a tab's WebContents to its
// container view. In place of the rendered page it draws the page's text on a plain view at least
// as tall as the container, showing each page from its top as it commits; it scrolls within the
// page's height, reports flings to the fling listener and pulls past the top to the overscroll
// callback, tracks the top controls, and tells the client and the WebContents when it is shown or
// hidden.
package org.chromium.content.browser;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import org.chromium.content_public.browser.NavigationController;
import org.chromium.content_public.browser.NavigationEntry;
import org.chromium.content_public.browser.WebContents;
import org.chromium.ui.base.WindowAndroid;

import unnamed.ContentOffsetListener;
import unnamed.ContentsObserver;
import unnamed.OverscrollRefreshCallback;
import unnamed.TabContentClient;
import unnamed.Viewport;

public class ContentViewCore {

    /** What the container view lets the content view core do through it. */
    public interface InternalAccessDelegate {
        /** The container's own key handling, for keys neither the client nor the page take. */
        boolean super_dispatchKeyEvent(KeyEvent event);
    }

    private static long nextHandle = 1;

    private final Context context;
    private final long handle;
    private final RenderCoordinates coordinates = new RenderCoordinates();
    private ViewGroup container;
    private InternalAccessDelegate accessDelegate;
    private WebContents webContents;
    private WindowAndroid window;
    private TextView pageView;
    private ContentsObserver pageObserver;
    private VelocityTracker velocityTracker;
    private TabContentClient client;
    private ContentOffsetListener offsetListener;
    private OverscrollRefreshCallback refreshCallback;
    private int topControlsHeightPix;
    private boolean topControlsShrinkBlinkSize;
    private float topControlsOffset;
    private boolean topControlsEnabled = true;
    private boolean overscrollEnabled = true;
    private int backingWidth;
    private int backingHeight;
    private boolean shown = true;
    private boolean pausedWhileShown;
    private float downY;
    private float lastY;
    private long downTime;
    private boolean pulling;

    public ContentViewCore(Context context) {
        this.context = context;
        synchronized (ContentViewCore.class) {
            this.handle = nextHandle++;
        }
    }

    /** Sets the view up in container for webContents, inside window. */
    public void a(ViewGroup container, InternalAccessDelegate accessDelegate,
            WebContents webContents, WindowAndroid window) {
        this.container = container;
        this.accessDelegate = accessDelegate;
        this.webContents = webContents;
        this.window = window;
        this.pageView = new TextView(context);
        this.pageView.setBackgroundColor(Color.WHITE);
        container.addView(pageView, 0, new ViewGroup.LayoutParams(-1, -2));
        webContents.view = container;
        this.pageObserver = new ContentsObserver(webContents) {
            @Override
            public void didCommitProvisionalLoadForFrame(long frameId, boolean isMainFrame,
                    String url, int pageTransitionType) {
                // Each committed page is shown from its top.
                b(0f, 0f);
            }
        };
    }

    /** The container view of the page. */
    public ViewGroup a() {
        return container;
    }

    /** The WebContents shown here. */
    public WebContents b() {
        return webContents;
    }

    public void a(TabContentClient client) {
        this.client = client;
    }

    /** Sets the listener that hears of each fling the user starts on the page. */
    public void a(ContentOffsetListener listener) {
        this.offsetListener = listener;
    }

    public void a(OverscrollRefreshCallback callback) {
        this.refreshCallback = callback;
    }

    /** Destroys the view: stops any load and takes the page view out of the container. */
    public void d() {
        if (webContents != null) {
            webContents.c();
        }
        if (container != null && pageView != null) {
            container.removeView(pageView);
        }
        if (pageObserver != null) {
            pageObserver.destroy();
        }
        pageView = null;
        client = null;
        offsetListener = null;
        refreshCallback = null;
    }

    /** The view is shown: the WebContents draw again and the client hears of it. */
    public void j() {
        shown = true;
        if (webContents != null) {
            webContents.j();
        }
        if (client != null) {
            client.onShow();
        }
    }

    /** The view is hidden. */
    public void k() {
        shown = false;
        if (webContents != null) {
            webContents.wasHidden();
        }
        if (client != null) {
            client.onHide();
        }
    }

    /** The host pauses: a shown page is hidden until l(). */
    public void r() {
        pausedWhileShown = shown;
        if (shown) {
            k();
        }
    }

    /** The host resumes: a page shown before r() is shown again. */
    public void l() {
        if (pausedWhileShown) {
            pausedWhileShown = false;
            j();
        }
    }

    /** The host goes away: the load in progress is stopped. */
    public void m() {
        if (webContents != null) {
            webContents.c();
        }
    }

    /** Scroll offset and content size. */
    public RenderCoordinates t() {
        updateContentHeight();
        return coordinates;
    }

    /** Scrolls the page to (x, y), kept within the page. */
    public void b(float x, float y) {
        updateContentHeight();
        int viewHeight = container != null ? container.getHeight() : 0;
        float maxY = Math.max(0, coordinates.contentHeight - viewHeight);
        // The plain page is as wide as the view, so it does not scroll sideways.
        float newX = 0;
        float newY = Math.min(Math.max(0, y), maxY);
        if (newX != coordinates.scrollX || newY != coordinates.scrollY) {
            coordinates.scrollX = newX;
            coordinates.scrollY = newY;
            if (pageView != null) {
                pageView.setTranslationY(-newY);
            }
            if (client != null) {
                client.onScroll(newX, newY);
            }
        }
    }

    /** Scrolls the page by (dx, dy) from where it is, kept within the page. */
    public void scrollBy(float dx, float dy) {
        b(coordinates.scrollX + dx, coordinates.scrollY + dy);
    }

    /**
     * Brings rect (in view pixels) into view: when it is not inside the view less marginX and
     * marginY on each side, the page scrolls so that its top sits at ratio of the view's height.
     */
    public void scrollToRect(Rect rect, int marginX, int marginY, float ratio) {
        if (container == null) {
            return;
        }
        int height = container.getHeight();
        if (rect.top >= marginY && rect.bottom <= height - marginY) {
            return;
        }
        float target = height * ratio;
        b(coordinates.scrollX, coordinates.scrollY + (rect.top - target));
    }

    /** Where the view stands on the page: its scroll offset, the page's height, its own height. */
    public Viewport getViewport() {
        updateContentHeight();
        int height = container != null ? container.getHeight() : 0;
        return new Viewport(coordinates.scrollY, coordinates.contentHeight, height);
    }

    /** Stops a fling or pull started before timeMs (uptime). */
    public void a(long timeMs) {
        if (pulling && downTime <= timeMs) {
            pulling = false;
            if (refreshCallback != null) {
                refreshCallback.release(false);
            }
        }
    }

    /** The size of the surface the page is drawn to. */
    public void b(int width, int height) {
        backingWidth = width;
        backingHeight = height;
    }

    /** Lays the page out at width by height. */
    public void a(int width, int height) {
        if (container != null && (container.getWidth() != width || container.getHeight() != height)) {
            container.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            container.layout(container.getLeft(), container.getTop(),
                    container.getLeft() + width, container.getTop() + height);
        }
        updateContentHeight();
    }

    /** Whether a frame can be drawn: the view has a size (or a surface size was given). */
    public boolean f() {
        if (container != null && container.getWidth() > 0 && container.getHeight() > 0) {
            return true;
        }
        return backingWidth > 0 && backingHeight > 0;
    }

    /** Sets the top controls' height and whether the page shrinks to make room for them. */
    public void a(int topControlsHeightPix, boolean shrinkBlinkSize) {
        this.topControlsHeightPix = topControlsHeightPix;
        this.topControlsShrinkBlinkSize = shrinkBlinkSize;
    }

    public boolean doTopControlsShrinkBlinkSize() {
        return topControlsShrinkBlinkSize;
    }

    public int getTopControlsHeightPix() {
        return topControlsHeightPix;
    }

    /** Moves the top controls: 0 shows them fully, minus their height hides them. */
    public void a(float topControlsOffset) {
        this.topControlsOffset = topControlsOffset;
    }

    /** Whether the top controls take room above the page (false in fullscreen). */
    public void a(boolean enabled) {
        this.topControlsEnabled = enabled;
    }

    /** Whether a pull past the top of the page goes to the overscroll callback. */
    public void b(boolean enabled) {
        this.overscrollEnabled = enabled;
        if (!enabled && pulling) {
            pulling = false;
            if (refreshCallback != null) {
                refreshCallback.reset();
            }
        }
    }

    /** A handle that stands for this view in the compositor. */
    public long getNativeContentViewCore() {
        return handle;
    }

    /** The history of the WebContents shown here. */
    public NavigationController getController() {
        return webContents.a();
    }

    /** The entry being shown, or null before the first page. */
    public NavigationEntry getNavigation() {
        return webContents.a().getVisibleEntry();
    }

    public Context getContext() {
        return context;
    }

    /**
     * Touches on the container: a drag scrolls the page, and a drag down while at the top is a
     * pull that goes to the overscroll callback.
     */
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                lastY = downY;
                downTime = event.getDownTime();
                pulling = false;
                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain();
                }
                velocityTracker.clear();
                velocityTracker.addMovement(event);
                return true;
            case MotionEvent.ACTION_MOVE: {
                if (velocityTracker != null) {
                    velocityTracker.addMovement(event);
                }
                float y = event.getY();
                float pulled = y - downY;
                int slop = ViewConfiguration.get(context).getScaledTouchSlop();
                if (!pulling && overscrollEnabled && refreshCallback != null
                        && coordinates.scrollY == 0 && pulled > slop) {
                    pulling = refreshCallback.start();
                }
                if (pulling) {
                    refreshCallback.pull(Math.max(0, pulled));
                } else {
                    b(coordinates.scrollX, coordinates.scrollY - (y - lastY));
                }
                lastY = y;
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    pulling = false;
                    refreshCallback.release(event.getActionMasked() == MotionEvent.ACTION_UP);
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP && velocityTracker != null
                        && offsetListener != null) {
                    // A drag let go fast enough is a fling (velocity in pixels a second, positive
                    // downward); the plain page stops where the drag left it.
                    velocityTracker.addMovement(event);
                    velocityTracker.computeCurrentVelocity(1000);
                    int velocity = (int) velocityTracker.getYVelocity();
                    if (Math.abs(velocity) >= ViewConfiguration.get(context).getScaledMinimumFlingVelocity()) {
                        offsetListener.notifyBounds(velocity);
                    }
                }
                return true;
            default:
                return true;
        }
    }

    /**
     * Keys on the container go on to the views, and from there to the activity: the client's
     * onKeyEvent names keys to keep from the page, and the page here takes no keys of its own.
     */
    public boolean dispatchKeyEvent(KeyEvent event) {
        return accessDelegate != null && accessDelegate.super_dispatchKeyEvent(event);
    }

    /** Shows the current entry's text and takes the page's height from it. */
    private void updateContentHeight() {
        int viewHeight = container != null ? container.getHeight() : 0;
        int pageHeight = 0;
        if (pageView != null) {
            NavigationEntry entry = webContents != null ? webContents.a().getVisibleEntry() : null;
            String text = entry != null ? entry.getText() : "";
            if (!text.contentEquals(pageView.getText())) {
                pageView.setText(text);
            }
            pageView.setMinHeight(viewHeight);
            pageView.measure(View.MeasureSpec.makeMeasureSpec(container.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            pageHeight = pageView.getMeasuredHeight();
        }
        coordinates.contentHeight = Math.max(viewHeight, pageHeight);
    }
}
