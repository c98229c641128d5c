/*
 * Holds text, subtext and icon resource ids and writes them into an item view: the text goes into
 * one TextView with the icon as its top compound drawable, and the subtext into a second TextView.
 * Each factory fixes either the text or the icon to a built-in resource.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public final class ItemViewBuilder {
	private final int textRes;
	private final int subtextRes;
	private final int iconRes;

	private ItemViewBuilder(int textRes, int subtextRes, int iconRes) {
		this.textRes = textRes;
		this.subtextRes = subtextRes;
		this.iconRes = iconRes;
	}

	public static ItemViewBuilder forTextAndIcon(int subtextRes, int iconRes) {
		return new ItemViewBuilder(2131362033, subtextRes, iconRes);
	}

	public static ItemViewBuilder forTextAndSubtext(int textRes, int subtextRes) {
		return new ItemViewBuilder(textRes, subtextRes, 2131362305);
	}

	/**
	 * Inflates the item layout attached to the container, so inflate returns the container itself;
	 * bind then finds the item inside it.
	 */
	public final View inflateInto(ViewGroup container) {
		return bind(LayoutInflater.from(container.getContext()).inflate(2130903148, container, true));
	}

	public final View bind(View container) {
		Context context = container.getContext();
		View item = container.findViewById(2131624268);
		TextView textView = (TextView) item.findViewById(2131624269);
		Drawable icon = GlyphDrawables.getDrawable(context, this.iconRes);
		textView.setText(this.textRes);
		textView.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
		((TextView) item.findViewById(2131624270)).setText(this.subtextRes);
		return item;
	}
}
