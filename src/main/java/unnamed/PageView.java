/*
 * A pager page made of an image, a title and a body text, each set from the resource ids given to
 * the constructor. Every createView inflates a new view and repoints titleView and textView at it.
 * The release and destroy hooks do nothing here and are left for subclasses.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class PageView implements Page {
    protected final int imageRes;
    protected final int layoutRes;
    protected final int textRes;
    protected final int titleRes;
    protected TextView textView;

    protected TextView titleView;

    public PageView(int imageRes, int titleRes, int textRes) {
        layoutRes = R.layout.welcome_pager_item;
        this.imageRes = imageRes;
        this.titleRes = titleRes;
        this.textRes = textRes;
    }

    @Override
    public View createView(Context context) {
        // With a null root, layout parameters on the root element of the layout are not applied
        // here; the adapter adds the view to the pager afterwards.
        View container = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(layoutRes, null);
        ((ImageView) container.findViewById(R.id.welcome_pager_item_image)).setImageResource(imageRes);
        titleView = (TextView) container.findViewById(R.id.welcome_pager_item_title);
        textView = (TextView) container.findViewById(R.id.welcome_pager_item_text);
        titleView.setText(titleRes);
        textView.setText(textRes);
        return container;
    }

    @Override
    public void release() {
    }

    @Override
    public void destroy() {
    }
}
