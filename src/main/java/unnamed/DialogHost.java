package unnamed;

import android.app.Dialog;

/**
 * Builds a dialog; the runnable set here is the dismissal hook.
 */
public abstract interface DialogHost
{
  public abstract Dialog createDialog();

  public abstract void setDismissListener(Runnable paramRunnable);
}
