/*
 * Popup with a vertical list of clickable items and an optional fade that also drives a shared
 * screen dimmer. When dimmed is set, attachTo fades the popup in and shows the dimmer.
 * removeFromParent instead fades it out, hides the dimmer and marks dismissing, and the animation
 * end posts DelayedDismissRunnable, which removes the view and fires onDismissed. Item clicks
 * report the clicked view's tag to itemListener and then remove the popup the same way.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import com.opera.android.Dimmer;

import java.util.Iterator;
import java.util.List;

public class DimmedPopup extends PopupBase
    implements android.view.View.OnClickListener,
               android.view.animation.Animation.AnimationListener,
               Dismissable {

    public static DimmedPopup create(Context context) {
        DimmedPopup dimmedpopup = new DimmedPopup(context);
        // inflateContent ends by calling bindViews, so buttonContainer is ready once create
        // returns.
        dimmedpopup.inflateContent(0x7f030090);
        return dimmedpopup;
    }

    public DimmedPopup(Context context) {
        super(context);
    }


    public final LinearLayout getButtonContainer() {
        return buttonContainer;
    }

    @Override
    public final void attachTo(ViewGroup viewgroup) {
        // attachTo never adds the view to a parent itself; when dimmed is false it does nothing at
        // all.
        if (dimmed) {
            // The Dimmer is static, so it is shared and looked up again whenever a popup is hosted
            // under a different root.
            if (dimmer == null || dimmer.getRootView() != viewgroup.getRootView())
                dimmer = (Dimmer)viewgroup.getRootView().findViewById(R.id.dimmer);
            animate(true);
        }
    }

    @Override
    public final void removeFromParent() {
        // The dimmed path needs attachTo to have run first, because animate reads the shared
        // dimmer; the view stays attached until the fade-out ends.
        if (dimmed)
            animate(false);
        else
            super.removeFromParent();
    }

    // Removes the popup right away, skipping the fade-out animation.
    void removeFromParentNow() {
        super.removeFromParent();
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Only the fade-out sets this listener, so this runs only after a dismissal; removal is
        // posted to a later message-loop pass instead of running inside the animation callback.
        post(new DelayedDismissRunnable(this));
    }

    public final void onDismissRequested() {
    }

    @Override
    public final void bindViews() {
        buttonContainer = (LinearLayout)findViewById(R.id.buttonContainer);
    }

    private void addItem(View view) {
        view.setOnClickListener(this);
        buttonContainer.addView(view);
    }

    /**
     * Requires inflateContent to have run, since buttonContainer is bound there, and every element
     * must be a View. An empty list leaves the current items in place; three items give item,
     * divider, item, divider, item.
     */
    public final void setItems(List list) {
        Iterator iterator = list.iterator();
        if (iterator.hasNext()) {
            buttonContainer.removeAllViews();
            LayoutInflater layoutinflater = LayoutInflater.from(getContext());
            addItem((View)iterator.next());
            while (iterator.hasNext()) {
                layoutinflater.inflate(R.layout.popup_divider, buttonContainer, true);
                addItem((View)iterator.next());
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (itemListener != null)
            itemListener.onItemSelected(view.getTag());
        // The listener is told about the selection before removal or fade-out begins.
        removeFromParent();
    }

    private void animate(boolean flag) {
        float f;
        if (flag)
            f = 0.0F;
        else
            f = 1.0F;
        // Fade-in runs alpha 0 to 1 and fade-out 1 to 0, each over 200 ms.
        AlphaAnimation alphaanimation = new AlphaAnimation(f, 1.0F - f);
        alphaanimation.setDuration(200L);
        // Fill before holds alpha 0 until the fade-in starts; fill after holds alpha 0 after the
        // fade-out until DelayedDismissRunnable removes the view.
        alphaanimation.setFillBefore(flag);
        alphaanimation.setFillAfter(flag ^ true);
        if (flag) {
            // The dimmer fades in over the same 200 ms, up to its base alpha.
            dimmer.showWithDuration(this, dimmer.baseAlpha, 200);
        } else {
            dismissing = true;
            dimmer.hide(this);
            alphaanimation.setAnimationListener(this);
        }
        startAnimation(alphaanimation);
    }

    private static Dimmer dimmer;
    protected LinearLayout buttonContainer;
    public boolean dimmed;
    /**
     * Set when the fade-out starts and cleared by DelayedDismissRunnable; it gates the single
     * onDismissed call.
     */
    public boolean dismissing;
    /**
     * Runs once after a fade-out removal and is then cleared; calling removeFromParentNow alone
     * never runs it.
     */
    public Runnable onDismissed;
    public ItemSelectionListener itemListener;

}
