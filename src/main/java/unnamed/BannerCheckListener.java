/*
 * Saves the Discover banner checkbox state into the fragment's settings on every change, and posts
 * an IntEvent with the banner-disabled code on unchecking.
 */
package unnamed;

import com.opera.android.custom_views.CheckBox;

final class BannerCheckListener
implements CheckBoxListener {

    final DiscoverFragment fragment;

    BannerCheckListener(DiscoverFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onCheckBoxChanged(CheckBox checkbox) {
        LocaleManager settings = fragment.settings;
        boolean isChecked = checkbox.isChecked();
        int event = EventCodes.bannerDisabled;
        settings.settings.putBoolean("discover_banner_enabled", isChecked);
        // Checking only stores true; no event is posted.
        if (!isChecked) {
            EventBus.post(new IntEvent(event));
        }
    }
}
