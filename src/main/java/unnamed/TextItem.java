/*
 * Toolbar item that inflates a TextView with the empty-widget id and no click listener, so
 * createView clears its background. textRes is always 0 here, so no text is set.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public final class TextItem extends ToolbarItem
{
    public TextItem(byte marker)
    {
		this();
	}

    protected final View createContentView(ViewGroup parent, LayoutInflater inflater)
    {
		TextView textview = (TextView) inflater.inflate(R.layout.toolbar_item_text, parent, false);
		if (this.textRes != 0)
			textview.setText(this.textRes);

		return textview;
	}

	private final int textRes;
	
	private TextItem()
	{
        super(null, R.id.tb_empty_widget, (byte) 0);
		this.textRes = 0;
	}
}
