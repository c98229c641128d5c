package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;

import com.opera.android.browser.BrowserFragment;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * The dialogs that the tabs of one browser fragment ask for (page dialogs, permission requests,
 * logins). One is on screen at a time, and only one of the current tab; the others wait in the
 * order they came until their tab is current.
 */
public final class TabActionQueue {
    private final BrowserFragment fragment;
    public final LinkedList<PendingTabAction> pendingActions = new LinkedList<PendingTabAction>();
    /** False holds every dialog back until it is set again. */
    public boolean enabled = true;
    /** The entry whose dialog is on screen, or null. */
    public PendingTabAction activeTransition;
    /** The host whose main frame is loading; dialogs of its pages wait until it ends. */
    private String loadingHost;

    public TabActionQueue(BrowserFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Shows the first waiting dialog of the current tab, unless one is on screen already, the
     * queue is held, or the current page's main frame is still loading.
     */
    public final void drain() {
        TabController2 current = this.fragment.getCurrentTab();
        Context context = this.fragment.getActivity();
        if (!this.enabled || this.activeTransition != null || current == null || context == null) {
            return;
        }
        if (this.loadingHost != null && this.loadingHost.equals(Uri.parse(current.url).getHost())) {
            return;
        }
        for (Iterator<PendingTabAction> it = this.pendingActions.iterator(); it.hasNext();) {
            PendingTabAction entry = it.next();
            if (entry.tab == current) {
                it.remove();
                this.show(entry, context);
                return;
            }
        }
    }

    private void show(final PendingTabAction entry, Context context) {
        Dialog2 dialog = entry.action.createDialog(context);
        entry.dialog = dialog;
        this.activeTransition = entry;
        // Set before show(): a dialog hands its dismiss listener on when it is shown.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                entry.action.onHide();
                // A dialog taken down by clear() is back in the queue and no longer on screen.
                if (TabActionQueue.this.activeTransition == entry) {
                    TabActionQueue.this.activeTransition = null;
                    entry.dialog = null;
                    TabActionQueue.this.drain();
                }
            }
        });
        dialog.show();
    }

    /**
     * The current tab changed: the dialog on screen (of the tab left) goes back to the front of
     * the queue, unanswered, and the new tab's first dialog is shown.
     */
    public final void clear() {
        PendingTabAction entry = this.activeTransition;
        if (entry != null) {
            this.activeTransition = null;
            Dialog2 dialog = entry.dialog;
            entry.dialog = null;
            this.pendingActions.addFirst(entry);
            dialog.dismiss();
        }
        this.drain();
    }

    /**
     * Answers the dialog on screen: accepted with input (the text entered, if any), or not
     * (cancelled, as the back key does). The next dialog follows.
     */
    public final void clear(boolean accept, String input) {
        PendingTabAction entry = this.activeTransition;
        if (entry == null) {
            return;
        }
        this.activeTransition = null;
        Dialog2 dialog = entry.dialog;
        entry.dialog = null;
        if (accept) {
            entry.action.onResult(dialog, input);
        } else {
            dialog.dismiss();
            entry.action.cancel();
        }
        this.drain();
    }

    /**
     * Cancels the waiting dialogs of tab; with withShown also the one on screen, if it is the
     * tab's.
     */
    public final void setFlag(TabController2 tab, boolean withShown) {
        this.drop(tab, true);
        if (withShown && this.activeTransition != null && this.activeTransition.tab == tab) {
            this.clear(false, null);
        }
    }

    /**
     * tab was closed: its dialogs go, the one on screen too. With answer each one is cancelled;
     * without, the closed page hears nothing.
     */
    public final void onTabInserted(TabController2 tab, boolean answer) {
        this.drop(tab, answer);
        PendingTabAction entry = this.activeTransition;
        if (entry != null && entry.tab == tab) {
            this.activeTransition = null;
            Dialog2 dialog = entry.dialog;
            entry.dialog = null;
            dialog.dismiss();
            if (answer) {
                entry.action.cancel();
            }
            this.drain();
        }
    }

    private void drop(TabController2 tab, boolean answer) {
        for (Iterator<PendingTabAction> it = this.pendingActions.iterator(); it.hasNext();) {
            PendingTabAction entry = it.next();
            if (entry.tab == tab) {
                it.remove();
                if (answer) {
                    entry.action.cancel();
                }
            }
        }
    }

    /**
     * Takes one dialog away, waiting or on screen, as its tab withdrew it; with answer it is
     * cancelled, else it goes without a word.
     */
    public final void showDialog(DialogController action, boolean answer) {
        for (Iterator<PendingTabAction> it = this.pendingActions.iterator(); it.hasNext();) {
            PendingTabAction entry = it.next();
            if (entry.action == action) {
                it.remove();
                if (answer) {
                    action.cancel();
                }
                return;
            }
        }
        PendingTabAction entry = this.activeTransition;
        if (entry != null && entry.action == action) {
            this.activeTransition = null;
            Dialog2 dialog = entry.dialog;
            entry.dialog = null;
            dialog.dismiss();
            if (answer) {
                action.cancel();
            }
            this.drain();
        }
    }

    /**
     * A tab asks to be shown so that its dialog can be answered: with activate it becomes the
     * current tab, which brings its first dialog up.
     */
    public final void setActive(TabController2 tab, boolean activate) {
        if (activate && tab != this.fragment.getCurrentTab()) {
            this.fragment.tabGroup.switchTo(tab);
        }
        this.drain();
    }

    /**
     * The main frame of the pages of host started (true) or stopped loading: dialogs stay
     * suppressed while the main frame is loading, and come up once it ends.
     */
    public final void setStatus(boolean loading, String host) {
        if (loading) {
            this.loadingHost = host;
        } else {
            if (host == null ? this.loadingHost == null : host.equals(this.loadingHost)) {
                this.loadingHost = null;
            }
            this.drain();
        }
    }
}
