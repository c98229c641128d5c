package unnamed;

import android.content.Context;
import android.view.View;

/**
 * A pager page. PromoPagerAdapter calls release when the page's view leaves the pager and destroy
 * when the adapter is torn down.
 */
public interface Page {
    View createView(Context context);

    void destroy();

    void release();
}
