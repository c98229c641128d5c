package unnamed;

import android.graphics.Bitmap;

/**
 * Mutable holder for bounds, flags, scale and bitmaps. No value is checked here.
 */
public class ImageParams
{

    @BuildMarker
    public int top;
    @BuildMarker
    public int left;
    @BuildMarker
    public int bottom;
    @BuildMarker
    public int right;
    @BuildMarker
    public boolean visible;
    @BuildMarker
    public boolean enabled;
    @BuildMarker
    public float scaleX;
    @BuildMarker
    public float scaleY;
    @BuildMarker
    public Bitmap bitmap;
    @BuildMarker
    public Bitmap thumbnail;

    public ImageParams()
    {
    }
}
