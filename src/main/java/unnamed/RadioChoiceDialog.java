/*
 * Controller for a single-choice dialog built from a list of RadioChoiceItem. createDialog adds
 * one radio button per item, each tagged with its item, checks the first and adds an OK button.
 * RadioChoiceOkListener then reports the checked item's value. onResult instead maps a label to
 * its value, falling back to the first item.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.List;

public final class RadioChoiceDialog implements DialogController {
    final RadioChoiceCallback callback;
    private final String title;
    /**
     * Elements must be RadioChoiceItem, because they are cast to that type when the list is read.
     */
    private final List items;

    public RadioChoiceDialog(String title, List items, RadioChoiceCallback callback) {
        this.title = title;
        this.items = items;
        this.callback = callback;
    }

    @Override
    public final Dialog2 createDialog(Context context) {
        DialogBuilder result = new DialogBuilder(context);
        result.setTitle(this.title);
        result.setCanceledOnTouchOutside(false);
        // The dialog cannot be dismissed by cancelling, so only OK or onResult closes it.
        result.setCancelable(false);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService("layout_inflater");
        ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.dialog_radio_choice, (ViewGroup) null);
        RadioGroup radioGroup = (RadioGroup) layout.findViewById(R.id.choice_container);
        int checkedId = -1;
        for (RadioChoiceItem radioItem : (List<RadioChoiceItem>)this.items) {

            // Passing attachToRoot false returns the button itself, which is then added once with
            // its own id and tag.
            RadioButton button = (RadioButton) inflater.inflate(R.layout.radio_button_choice, radioGroup, false);
            // Each button needs a distinct id so that the RadioGroup can track and check it.
            button.setId(ViewUtils.generateViewId());
            button.setText(radioItem.label);
            button.setTag(radioItem);
            // The first button is checked. Each later one gets a divider first, so three items
            // give button, divider, button, divider, button.
            if (checkedId == -1) {
                checkedId = button.getId();
            } else {
                inflater.inflate(R.layout.radio_choice_divider, radioGroup, true);
            }
            radioGroup.addView(button);
        }
        // An empty list leaves nothing checked, and pressing OK then reports nothing.
        if (checkedId != -1) {
            radioGroup.check(checkedId);
        }
        result.setPositiveButton(R.string.ok, new RadioChoiceOkListener(this, layout));
        result.setView(layout);
        return result;
    }

    @Override
    public final void cancel() {
        this.callback.onCancel();
    }

    @Override
    public final void onHide() {
    }

    @Override
    public final void onResult(Dialog2 dialog, String checkedTag) {
        // checkedTag is matched against labels, not values, and the matching value is returned.
        // For items ("a","A") and ("b","B"), a tag of "B" gives "b", while "C", null or empty
        // gives "a".
        String result = null;
        if (!this.items.isEmpty()) {
            if (!TextUtils.isEmpty(checkedTag)) {
                for (RadioChoiceItem item : (List<RadioChoiceItem>)this.items) {
                    if (checkedTag.equals(item.label)) {
                        result = item.value;
                        break;
                    }
                }
            }
            // An empty matched value also falls back to the first item's value.
            if (TextUtils.isEmpty(result)) {
                this.callback.onSelect(((RadioChoiceItem)this.items.get(0)).value);
            } else {
                this.callback.onSelect(result);
            }
        }
        // With an empty list, no callback is made and the dialog is only closed.
        dialog.dismiss();
    }
}
