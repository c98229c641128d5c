/*
 * A fragment base that builds its view through ItemBuilder2 and its FragmentController. It
 * registers with its host when its view is created and unregisters when the view is destroyed.
 * close and the slider button both end in dismiss. How dismiss works depends on whether the
 * fragment was added directly or through the back stack.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseFragment2 extends Fragment implements View.OnClickListener, FragmentCallbacks {
    public View rootView;
    protected final ItemBuilder2 delegate;
    public final FragmentController controller;
    public FragmentHost listener;
    public ViewGroup container;
    public boolean addedToStack;

    public BaseFragment2() {
        this(0);
    }

    public BaseFragment2(int pageTitle) {
        this((int) R.layout.fragment, pageTitle);
    }

    public BaseFragment2(int layoutResId, int pageTitle) {
        this(layoutResId, pageTitle, true);
    }

    /**
     * Every shorter constructor ends here. The defaults are the shared fragment layout, title 0
     * and a header.
     */
    public BaseFragment2(int layoutResId, int pageTitle, boolean addHeader) {
        this.delegate = ItemBuilder2.of(layoutResId).withItem(pageTitle, this, addHeader);
        this.controller = this.delegate.controller;
    }

    public final void setTitleRes(int resId) {
        this.controller.setTitle(resId);
    }

    @Override
    public final void close() {
        onDismiss(true);
    }

    @Override
    public void refresh() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // If no host was set, the activity becomes the host when it implements FragmentHost.
        if (this.listener == null && (getActivity() instanceof FragmentHost)) {
            this.listener = (FragmentHost) getActivity();
        }

        // Only fragments not added directly register here. onDestroyView makes the same check
        // before unregistering, so the two must stay in step.
        if (!this.addedToStack) {
            this.listener.register(this);
        }

        this.rootView = this.delegate.inflate(inflater, container);

        this.container = (ViewGroup) this.rootView.findViewById(R.id.container);

        return this.rootView;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The slider dismisses without animation, while close asks for it.
            case R.id.slider:
                onDismiss(false);
                break;
            default:
        }
    }

    @Override
    public void onDestroyView() {
        if (!this.addedToStack) {
            this.listener.unregister(this);
        }
        // The builder is reset and the root view dropped, so the next onCreateView builds a new
        // view tree.
        this.delegate.reset();
        this.rootView = null;
        ViewUtils.hideKeyboard(getActivity().getWindow());
        super.onDestroyView();
    }

    /**
     * Subclasses may override this to use the flag. The base ignores it and dismisses at once.
     */
    public void onDismiss(boolean animated) {
        dismiss();
    }

    public void dismiss() {
        FragmentManager manager = getFragmentManager();
        // A fragment added directly (a dialog's, or one shown full screen off the back stack) is
        // removed and the removal runs at once. Otherwise the top back-stack entry is popped.
        if (this.addedToStack || getId() == R.id.fullscreen_frag_container) {
            manager.beginTransaction().remove(this).commit();
            manager.executePendingTransactions();
        } else {
            manager.popBackStack();
        }
    }
}
