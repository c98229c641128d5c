/*
 * Runnable that makes the view with id progress in the given splash UI visible when it runs.
 */
package unnamed;

import android.view.View;

import com.opera.android.SplashUI;

public final class ShowSplashProgress implements Runnable
{
	final SplashUI activity;

	public ShowSplashProgress(SplashUI activity)
    {
		this.activity = activity;
	}

    @Override
    public final void run()
    {
		this.activity.findViewById(R.id.progress).setVisibility(View.VISIBLE);
	}
}
