/*
 * Base for toolbar entries. Subclasses build the content view in createContentView. createView
 * then applies the shared id, visibility, enabled state and click behaviour.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class ToolbarItem
{
	private final View.OnClickListener clickListener;
	private final int id;
	/**
	 * Read only when createView runs, so changing it later does not reach views already built.
	 */
	public boolean enabled = true;
	private boolean hidden;

	ToolbarItem(View.OnClickListener clickListener, int id, byte marker)
	{
		this(clickListener, id);
	}

	private ToolbarItem(View.OnClickListener clickListener, int id)
	{
		this.clickListener = clickListener;
		this.id = id;
	}

	final View createView(ViewGroup parent, LayoutInflater inflater)
	{
		View holder = createContentView(parent, inflater);

		// -1 keeps whatever id the inflated layout already has.
		if (id != -1)
			holder.setId(id);

		if (hidden)
			holder.setVisibility(View.GONE);
		else
			holder.setVisibility(View.VISIBLE);

		holder.setEnabled(enabled);

		// Items without a click listener get no pressed-state background
		if (clickListener != null)
			holder.setOnClickListener(clickListener);
		else
			holder.setBackgroundResource(0);

		return holder;
	}

	protected abstract View createContentView(ViewGroup parent, LayoutInflater inflater);
}
