package unnamed;

import android.app.Dialog;

/**
 * Gives its dialog (null until built); the runnable set here is the dismissal hook.
 */
public abstract interface DialogHost
{
  public abstract Dialog getDialog();

  public abstract void setDismissListener(Runnable paramRunnable);
}
