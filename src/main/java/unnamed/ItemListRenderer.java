/*
 * Adds one view per provider item to a container, in list order, each view built by
 * ToolbarItem.createView. Also offers a factory for drawable-only icon items tinted with the
 * toolbar icon colour.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public final class ItemListRenderer implements ContainerBinder
{
	private final ItemProvider provider;

	private ItemListRenderer(ItemProvider provider)
	{
        this.provider = provider;
    }

	public static ItemListRenderer create(ItemProvider provider)
	{
		return new ItemListRenderer(provider);
	}

	public static ToolbarItem createItem(Drawable icon, View.OnClickListener listener, int id)
	{
		// iconRes is 0, so the drawable is what is shown.
		return new IconItem(0, icon, R.color.toolbar_icon_color, listener, id, (byte)0);
	}

	@Override
	public final void bind(ViewGroup container, LayoutInflater inflater)
	{
		Context context = inflater.getContext();
		// The provider must return ToolbarItem elements, or the cast fails. Views are appended
		// after the existing children, and nothing is cleared, so binding twice adds duplicates.
		for (ToolbarItem item : (List<ToolbarItem>) this.provider.getItems(context)) {
			container.addView(item.createView(container, inflater));
		}
	}
}
