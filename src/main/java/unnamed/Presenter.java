package unnamed;

import android.view.View;

/**
 * A view-bound component; bind, release and reset are separate steps.
 */
public abstract interface Presenter {
  public abstract void bind(View paramView);

  public abstract void post(Runnable paramRunnable);

  public abstract void release();

  public abstract void reset();
}
