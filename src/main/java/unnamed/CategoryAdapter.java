/*
 * Grid adapter over the Discover SDK categories that are not marked top, with one inflated cell
 * per category. Each cell carries its Category as the view tag, and the fragment reads that tag
 * both to style the cell and to handle clicks. The list is filled once in the constructor and is
 * rebuilt by clearing it and calling loadCategories again.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

final class CategoryAdapter extends BaseAdapter {
    final DiscoverFragment fragment;
    private final Context context;
    final List categories = new ArrayList();

    public CategoryAdapter(DiscoverFragment fragment, Context context) {
        super();
        this.fragment = fragment;
        this.context = context;
        loadCategories();
    }

    /**
     * Appends without clearing, so callers must clear categories first or entries repeat.
     */
    final void loadCategories() {
        for (Category category : DiscoverSdk.getCategories()) {
            if (!category.isTop()) {
                categories.add(category);
            }
        }
    }

    @Override
    public final int getCount() {
        return categories.size();
    }

    @Override
    public final Object getItem(int i) {
        // Returns null and id 0 for every position; callers take the category from the view tag
        // instead.
        return null;
    }

    @Override
    public final long getItemId(int i) {
        return 0;
    }

    @Override
    public final View getView(int i, View convertView, ViewGroup parent) {
        View v;
        
        if (convertView == null) {
            v = LayoutInflater.from(context).inflate(
                R.layout.discover_settings_category,
                null
            );
        } else {
            v = convertView;
        }
        
        Category category = (Category) this.categories.get(i);
        ((TextView) v.findViewById(R.id.category_title)).setText(category.url);
        v.setTag(category);
        fragment.updateCategoryView(v);
        return v;
    }

}
