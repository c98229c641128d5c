/*
 * Saves and restores a tab model's open tabs through the file "appstate.bin", and records the
 * restore phase in shared preferences. loadState marks DESERIALIZE, then reads the file or starts
 * empty when restoring from memory. It may then ensure a start-URL tab exists and is selected,
 * marks RESTORE_STATE and hands the result to the tab model. scheduleSave debounces saves by
 * queuing one SaveStateRunnable 5 seconds out. saveState builds a snapshot of every tab on the
 * calling thread and writes it on a background SessionSaveTask. saveTask and saveRunnable are the
 * shared state that links these steps.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;

import com.opera.android.crashhandler.CrashHandler;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.RejectedExecutionException;

public final class SessionManager {

    /**
     * Last phase set through setPhase; the error path in loadState reads it to learn how far
     * restoring got.
     */
    private SessionPhase phase;

    public Context context;
    public SharedPreferences prefs;
    /**
     * firstPhase and secondPhase are read only in loadState: both must differ from NOT_RUNNING for
     * the start tab to be ensured when not restoring from memory.
     */
    public SessionPhase firstPhase;
    public SessionPhase secondPhase;
    /**
     * URL for the tab ensured at startup and for the replacement tab after a failed restore.
     */
    public String startUrl;

    public TabManager2 tabModel;

    public void setDiscardSessionAtStartup(boolean discard) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("discard_session_at_startup", discard);
        editor.apply();
    }

    public boolean getDiscardSessionAtStartup() {
        boolean defVal = false;
        // A value of another type stored under the key gives the default instead of throwing.
        try {
            return prefs.getBoolean("discard_session_at_startup", defVal);
        } catch (ClassCastException ex) {
            // Ignore
            return defVal;
        }
    }

    public void setPhase(SessionPhase newPhase) {
        phase = newPhase;
        // Also written under "phase", so loadPhase("phase") can read it back later.
        savePhase("phase", newPhase);
    }

    public void savePhase(String key, SessionPhase phase) {
        SharedPreferences.Editor editor = prefs.edit();
        // Stored as an ordinal, so reordering the SessionPhase constants changes what saved values
        // mean.
        editor.putInt(key, phase.ordinal());
        editor.apply();
    }

    public SessionPhase loadPhase(String key) {
        SessionPhase defVal = SessionPhase.NOT_RUNNING;
        try {
            int ord = prefs.getInt(key, defVal.ordinal());

            SessionPhase[] values = SessionPhase.values();
            // A missing key, or an out-of-range ordinal such as 7 with five constants, both yield
            // NOT_RUNNING.
            return ord >= 0 && ord < values.length ? values[ord] : defVal;
        } catch (ClassCastException ex) {
            // Ignore
            return defVal;
        }
    }

    public boolean isMigratedLegacySession() {
        boolean defVal = false;
        try {
            return prefs.getBoolean("has_migrated_legacy_session", defVal);
        } catch (ClassCastException ex) {
            // Ignore
            return defVal;
        }
    }

    public static boolean isLoadingPhase(SessionPhase phase) {
        return phase == SessionPhase.DESERIALIZE || phase == SessionPhase.RESTORE_STATE;
    }

    public static boolean isNotRunning(SessionPhase phase) {
        return phase == SessionPhase.NOT_RUNNING;
    }

    public void loadState(boolean restoreFromMemory) {
        DataInputStream in = null;
        try {
            // While the phase is DESERIALIZE or RESTORE_STATE, scheduleSave returns early, so no
            // save starts in the middle of loading.
            setPhase(SessionPhase.DESERIALIZE);
            SessionState restored = new SessionState();

            // Read session state
            if (restoreFromMemory) {
                // The saved session is not read: the session starts empty (the start tab is
                // added below).
                restored.state = new TabSessionState();
            } else {
                in = new DataInputStream(new BufferedInputStream(context.openFileInput("appstate.bin")));
                int version = in.readInt();
                // Any version other than 1 ends in the generic catch while the phase is still
                // DESERIALIZE, so the tab model is left untouched.
                if (version != 1)
                    throw new RuntimeException("Unhandled version " + version + ", expected 1");
                restored.state = new TabSessionState();
                restored.state.readFrom(in);
            }

            // Make sure a tab with the start URL exists and is selected
            if ((!isNotRunning(firstPhase) && !isNotRunning(secondPhase)) || restoreFromMemory) {
                ensureTabInState(restored);
            }

            setPhase(SessionPhase.RESTORE_STATE);
            tabModel.restoreSession(restored.state);
        } catch (FileNotFoundException ex) {
            // No saved state yet
        } catch (Exception ex) {
            AndroidUtils.logErrorTag("SessionRestore", "loadState failed during phase '" + phase + "': " + ex.getMessage());
            // Only failures inside restoreSession are reported and cleaned up; failures while
            // reading change no tabs.
            if (phase == SessionPhase.RESTORE_STATE) {
                // Report the exception
                CrashHandler.writeJavaCrashReport(ex);
                BreakpadCrashHandler.reportHandledException(ex);

                // Replace the restored tabs with a single fresh tab
                while (tabModel.getTabCount() > 1) {
                    tabModel.closeTab((TabController2) Collections.unmodifiableList(tabModel.tabs).get(0));
                }

                if (tabModel.getTabCount() == 1) {
                    // Opens a start-URL tab based on the last remaining tab, then closes the tab
                    // at the front of the list, leaving the fresh tab.
                    tabModel.openTab(false, (TabController2) Collections.unmodifiableList(tabModel.tabs).get(0), true, startUrl, TabOpenSource.Link, null);
                    tabModel.closeTab((TabController2) Collections.unmodifiableList(tabModel.tabs).get(0));
                }
            }
        } finally {
            // Closed in finally so a stream opened before a failure is released too.
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ex) {
                    AndroidUtils.logErrorTag("SessionRestore", "failed to close appstate.bin");
                }
            }
        }
    }

    /**
     * Selects the first tab whose current entry has startUrl, or appends a one-entry startUrl tab
     * and selects that. Tabs [a, start, b] give selectedIndex 1; tabs [a, b] become [a, b, start]
     * with selectedIndex 2.
     */
    private void ensureTabInState(SessionState state) {
        int id = -1;

        TabSessionState tss = state.state;
        int currentId = 0;
        for (TabHistory tab : (List<TabHistory>) tss.tabs) {
            if (tab.getCurrentEntry().url.equals(startUrl)) {
                id = currentId;
                break;
            }

            currentId++;
        }

        if (id == -1) {
            String url = startUrl;
            List<HistoryEntry2> entries = new LinkedList<>();
            // The URL fills the url, title and display-title slots, with no icon or extras.
            entries.add(new HistoryEntry2(url, url, url, null, null));

            TabHistory tab = new TabHistory();
            tab.entries = entries;
            tab.currentIndex = entries.size() - 1;
            tss.tabs.add(tab);
            tss.selectedIndex = tss.tabs.size() - 1;
        } else {
            tss.selectedIndex = id;
        }
    }

    public void scheduleSave() {
        // No save is scheduled while the phase is DESERIALIZE or RESTORE_STATE.
        if (isLoadingPhase(phase))
            return;

        // Calls made while a save is already queued add nothing, so many changes within 5 seconds
        // lead to one save.
        if (saveRunnable == null) {
            saveRunnable = new SaveStateRunnable(this);
            // postDelayed returns false when the handler's looper is exiting; clearing the field
            // lets a later call try again.
            if (!handler.postDelayed(saveRunnable, 5000)) {
                AndroidUtils.logErrorTag("SessionRestore", "Failed to schedule saving of state.");
                saveRunnable = null;
            }
        }
    }

    public SessionSaveTask saveTask;
    public SaveStateRunnable saveRunnable;
    /**
     * Bound to the looper of the thread that creates the manager; both save runnables run there.
     */
    public final Handler handler = new Handler();

    public void saveState() {
        // Assigned before the snapshot is built, so a SaveStateRunnable that runs meanwhile waits
        // instead of starting a second save.
        saveTask = new SessionSaveTask(this);
        try {
            SessionState state = new SessionState();
            int selectedIndex = -1;
            TabSessionState tss = new TabSessionState();
            for (TabController2 tab : (List<TabController2>) tabModel.tabs) {
                TabHistory history;
                if (tab.savedState != null) {
                    // A tab that holds saved history is written as is, without reading its
                    // navigation stack.
                    history = tab.savedState;
                } else {
                    TabStack navHistory = tab.getHistory();
                    if (navHistory.size() == 0) {
                        // Without any entries, fall back to a single entry for the tab's URL
                        String tabUrl = tab.url;
                        String url = TextUtils.isEmpty(tabUrl) ? "operaui://default" : tabUrl;
                        TabHistory fallback = new TabHistory();
                        fallback.entries = new ArrayList<>(1);
                        fallback.entries.add(new HistoryEntry2(url, url, url));
                        navHistory = new SavedEntries(tab, 1, fallback);
                    }
                    int count = navHistory.size();
                    history = new TabHistory();
                    history.tabId = tab.tabId;
                    history.entries = new ArrayList<>();
                    history.currentIndex = navHistory.currentIndex();
                    for (int i = 0; i < count; i++) {
                        TabEntry entry = navHistory.entryAt(i);
                        // Invalid entries are skipped, so positions in history.entries can be
                        // lower than navigation indexes.
                        if (entry.isValid()) {
                            // The search extra and the icon kept for the entry, keyed by its index.
                            SearchEngine extras = (SearchEngine) tab.entries.get(entry.index());
                            byte[] icon = (byte[]) tab.icons.get(entry.index());
                            history.entries.add(new HistoryEntry2(entry.url(), entry.title(), entry.displayTitle(), icon, extras));
                        }
                        // Map the current index onto the list of kept entries
                        if (history.currentIndex == i || history.currentIndex < 0) {
                            history.currentIndex = history.entries.size() - 1;
                        }
                    }
                    // A tab whose entries were all invalid is left out of the saved state.
                    if (history.entries.size() == 0) {
                        history = null;
                    }
                }
                // History is built for the tab to close on restart and for private tabs too, but
                // they are never written.
                if (history != null && tab != tabModel.tabToCloseOnRestart && !tab.privateMode) {
                    tss.tabs.add(history);
                }
                // If the current tab is not written, this points to the last tab written before
                // it, or stays -1 when there is none.
                selectedIndex = tab == tabModel.currentTab ? tss.tabs.size() - 1 : selectedIndex;
            }
            // Falls back to the first tab when no current tab was found but some tabs were
            // written.
            tss.selectedIndex = selectedIndex == -1 && tss.tabs.size() > 0 ? 0 : selectedIndex;
            state.state = tss;
            // The snapshot is complete at this point; the background thread reads only this state,
            // not the tab model.
            saveTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, state);
        } catch (RejectedExecutionException ex) {
        }
    }
}
