package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;

import com.opera.android.AppStart;
import com.opera.android.MainMenuTest;
import com.opera.android.OperaMainActivity;
import com.opera.android.bar.BottomNavigationBar;
import com.opera.android.custom_views.CheckBox;
import com.opera.android.settings.StatusButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The settings screen, opened from the menu, and the settings it changes. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class SettingsScreenTest {
    /** The menu, its Menu entry, then Settings in the list that it opens. */
    static AboutFragment openSettings(OperaMainActivity activity) {
        MainMenuTest.pick(activity, R.string.menu_settings);
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof AboutFragment && f.isAdded()) {
                return (AboutFragment) f;
            }
        }
        throw new AssertionError("no settings screen");
    }

    /** Picks option index of the single-choice menu that the status button opens. */
    private static void choose(OperaMainActivity activity, StatusButton button, int index) {
        button.performClick();
        AppStart.idle();
        ItemsDialogFragment dialog = (ItemsDialogFragment)
                activity.getSupportFragmentManager().findFragmentByTag("dialog");
        assertNotNull("the choice menu is shown", dialog);
        ((View) dialog.getView().findViewById(index).getParent()).performClick();
        AppStart.idle();
    }

    @Test
    public void eachChangeIsStoredShownAndReadByTheEngine() {
        OperaMainActivity activity = AppStart.browser();
        AboutFragment settings = openSettings(activity);
        View root = settings.getView();
        SettingsDelegate engine = new SettingsDelegate(AppServices.getSettings());

        // Text wrap: on by default, turned off in its menu.
        StatusButton textWrap = (StatusButton) root.findViewById(R.id.text_wrap_setting);
        assertTrue(engine.GetTextWrap());
        choose(activity, textWrap, 0);
        assertFalse(AppServices.getSettings().getBoolean("text_wrap"));
        assertFalse(engine.GetTextWrap());
        // The screen rebinds on the change event and shows the new value.
        textWrap = (StatusButton) settings.getView().findViewById(R.id.text_wrap_setting);
        assertEquals(activity.getString(R.string.settings_off), textWrap.status.getText().toString());

        // Cookies, pop-ups, images, user agent: each choice is the stored index.
        choose(activity, (StatusButton) root.findViewById(R.id.accept_cookies_setting), 2);
        assertEquals(2, engine.GetCookiesInt());
        choose(activity, (StatusButton) root.findViewById(R.id.block_popups_setting), 0);
        assertEquals(0, engine.GetBlockPopupsInt());
        choose(activity, (StatusButton) root.findViewById(R.id.image_mode_setting), 0);
        assertEquals(ImageMode.values()[0], AppServices.getSettings().getImageMode());
        assertEquals(0, engine.GetImageModeInt());
        choose(activity, (StatusButton) root.findViewById(R.id.user_agent_setting), 1);
        assertEquals(1, engine.GetUserAgentInt());

        // App layout: the classic default keeps the bottom bar hidden, the phone layout shows it.
        BottomNavigationBar bottomBar = (BottomNavigationBar) activity.findViewById(R.id.bottom_nav_bar);
        assertFalse(BottomNavigationBar.wantsToBeShown(bottomBar));
        assertEquals(View.GONE, bottomBar.getVisibility());
        choose(activity, (StatusButton) root.findViewById(R.id.app_layout_setting), 0);
        assertEquals(AppLayout.PHONE, AppServices.getSettings().getAppLayout());
        assertTrue(BottomNavigationBar.wantsToBeShown(bottomBar));
        assertEquals(View.VISIBLE, bottomBar.getVisibility());

        // A check box stores its state under its tag.
        CheckBox javascript = (CheckBox) settings.getView().findViewById(R.id.javascript_setting);
        boolean was = engine.GetJavaScript();
        javascript.performClick();
        AppStart.idle();
        assertEquals(!was, engine.GetJavaScript());

        // Reset puts every setting back to its default.
        settings.getView().findViewById(R.id.reset).performClick();
        AppStart.idle();
        assertTrue(engine.GetTextWrap());
        assertEquals(UserAgentMode.MOBILE.ordinal(), engine.GetUserAgentInt());
        assertEquals(was, engine.GetJavaScript());
        assertFalse(BottomNavigationBar.wantsToBeShown(bottomBar));

        // The header's back button closes the screen.
        AppStart.tap(settings.getView().findViewById(R.id.back));
        assertFalse(settings.isAdded());
    }
}
