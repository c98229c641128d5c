/*
 * Gives access to views of one activity: the omnibar, found by id on each call, and the full
 * web-search layout, which is inflated once and cached.
 */
package unnamed;

import android.app.Activity;

import com.opera.android.OmniBar;
import com.opera.android.custom_views.LayoutDirectionFrameLayout;

public final class OmniBarHost {
    public final Activity activity;
    LayoutDirectionFrameLayout layout;

    public OmniBarHost(Activity activity) {
        this.activity = activity;
    }

    public final OmniBar getOmniBar() {
        return (OmniBar) activity.findViewById(R.id.omni_bar);
    }

    public final LayoutDirectionFrameLayout getLayout() {
        // The layout is inflated with no parent and is not attached, so the caller has to add it
        // to a view hierarchy.
        if (layout == null) {
            layout = (LayoutDirectionFrameLayout) activity.getLayoutInflater().inflate(R.layout.web_search_full, null, false);
        }
        return layout;
    }
}
