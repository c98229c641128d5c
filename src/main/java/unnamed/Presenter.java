package unnamed;

import android.view.View;

/**
 * A panel the main activity shows over the page (the main menu, the tab menu); one at a time.
 */
public abstract interface Presenter {
  /** Shows the panel; paramView had the focus before and gets it back when the panel hides. */
  public abstract void show(View paramView);

  /** Hides the panel; paramRunnable, when not null, runs once it is hidden. */
  public abstract void hide(Runnable paramRunnable);

  /** Forgets the view to give the focus back to, so hiding leaves the focus where it is. */
  public abstract void clearAnchor();

  /**
   * Called before the activity reads the focused view and hides the keyboard to show this panel.
   * The main menu and the tab menu need nothing done then.
   */
  public default void prepare() {
  }
}
