/*
 * Reacts to setting change events by label: compression and image mode updates reach DiscoverSdk
 * only while it is active, and start page tab changes switch it on or off.
 */
package unnamed;

final class SettingsChangeListener
{

    private SettingsChangeListener()
    {
    }

    SettingsChangeListener(byte byte0)
    {
        this();
    }

    @Subscribe
    public final void onSettingChanged(LabelHolder event)
    {
        if(DiscoverSdk.active)
            if("compression".equals(event.label))
            {
                // A compression change re-applies the image level as well as the compression.
                DiscoverSdk.applyImageLevel();
                DiscoverSdk.applyCompression();
            } else
            if("image_mode".equals(event.label))
                DiscoverSdk.applyImageLevel();
        // Checked even while inactive, since this is the setting that activates DiscoverSdk when
        // the start page uses TABS.
        if("start_page_tabs".equals(event.label))
            if(AppServices.getSettings().getStartPageTabs()
 == PageMode.TABS)
                DiscoverSdk.activate();
            else
                DiscoverSdk.deactivate();
    }
}
