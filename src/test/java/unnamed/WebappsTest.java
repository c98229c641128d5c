/*
 * Writes a local HTML page marked mobile-web-app-capable, loads it in the browser, and adds it to
 * the home screen under a new name through the omnibar icon's dialog. It checks the launcher
 * broadcast that results, then replays the shortcut's intent through the Opera gate activity. That
 * activity hands it on to WebappActivity, whose tab must show the page. The window must carry the
 * user's name and have its splash screen gone. Last, a long press opens a menu fragment tagged
 * "dialog", which must not come back when the activity is recreated. The helpers write pages into
 * the activity's files directory and search view trees depth first.
 */
package unnamed;

import static com.opera.android.BrowsingTest.typeUrlAndLoad;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.opera.Opera;
import com.opera.android.AppStart;
import com.opera.android.OperaMainActivity;
import com.opera.android.browser.BrowserFragment;
import com.opera.android.op.OpJNI;
import com.opera.android.op.WebContextMenuData$MediaType;
import com.opera.android.webapps.WebappActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/** Web apps: a page added to the home screen opens in its own window from the shortcut. */
@RunWith(RobolectricTestRunner.class)
public class WebappsTest {
    private static String page(Activity activity, String name, String head, String title) throws IOException {
        File file = new File(activity.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(("<html><head>" + head + "<title>" + title + "</title></head><body>" + title
                    + "</body></html>").getBytes(StandardCharsets.UTF_8));
        }
        return "file://" + file.getAbsolutePath();
    }

    /**
     * Searches pre-order and returns the first match, or null when none is found. A null text
     * matches any view of the type. A non-null text needs type to be Button or a subclass, since
     * the matched view is cast to Button to read its label.
     */
    private static <T extends View> T find(View root, Class<T> type, String text) {
        if (type.isInstance(root) && (text == null || text.equals(((Button) root).getText().toString()))) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void addedPageIsAShortcutThatOpensItInItsOwnWindow() throws IOException {
        OperaMainActivity activity = AppStart.browser();
        String notes = page(activity, "notes.html",
                "<meta name=\"mobile-web-app-capable\" content=\"yes\">", "Notes");
        typeUrlAndLoad(activity, notes);

        // The omnibar's icon opens the Add-to dialog; its home screen destination asks for a name.
        activity.findViewById(R.id.omnibar_icon).performClick();
        AppStart.idle();
        ((ViewGroup) activity.findViewById(R.id.add_to_folder_list)).getChildAt(2).performClick();
        AppStart.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View content = dialog.getWindow().getDecorView();
        EditText name = find(content, EditText.class, null);
        // The name field starts with the page's title.
        assertEquals("Notes", name.getText().toString());
        name.setText("My notes");
        // The confirm button is found by its label, the app's R.string.ok text.
        find(content, Button.class, activity.getString(R.string.ok)).performClick();
        AppStart.idle();

        Intent shortcut = null;
        // The last matching broadcast wins if more than one was sent.
        for (Intent sent : Shadows.shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if ("com.android.launcher.action.INSTALL_SHORTCUT".equals(sent.getAction())) {
                shortcut = sent;
            }
        }
        assertNotNull("the launcher is asked for a shortcut", shortcut);
        assertEquals("My notes", shortcut.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
        Intent launch = shortcut.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        assertEquals("com.opera.android.ACTION_START_WEBAPP", launch.getAction());

        // The user taps the shortcut: the gate sends it to the web app activity.
        Activity gate = Robolectric.buildActivity(Opera.class, launch).setup().get();
        AppStart.idle();
        // The gate does not show the page itself; only the activity it starts is checked.
        Intent started = Shadows.shadowOf(gate).getNextStartedActivity();
        assertEquals(WebappActivity.class.getName(), started.getComponent().getClassName());
        // The controller is kept so the same window can be recreated later.
        ActivityController<WebappActivity> window = Robolectric.buildActivity(WebappActivity.class, started).setup();
        WebappActivity webapp = window.get();
        AppStart.idle();
        BrowserFragment browser = (BrowserFragment) webapp.getSupportFragmentManager()
                .findFragmentById(R.id.fragment);
        TabController2 tab = browser.tabGroup.currentTab;
        assertEquals(notes, tab.url);
        // The tab's title comes from the page's title element, while the window title below takes
        // the name typed into the dialog.
        assertEquals("Notes", tab.getDisplayTitle());
        // The window bears the web app's name and shows the page once the splash screen ends.
        assertEquals("My notes", webapp.getTitle().toString());
        assertEquals(View.GONE, webapp.findViewById(R.id.webapp_splash_screen).getVisibility());

        // A long press shows the page's menu; the window turned comes back without it.
        OpJNI.pressElement(((ChromiumTabDelegate) tab.getBackend()).tabContents.getWebContents(),
                WebContextMenuData$MediaType.MediaTypeNone, notes, "Notes", null);
        AppStart.idle();
        assertNotNull(webapp.getSupportFragmentManager().findFragmentByTag("dialog"));
        // After recreate, window.get() gives the new activity instance, so the check below reads
        // the rebuilt fragment manager.
        window.recreate();
        AppStart.idle();
        assertNull(window.get().getSupportFragmentManager().findFragmentByTag("dialog"));
    }
}
