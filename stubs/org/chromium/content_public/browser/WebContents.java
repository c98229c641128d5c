// Stand-in for the web engine (Chromium content layer): the contents of one tab. It runs each
// load on the main thread without any network: pages under file: and data: URLs are read from
// this machine for their title and text, other pages are shown as a plain view titled by their
// URL. Each load is reported to the observers and the delegate in this order: pending entry,
// (render view ready, once), provisional load start, progress, then on a later turn of the main
// looper commit, document available, progress, and on a later one progress, finish (or failure),
// navigation state changed; until it finishes the load can be stopped (c()). A new navigation
// that the page itself starts (a link) is first offered to the embedder's interceptor, which may
// take it instead (the page then stays). What a page's script or the renderer would start (a new
// window, fullscreen, a renderer crash) is raised by plain calls here.
package org.chromium.content_public.browser;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.chromium.components.web_contents_delegate_android.WebContentsDelegateAndroid;

import unnamed.ContentsObserver;

public class WebContents {
    private static final long MAIN_FRAME_ID = 1;
    /** navigationStateChanged flags: 1 for the URL and loading state, 8 for the title. */
    private static final int INVALIDATE_URL = 1;
    private static final int INVALIDATE_TITLE = 8;
    /** The time between a load's steps: the start, the commit and the finish. */
    private static final long STEP_MS = 100;

    private final NavigationController controller = new NavigationController(this);
    private final List<ContentsObserver> observers = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private WebContentsDelegateAndroid delegate;
    private Load load;
    private boolean renderViewReady;
    private boolean visible = true;
    /** Whether the contents have been shown (j()) and not hidden since. */
    boolean shown;
    private boolean topControlsShowable = true;
    private boolean topControlsHidable = true;
    private boolean fullscreen;
    private String findText;
    private int activeMatch;
    private NavigationInterceptor interceptor;
    /** The view that shows these contents, set by the ContentViewCore that shows them. */
    public View view;

    /** What the embedder is asked before the page navigates to a new entry. */
    public interface NavigationInterceptor {
        /** True when the embedder has taken the navigation and it must not load here. */
        boolean shouldIgnoreNavigation(String url, String referrerUrl, int transition);
    }

    public WebContents() {
    }

    /** The tab's session history. */
    public NavigationController a() {
        return controller;
    }

    /**
     * The URL shown for this tab: that of a pending load the browser asked for, else that of the
     * current entry, else an empty string.
     */
    public String b() {
        if (load != null && load.browserInitiated && load.targetIndex < 0) {
            return load.url;
        }
        NavigationEntry entry = controller.getVisibleEntry();
        return entry != null ? entry.url : "";
    }

    /** Stops the load in progress, which observers hear of as an aborted load. */
    public void c() {
        Load running = load;
        if (running == null) {
            return;
        }
        load = null;
        handler.removeCallbacks(running);
        if (running.started) {
            for (ContentsObserver observer : snapshot()) {
                observer.didFailLoad(!running.committed, true, PageContent.ERR_ABORTED,
                        "net::ERR_ABORTED", running.url, false);
            }
            if (delegate != null) {
                delegate.navigationStateChanged(INVALIDATE_URL);
            }
        }
    }

    /** Tells the contents they are shown again. */
    public void j() {
        visible = true;
        shown = true;
        // A restored history loads its current entry once it is shown.
        controller.c();
    }

    /** Whether a page is committed, fully loaded and shown, so that it can be captured. */
    public boolean l() {
        return visible && load == null && controller.getVisibleEntry() != null;
    }

    /** The title shown for this tab: that of the current entry, else the shown URL. */
    public String o() {
        NavigationEntry entry = controller.getVisibleEntry();
        if (entry != null && (load == null || !load.browserInitiated || load.targetIndex >= 0)) {
            return entry.title;
        }
        return b();
    }

    /**
     * Sets which way the top controls may move: show and hide both true leaves them to follow
     * scrolling. This plain view does not scroll them itself.
     */
    public void a(boolean show, boolean hide, boolean animate) {
        topControlsShowable = show;
        topControlsHidable = hide;
    }

    /**
     * No script engine runs here, so a script gives no value; the callback gets the JSON "null",
     * posted to the main thread as a real evaluation would be.
     */
    public void evaluateJavaScript(String script, final JavaScriptCallback callback) {
        if (callback != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.handleJavaScriptResult("null");
                }
            });
        }
    }

    /** The host of the shown page, which JavaScript dialogs are shown for; null if it has none. */
    public String getDialogHost() {
        return Uri.parse(b()).getHost();
    }

    /**
     * Finds text in the shown page's text. Returns {number of matches, active match ordinal},
     * the ordinal 1-based and 0 when nothing matches. findNext moves the active match forward
     * or backward with wrap-around; a new search starts at the first match.
     */
    public int[] find(String text, boolean forward, boolean matchCase, boolean findNext) {
        NavigationEntry entry = controller.getVisibleEntry();
        int count = PageContent.countMatches(entry != null ? entry.text : "", text, matchCase);
        if (count == 0) {
            activeMatch = 0;
        } else if (!findNext || !text.equals(findText) || activeMatch == 0) {
            activeMatch = forward ? 1 : count;
        } else if (forward) {
            activeMatch = activeMatch % count + 1;
        } else {
            activeMatch = activeMatch == 1 ? count : activeMatch - 1;
        }
        if (activeMatch > count) {
            activeMatch = count;
        }
        findText = text;
        return new int[] { count, activeMatch };
    }

    /** Ends the find session. */
    public void stopFinding() {
        findText = null;
        activeMatch = 0;
    }

    /** Sets the delegate that hears of progress, state changes and new contents. */
    public void setDelegate(WebContentsDelegateAndroid delegate) {
        this.delegate = delegate;
    }

    /** Sets who is asked before the page navigates (the native tab, as the engine's embedder). */
    public void setNavigationInterceptor(NavigationInterceptor interceptor) {
        this.interceptor = interceptor;
    }

    /** Registers an observer (ContentsObserver does this in its constructor). */
    public void addObserver(ContentsObserver observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void removeObserver(ContentsObserver observer) {
        observers.remove(observer);
    }

    /** The page asks to go fullscreen (a video's fullscreen button): the delegate hears it. */
    public void requestFullscreen() {
        fullscreen = true;
        if (delegate != null) {
            delegate.toggleFullscreenModeForTab(true);
        }
    }

    /** Leaves the page's fullscreen: the delegate hears that it ends. */
    public void exitFullscreen() {
        if (fullscreen) {
            fullscreen = false;
            if (delegate != null) {
                delegate.toggleFullscreenModeForTab(false);
            }
        }
    }

    /**
     * The page opens url in a new window (window.open, a link with a target): if the delegate
     * lets it, new contents are made, handed to the delegate and load url. Returns them, or null.
     */
    public WebContents openWindow(String url) {
        if (delegate == null || !delegate.shouldCreateWebContents(url)) {
            return null;
        }
        WebContents opened = new WebContents();
        delegate.webContentsCreated(this, MAIN_FRAME_ID, "", url, opened);
        opened.startLoad(url, b(), LoadUrlParams.TRANSITION_LINK, -1, false);
        return opened;
    }

    /**
     * The renderer process ends: the load in progress stops, observers hear the process is gone,
     * and the next load starts a new render view.
     */
    public void killRenderer() {
        c();
        renderViewReady = false;
        for (ContentsObserver observer : snapshot()) {
            observer.renderProcessGone(false);
        }
    }

    /** Tells the contents they are hidden. */
    public void wasHidden() {
        visible = false;
        shown = false;
    }

    private List<ContentsObserver> snapshot() {
        return new ArrayList<>(observers);
    }

    /**
     * Starts a load of url. targetIndex is the entry it replaces (reload, back/forward) or -1 for
     * a new entry. A load already running is stopped first. A new entry that the page asked for
     * and the interceptor takes is not loaded.
     */
    void startLoad(String url, String referrerUrl, int transition, int targetIndex,
            boolean browserInitiated) {
        if (targetIndex < 0 && !browserInitiated && interceptor != null
                && interceptor.shouldIgnoreNavigation(url, referrerUrl, transition)) {
            return;
        }
        c();
        Load next = new Load(url, referrerUrl, transition, targetIndex, browserInitiated);
        load = next;
        for (ContentsObserver observer : snapshot()) {
            observer.didStartNavigationToPendingEntry(url);
        }
        if (load == next) {
            handler.post(next);
        }
    }

    /**
     * One load, run on the main thread in three steps, each on a later turn of the main looper
     * (STEP_MS apart) as the engine reports them: the start, the commit of the page, and the
     * finish. It gives up when it is replaced or stopped.
     */
    private final class Load implements Runnable {
        final String url;
        final String referrerUrl;
        final int transition;
        final int targetIndex;
        final boolean browserInitiated;
        boolean started;
        boolean committed;

        Load(String url, String referrerUrl, int transition, int targetIndex,
                boolean browserInitiated) {
            this.url = url;
            this.referrerUrl = referrerUrl;
            this.transition = transition;
            this.targetIndex = targetIndex;
            this.browserInitiated = browserInitiated;
        }

        private boolean current() {
            return load == this;
        }

        @Override
        public void run() {
            if (!current()) {
                return;
            }
            if (!started) {
                start();
            } else if (!committed) {
                commitPage();
            } else {
                finishPage();
            }
            if (current()) {
                handler.postDelayed(this, STEP_MS);
            }
        }

        private void start() {
            if (!renderViewReady) {
                renderViewReady = true;
                for (ContentsObserver observer : snapshot()) {
                    observer.renderViewReady();
                }
                if (!current()) {
                    return;
                }
            }
            started = true;
            for (ContentsObserver observer : snapshot()) {
                observer.didStartProvisionalLoadForFrame(MAIN_FRAME_ID, -1, true, url, false,
                        false);
            }
            if (!current()) {
                return;
            }
            progress(10);
        }

        private void commitPage() {
            PageContent page = PageContent.read(url);
            NavigationEntry entry = new NavigationEntry(url, referrerUrl, transition);
            entry.title = page.title;
            entry.text = page.text;
            entry.webappCapable = page.webappCapable;

            if (page.error != 0) {
                // The failed load is reported, then an error page for the URL is committed.
                for (ContentsObserver observer : snapshot()) {
                    observer.didFailLoad(true, true, page.error, "net::" + errorName(page.error),
                            url, false);
                }
                if (!current()) {
                    return;
                }
                commit(entry);
                finish(INVALIDATE_URL | INVALIDATE_TITLE);
                return;
            }

            commit(entry);
            if (!current()) {
                return;
            }
            for (ContentsObserver observer : snapshot()) {
                observer.documentAvailableInMainFrame();
            }
            if (!current()) {
                return;
            }
            progress(60);
        }

        private void finishPage() {
            // The page and its resources are in: progress is complete before the load finishes.
            progress(100);
            if (!current()) {
                return;
            }
            for (ContentsObserver observer : snapshot()) {
                observer.didFinishLoad(MAIN_FRAME_ID, url, true);
            }
            if (!current()) {
                return;
            }
            finish(INVALIDATE_URL | INVALIDATE_TITLE);
        }

        private void progress(int percent) {
            if (delegate != null) {
                delegate.onLoadProgressChanged(percent);
            }
        }

        private void commit(NavigationEntry entry) {
            controller.commit(entry, targetIndex);
            committed = true;
            // The native core keeps the history of visited pages.
            com.opera.android.op.OpJNI.visited(entry.getUrl(), entry.getTitle());
            findText = null;
            activeMatch = 0;
            for (ContentsObserver observer : snapshot()) {
                observer.didCommitProvisionalLoadForFrame(MAIN_FRAME_ID, true, url, transition);
            }
            if (current() && delegate != null) {
                // A new page may have another security state than the last one.
                delegate.visibleSSLStateChanged();
            }
        }

        private void finish(int flags) {
            load = null;
            if (delegate != null) {
                delegate.navigationStateChanged(flags);
            }
        }
    }

    private static String errorName(int error) {
        switch (error) {
            case PageContent.ERR_FILE_NOT_FOUND: return "ERR_FILE_NOT_FOUND";
            case PageContent.ERR_ACCESS_DENIED: return "ERR_ACCESS_DENIED";
            case PageContent.ERR_INVALID_URL: return "ERR_INVALID_URL";
            default: return "ERR_FAILED";
        }
    }
}
