package unnamed;

import com.opera.android.OperaMainActivity;

/**
 * The bus events that need the main UI, registered once it is initialized: the bars' menu and
 * tab count buttons and the news categories. The byte constructor argument is ignored.
 */
public final class MainUiEventHandler {
    private final OperaMainActivity activity;

    public MainUiEventHandler(OperaMainActivity activity, byte unused) {
        this.activity = activity;
    }

    @Subscribe
    public final void onMenuButton(MenuEvent event) {
        OperaMainActivity.showMenu(activity);
    }

    @Subscribe
    public final void onTabCountButton(TabCountEvent event) {
        OperaMainActivity.showTabMenu(activity);
    }

    @Subscribe
    public final void onShowTabs(ShowTabsEvent event) {
        OperaMainActivity.showTabMenu(activity);
    }

    @Subscribe
    public final void onOpenCategory(OpenCategoryEvent event) {
        OperaMainActivity.openCategory(activity, event);
    }
}
