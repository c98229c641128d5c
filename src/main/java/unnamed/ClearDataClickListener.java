/*
 * Shows the clear-data dialog. It has a custom layout with checkboxes, a Clear button handled by
 * ClearDataConfirmListener, and a Cancel button that only dismisses the dialog. On tablets, the
 * dialog's width then follows the settings content view until the dialog is dismissed.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.opera.android.settings.StatusButton;

final class ClearDataClickListener implements View.OnClickListener {
  final AboutFragment fragment;

    ClearDataClickListener(AboutFragment fragment) {
      this.fragment = fragment;
      // The installation id row, passed on so that the confirm step can update what it shows.
      this.buttonId = R.id.client_id_value;
    }

  final int buttonId;

  @Override
  public final void onClick(final View view) {
    final StatusButton button = (StatusButton)fragment.rootView.findViewById(buttonId);

    Context context = view.getContext();
    LayoutInflater inflater = (LayoutInflater)
        context.getSystemService("layout_inflater");
    DialogBuilder dialog = new DialogBuilder(context);
    dialog.setTitle(R.string.title_popup_clear_data);

    // Inflate this into our dialog box
    View dialogContent = inflater.inflate(R.layout.clear_data_dialog, null);
    dialog.setCustomView(dialogContent);
    dialog.hasCustomView = true;
    dialog.applyCustomView();

    // Add the Clear button and the Cancel button for the user to bail out
    dialog.setPositiveButton(R.string.clear_msg_clear, new ClearDataConfirmListener(fragment, dialog, button, context));
    dialog.setNegativeButton(R.string.dialog_cancel, new DismissDialogListener(fragment));

    dialog.show();
    if(AppSettings.isTablet()) {
      View contentView = fragment.getContentView();
      // Passing true ties removal of the layout listener to dialog dismissal, so nothing is
      // returned that has to be run.
      BaseSettingsFragment.fitDialogWidth(contentView, dialog, true);
    }
  }
}
