package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

/**
 * Typed access to SharedPreferences with fallbacks from the defaults bundle. Writes that change a
 * value post a LabelHolder event carrying the key.
 */
public final class SettingsManager {
	public static int maxRetries = 5;
	public SharedPreferences prefs;
	public Bundle defaults;
	public int schemaVersion;

	private static String logTag = "SettingsManager";

	/**
	 * Booleans are stored as ints 1 and 0, so any nonzero stored value reads as true.
	 */
	public final boolean getBoolean(String key) {
		return getInt(key) != 0;
	}

	public final void putBoolean(String key, boolean value) {
		putInt(key, value ? 1 : 0);
	}

	public final int getInt(String key) {
		// A missing key falls back to the defaults bundle, then to 0.
		return this.prefs.getInt(key, this.defaults.getInt(key, 0));
	}

	public final void putInt(String key, int value) {
		// The old value is read before writing so the event fires only on a real change. apply()
		// updates the in-memory map at once, so later reads see the new value.
		int oldValue = getInt(key);
		Editor editor = newEditor();
		editor.putInt(key, value);
		editor.apply();
		if (value != oldValue) {
			EventBus.post(new LabelHolder(key));
		}
	}

	public final long getLong(String key) {
		return this.prefs.getLong(key, this.defaults.getLong(key, 0));
	}

	public final void putLong(String key, long value) {
		long oldValue = getLong(key);
		Editor editor = newEditor();
		editor.putLong(key, value);
		editor.apply();
		if (value != oldValue) {
			EventBus.post(new LabelHolder(key));
		}
	}

	public final String getString(String key) {
		// A missing key falls back to the bundled default, or to the empty string when the bundle
		// has none.
		String str = this.defaults.getString(key);
		String str2 = "";
		if (str != null) {
			str2 = str;
		}
		return this.prefs.getString(key, str2);
	}

	public final void putString(String key, String value) {
		String oldValue = getString(key);
		Editor editor2 = newEditor();
		editor2.putString(key, value);
		editor2.apply();
		// Compares with equals, so writing an equal string posts nothing. Null counts as changed
		// unless the old value was also null.
		if ((value == null && value != oldValue) || (value != null && !value.equals(oldValue))) {
			EventBus.post(new LabelHolder(key));
		}
	}

	/**
	 * Always posts the change event, even when the set is unchanged or serialization failed.
	 */
	public final void putSet(String key, Set<String> value) {
		Editor editor = newEditor();
		try {
			editor.putString(key, AndroidUtils.serialize(value));
		} catch (IOException e) {
			AndroidUtils.logErrorTag(logTag, e.getMessage());
		}
		editor.apply();
		EventBus.post(new LabelHolder(key));
	}

	public final Set<String> getSet(String key) {
		Set<String> data = null;
		try {
			// The set is stored as one serialized string, and an empty string counts as absent.
			String hex = this.prefs.getString(key, "");
			if (hex.length() > 0) {
				data = (Set<String>) AndroidUtils.deserialize(hex);
			}
		} catch (IOException e) {
			AndroidUtils.logErrorTag(logTag, e.getMessage());
		} catch (ClassNotFoundException e2) {
			AndroidUtils.logErrorTag(logTag, e2.getMessage());
		}
		// Never returns null. A missing or unreadable value yields a new set holding the defaults
		// array, or an empty set.
		if (data == null) {
			// fall back to the bundled defaults
			String[] strArr = this.defaults.getStringArray(key);
			data = new HashSet<String>();
			if (strArr != null) {
				for (String e3 : strArr) {
					data.add(e3);
				}
			}
		}
		return data;
	}

	public static String getDeviceModel() {
		return Build.MODEL;
	}

	public final SharedPreferences.Editor newEditor() {
		return this.prefs.edit();
	}

	public final void remove(String key) {
		Editor editor = newEditor();
		editor.remove(key);
		editor.apply();
	}

	/**
	 * Paired with getAppLayoutViewIds, so entry i of both arrays refers to the same layout. Other
	 * keys give an empty array.
	 */
	public static int[] getAppLayoutResIds(String key) {
		if (key.equals("app_layout")) {
			return new int[] { R.drawable.settings_modern_button, R.drawable.settings_tablet_button,
					R.drawable.settings_classic_button };
		}
		return new int[0];
	}

	public static int[] getAppLayoutViewIds(String key) {
		if (key.equals("app_layout")) {
			return new int[] { R.string.settings_app_layout_phone_description,
					R.string.settings_app_layout_tablet_description,
					R.string.settings_app_layout_classic_description };
		}
		return new int[0];
	}

	/**
	 * Unknown keys give an empty array, never null.
	 */
	public static int[] getResIdsForKey(String key) {
		if (key.equals("image_mode")) {
			return new int[] { R.string.settings_image_mode_no_images, R.string.settings_image_mode_low,
					R.string.settings_image_mode_medium, R.string.settings_image_mode_high };
		} else if (key.equals("tab_disposition")) {
			return new int[] { R.string.settings_tab_disposition_foreground, R.string.settings_tab_disposition_background };
		} else if (key.equals("app_layout")) {
			return new int[] { R.string.settings_app_layout_phone, R.string.settings_app_layout_tablet,
					R.string.settings_app_layout_classic };
		} else if (key.equals("accept_cookies")) {
			return new int[] { R.string.settings_cookies_accept, R.string.settings_cookies_block_third_party, R.string.settings_cookies_block };
		} else if (key.equals("user_agent")) {
			return new int[] { R.string.settings_user_agent_mobile, R.string.settings_user_agent_desktop };
		} else if (key.equals("block_popups") || key.equals("text_wrap")) {
			// Stored as booleans: 0 is off, 1 is on.
			return new int[] { R.string.settings_off, R.string.settings_on };
		}
		return new int[0];
	}
	
	public final ImageMode getImageMode() {
        // The stored int is used as an ordinal, so a value outside the enum throws
        // ArrayIndexOutOfBoundsException.
        return ImageMode.values()[getInt("image_mode")];
    }
	
	public final int getUserAgentIndex() {
        int uaIndex = getInt("user_agent");
        // A stored MOBILE choice is reported as TABLET on large screens. Every other value passes
        // through.
        if (uaIndex != UserAgentMode.MOBILE.ordinal() || !AppSettings.isLargeScreen()) {
            return uaIndex;
        }
        return UserAgentMode.TABLET.ordinal();
    }
	
	public final UserAgentMode getUserAgentMode() {
        return UserAgentMode.values()[getUserAgentIndex()];
    }


	public final int getStartPageTabs() {
        return PageMode.getPageModes()[getInt("start_page_tabs")];
    }

	public final TabVisibility getTabDisposition() {
        return TabVisibility.values()[getInt("tab_disposition")];
    }
	
	
	public final boolean isTabletLayout() {
        return getAppLayout() == AppLayout.TABLET;
    }

    public final boolean isTabletUi() {
        return isTabletLayout() && !AppSettings.isTabletDisabled();
    }
    
    public final AppLayout getAppLayout() {
        return AppLayout.values()[getInt("app_layout")];
    }

    public final boolean isClassicLayout() {
        return getAppLayout() == AppLayout.CLASSIC;
    }
    
    final void resetSets(String whitelistKey, String blacklistKey) {
        putSet(whitelistKey, new HashSet<String>());
        putSet(blacklistKey, new HashSet<String>());
    }
    
    public final int getAcceptCookies() {
        return AcceptCookiesMode.getCookieModes()[getInt("accept_cookies")];
    }
    
    public final boolean isFirstRun() {
        // True while no version code is stored, because getInt falls back to 0 when the defaults
        // bundle lacks it.
        return getInt("version_code") == 0;
    }
    
    public final boolean isVersionChanged(Context context) {
        // Never true on first run. Afterwards it compares the stored code with the installed
        // package's versionCode.
        return !isFirstRun()
                && getInt("version_code") != DeviceUtils.getOwnPackageInfo(context).versionCode;
    }
    
    
    /**
     * These are two separate writes, so listeners may see one counter updated before the other.
     */
    public final void putTurboBytes(long compressed, long uncompressed) {
        putLong("turbo_compressed_bytes", compressed);
        putLong("turbo_uncompressed_bytes", uncompressed);
    }

    /**
     * The phone layout keeps back, forward, tabs and menu in a bar at the bottom. The classic
     * layout and the tablet UI keep them in the top bar.
     */
    public final boolean isBottomNavigationEnabled() {
        return !isTabletUi() && !isClassicLayout();
    }

    /**
     * The classic layout shows the menu in a side view beside the omnibar.
     */
    public final boolean isSideBarEnabled() {
        return isClassicLayout();
    }

    /**
     * Without the bottom bar the back button sits at the omnibar's side, so the bar keeps room
     * for it.
     */
    public final boolean isSideBarVisible() {
        return !isBottomNavigationEnabled();
    }

    /**
     * On the tablet UI the menu is a popup over the page, so it closes after an action such as
     * adding a bookmark or saving the page.
     */
    public final boolean shouldAutoCloseMenu() {
        return isTabletUi();
    }

    /**
     * A small screen in Android's screen size classes. This follows the screen, not a stored
     * choice, and reads false until AppServices has its context.
     */
    public final boolean isSmallLayout() {
        Context context = AppServices.getAppContext();
        return context != null && (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL;
    }

    /**
     * A phone UI held in landscape: too short for the full menu and for a toolbar below the
     * action bar.
     */
    public final boolean isCompactLayout() {
        Context context = AppServices.getAppContext();
        return !isTabletUi() && context != null && context.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * A branded build shows the extended splash. branding defaults to the empty string.
     */
    public final boolean isExtendedSplash() {
        return !TextUtils.isEmpty(getString("branding"));
    }

    /**
     * Tab switches are animated as page transitions on the phone UI. The tablet UI switches tabs
     * in place from its tab bar.
     */
    public final boolean isTransitionEnabled() {
        return !isTabletUi();
    }

    /**
     * The phone UI shows one tab at a time, with no tab bar to return to another tab from.
     */
    public final boolean isSingleTabMode() {
        return !isTabletUi();
    }

    /**
     * The phone and tablet layouts are built around the omnibar; the classic one is not.
     */
    public final boolean isOmniBarLayout() {
        return !isClassicLayout();
    }

    /**
     * The phone UI picks a search engine from a panel over the page. The tablet UI, with room
     * beside the omnibar, uses a dropdown.
     */
    public final boolean isEnginePanelEnabled() {
        return !isTabletUi();
    }


}
