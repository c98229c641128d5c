package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Static view helpers: layout callbacks, positions, keyboard, view traversal and clickable text.
 */
public final class ViewUtils {
  private static final AtomicInteger nextViewId = new AtomicInteger(1);

  /**
   * The callback runs on the next global layout only; the listener then removes itself.
   */
  public static void runOnGlobalLayout(View view, LayoutCallback callback) {
    view.getViewTreeObserver().addOnGlobalLayoutListener(new OneShotLayoutListener(callback, view));
  }

  /**
   * ancestor must be in view's parent chain. The result is in ancestor's content coordinates: its
   * scroll is not subtracted, but every container below it is.
   */
  public static Point getPointRelativeTo(View view, ViewGroup ancestor) {
    Point p = new Point();

    ViewGroup containerView = (ViewGroup) view.getParent();
    p.x += view.getLeft();
    p.y += view.getTop();

    while (containerView != ancestor) {
      // Example: view top 10 in a container at top 100 scrolled by 40 gives y = 10 + 100 - 40 =
      // 70.
      p.x += containerView.getLeft() - containerView.getScrollX();
      p.y += containerView.getTop() - containerView.getScrollY();
      containerView = (ViewGroup) containerView.getParent();
    }

    return p;
  }

  /**
   * Clears the view's animation. With a listener, a running animation that has started reports its end
   * to the listener first; an ended or missing animation is left alone.
   */
  public static void cancelAnimation(View view, Animation.AnimationListener listener) {
    if (listener != null) {
      Animation anim = view.getAnimation();
      if (anim == null || anim.hasEnded()) return;
      if (anim.hasStarted()) listener.onAnimationEnd(anim);
      // Detaches the animation's own listener before clearing, so it is told nothing further.
      anim.setAnimationListener(null);
    }
    view.clearAnimation();
  }

  /**
   * Returns a generated view id.
   */
  public static int generateViewId() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
      return AndroidUtils.newViewId();
    } else {
      // Compare-and-set retry loop: if another thread moved the counter, read it again. Returns
      // the value before the increment, so the first id is 1.
      for (; ; ) {
        final int result = nextViewId.get();
        int newValue = result + 1;
        // Ids stay within 1..0x00FFFFFF, below resource ids, which have a nonzero top byte.
        if (newValue > 0x00FFFFFF) newValue = 1; // Roll over to 1, not 0.
        if (nextViewId.compareAndSet(result, newValue)) {
          return result;
        }
      }
    }

  }

  public static void bringToFrontCompat(View view, View refreshView) {
    view.bringToFront();
    // Before KitKat, bringToFront does not re-layout or redraw the parent, so both are requested
    // explicitly.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
      refreshView.requestLayout();
      refreshView.invalidate();
    }
  }

  public static void hideKeyboard(Window window) {
    hideKeyboard(window.getDecorView());
  }

  public static void hideKeyboard(Activity activity) {
    hideKeyboard(activity.getWindow().getDecorView());
  }

  public static void hideKeyboard(View view) {
    IBinder windowToken = view.getWindowToken();
    // A view with no window token is not attached, so there is no keyboard to hide.
    if (windowToken == null) return;
    InputMethodManager imm = (InputMethodManager) view.getContext()
        .getSystemService(Context.INPUT_METHOD_SERVICE);
    imm.hideSoftInputFromWindow(windowToken, 0);
  }

  public static void hideKeyboard(Fragment fragment) {
    hideKeyboard(fragment.getActivity());
  }

  public static void clearFocus(Window window) {
    View focusedView = window.getCurrentFocus();
    if (focusedView != null) focusedView.clearFocus();
  }

  /**
   * Request focus, and show the keyboard under {@code view}.
   */
  public static void showKeyboard(View view) {
    // A null view is ignored.
    if (view != null) {
      Context context = view.getContext();
      view.requestFocus();
      InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
      imm.showSoftInput(view, 0);
    }
  }

  public static void forEachView(View layout, ViewVisitor visitor) {
    forEachView(layout, View.class, visitor);
  }

  /**
   * Pre-order walk: a view is visited before its children. Subclasses of types match, and children
   * of non-matching groups are still visited.
   */
  public static void forEachView(View layout, Class types, ViewVisitor visitor) {
    if (types.isAssignableFrom(layout.getClass())) visitor.visit(layout);
    if (layout instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) layout;
      int count = group.getChildCount();
      for (int i = 0; i < count; i++) {
        forEachView(group.getChildAt(i), types, visitor);
      }
    }
  }

  public static List findViewsOfType(View parent, Class type) {
    List list = new ArrayList();
    // The list holds the matching views in pre-order.
    ViewUtils.forEachView(parent, type, new ListCollector(list));
    return list;
  }

  /**
   * Sets {@code view} to display {@code mainTextResId} as its text, with {@code linkText} replaced by
   * the text of {@code linkTextResId}, which is made clickable through {@code span}.
   */
  public static void applyClickableSpan(TextView view, PressableSpan span,
      String linkText, int mainTextResId, int linkTextResId) {
    Resources r = view.getResources();
    String text = r.getString(mainTextResId);
    String linkTitle = r.getString(linkTextResId);

    // linkText must occur in text, or the index is -1 and setSpan throws. Example: "Read the %s"
    // with "terms" gives a span of 9..14.
    int index = text.lastIndexOf(linkText);
    String textWithLink = text.replace(linkText, linkTitle);
    if (index >= 0) index = text.substring(0, index).replace(linkText, linkTitle).length();
    SpannableStringBuilder str = new SpannableStringBuilder(textWithLink);
    str.setSpan(span, index, linkTitle.length() + index, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    view.setText(str, TextView.BufferType.SPANNABLE);
    view.setMovementMethod(new ClickableSpanMovementMethod());
  }

  public static void initScrollbars(View view) {
    TypedArray a = view.getContext().obtainStyledAttributes(StyleableIds.View);
    // The styled array is recycled only after initializeScrollbars has read it.
    AndroidUtils.invokeMethod(view, "initializeScrollbars",
        new Class[] { TypedArray.class }, new Object[] { a });
    a.recycle();
  }

  /**
   * Calls {@link AdapterView#setEmptyView(View)} with the current view. This is necessary when
   * changing the contents of an empty view after it's been used.
   */
  public static void refreshEmptyView(AdapterView adapterView) {
    View emptyView = adapterView.getEmptyView();
    if (emptyView != null) {
      // Clearing first makes the second call a real change, so the view is applied again.
      adapterView.setEmptyView(null);
      adapterView.setEmptyView(emptyView);
    }
  }

  /**
   * Stores the content bounds of a view into {@code outBounds}.
   *
   * @param view      The view to get the bounds from.
   * @param outBounds Rect to store the bounds of the view's area inside its padding.
   */
  public static void getContentBounds(View view, Rect outBounds) {
    int left = view.getPaddingLeft();
    int top = view.getPaddingTop();
    // The left padding cancels out: width 100 with padding 10 and 20 gives left 10 and right 80.
    int right = view.getWidth() - left - view.getPaddingRight() + left;
    int bottom = view.getHeight() - top - view.getPaddingBottom() + top;
    outBounds.set(left, top, right, bottom);
  }

  /**
   * @return A Rect of where {@code view} is on the screen.
   */
  public static Rect getScreenBounds(View view) {
    int[] coords = new int[2];
    view.getLocationOnScreen(coords);
    // Width and height are layout sizes; view transforms are not applied to them.
    return new Rect(coords[0], coords[1], coords[0] + view.getWidth(), coords[1] + view.getHeight());
  }
}
