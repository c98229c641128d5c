/*
 * Toolbar item whose content is a StylingImageView showing either a drawable or an icon resource,
 * optionally tinted from a colour-state-list resource. ToolbarItem.createView calls
 * createContentView, then applies the id, visibility, enabled state and click handling. The public
 * constructor ignores its byte argument.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.opera.android.custom_views.StylingImageView;

public final class IconItem extends ToolbarItem
{
	private final int iconRes;
	private final Drawable icon;
	private final int iconTint;

    public IconItem(int iconRes, Drawable icon, int iconTint, View.OnClickListener clickListener, int id, byte marker)
    {
        this(iconRes, icon, iconTint, clickListener, id);
    }

	protected final View createContentView(ViewGroup parent, LayoutInflater inflater)
    {
		StylingImageView imageview = (StylingImageView)inflater.inflate(R.layout.toolbar_item_icon, parent, false);
        // The resource is always applied first. A non-null drawable then replaces it; otherwise
        // the resource is applied again.
        imageview.setImageResource(iconRes);

		if (icon != null)
			imageview.setImageDrawable(icon);
		else
			imageview.setImageResource(iconRes);

		// iconTint is a colour resource id, with 0 meaning no tint. ItemListRenderer.createItem
		// passes R.color.toolbar_icon_color.
		if (iconTint != 0)
		{
			ColorStateList colors = parent.getResources().getColorStateList(iconTint);
			TintedDrawables helper = imageview.styleHelper;
			TintState tint = helper.tintState;
			int[] drawableState = helper.view.getDrawableState();
			// The list is written straight into the helper's tint state rather than through a
			// setter on the view.
			tint.tintList = colors;
			// The new colours are resolved against the view's current drawable state. The view is
			// redrawn only when updateColor returns true.
			if (tint.updateColor(drawableState))
				helper.view.invalidate();
		}

		return imageview;
	}
	
	private IconItem(int iconRes, Drawable icon, int iconTint, View.OnClickListener clickListener, int id)
	{
        super(clickListener, id, (byte) 0);
		this.iconRes = iconRes;
		this.icon = icon;
		this.iconTint = iconTint;
	}
}
