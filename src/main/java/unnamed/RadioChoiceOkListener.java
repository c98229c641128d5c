/*
 * OK-button listener for RadioChoiceDialog. It reports the value of the checked radio button
 * through the owner's callback, then closes the dialog.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

final class RadioChoiceOkListener implements DialogInterface.OnClickListener {
    final ViewGroup container;
    final RadioChoiceDialog owner;

    RadioChoiceOkListener(RadioChoiceDialog owner, ViewGroup container) {
        super();
        this.owner = owner;
        this.container = container;
    }

    @Override  // android.content.DialogInterface$OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        RadioGroup group = (RadioGroup) this.container.findViewById(R.id.choice_container);
        // getCheckedRadioButtonId returns -1 when nothing is checked. That happens for an empty
        // list, and then the dialog closes without a callback.
        int selectedId = group.getCheckedRadioButtonId();
        if (selectedId != -1) {
            RadioButton selectedChoice = (RadioButton) group.findViewById(selectedId);
            // The tag is the RadioChoiceItem that RadioChoiceDialog attached to each button.
            this.owner.callback.onSelect(((RadioChoiceItem) selectedChoice.getTag()).value);
        }
        dialog.dismiss();
    }
}
