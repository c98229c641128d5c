/*
 * A splash view that chooses its visible sections when inflated and resizes its logo area when the
 * orientation changes. onFinishInflate picks one of three variants from the layout settings
 * (small, extended or plain), always shows the loading content and schedules the progress display
 * for 400 ms later. onOrientationChanged uses the layout found during inflation, so it must not
 * run before onFinishInflate.
 */
package com.opera.android;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;

import com.opera.android.custom_views.OrientationLinearLayout;

import unnamed.AppServices;
import unnamed.AppSettings;
import unnamed.ShowSplashProgress;
import unnamed.SplashBaseView;
import unnamed.SplashListener;

public class SplashUI extends SplashBaseView implements SplashListener {

    private OrientationLinearLayout layout;

    public SplashUI(Context context) {
        super(context);
    }

    public SplashUI(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        layout = (OrientationLinearLayout) findViewById(R.id.first_run_container);

        // The small layout only disables the large portrait logo and its text and shows the
        // container; the lower content is shown only in the other two variants.
        if (AppServices.getSettings().isSmallLayout()) {
            layout.findViewById(R.id.logo_large_portrait).setEnabled(false);
            layout.findViewById(R.id.logo_large_portrait_text).setEnabled(false);
            layout.setVisibility(VISIBLE);
        } else {
            if (AppServices.getSettings().isExtendedSplash()) {
                findViewById(R.id.first_run_extended_content)
                        .setBackgroundResource(R.drawable.livemail_splash_background);
                findViewById(R.id.first_run_extended_image_container).setVisibility(VISIBLE);
                findViewById(R.id.first_run_extended_image).setSelected(true);
                // Title, message and gradient are shown, disabled, only when this is not the first
                // launch.
                if (!AppSettings.isFirstLaunch()) {
                    final View titleView = findViewById(R.id.first_run_extended_title);
                    titleView.setEnabled(false);
                    titleView.setVisibility(VISIBLE);
                    final View messageView = findViewById(R.id.first_run_extended_message);
                    messageView.setEnabled(false);
                    messageView.setVisibility(VISIBLE);
                    findViewById(R.id.first_run_extended_gradient).setVisibility(VISIBLE);
                }
            } else {
                final View titleView = findViewById(R.id.first_run_title_container);
                titleView.setVisibility(VISIBLE);
            }

            findViewById(R.id.first_run_lower_content).setVisibility(VISIBLE);
        }


        findViewById(R.id.first_run_loading_content).setVisibility(VISIBLE);
        // ShowSplashProgress is posted to run 400 ms later; super.onFinishInflate() is called
        // last, once the children are configured.
        postDelayed(new ShowSplashProgress(this), 400);

        super.onFinishInflate();
    }

    @Override
    public final void onOrientationChanged(boolean isVertical) {
        // compactMode is the non-vertical case: it gives the container the logo image size as
        // height and hides the large landscape logo and text. Vertical uses the landscape
        // container height and shows them. The layout still receives the original isVertical
        // value.
        boolean compactMode = !isVertical;
        layout.onOrientationChanged(!compactMode);
        Resources resources = getResources();
        layout.getLayoutParams().height =
                compactMode ? resources.getDimensionPixelSize(R.dimen.splash_opera_logo_image_size)
                        : resources.getDimensionPixelSize(
                                R.dimen.first_run_landscape_logo_container_height);

        int visibility = compactMode ? GONE : VISIBLE;
        findViewById(R.id.logo_large_landscape).setVisibility(visibility);
        findViewById(R.id.logo_large_landscape_text).setVisibility(visibility);
    }
}
