/*
 * Shows a menu presenter's items in a dialog as rows, each with a check box, title and optional
 * icon, plus an optional header. The presenter's changes arrive through onItemsChanged,
 * onHeaderChanged and onClose, and each of these does nothing until onCreateView has set rootView.
 * Row clicks go to CheckableItemClickListener, which may call dismissDialog. A fragment built
 * without a presenter dismisses itself in onCreate and builds no view.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public final class ItemsDialogFragment extends BaseDialogFragment implements DialogHost, HeaderListener, MenuCallback {
    /**
     * Consulted by CheckableItemClickListener after the item's own listener; returning true
     * dismisses the dialog.
     */
    public MenuItem.OnMenuItemClickListener menuItemClickListener;
    /**
     * Null only after the no-argument constructor; onCreate and onCreateView test it to recognise
     * that case.
     */
    public ContextMenuImpl menuPresenter;
    private View rootView;
    private LayoutInflater inflater;
    private ViewGroup itemContainer;
    private Runnable dismissAction;

    public ItemsDialogFragment(Context context) {
        menuPresenter = new ContextMenuImpl(context);
        menuPresenter.callback = this;
        menuPresenter.listener = this;
        setDialogTheme(2131558448);
        setRetainInstance(false);
    }

    /**
     * The framework's constructor for the dialog it re-creates with its activity (a web app window
     * turned); such a dialog has no items, so it closes without showing.
     */
    public ItemsDialogFragment() {
    }

    @Override
    public final void onCreate(Bundle saved) {
        super.onCreate(saved);
        if (menuPresenter == null) {
            // Turning off dialog display keeps an empty dialog window from being created, and
            // dismissAllowingStateLoss avoids an exception if the state has already been saved.
            setShowsDialog(false);
            dismissAllowingStateLoss();
        }
    }

    @Override
    public final void setDismissListener(Runnable runnable) {
        dismissAction = runnable;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The dismiss action runs after the framework's own dismiss handling.
        if (dismissAction != null) {
            dismissAction.run();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater is, ViewGroup vg, Bundle saved) {
        if (menuPresenter == null) {
            return null;
        }
        inflater = is;
        rootView = is.inflate(2130903173, vg, false);
        itemContainer = (ViewGroup) rootView.findViewById(2131624371);
        // This must come after rootView and itemContainer are set, since onItemsChanged ignores
        // calls while rootView is null and writes into itemContainer.
        menuPresenter.notifyItemsChanged();
        return rootView;
    }

    @Override
    public final void onItemsChanged(ArrayList arrayList, boolean layoutChanged) {
        if (rootView != null) {
            if (layoutChanged) {
                // A layout change rebuilds every row, and hidden items get no row. A separator is
                // inflated before each row but the first, so three visible items give row,
                // separator, row, separator, row: five children.
                itemContainer.removeAllViews();
                for (MenuItem item : (ArrayList<MenuItem>) arrayList) {
                    if (item.isVisible()) {
                        if (itemContainer.getChildCount() > 0) {
                            inflater.inflate(2130903044, itemContainer, true);
                        }
                        View itemView = inflater.inflate(2130903174, itemContainer, false);
                        CheckBox actualView = (CheckBox) itemView.findViewById(2131624374);
                        if (item.getIcon() != null) {
                            ImageView imageView = (ImageView) itemView.findViewById(2131624373);
                            imageView.setVisibility(0);
                            imageView.setImageDrawable(item.getIcon());
                        }
                        // The item id becomes the check box id, so the update branch below can
                        // find the box with findViewById.
                        actualView.setId(item.getItemId());
                        actualView.setText(item.getTitle());
                        actualView.setChecked(item.isChecked());
                        itemView.setOnClickListener(new CheckableItemClickListener(this, item));
                        itemContainer.addView(itemView);
                    }
                }
            } else {
                // Without a layout change, only titles and checked states are refreshed, on check
                // boxes found by item id.
                for (MenuItem item : (ArrayList<MenuItem>) arrayList) {
                    CheckBox actualView = (CheckBox) itemContainer.findViewById(item.getItemId());
                    actualView.setText(item.getTitle());
                    actualView.setChecked(item.isChecked());
                }
            }
        }
    }

    @Override
    public final void onClose() {
        if (rootView != null) {
            dismissDialog();
        }
    }

    @Override
    public final void onHeaderChanged(CharSequence charSequence) {
        if (rootView != null) {
            // Null or empty text hides the header view (8 is View.GONE); otherwise it is shown (0
            // is View.VISIBLE) and its text is set.
            if (charSequence == null || charSequence.length() == 0) {
                rootView.findViewById(2131624369).setVisibility(8);
            } else {
                rootView.findViewById(2131624369).setVisibility(0);
                TextView textView = (TextView) rootView.findViewById(2131624370);
                textView.setText(charSequence);
            }
        }
    }
}
