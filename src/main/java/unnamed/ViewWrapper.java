/*
 * Wraps a view in a FrameLayout that takes over the view's layout params. The wrapper saves and
 * restores only its own instance state, not that of the wrapped view or its children.
 */
package unnamed;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

final class ViewWrapper
            extends FrameLayout {

        static ViewGroup wrap(View view) {
            ViewWrapper viewwrapper = new ViewWrapper(view.getContext());
            android.view.ViewGroup.LayoutParams layoutparams = view.getLayoutParams();
            // Params move to the wrapper only when the view already has some.
            if (layoutparams != null)
                viewwrapper.setLayoutParams(layoutparams);
            // The wrapped view fills the wrapper in both directions.
            view.setLayoutParams(new android.widget.FrameLayout.LayoutParams(-1, -1));
            // The view must have no parent here, since addView rejects a child that already has
            // one.
            viewwrapper.addView(view);
            return viewwrapper;
        }

        private ViewWrapper(Context context) {
            super(context);
        }

        @Override
        protected final void dispatchSaveInstanceState(SparseArray sparsearray) {
            // Self-only dispatch means the wrapped hierarchy neither writes to nor reads from the
            // shared state array.
            dispatchFreezeSelfOnly(sparsearray);
        }

        @Override
        protected final void dispatchRestoreInstanceState(SparseArray sparsearray) {
            dispatchThawSelfOnly(sparsearray);
        }
    }
