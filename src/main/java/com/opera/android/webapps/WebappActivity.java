/*
 * Runs a web app in its own activity and task. onCreate reads the app's id, title and Base64 icon
 * from the launching intent, labels the task, registers a WebappActivityCallbacks with
 * NativeLibraryManager and posts a WebappActivityRunnable through FlagGate. The static initialize
 * then shows the splash screen and attaches a TabContainer. Depending on the requested display
 * mode, it either opens the intent's URL in a tab here or hands the URL off and finishes. The
 * ready flag, set at the end of initialize, gates the custom key handling.
 */
package com.opera.android.webapps;

import android.app.ActivityManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;

import com.opera.android.R;
import com.opera.android.browser.BrowserFragment;
import com.opera.android.crashhandler.CrashHandler;
import com.opera.android.op.Manifest;

import org.chromium.content.browser.ScreenOrientationProvider;

import unnamed.AndroidUtils;
import unnamed.BreakpadCrashHandler;
import unnamed.ContentActivity;
import unnamed.FlagGate;
import unnamed.NativeImageFactory;
import unnamed.NativeLibraryManager;
import unnamed.NewTabIntentSetter;
import unnamed.NavigationPolicy;
import unnamed.SkBitmapDecoder;
import unnamed.TabContainer;
import unnamed.TabController2;
import unnamed.TabOpenSource;
import unnamed.WebappActivityCallbacks;
import unnamed.WebappActivityListener;
import unnamed.WebappActivityRunnable;
import unnamed.WebappNavigationDelegate;

public class WebappActivity extends ContentActivity {
    /**
     * Passed to the TabContainer built in initialize.
     */
    private final NavigationPolicy presenter = new WebappNavigationDelegate();
    private Bitmap icon;
    private String title;
    private Integer taskColor;
    /**
     * Tab opened for the web app's URL. It is null until initialize opens it and stays null in the
     * modes that hand the URL off.
     */
    private TabController2 navigator;
    /**
     * Set at the end of initialize, and until then onKeyUp defers to the superclass.
     */
    private boolean ready = false;

    public String webappId;

    /**
     * Stores the color used by the next task description update and returns it unchanged. It does
     * not refresh the task itself.
     */
    public static Integer setTaskColor(WebappActivity webappActivity, Integer taskColor) {
        webappActivity.taskColor = taskColor;
        return taskColor;
    }

    public static void refreshTaskDescription(WebappActivity webappActivity) {
        webappActivity.updateTaskDescription();
    }

    /**
     * Must run after setContentView in onCreate, since it looks up the splash view and the
     * fragment in that layout.
     */
    public static void initialize(WebappActivity webappActivity) {
        AndroidUtils.initClipboard(webappActivity);
        webappActivity.findViewById(R.id.webapp_splash_screen).setVisibility(View.VISIBLE);
        BrowserFragment browserFragment = (BrowserFragment) webappActivity.getSupportFragmentManager().findFragmentById(R.id.fragment);
        TabContainer tabContainer = new TabContainer(webappActivity, webappActivity.presenter, true);
        browserFragment.setTabContainer(tabContainer);
        // Installs the decoder through the static NativeImageFactory.instance, so it applies
        // beyond this activity.
        NativeImageFactory.instance = new SkBitmapDecoder();
        final String url = webappActivity.getIntent().getDataString();
        // Orientation and display mode default to 0 when the intent lacks them.
        final int orientation = webappActivity.getIntent().getIntExtra("org.chromium.content_public.common.orientation", 0);
        Manifest.DisplayMode mode = Manifest.DisplayMode.swigToEnum(webappActivity.getIntent().getIntExtra("org.opera.browser.webapp_display_mode", 0));
        switch (mode) {
            // Fullscreen hides the status and navigation bars, then falls through to open the URL
            // in a tab like the standalone modes.
            case DISPLAY_MODE_FULLSCREEN:
                final int flags = View.SYSTEM_UI_FLAG_IMMERSIVE |
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_FULLSCREEN;
                View decorView = webappActivity.getWindow().getDecorView();
                decorView.setSystemUiVisibility(flags);
            case DISPLAY_MODE_UNSPECIFIED:
            case DISPLAY_MODE_STANDALONE:
                // The orientation extra is narrowed to a byte for lockOrientation.
                ScreenOrientationProvider.lockOrientation((byte)orientation, webappActivity);
                webappActivity.navigator = browserFragment.tabGroup.openUrl(url, TabOpenSource.Typed);
                webappActivity.navigator.addListener(new WebappActivityListener(webappActivity, (byte) 0));
                break;
            // These modes don't run inside this activity: the URL is sent out as a foreground
            // new-tab request and this activity finishes.
            case DISPLAY_MODE_BROWSER:
            case DISPLAY_MODE_MINIMAL_UI:
                NewTabIntentSetter request = AndroidUtils.createRequest(url);
                request.foreground = true;
                AndroidUtils.dispatch(request);
                webappActivity.finish();
                break;
        }

        // Reached in every mode, including the ones that finish the activity.
        webappActivity.ready = true;
    }

    /**
     * Reads the launch extras before the tab exists, so the first task description uses only the
     * title and icon.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Intent intent = getIntent();
        webappId = intent.getStringExtra("com.opera.android.webapp.extra_id");
        title = intent.getStringExtra("org.opera.browser.webapp_title");
        String iconData = intent.getStringExtra("org.opera.browser.webapp_icon");
        // An absent or empty icon extra leaves icon null. Base64.decode with flag 0 uses the
        // default alphabet, and decodeByteArray returns null for bytes it can't decode, so in that
        // case the task has no icon.
        if (!TextUtils.isEmpty(iconData)) {
            byte[] bytes = Base64.decode(iconData, 0);
            icon = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        }
        updateTaskDescription();
        AndroidUtils.initializeApp();
        NativeLibraryManager.addCallback(new WebappActivityCallbacks(this));
        setContentView(R.layout.webapp_activity);
        FlagGate.postWhenFlagsSet(new WebappActivityRunnable(this), 1);
    }

    private void updateTaskDescription() {
        // TaskDescription needs API 21, so below that neither the title nor the task description
        // is changed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            String label = title;
            // The web app's name labels the task and the window. Without it, the current URL does
            // once the tab exists (onCreate runs before it does). taskColor is passed only when it
            // has been set.
            if (title == null && navigator != null) {
                label = navigator.getUrl();
            }
            setTitle(label);
            setTaskDescription(taskColor == null ? new ActivityManager.TaskDescription(label, icon)
                    : new ActivityManager.TaskDescription(label, icon, taskColor));
        }
    }

    /**
     * Back moves the whole task behind others instead of finishing, so the web app stays alive.
     */
    @Override
    public void onBackPressed() {
        moveTaskToBack(true);
    }

    /**
     * Handles Back and Menu on key up, pairing with onKeyDown, which starts tracking them. Back
     * tries these steps in order: clearing a fragment transition, closing currentView, clearing a
     * selection, stopping a loading tab and going back in history. When none applies, it falls
     * through to super.onKeyUp.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        try {
            // Until initialize has run, every key goes straight to the superclass.
            if (!ready) {
                return super.onKeyUp(keyCode, event);
            }
            if (event.isLongPress()) {
                return super.onKeyUp(keyCode, event);
            }

            switch (keyCode) {
                case KeyEvent.KEYCODE_MENU:
                    closeCurrentView();
                    return true;
                case KeyEvent.KEYCODE_BACK:
                    // A cancelled or untracked Back is consumed without action, so only a Back
                    // whose down event onKeyDown tracked takes effect.
                    if (event.isCanceled()) {
                        return true;
                    }

                    if (!event.isTracking()) {
                        return true;
                    }

                    BrowserFragment fragment = (BrowserFragment) getSupportFragmentManager()
                            .findFragmentById(R.id.fragment);
                    if (fragment.hasActiveTransition()) {
                        fragment.clearTransitions();
                        return true;
                    } else if (currentView != null) {
                        closeCurrentView();
                        return true;
                    } else {
                        TabController2 activeTab = fragment.tabGroup.currentTab;
                        if (fragment.getSelectionController().isChecked()) {
                            fragment.getSelectionController().clearSelection();
                        } else if (activeTab.loading) {
                            activeTab.stopAndReset();
                        } else if (activeTab.canGoBack()) {
                            activeTab.goBack();
                        } else {
                            // With nothing to undo, leaving the switch lets the superclass handle
                            // Back.
                            break;
                        }
                        return true;
                    }
            }
            return super.onKeyUp(keyCode, event);
        } catch (Throwable e) {
            CrashHandler.writeJavaCrashReport(e);
            BreakpadCrashHandler.reportHandledException(e);
            return true;
        }
    }

    /**
     * Starts tracking Back and Menu and consumes their down events, which lets onKeyUp check
     * isTracking and isLongPress for them.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_MENU:
                event.startTracking();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }
}
