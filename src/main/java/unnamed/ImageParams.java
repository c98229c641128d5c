package unnamed;

import android.graphics.Bitmap;

/**
 * One news cell as DiscoverSdk.fillCell reports it for drawing: its place and size, press and
 * highlight flags, its alpha and cross-fade alpha, and its bitmap with the one it fades from. No
 * value is checked here.
 */
public class ImageParams
{

    @BuildMarker
    public int x;
    @BuildMarker
    public int y;
    @BuildMarker
    public int width;
    @BuildMarker
    public int height;
    @BuildMarker
    public boolean pressed;
    @BuildMarker
    public boolean highlighted;
    @BuildMarker
    public float alpha;
    @BuildMarker
    public float fadeAlpha;
    @BuildMarker
    public Bitmap bitmap;
    @BuildMarker
    public Bitmap oldBitmap;

    public ImageParams()
    {
    }
}
