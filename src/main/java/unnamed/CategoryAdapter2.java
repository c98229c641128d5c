/*
 * Supplies the category list for a Spinner. reloadItems fills the items list from
 * DiscoverSdk.getCategories, putting top categories first, and falls back to a single "top" entry
 * when the SDK returns none, then notifies observers. getView inflates the collapsed row, which
 * shows only the category's url text. getDropDownView inflates a separate row layout that also
 * shows an icon loaded by BitmapResource, and hides that icon when no bitmap comes back. getItem
 * and both view methods index the list directly, so positions stay valid only between reloads.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

final class CategoryAdapter2 extends BaseAdapter {
    /**
     * Raw list of Category objects. reloadItems clears and rebuilds it, and
     * DiscoverPanel.selectCategory walks it to find a category's spinner position.
     */
    final ArrayList items;
    final LayoutInflater layoutInflater;

    public CategoryAdapter2(LayoutInflater layoutInflater) {
        super();
        this.items = new ArrayList();
        this.layoutInflater = layoutInflater;
    }

    @Override  // android.widget.Adapter
    public final int getCount() {
        return this.items.size();
    }

    @Override  // android.widget.Adapter
    public final Object getItem(int position) {
        return this.items.get(position);
    }

    @Override  // android.widget.Adapter
    public final long getItemId(int position) {
        // Ids are positions, which is why hasStableIds reports false: after a reload a different
        // category can sit at the same id.
        return ((long)position);
    }

    @Override  // android.widget.BaseAdapter
    public final boolean hasStableIds() {
        return false;
    }

    @Override  // android.widget.Adapter
    public final int getItemViewType(int position) {
        return 0;
    }

    @Override  // android.widget.Adapter
    public final int getViewTypeCount() {
        return 1;
    }

    @Override  // android.widget.BaseAdapter
    public final boolean isEmpty() {
        boolean empty = 0 == this.getCount() ? true : false;
        return empty;
    }

    @Override  // android.widget.Adapter
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused as they are; only a null convertView is inflated, and the label
        // is overwritten below for every position.
        if(convertView == null) {
            convertView = this.layoutInflater.inflate(0x7F030040, parent, false);
        }

        Category category = (Category)this.items.get(position);
        ((TextView)convertView.findViewById(0x7F0E00F4)).setText(category.url);
        return convertView;
    }

    @Override  // android.widget.BaseAdapter
    public final View getDropDownView(int position, View convertView, ViewGroup parent) {
        Category category = (Category)this.items.get(position);
        if(convertView == null) {
            convertView = this.layoutInflater.inflate(0x7F03003F, parent, false);
        }

        TextView label = (TextView)convertView.findViewById(0x7F0E00F4);
        label.setText(category.url);
        ImageView icon = (ImageView)convertView.findViewById(0x7F0E00F3);
        Bitmap bitmap = BitmapResource.loadScaled(parent.getResources(), category.name, false, false, DiscoverSdk.getIconPath(category.name, 0));
        // Both branches set visibility, so a recycled row whose icon was hidden shows it again
        // when this category has a bitmap.
        if(bitmap != null) {
            icon.setVisibility(View.VISIBLE);
            icon.setImageBitmap(bitmap);
        }
        else {
            icon.setVisibility(View.GONE);
        }

        return convertView;
    }

    public final void reloadItems(Context context) {
        this.items.clear();
        Category[] categories = DiscoverSdk.getCategories();
        for (Category category : categories) {
            // add(0, ...) puts each top category at the head, so top categories end up ahead of
            // all others and in reverse SDK order, while the rest keep SDK order. For example, SDK
            // order [a, T1, b, T2] gives [T2, T1, a, b].
            if (category.isTop()) {
                this.items.add(0, category);
            } else {
                this.items.add(category);
            }
        }

        // Keeps the spinner from ever being empty. With no SDK categories, one entry with id "top"
        // is added, the same id selectCategory uses for a null category.
        if(this.items.isEmpty()) {
            String title = context.getResources().getString(0x7F0A006A);
            Category topCategory = Category.create("top", title);
            this.items.add(topCategory);
        }

        this.notifyDataSetChanged();
    }
}
