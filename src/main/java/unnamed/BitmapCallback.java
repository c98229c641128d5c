/*
 * Adapts a native callback that delivers a bitmap into a ResultCallback3 call. Run wraps the
 * bitmap through SkBitmapDecoder.factory, hands the NavigationResult to the callback, then
 * releases it.
 */
package unnamed;

import com.opera.android.op.OpArguments;
import com.opera.android.op.OpCallback;
import com.opera.android.op.SkBitmap;
import com.opera.android.op.SkBitmapArgument;

public final class BitmapCallback extends OpCallback
{
    final ResultCallback3 callback;

    @Override
    public final void Run(final OpArguments opArguments) {
        // Arguments of any other type are ignored, and the callback is then not called at all.
        if (opArguments instanceof SkBitmapArgument) {
            final SkBitmap bitmap = ((SkBitmapArgument)opArguments).getBitmap();
            // A null bitmap is passed on as NavigationResult.of(null), and the null check below
            // also covers of returning null.
            final NavigationResult bitmap2 = NavigationResult.of((bitmap != null) ? SkBitmapDecoder.factory.wrap(bitmap) : null);
            callback.accept(bitmap2);
            if (bitmap2 != null) {
                // The result is released right after accept returns, so the callback has to finish
                // with it during accept.
                bitmap2.release();
            }
        }
    }

    public BitmapCallback(final ResultCallback3 callback) {
        super();
        this.callback = callback;
    }
}
