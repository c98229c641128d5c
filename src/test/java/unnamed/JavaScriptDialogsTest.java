/*
 * Loads a page into the current tab and drives its alert, confirm and prompt, and then a camera
 * permission request, through OpJNI. It answers each dialog that the app shows. Each OpJNI call
 * returns a record, and the test reads its fields (confirmed, prompt, answer) once the dialog is
 * answered. The answer helper checks that the latest dialog shows the expected message, presses a
 * button by its label and checks that the dialog has closed.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.opera.android.AppStart;
import com.opera.android.BrowsingTest;
import com.opera.android.OperaMainActivity;
import com.opera.android.R;
import com.opera.android.op.NativeChromiumTabDelegate$PermissionDialogType;
import com.opera.android.op.OpJNI;

import org.chromium.content_public.browser.WebContents;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A page's alert, confirm and prompt, and its permission request, are shown and answered. */
@RunWith(RobolectricTestRunner.class)
public class JavaScriptDialogsTest {
    /** The dialog on screen shows message; the button labelled button is pressed. */
    private static Dialog answer(OperaMainActivity activity, String message, int button) {
        // Idles first so that the dialog has been shown before the latest one is read.
        AppStart.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The message must be the exact text of some TextView in the dialog.
        assertTrue(HistoryTest.find(dialog.getWindow().getDecorView(), message) instanceof TextView);
        // Clicks the view whose text equals the label. Unlike HistoryTest.clickInDialog, it does
        // not climb to a clickable ancestor.
        HistoryTest.find(dialog.getWindow().getDecorView(), activity.getString(button)).performClick();
        AppStart.idle();
        assertFalse(dialog.isShowing());
        return dialog;
    }

    @Test
    public void pageDialogsAreAnswered() throws Exception {
        OperaMainActivity activity = AppStart.browser();
        TabController2 tab = OperaMainActivity.getTabManager(activity).currentTab;
        BrowsingTest.typeUrlAndLoad(activity, BrowsingTest.page(activity, "script.html", "Script"));
        WebContents contents = tab.getBackend().getWebContents();

        // The last argument is the prompt's default text; alert and confirm pass null.
        OpJNI.Rec alert = OpJNI.runJavaScriptDialog(contents, "alert", "Hello", null);
        AppStart.idle();
        // An alert is answered with OK only; its box says what it stops.
        View decor = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The alert box has no view labelled with the cancel string, but shows the view labelled
        // with R.string.dialog_js_diable_dialogs.
        assertNull(HistoryTest.find(decor, activity.getString(R.string.cancel)));
        assertTrue(HistoryTest.find(decor, activity.getString(R.string.dialog_js_diable_dialogs)).isShown());
        answer(activity, "Hello", R.string.ok);
        // Pressing OK on the alert records confirmed as true.
        assertEquals(true, alert.fields.get("confirmed"));

        OpJNI.Rec confirm = OpJNI.runJavaScriptDialog(contents, "confirm", "Leave?", null);
        answer(activity, "Leave?", R.string.cancel);
        // Cancel on the confirm records confirmed as false.
        assertEquals(false, confirm.fields.get("confirmed"));

        // "Ann" must appear in the prompt field. The test replaces it with "Bob", and OK then
        // reports Bob in the record's prompt field.
        OpJNI.Rec prompt = OpJNI.runJavaScriptDialog(contents, "prompt", "Name?", "Ann");
        AppStart.idle();
        EditText field = (EditText) ShadowDialog.getLatestDialog().findViewById(R.id.prompt_view);
        assertEquals("Ann", field.getText().toString());
        field.setText("Bob");
        answer(activity, "Name?", R.string.ok);
        assertEquals(true, prompt.fields.get("confirmed"));
        assertEquals("Bob", prompt.fields.get("prompt"));

        OpJNI.Rec camera = OpJNI.requestPermission(contents,
                NativeChromiumTabDelegate$PermissionDialogType.UserMediaPermission, "http://cam.test");
        // The expected message is the formatted string with the requesting origin; pressing the
        // button labelled open_protocol records the answer "allow".
        answer(activity, activity.getString(R.string.media_request_user_media_message, "http://cam.test"),
                R.string.open_protocol);
        assertEquals("allow", camera.fields.get("answer"));
    }
}
