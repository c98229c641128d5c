/*
 * Discover settings screen with a region button that opens the picker, a hidden banner toggle, and
 * a grid of categories that can each be switched off. Disabled category names sit in a set that is
 * read from app settings in onCreateView, written back on each grid click, and passed to the SDK
 * in onDestroy. CategoryAdapter builds the cells and calls back into updateCategoryView, while the
 * registered event handler triggers refreshes while the view exists.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.opera.android.custom_views.CheckBox;
import com.opera.android.settings.StatusButton;

import java.util.Set;

public final class DiscoverFragment extends Fragment
    implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Read by the event handler to redraw or rebuild the grid; null until onCreateView runs.
     */
    CategoryAdapter categoryAdapter;
    private CheckBox bannerToggle;
    private final DiscoverEventHandler eventHandler;
    private View rootView;
    private final ItemBuilder2 viewBuilder;
    /**
     * Names of disabled categories; loaded in onCreateView, so every use depends on the view
     * having been created.
     */
    private Set removedCategories;
    private StatusButton statusButton;
    /**
     * Shared instance whose settings hold the banner flag read here and written by
     * BannerCheckListener.
     */
    final LocaleManager settings;

    public DiscoverFragment() {
        settings = LocaleManager.getInstance();
        eventHandler = new DiscoverEventHandler(this, (byte) 0);
        viewBuilder = ItemBuilder2.of(R.layout.discover_settings)
                .withItem(R.string.discover_settings_title, this, true);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        rootView = viewBuilder.inflate(inflater, container);

        ViewGroup layout = (FrameLayout) rootView.findViewById(R.id.scrollView);
        // The content layout goes inside the scroll container of the builder's layout.
        inflater.inflate(R.layout.discover_settings_content, layout);

        removedCategories = AppServices.getSettings().getSet("discover_removed_category_list");

        statusButton = (StatusButton) rootView.findViewById(R.id.language_button);
        statusButton.setOnClickListener(this);
        statusButton.setCaption(statusButton.getContext().getString(R.string.discover_region));
        
        bannerToggle = (CheckBox) rootView.findViewById(R.id.banner_toggle);
        // The toggle and its divider are hidden, but the listener and refreshBannerState still act
        // on the toggle.
        bannerToggle.setVisibility(View.GONE);
        bannerToggle.listener = new BannerCheckListener(this);
        rootView.findViewById(R.id.divider).setVisibility(View.GONE);
        
        // Must come after statusButton and bannerToggle are assigned, because refreshBannerState
        // uses both.
        refreshBannerState();
        categoryAdapter = new CategoryAdapter(this, container.getContext());

        GridView gridView = (GridView) rootView.findViewById(R.id.gridview);
        gridView.setAdapter(categoryAdapter);
        gridView.setOnItemClickListener(this);

        // Registered last, so handler events only arrive once the views and adapter exist.
        EventBus.register(eventHandler);
        return rootView;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Hands the final removed-category set to the SDK as an array; relies on onCreateView
        // having loaded removedCategories.
        DiscoverSdk.setRemovedCategories(
                (String[]) removedCategories.toArray(new String[removedCategories.size()]));
        EventBus.unregister(eventHandler);
    }

    final void refreshBannerState() {
        LanguageInfo language = DiscoverSdk.getSelectedRegion();
        if (language != null) {
            // Rebuilds the duplicate-country set before getDisplayName reads it.
            RegionPickerDialog.computeDuplicateNames();
            statusButton.setStatus((CharSequence) RegionPickerDialog.getDisplayName(language));
        } else {
            // Without a selected region the button is disabled.
            statusButton.setEnabled(false);
        }
        bannerToggle.setChecked(settings.settings.getBoolean("discover_banner_enabled"));
    }

    @Override
    public final void onClick(View view) {
        // Clicks are ignored unless the fragment is attached, added and not being removed.
        if (!isDetached() && isAdded() && !isRemoving()) {
            int b = view.getId();
            if (b == R.id.btn_up) {
                getFragmentManager().popBackStackImmediate();
            } else if (b == R.id.language_button) {
                RegionPickerDialog region = new RegionPickerDialog();
                EventBus.post(new TargetHolder(region));
                BaseSettingsFragment.scheduleWidthFit(getView().findViewById(R.id.drawer_layout), region);
            }
        }
    }

    private boolean isCategoryEnabled(Category category) {
        // A category counts as enabled unless its name is in the removed set.
        return !removedCategories.contains(category.name);
    }

    final void updateCategoryView(View view) {
        Category category = (Category) view.getTag();
        boolean enabled = isCategoryEnabled(category);
        ImageView categoryIconView = (ImageView) view.findViewById(R.id.category_icon);
        TextView categoryTitleView = (TextView) view.findViewById(R.id.category_title);
        // The icon path uses variant 1 for enabled and 2 for disabled categories.
        Bitmap originalIcon = BitmapResource.loadScaled(
                getResources(), category.name, true, !enabled,
                DiscoverSdk.getIconPath(category.name, enabled ? 1 : 2)
        );
        
        // A null bitmap leaves whatever image the view already held, for example from a recycled
        // cell.
        if (originalIcon != null) {
            categoryIconView.setImageBitmap(originalIcon);
        }
        
        if (enabled) {
            categoryIconView.setColorFilter(null);
            categoryTitleView.setTextColor(getResources().getColor(R.color.primaryText));
        } else {
            ColorMatrix colorMatrix = new ColorMatrix();
            // Keeps RGB and scales alpha by 0.15, so a disabled icon shows at 15% opacity.
            colorMatrix.setScale(1, 1, 1, 0.15f);
            categoryIconView.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
            categoryTitleView.setTextColor(getResources().getColor(R.color.disabledText));
        }
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long l) {
        Category category = (Category) view.getTag();
        
        // Flips the state: an enabled category is added to the removed set and a disabled one is
        // taken out, then the set is saved and the cell redrawn.
        if (!isCategoryEnabled(category)) {
            removedCategories.remove(category.name);
        } else {
            removedCategories.add(category.name);
        }

        AppServices.getSettings().putSet("discover_removed_category_list", removedCategories);
        updateCategoryView(view);
    }

}
