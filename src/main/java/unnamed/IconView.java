package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * A tile's icon: the thumbnail image stored at an item's label path, or a fixed drawable when the
 * item has no label. The level picks the variant of a level-list drawable (set per view type).
 */
public class IconView extends ImageView {
    public IconView(Context context) {
        super(context);
    }

    public IconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the thumbnail stored at path; a path with no readable image yet (the thumbnail is
     * written later) shows a plain grey square of the thumbnail size, so the tile keeps its height.
     */
    public final void showLabel(String path) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap != null) {
            setImageBitmap(bitmap);
        } else {
            GradientDrawable placeholder = new GradientDrawable();
            placeholder.setColor(0xffe0e0e0);
            placeholder.setSize(AppServices.getStorage().thumbnailSize, AppServices.getStorage().thumbnailSize);
            setImageDrawable(placeholder);
        }
    }

    public final void showDrawable(int resId) {
        setImageResource(resId);
    }

    public final void setLevel(int level) {
        setImageLevel(level);
    }
}
